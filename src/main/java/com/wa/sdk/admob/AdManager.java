/*
 * Keeps one process-wide holder of AdMob state. prepare reads the four unit ids from manifest
 * meta-data. init starts the ads SDK and, once the SDK reports completion, preloads the
 * interstitial, app open and rewarded ads. Each loaded ad waits in its field until a show call
 * takes it, clears the field, shows it and starts loading the next one. prepare must run before
 * init, because every load returns early while its unit id is still null. Callers ask isOpenAds or
 * isOpenAdsWithCallback whether a type is usable, and a show with nothing loaded reports failure
 * through the caller's callback.
 */
package com.wa.sdk.admob;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.common.utils.WAUtil;
import com.wa.sdk.core.WASdkProperties;

import java.util.Collections;

/**
 * Loads and shows the ads of the units that the app names in its manifest meta-data.
 */
public final class AdManager {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares the same ids and loaded ads.
     */
    private static final AdManager mInstance = new AdManager();

    private Context mContext;
    private String mBannerId;
    private String mInterstitialId;
    private String mAppOpenId;
    private String mRewardedId;
    /**
     * Set only inside the initialization-complete listener; isOpenAds and isOpenAdsWithCallback
     * read it to tell whether MobileAds is ready.
     */
    private boolean mInitialized = false;

    /**
     * Each of these fields holds at most one loaded ad. Null means none is ready: it is still
     * loading, it never loaded, or a show call has just taken it.
     */
    private InterstitialAd mInterstitialAd;
    private AppOpenAd mAppOpenAd;
    private RewardedAd mRewardedAd;

    public static AdManager getInstance() {
        return mInstance;
    }

    /**
     * Reads the ad unit ids from the manifest meta-data; needs the SDK initialized.
     */
    public void prepare() {
        mContext = WASdkProperties.getInstance().getApplicationContext();
        // A null bundle is swapped for an empty one, so the reads below give null ids instead of
        // throwing.
        Bundle metaData = WAUtil.getMataDatasFromManifest(mContext);
        if (metaData == null) {
            metaData = new Bundle();
        }
        mBannerId = metaData.getString(AdConstants.META_KEY_BANNER_ID);
        mInterstitialId = metaData.getString(AdConstants.META_KEY_INTERSTITIAL_ID);
        mAppOpenId = metaData.getString(AdConstants.META_KEY_APP_OPEN_ID);
        mRewardedId = metaData.getString(AdConstants.META_KEY_REWARDED_ID);
        LogUtil.d(AdConstants.TAG, "AdManager prepare - banner:" + mBannerId + ", interstitial:" + mInterstitialId
                + ", appOpen:" + mAppOpenId + ", rewarded:" + mRewardedId);
    }

    /**
     * Initialises the ads SDK, then loads the full-screen ads.
     */
    public void init(Activity activity) {
        // The loads start only after completion. A show called before then finds null fields and
        // reports that the ad is not loaded.
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                mInitialized = true;
                LogUtil.i(AdConstants.TAG, "AdManager init complete");
                loadInterstitialAd();
                loadAppOpenAd();
                loadRewardedAd();
            }
        });
    }

    /**
     * Marks this device as a test device for every request that follows.
     */
    public void setTest(boolean isTest) {
        // Passing false installs an empty test-device list, which replaces the earlier
        // configuration.
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                .setTestDeviceIds(isTest ? Collections.singletonList(AdRequest.DEVICE_ID_EMULATOR)
                        : Collections.<String>emptyList())
                .build());
    }

    public boolean isInterstitialAdReady() {
        return mInterstitialAd != null;
    }

    public boolean isAppOpenAdReady() {
        return mAppOpenAd != null;
    }

    /**
     * Ads of a type are on once the module is initialised and a unit id is set for the type.
     */
    public boolean isOpenAds(int adType, String positionID) {
        // Unknown types map to null and so always answer false. For example, adType 4 reads
        // mRewardedId, and an id of "" also counts as off.
        String adUnitId;
        switch (adType) {
            case AdConstants.AD_TYPE_BANNER:
                adUnitId = mBannerId;
                break;
            case AdConstants.AD_TYPE_INTERSTITIAL:
                adUnitId = mInterstitialId;
                break;
            case AdConstants.AD_TYPE_APP_OPEN:
                adUnitId = mAppOpenId;
                break;
            case AdConstants.AD_TYPE_REWARDED:
                adUnitId = mRewardedId;
                break;
            default:
                adUnitId = null;
        }
        // Both conditions are needed: the ids come from prepare, and the flag comes from init's
        // completion.
        return mInitialized && !TextUtils.isEmpty(adUnitId);
    }

    /**
     * Answers isOpenAds through the callback. While init is under way it checks again later, at
     * most MAX_RETRY_COUNT times.
     */
    public void isOpenAdsWithCallback(final int adType, final String positionID, final WACallback<Boolean> callback, final int retryCount) {
        // Worked example with retryCount 0 and init never completing: the calls at 0 through 4
        // each post a new check one second later, and the call at 5 answers isOpenAds, which is
        // then false. The answer always carries code 200, whatever the boolean is.
        if (mInitialized || retryCount >= AdConstants.MAX_RETRY_COUNT) {
            if (callback != null) {
                callback.onSuccess(200, "", isOpenAds(adType, positionID));
            }
            return;
        }
        // After any retry the callback runs on the main thread; an immediate answer runs on the
        // calling thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                isOpenAdsWithCallback(adType, positionID, callback, retryCount + 1);
            }
        }, AdConstants.RETRY_DELAY_MILLIS);
    }

    public void showInterstitialAd(Activity activity, FullScreenContentCallback callback) {
        InterstitialAd ad = mInterstitialAd;
        if (ad == null) {
            notifyNotReady(callback, "interstitial");
            return;
        }
        // The field is cleared before show, so the same ad object is never shown twice and
        // isInterstitialAdReady turns false at once.
        mInterstitialAd = null;
        ad.setFullScreenContentCallback(callback);
        ad.show(activity);
        // The replacement starts loading right after show, so the next ad may be ready before this
        // one is dismissed.
        loadInterstitialAd();
    }

    public void showAppOpenAd(Activity activity, FullScreenContentCallback callback) {
        AppOpenAd ad = mAppOpenAd;
        if (ad == null) {
            notifyNotReady(callback, "app open");
            return;
        }
        // Follows the same take, clear, show and reload order as the interstitial path.
        mAppOpenAd = null;
        ad.setFullScreenContentCallback(callback);
        ad.show(activity);
        loadAppOpenAd();
    }

    /**
     * extInfo1 and extInfo2 go to the server-side verification as user id and custom data.
     */
    public void showRewardedAd(Activity activity, String extInfo1, String extInfo2, FullScreenContentCallback callback, final OnUserEarnedRewardListener listener) {
        RewardedAd ad = mRewardedAd;
        if (ad == null) {
            notifyNotReady(callback, "rewarded");
            return;
        }
        mRewardedAd = null;
        // The verification options are set before show, so this showing carries them.
        ad.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder()
                .setUserId(extInfo1).setCustomData(extInfo2).build());
        ad.setFullScreenContentCallback(callback);
        // The wrapper lets a null listener pass without a NullPointerException and hands the
        // reward item on unchanged.
        ad.show(activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                if (listener != null) {
                    listener.onUserEarnedReward(rewardItem);
                }
            }
        });
        loadRewardedAd();
    }

    /**
     * Puts a banner of the banner unit into adParent, in place of what it held.
     */
    public void bindBannerAd(Activity activity, ViewGroup adParent) {
        // Returns before touching the parent, so without a banner id the parent's current children
        // stay in place.
        if (TextUtils.isEmpty(mBannerId) || adParent == null) {
            LogUtil.w(AdConstants.TAG, "bindBannerAd - no banner unit id or parent");
            return;
        }
        // Every call builds a fresh AdView, so binding twice to the same parent replaces the first
        // banner and makes a new request.
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(mBannerId);
        adParent.removeAllViews();
        adParent.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    private void notifyNotReady(FullScreenContentCallback callback, String adType) {
        LogUtil.w(AdConstants.TAG, "The " + adType + " ad is not loaded");
        if (callback != null) {
            // Callers get the same failure path as a real show failure, with code -1 and an empty
            // domain.
            callback.onAdFailedToShowFullScreenContent(new AdError(-1, "The " + adType + " ad is not loaded", ""));
        }
    }

    private void loadInterstitialAd() {
        if (TextUtils.isEmpty(mInterstitialId)) {
            return;
        }
        // Only a successful load sets the field; no failure handler is overridden, so a failed
        // load leaves the field null.
        InterstitialAd.load(mContext, mInterstitialId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }
        });
    }

    private void loadAppOpenAd() {
        if (TextUtils.isEmpty(mAppOpenId)) {
            return;
        }
        AppOpenAd.load(mContext, mAppOpenId, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                mAppOpenAd = appOpenAd;
            }
        });
    }

    private void loadRewardedAd() {
        if (TextUtils.isEmpty(mRewardedId)) {
            return;
        }
        RewardedAd.load(mContext, mRewardedId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                mRewardedAd = rewardedAd;
            }
        });
    }
}
