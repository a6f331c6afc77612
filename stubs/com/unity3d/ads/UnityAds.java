/* Stand-in for Unity Ads (not served here): no ad server can be reached, so every load answers "no fill" and nothing is shown. */
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

public class UnityAds {

    public enum UnityAdsLoadError {
        NO_FILL
    }

    public static void initialize(Context context, String gameId, boolean testMode) {
    }

    /**
     * Reports no fill synchronously; the SDK loads asynchronously and may succeed.
     */
    public static void load(String placementId, IUnityAdsLoadListener listener) {
        listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NO_FILL, "No fill for placement " + placementId);
    }

    public static void show(Activity activity, String placementId) {
    }
}
