/* Stand-in for Google Mobile Ads (not served here): no ad server can be reached, so every load answers "no fill". */
package com.google.android.gms.ads;

public class AdError {

    private final int code;
    private final String message;
    private final String domain;

    /**
     * Unlike the SDK's AdError, no getters are offered.
     */
    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }
}
