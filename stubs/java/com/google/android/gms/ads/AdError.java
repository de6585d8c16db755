/*
 * Stand-in for Google Mobile Ads (not served as a package): only what AdManager calls. Ads
 * load and show at once and report through the callbacks.
 */
package com.google.android.gms.ads;

public class AdError {

    private final int mCode;
    private final String mMessage;

    public AdError(int code, String message, String domain) {
        mCode = code;
        mMessage = message;
    }

    public int getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }

    /**
     * Always null in this stub, whereas the Google Mobile Ads AdError returns the underlying error
     * when there is one.
     */
    public AdError getCause() {
        return null;
    }
}
