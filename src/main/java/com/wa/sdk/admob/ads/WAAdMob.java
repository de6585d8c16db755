/*
 * Exposes the AdMob module through the WAIAdMob interface by forwarding each call to the AdManager
 * and UmpManager singletons, which hold the ad and consent state. Full-screen ad calls wrap the
 * caller's WAAdMobAdsCallback in AdCallbackAdapter, so AdMob's FullScreenContentCallback events
 * reach it under the SDK's own method names. showRewardedAd first checks the length of its second
 * extra string before any ad work. It also turns AdMob's RewardItem into a type and amount pair
 * for the reward listener.
 */
package com.wa.sdk.admob.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.wa.sdk.admob.WAIAdMob;
import com.wa.sdk.admob.AdManager;
import com.wa.sdk.admob.AdConstants;
import com.wa.sdk.admob.UmpManager;
import com.wa.sdk.admob.model.WAAdMobAdsCallback;
import com.wa.sdk.admob.model.WAAdMobRewardListener;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.utils.LogUtil;

/**
 * admob模块实现
 */
public class WAAdMob extends WAIAdMob {

    @Override
    public void addUmpInitCallback(WACallback callback) {
        UmpManager.getInstance().addInitCallback(callback);
    }

    @Override
    public void bindBannerAd(Activity activity, ViewGroup adParent) {
        AdManager.getInstance().bindBannerAd(activity, adParent);
    }

    @Override
    public boolean checkInterstitialAdReady() {
        return AdManager.getInstance().isInterstitialAdReady();
    }

    @Override
    public boolean checkAppOpenAdReady() {
        return AdManager.getInstance().isAppOpenAdReady();
    }

    @Override
    public boolean checkUmpOptions() {
        return UmpManager.getInstance().isPrivacyOptionsRequired();
    }

    @Override
    public void setTest(boolean isTest) {
        AdManager.getInstance().setTest(isTest);
    }

    @Override
    public boolean isOpenAds(int adType, String positionID) {
        return AdManager.getInstance().isOpenAds(adType, positionID);
    }

    @Override
    public void isOpenAdsWithCallback(int adType, String positionID, WACallback<Boolean> callback, int retryCount) {
        AdManager.getInstance().isOpenAdsWithCallback(adType, positionID, callback, 0);
    }

    @Override
    public void showInterstitialAd(Activity activity, WAAdMobAdsCallback callback) {
        // A new adapter is built for each show call. A null callback is accepted because every
        // adapter method checks it before forwarding.
        AdManager.getInstance().showInterstitialAd(activity, new AdCallbackAdapter(callback));
    }

    @Override
    public void showAppOpenAd(Activity activity, WAAdMobAdsCallback callback) {
        AdManager.getInstance().showAppOpenAd(activity, new AdCallbackAdapter(callback));
    }

    @Override
    public void showUmpOptions(Activity activity, WACallback callback) {
        UmpManager.getInstance().showPrivacyOptions(activity, callback);
    }

    @Override
    public void showRewardedAd(Activity activity, String extInfo1, String extInfo2, WAAdMobAdsCallback callback4AdState, WAAdMobRewardListener callback4AdReward) {
        // Only extInfo2 is length-checked: a 101-character value stops here, while exactly 100
        // characters, or a null or empty value, goes on to AdManager; extInfo1 is passed through
        // unchecked.
        if (!TextUtils.isEmpty(extInfo2) && extInfo2.length() > 100) {
            // The state callback may be null, in which case the failure is only logged; the reward
            // listener is never told about it.
            if (callback4AdState != null){
                callback4AdState.onAdFailedToShow("ExtInfo exceeds the 100-character limit");
            }
            LogUtil.e(AdConstants.TAG, "showRewardedAd - ExtInfo exceeds the 100-character limit");
            return;
        }

        // The anonymous listener unpacks RewardItem into its type and amount, so callers of this
        // interface never see the AdMob class; with a null reward listener the reward is silently
        // dropped.
        AdManager.getInstance().showRewardedAd(activity, extInfo1, extInfo2, new AdCallbackAdapter(callback4AdState), new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                if (callback4AdReward != null) {
                    callback4AdReward.onUserEarnedReward(rewardItem.getType(), rewardItem.getAmount());
                }
            }
        });
    }


    /**
     * Bridges AdMob's full-screen events to WAAdMobAdsCallback one to one, ignoring every event
     * when the wrapped callback is null.
     */
    private static class AdCallbackAdapter extends FullScreenContentCallback {

        private final WAAdMobAdsCallback callback;

        public AdCallbackAdapter(WAAdMobAdsCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onAdClicked() {
            if (callback != null) {
                callback.onAdClicked();
            }
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            if (callback != null) {
                callback.onAdDismissed();
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            // Flattens the error into one string, e.g. code 3 with message m and no cause gives
            // "code:3, m, null"; a null AdError gives a fixed text instead.
            String msg = adError != null ? "code:" + adError.getCode() + ", " + adError.getMessage() + ", " + adError.getCause() : "unknown ad error.";
            if (callback != null) {
                callback.onAdFailedToShow(msg);
            }
        }

        @Override
        public void onAdImpression() {
            if (callback != null) {
                callback.onAdImpression();
            }
        }

        @Override
        public void onAdShowedFullScreenContent() {
            if (callback != null) {
                callback.onAdShowed();
            }
        }
    }

}
