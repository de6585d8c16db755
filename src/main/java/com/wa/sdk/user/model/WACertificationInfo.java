/*
 * Real-name certification state for one user: the user id and a certified flag, set in the
 * constructor and never changed afterwards.
 */
package com.wa.sdk.user.model;

/**
 * Real-name certification of a user.
 */
public class WACertificationInfo {

    private final String mUserId;
    private final boolean mCertified;

    public WACertificationInfo(String userId, boolean certified) {
        mUserId = userId;
        mCertified = certified;
    }

    public String getUserId() {
        return mUserId;
    }

    public boolean isCertified() {
        return mCertified;
    }
}
