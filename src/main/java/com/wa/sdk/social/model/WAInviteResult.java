/*
 * Result of a game invite: the request id and the invited ids, both set once in the constructor.
 * The invited list is the caller's own list, not a copy.
 */
package com.wa.sdk.social.model;

import java.util.List;

/**
 * A game invite.
 */
public class WAInviteResult {

    private final String mRequestId;
    private final List<String> mInvited;

    public WAInviteResult(String requestId, List<String> invited) {
        mRequestId = requestId;
        mInvited = invited;
    }

    public String getRequestId() {
        return mRequestId;
    }

    public List<String> getInvited() {
        return mInvited;
    }
}
