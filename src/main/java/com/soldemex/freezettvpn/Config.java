/*
 * Holds Facebook ad placement IDs for interstitial, native and native banner ads as public,
 * mutable static strings.
 */
package com.soldemex.freezettvpn;

public class Config {

    public static String FACEBOOK_INTERSTITIAL_PLACEMENT_ID = "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
    public static String FACEBOOK_NATIVE_PLACEMENT_ID = "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID";
    public static String FACEBOOK_NATIVE_BANNER_PLACEMENT_ID = "YOUR_FACEBOOK_NATIVE_BANNER_PLACEMENT_ID";
}
