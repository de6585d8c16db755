/*
 * Result of sending a request: the request id and the recipient list, both final. The list is kept
 * by reference, so changes the creator makes to it stay visible to readers.
 */
package com.wa.sdk.social.model;

import java.util.List;

/**
 * A request sent to friends.
 */
public class WARequestSendResult {

    private final String mRequestId;
    private final List<String> mRecipients;

    public WARequestSendResult(String requestId, List<String> recipients) {
        mRequestId = requestId;
        mRecipients = recipients;
    }

    public String getRequestId() {
        return mRequestId;
    }

    public List<String> getRecipients() {
        return mRecipients;
    }
}
