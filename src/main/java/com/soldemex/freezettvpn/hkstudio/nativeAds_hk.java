/*
 * An AdLoader is built for the native ad unit named by the admob_native_code string, and one
 * request is sent. The result arrives in the forNativeAd callback, which builds the whole ad view
 * in code from the ad's headline and body. The container is looked up only when the ad arrives, so
 * the activity must still have a FrameLayout with the id native_ad_container at that point.
 */
package com.soldemex.freezettvpn.hkstudio;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.soldemex.freezettvpn.R;

/**
 * Loads one AdMob native ad and shows it in a medium native ad view inside the activity's
 * native_ad_container. When none loads, the container stays empty.
 */
public class nativeAds_hk {

    public void load_show_native_medium(Activity activity) {
        AdLoader adLoader = new AdLoader.Builder(activity, activity.getString(R.string.admob_native_code))
                .forNativeAd(nativeAd -> {
                    // Only the headline and the body are shown and registered; the ad's other
                    // assets get no view.
                    NativeAdView adView = new NativeAdView(activity);
                    LinearLayout content = new LinearLayout(activity);
                    content.setOrientation(LinearLayout.VERTICAL);
                    TextView headline = new TextView(activity);
                    headline.setText(nativeAd.getHeadline());
                    TextView body = new TextView(activity);
                    body.setText(nativeAd.getBody());
                    content.addView(headline);
                    content.addView(body);
                    adView.addView(content);
                    adView.setHeadlineView(headline);
                    adView.setBodyView(body);
                    // This is called after setHeadlineView and setBodyView, so the ad is tied to
                    // views that are already registered.
                    adView.setNativeAd(nativeAd);

                    FrameLayout container = activity.findViewById(R.id.native_ad_container);
                    // Clearing the container first makes a repeat call replace the earlier ad
                    // instead of stacking a second one under it.
                    container.removeAllViews();
                    container.addView(adView);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // No ad: the container stays empty and the screen works without it.
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
