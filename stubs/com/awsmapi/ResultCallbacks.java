/* Part of the replacement for the virtual-number service's client library (see VirtualSms). */
package com.awsmapi;

import java.util.List;

public interface ResultCallbacks {

    void onResults(List<Numbers> numbersList);

    void onFailed(int errorType);
}
