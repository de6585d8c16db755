/*
 * Lets a game follow a full-screen ad's life: shown, impression, click, dismissal, or a failure
 * with its message.
 */
package com.wa.sdk.admob.model;

/**
 * Events of a full-screen ad.
 */
public interface WAAdMobAdsCallback {

    void onAdClicked();

    void onAdDismissed();

    void onAdFailedToShow(String message);

    void onAdImpression();

    void onAdShowed();
}
