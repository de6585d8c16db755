/*
 * Declares what a platform's common module offers: logging switches and log calls, runtime
 * permission checks, the update link, the floating view, announcements, and the activity ad page
 * and analytics. The on* methods mirror the Activity lifecycle and result callbacks, and each
 * takes the activity the call comes from.
 */
package com.wa.sdk.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.wa.sdk.WAActivityAnalytics;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAPermissionCallback;
import com.wa.sdk.common.model.WAResult;

/**
 * A platform's common module (module "CMN").
 */
public interface WAICommon {

    void enableLogcat(Activity activity);

    void disableLogcat(Activity activity);

    void log(int level, String priority, String message);

    void logEvent(String name, String key, long count, String extras);

    void checkSelfPermission(Activity activity, String permission, boolean showRationale, String rationaleTitle, String rationaleMessage, WAPermissionCallback callback);

    boolean onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void getAppUpdateLink(WACallback<String> callback);

    void floatView(Activity activity, boolean enable);

    void getAnnouncementInfo(Activity activity);

    /**
     * Returns the page object and also reports a WAResult through the callback.
     */
    WAActivityAdPage getActivityAdPage(Activity activity, WACallback<WAResult> callback);

    WAActivityAnalytics getActivityAnalytics(Activity activity);

    void onCreate(Activity activity, Bundle savedInstance);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onRestart(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onDestroy(Activity activity);
}
