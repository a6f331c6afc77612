/* Stand-in for Unity Ads (not served here): no ad server can be reached, so every load answers "no fill" and nothing is shown. */
package com.unity3d.ads;

public interface IUnityAdsLoadListener {

    void onUnityAdsAdLoaded(String placementId);

    void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message);
}
