/*
 * Contract that a platform's user component implements: login and logout, account binding and
 * switching, the user center and its notices, certification, game review, account deletion and
 * pass info. Most results arrive through WACallback or a dedicated callback interface. The boolean
 * methods and getPlatformAccountInfo return their answer directly, and getUserObserver exposes the
 * listener for game user updates.
 */
package com.wa.sdk.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.user.model.WAAccountCallback;
import com.wa.sdk.user.model.WAAccountCallbackV2;
import com.wa.sdk.user.model.WAAccountResult;
import com.wa.sdk.user.model.WABindCallback;
import com.wa.sdk.user.model.WACertificationInfo;
import com.wa.sdk.user.model.WADeleteResult;
import com.wa.sdk.user.model.WAGameReviewCallback;
import com.wa.sdk.user.model.WALoginResult;
import com.wa.sdk.user.model.WAPassPlatformInfo;
import com.wa.sdk.user.model.WAPlatformAccountInfo;
import com.wa.sdk.user.model.WAShortUrlResult;
import com.wa.sdk.user.model.WAUser;

import java.util.Map;

/**
 * A platform's user module (module "USR").
 */
public interface WAIUser {

    /**
     * login takes extData after the callback; loginUI takes no extData.
     */
    void login(Activity activity, boolean autoLogin, WACallback<WALoginResult> callback, String extData);

    void loginUI(Activity activity, boolean autoLogin, WACallback<WALoginResult> callback);

    /**
     * clearLoginCache and both logout overloads take no callback and report nothing back.
     */
    void clearLoginCache();

    void logout();

    void logout(Activity activity);

    /**
     * Reports through WABindCallback, which is a WACallback of WABindResult.
     */
    void bindingAccount(Activity activity, String bindType, String extData, WABindCallback callback);

    void queryBoundAccount(boolean cache, WACallback<WAAccountResult> callback);

    void unBindAccount(String bindType, String extData, WACallback<WAResult> callback);

    /**
     * switchAccount and createNewAccount report a WALoginResult, as login does; createNewAccount
     * needs no Activity.
     */
    void switchAccount(Activity activity, WACallback<WALoginResult> callback);

    void hideFloatingButton();

    void createNewAccount(WACallback<WALoginResult> callback);

    /**
     * Uses the V1 WAAccountCallback, while showCustomerCenter uses the V2 interface.
     */
    void openAccountManager(Activity activity, WAAccountCallback callback);

    boolean isBoundPlatformAccount();

    void getAccountInfo(Activity activity, WACallback<WAUser> callback);

    void queryLoginUserAuthenticateState(Activity activity, WACallback<Integer> callback);

    /**
     * Registers a listener with the same WALoginResult type as login.
     */
    void setSuspendWindowChangeAccountListener(Activity activity, WACallback<WALoginResult> callback);

    void setSessionInvalidListener(WACallback<WAResult> callback);

    void submitRoleData(Activity activity, Map<String, Object> dataMap);

    void entryLoginInit(Context context, Intent intent);

    boolean isOpenUserCenter();

    void getUserCenterNoticeData(Activity activity, WACallback<WAShortUrlResult> callback);

    void showUserCenterNoticeUI(Activity activity, WACallback<WAShortUrlResult> callback);

    void queryUserCertificationInfo(Activity activity, WACallback<WACertificationInfo> callback);

    boolean isOpenGameReview();

    void openGameReview(Activity activity, WAGameReviewCallback callback);

    boolean isOpenDeleteAccount();

    void requestDeleteAccountUI(Activity activity, WACallback<WAResult> callback);

    /**
     * The deletion request reports a WADeleteResult, whereas its UI form and its cancel form
     * report a plain WAResult.
     */
    void requestDeleteAccount(WACallback<WADeleteResult> callback);

    void cancelRequestDeleteAccount(String uid, WACallback<WAResult> callback);

    /**
     * Account changes go to callback1 as V2 results, and a WAResult goes to callback2.
     */
    void showCustomerCenter(Activity activity, WAAccountCallbackV2 callback1, WACallback<WAResult> callback2, String extData);

    boolean canCheckIdentity();

    WAPlatformAccountInfo getPlatformAccountInfo();

    void showPassUserGuide(Activity activity, WACallback<Void> callback);

    void getPassInfo(WACallback<WAPassPlatformInfo> callback);

    WAUserObserver getUserObserver();
}
