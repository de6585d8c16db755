/*
 * Stand-in for the common module ("WINGA" "CMN"), which this repository does not hold. Logcat
 * goes through LogUtil, permissions through the Android permission API, and every other call
 * keeps what it is told.
 */
package com.wa.sdk.stub;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.wa.sdk.WAActivityAnalytics;
import com.wa.sdk.common.WAActivityAdPage;
import com.wa.sdk.common.WAICommon;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAPermissionCallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.core.WASdkProperties;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WACommonStub implements WAICommon {

    private static final int REQUEST_CODE_PERMISSION = 0x7A;

    /** Lifecycle events and other calls, in the order received. */
    public final List<String> events = new ArrayList<>();
    private final Map<String, WAPermissionCallback> mPermissionCallbacks = new HashMap<>();

    @Override
    public void enableLogcat(Activity activity) {
        WASdkProperties.getInstance().setDebugMode(true);
    }

    @Override
    public void disableLogcat(Activity activity) {
        WASdkProperties.getInstance().setDebugMode(false);
    }

    @Override
    public void log(int level, String priority, String message) {
        switch (level) {
            case android.util.Log.ERROR:
                LogUtil.e(priority, message);
                break;
            case android.util.Log.WARN:
                LogUtil.w(priority, message);
                break;
            default:
                LogUtil.i(priority, message);
        }
    }

    @Override
    public void logEvent(String name, String key, long count, String extras) {
        events.add("logEvent:" + name + "," + key + "," + count + "," + extras);
    }

    /**
     * Answers at once when granted, otherwise asks the user and answers in
     * onRequestPermissionsResult.
     */
    @Override
    public void checkSelfPermission(Activity activity, String permission, boolean showRationale, String rationaleTitle, String rationaleMessage, WAPermissionCallback callback) {
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            if (callback != null) {
                callback.onRequestPermissionResult(permission, true);
            }
            return;
        }
        mPermissionCallbacks.put(permission, callback);
        activity.requestPermissions(new String[]{permission}, REQUEST_CODE_PERMISSION);
    }

    @Override
    public boolean onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE_PERMISSION) {
            return false;
        }
        for (int i = 0; i < permissions.length; i++) {
            WAPermissionCallback callback = mPermissionCallbacks.remove(permissions[i]);
            if (callback != null) {
                callback.onRequestPermissionResult(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
            }
        }
        return true;
    }

    @Override
    public void getAppUpdateLink(WACallback<String> callback) {
        if (callback != null) {
            callback.onSuccess(200, "", "market://details?id=" + WASdkProperties.getInstance().getAppPackageName());
        }
    }

    @Override
    public void floatView(Activity activity, boolean enable) {
        events.add("floatView:" + enable);
    }

    @Override
    public void getAnnouncementInfo(Activity activity) {
        events.add("getAnnouncementInfo");
    }

    @Override
    public WAActivityAdPage getActivityAdPage(Activity activity, WACallback<WAResult> callback) {
        return new WAActivityAdPage();
    }

    @Override
    public WAActivityAnalytics getActivityAnalytics(Activity activity) {
        return new WAActivityAnalytics();
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstance) {
        events.add("onCreate");
    }

    @Override
    public void onStart(Activity activity) {
        events.add("onStart");
    }

    @Override
    public void onResume(Activity activity) {
        events.add("onResume");
    }

    @Override
    public void onPause(Activity activity) {
        events.add("onPause");
    }

    @Override
    public void onStop(Activity activity) {
        events.add("onStop");
    }

    @Override
    public void onRestart(Activity activity) {
        events.add("onRestart");
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        events.add("onNewIntent");
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        events.add("onActivityResult:" + requestCode);
    }

    @Override
    public void onDestroy(Activity activity) {
        events.add("onDestroy");
    }
}
