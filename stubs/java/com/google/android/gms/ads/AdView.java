/*
 * Stand-in for Google Mobile Ads (not served as a package): only what AdManager calls. Ads
 * load and show at once and report through the callbacks.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Loading here fetches and draws nothing, unlike the library's AdView.
 */
public class AdView extends FrameLayout {

    private AdSize mAdSize;
    private String mAdUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    /**
     * The stand-in banner is loaded at once; it has nothing to draw.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
