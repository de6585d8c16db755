/*
 * Stand-in for Google Mobile Ads (not served as a package): only what AdManager calls. Ads
 * load and show at once and report through the callbacks.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdRequest {

    /** Test device id of an emulator; the stand-in always runs as one. */
    public static final String DEVICE_ID_EMULATOR = "B3EEABB8EE11C2BE770B684D95219ECB";

    private AdRequest() {
    }

    /**
     * Ignores the context and only checks whether the emulator id was configured, whereas the
     * library checks this device's own id.
     */
    public boolean isTestDevice(Context context) {
        return MobileAds.getRequestConfiguration().getTestDeviceIds().contains(DEVICE_ID_EMULATOR);
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
