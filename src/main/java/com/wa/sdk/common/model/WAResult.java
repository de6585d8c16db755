/*
 * Immutable carrier of a code, a message and typed data. All fields are final and set only by the
 * constructor, and the data is returned as given.
 */
package com.wa.sdk.common.model;

/**
 * A result code and message, with the data of the call.
 */
public class WAResult<T> {

    private final int mCode;
    private final String mMessage;
    private final T mData;

    public WAResult(int code, String message, T data) {
        mCode = code;
        mMessage = message;
        mData = data;
    }

    public int getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }

    public T getData() {
        return mData;
    }
}
