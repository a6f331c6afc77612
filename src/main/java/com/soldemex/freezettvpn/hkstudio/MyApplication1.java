/*
 * Three fields track the ad: appOpenAd holds the loaded ad, isLoadingAd blocks a second request
 * while one is pending, and isShowingAd blocks a second show. loadAd runs at start and again after
 * every show attempt. A failed load is therefore retried at the next showAdIfAvailable call, not
 * on a timer.
 */
package com.soldemex.freezettvpn.hkstudio;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.soldemex.freezettvpn.R;

/**
 * The app's Application class. Keeps one AdMob app-open ad loaded for IntroActivity, loading it at
 * start and again after each use.
 */
public class MyApplication1 extends Application {

    private AppOpenAd appOpenAd = null;
    private boolean isLoadingAd = false;
    private boolean isShowingAd = false;

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        loadAd();
    }

    private void loadAd() {
        // Returning early keeps at most one request in flight and never replaces an ad that has
        // not been used yet.
        if (isLoadingAd || appOpenAd != null) {
            return;
        }
        isLoadingAd = true;
        AdRequest adRequest = new AdRequest.Builder().build();
        AppOpenAd.load(this, getString(R.string.admob_app_open_code), adRequest, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                appOpenAd = ad;
                isLoadingAd = false;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // The ad stays null here, so the next showAdIfAvailable call goes straight to the
                // listener and asks for a new ad.
                isLoadingAd = false;
            }
        });
    }

    /**
     * Calls onShowAdComplete once the ad is dismissed or fails to show, and at once when no ad is
     * loaded or one is already showing, so the caller is never left waiting.
     */
    public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener onShowAdCompleteListener) {
        // The listener runs before loadAd starts, and that load finishes later, so this call never
        // waits on it.
        if (isShowingAd || appOpenAd == null) {
            onShowAdCompleteListener.onShowAdComplete();
            loadAd();
            return;
        }

        // The callback is set before show, so both dismissal and a failure to show reach adClosed.
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                adClosed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                adClosed();
            }

            private void adClosed() {
                // The ad is cleared first so the loadAd below can start a fresh request, since
                // loadAd does nothing while an ad is held.
                appOpenAd = null;
                isShowingAd = false;
                onShowAdCompleteListener.onShowAdComplete();
                loadAd();
            }
        });
        // The flag is set before show, so a call made while the ad is on screen takes the early
        // path instead of showing it again.
        isShowingAd = true;
        appOpenAd.show(activity);
    }
}
