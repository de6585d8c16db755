/*
 * Holds the constants the AdMob module shares. These are the log tag, the ad-type codes that
 * AdManager.isOpenAds maps to unit ids, the manifest meta-data keys that prepare reads, and the
 * retry limit and delay of isOpenAdsWithCallback.
 */
package com.wa.sdk.admob;

/**
 * Constants of the AdMob module.
 */
public final class AdConstants {

    public static final String TAG = "WA_INTERFACE_5.2.0";

    /** Ad types of isOpenAds. */
    public static final int AD_TYPE_BANNER = 1;
    public static final int AD_TYPE_INTERSTITIAL = 2;
    public static final int AD_TYPE_APP_OPEN = 3;
    public static final int AD_TYPE_REWARDED = 4;

    /** Manifest meta-data that holds the ad unit id of each ad type. */
    public static final String META_KEY_BANNER_ID = "com.wa.sdk.admob.BANNER_ID";
    public static final String META_KEY_INTERSTITIAL_ID = "com.wa.sdk.admob.INTERSTITIAL_ID";
    public static final String META_KEY_APP_OPEN_ID = "com.wa.sdk.admob.APP_OPEN_ID";
    public static final String META_KEY_REWARDED_ID = "com.wa.sdk.admob.REWARDED_ID";

    /** How many times isOpenAdsWithCallback checks again while init is under way. */
    public static final int MAX_RETRY_COUNT = 5;
    /**
     * Delay in milliseconds between checks. With MAX_RETRY_COUNT 5, a call made with retryCount 0
     * is answered at most about 5 seconds later.
     */
    public static final long RETRY_DELAY_MILLIS = 1000;
}
