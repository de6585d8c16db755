/*
 * Result of the group queries in WAISocial; it holds only the request content string it was
 * created with.
 */
package com.wa.sdk.social.model;

/**
 * A group query.
 */
public class WAGroupResult {

    private final String mRequestContent;

    public WAGroupResult(String requestContent) {
        mRequestContent = requestContent;
    }

    public String getRequestContent() {
        return mRequestContent;
    }
}
