/*
 * Keeps a persisted counter in the "prefCount" preferences, so only every third ad request is
 * allowed through, counted across app launches.
 */
package com.soldemex.freezettvpn.hkstudio;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class adsCount {
    public final static boolean unity_test_mode = false;
    public final static int ADS_COUNT = 2; // number of skipped calls before an ad is shown



    public static final String prefCount = "prefCount";
    public static final String count__ = "count__";

    public static void addCount(Activity activity){
        SharedPreferences prefs = activity.getSharedPreferences(prefCount, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(count__,getCount(activity)+1);
        editor.apply();
    }


    /**
     * Returns 0 when the key has never been written, so a fresh install starts the cycle from
     * zero.
     */
    public static int getCount(Activity activity){
        SharedPreferences prefs = activity.getSharedPreferences(prefCount, Context.MODE_PRIVATE);
        if (prefs.contains(count__)) {
            return prefs.getInt(count__,0);
        }else {
            return 0;
        }

    }

    public static void resetCount(Activity activity){
        SharedPreferences prefs = activity.getSharedPreferences(prefCount, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(count__,0);
        editor.apply();
    }


    /**
     * Returns true only when the stored count equals ADS_COUNT, resetting it to 0; otherwise it
     * increments the count. Example with ADS_COUNT 2: counts 0 and 1 return false and become 1 and
     * 2, then 2 returns true and resets.
     */
    public static boolean isShowAds(Activity activity){
         int count = getCount(activity);

         if(count==ADS_COUNT){
              resetCount(activity);
              return true;
         }else {
            addCount(activity);
            return false;
         }
    }


}
