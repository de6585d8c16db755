/*
 * Stand-in for Google's User Messaging Platform (not served as a package): only what UmpManager
 * calls. The consent form is "shown" at once and the user consents.
 */
package com.google.android.ump;

public class FormError {

    private final int mErrorCode;
    private final String mMessage;

    public FormError(int errorCode, String message) {
        mErrorCode = errorCode;
        mMessage = message;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getMessage() {
        return mMessage;
    }
}
