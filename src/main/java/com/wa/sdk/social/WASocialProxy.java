/*
 * Routes social-feature calls from game code to the social component registered for a platform
 * under the "SOC" module. Each static entry point asks WAComponentFactory for that component on
 * every call and casts it to WAISocial. If a component is found, the method hands its arguments to
 * the component method of the same name; the result comes back only through the caller's
 * WACallback. If the lookup yields null, most callback-taking methods report code 400 through
 * onError and some also log, while several, such as displayAchievement and the ranking queries,
 * only log and leave the callback untouched. A few methods fix the platform themselves ("FACEBOOK"
 * or "WINGA"), and entryShareInit walks every registered "SOC" component instead of one.
 */
package com.wa.sdk.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.core.WAComponent;
import com.wa.sdk.core.WAComponentFactory;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.social.model.WAFBGameRequestResult;
import com.wa.sdk.social.model.WAFBGraphObjectResult;
import com.wa.sdk.social.model.WAFriendsResult;
import com.wa.sdk.social.model.WAGiftingResult;
import com.wa.sdk.social.model.WAGroupResult;
import com.wa.sdk.social.model.WAInviteResult;
import com.wa.sdk.social.model.WALoadAchievementResult;
import com.wa.sdk.social.model.WAPlayer;
import com.wa.sdk.social.model.WARankResult;
import com.wa.sdk.social.model.WARequestSendResult;
import com.wa.sdk.social.model.WAShareContent;
import com.wa.sdk.social.model.WAShareResult;
import com.wa.sdk.social.model.WAUpdateAchievementResult;

import java.util.Collection;
import java.util.List;

/**
 * Static-only facade with no fields of its own, so every outcome depends on what WASdkProperties
 * and WAComponentFactory return at the moment of the call.
 */
public class WASocialProxy {
    /**
     * Returns true exactly when the factory yields a non-null component for plaf in the "SOC"
     * module; casting null to WAISocial leaves it null, so an unknown platform gives false rather
     * than an exception. It performs the same lookup as the other methods, so callers can check it
     * first to learn whether a later call will reach a component.
     */
    public static boolean isAvailable(String plaf) {
        return (WAISocial) WAComponentFactory.createComponent(plaf, "SOC") != null;
    }

    /**
     * Picks one platform name from the registered "SOC" components, preferring any name other than
     * "WINGA".
     */
    public static String getCurrChannel() {
        // Stays "" when no "SOC" component is registered, because the loop body then never runs.
        String channel = "";
        for (WAComponent cptBean : WASdkProperties.getInstance().getComponentsByModule("SOC").values()) {
            // Channel is overwritten on each pass, so after the loop it holds either the first
            // non-"WINGA" name or the last name seen. With components WINGA, FACEBOOK, GOOGLE in
            // iteration order, the second pass stops at "FACEBOOK". With only WINGA registered,
            // the loop ends and "WINGA" is returned.
            channel = cptBean.getPlaf();
            // Stops at the first name that differs from "WINGA". Which of several such platforms
            // wins depends on the iteration order of the map returned by getComponentsByModule.
            if(!channel.equals("WINGA"))
                break;
        }
        return channel;
    }

    /**
     * 分享。
     *
     * @param activity 当前Activity。
     * @param plaf 即Platform，指定哪个平台的资源。
     * @param shareContent 社交分享内容。
     * @param skipIntent 指示是否跳过分享页面显示。
     * @param waExtra 透传
     * @param callback 结果回调。
     */
    public static void share(final Activity activity, final String plaf, final WAShareContent shareContent, final boolean skipIntent, final String waExtra, final WACallback<WAShareResult> callback) {
        // Looks the component up anew on each call. The same lookup, null check and delegate
        // pattern repeats in the methods below; they differ only in where the platform name comes
        // from and how a missing component is reported.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(plaf, "SOC");
        if (social == null) {
            // A null callback is allowed. Because this method logs nothing, the failure is then
            // silent to the caller.
            if (callback != null)
                callback.onError(
                        400,
                        "Platform \"" + plaf + "\" not found module named \"SOC\"", null, null);
            // Returning here keeps the delegate call below from running on a null component.
            return;
        }
        // skipIntent, waExtra and callback pass through unchanged. Success or failure is reported
        // later by the component through callback, not by a return value.
        social.share(activity, shareContent, skipIntent, waExtra, callback);
    }

    /**
     * 分享。
     *
     * @param activity 当前Activity。
     * @param plaf 即Platform，指定哪个平台的资源。
     * @param shareContent 社交分享内容。
     * @param waExtra 透传
     * @param callback 结果回调。
     */
    public static void share(final Activity activity, final String plaf, final WAShareContent shareContent, final String waExtra, final WACallback<WAShareResult> callback) {
        // Delegates to the six-argument share with skipIntent set to false, so the share page is
        // not skipped. The platform lookup and the 400 error both happen in that overload.
        WASocialProxy.share(activity, plaf, shareContent, false, waExtra, callback);
    }

    /**
     * Facebook应用邀请。
     *
     * @param activity 当前Activity。
     * @param plaf 即Platform，指定哪个平台的资源。
     * @param appLinkUrl Facebook上由开发者创建的App Link链接地址
     * @param previewImageUrl 图片链接地址，应用邀请预览图。
     * @param callback 结果回调。
     */
    public static void appInvite(final Activity activity, final String plaf, final String appLinkUrl, final String previewImageUrl, final WACallback<WAResult> callback) {
        // Resolves the component for plaf; a missing one yields error 400 naming the platform and
        // the "SOC" module.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(plaf, "SOC");
        if (social == null) {
            if (callback != null)
                callback.onError(
                        400,
                        "Platform \"" + plaf + "\" not found module named \"SOC\"", null, null);
            return;
        }
        // appLinkUrl and previewImageUrl are not checked here, so null or empty values reach the
        // component as given.
        social.appInvite(activity, appLinkUrl, previewImageUrl, callback);
    }

    /**
     * 查询可邀请好友列表。
     *
     * @param activity 当前Activity。
     * @param plaf 即Platform，指定哪个平台的资源。
     * @param nextPageToken 下一页标识
     * @param callback 结果回调。
     */
    public static void queryInvitableFriends(final Activity activity, final String plaf, final long nextPageToken, final WACallback<WAFriendsResult> callback) {
        // Same lookup and 400 failure path as appInvite.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(plaf, "SOC");
        if (social == null) {
            if (callback != null)
                callback.onError(
                        400,
                        "Platform \"" + plaf + "\" not found module named \"SOC\"", null, null);
            return;
        }
        // nextPageToken is a long handed over unchanged; which value requests the first page is
        // decided by the component.
        social.queryInvitableFriends(activity, nextPageToken, callback);
    }

    /**
     * 应用请求。
     *
     * @param activity 当前Activity。
     * @param plaf 即Platform，指定哪个平台的资源。
     * @param requestId 请求ID
     * @param title Request标题
     * @param message Request内容
     * @param data Request额外数据
     * @param toIdList 接受请求的用户ID
     * @param callback 结果回调。
     */
    public static void sendRequest(final Activity activity, final String plaf,
                                   final String requestId, final String title, final String message, final String data,
                                   final List<String> toIdList, final WACallback<WARequestSendResult> callback, String waExtra) {
        // Full form of the request; the lookup and failure handling match share.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(plaf, "SOC");
        if (social == null) {
            if (callback != null)
                callback.onError(
                        400,
                        "Platform \"" + plaf + "\" not found module named \"SOC\"", null, null);
            return;
        }
        // waExtra is the last parameter here, after the callback, unlike share where it comes
        // before the callback. The component receives the arguments in this same order, with
        // toIdList passed as the same List reference.
        social.sendRequest(activity, requestId, title, message, data, toIdList, callback, waExtra);
    }

    /**
     * 应用请求。
     *
     * @param activity 当前Activity。
     * @param plaf 即Platform，指定哪个平台的资源。
     * @param requestId 请求ID
     * @param message Request内容
     * @param callback 结果回调。
     */
    public static void sendRequest(final Activity activity, final String plaf,
                                   final String requestId, final String message,
                                   final WACallback<WARequestSendResult> callback, String waExtra) {
        // Short form of sendRequest, with the same failure path as the full form.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(plaf, "SOC");
        if (social == null) {
            if (callback != null)
                callback.onError(
                        400,
                        "Platform \"" + plaf + "\" not found module named \"SOC\"", null, null);
            return;
        }
        // Only requestId and message are forwarded. Title, data and the recipient list are left to
        // the component's matching overload.
        social.sendRequest(activity, requestId, message, callback, waExtra);
    }

    /**
     * 游戏邀请。
     *
     * @param activity 当前Activity。
     * @param requestId 请求ID
     * @param title Request标题
     * @param toIdList 接受请求的用户ID数组
     */
    public static void gameInvite(final Activity activity, final String plaf, final String requestId, final String title, List<String> toIdList, final WACallback<WAInviteResult> callback) {
        // Fails with 400 through the callback when plaf has no "SOC" component.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(plaf, "SOC");
        if (social == null) {
            if (callback != null)
                callback.onError(
                        400,
                        "Platform \"" + plaf + "\" not found module named \"SOC\"", null, null);
            return;
        }
        // toIdList is passed through without copying or filtering, so duplicate or empty lists
        // reach the component as given.
        social.gameInvite(activity, requestId, title, toIdList, callback);
    }

    /**
     * 创建游戏内邀请记录 。
     *
     * @param plaf 即Platform，指定哪个平台的资源。
     * @param requestId 请求ID
     * @param toIdList 接受请求的用户ID数组
     * @param callback 结果回调。
     */
    public static void createInviteRecord(final Context ctx, final String plaf,
                                          final String requestId, Collection<String> toIdList, final WACallback<WAResult> callback) {
        // The ctx parameter is not used by this method.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(plaf, "SOC");
        if (social == null) {
            if (callback != null)
                callback.onError(
                        400,
                        "Platform \"" + plaf + "\" not found module named \"SOC\"", null, null);
            return;
        }
        // The component's createInviteRecord takes only requestId, the recipients and the
        // callback, so this overload behaves exactly like the one without a Context.
        social.createInviteRecord(requestId, toIdList, callback);
    }

    /**
     * 创建游戏内邀请记录 。
     *
     * @param plaf 即Platform，指定哪个平台的资源。
     * @param requestId 请求ID
     * @param toIdList 接受请求的用户ID数组
     * @param callback 结果回调。
     */
    public static void createInviteRecord(final String plaf,
                                          final String requestId, Collection<String> toIdList, final WACallback<WAResult> callback) {
        // Accepts any Collection of recipient ids. A Set, for example, would already have dropped
        // duplicate ids before the call.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(plaf, "SOC");
        if (social == null) {
            if (callback != null)
                callback.onError(
                        400,
                        "Platform \"" + plaf + "\" not found module named \"SOC\"", null, null);
            return;
        }
        // Delegates the record creation to the component with the arguments unchanged.
        social.createInviteRecord(requestId, toIdList, callback);
    }

    /**
     * 邀请安装奖励关系。
     *
     * @param activity 当前Activity。
     * @param plaf 即Platform，指定哪个平台的资源。
     * @param callback 结果回调。
     */
    public static void inviteInstallReward(final Activity activity, final String plaf, final WACallback<WAResult> callback) {
        // Resolves the platform component; a missing one yields error 400 through the callback.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(plaf, "SOC");
        if (social == null) {
            if (callback != null)
                callback.onError(
                        400,
                        "Platform \"" + plaf + "\" not found module named \"SOC\"", null, null);
            return;
        }
        // Only the activity and callback are forwarded; the component decides what reward
        // relationship to query.
        social.inviteInstallReward(activity, callback);
    }

    /**
     * 邀请补发奖励。
     *
     * @param activity 当前Activity。
     * @param plaf 即Platform，指定哪个平台的资源。
     * @param requestId 游戏内邀请记录Request ID
     * @param callback 结果回调。
     */
    public static void inviteEventReward(final Activity activity, final String plaf, final String requestId, final WACallback<WAResult> callback) {
        // The activity is needed only to match the signature and is not forwarded.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(plaf, "SOC");
        if (social == null) {
            if (callback != null)
                callback.onError(
                        400,
                        "Platform \"" + plaf + "\" not found module named \"SOC\"", null, null);
            return;
        }
        // The component receives just requestId and callback, so this overload and the
        // two-argument one below reach the same call.
        social.inviteEventReward(requestId, callback);
    }

    /**
     * 邀请补发奖励。
     *
     * @param plaf 即Platform，指定哪个平台的资源。
     * @param requestId 游戏内邀请记录Request ID
     * @param callback 结果回调。
     */
    public static void inviteEventReward(final String plaf, final String requestId, final WACallback<WAResult> callback) {
        // Activity-free form of inviteEventReward, with the same 400 failure path.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(plaf, "SOC");
        if (social == null) {
            if (callback != null)
                callback.onError(
                        400,
                        "Platform \"" + plaf + "\" not found module named \"SOC\"", null, null);
            return;
        }
        // Forwards requestId and callback unchanged.
        social.inviteEventReward(requestId, callback);
    }

    /**
     * 查询好友列表。
     *
     * @param activity 当前Activity。
     * @param plaf 即Platform，指定哪个平台的资源。
     * @param callback 结果回调。
     */
    public static void queryFriends(final Activity activity, final String plaf, final WACallback<WAFriendsResult> callback) {
        // Same lookup and 400 failure path as the other platform-parameter methods.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(plaf, "SOC");
        if (social == null) {
            if (callback != null)
                callback.onError(
                        400,
                        "Platform \"" + plaf + "\" not found module named \"SOC\"", null, null);
            return;
        }
        // The friend list arrives only through callback as a WAFriendsResult.
        social.queryFriends(activity, callback);
    }

    /**
     * 查询facebook图谱图形列表。
     *
     * @param activity 当前Activity。
     * @param edge 指定需要查询的edge。
     * @param callback 结果回调。
     */
    public static void queryFBGraphObjects(final Activity activity, final String edge, final WACallback<WAFBGraphObjectResult> callback) {
        // The platform is fixed to "FACEBOOK" and there is no plaf parameter, so the error message
        // names FACEBOOK literally. The gift and request methods below follow the same pattern.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent("FACEBOOK", "SOC");
        if (social == null) {
            if (callback != null)
                callback.onError(
                        400,
                        "Platform \"FACEBOOK\" not found module named \"SOC\"", null, null);
            return;
        }
        // edge is passed unchanged; which graph edges are valid is up to the component.
        social.queryFBGraphObjects(activity, edge, callback);
    }

    /**
     * facebook赠送礼品。
     *
     * @param activity 当前Activity。
     * @param requestTitle Request标题。
     * @param requestMessage Request内容。
     * @param pushData Request额外数据。
     * @param fbIdsArray 送给好友的facebookId列表。
     * @param callback 结果回调。
     */
    public static void fbSendGift(final Activity activity, final String requestTitle, final String requestMessage, final String pushData,
                                     final List<String> fbIdsArray, final WACallback<WAGiftingResult> callback) {
        // Uses the fixed "FACEBOOK" platform.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent("FACEBOOK", "SOC");
        if (social == null) {
            if (callback != null)
                callback.onError(
                        400,
                        "Platform \"FACEBOOK\" not found module named \"SOC\"", null, null);
            return;
        }
        // pushData and fbIdsArray pass through unchanged, with the list passed as the same
        // reference.
        social.fbSendGift(activity, requestTitle, requestMessage, pushData, fbIdsArray, callback);
    }

    /**
     * facebook向好友请求礼品。
     *
     * @param activity 当前Activity。
     * @param requestTitle Facebook request title.
     * @param requestMessage Facebook request message.
     * @param pushData Facebook request data
     * @param fbIdsArray 向指定好友请求礼品。
     * @param callback 结果回调。
     */
    public static void fbAskForGift(final Activity activity, final String requestTitle, final String requestMessage, final String pushData,
                                       final List<String> fbIdsArray, final WACallback<WAGiftingResult> callback) {
        // Same fixed-platform lookup as fbSendGift.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent("FACEBOOK", "SOC");
        if (social == null) {
            if (callback != null)
                callback.onError(
                        400,
                        "Platform \"FACEBOOK\" not found module named \"SOC\"", null, null);
            return;
        }
        // The argument order matches fbSendGift; only the component method differs.
        social.fbAskForGift(activity, requestTitle, requestMessage, pushData, fbIdsArray, callback);
    }

    /**
     * 查询facebook接收到的礼品。
     *
     * @param activity 当前Activity。
     * @param callback 结果回调。
     */
    public static void fbQueryReceivedGifts(final Activity activity, final WACallback<WAFBGameRequestResult> callback) {
        // Fixed "FACEBOOK" lookup with 400 on failure.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent("FACEBOOK", "SOC");
        if (social == null) {
            if (callback != null)
                callback.onError(
                        400,
                        "Platform \"FACEBOOK\" not found module named \"SOC\"", null, null);
            return;
        }
        // Received gifts come back through callback as a WAFBGameRequestResult.
        social.fbQueryReceivedGifts(activity, callback);
    }

    /**
     * 查询向好友请求的礼品请求。
     *
     * @param activity 当前Activity。
     * @param callback 结果回调。
     */
    public static void fbQueryAskForGiftRequests(final Activity activity, final WACallback<WAFBGameRequestResult> callback) {
        // Fixed "FACEBOOK" lookup with 400 on failure.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent("FACEBOOK", "SOC");
        if (social == null) {
            if (callback != null)
                callback.onError(
                        400,
                        "Platform \"FACEBOOK\" not found module named \"SOC\"", null, null);
            return;
        }
        // Uses the same result type as fbQueryReceivedGifts.
        social.fbQueryAskForGiftRequests(activity, callback);
    }

    /**
     * 删除facebook某个请求。
     *
     * @param activity 当前Activity。
     * @param requestFBId 要删除的request Id。
     * @param callback 结果回调。
     */
    public static void fbDeleteRequest(final Activity activity, final String requestFBId, final WACallback<WAResult> callback) {
        // Fixed "FACEBOOK" lookup with 400 on failure.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent("FACEBOOK", "SOC");
        if (social == null) {
            if (callback != null)
                callback.onError(
                        400,
                        "Platform \"FACEBOOK\" not found module named \"SOC\"", null, null);
            return;
        }
        // requestFBId is forwarded unchanged.
        social.fbDeleteRequest(activity, requestFBId, callback);
    }

    /**
     * 登录游戏账号。
     *
     * @param activity 当前Activity。
     * @param plaf 即Platform，指定哪个平台的资源。
     * @param callback 结果回调。
     */
    public static void signInGame(final Activity activity, final String plaf, final WACallback<WAPlayer> callback) {
        // From here on, most methods also log the missing platform. The failure then shows in the
        // log even when callback is null.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(plaf, "SOC");
        if (social == null) {
            if (callback != null)
                callback.onError(
                        400,
                        "Platform \"" + plaf + "\" not found module named \"SOC\"", null, null);
            // Logged after onError has run, so a callback that throws would keep this line from
            // executing.
            LogUtil.e("WA_INTERFACE_5.2.0", "Sign in game service failed: Platform \"" + plaf + "\" not found");
            return;
        }
        // The signed-in player is delivered through callback as a WAPlayer.
        social.signInGame(activity, callback);
    }
    /**
     * 获取玩家信息。
     *
     * @param activity 当前Activity。
     * @param plaf 即Platform，指定哪个平台的资源。
     * @param callback 结果回调。
     */
    public static void getPlayerInfo(final Activity activity, final String plaf, final WACallback<WAPlayer> callback) {
        // Same lookup and reporting as signInGame.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(plaf, "SOC");
        if (social == null) {
            if (callback != null)
                callback.onError(
                        400,
                        "Platform \"" + plaf + "\" not found module named \"SOC\"", null, null);
            // Logs the same "Sign in game service failed" text as signInGame, so log lines alone
            // do not tell the two calls apart.
            LogUtil.e("WA_INTERFACE_5.2.0", "Sign in game service failed: Platform \"" + plaf + "\" not found");
            return;
        }
        // The component fills in player info through callback.
        social.getPlayerInfo(activity, callback);
    }

    /**
     * 解锁成就。
     *
     * @param activity 当前Activity。
     * @param plaf 即Platform，指定哪个平台的资源。
     * @param achievementId 成就Id。
     * @param callback 结果回调。
     */
    public static void unlockAchievement(final Activity activity, final String plaf, final String achievementId, final WACallback<WAUpdateAchievementResult> callback) {
        // Resolves the component; failure is reported through the callback and also logged.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(plaf, "SOC");
        if (social == null) {
            if (callback != null)
                callback.onError(
                        400,
                        "Platform \"" + plaf + "\" not found module named \"SOC\"", null, null);
            LogUtil.e("WA_INTERFACE_5.2.0", "Unlock achievement failed: Platform \"" + plaf + "\" not found");
            return;
        }
        // achievementId is forwarded unchanged.
        social.unlockAchievement(activity, achievementId, callback);
    }

    /**
     * 增加成就完成进度。
     *
     * @param activity 当前Activity。
     * @param plaf 即Platform，指定哪个平台的资源。
     * @param achievementId 成就Id。
     * @param steps 完成进度。
     * @param callback 结果回调。
     */
    public static void increaseAchievement(final Activity activity, final String plaf, final String achievementId, final int steps, final WACallback<WAUpdateAchievementResult> callback) {
        // Same failure handling as unlockAchievement.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(plaf, "SOC");
        if (social == null) {
            if (callback != null)
                callback.onError(
                        400,
                        "Platform \"" + plaf + "\" not found module named \"SOC\"", null, null);
            LogUtil.e("WA_INTERFACE_5.2.0", "Increase achievement failed: Platform \"" + plaf + "\" not found");
            return;
        }
        // steps is not range-checked here, so zero or negative values reach the component as
        // given.
        social.increaseAchievement(activity, achievementId, steps, callback);
    }

    /**
     * 调起成就完成界面。
     *
     * @param activity 当前Activity。
     * @param plaf 即Platform，指定哪个平台的资源。
     */
    public static void displayAchievement(final Activity activity, final String plaf) {
        // This overload has no callback, so a missing platform is visible only in the log.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(plaf, "SOC");
        if (social == null) {
            LogUtil.e("WA_INTERFACE_5.2.0", "Display achievement failed: Platform \"" + plaf + "\" not found");
            return;
        }
        // Opens the component's achievement screen with the given activity.
        social.displayAchievement(activity);
    }

    /**
     * 调起成就完成界面。
     *
     * @param activity 当前Activity。
     * @param plaf 即Platform，指定哪个平台的资源。
     * @param callback 结果回调。
     */
    public static void displayAchievement(final Activity activity, final String plaf, final WACallback<WAResult> callback) {
        // Even with a callback, a missing platform is only logged. The callback is never invoked,
        // so a caller waiting on it gets no reply.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(plaf, "SOC");
        if (social == null) {
            LogUtil.e("WA_INTERFACE_5.2.0", "Display achievement failed: Platform \"" + plaf + "\" not found");
            return;
        }
        // Only this path ever calls back.
        social.displayAchievement(activity, callback);
    }

    /**
     * 检验是否已登录游戏账号。
     *
     * @param activity 当前Activity。
     * @param plaf 即Platform，指定哪个平台的资源。
     * @param callback 结果回调。
     */
    public static void isGameSignedIn(final Activity activity, final String plaf, final WACallback<WAResult> callback) {
        // Unlike most methods, this one logs before calling back.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(plaf, "SOC");
        if (social == null) {
            LogUtil.e("WA_INTERFACE_5.2.0", "Display achievement failed: Platform \"" + plaf + "\" not found");
            if (callback != null)
                callback.onError(
                        400,
                        "Display achievement failed: Platform \"" + plaf + "\" not found", null, null);
            return;
        }
        // The signed-in state is reported through callback as a WAResult.
        social.isGameSignedIn(activity, callback);
    }

    /**
     * 设置成就节点。
     *
     * @param activity 当前Activity。
     * @param plaf 即Platform，指定哪个平台的资源。
     * @param achievementId 成就Id。
     * @param steps 完成进度。
     * @param callback 结果回调。
     */
    public static void setStepsAchievement(final Activity activity, final String plaf, final String achievementId, final int steps, final WACallback<WAUpdateAchievementResult> callback) {
        // Reports a missing platform through callback and the log.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(plaf, "SOC");
        if (social == null) {
            if (callback != null)
                callback.onError(
                        400,
                        "Platform \"" + plaf + "\" not found module named \"SOC\"", null, null);
            LogUtil.e("WA_INTERFACE_5.2.0", "Set achievement steps failed: Platform \"" + plaf + "\" not found");
            return;
        }
        // steps is a target value handed over unchanged; no bounds are checked here.
        social.setStepsAchievement(activity, achievementId, steps, callback);
    }

    /**
     * 展示一个隐藏成就。
     *
     * @param activity 当前Activity。
     * @param plaf 即Platform，指定哪个平台的资源。
     * @param achievementId 成就Id。
     * @param callback 结果回调。
     */
    public static void revealAchievement(final Activity activity, final String plaf, final String achievementId, final WACallback<WAUpdateAchievementResult> callback) {
        // Same failure handling as the other achievement methods.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(plaf, "SOC");
        if (social == null) {
            if (callback != null)
                callback.onError(
                        400,
                        "Platform \"" + plaf + "\" not found module named \"SOC\"", null, null);
            LogUtil.e("WA_INTERFACE_5.2.0", "Reveal achievement failed: Platform \"" + plaf + "\" not found");
            return;
        }
        // Forwards achievementId unchanged.
        social.revealAchievement(activity, achievementId, callback);
    }

    /**
     * 返回成就列表。
     *
     * @param activity 当前Activity。
     * @param plaf 即Platform，指定哪个平台的资源。
     * @param forceReload 是否强制重载。
     * @param callback 结果回调。
     */
    public static void loadAchievements(final Activity activity, final String plaf, final boolean forceReload, final WACallback<WALoadAchievementResult> callback) {
        // Reports a missing platform through callback and the log.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(plaf, "SOC");
        if (social == null) {
            if (callback != null)
                callback.onError(
                        400,
                        "Platform \"" + plaf + "\" not found module named \"SOC\"", null, null);
            LogUtil.e("WA_INTERFACE_5.2.0", "Load achievements failed: Platform \"" + plaf + "\" not found");
            return;
        }
        // forceReload is passed through; whether cached achievements are reused is decided by the
        // component.
        social.loadAchievements(activity, forceReload, callback);
    }

    /**
     * 按群组id获取群组。
     *
     * @param activity 当前Activity。
     * @param plaf 即Platform，指定哪个平台的资源。
     * @param fbIds Facebook id list.
     * @param requestContent Facebook request content.
     * @param callback 结果回调。
     */
    public static void getGroupByGid(final Activity activity, final String plaf, final String[] fbIds, final String requestContent, final WACallback<WAGroupResult> callback) {
        // Reports a missing platform through callback and the log.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(plaf, "SOC");
        if (social == null) {
            if (callback != null)
                callback.onError(
                        400,
                        "Platform \"" + plaf + "\" not found module named \"SOC\"", null, null);
            LogUtil.e("WA_INTERFACE_5.2.0", "Get group by id failed: Platform \"" + plaf + "\" not found");
            return;
        }
        // fbIds is the caller's own array reference, and requestContent is forwarded as given.
        social.getGroupByGid(activity, fbIds, requestContent, callback);
    }


    /**
     * 获取当前app linked group。
     *
     * @param activity 当前Activity。
     * @param plaf 即Platform，指定哪个平台的资源。
     * @param requestContent 返回结果中需要的群组信息。
     * @param callback 结果回调。
     */
    public static void getCurrentAppLinkedGroup(final Activity activity, final String plaf, final String requestContent, final WACallback<WAGroupResult> callback) {
        // Same lookup and reporting as getGroupByGid.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(plaf, "SOC");
        if (social == null) {
            if (callback != null)
                callback.onError(
                        400,
                        "Platform \"" + plaf + "\" not found module named \"SOC\"", null, null);
            LogUtil.e("WA_INTERFACE_5.2.0", "Get Current app linked group failed: Platform \"" + plaf + "\" not found");
            return;
        }
        // requestContent is forwarded unchanged.
        social.getCurrentAppLinkedGroup(activity, requestContent, callback);
    }


    /**
     * 查询当前用户加入了哪些群组。
     *
     * @param activity 当前Activity。
     * @param plaf 即Platform，指定哪个平台的资源。
     * @param requestContent 返回结果中需要的群组信息。
     * @param callback 结果回调。
     */
    public static void getCurrentUserGroup(final Activity activity, final String plaf, final String requestContent, final WACallback<WAGroupResult> callback) {
        // Same lookup and reporting as the other group methods.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(plaf, "SOC");
        if (social == null) {
            if (callback != null)
                callback.onError(
                        400,
                        "Platform \"" + plaf + "\" not found module named \"SOC\"", null, null);
            LogUtil.e("WA_INTERFACE_5.2.0", "Get current user group failed: Platform \"" + plaf + "\" not found");
            return;
        }
        // The user's groups come back through callback as a WAGroupResult.
        social.getCurrentUserGroup(activity, requestContent, callback);
    }

    /**
     * 查询当前用户是否是指定的群组成员。
     *
     * @param activity 当前Activity。
     * @param plaf 即Platform，指定哪个平台的资源。
     * @param gid 群组id。
     * @param memberFBId 群组成员id。
     * @param callback 结果回调。
     */
    public static void isCurrentUserGroupMember(final Activity activity, final String plaf, final String gid, final String memberFBId, final WACallback<Boolean> callback) {
        // The failure is reported through a WACallback<Boolean> using the same onError signature
        // as the other callbacks.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(plaf, "SOC");
        if (social == null) {
            if (callback != null)
                callback.onError(
                        400,
                        "Platform \"" + plaf + "\" not found module named \"SOC\"", null, null);
            LogUtil.e("WA_INTERFACE_5.2.0", "Get current user if member of group failed: Platform \"" + plaf + "\" not found");
            return;
        }
        // gid and memberFBId pass through unchanged; the membership answer arrives as a Boolean
        // through callback.
        social.isCurrentUserGroupMember(activity, gid, memberFBId, callback);
    }

    /**
     * 加入群组。
     *
     * @param activity 当前Activity。
     * @param plaf 即Platform，指定哪个平台的资源。
     * @param requestTitle Facebook request title.
     * @param requestMessage Facebook request message.
     * @param callback 结果回调。
     */
    public static void joinGroup(final Activity activity, final String plaf, final String requestTitle, final String requestMessage, final WACallback<WAResult> callback) {
        // Reports a missing platform through callback and the log.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(plaf, "SOC");
        if (social == null) {
            if (callback != null)
                callback.onError(
                        400,
                        "Platform \"" + plaf + "\" not found module named \"SOC\"", null, null);
            LogUtil.e("WA_INTERFACE_5.2.0", "Join group failed: Platform \"" + plaf + "\" not found");
            return;
        }
        // The join request's title and message are forwarded as given.
        social.joinGroup(activity, requestTitle, requestMessage, callback);
    }

    /**
     * 打开指定的群组界面。
     *
     * @param activity 当前Activity。
     * @param plaf 即Platform，指定哪个平台的资源。
     * @param gid 群组id
     * @param title 群组名
     */
    public static void openGroupPage(final Activity activity, final String plaf, final String gid, final String title) {
        // No callback exists here, so a missing platform is only logged.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(plaf, "SOC");
        if (social == null) {
            LogUtil.e("WA_INTERFACE_5.2.0", "Open group page failed: Platform \"" + plaf + "\" not found");
            return;
        }
        // gid and title pass through unchanged.
        social.openGroupPage(activity, gid, title);
    }

    /**
     * 查询初始化信息。
     *
     * @param activity 当前Activity。
     * @param plaf 即Platform，指定哪个平台的资源。
     */
    public static void queryInitInfoIntent(final Activity activity, final String plaf, final WACallback<String> callback) {
        // Although a callback is accepted, a missing platform is only logged and the callback is
        // never called.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(plaf, "SOC");
        if (social == null) {
            LogUtil.e("WA_INTERFACE_5.2.0", "Query Init Info Intent failed: Platform \"" + plaf + "\" not found");
            return;
        }
        // The init info arrives as a String through callback.
        social.queryInitInfoIntent(activity, callback);
    }

    /**
     * The detail string is passed through unchanged to select what the component queries.
     */
    public static void queryUserDetail(final Activity activity, final String plaf, String detail, final WACallback<String> callback) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(plaf, "SOC");
        if (social == null) {
            // A missing platform is only logged and callback is not invoked; isAvailable(plaf)
            // performs the same lookup and can be checked first.
            LogUtil.e("WA_INTERFACE_5.2.0", "Query User Detail failed: Platform \"" + plaf + "\" not found");
            return;
        }
        social.queryUserDetail(activity, detail, callback);
    }

    /**
     * callbackData is forwarded as given.
     */
    public static void inviteFriendUI(final Activity activity, final String plaf, final String callbackData, final WACallback<WARequestSendResult> callback) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(plaf, "SOC");
        if (social == null) {
            // Log-only failure path, like queryUserDetail.
            LogUtil.e("WA_INTERFACE_5.2.0", "Invite Friend UI failed: Platform \"" + plaf + "\" not found");
            return;
        }
        social.inviteFriendUI(activity, callbackData, callback);
    }

    /**
     * score and leaderboardId pass through unchanged; no range or null check happens here.
     */
    public static void uploadScore(final Activity activity, final String plaf, int score, String leaderboardId, final WACallback<Integer> callback) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(plaf, "SOC");
        if (social == null) {
            // A missing platform is only logged, so callback never fires in that case.
            LogUtil.e("WA_INTERFACE_5.2.0", "Upload Score failed: Platform \"" + plaf + "\" not found");
            return;
        }
        social.uploadScore(activity, score, leaderboardId, callback);
    }

    /**
     * leaderboardUuid is an int, unlike the String leaderboardId used by uploadScore; reverse is
     * forwarded for the component to apply.
     */
    public static void queryRankFriend(final Activity activity, final String plaf, int leaderboardUuid, boolean reverse, final WACallback<WARankResult> callback) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(plaf, "SOC");
        if (social == null) {
            // Log-only failure path; callback stays untouched.
            LogUtil.e("WA_INTERFACE_5.2.0", "Query Rank Friend failed: Platform \"" + plaf + "\" not found");
            return;
        }
        social.queryRankFriend(activity, leaderboardUuid, reverse, callback);
    }

    /**
     * Takes the same parameters as queryRankFriend but calls the global list method.
     */
    public static void queryGlobalRankList(final Activity activity, final String plaf, int leaderboardUuid, boolean reverse, final WACallback<WARankResult> callback) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(plaf, "SOC");
        if (social == null) {
            // Log-only failure path; callback stays untouched.
            LogUtil.e("WA_INTERFACE_5.2.0", "Query Global Rank List failed: Platform \"" + plaf + "\" not found");
            return;
        }
        social.queryGlobalRankList(activity, leaderboardUuid, reverse, callback);
    }

    /**
     * Only leaderboardUuid and callback are forwarded to the component.
     */
    public static void queryGlobalRankListUI(final Activity activity, final String plaf, int leaderboardUuid, final WACallback<Integer> callback) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(plaf, "SOC");
        if (social == null) {
            // Log-only failure path; callback stays untouched.
            LogUtil.e("WA_INTERFACE_5.2.0", "Query Global Rank List UI failed: Platform \"" + plaf + "\" not found");
            return;
        }
        social.queryGlobalRankListUI(activity, leaderboardUuid, callback);
    }

    /**
     * Forwards the activity and incoming Intent to every registered "SOC" component rather than to
     * one platform, so each one can look at the same intent.
     */
    public static void entryShareInit(Activity activity, Intent intent) {
        Collection<WAComponent> coms = WASdkProperties.getInstance().getComponentsByModule("SOC").values();
        for (WAComponent com : coms) {
            // Uses each registry entry's own plaf and module for the lookup. Entries whose lookup
            // yields null are skipped without logging, and with no registered components nothing
            // happens.
            WAISocial social = (WAISocial) WAComponentFactory.createComponent(com.getPlaf(), com.getModule());
            if(social != null)
                social.entryShareInit(activity, intent);
        }
    }

    /**
     * The platform is fixed to "WINGA"; the error message and log do not name a platform.
     */
    public static void shareInviteLink(final Activity activity, int inviteCount, final WACallback<Void> callback) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent("WINGA", "SOC");
        if (social == null) {
            if (callback != null)
                callback.onError(
                        400,
                        "shareInviteLink not fount wa social module", null, null);
            // Logged after the callback has been told of the failure.
            LogUtil.e("WA_INTERFACE_5.2.0", "shareInviteLink not fount wa social module");
            return;
        }
        // inviteCount is forwarded unchanged.
        social.shareInviteLink(activity, inviteCount, callback);
    }

    /**
     * Takes only a callback and uses the fixed "WINGA" component.
     */
    public static void getShareFriendsCount(final WACallback<Integer> callback) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent("WINGA", "SOC");
        if (social == null) {
            if (callback != null)
                callback.onError(
                        400,
                        "getShareFriendsCount not fount wa social module", null, null);
            // Same log-and-callback reporting as shareInviteLink.
            LogUtil.e("WA_INTERFACE_5.2.0", "getShareFriendsCount not fount wa social module");
            return;
        }
        // The count arrives as an Integer through callback.
        social.getShareFriendsCount(callback);
    }
}
