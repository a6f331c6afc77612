/* Stand-in for Google Mobile Ads (not served here): no ad server can be reached, so every load answers "no fill". */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
