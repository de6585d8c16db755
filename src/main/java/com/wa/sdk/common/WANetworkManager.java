/*
 * Looks up the active network through the application context that WASdkProperties holds. Nothing
 * is cached, so each call reflects the network at that moment.
 */
package com.wa.sdk.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.wa.sdk.core.WASdkProperties;

/**
 * Tells the current network of the application context.
 */
public final class WANetworkManager {

    private static final WANetworkManager mInstance = new WANetworkManager();

    public static WANetworkManager getInstance() {
        return mInstance;
    }

    /**
     * Null before the SDK is initialized or when no network is active.
     */
    public NetworkInfo getCurrentNetwork() {
        Context context = WASdkProperties.getInstance().getApplicationContext();
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as having no active network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
