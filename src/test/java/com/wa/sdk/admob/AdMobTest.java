/*
 * Exercises the AdMob module through two entry points: the component instance from the factory,
 * and the static WAAdMobProxy, which takes the platform's own callback type. Each test resets the
 * UMP manager's finished flag and then starts the SDK fresh, so the AdMob core runs consent and
 * loading again. Both listener kinds append to one events list, so a single list can compare
 * sequences across calls. Shows complete synchronously here, as the assertions placed right after
 * each call show. Ad state lives in the AdManager and UmpManager singletons, which tests change
 * through reflection.
 */
package com.wa.sdk.admob;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.wa.sdk.TestSdk;
import com.wa.sdk.TestSdk.Got;
import com.wa.sdk.admob.core.WAAdMobProxy;
import com.wa.sdk.admob.model.WAAdMobAdsCallback;
import com.wa.sdk.admob.model.WAAdMobRewardListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdMobTest {

    private Activity activity;
    private WAIAdMob adMob;
    /**
     * Shared by both callback objects, so the order across component and proxy calls is kept;
     * tests clear it between phases.
     */
    private final List<String> events = new ArrayList<>();

    private final WAAdMobAdsCallback adsCallback = new WAAdMobAdsCallback() {
        public void onAdClicked() {
            events.add("clicked");
        }

        public void onAdDismissed() {
            events.add("dismissed");
        }

        public void onAdFailedToShow(String message) {
            events.add("failed: " + message);
        }

        public void onAdImpression() {
            events.add("impression");
        }

        public void onAdShowed() {
            events.add("showed");
        }
    };

    private final FullScreenContentCallback rawCallback = new FullScreenContentCallback() {
        public void onAdDismissedFullScreenContent() {
            events.add("dismissed");
        }

        public void onAdFailedToShowFullScreenContent(AdError adError) {
            // Records only the numeric error code, whereas adsCallback records the message text.
            events.add("failed " + adError.getCode());
        }

        public void onAdImpression() {
            events.add("impression");
        }

        public void onAdShowedFullScreenContent() {
            events.add("showed");
        }
    };

    /**
     * Looks the field up on the object's own class only, so an inherited field would throw
     * NoSuchFieldException.
     */
    private static void setField(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    @Before
    public void setUp() throws Exception {
        // The UMP manager is a singleton that TestSdk.reset does not clear, so its flag is reset
        // here to make start go through consent again.
        setField(UmpManager.getInstance(), "mInitFinished", false);
        activity = TestSdk.start();
        adMob = TestSdk.component("ADMOB", "ADS");
    }

    @Test
    public void startLoadsFullScreenAds() {
        assertTrue(adMob.checkInterstitialAdReady());
        assertTrue(adMob.checkAppOpenAdReady());
        assertTrue(WAAdMobProxy.checkInterstitialAdReady());
        assertTrue(WAAdMobProxy.checkAppOpenAdReady());
    }

    @Test
    public void interstitialAndAppOpenReportShownImpressionDismissed() {
        List<String> shown = Arrays.asList("showed", "impression", "dismissed");
        adMob.showInterstitialAd(activity, adsCallback);
        assertEquals(shown, events);
        events.clear();
        adMob.showAppOpenAd(activity, adsCallback);
        assertEquals(shown, events);
        events.clear();
        WAAdMobProxy.showInterstitialAd(activity, rawCallback);
        WAAdMobProxy.showAppOpenAd(activity, rawCallback);
        assertEquals(Arrays.asList("showed", "impression", "dismissed", "showed", "impression", "dismissed"), events);
        // Readiness after a show and dismiss means a replacement interstitial was loaded.
        assertTrue(adMob.checkInterstitialAdReady());
    }

    @Test
    public void rewardedAdHandsOnTheReward() {
        final String[] reward = new String[1];
        adMob.showRewardedAd(activity, "player", "x", adsCallback, new WAAdMobRewardListener() {
            public void onUserEarnedReward(String type, int amount) {
                // Stored as amount then type, so the expected "1 reward" means amount 1 and type
                // "reward".
                reward[0] = amount + " " + type;
            }
        });
        assertEquals("1 reward", reward[0]);
        assertEquals(Arrays.asList("showed", "impression", "dismissed"), events);
    }

    @Test
    public void extInfo2OverHundredCharactersIsRefused() {
        // A char array of 100 NULs with each one replaced gives exactly 100 'a' characters.
        String hundred = new String(new char[100]).replace('\0', 'a');
        // At 101 characters, one over the limit, the component reports a text message and the
        // proxy reports code 400; neither shows an ad. At exactly 100 characters both show
        // normally.
        adMob.showRewardedAd(activity, "p", hundred + "a", adsCallback, null);
        assertEquals(Arrays.asList("failed: ExtInfo exceeds the 100-character limit"), events);
        events.clear();
        WAAdMobProxy.showRewardedAd(activity, "p", hundred + "a", rawCallback);
        assertEquals(Arrays.asList("failed 400"), events);
        events.clear();
        adMob.showRewardedAd(activity, "p", hundred, adsCallback, null);
        WAAdMobProxy.showRewardedAd(activity, "p", hundred, rawCallback);
        assertEquals(Arrays.asList("showed", "impression", "dismissed", "showed", "impression", "dismissed"), events);
    }

    @Test
    public void showWithNoAdLoadedFails() throws Exception {
        // With the loaded interstitial dropped, readiness is false and a show fails at once with a
        // message beginning "code:-1".
        setField(AdManager.getInstance(), "mInterstitialAd", null);
        assertFalse(adMob.checkInterstitialAdReady());
        adMob.showInterstitialAd(activity, adsCallback);
        assertEquals(1, events.size());
        assertTrue(events.get(0).startsWith("failed: code:-1"));
    }

    @Test
    public void bannerIsBoundIntoTheParent() {
        FrameLayout parent = new FrameLayout(activity);
        // The placeholder child shows that binding replaces existing content: after two binds the
        // parent holds one child, an AdView, not a stack of banners.
        parent.addView(new FrameLayout(activity));
        adMob.bindBannerAd(activity, parent);
        WAAdMobProxy.bindBannerAd(activity, parent);
        assertEquals(1, parent.getChildCount());
        assertTrue(parent.getChildAt(0) instanceof AdView);
    }

    @Test
    public void adsAreOpenOnlyForTypesWithUnitIds() {
        assertTrue(adMob.isOpenAds(AdConstants.AD_TYPE_REWARDED, "pos"));
        // 99 is not a known ad type, so it is reported closed.
        assertFalse(adMob.isOpenAds(99, "pos"));
        TestSdk.metaData().remove(AdConstants.META_KEY_BANNER_ID);
        // prepare rereads the meta-data, so removing the banner id takes effect without a restart.
        AdManager.getInstance().prepare();
        assertFalse(adMob.isOpenAds(AdConstants.AD_TYPE_BANNER, "pos"));
        Got<Boolean> open = new Got<>();
        // With initialization already done, the callback is answered synchronously with TRUE.
        adMob.isOpenAdsWithCallback(AdConstants.AD_TYPE_INTERSTITIAL, "pos", open, 0);
        assertEquals(Boolean.TRUE, open.data);
    }

    @Test
    public void isOpenAdsWithCallbackWaitsForInitBoundedTimes() throws Exception {
        // While the manager is flagged uninitialised, the call gives no answer at once and retries
        // on the main looper.
        setField(AdManager.getInstance(), "mInitialized", false);
        Got<Boolean> open = new Got<>();
        adMob.isOpenAdsWithCallback(AdConstants.AD_TYPE_INTERSTITIAL, "pos", open, 0);
        assertNull(open.outcome);
        setField(AdManager.getInstance(), "mInitialized", true);
        // Once init is flagged done, one second of looper time is enough for a retry to answer
        // TRUE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Boolean.TRUE, open.data);

        setField(AdManager.getInstance(), "mInitialized", false);
        Got<Boolean> never = new Got<>();
        adMob.isOpenAdsWithCallback(AdConstants.AD_TYPE_INTERSTITIAL, "pos", never, 0);
        // Left uninitialised, there is still no answer after four seconds but FALSE after five, so
        // retrying ends after a bounded wait and then reports closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(never.outcome);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Boolean.FALSE, never.data);
    }

    @Test
    public void umpCallbacksBeforeAndAfterInitAndPrivacyOptions() throws Exception {
        setField(UmpManager.getInstance(), "mInitFinished", false);
        Got<Void> before = new Got<>();
        // Registered before UMP init finishes, the callback is held and run when initialize
        // completes; registered afterwards, it is answered right away.
        adMob.addUmpInitCallback(before);
        assertNull(before.outcome);
        UmpManager.getInstance().initialize(activity, null);
        assertEquals("success", before.outcome);
        Got<Void> after = new Got<>();
        WAAdMobProxy.addUmpInitCallback(after);
        assertEquals("success", after.outcome);

        assertTrue(adMob.checkUmpOptions());
        assertTrue(WAAdMobProxy.checkUmpOptions());
        Got<Void> options = new Got<>();
        adMob.showUmpOptions(activity, options);
        assertEquals("success", options.outcome);
        // A null callback must be tolerated; the test passes as long as no exception is thrown.
        WAAdMobProxy.showUmpOptions(activity, null);
    }

    @Test
    public void setTestMarksRequestsAsTest() {
        adMob.setTest(true);
        // Test mode is checked on a freshly built AdRequest, so the setting applies to every
        // request built afterwards.
        assertTrue(new AdRequest.Builder().build().isTestDevice(activity));
        WAAdMobProxy.setTest(false);
        assertFalse(new AdRequest.Builder().build().isTestDevice(activity));
    }
}
