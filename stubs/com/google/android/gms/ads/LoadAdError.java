/* Stand-in for Google Mobile Ads (not served here): no ad server can be reached, so every load answers "no fill". */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
