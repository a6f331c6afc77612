/* Part of the replacement for the virtual-number service's client library (see VirtualSms). */
package com.awsmapi;

import java.util.List;

public interface SmsResultCallbacks {

    void onResults(List<Sms> smsList);

    void onFailed(int errorType);
}
