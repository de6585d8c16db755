/*
 * Tests core startup and the component registry. initialize reads the app id and key from
 * meta-data, loads the component config and starts core components such as the AdMob core, which
 * loads full-screen ads. Missing keys make it throw IllegalStateException and leave the properties
 * uninitialised. Registry lookups map alias platforms onto modules, the factory hands out one
 * instance per component, and the config parser turns an sdk XML element into a version plus a
 * platform-to-module map.
 */
package com.wa.sdk.core;

import android.app.Activity;

import com.wa.sdk.TestSdk;
import com.wa.sdk.admob.AdManager;
import com.wa.sdk.stub.WAUserStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.ArrayList;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    @Test
    public void initializeLoadsConfigsMetaDataAndStartsCoreComponents() {
        TestSdk.start();
        WASdkProperties props = WASdkProperties.getInstance();
        assertTrue(props.isInitialized());
        assertEquals("example_app_id", props.getSdkAppId());
        assertEquals("example_app_key", props.getSdkAppKey());
        assertEquals("com.wa.sdk.example", props.getAppPackageName());
        assertEquals("5.2.0_5.2.0_stubs", props.getSdkFingerId());
        // The generated client id is 32 characters long.
        assertEquals(32, props.getClientId().length());
        assertTrue(props.isComponentSupported("ADMOB", "CORE"));
        assertTrue(props.isComponentSupported("ADMOB", "ADS"));
        // The AdMob core ran prepare, UMP and init, so the full-screen ads are loaded.
        assertTrue(AdManager.getInstance().isInterstitialAdReady());
        assertTrue(AdManager.getInstance().isAppOpenAdReady());
    }

    @Test
    public void initializeWithoutAppIdOrKeyThrows() {
        // The activity is built without TestSdk.start, so the meta-data can be edited before
        // initialize runs.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TestSdk.metaData().remove("com.wa.sdk.APP_KEY");
        // The reset comes after the edit, so initialize runs from scratch and reads the reduced
        // meta-data.
        TestSdk.reset();
        try {
            WACoreProxy.initialize(activity);
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage().contains("com.wa.sdk.APP_KEY"));
        }
        assertFalse(WASdkProperties.getInstance().isInitialized());
        TestSdk.metaData().clear();
        try {
            // With all meta-data gone, a direct initialize fails with a generic message instead of
            // naming a key.
            WASdkProperties.getInstance().initialize(activity);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Meta-data config error", e.getMessage());
        }
    }

    @Test
    public void registryMapsAliasPlatformsAndModules() {
        TestSdk.start();
        WASdkProperties props = WASdkProperties.getInstance();
        assertTrue(props.isComponentSupported("GUEST", "USR"));
        // GUEST and APPSELF resolve to registered modules, but R2_INTEGRATION has no USR and an
        // empty platform matches nothing.
        assertTrue(props.isComponentSupported("APPSELF", "SOC"));
        assertFalse(props.isComponentSupported("R2_INTEGRATION", "USR"));
        assertFalse(props.isComponentSupported("", "USR"));
        assertEquals("com.wa.sdk.stub.WAUserStub", props.getComponent("GUEST", "USR").getClassName());
        // A missing module or platform gives null, but an empty platform gives an empty map.
        assertNull(props.getComponent("WINGA", "PAY"));
        assertNull(props.getCompoentsByPlatform("GHG_INTEGRATION"));
        assertTrue(props.getCompoentsByPlatform("").isEmpty());
        // The expected lists are alphabetical, so both maps iterate in sorted key order.
        assertEquals(Arrays.asList("CMN", "CMP", "SOC", "USR"), new ArrayList<>(props.getCompoentsByPlatform("WINGA").keySet()));
        assertEquals(Arrays.asList("FACEBOOK", "GOOGLE", "WINGA"), new ArrayList<>(props.getComponentsByModule("SOC").keySet()));
        // Some channel codes map to display labels; others fall back to the code itself, and null
        // gives "".
        assertEquals("Mobile/Email", props.getChannelDisplayName("WINGA"));
        assertEquals("R2Games", props.getChannelDisplayName("R2_INTEGRATION"));
        assertEquals("FACEBOOK", props.getChannelDisplayName("FACEBOOK"));
        assertEquals("", props.getChannelDisplayName(null));
    }

    @Test
    public void factoryMakesEachComponentOnceAndNullWhenUnknown() {
        TestSdk.start();
        Object user = WAComponentFactory.createComponent("WINGA", "USR");
        assertTrue(user instanceof WAUserStub);
        // WINGA and GUEST both resolve USR to WAUserStub and get the same object, so a component
        // reached from two platforms is made only once.
        assertSame(user, WAComponentFactory.createComponent("GUEST", "USR"));
        assertNotSame(WAComponentFactory.createComponent("FACEBOOK", "SOC"), WAComponentFactory.createComponent("GOOGLE", "SOC"));
        assertNull(WAComponentFactory.createComponent("WINGA", "PAY"));
        // A null platform gives null rather than throwing.
        assertNull(WAComponentFactory.createComponent(null, "USR"));
    }

    @Test
    public void parserReadsVersionAndComponents() throws Exception {
        String xml = "<sdk version=\"2.3\"><component plaf=\"A\" module=\"M1\" class=\"x.One\"/>"
                + "<component plaf=\"A\" module=\"M2\" class=\"x.Two\"/><component plaf=\"B\" module=\"M1\" class=\"x.Three\"/></sdk>";
        // Components with the same plaf collect in one inner map keyed by module, so platform A
        // holds two entries.
        WASdkConfig config = WASdkConfigParser.parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
        assertEquals("2.3", config.getVersion());
        assertEquals("x.Two", config.getSupportedComponents().get("A").get("M2").getClassName());
        assertEquals("B", config.getSupportedComponents().get("B").get("M1").getPlaf());
        assertEquals(2, config.getSupportedComponents().get("A").size());
    }
}
