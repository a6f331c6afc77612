/* Stand-in for the User Messaging Platform consent SDK (not served here): with no consent server, the update succeeds, no form is available and consent is not required. */
package com.google.android.ump;

public class FormError {

    private final int errorCode;
    private final String message;

    /**
     * No getters, unlike the SDK's FormError.
     */
    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }
}
