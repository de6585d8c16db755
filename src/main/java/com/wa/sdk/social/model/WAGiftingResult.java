/*
 * Result of a gift send or ask: the request title and the recipient list, both stored as passed.
 * The list is shared with the caller, not copied.
 */
package com.wa.sdk.social.model;

import java.util.List;

/**
 * A gift request sent to friends.
 */
public class WAGiftingResult {

    private final String mTitle;
    private final List<String> mRecipients;

    public WAGiftingResult(String title, List<String> recipients) {
        mTitle = title;
        mRecipients = recipients;
    }

    public String getTitle() {
        return mTitle;
    }

    public List<String> getRecipients() {
        return mRecipients;
    }
}
