/*
 * A platform account as the account-info query reports it: the platform name and user id, both
 * final and set once in the constructor.
 */
package com.wa.sdk.user.model;

/**
 * A platform's account.
 */
public class WAUser {

    private final String mPlatform;
    private final String mUserId;

    public WAUser(String platform, String userId) {
        mPlatform = platform;
        mUserId = userId;
    }

    public String getPlatform() {
        return mPlatform;
    }

    public String getUserId() {
        return mUserId;
    }
}
