/*
 * Runs the consent flow once per initialize call. It fetches consent information, shows the form
 * when the platform says one is required, and then records the outcome. Callbacks added before the
 * outcome is known are queued in mInitCallbacks under its lock. finishInit stores the error, sets
 * mInitFinished and notifies a snapshot of the queue, while callbacks added later are told the
 * stored outcome at once. The privacy options methods use the ConsentInformation that initialize
 * obtained.
 */
package com.wa.sdk.admob;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Gathers the user's consent through the User Messaging Platform before ads are requested.
 */
public final class UmpManager {

    private static final UmpManager mInstance = new UmpManager();

    /**
     * Raw-typed list of waiting callbacks; it is also the lock that guards mInitFinished and
     * mInitError updates.
     */
    private final List<WACallback> mInitCallbacks = new ArrayList<>();
    private ConsentInformation mConsentInformation;
    private boolean mInitFinished = false;
    /**
     * Null after a clean finish; otherwise it is the form error that both queued and late
     * callbacks receive.
     */
    private FormError mInitError;

    public static UmpManager getInstance() {
        return mInstance;
    }

    /**
     * Requests the consent information and shows the consent form if it is required, then tells
     * callback and every callback added with addInitCallback.
     */
    public void initialize(final Activity activity, final WACallback callback) {
        // The callback is added before the request starts, so it is queued ahead of any outcome.
        // If initialize runs again after finishing, this callback is told the earlier outcome at
        // once, and the new request only replaces mInitError.
        addInitCallback(callback);
        mConsentInformation = UserMessagingPlatform.getConsentInformation(activity);
        mConsentInformation.requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(),
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentForm.OnConsentFormDismissedListener() {
                            @Override
                            public void onConsentFormDismissed(@Nullable FormError formError) {
                                // A dismissed form, a form that was not needed and a form error
                                // all end here; a null formError counts as success.
                                finishInit(formError);
                            }
                        });
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                        finishInit(formError);
                    }
                });
    }

    /**
     * A callback added after init finished is told the outcome at once.
     */
    public void addInitCallback(WACallback callback) {
        if (callback == null) {
            return;
        }
        synchronized (mInitCallbacks) {
            // The check and the add happen under the lock, so a callback cannot slip in after
            // finishInit copied the queue and then never be called.
            if (!mInitFinished) {
                mInitCallbacks.add(callback);
                return;
            }
        }
        // Notifies outside the lock, as finishInit does.
        notifyInit(callback);
    }

    public boolean isPrivacyOptionsRequired() {
        // False before initialize, because mConsentInformation is still null.
        return mConsentInformation != null && mConsentInformation.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    public void showPrivacyOptions(Activity activity, final WACallback callback) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, new ConsentForm.OnConsentFormDismissedListener() {
            @Override
            public void onConsentFormDismissed(@Nullable FormError formError) {
                if (callback == null) {
                    return;
                }
                if (formError == null) {
                    // Success carries code 200 and null data. An error carries the form's code and
                    // message and a null throwable.
                    callback.onSuccess(200, "", null);
                } else {
                    callback.onError(formError.getErrorCode(), formError.getMessage(), null, null);
                }
            }
        });
    }

    private void finishInit(FormError formError) {
        List<WACallback> callbacks;
        synchronized (mInitCallbacks) {
            mInitError = formError;
            mInitFinished = true;
            // The copy and clear happen under the lock, and the callbacks run after it is
            // released, so a callback that adds another callback does not change the list being
            // iterated.
            callbacks = new ArrayList<>(mInitCallbacks);
            mInitCallbacks.clear();
        }
        LogUtil.i(AdConstants.TAG, "UMP init finished, error: " + (formError == null ? null : formError.getMessage()));
        for (WACallback callback : callbacks) {
            notifyInit(callback);
        }
    }

    @SuppressWarnings("unchecked")
    private void notifyInit(WACallback callback) {
        if (mInitError == null) {
            callback.onSuccess(200, "", null);
        } else {
            callback.onError(mInitError.getErrorCode(), mInitError.getMessage(), null, null);
        }
    }
}
