/*
 * Routes consent preference calls to the CMP component of the WINGA channel, which waCmp looks up
 * through WAComponentFactory. Each public method calls waCmp twice when the component exists, once
 * for the null check and once for the call. When the component is missing, the request is dropped
 * after one logged error, and a checkPreferences callback then never fires.
 */
package com.wa.sdk.cmp;

import androidx.fragment.app.FragmentActivity;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.core.WAComponentFactory;

/**
 * cmp 软代理，用于通过外部调用
 */
public class WACmpProxy {

    public static void showConsentPreferences(FragmentActivity activity) {
        if (waCmp() != null) waCmp().showPreferences(activity);
    }

    public static void checkConsentPreferences(WACallback<Boolean> waCallback) {
        if (waCmp() != null) waCmp().checkPreferences(waCallback);
    }

    private static WAICmp waCmp() {
        WAICmp waicmp = (WAICmp) WAComponentFactory.createComponent("WINGA", "CMP");// 目前仅对 wa channel 开放
        if (waicmp == null) {
            LogUtil.e("WA_INTERFACE_5.2.0", "Not Support CMP module in CHANNEL_WA");
            return null;
        }
        return waicmp;
    }
}
