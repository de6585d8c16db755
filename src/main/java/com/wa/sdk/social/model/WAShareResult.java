/*
 * Pairs a WAShareContent object with an extra string. Both references are stored exactly as given,
 * so the content is the same object that was passed in.
 */
package com.wa.sdk.social.model;

/**
 * A finished share: the content shared and the extra passed through.
 */
public class WAShareResult {

    private final WAShareContent mContent;
    private final String mExtra;

    public WAShareResult(WAShareContent content, String extra) {
        mContent = content;
        mExtra = extra;
    }

    public WAShareContent getContent() {
        return mContent;
    }

    public String getExtra() {
        return mExtra;
    }
}
