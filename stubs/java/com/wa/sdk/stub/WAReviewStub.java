/*
 * Stand-in for Google's in-app review module ("GOOGLE" "CORE"), which this repository does not
 * hold: the review flow finishes at once.
 */
package com.wa.sdk.stub;

import android.app.Activity;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.core.WAICore;

public class WAReviewStub extends WAICore {

    private boolean mInitialized = false;

    @Override
    public void initialize(Activity activity) {
        mInitialized = true;
    }

    @Override
    public void setDebugMode(boolean debugMode) {
    }

    /** The review is shown only once the module was started. */
    @Override
    public void openReview(Activity activity, WACallback<Boolean> callback) {
        if (callback != null) {
            callback.onSuccess(200, "", mInitialized);
        }
    }
}
