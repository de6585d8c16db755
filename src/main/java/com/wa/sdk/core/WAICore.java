/*
 * Base class that every CORE component extends; WACoreProxy builds it through the reflective
 * factory and calls initialize with the Activity it was given.
 */
package com.wa.sdk.core;

import android.app.Activity;

import com.wa.sdk.common.model.WACallback;

/**
 * A module's core component, started by WACoreProxy.initialize.
 */
public abstract class WAICore {

    public abstract void initialize(Activity activity);

    public abstract void setDebugMode(boolean debugMode);

    /**
     * Modules without a review report 400.
     */
    public void openReview(Activity activity, WACallback<Boolean> callback) {
        // With a null callback the call does nothing.
        if (callback != null) {
            callback.onError(400, "openReview not supported", false, null);
        }
    }
}
