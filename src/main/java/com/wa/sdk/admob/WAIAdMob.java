/*
 * Declares the AdMob operations a game calls through the component it looks up. These are consent
 * setup and privacy options, banner binding, readiness checks, and showing interstitial, app open
 * and rewarded ads with the SDK's own callback types. Implementations supply all the behaviour.
 */
package com.wa.sdk.admob;

import android.app.Activity;
import android.view.ViewGroup;

import com.wa.sdk.admob.model.WAAdMobAdsCallback;
import com.wa.sdk.admob.model.WAAdMobRewardListener;
import com.wa.sdk.common.model.WACallback;

/**
 * The AdMob module that a game looks up: platform "ADMOB", module "ADS".
 */
public abstract class WAIAdMob {

    public abstract void addUmpInitCallback(WACallback callback);

    public abstract void bindBannerAd(Activity activity, ViewGroup adParent);

    public abstract boolean checkInterstitialAdReady();

    public abstract boolean checkAppOpenAdReady();

    public abstract boolean checkUmpOptions();

    public abstract void setTest(boolean isTest);

    public abstract boolean isOpenAds(int adType, String positionID);

    public abstract void isOpenAdsWithCallback(int adType, String positionID, WACallback<Boolean> callback, int retryCount);

    public abstract void showInterstitialAd(Activity activity, WAAdMobAdsCallback callback);

    public abstract void showAppOpenAd(Activity activity, WAAdMobAdsCallback callback);

    public abstract void showUmpOptions(Activity activity, WACallback callback);

    /**
     * callback4AdState receives the show events, and callback4AdReward receives the reward's type
     * and amount.
     */
    public abstract void showRewardedAd(Activity activity, String extInfo1, String extInfo2, WAAdMobAdsCallback callback4AdState, WAAdMobRewardListener callback4AdReward);
}
