/*
 * Pass information reported to WAIUser.getPassInfo's callback; it holds only a user id set at
 * construction.
 */
package com.wa.sdk.user.model;

/**
 * Pass information of a user.
 */
public class WAPassPlatformInfo {

    private final String mUserId;

    public WAPassPlatformInfo(String userId) {
        mUserId = userId;
    }

    public String getUserId() {
        return mUserId;
    }
}
