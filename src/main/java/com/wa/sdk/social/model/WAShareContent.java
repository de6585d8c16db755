/*
 * The content a share posts; it is passed into WAISocial.share and kept inside WAShareResult.
 */
package com.wa.sdk.social.model;

/**
 * What a share posts.
 */
public class WAShareContent {

    private final String mContent;

    public WAShareContent(String content) {
        mContent = content;
    }

    public String getContent() {
        return mContent;
    }
}
