/*
 * Tracks the user-create and user-import events through the GHW tracking stub, then checks both
 * the values each event sends and the side effects on WASdkProperties. The sent helper reads the
 * newest event the stub recorded, so each assertion sees the event tracked just before it.
 * WAUserImportEvent takes its first-enter flag as a constructor argument, whereas
 * WAUserImportEventV2 works the flag out from the level and a saved preference.
 */
package com.wa.sdk.track;

import android.app.Activity;

import com.wa.sdk.TestSdk;
import com.wa.sdk.common.WASharedPrefHelper;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.stub.WATrackStub;
import com.wa.sdk.track.model.WAEvent;
import com.wa.sdk.track.model.WAUserCreateEvent;
import com.wa.sdk.track.model.WAUserImportEvent;
import com.wa.sdk.track.model.WAUserImportEventV2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class TrackingEventsTest {

    private Activity activity;
    private WATrackStub track;
    private WASdkProperties props;

    @Before
    public void setUp() {
        activity = TestSdk.start();
        // The stub registered under GHW and TRA, whose events list keeps every tracked event in
        // order.
        track = TestSdk.component("GHW", "TRA");
        props = WASdkProperties.getInstance();
    }

    /**
     * Fails the test if the last event has another name, then returns its value map; with no
     * events recorded, get(-1) throws.
     */
    private Map<String, Object> sent(String name) {
        WAEvent event = track.events.get(track.events.size() - 1);
        assertEquals(name, event.getDefaultEventName());
        return event.getDefaultEventValues();
    }

    @Test
    public void userCreateEventWithOptionalParams() {
        WAUserCreateEvent event = new WAUserCreateEvent("s1", "g1", "Hero", 1700L);
        event.setRoleType("mage");
        event.setVip(3);
        // setStatus(true) is expected to be sent as -1 under "status".
        event.setStatus(true);
        event.track(activity);
        Map<String, Object> values = sent("ghw_user_create");
        assertEquals("Hero", values.get("nickname"));
        assertEquals(1700L, values.get("registerTime"));
        assertEquals("mage", values.get("roleType"));
        assertEquals(3, values.get("vip"));
        assertEquals(-1, values.get("status"));
        // Tracking the event also copies the server id, game user id and nickname into the
        // properties.
        assertEquals("s1", props.getServerId());
        assertEquals("g1", props.getGameUserId());
        assertEquals("Hero", props.getGameUserNickname());
    }

    @Test
    public void userImportEventSendsFirstEnterFlag() {
        // The boolean flag is sent as 1 or 0, and the level passed in becomes the current level.
        new WAUserImportEvent("s2", "g2", "Mage", 9, true).track(activity);
        assertEquals(1, sent("ghw_user_import").get("isFirstEnter"));
        assertEquals(9, props.getLevel());
        new WAUserImportEvent("s2", "g2", "Mage", 9, false).track(activity);
        assertEquals(0, sent("ghw_user_import").get("isFirstEnter"));
    }

    @Test
    public void userImportEventV2FirstEnterFromLevelAndSavedFlag() {
        props.setUserId("u1");
        // With level 1 and no saved flag for u1 on s3, the event counts as a first enter.
        new WAUserImportEventV2("s3", "g3", "Rogue", 1).track(activity);
        assertEquals(1, sent("ghw_user_import").get("isFirstEnter"));
        // The key combines user id u1 and server s3; once it is stored, level 0 on s3 is sent as
        // not a first enter.
        WASharedPrefHelper.newDefaultInstance().saveBoolean("sp_key_ghw_event_first_enter_u1_s3", true);
        new WAUserImportEventV2("s3", "g3", "Rogue", 0).track(activity);
        assertEquals(0, sent("ghw_user_import").get("isFirstEnter"));
        // Server s4 has no saved flag, yet level 5 gives 0, so a level above 1 is not taken as a
        // first enter; level and server still update.
        new WAUserImportEventV2("s4", "g3", "Rogue", 5).track(activity);
        assertEquals(0, sent("ghw_user_import").get("isFirstEnter"));
        assertEquals(5, props.getLevel());
        assertEquals("s4", props.getServerId());
    }

    @Test
    public void nothingIsSentWhileTrackingIsDisabled() {
        // With tracking switched off, the event never reaches the stub.
        props.setTrackingEnable(false);
        new WAUserImportEventV2("s5", "g5", "Bard", 2).track(activity);
        assertTrue(track.events.isEmpty());
    }
}
