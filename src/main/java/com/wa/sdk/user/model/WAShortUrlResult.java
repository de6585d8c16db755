/*
 * Holds one url string, reported to the user center notice callbacks in WAIUser.
 */
package com.wa.sdk.user.model;

/**
 * A short url, such as a notice page.
 */
public class WAShortUrlResult {

    private final String mUrl;

    public WAShortUrlResult(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }
}
