/*
 * Drives the static WACommonProxy against the WACommonStub component, which records each call it
 * receives as a string in its events list. A fresh start in setUp gives a new stub and registry
 * for every test. Permission answers land in the permissions map, keyed by permission name. The
 * tests cover logcat switching, permission checks and the request-result round trip, activity
 * results, the update link, per-channel calls and lifecycle forwarding.
 */
package com.wa.sdk.common;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.wa.sdk.TestSdk;
import com.wa.sdk.TestSdk.Got;
import com.wa.sdk.common.model.WACallbackManager;
import com.wa.sdk.common.model.WAPermissionCallback;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.stub.WACommonStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WACommonProxyTest {

    private Activity activity;
    private WACommonStub common;
    /**
     * Keeps the last granted flag per permission, so null tells "never answered" apart from an
     * answer of false.
     */
    private final Map<String, Boolean> permissions = new HashMap<>();
    private final WAPermissionCallback permissionCallback = new WAPermissionCallback() {
        public void onRequestPermissionResult(String permission, boolean granted) {
            permissions.put(permission, granted);
        }
    };

    @Before
    public void setUp() {
        activity = TestSdk.start();
        common = TestSdk.component("WINGA", "CMN");
    }

    @Test
    public void logcatSwitchesLogUtilAndLogsThroughIt() {
        WACommonProxy.enableLogcat(activity);
        assertTrue(LogUtil.isDebugMode());
        WACommonProxy.log(Log.WARN, "GameTag", "visible");
        WACommonProxy.logEvent("level_up", "lv", 2, "{}");
        WACommonProxy.disableLogcat(activity);
        assertFalse(LogUtil.isDebugMode());
        WACommonProxy.log(Log.WARN, "GameTag", "hidden");
        // Only the message logged while logcat was on reaches the tag, so log output is filtered
        // by LogUtil's debug mode.
        assertEquals(1, ShadowLog.getLogsForTag("GameTag").size());
        assertEquals("visible", ShadowLog.getLogsForTag("GameTag").get(0).msg);
        assertTrue(common.events.contains("logEvent:level_up,lv,2,{}"));
    }

    @Test
    public void permissionsAnswerGrantedAtOnceOrAfterTheRequest() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        WACommonProxy.checkSelfPermission(activity, Manifest.permission.CAMERA, permissionCallback);
        // A permission that is already granted is answered at once, without any request.
        assertEquals(Boolean.TRUE, permissions.get(Manifest.permission.CAMERA));

        WACommonProxy.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO, true, "t", "m", permissionCallback);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.RECORD_AUDIO), Arrays.asList(request.requestedPermissions));
        // A request code one off from the proxy's own is not handled, so the call returns false
        // and leaves the callback alone; the matching code returns true and passes the denial on.
        assertFalse(WACommonProxy.onRequestPermissionsResult(activity, request.requestCode + 1, request.requestedPermissions, new int[]{0}));
        assertTrue(WACommonProxy.onRequestPermissionsResult(activity, request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED}));
        assertEquals(Boolean.FALSE, permissions.get(Manifest.permission.RECORD_AUDIO));

        // No FIREBASE PUSH module, so no notification permission is asked for.
        WACommonProxy.requestNotificationPermission(activity);
        // The same request object means no new permission request was made.
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void activityResultGoesToRegisteredCallbackFirst() {
        WACallbackManager.getInstance().registerCallback(7, new WACallbackManager.Callback() {
            public boolean onActivityResult(int resultCode, Intent data) {
                return resultCode == Activity.RESULT_OK;
            }
        });
        // The registered callback returns true for RESULT_OK, which consumes the result so the
        // common module never sees it; for CANCELED it returns false and the result falls through,
        // as does code 8, which has no callback.
        WACommonProxy.onActivityResult(activity, 7, Activity.RESULT_OK, null);
        assertFalse(common.events.contains("onActivityResult:7"));
        WACommonProxy.onActivityResult(activity, 7, Activity.RESULT_CANCELED, null);
        WACommonProxy.onActivityResult(activity, 8, Activity.RESULT_OK, null);
        assertTrue(common.events.containsAll(Arrays.asList("onActivityResult:7", "onActivityResult:8")));
    }

    @Test
    public void appUpdateLinkOr400WithoutCommonModule() {
        Got<String> link = new Got<>();
        WACommonProxy.getAppUpdateLink(link);
        assertEquals("market://details?id=com.wa.sdk.example", link.data);
        WASdkProperties.getInstance().getCompoentsByPlatform("WINGA").remove("CMN");
        // The proxy caches its common component in a static field, so the registry edit only takes
        // effect once that cache is cleared.
        TestSdk.setStatic(WACommonProxy.class, "mCommonComponent", null);
        WACommonProxy.getAppUpdateLink(link);
        // Without a common module, the callback gets an error answer with code 400.
        assertEquals(400, link.code);
    }

    @Test
    public void channelCallsReachOnlyChannelsWithCommonModule() {
        WACommonProxy.floatView(activity, "WINGA", true);
        WACommonProxy.getAnnouncementInfo(activity, "GUEST");
        assertEquals(Arrays.asList("floatView:true", "getAnnouncementInfo"), common.events);
        assertNotNull(WACommonProxy.getActivityAdPage(activity, "WINGA", null));
        assertNotNull(WACommonProxy.getActivityAnalytics(activity, "WINGA"));
        // FACEBOOK has no CMN entry, so the page and analytics getters return null and floatView
        // reaches no stub, leaving the event count at two.
        assertNull(WACommonProxy.getActivityAdPage(activity, "FACEBOOK", null));
        assertNull(WACommonProxy.getActivityAnalytics(activity, "FACEBOOK"));
        WACommonProxy.floatView(activity, "FACEBOOK", true);
        assertEquals(2, common.events.size());
    }

    @Test
    public void lifecycleFansOutToCommonModules() {
        WACommonProxy.onCreate(activity, null);
        WACommonProxy.onStart(activity);
        WACommonProxy.onResume(activity);
        WACommonProxy.onPause(activity);
        WACommonProxy.onStop(activity);
        WACommonProxy.onRestart(activity);
        WACommonProxy.onNewIntent(activity, new Intent());
        WACommonProxy.onDestroy(activity);
        // Events arrive in call order, one for each call, so each lifecycle method is forwarded
        // exactly once.
        assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart", "onNewIntent", "onDestroy"), common.events);
    }
}
