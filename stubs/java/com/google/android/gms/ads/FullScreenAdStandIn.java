/*
 * Stand-in for Google Mobile Ads (not served as a package): only what AdManager calls. Ads
 * load and show at once and report through the callbacks.
 */
package com.google.android.gms.ads;

/**
 * What the stand-in full-screen ads share: showing reports shown, impression and dismissed.
 */
public abstract class FullScreenAdStandIn {

    private FullScreenContentCallback mCallback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        mCallback = callback;
    }

    /**
     * Reports dismissal straight after showing, within the same call, whereas the library reports
     * it only when the user closes the ad.
     */
    protected void showAndThen(Runnable whileShown) {
        if (mCallback != null) {
            mCallback.onAdShowedFullScreenContent();
            mCallback.onAdImpression();
        }
        whileShown.run();
        if (mCallback != null) {
            mCallback.onAdDismissedFullScreenContent();
        }
    }
}
