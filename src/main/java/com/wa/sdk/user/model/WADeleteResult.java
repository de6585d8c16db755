/*
 * Result passed to WAIUser.requestDeleteAccount's callback, holding only a user id.
 */
package com.wa.sdk.user.model;

/**
 * A request to delete an account.
 */
public class WADeleteResult {

    private final String mUserId;

    public WADeleteResult(String userId) {
        mUserId = userId;
    }

    public String getUserId() {
        return mUserId;
    }
}
