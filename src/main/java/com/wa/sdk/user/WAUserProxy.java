/*
 * Static entry points that route account operations to user components, looked up on every call
 * through WAComponentFactory by a platform id and the module "USR". Many calls go to the component
 * registered as "WINGA", and others go to a platform id the caller passes. When the factory gives
 * null, each method logs and, in many cases, reports an error through the callback instead of
 * forwarding. Logout and entry-intent dispatch fan out to every USR component listed in
 * WASdkProperties. The V2 login methods and the V2 account manager reuse the older paths by
 * wrapping callbacks that convert results into V2 types, and the only shared state is a timestamp
 * that throttles repeated login UI calls.
 */
package com.wa.sdk.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WACallbackWrapper;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.common.utils.StringUtil;
import com.wa.sdk.common.utils.WACPHelper;
import com.wa.sdk.common.utils.WAUtil;
import com.wa.sdk.core.WAComponent;
import com.wa.sdk.core.WAComponentFactory;
import com.wa.sdk.core.WAICore;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.user.model.WAAccountCallback;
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
import com.wa.sdk.user.model.WAPlatformAccountInfo;
import com.wa.sdk.user.model.WAShortUrlResult;
import com.wa.sdk.user.model.WAUser;

import java.util.Map;
import java.util.Set;

public final class WAUserProxy {


    /**
     * Time in milliseconds of the last login UI call that was let through. It starts at 0, so the
     * first call is never throttled, and only isLimitLoginCall reads and writes it.
     */
    private static long LastTimeLoginUI;

    /**
     * Picks the channel id from the registered USR components, and an empty registry returns "" at
     * once without looking at the manifest. Otherwise the first key, in the map's iteration order,
     * that is not one of the three fixed ids tested below wins. The manifest meta-data is
     * consulted only when every key is one of those three. For example, keys {WINGA, X} return
     * "X", while keys {WINGA} fall through to the meta-data value, or to "" when that is empty.
     */
    public static String getCurrChannel() {
        Map<String, WAComponent> usrCompoents = WASdkProperties.getInstance().getComponentsByModule("USR");
        if (usrCompoents.isEmpty()) {
            return "";
        }

        Set<String> platforms = usrCompoents.keySet();
        for (String platform : platforms) {
            if (!platform.equals("WINGA") &&
                    !platform.equals("WECHAT") &&
                    !platform.equals("QQ")) {
                return platform;
            }
        }

        // Fallback read from the application's manifest meta-data; an empty or missing value leads
        // to the final empty string.
        String channel = WAUtil.getMataDataFromManifest(WASdkProperties.getInstance().getApplicationContext(), "com.wa.sdk.CHANNEL_CONFIG_MARK");
        if (!StringUtil.isEmpty(channel)) {
            return channel;
        }
        return "";
    }

    /**
     * 设置登录流程选项
     *
     *@param loginFlow 登录流程选项
     */
    public static void setLoginFlowType(int loginFlow) {
        // Stored on the WASdkProperties singleton; the value is not checked here.
        WASdkProperties.getInstance().setLoginFlowType(loginFlow);
    }

    /**
     * 根据渠道ID和扩展数据，调用登录接口
     *
     * @param activity Activity
     * @param platform 登录的渠道id
     * @param callback 登录的回调
     * @param extData  扩展信息
     */
    @Deprecated
    public static void login(Activity activity, String platform, WACallback<WALoginResult> callback, String extData) {
        // The component is resolved from the caller's platform id, so that id must match a
        // registered USR component. When none is found the callback gets error -102 and nothing
        // else happens.
        WAIUser waIUser = (WAIUser) WAComponentFactory.createComponent(platform, "USR");
        if (waIUser == null) {
            if (callback != null)
                callback.onError(-102, "Login api not supported for " + platform + " platform : load api failed", null, null);
            return;
        }
        // Ids starting with YSDK, and ids WASdkProperties marks as multi-platform modules, get
        // extData wrapped together with the platform id by WAUtil.extraWrapper. Other platforms
        // receive extData unchanged, including null.
        if (platform.startsWith("YSDK") || WASdkProperties.getInstance().isMultiPlatformModule(platform)) {
            extData = WAUtil.extraWrapper(platform, extData);
        }
        // This path always passes false as the second argument to the component's login.
        waIUser.login(activity, false, callback, extData);
    }

    /**
     * 根据渠道ID和扩展数据，调用登录接口
     *
     * @param activity Activity
     * @param platform 登录的渠道id
     * @param callback 登录的回调
     * @param extData  扩展信息
     */
    public static void loginV2(Activity activity, String platform, final WACallback<WALoginResultV2> callback, String extData) {
        // Same flow as login, with only the callback adapted, so V2 callers see a WALoginResultV2
        // built from each WALoginResult on both success and error.
        login(activity, platform, getLoginResultCallbackToV2(callback), extData);

    }

    /**
     * 调用WA平台登录框
     *
     * @param activity
     * @param callback
     */
    @Deprecated
    public static void loginUI(Activity activity, boolean autoLogin, WACallback<WALoginResult> callback) {

        // The throttle check runs first and records the time of an allowed call, so the 1.5 second
        // window starts even if the component lookup below then fails. A throttled call reaches
        // the caller as onCancel, not as an error.
        if (isLimitLoginCall()) {
            if (callback != null) {
                callback.onCancel();
            }
            return;
        }

        // The login UI always comes from the WINGA component, whatever the current channel is; a
        // missing component yields error -102.
        WAIUser waIUser = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (waIUser == null) {
            if (callback != null)
                callback.onError(-102, "Login api not supported ui login : load api failed", null, null);
            return;
        }

        // A false autoLogin only triggers a debug tip through WACPHelper; the call still goes
        // ahead with false.
        if (!autoLogin) {
            WACPHelper.tipsDebug("loginUI 方法 enableCache 当前为: " + autoLogin + " , 建议设为 true");
        }

        waIUser.loginUI(activity, autoLogin, callback);
    }

    /**
     * 调用WA平台登录框
     *
     * @param activity
     * @param callback
     */
    public static void loginUIV2(Activity activity, boolean autoLogin, final WACallback<WALoginResultV2> callback) {
        // Inherits loginUI's throttle and lookup; a throttled call reaches the V2 callback as
        // onCancel through the adapter.
        loginUI(activity, autoLogin, getLoginResultCallbackToV2(callback));
    }

    /**
     * 清空WA平台登录缓存
     */
    public static void clearLoginCache() {

        // Only the WINGA component's cache is cleared; if that component is not available the call
        // does nothing and logs nothing.
        WAIUser waIUser = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (waIUser == null) {
            return;
        }
        waIUser.clearLoginCache();
    }



    /**
     * 退出登录
     */
    public static void logout() {
        LogUtil.i("WA_INTERFACE_5.2.0", "退出登录");

        // Every component registered under USR is asked to log out, each one rebuilt through the
        // factory from its own platform and module. Components the factory cannot build are
        // skipped without notice, and an empty registry makes this a no-op.
        Map<String, WAComponent> usrCompoents = WASdkProperties.getInstance().getComponentsByModule("USR");
        for (WAComponent component : usrCompoents.values()) {
            WAIUser waIUser = (WAIUser) WAComponentFactory.createComponent(component.getPlaf(), component.getModule());
            if (waIUser != null) {
                waIUser.logout();
            }
        }
    }

    /**
     * 退出登录(国内版，需传activity参数)
     */
    public static void logout(Activity activity) {
        // The debug tip appears on every call of this overload. After it, the method does the same
        // fan-out as logout() but hands the activity to each component.
        WACPHelper.tipsDebug("logout 调用错误，国外建议使用无参方法 WAUserProxy.logout()");
        LogUtil.i("WA_INTERFACE_5.2.0", "退出登录-CN");

        Map<String, WAComponent> usrCompoents = WASdkProperties.getInstance().getComponentsByModule("USR");
        for (WAComponent component : usrCompoents.values()) {
            WAIUser waIUser = (WAIUser) WAComponentFactory.createComponent(component.getPlaf(), component.getModule());
            if (waIUser != null) {
                waIUser.logout(activity);
            }
        }
    }

    /**
     * WA平台账号绑定信息
     *
     * @param activity
     * @param bindType
     * @param extData
     * @param callback
     */
    public static void bindingAccount(Activity activity, String bindType, String extData, WABindCallback callback) {
        WAIUser waIUser = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (waIUser == null) {
            if (callback != null)
                LogUtil.e("WA_INTERFACE_5.2.0", "WAUserProxy--WA account manager not supported");
            return;
        }
        // Forwarded to the WINGA component as is; this method adds no checks on bindType or
        // extData.
        waIUser.bindingAccount(activity, bindType, extData, callback);
    }

    /**
     * 获取WA平台账号绑定信息
     *
     * @param callback
     */
    public static void queryBoundAccount(WACallback<WAAccountResult> callback) {
        WAIUser waIUser = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (waIUser == null) {
            if (callback != null)
                LogUtil.e("WA_INTERFACE_5.2.0", "WAUserProxy--WA account manager not supported");
            return;
        }
        // From this entry point the component's first argument is always true.
        waIUser.queryBoundAccount(true, callback);
    }

    /**
     * 解除WA平台账号绑定信息
     *
     * @param bindType
     * @param extData
     * @param callback
     */
    public static void unBindAccount(String bindType, String extData, WACallback<WAResult> callback) {
        WAIUser waIUser = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (waIUser == null) {
            if (callback != null)
                LogUtil.e("WA_INTERFACE_5.2.0", "WAUserProxy--WA account manager not supported");
            return;
        }
        waIUser.unBindAccount(bindType, extData, callback);
    }

    /**
     * 切换账号
     *
     * @Param loginPlatform 登录平台id
     */
    public static void switchAccount(final Activity activity, final String loginPlatform, final WACallback<WALoginResult> callback) {
        // Platform id QIHU360 has its own switch path on its component. Every other id is handled
        // as a fresh login through login() with null extData.
        if ("QIHU360".equals(loginPlatform)) {
            WAIUser userComponent = (WAIUser) WAComponentFactory.createComponent(loginPlatform, "USR");
            if (userComponent == null) {
                LogUtil.e("WA_INTERFACE_5.2.0", "Login platform " + loginPlatform + " not supported!");
                if (callback != null) {
                    callback.onError(-102, "Login platform " + loginPlatform + " not supported!", null, null);
                }
                return;
            }
            // On this path the result goes straight to the caller's callback, without the
            // floating-button step or the cancel mapping used in the other branch.
            userComponent.switchAccount(activity, callback);

        } else {
            // login() may still wrap the null extData for YSDK or multi-platform ids, as shown
            // there.
            login(activity, loginPlatform, new WACallback<WALoginResult>() {
                @Override
                public void onSuccess(int code, String msg, WALoginResult result) {
                    LogUtil.d("WA_INTERFACE_5.2.0", "switch account success: " + result);
                    // After a successful switch the WINGA component's floating button is hidden
                    // before the caller hears of the success; a missing WINGA component only skips
                    // the hiding.
                    WAIUser usrCenter = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
                    if (usrCenter != null) {
                        usrCenter.hideFloatingButton();
                    }

                    if (callback != null) {
                        callback.onSuccess(code, msg, result);
                    }
                }

                @Override
                public void onCancel() {
                    if (callback != null) {
                        // A cancelled login becomes error -203, so callers of this path never
                        // receive onCancel.
                        callback.onError(-203, "Login failed!", null, null);
                    }
                }

                @Override
                public void onError(int code, String msg, WALoginResult result, Throwable e) {
                    if (callback != null) {
                        callback.onError(code, msg, result, e);
                    }
                }
            }, null);
        }
    }

    /*
     * 新建账号，成功后隐藏悬浮按钮
     * */
    public static void createNewAccount(final WACallback<WALoginResult> callback) {
        // Only the WINGA component can create accounts here; when it is missing, the callback is
        // never called.
        final WAIUser waIUser = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (waIUser == null) {
            if (callback != null)
                LogUtil.e("WA_INTERFACE_5.2.0", "WAUserProxy--WA account manager not supported");
            return;
        }
        // The wrapper handles cancel and error through its own methods. Only onSuccess is
        // overridden: it hides the floating button first, then hands the same code, message and
        // data to the wrapper's onSuccess.
        waIUser.createNewAccount(new WACallbackWrapper<WALoginResult>(callback) {
            @Override
            public void onSuccess(int code, String msg, WALoginResult data) {
                LogUtil.d("WA_INTERFACE_5.2.0", "create account success: " + data);
                // The component is looked up again inside the callback rather than reusing the
                // outer reference.
                WAIUser userCenterComponent = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
                if (userCenterComponent != null) {
                    userCenterComponent.hideFloatingButton();
                }

                super.onSuccess(code, msg, data);
            }
        });
    }

    /**
     * 打开账号管理
     *
     * @param activity
     * @param callback
     */
    @Deprecated
    public static void openAccountManager(Activity activity, WAAccountCallback callback) {
        WAIUser waIUser = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");

        // With no WINGA component the call ends after the check and the callback is not invoked.
        if (waIUser == null) {
            if (callback != null)
                LogUtil.e("WA_INTERFACE_5.2.0", "WAUserProxy--WA account manager not supported");
            return;
        }

        waIUser.openAccountManager(activity, callback);
    }

    /**
     * 打开账号管理
     *
     * @param activity
     * @param callback
     */
    public static void openAccountManagerV2(Activity activity, final WAAccountCallbackV2 callback) {
        // Adapts the V2 callback onto the older one: login and binding results are rewrapped as
        // WALoginResultV2 and WABindResultV2 on each event, and real-name results pass through
        // unchanged. A null V2 callback is allowed, since every event checks for it.
        openAccountManager(activity, new WAAccountCallback() {
            @Override
            public void onLoginAccountChanged(WALoginResult result) {
                if (callback != null) {
                    callback.onLoginAccountChanged(new WALoginResultV2(result));
                }
            }

            @Override
            public void onBoundAccountChanged(boolean isBound, WABindResult result) {
                if (callback != null) {
                    callback.onBoundAccountChanged(isBound, new WABindResultV2(result));
                }
            }

            @Override
            public void onRealNameAuthChanged(WAResult<WACertificationInfo> result) {
                if (callback != null) {
                    callback.onRealNameAuthChanged(result);
                }
            }
        });
    }

    /**
     * 用户是否已绑定第三方平台账号
     *
     * @return
     */
    public static boolean isBoundPlatformAccount() {
        // Returns false both when the WINGA component is missing and when it reports no bound
        // account, so callers cannot tell the two cases apart.
        WAIUser waIUser = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");

        if (waIUser == null) {
            return false;
        }

        return waIUser.isBoundPlatformAccount();
    }

    /**
     * 获取账户信息
     *
     * @param activity activity
     * @param platform 平台id
     * @param callback 获取账户信息回调
     */
    public static void getAccountInfo(Activity activity, String platform, WACallback<WAUser> callback) {
        // Unlike login, a missing platform component here is reported as error 400 and also
        // logged, whether or not a callback is given.
        WAIUser waIUser = (WAIUser) WAComponentFactory.createComponent(platform, "USR");
        if (waIUser == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"" + platform + "\" not supported!", null, null);
            }
            LogUtil.e("WA_INTERFACE_5.2.0", "Get account info failed: Platform \"" + platform + "\" not found");
            return;
        }
        waIUser.getAccountInfo(activity, callback);
    }

    /**
     * 查询当前登录用户实名认证状态
     *
     * @param activity activity
     * @param platform 目标平台Id
     * @param callback 查询结果返回
     */
    public static void queryLoginUserAuthenticateState(Activity activity, String platform, WACallback<Integer> callback) {
        // Same lookup by a caller-given platform id as getAccountInfo, with the same error 400 on
        // an unknown id.
        WAIUser waIUser = (WAIUser) WAComponentFactory.createComponent(platform, "USR");
        if (waIUser == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"" + platform + "\" not supported!", null, null);
            }
            LogUtil.e("WA_INTERFACE_5.2.0", "Query loginUser authenticate state failed: Platform \"" + platform + "\" not found");
            return;
        }
        waIUser.queryLoginUserAuthenticateState(activity, callback);
    }

    /**
     * 设置悬浮窗切换账号监听
     *
     * @param activity activity
     * @param platform 目标平台Id
     * @param callback 切换账号结果回调
     */
    public static void setSuspendWindowChangeAccountListener(Activity activity, String platform, WACallback<WALoginResult> callback) {
        // Registration goes only to the component of the named platform; other USR components do
        // not receive this callback.
        WAIUser waIUser = (WAIUser) WAComponentFactory.createComponent(platform, "USR");
        if (waIUser == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"" + platform + "\" not supported!", null, null);
            }
            LogUtil.e("WA_INTERFACE_5.2.0", "Set suspend window change account listener failed: Platform \"" + platform + "\" not found");
            return;
        }
        waIUser.setSuspendWindowChangeAccountListener(activity, callback);
    }

    /**
     * 设置会话过期回调
     *
     * @param platform 目标平台Id
     * @param callback 会话失效时回调
     */
    public static void setSessionInvalidListener(String platform, WACallback<WAResult> callback) {
        // An unknown platform id produces error 400 at once, and no listener is registered
        // anywhere in that case.
        WAIUser waIUser = (WAIUser) WAComponentFactory.createComponent(platform, "USR");
        if (waIUser == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"" + platform + "\" not supported!", null, null);
            }
            LogUtil.e("WA_INTERFACE_5.2.0", "Set session invalid listener failed: Platform \"" + platform + "\" not found");
            return;
        }
        waIUser.setSessionInvalidListener(callback);
    }

    /**
     * 根据平台提交角色相关信息
     *
     * @param platform 目标平台Id
     * @param activity activity
     * @param dataMap  数据name，数据值
     */
    public static void submitRoleData(String platform, Activity activity, Map<String, Object> dataMap) {
        // Role data has no callback, so an unknown platform id shows up only in the log.
        WAIUser waIUser = (WAIUser) WAComponentFactory.createComponent(platform, "USR");
        if (waIUser == null) {
            LogUtil.e("WA_INTERFACE_5.2.0", "Submit role data failed: Platform \"" + platform + "\" not found");
            return;
        }
        waIUser.submitRoleData(activity, dataMap);
    }

    /**
     * 分发启动参数到各登录渠道
     *
     * @param context context
     * @param intent  intent
     */
    public static void entryLoginInit(Context context, Intent intent) {
        // Dispatches the same context and intent to each registered USR component, in the
        // registry's iteration order; nulls from the factory are skipped.
        Map<String, WAComponent> usrCompoents = WASdkProperties.getInstance().getComponentsByModule("USR");
        for (WAComponent component : usrCompoents.values()) {
            WAIUser waIUser = (WAIUser) WAComponentFactory.createComponent(component.getPlaf(), component.getModule());
            if (waIUser != null) {
                waIUser.entryLoginInit(context, intent);
            }
        }
    }

    /**
     * 用户中心是否开通
     *
     * @return
     */
    public static boolean isOpenUserCenter() {
        // A missing WINGA component reads as false, the same answer as a component reporting the
        // user center closed.
        WAIUser userComponent = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (userComponent == null) {
            LogUtil.e("WA_INTERFACE_5.2.0", "WAUserProxy-- WA isOpenUserCenter not supported");
            return false;
        }
        return userComponent.isOpenUserCenter();
    }

    /**
     * 获取用户中心公告信息
     *
     * @param activity
     * @param callback
     */
    public static void getUserCenterNotice(Activity activity, WACallback<WAShortUrlResult> callback) {
        // The component is asked for the notice data through getUserCenterNoticeData; the callback
        // gets error 400 when the WINGA component is missing.
        WAIUser userComponent = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (userComponent == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"WAConstants.CHANNEL_WA\" not supported!", null, null);
            }
            LogUtil.e("WA_INTERFACE_5.2.0", "WAUserProxy--WA get user center Notice not supported");
            return;
        }
        userComponent.getUserCenterNoticeData(activity, callback);
    }

    /**
     * 显示用户中心公告信息
     *
     * @param activity
     * @param callback
     */
    public static void showUserCenterNoticeUI(Activity activity, WACallback<WAShortUrlResult> callback) {
        // Mirrors getUserCenterNotice, but asks the component to show the notice UI itself.
        WAIUser userComponent = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (userComponent == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"WAConstants.CHANNEL_WA\" not supported!", null, null);
            }
            LogUtil.e("WA_INTERFACE_5.2.0", "WAUserProxy--WA show user center ui not supported");
            return;
        }
        userComponent.showUserCenterNoticeUI(activity, callback);
    }

    /**
     * 查询当前登录用户实名认证信息
     *
     * @param activity
     * @param callback
     */
    public static void queryUserCertificationInfo(Activity activity, String platform, WACallback<WACertificationInfo> callback) {
        // Uses the caller-given platform id, like queryLoginUserAuthenticateState, and gives error
        // 400 for an unknown id.
        WAIUser waIUser = (WAIUser) WAComponentFactory.createComponent(platform, "USR");
        if (waIUser == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"" + platform + "\" not supported!", null, null);
            }
            LogUtil.e("WA_INTERFACE_5.2.0", "Query loginUser authenticate state failed: Platform \"" + platform + "\" not found");
            return;
        }
        waIUser.queryUserCertificationInfo(activity, callback);

    }

    /**
     * 打开WA用户中心
     *
     * @param activity
     * @param callback
     */
    public static void openAccountCenter(Activity activity, WAAccountCallback callback) {
        WAIUser waIUser = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");

        if (waIUser == null) {
            LogUtil.e("WA_INTERFACE_5.2.0", "WAUserProxy--WA AccountCenter not supported");
            return;
        }
    }

    /**
     * 打开实名认证界面
     *
     * @param activity
     * @param callback
     */
    public static void openRealNameAuthManager(Activity activity, WACallback<WACertificationInfo> callback) {
        WAIUser waIUser = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");

        if (waIUser == null) {
            LogUtil.e("WA_INTERFACE_5.2.0", "WAUserProxy--WA RealNameAuth not supported");
            return;
        }
    }

    /**
     * 判断是否可以打开实名认证界面
     *
     * @param activity
     * @return
     */
    public static boolean canOpenRealNameAuth(Activity activity) {
        WAIUser waIUser = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");

        if (waIUser == null) {
            LogUtil.e("WA_INTERFACE_5.2.0", "WAUserProxy--WA RealNameAuth not supported");
        }
        return false;
    }

    /**
     * 打开账号切换界面
     *
     * @param activity
     * @param callback
     */
    public static void openAccountSwitchManager(Activity activity, WACallback<WALoginResult> callback) {
        WAIUser waIUser = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");

        if (waIUser == null) {
            LogUtil.e("WA_INTERFACE_5.2.0", "WAUserProxy--WA AccountSwitch not supported");
            return;
        }
    }

    /**
     * 判断是否可以打开账号切换界面
     *
     * @return
     */
    public static boolean canOpenAccountSwitch() {
        WAIUser waIUser = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");

        if (waIUser == null) {
            LogUtil.e("WA_INTERFACE_5.2.0", "WAUserProxy--WA canOpenAccountSwitch not supported");
        }
        return false;
    }

    /**
     * 判断是否可以打开账号管理界面
     *
     * @return
     */
    public static boolean canOpenAccountManager() {
        WAIUser waIUser = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");

        if (waIUser == null) {
            LogUtil.e("WA_INTERFACE_5.2.0", "WAUserProxy--WA canOpenAccountManager not supported");
        }
        return false;
    }

    /**
     * 打开上架评论
     *
     * @param activity
     */
    public static void openReview(final Activity activity, final WACallback<Boolean> callback) {
        // This review path goes through the core component registered as GOOGLE with module CORE,
        // not through the user module.
        WAICore googleComponent = (WAICore) WAComponentFactory.createComponent("GOOGLE", "CORE");
        if (googleComponent == null) {
            LogUtil.e("WA_INTERFACE_5.2.0", "WAUserProxy--WA openReview not supported");

            callback.onError(400, "WA openReview not supported", true, null);
            return;
        }

        googleComponent.openReview(activity, callback);
    }

    /**
     * 打开隐私协议
     *
     * @param activity
     */
    public static void openPrivacyAgreementWindow(Activity activity, final WACallback<Boolean> callback) {

        WASdkProperties.getInstance().initComponents(activity);

        WAIUser waIUser = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (waIUser == null) {
            LogUtil.e("WA_INTERFACE_5.2.0", "WAUserProxy--WA openPrivacyAgreementWindow not supported");
            return;
        }
    }

    /**
     * 当前平台是否支持应用评论，需同时有WA用户模块和谷歌模块
     *
     * @return
     */
    public static boolean isOpenGameReview() {
        // Both conditions must hold: with no WINGA component the answer is false and a warning is
        // logged. Otherwise the component is asked only when the GOOGLE core component is
        // supported, because && stops at the first false.
        WAIUser userComponent = (WAIUser) WAComponentFactory.createComponent(
                "WINGA", "USR");
        if (userComponent == null) {
            String message = "isOpenGameReview not support, not found wa user module";
            LogUtil.w("WA_INTERFACE_5.2.0", message);
            return false;
        }

        return WASdkProperties.getInstance().isComponentSupported("GOOGLE", "CORE")
                && userComponent.isOpenGameReview();
    }

    /**
     * 打开应用评论
     *
     * @param activity
     * @param callback
     */
    public static void openGameReview(Activity activity, WAGameReviewCallback callback) {
        // Checks the same two conditions as isOpenGameReview, in the same order, but reports each
        // failure to the callback as error 400 with its own message.
        WAIUser userComponent = (WAIUser) WAComponentFactory.createComponent(
                "WINGA", "USR");
        if (userComponent == null) {
            String message = "openGameReview not support, not found wa user module";
            LogUtil.w("WA_INTERFACE_5.2.0", message);
            if (callback != null) {
                callback.onError(400, message);
            }
            return;
        }

        if (!WASdkProperties.getInstance().isComponentSupported("GOOGLE", "CORE")) {
            String message = "openGameReview not support, not found google module";
            LogUtil.w("WA_INTERFACE_5.2.0", message);
            if (callback != null) {
                callback.onError(400, message);
            }
            return;
        }

        userComponent.openGameReview(activity, callback);
    }

    /**
     * 检测当前是否可以删除账号
     */
    public static boolean isOpenDeleteAccount() {
        // Returns false when the WINGA component is missing, which callers cannot tell apart from
        // deletion being unavailable.
        WAIUser waIUser = (WAIUser) WAComponentFactory.createComponent(
                "WINGA", "USR");
        if (waIUser == null) {
            LogUtil.e("WA_INTERFACE_5.2.0", "WAUserProxy-- WA isOpenDeleteAccount not supported");
            return false;
        }

        return waIUser.isOpenDeleteAccount();
    }

    /**
     * 调用删除账号Ui界面
     *
     * @param activity
     * @param callback
     */
    public static void requestDeleteAccountUI(Activity activity, WACallback<WAResult> callback) {
        // Without the WINGA component only an error is logged and the callback receives nothing.
        WAIUser waIUser = (WAIUser) WAComponentFactory.createComponent(
                "WINGA", "USR");
        if (waIUser == null) {
            LogUtil.e("WA_INTERFACE_5.2.0", "WAUserProxy-- WA requestDeleteAccountUI not supported");
            return;
        }
        waIUser.requestDeleteAccountUI(activity, callback);
    }

    /**
     * 请求删除账号
     *
     * @param callback
     */
    public static void requestDeleteAccount(final WACallback<WADeleteResult> callback) {
        // A missing component fails silently, as in requestDeleteAccountUI; the callback is passed
        // on only when the component exists.
        WAIUser waIUser = (WAIUser) WAComponentFactory.createComponent(
                "WINGA", "USR");
        if (waIUser == null) {
            LogUtil.e("WA_INTERFACE_5.2.0", "WAUserProxy-- WA requestDeleteAccount not supported");
            return;
        }
        waIUser.requestDeleteAccount(callback);
    }

    /**
     * 取消账号删除申请
     *
     * @param uid
     * @param callback
     */
    public static void cancelRequestDeleteAccount(String uid, final WACallback<WAResult> callback) {
        // The uid is forwarded unchanged to the component; no check is made on it here.
        WAIUser waIUser = (WAIUser) WAComponentFactory.createComponent(
                "WINGA", "USR");
        if (waIUser == null) {
            LogUtil.e("WA_INTERFACE_5.2.0", "WAUserProxy-- WA cancelRequestDeleteAccount not supported");
            return;
        }
        waIUser.cancelRequestDeleteAccount(uid, callback);
    }

    /**
     * 显示帮助中心界面
     *
     * @param activity  Activity
     * @param callback1 界面回调
     * @param callback2 结果回调
     */
    public static void showCustomerCenter(Activity activity, WAAccountCallbackV2 callback1, WACallback<WAResult> callback2) {
        // waUser gets null, so a missing component is only logged and neither callback is called.
        // The fourth argument to the component is always null from here.
        WAIUser waIUser = waUser(null);
        if (waIUser != null) {
            waIUser.showCustomerCenter(activity, callback1, callback2, null);
        }
    }

    /**
     * 当前登录账号是否可进行身份验证
     *
     * @return true或者false
     */
    public static boolean canCheckIdentity() {
        // Returns false when the WINGA component is missing; otherwise the component decides.
        WAIUser waIUser = (WAIUser) WAComponentFactory.createComponent(
                "WINGA", "USR");
        if (waIUser == null) {
            LogUtil.e("WA_INTERFACE_5.2.0", "WAUserProxy-- WA canCheckIdentity not supported");
            return false;
        }

        return waIUser.canCheckIdentity();
    }

    /**
     * 身份验证
     *
     * @param plafId
     * @param extData
     * @param callback
     */
    public static void identityCheck(String plafId, String extData, WACallback<WAResult> callback) {
        WAIUser waIUser = (WAIUser) WAComponentFactory.createComponent(
                "WINGA", "USR");
        if (waIUser == null) {
            LogUtil.e("WA_INTERFACE_5.2.0", "WAUserProxy-- WA identityCheck not supported");
            return;
        }
    }

    /**
     * 获取第三方平台账号信息
     *
     * @return WAPlatformAccountInfo
     */
    public static WAPlatformAccountInfo getPlatformAccountInfo() {
        // Returns null when the WINGA component is missing, so callers must check for null before
        // using the info.
        WAIUser waIUser = waUser(null);
        if (waIUser == null) {
            return null;
        }
        return waIUser.getPlatformAccountInfo();
    }

    /**
     * 显示Pass验证引导的页面
     *
     * @param activity
     * @param callback
     */
    public static void showPassUserGuide(Activity activity, WACallback<Void> callback) {
        // A missing component produces only waUser's log line; the callback is not invoked.
        WAIUser waIUser = waUser(null);
        if (waIUser != null) {
            waIUser.showPassUserGuide(activity, callback);
        }
    }

    /**
     * 获取Pass信息
     *
     * @param callback
     */
    public static void getPassInfo(WACallback<WAPassPlatformInfo> callback) {
        // As in showPassUserGuide, waUser gets null, so only the log records a missing component.
        WAIUser waIUser = waUser(null);
        if (waIUser != null) {
            waIUser.getPassInfo(callback);
        }
    }

    /**
     * Builds an adapter from the old login callback type to the V2 one: every success and error
     * result is rewrapped with a new WALoginResultV2, while cancel passes straight through. A null
     * V2 callback is accepted, and every event is then dropped.
     */
    private static WACallback<WALoginResult> getLoginResultCallbackToV2(final WACallback<WALoginResultV2> callback) {
        return new WACallback<WALoginResult>() {
            @Override
            public void onSuccess(int code, String msg, WALoginResult result) {
                if (callback != null) {
                    callback.onSuccess(code, msg, new WALoginResultV2(result));
                }
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onCancel();
                }
            }

            @Override
            public void onError(int code, String msg, WALoginResult result, Throwable e) {
                if (callback != null) {
                    // The error path also wraps the result, passing on whatever the component
                    // handed to onError.
                    callback.onError(code, msg, new WALoginResultV2(result), e);
                }
            }
        };
    }

    /**
     * Shared lookup of the WINGA component. A null result is logged with the method name taken
     * from index 3 of the current thread's stack trace and, when a callback is given, reported to
     * it as error 400. The component or null is returned either way, so every caller still has to
     * check it.
     */
    private static <T> WAIUser waUser(WACallback<T> callback) {
        WAIUser userComponent = (WAIUser) WAComponentFactory.createComponent(
                "WINGA", "USR");
        if (userComponent == null) {
            String message = "Not Support USER module in CHANNEL_WA, Call by method:"
                    + Thread.currentThread().getStackTrace()[3].getMethodName();
            LogUtil.e("WA_INTERFACE_5.2.0", message);
            if (callback != null) {
                callback.onError(400, message, null, null);
            }
        }
        return userComponent;
    }

    // 两次调用登录界面间隔小于1.5秒时限制调用
    private static boolean isLimitLoginCall() {
        long curr = System.currentTimeMillis();
        long duration = curr - LastTimeLoginUI;
        // A call within 1500 ms of the last allowed one is limited and leaves the stored time
        // unchanged, so the window is measured from the last call that got through. For example,
        // with the last allowed call at 10000, a call at 11200 gives 1200 and is limited, while
        // one at 11600 gives 1600, passes and becomes the new last time.
        boolean isLimit = duration < 1500;
        if (isLimit) {
            LogUtil.d("WA_INTERFACE_5.2.0", "limit call login ui, please wait 1.5 second."
                    + "\n current:" + curr
                    + ", last:" + LastTimeLoginUI
                    + ", duration:" + duration);
        } else {
            // Only allowed calls update the stamp; updating it on limited calls too would let
            // steady repeated taps keep the login UI blocked.
            LastTimeLoginUI = curr;
        }
        return isLimit;
    }
}
