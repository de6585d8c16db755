/*
 * The platform name and user id of the current user's third-party account, returned directly by
 * WAIUser.getPlatformAccountInfo. Both values are fixed at construction.
 */
package com.wa.sdk.user.model;

/**
 * The third-party platform account of the current user.
 */
public class WAPlatformAccountInfo {

    private final String mPlatform;
    private final String mUserId;

    public WAPlatformAccountInfo(String platform, String userId) {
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
