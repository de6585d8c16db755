/*
 * Stand-in for the social platforms' modules ("WINGA", "FACEBOOK" and "GOOGLE" "SOC"), which
 * this repository does not hold. Every result carries what was asked; requests, invites and
 * achievements are kept so that the queries answer with them.
 */
package com.wa.sdk.stub;

import android.app.Activity;
import android.content.Intent;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.social.WAISocial;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WASocialStub implements WAISocial {

    private final Set<String> mInvited = new LinkedHashSet<>();
    private final List<String> mGiftRequests = new ArrayList<>();
    private final List<String> mAskRequests = new ArrayList<>();
    private final Map<String, Integer> mAchievements = new HashMap<>();
    private final Set<String> mGroups = new LinkedHashSet<>();
    private final Map<String, Integer> mScores = new HashMap<>();
    private boolean mSignedIn = false;
    private Intent mEntryIntent;

    private static <T> void ok(WACallback<T> callback, T data) {
        if (callback != null) {
            callback.onSuccess(200, "", data);
        }
    }

    private static WAResult<String> result(String what) {
        return new WAResult<>(200, "", what);
    }

    @Override
    public void share(Activity activity, WAShareContent shareContent, boolean skipIntent, String waExtra, WACallback<WAShareResult> callback) {
        ok(callback, new WAShareResult(shareContent, waExtra));
    }

    @Override
    public void appInvite(Activity activity, String appLinkUrl, String previewImageUrl, WACallback<WAResult> callback) {
        ok(callback, result(appLinkUrl));
    }

    @Override
    public void queryInvitableFriends(Activity activity, long nextPageToken, WACallback<WAFriendsResult> callback) {
        queryFriends(activity, callback);
    }

    @Override
    public void sendRequest(Activity activity, String requestId, String title, String message, String data, List<String> toIdList, WACallback<WARequestSendResult> callback, String waExtra) {
        mInvited.addAll(toIdList);
        ok(callback, new WARequestSendResult(requestId, toIdList));
    }

    @Override
    public void sendRequest(Activity activity, String requestId, String message, WACallback<WARequestSendResult> callback, String waExtra) {
        ok(callback, new WARequestSendResult(requestId, new ArrayList<>(mInvited)));
    }

    @Override
    public void gameInvite(Activity activity, String requestId, String title, List<String> toIdList, WACallback<WAInviteResult> callback) {
        mInvited.addAll(toIdList);
        ok(callback, new WAInviteResult(requestId, toIdList));
    }

    @Override
    public void createInviteRecord(String requestId, Collection<String> toIdList, WACallback<WAResult> callback) {
        mInvited.addAll(toIdList);
        ok(callback, result(requestId));
    }

    @Override
    public void inviteInstallReward(Activity activity, WACallback<WAResult> callback) {
        ok(callback, result(WASdkProperties.getInstance().getUserId()));
    }

    @Override
    public void inviteEventReward(String requestId, WACallback<WAResult> callback) {
        ok(callback, result(requestId));
    }

    /** The friends are those invited so far. */
    @Override
    public void queryFriends(Activity activity, WACallback<WAFriendsResult> callback) {
        ok(callback, new WAFriendsResult(new ArrayList<>(mInvited)));
    }

    @Override
    public void queryFBGraphObjects(Activity activity, String edge, WACallback<WAFBGraphObjectResult> callback) {
        ok(callback, new WAFBGraphObjectResult(edge));
    }

    @Override
    public void fbSendGift(Activity activity, String requestTitle, String requestMessage, String pushData, List<String> fbIdsArray, WACallback<WAGiftingResult> callback) {
        mGiftRequests.add(requestTitle);
        ok(callback, new WAGiftingResult(requestTitle, fbIdsArray));
    }

    @Override
    public void fbAskForGift(Activity activity, String requestTitle, String requestMessage, String pushData, List<String> fbIdsArray, WACallback<WAGiftingResult> callback) {
        mAskRequests.add(requestTitle);
        ok(callback, new WAGiftingResult(requestTitle, fbIdsArray));
    }

    @Override
    public void fbQueryReceivedGifts(Activity activity, WACallback<WAFBGameRequestResult> callback) {
        ok(callback, new WAFBGameRequestResult(new ArrayList<>(mGiftRequests)));
    }

    @Override
    public void fbQueryAskForGiftRequests(Activity activity, WACallback<WAFBGameRequestResult> callback) {
        ok(callback, new WAFBGameRequestResult(new ArrayList<>(mAskRequests)));
    }

    @Override
    public void fbDeleteRequest(Activity activity, String requestFBId, WACallback<WAResult> callback) {
        boolean removed = mGiftRequests.remove(requestFBId) | mAskRequests.remove(requestFBId);
        if (!removed) {
            if (callback != null) {
                callback.onError(400, "No request " + requestFBId, null, null);
            }
            return;
        }
        ok(callback, result(requestFBId));
    }

    @Override
    public void signInGame(Activity activity, WACallback<WAPlayer> callback) {
        mSignedIn = true;
        getPlayerInfo(activity, callback);
    }

    @Override
    public void getPlayerInfo(Activity activity, WACallback<WAPlayer> callback) {
        ok(callback, new WAPlayer("player_" + WASdkProperties.getInstance().getUserId()));
    }

    @Override
    public void unlockAchievement(Activity activity, String achievementId, WACallback<WAUpdateAchievementResult> callback) {
        setStepsAchievement(activity, achievementId, 1, callback);
    }

    @Override
    public void increaseAchievement(Activity activity, String achievementId, int steps, WACallback<WAUpdateAchievementResult> callback) {
        Integer current = mAchievements.get(achievementId);
        setStepsAchievement(activity, achievementId, (current == null ? 0 : current) + steps, callback);
    }

    @Override
    public void displayAchievement(Activity activity) {
    }

    @Override
    public void displayAchievement(Activity activity, WACallback<WAResult> callback) {
        ok(callback, result(mAchievements.keySet().toString()));
    }

    @Override
    public void isGameSignedIn(Activity activity, WACallback<WAResult> callback) {
        ok(callback, new WAResult<>(200, "", mSignedIn));
    }

    @Override
    public void setStepsAchievement(Activity activity, String achievementId, int steps, WACallback<WAUpdateAchievementResult> callback) {
        mAchievements.put(achievementId, steps);
        ok(callback, new WAUpdateAchievementResult(achievementId, steps));
    }

    @Override
    public void revealAchievement(Activity activity, String achievementId, WACallback<WAUpdateAchievementResult> callback) {
        if (!mAchievements.containsKey(achievementId)) {
            mAchievements.put(achievementId, 0);
        }
        ok(callback, new WAUpdateAchievementResult(achievementId, mAchievements.get(achievementId)));
    }

    @Override
    public void loadAchievements(Activity activity, boolean forceReload, WACallback<WALoadAchievementResult> callback) {
        ok(callback, new WALoadAchievementResult(new HashMap<>(mAchievements)));
    }

    @Override
    public void getGroupByGid(Activity activity, String[] fbIds, String requestContent, WACallback<WAGroupResult> callback) {
        ok(callback, new WAGroupResult(Arrays.toString(fbIds) + requestContent));
    }

    @Override
    public void getCurrentAppLinkedGroup(Activity activity, String requestContent, WACallback<WAGroupResult> callback) {
        ok(callback, new WAGroupResult(requestContent));
    }

    @Override
    public void getCurrentUserGroup(Activity activity, String requestContent, WACallback<WAGroupResult> callback) {
        ok(callback, new WAGroupResult(mGroups + requestContent));
    }

    @Override
    public void isCurrentUserGroupMember(Activity activity, String gid, String memberFBId, WACallback<Boolean> callback) {
        ok(callback, mGroups.contains(gid));
    }

    @Override
    public void joinGroup(Activity activity, String requestTitle, String requestMessage, WACallback<WAResult> callback) {
        mGroups.add(requestTitle);
        ok(callback, result(requestTitle));
    }

    @Override
    public void openGroupPage(Activity activity, String gid, String title) {
        mGroups.add(gid);
    }

    @Override
    public void queryInitInfoIntent(Activity activity, WACallback<String> callback) {
        ok(callback, mEntryIntent == null ? null : mEntryIntent.getAction());
    }

    @Override
    public void queryUserDetail(Activity activity, String detail, WACallback<String> callback) {
        ok(callback, detail + ":" + WASdkProperties.getInstance().getUserId());
    }

    @Override
    public void inviteFriendUI(Activity activity, String callbackData, WACallback<WARequestSendResult> callback) {
        ok(callback, new WARequestSendResult(callbackData, new ArrayList<>(mInvited)));
    }

    @Override
    public void uploadScore(Activity activity, int score, String leaderboardId, WACallback<Integer> callback) {
        mScores.put(leaderboardId, score);
        ok(callback, score);
    }

    @Override
    public void queryRankFriend(Activity activity, int leaderboardUuid, boolean reverse, WACallback<WARankResult> callback) {
        ok(callback, new WARankResult(leaderboardUuid, reverse));
    }

    @Override
    public void queryGlobalRankList(Activity activity, int leaderboardUuid, boolean reverse, WACallback<WARankResult> callback) {
        ok(callback, new WARankResult(leaderboardUuid, reverse));
    }

    /** Answers with the score uploaded to the leaderboard, 0 without one. */
    @Override
    public void queryGlobalRankListUI(Activity activity, int leaderboardUuid, WACallback<Integer> callback) {
        Integer score = mScores.get(String.valueOf(leaderboardUuid));
        ok(callback, score == null ? 0 : score);
    }

    @Override
    public void entryShareInit(Activity activity, Intent intent) {
        mEntryIntent = intent;
    }

    @Override
    public void shareInviteLink(Activity activity, int inviteCount, WACallback<Void> callback) {
        for (int i = 0; i < inviteCount; i++) {
            mInvited.add("link_" + i);
        }
        ok(callback, null);
    }

    @Override
    public void getShareFriendsCount(WACallback<Integer> callback) {
        ok(callback, mInvited.size());
    }
}
