/*
 * Static front end for the common module. Most calls go to the CMN component of the WINGA channel,
 * while the channel-taking calls and the activity lifecycle hooks go to the CMN components
 * registered per channel in WASdkProperties. The WINGA component is fetched lazily on first use
 * and then kept in a static field shared by all the methods that need it. The lifecycle hooks
 * iterate over every channel that registers a CMN module and forward the event to each component
 * the factory returns, skipping nulls. onActivityResult lets WACallbackManager claim a result
 * first and forwards it to the components only when it is not claimed.
 */
package com.wa.sdk.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.wa.sdk.WAActivityAnalytics;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WACallbackManager;
import com.wa.sdk.common.model.WAPermissionCallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.core.WAComponentFactory;
import com.wa.sdk.core.WASdkProperties;

public final class WACommonProxy {

    /**
     * Log tag shared by every error and debug message in this class.
     */
    private static final String TAG = "WA_INTERFACE_5.2.0";
    
    /**
     * Cached WINGA CMN component. It stays null until the first method that needs it succeeds in
     * creating it, and a failed creation leaves it null so the next call tries again.
     */
    private static WAICommon mCommonComponent;
    
    /**
     * 用户日志输出
     */
    public static void enableLogcat(Activity activity) {
        // Lazy lookup repeated in each WINGA-bound method: once the factory returns a component it
        // is stored and reused, so later calls skip the factory.
        if (mCommonComponent == null) {
            mCommonComponent = (WAICommon) WAComponentFactory.createComponent("WINGA", "CMN");
            if (mCommonComponent == null) {
                Log.e(TAG, "Logcat dose not supported");
                return;
            }
        }

        mCommonComponent.enableLogcat(activity);
    }
    
    /**
     * 用户关闭日志输出
     */
    public static void disableLogcat(Activity activity) {
        if (mCommonComponent == null) {
            mCommonComponent = (WAICommon) WAComponentFactory.createComponent("WINGA", "CMN");
            if (mCommonComponent == null) {
                Log.e(TAG, "Logcat dose not supported");
                return;
            }
        }
        
        mCommonComponent.disableLogcat(activity);
    }
    
    /**
     * Passes level, priority and message through unchanged; when the component is unavailable, the
     * message is dropped after this class's own error log.
     */
    public static void log(int level, String priority, String message) {
        if (mCommonComponent == null) {
            mCommonComponent = (WAICommon) WAComponentFactory.createComponent("WINGA", "CMN");
            if (mCommonComponent == null) {
                Log.e(TAG, "Logcat dose not supported");
                return;
            }
        }
        
        mCommonComponent.log(level, priority, message);
    }
    
    /**
     * Event fields go to the component as given; nothing here validates the count or the extras
     * string.
     */
    public static void logEvent(String name, String key, long count, String extras) {
        if (mCommonComponent == null) {
            mCommonComponent = (WAICommon) WAComponentFactory.createComponent("WINGA", "CMN");
            if (mCommonComponent == null) {
                Log.e(TAG, "Logcat dose not supported");
                return;
            }
        }
        
        mCommonComponent.logEvent(name, key, count, extras);
    }
    
    /**
     * Returns WACallbackManager's answer for this result; the CMN components are not consulted by
     * this overload.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return WACallbackManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }
    
    /**
     * Shorthand for the full form with no rationale dialog: showRationale is false, and the title
     * and message are null.
     */
    public static void checkSelfPermission(Activity activity, String permission, WAPermissionCallback callback) {
        checkSelfPermission(activity, permission, false, null, null, callback);
    }

    /**
     * The component does the check and any request; this method only supplies the component, and
     * if it is missing the callback is never invoked.
     */
    public static void checkSelfPermission(Activity activity, String permission, boolean showRationale, String rationaleTitle, String rationaleMessage, WAPermissionCallback callback) {
        if (mCommonComponent == null) {
            mCommonComponent = (WAICommon) WAComponentFactory.createComponent("WINGA", "CMN");
            if (mCommonComponent == null) {
                Log.e(TAG, "Logcat dose not supported");
                return;
            }
        }

        mCommonComponent.checkSelfPermission(activity, permission, showRationale, rationaleTitle, rationaleMessage, callback);
    }

    /**
     * Returns the component's answer on whether it handled the permission result, and false when
     * no component can be created.
     */
    public static boolean onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (mCommonComponent == null) {
            mCommonComponent = (WAICommon) WAComponentFactory.createComponent("WINGA", "CMN");
            if (mCommonComponent == null) {
                Log.e(TAG, "Logcat dose not supported");
                return false;
            }
        }

        return mCommonComponent.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    /**
     * Requests POST_NOTIFICATIONS only when two conditions hold: the device runs API 33 (TIRAMISU)
     * or newer, and the FIREBASE channel registers a PUSH component. For example, API 32 with
     * push, or API 34 without push, only logs that no request is needed.
     */
    public static void requestNotificationPermission(Activity activity) {
        boolean isPushSupported = WASdkProperties.getInstance().isComponentSupported("FIREBASE", "PUSH");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && isPushSupported) {
            // No callback is given, so the grant or denial is not reported back to the caller from
            // here.
            checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS", false, null, null, null);
            LogUtil.d(TAG, "已经申请通知权限，当前 API："+ Build.VERSION.SDK_INT +" , Firebase 模块："+isPushSupported);
        } else {
            LogUtil.d(TAG, "无需申请通知权限，当前 API："+ Build.VERSION.SDK_INT +" , Firebase 模块："+isPushSupported);
        }
    }

    /**
     * Unlike the other WINGA-bound methods, this one reports a missing component to the caller
     * through onError, with code 400 and null data and exception.
     */
    public static void getAppUpdateLink(WACallback<String> callback) {
        if (mCommonComponent == null) {
            mCommonComponent = (WAICommon) WAComponentFactory.createComponent("WINGA", "CMN");
            if (mCommonComponent == null) {
                Log.e(TAG, "Logcat dose not supported");
                if (callback != null) {
                    callback.onError(400, "WINGA platform not support module CMN", null, null);
                }
                return;
            }
        }

        mCommonComponent.getAppUpdateLink(callback);
    }

    /**
     * Two-step check: the channel must first have a CMN entry in WASdkProperties, and then the
     * factory must be able to create it; either failure logs and returns. The component is not
     * cached here, so each call goes through the factory.
     */
    public static void floatView(Activity activity, String channel, boolean enable) {
        if (WASdkProperties.getInstance().getComponent(channel, "CMN") == null) {
            Log.e(TAG, "Common module dose not supported");
            return;
        }

        WAICommon waicommon = (WAICommon) WAComponentFactory.createComponent(channel, "CMN");
        if (waicommon == null) {
            Log.e(TAG, "Logcat dose not supported");
            return;
        }
        waicommon.floatView(activity, enable);
    }

    /**
     * Dispatches only to the named channel's component; that component handles the announcement
     * data, and nothing is returned here.
     */
    public static void getAnnouncementInfo(Activity activity, String channel) {
        if (WASdkProperties.getInstance().getComponent(channel, "CMN") == null) {
            Log.e(TAG, "Common module dose not supported");
            return;
        }

        WAICommon waicommon = (WAICommon) WAComponentFactory.createComponent(channel, "CMN");
        if (waicommon == null) {
            Log.e(TAG, "Logcat dose not supported");
            return;
        }
        waicommon.getAnnouncementInfo(activity);
    }

    /**
     * Returns null both when the channel has no CMN entry and when creation fails, and the
     * callback is then not invoked; otherwise the component's page object is returned as is.
     */
    public static WAActivityAdPage getActivityAdPage(Activity activity, String channel, WACallback<WAResult> callback) {
        if (WASdkProperties.getInstance().getComponent(channel, "CMN") == null) {
            Log.e(TAG, "Common module dose not supported");
            return null;
        }

        WAICommon waicommon = (WAICommon) WAComponentFactory.createComponent(channel, "CMN");
        if (waicommon == null) {
            Log.e(TAG, "Logcat dose not supported");
            return null;
        }

        return waicommon.getActivityAdPage(activity, callback);
    }

    /**
     * Uses the same lookup as getActivityAdPage, so callers must handle a null result when the
     * channel lacks a CMN component.
     */
    public static WAActivityAnalytics getActivityAnalytics(Activity activity, String channel) {
        if (WASdkProperties.getInstance().getComponent(channel, "CMN") == null) {
            Log.e(TAG, "Common module dose not supported");
            return null;
        }

        WAICommon waicommon = (WAICommon) WAComponentFactory.createComponent(channel, "CMN");
        if (waicommon == null) {
            Log.e(TAG, "Logcat dose not supported");
            return null;
        }

        return waicommon.getActivityAnalytics(activity);
    }

    /**
     * @hide
     */
    public static void onCreate(Activity activity, Bundle savedInstance) {
        // Iterates the keys of the map of channels that declare a CMN module. A channel whose
        // component cannot be created is skipped, and an empty map makes the call a no-op.
        for (String channel : WASdkProperties.getInstance().getComponentsByModule("CMN").keySet()) {
            WAICommon waicommon = (WAICommon) WAComponentFactory.createComponent(channel, "CMN");
            if (waicommon != null) waicommon.onCreate(activity, savedInstance);
        }
    }

    /**
     * @hide
     */
    public static void onStart(Activity activity) {
        for (String channel : WASdkProperties.getInstance().getComponentsByModule("CMN").keySet()) {
            WAICommon waicommon = (WAICommon) WAComponentFactory.createComponent(channel, "CMN");
            if (waicommon != null) waicommon.onStart(activity);
        }
    }

    /**
     * @hide
     */
    public static void onResume(Activity activity) {
        for (String channel : WASdkProperties.getInstance().getComponentsByModule("CMN").keySet()) {
            WAICommon waicommon = (WAICommon) WAComponentFactory.createComponent(channel, "CMN");
            if (waicommon != null) waicommon.onResume(activity);
        }
    }

    /**
     * @hide
     */
    public static void onPause(Activity activity) {
        for (String channel : WASdkProperties.getInstance().getComponentsByModule("CMN").keySet()) {
            WAICommon waicommon = (WAICommon) WAComponentFactory.createComponent(channel, "CMN");
            if (waicommon != null) waicommon.onPause(activity);
        }
    }

    /**
     * @hide
     */
    public static void onStop(Activity activity) {
        for (String channel : WASdkProperties.getInstance().getComponentsByModule("CMN").keySet()) {
            WAICommon waicommon = (WAICommon) WAComponentFactory.createComponent(channel, "CMN");
            if (waicommon != null) waicommon.onStop(activity);
        }
    }

    /**
     * @hide
     */
    public static void onRestart(Activity activity) {
        for (String channel : WASdkProperties.getInstance().getComponentsByModule("CMN").keySet()) {
            WAICommon waicommon = (WAICommon) WAComponentFactory.createComponent(channel, "CMN");
            if (waicommon != null) waicommon.onRestart(activity);
        }
    }
    
    /**
     * @hide
     */
    public static void onNewIntent(Activity activity, Intent intent) {
        // The new intent is delivered to each channel's component in the map's iteration order,
        // with no filtering on its contents.
        for (String channel : WASdkProperties.getInstance().getComponentsByModule("CMN").keySet()) {
            WAICommon waicommon = (WAICommon) WAComponentFactory.createComponent(channel, "CMN");
            if (waicommon != null) waicommon.onNewIntent(activity, intent);
        }
    }
    
    /**
     * @hide
     * @param activity 当前Activity
     * @param requestCode 申请请求码
     * @param resultCode 结果码
     * @param data 数据对象
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // When WACallbackManager reports true, the result stops here and no CMN component sees it;
        // only unclaimed results are dispatched to every channel.
        if (onActivityResult(requestCode, resultCode, data)) return;
        for (String channel : WASdkProperties.getInstance().getComponentsByModule("CMN").keySet()) {
            WAICommon waicommon = (WAICommon) WAComponentFactory.createComponent(channel, "CMN");
            if (waicommon != null) waicommon.onActivityResult(activity, requestCode, resultCode, data);
        }
    }
    
    /**
     * @hide
     */
    public static void onDestroy(Activity activity) {
        for (String channel : WASdkProperties.getInstance().getComponentsByModule("CMN").keySet()) {
            WAICommon waicommon = (WAICommon) WAComponentFactory.createComponent(channel, "CMN");
            if (waicommon != null) waicommon.onDestroy(activity);
        }
    }
}
