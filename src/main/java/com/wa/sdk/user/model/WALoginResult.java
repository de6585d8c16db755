/*
 * Immutable login outcome holding the platform, user id and token. It is passed to login callbacks
 * and copied field by field into WALoginResultV2 for the V2 account callback.
 */
package com.wa.sdk.user.model;

/**
 * A login: the platform, the user id and token it gave.
 */
public class WALoginResult {

    private final String mPlatform;
    private final String mUserId;
    private final String mToken;

    public WALoginResult(String platform, String userId, String token) {
        mPlatform = platform;
        mUserId = userId;
        mToken = token;
    }

    public String getPlatform() {
        return mPlatform;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getToken() {
        return mToken;
    }
}
