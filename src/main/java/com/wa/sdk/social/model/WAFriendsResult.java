/*
 * Result of friend queries: it keeps the given list of friend strings by reference, so later
 * changes to that list show through.
 */
package com.wa.sdk.social.model;

import java.util.List;

/**
 * Friends of the current user.
 */
public class WAFriendsResult {

    private final List<String> mFriends;

    public WAFriendsResult(List<String> friends) {
        mFriends = friends;
    }

    public List<String> getFriends() {
        return mFriends;
    }
}
