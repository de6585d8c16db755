/*
 * Reports a call's outcome as success with data, error with data and cause, or cancellation.
 */
package com.wa.sdk.common.model;

/**
 * Result callback of an SDK call.
 */
public interface WACallback<T> {

    void onSuccess(int code, String msg, T data);

    void onError(int code, String msg, T data, Throwable e);

    void onCancel();
}
