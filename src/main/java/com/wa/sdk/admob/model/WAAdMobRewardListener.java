/*
 * Reports a rewarded ad's reward as a type string and an amount.
 */
package com.wa.sdk.admob.model;

/**
 * The reward a rewarded ad gave.
 */
public interface WAAdMobRewardListener {

    void onUserEarnedReward(String type, int amount);
}
