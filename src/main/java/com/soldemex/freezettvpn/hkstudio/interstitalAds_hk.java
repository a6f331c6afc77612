/*
 * Decides which ad network to use from flags in the "hkstudio" preferences. When the shared
 * adsCount gate allows, it loads an interstitial from that network and shows it as soon as it
 * loads. adCompanyName returns one of three names, so at most one branch of
 * load_show_interstitalad runs per call.
 */
package com.soldemex.freezettvpn.hkstudio;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;

import com.soldemex.freezettvpn.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public class interstitalAds_hk {
    /**
     * Defaults to "admob" and reads the flags only once "run_only_admob" exists. The flags are
     * checked in order, and the first one equal to "yes" wins. Example: run_only_admob "no" and
     * run_only_applovin "yes" give "applovin", while all "no" leaves "admob".
     */
    public static String adCompanyName(Activity activity){
        SharedPreferences sharedPreferences = activity.getSharedPreferences("hkstudio", Context.MODE_PRIVATE);
        String adCompanyName = "admob";

        if(sharedPreferences.contains("run_only_admob")) {
            if(sharedPreferences.getString("run_only_admob","no").equals("yes")) {
                adCompanyName = "admob";
            }else if(sharedPreferences.getString("run_only_faecbook","no").equals("yes")) {
                adCompanyName = "facebook";
            }else if(sharedPreferences.getString("run_only_applovin","no").equals("yes")) {
                adCompanyName = "applovin";
            }else if(sharedPreferences.getString("bidding_admob_facebook","no").equals("yes")) {
                adCompanyName = "admob";
            }else if(sharedPreferences.getString("bidding_applovin_facebook","no").equals("yes")) {
                adCompanyName = "applovin";
            }
        }
        return adCompanyName;
    }

    public static void load_show_interstitalad(Activity activity){
        // Every call goes through isShowAds, which also advances the persisted counter, so calls
        // that show nothing still count toward the next ad.
        if(adsCount.isShowAds(activity)){

        if(adCompanyName(activity).equals("admob")){

            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(activity,activity.getString(R.string.admob_interstital_code), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    // Shown as soon as it loads; a failed load is dropped with no retry.
                    interstitialAd.show(activity);


                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                }
            });

        }







        // The "facebook" choice is served by initializing and loading Unity Ads, which shows the
        // ad unit once its load succeeds; a failed load is only logged.
        if(adCompanyName(activity).equals("facebook")){






            // ----------------------load unity
            String unity_game_id = activity.getString(R.string.unity_game_id);
            UnityAds.initialize(activity, unity_game_id, adsCount.unity_test_mode);

            // ----------------------laod  ad
            IUnityAdsLoadListener iUnityAdsLoadListener = new IUnityAdsLoadListener() {
                @Override
                public void onUnityAdsAdLoaded(String placementId) {
                    UnityAds.show(activity, activity.getString(R.string.unity_ad_unit_id));
                    Log.d("HKK","onUnityAdsAdLoaded");

                }

                @Override
                public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                    Log.d("HKK","onUnityAdsFailedToLoad");
                }
            };
            UnityAds.load(activity.getString(R.string.unity_ad_unit_id), iUnityAdsLoadListener);


        }




            // The "applovin" choice calls the StartApp SDK to show an ad directly, with no
            // separate load step.
            if(adCompanyName(activity).equals("applovin")) {
              StartAppAd.showAd(activity);
            }

        }
    }


}
