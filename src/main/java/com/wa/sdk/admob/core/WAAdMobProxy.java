/*
 * Older static entry point to the same AdManager and UmpManager singletons as WAAdMob, kept under
 * @Deprecated. Unlike WAAdMob, it takes AdMob's own FullScreenContentCallback and hands it to
 * AdManager unwrapped, so callers receive AdError objects and the raw AdMob method names.
 */
package com.wa.sdk.admob.core;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.wa.sdk.admob.AdManager;
import com.wa.sdk.admob.UmpManager;
import com.wa.sdk.common.model.WACallback;

@Deprecated
public class WAAdMobProxy {

    public static void addUmpInitCallback(WACallback callback) {
        UmpManager.getInstance().addInitCallback(callback);
    }

    public static void bindBannerAd(Activity activity, ViewGroup adParent) {
        AdManager.getInstance().bindBannerAd(activity, adParent);
    }

    public static boolean checkInterstitialAdReady() {
        return AdManager.getInstance().isInterstitialAdReady();
    }

    public static boolean checkAppOpenAdReady() {
        return AdManager.getInstance().isAppOpenAdReady();
    }

    public static boolean checkUmpOptions() {
        return UmpManager.getInstance().isPrivacyOptionsRequired();
    }

    public static void setTest(boolean isTest) {
        AdManager.getInstance().setTest(isTest);
    }

    public static void showInterstitialAd(Activity activity, final FullScreenContentCallback callback) {
        AdManager.getInstance().showInterstitialAd(activity, callback);
    }

    public static void showAppOpenAd(Activity activity, final FullScreenContentCallback callback) {
        AdManager.getInstance().showAppOpenAd(activity, callback);
    }

    public static void showUmpOptions(Activity activity, WACallback callback) {
        UmpManager.getInstance().showPrivacyOptions(activity, callback);
    }

    /**
     * This path has no reward listener: null is passed to AdManager, so a caller learns only the
     * full-screen events, not the earned reward.
     */
    public static void showRewardedAd(Activity activity, String extInfo1, String extInfo2, final FullScreenContentCallback callback) {
        // Applies the same 100-character limit on extInfo2 as WAAdMob. Here the rejection is
        // reported through the normal failure callback as a synthesized AdError with code 400 and
        // an empty domain, and nothing is logged.
        if (!TextUtils.isEmpty(extInfo2) && extInfo2.length() > 100) {
            if (callback != null){
                AdError adError = new AdError(400, "ExtInfo size is over limit 100", "");
                callback.onAdFailedToShowFullScreenContent(adError);
            }
            return;
        }
        AdManager.getInstance().showRewardedAd(activity, extInfo1, extInfo2, callback, null);
    }

}
