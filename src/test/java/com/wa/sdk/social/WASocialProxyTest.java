/*
 * Drives each WASocialProxy entry point against the social stub components that TestSdk.start()
 * registers, and checks that the values passed in come back in the callback result. A Got instance
 * is often reused across calls, so each assertion reads what the latest call delivered. FACEBOOK,
 * GOOGLE, WINGA and GUEST have components and VK does not: calls routed to VK fail with code 400,
 * and for some methods they produce no callback at all. Several stubs keep state between calls
 * (achievement steps, sent gifts, touched groups, the sign-in flag, the entry intent), so the
 * order of calls within a test matters.
 */
package com.wa.sdk.social;

import android.app.Activity;
import android.content.Intent;

import com.wa.sdk.TestSdk;
import com.wa.sdk.TestSdk.Got;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class WASocialProxyTest {

    private Activity activity;
    /**
     * Two recipient ids used as invite, request and gift targets; several results are expected to
     * equal this exact list.
     */
    private final List<String> friends = Arrays.asList("f1", "f2");

    @Before
    public void setUp() {
        // Each test gets a freshly started SDK and the activity it created.
        activity = TestSdk.start();
    }

    @Test
    public void availabilityAndCurrentChannel() {
        // A platform counts as available only if it has a registered social component; FACEBOOK is
        // reported as the current channel.
        assertTrue(WASocialProxy.isAvailable("FACEBOOK"));
        assertTrue(WASocialProxy.isAvailable("GUEST"));
        assertFalse(WASocialProxy.isAvailable("VK"));
        assertEquals("FACEBOOK", WASocialProxy.getCurrChannel());
    }

    @Test
    public void shareCarriesContentAndExtraOrFailsFor400() {
        WAShareContent content = new WAShareContent("hello");
        Got<WAShareResult> got = new Got<>();
        // The result holds the very same content instance together with the extra string.
        WASocialProxy.share(activity, "FACEBOOK", content, "extra-1", got);
        assertSame(content, got.data.getContent());
        assertEquals("extra-1", got.data.getExtra());
        // An unknown platform gives an error with code 400, here through the overload that takes
        // an extra boolean.
        WASocialProxy.share(activity, "VK", content, true, "extra-2", got);
        assertEquals(400, got.code);
        assertEquals("error", got.outcome);
    }

    @Test
    public void invitesRequestsAndFriends() {
        Got<WAResult> appInvite = new Got<>();
        // appInvite echoes the link back as the result data.
        WASocialProxy.appInvite(activity, "FACEBOOK", "https://app.link", "img", appInvite);
        assertEquals("https://app.link", appInvite.data.getData());
        Got<WAInviteResult> invite = new Got<>();
        WASocialProxy.gameInvite(activity, "FACEBOOK", "req-1", "Join", friends, invite);
        assertEquals(friends, invite.data.getInvited());
        Got<WAFriendsResult> friendsGot = new Got<>();
        // Both friend queries are expected to return the same two ids that were passed to
        // gameInvite.
        WASocialProxy.queryInvitableFriends(activity, "FACEBOOK", 0, friendsGot);
        assertEquals(friends, friendsGot.data.getFriends());
        WASocialProxy.queryFriends(activity, "FACEBOOK", friendsGot);
        assertEquals(friends, friendsGot.data.getFriends());

        Got<WAResult> record = new Got<>();
        WASocialProxy.createInviteRecord(activity, "WINGA", "req-2", friends, record);
        assertEquals("req-2", record.data.getData());
        // Overloads without an Activity still route by platform name and fail with 400 for VK.
        WASocialProxy.createInviteRecord("VK", "req-3", friends, record);
        assertEquals(400, record.code);
        Got<WAResult> reward = new Got<>();
        WASocialProxy.inviteInstallReward(activity, "WINGA", reward);
        assertEquals("success", reward.outcome);
        WASocialProxy.inviteEventReward(activity, "WINGA", "ev-1", reward);
        assertEquals("ev-1", reward.data.getData());
        WASocialProxy.inviteEventReward("VK", "ev-2", reward);
        assertEquals(400, reward.code);

        Got<WARequestSendResult> request = new Got<>();
        // The long sendRequest form echoes the recipients, the short form echoes the request id,
        // and inviteFriendUI puts its callback data into the request id field.
        WASocialProxy.sendRequest(activity, "FACEBOOK", "r1", "t", "m", "d", friends, request, "x");
        assertEquals(friends, request.data.getRecipients());
        WASocialProxy.sendRequest(activity, "FACEBOOK", "r2", "m", request, "x");
        assertEquals("r2", request.data.getRequestId());
        WASocialProxy.inviteFriendUI(activity, "FACEBOOK", "cb-data", request);
        assertEquals("cb-data", request.data.getRequestId());
        WASocialProxy.sendRequest(activity, "VK", "r3", "m", request, "x");
        assertEquals(400, request.code);

        Got<Void> link = new Got<>();
        // shareInviteLink and getShareFriendsCount take no platform; the count is expected to be
        // 5.
        WASocialProxy.shareInviteLink(activity, 3, link);
        assertEquals("success", link.outcome);
        Got<Integer> count = new Got<>();
        WASocialProxy.getShareFriendsCount(count);
        assertEquals(Integer.valueOf(5), count.data);
    }

    @Test
    public void facebookGraphAndGifts() {
        Got<WAFBGraphObjectResult> graph = new Got<>();
        // The graph query echoes the edge it was asked for.
        WASocialProxy.queryFBGraphObjects(activity, "me/friends", graph);
        assertEquals("me/friends", graph.data.getEdge());
        Got<WAGiftingResult> gift = new Got<>();
        WASocialProxy.fbSendGift(activity, "gift-1", "m", "p", friends, gift);
        assertEquals(friends, gift.data.getRecipients());
        WASocialProxy.fbAskForGift(activity, "ask-1", "m", "p", friends, gift);
        assertEquals("ask-1", gift.data.getTitle());
        Got<WAFBGameRequestResult> requests = new Got<>();
        // The gift queries list the ids of requests sent earlier in this test, gift-1 from
        // fbSendGift and ask-1 from fbAskForGift, so they depend on the calls above.
        WASocialProxy.fbQueryReceivedGifts(activity, requests);
        assertEquals(Arrays.asList("gift-1"), requests.data.getRequests());
        WASocialProxy.fbQueryAskForGiftRequests(activity, requests);
        assertEquals(Arrays.asList("ask-1"), requests.data.getRequests());
        Got<WAResult> delete = new Got<>();
        // Deleting gift-1 succeeds once; deleting the same id a second time is expected to report
        // an error.
        WASocialProxy.fbDeleteRequest(activity, "gift-1", delete);
        assertEquals("success", delete.outcome);
        WASocialProxy.fbDeleteRequest(activity, "gift-1", delete);
        assertEquals("error", delete.outcome);
    }

    @Test
    public void gameSignInAndAchievements() {
        Got<WAResult> signedIn = new Got<>();
        // Not signed in before signInGame; the player id "player_-1" ends in the default game user
        // id "-1", and after sign-in the flag reads true.
        WASocialProxy.isGameSignedIn(activity, "GOOGLE", signedIn);
        assertEquals(Boolean.FALSE, signedIn.data.getData());
        Got<WAPlayer> player = new Got<>();
        WASocialProxy.signInGame(activity, "GOOGLE", player);
        assertEquals("player_-1", player.data.getPlayerId());
        WASocialProxy.getPlayerInfo(activity, "GOOGLE", player);
        assertEquals("success", player.outcome);
        WASocialProxy.isGameSignedIn(activity, "GOOGLE", signedIn);
        assertEquals(Boolean.TRUE, signedIn.data.getData());
        WASocialProxy.isGameSignedIn(activity, "VK", signedIn);
        assertEquals(400, signedIn.code);

        Got<WAUpdateAchievementResult> update = new Got<>();
        // Increments add up per achievement, 2 then 3 giving 5 steps for a1; setSteps replaces the
        // count, unlock echoes the id and reveal reports 0 steps.
        WASocialProxy.increaseAchievement(activity, "GOOGLE", "a1", 2, update);
        WASocialProxy.increaseAchievement(activity, "GOOGLE", "a1", 3, update);
        assertEquals(5, update.data.getSteps());
        WASocialProxy.setStepsAchievement(activity, "GOOGLE", "a2", 7, update);
        assertEquals(7, update.data.getSteps());
        WASocialProxy.unlockAchievement(activity, "GOOGLE", "a3", update);
        assertEquals("a3", update.data.getAchievementId());
        WASocialProxy.revealAchievement(activity, "GOOGLE", "a4", update);
        assertEquals(0, update.data.getSteps());
        Got<WALoadAchievementResult> load = new Got<>();
        // Achievements a1 to a4 were touched above, so four entries are loaded and a1 keeps its 5
        // steps.
        WASocialProxy.loadAchievements(activity, "GOOGLE", true, load);
        assertEquals(Integer.valueOf(5), load.data.getAchievements().get("a1"));
        assertEquals(4, load.data.getAchievements().size());
        Got<WAResult> display = new Got<>();
        // The overload without a callback only has to run without failing; the one with a callback
        // returns text that names the achievements, a4 included.
        WASocialProxy.displayAchievement(activity, "GOOGLE");
        WASocialProxy.displayAchievement(activity, "GOOGLE", display);
        assertTrue(((String) display.data.getData()).contains("a4"));
        Got<WAResult> none = new Got<>();
        // For VK this method sends no callback at all, so outcome stays null instead of carrying a
        // 400 error.
        WASocialProxy.displayAchievement(activity, "VK", none);
        assertNull(none.outcome);
    }

    @Test
    public void groups() {
        Got<WAResult> join = new Got<>();
        // Joining echoes the group id, and membership for that group is then reported as true.
        WASocialProxy.joinGroup(activity, "FACEBOOK", "g1", "please", join);
        assertEquals("g1", join.data.getData());
        Got<Boolean> member = new Got<>();
        WASocialProxy.isCurrentUserGroupMember(activity, "FACEBOOK", "g1", "fb1", member);
        assertEquals(Boolean.TRUE, member.data);
        WASocialProxy.openGroupPage(activity, "FACEBOOK", "g2", "title");
        Got<WAGroupResult> group = new Got<>();
        // The content argument is appended to the list of groups touched so far, g1 joined and g2
        // opened, giving "[g1, g2]?"; getGroupByGid instead uses the ids passed in, giving
        // "[g1]c".
        WASocialProxy.getCurrentUserGroup(activity, "FACEBOOK", "?", group);
        assertEquals("[g1, g2]?", group.data.getRequestContent());
        // The linked-group query returns its content argument unchanged.
        WASocialProxy.getCurrentAppLinkedGroup(activity, "FACEBOOK", "linked", group);
        assertEquals("linked", group.data.getRequestContent());
        WASocialProxy.getGroupByGid(activity, "FACEBOOK", new String[]{"g1"}, "c", group);
        assertEquals("[g1]c", group.data.getRequestContent());
        WASocialProxy.getGroupByGid(activity, "VK", new String[]{"g1"}, "c", group);
        assertEquals(400, group.code);
    }

    @Test
    public void initInfoUserDetailAndEntryShareInit() {
        // The intent handed to entryShareInit is later returned by queryInitInfoIntent as its
        // action, so this call has to come first.
        WASocialProxy.entryShareInit(activity, new Intent("share-launch"));
        Got<String> init = new Got<>();
        WASocialProxy.queryInitInfoIntent(activity, "GOOGLE", init);
        assertEquals("share-launch", init.data);
        Got<String> detail = new Got<>();
        // The detail text is the field name, a colon and the id "-1", since no one is logged in.
        WASocialProxy.queryUserDetail(activity, "WINGA", "name", detail);
        assertEquals("name:-1", detail.data);
        Got<String> none = new Got<>();
        // An unknown platform yields no callback here either.
        WASocialProxy.queryUserDetail(activity, "VK", "name", none);
        assertNull(none.outcome);
    }

    @Test
    public void scoresAndRanks() {
        Got<Integer> upload = new Got<>();
        // The uploaded score 900 for leaderboard "5" is what the leaderboard UI for 5 reports
        // back.
        WASocialProxy.uploadScore(activity, "GOOGLE", 900, "5", upload);
        assertEquals(Integer.valueOf(900), upload.data);
        Got<Integer> ui = new Got<>();
        WASocialProxy.queryGlobalRankListUI(activity, "GOOGLE", 5, ui);
        assertEquals(Integer.valueOf(900), ui.data);
        Got<WARankResult> rank = new Got<>();
        // Rank queries echo the reverse flag and the leaderboard id they were given.
        WASocialProxy.queryRankFriend(activity, "GOOGLE", 5, true, rank);
        assertTrue(rank.data.isReverse());
        WASocialProxy.queryGlobalRankList(activity, "GOOGLE", 6, false, rank);
        assertEquals(6, rank.data.getLeaderboardUuid());
    }
}
