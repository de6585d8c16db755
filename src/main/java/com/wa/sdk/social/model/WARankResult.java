/*
 * Result of the rank queries: it holds an int leaderboard id and a reverse flag, matching those
 * queries' parameters. Both are fixed at construction.
 */
package com.wa.sdk.social.model;

/**
 * A leaderboard query.
 */
public class WARankResult {

    private final int mLeaderboardUuid;
    private final boolean mReverse;

    public WARankResult(int leaderboardUuid, boolean reverse) {
        mLeaderboardUuid = leaderboardUuid;
        mReverse = reverse;
    }

    public int getLeaderboardUuid() {
        return mLeaderboardUuid;
    }

    public boolean isReverse() {
        return mReverse;
    }
}
