/*
 * Stand-in for Google Mobile Ads (not served as a package): only what AdManager calls. Ads
 * load and show at once and report through the callbacks.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAdStandIn;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullScreenAdStandIn {

    /** The reward that the stand-in unit gives for one watched ad. */
    private final RewardItem mRewardItem = new RewardItem("reward", 1);
    private ServerSideVerificationOptions mOptions;

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback callback) {
        callback.onAdLoaded(new RewardedAd());
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        mOptions = options;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        // Grants the reward even though the user has watched nothing, whereas the library grants
        // it only once the user earns it.
        showAndThen(() -> listener.onUserEarnedReward(mRewardItem));
    }
}
