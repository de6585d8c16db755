/*
 * Result of loading achievements: a map from achievement id to an Integer step count, kept by
 * reference so that the creator and readers share it.
 */
package com.wa.sdk.social.model;

import java.util.Map;

/**
 * Achievements and their steps.
 */
public class WALoadAchievementResult {

    private final Map<String, Integer> mAchievements;

    public WALoadAchievementResult(Map<String, Integer> achievements) {
        mAchievements = achievements;
    }

    public Map<String, Integer> getAchievements() {
        return mAchievements;
    }
}
