/* Stand-in for the User Messaging Platform consent SDK (not served here): with no consent server, the update succeeds, no form is available and consent is not required. */
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {

    void show(Activity activity, OnConsentFormDismissedListener onDismissed);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
