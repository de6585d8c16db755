/*
 * Exercises the shared WASdkProperties singleton: how its setters reach registered stub
 * components, how game and login state is set and cleared, how session ids and collection info are
 * built, and which settings are written to SharedPreferences. Most tests begin with
 * TestSdk.start(). The last two use TestSdk.reset() with a bare activity so that calls made before
 * WACoreProxy.initialize can be observed, which makes the order of setter and initialize calls
 * part of what is tested.
 */
package com.wa.sdk.core;

import android.app.Activity;

import com.wa.sdk.TestSdk;
import com.wa.sdk.stub.WATrackStub;
import com.wa.sdk.stub.WAUserStub;
import com.wa.sdk.user.WAUserProxy;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class StateTest {

    @Test
    public void userIdReachesEveryTrackingComponent() {
        TestSdk.start();
        WASdkProperties.getInstance().setUserId("u-42");
        // The user id set on the properties singleton is expected to be pushed into the GHW
        // tracking stub and also kept locally.
        assertEquals("u-42", TestSdk.<WATrackStub>component("GHW", "TRA").userId);
        assertEquals("u-42", WASdkProperties.getInstance().getUserId());
    }

    @Test
    public void gameUserIdTellsObserverAndFirstEnterOnce() {
        TestSdk.start();
        WAUserStub.Observer observer = (WAUserStub.Observer) TestSdk.<WAUserStub>component("WINGA", "USR").getUserObserver();
        WASdkProperties props = WASdkProperties.getInstance();
        // "-1" is treated as no game user: the observer keeps a null id and first-enter is not
        // counted.
        props.setGameUserId("-1");
        assertNull(observer.gameUserId);
        assertEquals(0, observer.firstEnterCount);
        // Two real ids in a row count as a single first enter, so the count stays at 1 while the
        // observer still sees the latest id, role-2.
        props.setGameUserId("role-1");
        props.setGameUserId("role-2");
        assertEquals("role-2", observer.gameUserId);
        assertEquals(1, observer.firstEnterCount);
        // Setting the first-enter flag again re-arms it, so the next real id raises the count to
        // 2.
        props.setFirstEnterGame(true);
        props.setGameUserId("role-3");
        assertEquals(2, observer.firstEnterCount);
    }

    @Test
    public void gameInfoLoginAndLogout() {
        Activity activity = TestSdk.start();
        WASdkProperties props = WASdkProperties.getInstance();
        assertFalse(props.isGameInfoValid());
        assertFalse(props.isLogin());
        // A server id alone puts the user on a server, but game info stays invalid until the game
        // user id, nickname and level are all set.
        WACoreProxy.setServerId("s1");
        assertTrue(props.isOnServer());
        assertFalse(props.isGameInfoValid());
        WACoreProxy.setGameUserId("g1");
        WACoreProxy.setNickname("Hero");
        WACoreProxy.setLevel(7);
        assertTrue(props.isGameInfoValid());
        WAUserProxy.login(activity, "WINGA", new TestSdk.Got<>(), "x");
        assertTrue(props.isLogin());

        // logout leaves the server and resets the game fields to their defaults: id "-1", empty
        // nickname and level 0.
        props.logout();
        assertFalse(props.isLogin());
        assertFalse(props.isOnServer());
        assertEquals("-1", props.getGameUserId());
        assertEquals("", props.getGameUserNickname());
        assertEquals(0, props.getLevel());
    }

    @Test
    public void sessionIdsAndCollectionInfo() throws Exception {
        TestSdk.start();
        WASdkProperties props = WASdkProperties.getInstance();
        // Until updateSessionId runs, the session id is the "_unknown" placeholder; afterwards
        // both ids are 32 lowercase hex characters.
        assertEquals("_unknown", props.getSessionId());
        props.updateSessionId();
        props.updateAppSessionId();
        assertTrue(props.getSessionId().matches("[0-9a-f]{32}"));
        assertTrue(props.getAppSessionId().matches("[0-9a-f]{32}"));
        props.setLevel(12);
        // getCollectionInfo returns a JSON string carrying the current level, the current session
        // id and a resolution written as width*height.
        JSONObject info = new JSONObject(props.getCollectionInfo());
        assertEquals(12, info.getInt("level"));
        assertEquals(props.getSessionId(), info.getString("sessionId"));
        assertTrue(info.getString("resolution").contains("*"));
    }

    @Test
    public void clientIdSetBeforeInitIsSavedAndClearedOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TestSdk.reset();
        // A client id set before initialize survives it and is returned by WACoreProxy afterwards.
        WASdkProperties.getInstance().setClientId("early-id");
        WACoreProxy.initialize(activity);
        assertEquals("early-id", WACoreProxy.getClientId(activity));

        WASdkProperties props = WASdkProperties.getInstance();
        // The first clear replaces the early id with a new one that both APIs report; the second
        // clear leaves that new id unchanged.
        props.clearClientId(activity);
        String fresh = props.getClientId();
        assertNotEquals("early-id", fresh);
        assertEquals(fresh, WACoreProxy.getClientId(activity));
        props.clearClientId(activity);
        assertEquals(fresh, props.getClientId());
    }

    @Test
    public void settingsKeptInPreferences() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TestSdk.reset();
        WASdkProperties props = WASdkProperties.getInstance();
        // Tracking is disabled before initialize, yet is enabled afterwards, while login flow type
        // 2 set early ends up in the wa_sdk_login_config preferences.
        props.setTrackingEnable(false);
        props.setLoginFlowType(2);
        WACoreProxy.initialize(activity);
        assertTrue(props.isTrackingEnabled());
        assertEquals(2, RuntimeEnvironment.getApplication().getSharedPreferences("wa_sdk_login_config", 0).getInt("wa_sdk_login_flow", 0));
        // Once a login flow type has been stored, a later set to 3 is not applied and the getter
        // still returns 2.
        props.setLoginFlowType(3);
        assertEquals(2, props.getLoginFlowType());

        // After initialize, the tracking switch, SDK type and patch version all take effect
        // directly.
        props.setTrackingEnable(false);
        assertFalse(props.isTrackingEnabled());
        props.setSDKType(3);
        assertEquals(3, props.getSDKType());
        props.setPatchVersion(9);
        assertEquals(9, props.getPatchVersion());
        // addProperty overwrites a duplicate key, and getProperty gives an empty string rather
        // than null for a key that was never added.
        props.addProperty("k", "v1");
        props.addProperty("k", "v2");
        assertEquals("v2", props.getProperty("k"));
        assertEquals("", props.getProperty("missing"));
    }
}
