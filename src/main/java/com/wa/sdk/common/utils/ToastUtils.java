/*
 * Shows a short toast from a string resource id, using the SDK's stored application context so
 * that callers need no Activity.
 */
package com.wa.sdk.common.utils;

import android.widget.Toast;

import com.wa.sdk.core.WASdkProperties;

public final class ToastUtils {

    /**
     * Shows a string resource through the application context.
     */
    public static void showShortToast(int resId) {
        Toast.makeText(WASdkProperties.getInstance().getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
