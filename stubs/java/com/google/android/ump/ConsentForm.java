/*
 * Stand-in for Google's User Messaging Platform (not served as a package): only what UmpManager
 * calls. The consent form is "shown" at once and the user consents.
 */
package com.google.android.ump;

/**
 * Unlike the library's interface, this has no show method.
 */
public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
