/*
 * Result of any achievement update (unlock, increase, set steps, reveal): the achievement id and
 * an int step count, both fixed at construction.
 */
package com.wa.sdk.social.model;

/**
 * An achievement update: the achievement and its steps.
 */
public class WAUpdateAchievementResult {

    private final String mAchievementId;
    private final int mSteps;

    public WAUpdateAchievementResult(String achievementId, int steps) {
        mAchievementId = achievementId;
        mSteps = steps;
    }

    public String getAchievementId() {
        return mAchievementId;
    }

    public int getSteps() {
        return mSteps;
    }
}
