/*
 * Contract that a platform's social component implements, covering sharing, invites, friend and
 * group queries, Facebook gifts and requests, game sign-in, achievements and leaderboards. Every
 * method returns void, and results come back through a WACallback typed with a model class per
 * operation. Callers see only these signatures, so keep argument order and callback types stable
 * when changing them.
 */
package com.wa.sdk.social;

import android.app.Activity;
import android.content.Intent;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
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
 * A platform's social module (module "SOC").
 */
public interface WAISocial {

    /**
     * waExtra comes before the callback here, and the result type WAShareResult pairs a
     * WAShareContent with an extra string.
     */
    void share(Activity activity, WAShareContent shareContent, boolean skipIntent, String waExtra, WACallback<WAShareResult> callback);

    void appInvite(Activity activity, String appLinkUrl, String previewImageUrl, WACallback<WAResult> callback);

    /**
     * The page token is a long, unlike the String ids used elsewhere in this interface.
     */
    void queryInvitableFriends(Activity activity, long nextPageToken, WACallback<WAFriendsResult> callback);

    /**
     * In both sendRequest overloads waExtra follows the callback, the reverse of share, so the
     * order of the String arguments needs care when editing calls.
     */
    void sendRequest(Activity activity, String requestId, String title, String message, String data, List<String> toIdList, WACallback<WARequestSendResult> callback, String waExtra);

    /**
     * A shorter form with only a message, and no title, data or recipient list.
     */
    void sendRequest(Activity activity, String requestId, String message, WACallback<WARequestSendResult> callback, String waExtra);

    void gameInvite(Activity activity, String requestId, String title, List<String> toIdList, WACallback<WAInviteResult> callback);

    /**
     * Takes a Collection of ids rather than a List, and needs no Activity.
     */
    void createInviteRecord(String requestId, Collection<String> toIdList, WACallback<WAResult> callback);

    void inviteInstallReward(Activity activity, WACallback<WAResult> callback);

    void inviteEventReward(String requestId, WACallback<WAResult> callback);

    void queryFriends(Activity activity, WACallback<WAFriendsResult> callback);

    void queryFBGraphObjects(Activity activity, String edge, WACallback<WAFBGraphObjectResult> callback);

    /**
     * fbSendGift and fbAskForGift take the same parameters and result type; only the operation
     * differs.
     */
    void fbSendGift(Activity activity, String requestTitle, String requestMessage, String pushData, List<String> fbIdsArray, WACallback<WAGiftingResult> callback);

    void fbAskForGift(Activity activity, String requestTitle, String requestMessage, String pushData, List<String> fbIdsArray, WACallback<WAGiftingResult> callback);

    /**
     * Both received-gift and ask-for-gift queries report a WAFBGameRequestResult, which is a list
     * of request strings.
     */
    void fbQueryReceivedGifts(Activity activity, WACallback<WAFBGameRequestResult> callback);

    void fbQueryAskForGiftRequests(Activity activity, WACallback<WAFBGameRequestResult> callback);

    void fbDeleteRequest(Activity activity, String requestFBId, WACallback<WAResult> callback);

    void signInGame(Activity activity, WACallback<WAPlayer> callback);

    void getPlayerInfo(Activity activity, WACallback<WAPlayer> callback);

    void unlockAchievement(Activity activity, String achievementId, WACallback<WAUpdateAchievementResult> callback);

    /**
     * increaseAchievement and setStepsAchievement take identical arguments and result types, so
     * only the method name tells them apart.
     */
    void increaseAchievement(Activity activity, String achievementId, int steps, WACallback<WAUpdateAchievementResult> callback);

    /**
     * This overload gives the caller no result; the next one reports through a WAResult callback.
     */
    void displayAchievement(Activity activity);

    void displayAchievement(Activity activity, WACallback<WAResult> callback);

    void isGameSignedIn(Activity activity, WACallback<WAResult> callback);

    void setStepsAchievement(Activity activity, String achievementId, int steps, WACallback<WAUpdateAchievementResult> callback);

    void revealAchievement(Activity activity, String achievementId, WACallback<WAUpdateAchievementResult> callback);

    void loadAchievements(Activity activity, boolean forceReload, WACallback<WALoadAchievementResult> callback);

    /**
     * The three group lookups all pass a requestContent string, and WAGroupResult holds just such
     * a string.
     */
    void getGroupByGid(Activity activity, String[] fbIds, String requestContent, WACallback<WAGroupResult> callback);

    void getCurrentAppLinkedGroup(Activity activity, String requestContent, WACallback<WAGroupResult> callback);

    void getCurrentUserGroup(Activity activity, String requestContent, WACallback<WAGroupResult> callback);

    /**
     * Membership comes back as a plain Boolean rather than a result model.
     */
    void isCurrentUserGroupMember(Activity activity, String gid, String memberFBId, WACallback<Boolean> callback);

    void joinGroup(Activity activity, String requestTitle, String requestMessage, WACallback<WAResult> callback);

    /**
     * No callback, so the caller learns nothing about the outcome.
     */
    void openGroupPage(Activity activity, String gid, String title);

    void queryInitInfoIntent(Activity activity, WACallback<String> callback);

    void queryUserDetail(Activity activity, String detail, WACallback<String> callback);

    void inviteFriendUI(Activity activity, String callbackData, WACallback<WARequestSendResult> callback);

    /**
     * uploadScore names the board by a String id, while the rank queries below use an int
     * leaderboardUuid.
     */
    void uploadScore(Activity activity, int score, String leaderboardId, WACallback<Integer> callback);

    void queryRankFriend(Activity activity, int leaderboardUuid, boolean reverse, WACallback<WARankResult> callback);

    void queryGlobalRankList(Activity activity, int leaderboardUuid, boolean reverse, WACallback<WARankResult> callback);

    void queryGlobalRankListUI(Activity activity, int leaderboardUuid, WACallback<Integer> callback);

    /**
     * Takes an Intent and no callback.
     */
    void entryShareInit(Activity activity, Intent intent);

    void shareInviteLink(Activity activity, int inviteCount, WACallback<Void> callback);

    /**
     * The only method here that takes nothing but the callback.
     */
    void getShareFriendsCount(WACallback<Integer> callback);
}
