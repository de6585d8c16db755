/*
 * Calls WAUserProxy login, account, binding, review and deletion methods against the WINGA user
 * stub, then checks the results, stored listeners and the shared login state in WASdkProperties.
 * The login helper signs in through WINGA and returns the new user id, which later calls are
 * expected to echo. Unknown platforms fail with -102 in login and switch flows and with 400 in the
 * other queries. The review test removes a component from the GOOGLE platform to show that review
 * depends on it.
 */
package com.wa.sdk.user;

import android.app.Activity;
import android.content.Intent;

import com.wa.sdk.TestSdk;
import com.wa.sdk.TestSdk.Got;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.stub.WAUserStub;
import com.wa.sdk.user.model.WAAccountCallbackV2;
import com.wa.sdk.user.model.WAAccountResult;
import com.wa.sdk.user.model.WABindCallback;
import com.wa.sdk.user.model.WABindResult;
import com.wa.sdk.user.model.WABindResultV2;
import com.wa.sdk.user.model.WACertificationInfo;
import com.wa.sdk.user.model.WADeleteResult;
import com.wa.sdk.user.model.WAGameReviewCallback;
import com.wa.sdk.user.model.WALoginResult;
import com.wa.sdk.user.model.WALoginResultV2;
import com.wa.sdk.user.model.WAPassPlatformInfo;
import com.wa.sdk.user.model.WAShortUrlResult;
import com.wa.sdk.user.model.WAUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class WAUserProxyTest {

    private Activity activity;
    private WAUserStub user;

    @Before
    public void setUp() {
        activity = TestSdk.start();
        // Kept so tests can inspect the floating button state, stored listeners, role data and
        // entry intent.
        user = TestSdk.component("WINGA", "USR");
    }

    private String login() {
        Got<WALoginResult> got = new Got<>();
        WAUserProxy.login(activity, "WINGA", got, "me");
        return got.data.getUserId();
    }

    @Test
    public void loginWrapsExtDataForMultiPlatformsAndFailsForUnknown() {
        Got<WALoginResult> got = new Got<>();
        // A GUEST login succeeds, and its user id becomes the SDK-wide user id.
        WAUserProxy.login(activity, "GUEST", got, "player-1");
        assertEquals("success", got.outcome);
        assertEquals("GUEST", got.data.getPlatform());
        assertEquals(got.data.getUserId(), WASdkProperties.getInstance().getUserId());

        Got<WALoginResultV2> v2 = new Got<>();
        WAUserProxy.loginV2(activity, "WINGA", v2, "player-2");
        assertEquals("WINGA", v2.data.getPlatform());
        // Each login is expected to produce a different user id.
        assertNotEquals(got.data.getUserId(), v2.data.getUserId());

        // QQ has no login component, so -102 is reported together with a result whose user id is
        // null.
        WAUserProxy.loginV2(activity, "QQ", v2, "x");
        assertEquals(-102, v2.code);
        assertNull(v2.data.getUserId());
    }

    @Test
    public void loginUIWithinOneAndHalfSecondsIsCancelled() {
        // The throttle timestamp is reset to 0 so that the first loginUI is not treated as a
        // repeat; the V2 call right after it is cancelled, which shows that both variants share
        // the same timestamp.
        TestSdk.setStatic(WAUserProxy.class, "LastTimeLoginUI", 0L);
        Got<WALoginResult> first = new Got<>();
        WAUserProxy.loginUI(activity, false, first);
        assertEquals("success", first.outcome);
        Got<WALoginResultV2> second = new Got<>();
        WAUserProxy.loginUIV2(activity, true, second);
        assertEquals("cancel", second.outcome);
    }

    @Test
    public void clearLoginCacheAndLogoutEndTheLogin() {
        login();
        assertTrue(WASdkProperties.getInstance().isLogin());
        // clearLoginCache ends the login; logout() resets the user id to "-1", and
        // logout(activity) also ends the login.
        WAUserProxy.clearLoginCache();
        assertFalse(WASdkProperties.getInstance().isLogin());
        login();
        WAUserProxy.logout();
        assertEquals("-1", WASdkProperties.getInstance().getUserId());
        login();
        WAUserProxy.logout(activity);
        assertFalse(WASdkProperties.getInstance().isLogin());
    }

    @Test
    public void bindQueryAndUnbindAccounts() {
        String userId = login();
        final WABindResult[] bound = new WABindResult[1];
        // Binding GOOGLE with a null extra reports the logged-in user id, and from then on the
        // account counts as bound.
        WAUserProxy.bindingAccount(activity, "GOOGLE", null, new WABindCallback() {
            public void onSuccess(int code, String msg, WABindResult data) {
                bound[0] = data;
            }

            public void onError(int code, String msg, WABindResult data, Throwable e) {
            }

            public void onCancel() {
            }
        });
        assertEquals(userId, bound[0].getUserId());
        assertTrue(WAUserProxy.isBoundPlatformAccount());
        Got<WAAccountResult> accounts = new Got<>();
        WAUserProxy.queryBoundAccount(accounts);
        assertEquals("GOOGLE", accounts.data.getAccounts().get(0).getBindType());
        Got<WAResult> unbind = new Got<>();
        WAUserProxy.unBindAccount("GOOGLE", null, unbind);
        assertEquals("success", unbind.outcome);
        // The second unbind of the same platform errors, and no platform account remains bound.
        WAUserProxy.unBindAccount("GOOGLE", null, unbind);
        assertEquals("error", unbind.outcome);
        assertFalse(WAUserProxy.isBoundPlatformAccount());
    }

    @Test
    public void switchAccountLogsInAgainAndHidesFloatingButton() {
        Got<WALoginResult> got = new Got<>();
        // A successful switch hides the floating button.
        WAUserProxy.switchAccount(activity, "WINGA", got);
        assertEquals("success", got.outcome);
        assertFalse(user.isFloatingButtonShown());
        // QIHU360 and QQ both give -102.
        WAUserProxy.switchAccount(activity, "QIHU360", got);
        assertEquals(-102, got.code);
        WAUserProxy.switchAccount(activity, "QQ", got);
        assertEquals(-102, got.code);
        // Once the activity is finishing, the switch fails with -203 even for WINGA.
        activity.finish();
        WAUserProxy.switchAccount(activity, "WINGA", got);
        assertEquals(-203, got.code);
    }

    @Test
    public void createNewAccountHidesFloatingButton() {
        String old = login();
        Got<WALoginResult> got = new Got<>();
        // The new account gets a user id different from the previous one, and the floating button
        // is hidden.
        WAUserProxy.createNewAccount(got);
        assertEquals("success", got.outcome);
        assertNotEquals(old, got.data.getUserId());
        assertFalse(user.isFloatingButtonShown());
    }

    @Test
    public void accountManagerV2GetsV2Results() {
        final WABindResultV2[] changed = new WABindResultV2[1];
        // The account manager calls onBoundAccountChanged with a FACEBOOK binding before it
        // returns, so changed[0] is already set at the assertion.
        WAUserProxy.openAccountManagerV2(activity, new WAAccountCallbackV2() {
            public void onLoginAccountChanged(WALoginResultV2 result) {
            }

            public void onBoundAccountChanged(boolean isBound, WABindResultV2 result) {
                changed[0] = result;
            }

            public void onRealNameAuthChanged(WAResult<WACertificationInfo> result) {
            }
        });
        assertEquals("FACEBOOK", changed[0].getBindType());
        // A V2 login result built from null gives a null user id.
        assertNull(new WALoginResultV2(null).getUserId());
    }

    @Test
    public void accountQueriesAndListenersByPlatform() {
        String userId = login();
        Got<WAUser> info = new Got<>();
        // APPSELF returns the logged-in user, while QQ gives 400.
        WAUserProxy.getAccountInfo(activity, "APPSELF", info);
        assertEquals(userId, info.data.getUserId());
        WAUserProxy.getAccountInfo(activity, "QQ", info);
        assertEquals(400, info.code);
        Got<Integer> state = new Got<>();
        WAUserProxy.queryLoginUserAuthenticateState(activity, "WINGA", state);
        // The WINGA user is expected to have authenticate state 1.
        assertEquals(Integer.valueOf(1), state.data);
        Got<WACertificationInfo> cert = new Got<>();
        WAUserProxy.queryUserCertificationInfo(activity, "WINGA", cert);
        assertEquals(userId, cert.data.getUserId());
        WAUserProxy.queryUserCertificationInfo(activity, "QQ", cert);
        assertEquals(400, cert.code);

        Got<WALoginResult> change = new Got<>();
        Got<WAResult> invalid = new Got<>();
        // Both listeners are stored on the WINGA stub, and the boolean picks between them: false
        // for account change, true for session invalid.
        WAUserProxy.setSuspendWindowChangeAccountListener(activity, "WINGA", change);
        WAUserProxy.setSessionInvalidListener("WINGA", invalid);
        assertSame(change, user.getListener(false));
        assertSame(invalid, user.getListener(true));
        WAUserProxy.setSessionInvalidListener("QQ", invalid);
        assertEquals(400, invalid.code);

        // The role data map reaches the stub unchanged, and the entry intent is kept as the same
        // instance.
        WAUserProxy.submitRoleData("WINGA", activity, Collections.<String, Object>singletonMap("roleLevel", 3));
        assertEquals(3, user.getRoleData().get("roleLevel"));
        Intent intent = new Intent("launch");
        WAUserProxy.entryLoginInit(activity, intent);
        assertSame(intent, user.getEntryIntent());
    }

    @Test
    public void userCentreNotice() {
        String userId = login();
        assertTrue(WAUserProxy.isOpenUserCenter());
        Got<WAShortUrlResult> notice = new Got<>();
        WAUserProxy.getUserCenterNotice(activity, notice);
        // The notice url ends with the logged-in user id.
        assertTrue(notice.data.getUrl().endsWith(userId));
        Got<WAShortUrlResult> ui = new Got<>();
        WAUserProxy.showUserCenterNoticeUI(activity, ui);
        assertEquals("success", ui.outcome);
    }

    @Test
    public void reviewNeedsTheGoogleModule() {
        login();
        Got<Boolean> review = new Got<>();
        // Review opens while the GOOGLE platform still has its CORE component.
        WAUserProxy.openReview(activity, review);
        assertEquals(Boolean.TRUE, review.data);
        assertTrue(WAUserProxy.isOpenGameReview());
        final String[] answer = new String[1];
        WAGameReviewCallback callback = new WAGameReviewCallback() {
            public void onSuccess(int code, String message) {
                answer[0] = "success " + code;
            }

            public void onError(int code, String message) {
                answer[0] = "error " + code;
            }
        };
        // The success callback receives code 200.
        WAUserProxy.openGameReview(activity, callback);
        assertEquals("success 200", answer[0]);

        // Removing CORE from the GOOGLE component map turns the availability check false, and both
        // open calls then report 400.
        WASdkProperties.getInstance().getCompoentsByPlatform("GOOGLE").remove("CORE");
        assertFalse(WAUserProxy.isOpenGameReview());
        WAUserProxy.openGameReview(activity, callback);
        assertEquals("error 400", answer[0]);
        WAUserProxy.openReview(activity, review);
        assertEquals(400, review.code);
    }

    @Test
    public void deleteAccountRequests() {
        String userId = login();
        assertTrue(WAUserProxy.isOpenDeleteAccount());
        Got<WAResult> ui = new Got<>();
        // The UI delete request, the direct request and the cancel all echo the logged-in user id.
        WAUserProxy.requestDeleteAccountUI(activity, ui);
        assertEquals(userId, ui.data.getData());
        Got<WADeleteResult> request = new Got<>();
        WAUserProxy.requestDeleteAccount(request);
        assertEquals(userId, request.data.getUserId());
        Got<WAResult> cancel = new Got<>();
        WAUserProxy.cancelRequestDeleteAccount(userId, cancel);
        assertEquals(userId, cancel.data.getData());
    }

    @Test
    public void customerCenterIdentityPassAndChannel() {
        String userId = login();
        Got<WAResult> center = new Got<>();
        // With a null extra the customer center still opens and returns the user id.
        WAUserProxy.showCustomerCenter(activity, null, center);
        assertEquals(userId, center.data.getData());
        assertTrue(WAUserProxy.canCheckIdentity());
        assertEquals(userId, WAUserProxy.getPlatformAccountInfo().getUserId());
        Got<Void> guide = new Got<>();
        WAUserProxy.showPassUserGuide(activity, guide);
        assertEquals("success", guide.outcome);
        Got<WAPassPlatformInfo> pass = new Got<>();
        // The pass info belongs to the logged-in user, and the current channel is an empty string.
        WAUserProxy.getPassInfo(pass);
        assertEquals(userId, pass.data.getUserId());
        assertEquals("", WAUserProxy.getCurrChannel());
        // WAUserProxy.setLoginFlowType writes through to the properties.
        WAUserProxy.setLoginFlowType(2);
        assertEquals(2, WASdkProperties.getInstance().getLoginFlowType());
    }
}
