/*
 * Stand-in for Google Mobile Ads (not served as a package): only what AdManager calls. Ads
 * load and show at once and report through the callbacks.
 */
package com.google.android.gms.ads.rewarded;

/**
 * Unlike the library's class, the stored user id and custom data cannot be read back.
 */
public class ServerSideVerificationOptions {

    private final String mUserId;
    private final String mCustomData;

    private ServerSideVerificationOptions(String userId, String customData) {
        mUserId = userId;
        mCustomData = customData;
    }

    public static class Builder {

        private String mUserId;
        private String mCustomData;

        public Builder setUserId(String userId) {
            mUserId = userId;
            return this;
        }

        public Builder setCustomData(String customData) {
            mCustomData = customData;
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions(mUserId, mCustomData);
        }
    }
}
