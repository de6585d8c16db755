/*
 * Starts the AdMob module in two stages: AdManager.prepare runs first, then UMP consent
 * initialization runs. Only the UMP success callback calls AdManager.init with the same activity.
 * Error and cancel results do nothing, so after a failed or cancelled consent step AdManager stays
 * prepared but not initialized.
 */
package com.wa.sdk.admob.core;

import android.app.Activity;

import com.wa.sdk.admob.AdManager;
import com.wa.sdk.admob.UmpManager;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.core.WAICore;

public class WAAdMobCore extends WAICore {

    @Override
    public void initialize(final Activity activity) {
        //1.初始化广告管理
        AdManager.getInstance().prepare();

        //2.初始化UMP
        UmpManager.getInstance().initialize(activity, new WACallback<Void>() {
            @Override
            public void onSuccess(int code, String msg, Void data) {
                // UMP初始化成功，通知AdManager初始化广告服务
                AdManager.getInstance().init(activity);
            }

            @Override
            public void onError(int code, String msg, Void data, Throwable e) {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void setDebugMode(boolean debugMode) {

    }
}
