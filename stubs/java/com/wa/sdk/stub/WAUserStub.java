/*
 * Stand-in for the account and sign-in service's user module ("WINGA" "USR"), which this
 * repository does not hold. It answers from the arguments it gets and keeps what it is told.
 */
package com.wa.sdk.stub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wa.sdk.common.WASharedPrefHelper;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.user.WAIUser;
import com.wa.sdk.user.WAUserObserver;
import com.wa.sdk.user.model.WAAccountCallback;
import com.wa.sdk.user.model.WAAccountCallbackV2;
import com.wa.sdk.user.model.WAAccountResult;
import com.wa.sdk.user.model.WABindCallback;
import com.wa.sdk.user.model.WABindResult;
import com.wa.sdk.user.model.WACertificationInfo;
import com.wa.sdk.user.model.WADeleteResult;
import com.wa.sdk.user.model.WAGameReviewCallback;
import com.wa.sdk.user.model.WALoginResult;
import com.wa.sdk.user.model.WAPassPlatformInfo;
import com.wa.sdk.user.model.WAPlatformAccountInfo;
import com.wa.sdk.user.model.WAShortUrlResult;
import com.wa.sdk.user.model.WAUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WAUserStub implements WAIUser {

    private final List<WABindResult> mBoundAccounts = new ArrayList<>();
    private final Map<String, Object> mRoleData = new HashMap<>();
    private String mPlatform = "WINGA";
    private boolean mFloatingButtonShown = true;
    private Intent mEntryIntent;
    private WACallback<WALoginResult> mChangeAccountListener;
    private WACallback<WAResult> mSessionInvalidListener;

    /** Keeps what WASdkProperties tells it. */
    public static class Observer implements WAUserObserver {
        public String gameUserId;
        public int firstEnterCount;

        @Override
        public void notifyUpdateGameUserId(String gameUserId) {
            this.gameUserId = gameUserId;
        }

        @Override
        public void notifyFirstEnterGame() {
            firstEnterCount++;
        }
    }

    private final Observer mObserver = new Observer();

    private static <T> void ok(WACallback<T> callback, T data) {
        if (callback != null) {
            callback.onSuccess(200, "", data);
        }
    }

    /**
     * The user id is made from the login's extData (or "guest" without one). A login on a
     * finishing activity is cancelled, as the user left it.
     */
    @Override
    public void login(Activity activity, boolean autoLogin, WACallback<WALoginResult> callback, String extData) {
        if (activity != null && activity.isFinishing()) {
            if (callback != null) {
                callback.onCancel();
            }
            return;
        }
        String seed = extData == null || extData.isEmpty() ? "guest" : extData;
        String userId = "u" + Integer.toHexString(seed.hashCode());
        if (extData != null && extData.startsWith("{\"platform\":\"")) {
            mPlatform = extData.substring(13, extData.indexOf('"', 13));
        }
        WASdkProperties.getInstance().setUserId(userId);
        saveLoginToken("token_" + userId);
        mFloatingButtonShown = true;
        ok(callback, new WALoginResult(mPlatform, userId, "token_" + userId));
    }

    @Override
    public void loginUI(Activity activity, boolean autoLogin, WACallback<WALoginResult> callback) {
        login(activity, autoLogin, callback, null);
    }

    @Override
    public void clearLoginCache() {
        saveLoginToken("");
    }

    /** The token that WASdkProperties.isLogin reads. */
    private static void saveLoginToken(String token) {
        Context context = WASdkProperties.getInstance().getApplicationContext();
        WASharedPrefHelper.newInstance(context, "wa_sdk_login_config").saveString("wa_sdk_login_wa_token", token);
    }

    @Override
    public void logout() {
        WASdkProperties.getInstance().logout();
    }

    @Override
    public void logout(Activity activity) {
        logout();
    }

    @Override
    public void bindingAccount(Activity activity, String bindType, String extData, WABindCallback callback) {
        WABindResult result = new WABindResult(bindType, WASdkProperties.getInstance().getUserId());
        mBoundAccounts.add(result);
        ok(callback, result);
    }

    @Override
    public void queryBoundAccount(boolean cache, WACallback<WAAccountResult> callback) {
        ok(callback, new WAAccountResult(new ArrayList<>(mBoundAccounts)));
    }

    @Override
    public void unBindAccount(String bindType, String extData, WACallback<WAResult> callback) {
        for (WABindResult account : mBoundAccounts) {
            if (account.getBindType().equals(bindType)) {
                mBoundAccounts.remove(account);
                ok(callback, new WAResult<>(200, "unbound", bindType));
                return;
            }
        }
        if (callback != null) {
            callback.onError(400, "Not bound: " + bindType, null, null);
        }
    }

    @Override
    public void switchAccount(Activity activity, WACallback<WALoginResult> callback) {
        login(activity, false, callback, "switch");
    }

    @Override
    public void hideFloatingButton() {
        mFloatingButtonShown = false;
    }

    public boolean isFloatingButtonShown() {
        return mFloatingButtonShown;
    }

    @Override
    public void createNewAccount(WACallback<WALoginResult> callback) {
        login(null, false, callback, "new" + System.nanoTime());
    }

    /**
     * The stand-in manager binds a "FACEBOOK" account at once and reports it.
     */
    @Override
    public void openAccountManager(Activity activity, WAAccountCallback callback) {
        WABindResult result = new WABindResult("FACEBOOK", WASdkProperties.getInstance().getUserId());
        mBoundAccounts.add(result);
        callback.onBoundAccountChanged(true, result);
    }

    @Override
    public boolean isBoundPlatformAccount() {
        return !mBoundAccounts.isEmpty();
    }

    @Override
    public void getAccountInfo(Activity activity, WACallback<WAUser> callback) {
        ok(callback, new WAUser(mPlatform, WASdkProperties.getInstance().getUserId()));
    }

    @Override
    public void queryLoginUserAuthenticateState(Activity activity, WACallback<Integer> callback) {
        ok(callback, WASdkProperties.getInstance().isLogin() ? 1 : 0);
    }

    @Override
    public void setSuspendWindowChangeAccountListener(Activity activity, WACallback<WALoginResult> callback) {
        mChangeAccountListener = callback;
    }

    @Override
    public void setSessionInvalidListener(WACallback<WAResult> callback) {
        mSessionInvalidListener = callback;
    }

    public WACallback<?> getListener(boolean sessionInvalid) {
        return sessionInvalid ? mSessionInvalidListener : mChangeAccountListener;
    }

    @Override
    public void submitRoleData(Activity activity, Map<String, Object> dataMap) {
        mRoleData.putAll(dataMap);
    }

    public Map<String, Object> getRoleData() {
        return mRoleData;
    }

    @Override
    public void entryLoginInit(Context context, Intent intent) {
        mEntryIntent = intent;
    }

    public Intent getEntryIntent() {
        return mEntryIntent;
    }

    @Override
    public boolean isOpenUserCenter() {
        return WASdkProperties.getInstance().isLogin();
    }

    @Override
    public void getUserCenterNoticeData(Activity activity, WACallback<WAShortUrlResult> callback) {
        ok(callback, new WAShortUrlResult("notice?userId=" + WASdkProperties.getInstance().getUserId()));
    }

    @Override
    public void showUserCenterNoticeUI(Activity activity, WACallback<WAShortUrlResult> callback) {
        getUserCenterNoticeData(activity, callback);
    }

    @Override
    public void queryUserCertificationInfo(Activity activity, WACallback<WACertificationInfo> callback) {
        ok(callback, new WACertificationInfo(WASdkProperties.getInstance().getUserId(), WASdkProperties.getInstance().isLogin()));
    }

    @Override
    public boolean isOpenGameReview() {
        return WASdkProperties.getInstance().isLogin();
    }

    @Override
    public void openGameReview(Activity activity, WAGameReviewCallback callback) {
        if (callback != null) {
            callback.onSuccess(200, "review of " + WASdkProperties.getInstance().getUserId());
        }
    }

    @Override
    public boolean isOpenDeleteAccount() {
        return WASdkProperties.getInstance().isLogin();
    }

    @Override
    public void requestDeleteAccountUI(Activity activity, WACallback<WAResult> callback) {
        ok(callback, new WAResult<>(200, "delete requested", WASdkProperties.getInstance().getUserId()));
    }

    @Override
    public void requestDeleteAccount(WACallback<WADeleteResult> callback) {
        ok(callback, new WADeleteResult(WASdkProperties.getInstance().getUserId()));
    }

    @Override
    public void cancelRequestDeleteAccount(String uid, WACallback<WAResult> callback) {
        ok(callback, new WAResult<>(200, "delete cancelled", uid));
    }

    /**
     * The stand-in help centre reports the current user at once.
     */
    @Override
    public void showCustomerCenter(Activity activity, WAAccountCallbackV2 callback1, WACallback<WAResult> callback2, String extData) {
        ok(callback2, new WAResult<>(200, "customer center", WASdkProperties.getInstance().getUserId()));
    }

    @Override
    public boolean canCheckIdentity() {
        return WASdkProperties.getInstance().isLogin();
    }

    @Override
    public WAPlatformAccountInfo getPlatformAccountInfo() {
        return new WAPlatformAccountInfo(mPlatform, WASdkProperties.getInstance().getUserId());
    }

    @Override
    public void showPassUserGuide(Activity activity, WACallback<Void> callback) {
        ok(callback, null);
    }

    @Override
    public void getPassInfo(WACallback<WAPassPlatformInfo> callback) {
        ok(callback, new WAPassPlatformInfo(WASdkProperties.getInstance().getUserId()));
    }

    @Override
    public WAUserObserver getUserObserver() {
        return mObserver;
    }
}
