/*
 * Stand-in for Google's User Messaging Platform (not served as a package): only what UmpManager
 * calls. The consent form is "shown" at once and the user consents.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {

    private static final ConsentInformation mConsentInformation = new ConsentInformation();

    public static ConsentInformation getConsentInformation(Context context) {
        return mConsentInformation;
    }

    /**
     * The stand-in user consents as soon as the consent information is updated.
     */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        if (!mConsentInformation.mUpdated) {
            listener.onConsentFormDismissed(new FormError(3, "Consent information is not updated"));
            return;
        }
        // Reports success without showing anything, as if the user consented; the library shows a
        // form only when consent is required and waits for it to close.
        listener.onConsentFormDismissed(null);
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        if (mConsentInformation.getPrivacyOptionsRequirementStatus() != ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            listener.onConsentFormDismissed(new FormError(1, "Privacy options form is not required"));
            return;
        }
        listener.onConsentFormDismissed(null);
    }
}
