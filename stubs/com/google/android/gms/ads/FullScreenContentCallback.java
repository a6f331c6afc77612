/* Stand-in for Google Mobile Ads (not served here): no ad server can be reached, so every load answers "no fill". */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
