/*
 * Passes each result through to an optional inner callback, so callers may hand in null.
 * Subclasses can override one method and keep forwarding the others.
 */
package com.wa.sdk.common.model;

/**
 * Forwards every result to the wrapped callback, when there is one.
 */
public class WACallbackWrapper<T> implements WACallback<T> {

    private final WACallback<T> mCallback;

    public WACallbackWrapper(WACallback<T> callback) {
        mCallback = callback;
    }

    @Override
    public void onSuccess(int code, String msg, T data) {
        // With a null inner callback, every result is a no-op.
        if (mCallback != null) {
            mCallback.onSuccess(code, msg, data);
        }
    }

    @Override
    public void onError(int code, String msg, T data, Throwable e) {
        if (mCallback != null) {
            mCallback.onError(code, msg, data, e);
        }
    }

    @Override
    public void onCancel() {
        if (mCallback != null) {
            mCallback.onCancel();
        }
    }
}
