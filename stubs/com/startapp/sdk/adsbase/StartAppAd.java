/* Stand-in for the StartApp ad SDK (not served here): no ad server can be reached, so there is nothing to show. */
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {

    /**
     * Shows nothing, unlike StartApp.
     */
    public static void showAd(Context context) {
    }
}
