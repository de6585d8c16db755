/*
 * One bound account: the bind type and the user id, both final. WABindResultV2 extends it and
 * copies these two values.
 */
package com.wa.sdk.user.model;

/**
 * A bound account: its type and user id.
 */
public class WABindResult {

    private final String mBindType;
    private final String mUserId;

    public WABindResult(String bindType, String userId) {
        mBindType = bindType;
        mUserId = userId;
    }

    public String getBindType() {
        return mBindType;
    }

    public String getUserId() {
        return mUserId;
    }
}
