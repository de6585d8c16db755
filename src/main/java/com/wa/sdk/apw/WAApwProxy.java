/*
 * Shows or hides the app wall entry icon by asking WAComponentFactory for the APW component of the
 * WAAPW channel on every call. When no such component is available, each method logs an error and
 * returns without touching the activity.
 */
package com.wa.sdk.apw;

import android.app.Activity;

import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.core.WAComponentFactory;

public final class WAApwProxy {
    
    public static void showEntryFlowIcon(Activity activity) {
        WAIApw apw = (WAIApw) WAComponentFactory.createComponent("WAAPW", "APW");
        if (apw == null) {
            LogUtil.e("WA_INTERFACE_5.2.0", "App wall module dose not supported");
            return;
        }
        apw.showEntryFlowIcon(activity);
    }
    
    public static void hideEntryFlowIcon(Activity activity) {
        WAIApw apw = (WAIApw) WAComponentFactory.createComponent("WAAPW", "APW");
        if (apw == null) {
            LogUtil.e("WA_INTERFACE_5.2.0", "App wall module dose not supported");
            return;
        }
        apw.hideEntryFlowIcon(activity);
    }
}
