/*
 * Stand-in for Google's User Messaging Platform (not served as a package): only what UmpManager
 * calls. The consent form is "shown" at once and the user consents.
 */
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {

    public enum PrivacyOptionsRequirementStatus { UNKNOWN, NOT_REQUIRED, REQUIRED }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    /** The user is taken to be where consent is asked for, so privacy options are required. */
    boolean mUpdated = false;

    ConsentInformation() {
    }

    /**
     * Always succeeds at once and ignores the activity and parameters, whereas the library fetches
     * consent status in the background and may call the failure listener.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener successListener,
                                         OnConsentInfoUpdateFailureListener failureListener) {
        mUpdated = true;
        successListener.onConsentInfoUpdateSuccess();
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return mUpdated ? PrivacyOptionsRequirementStatus.REQUIRED : PrivacyOptionsRequirementStatus.UNKNOWN;
    }
}
