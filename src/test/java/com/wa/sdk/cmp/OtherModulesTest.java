/*
 * Checks two small modules through their static proxies after a fresh start. Consent preferences
 * report false until shown and true afterwards, and removing CMP from the WINGA registry makes the
 * check answer nothing. The app-wall proxy toggles the entry icon on the stub that the factory
 * returns.
 */
package com.wa.sdk.cmp;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.wa.sdk.TestSdk;
import com.wa.sdk.TestSdk.Got;
import com.wa.sdk.apw.WAApwProxy;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.stub.WAApwStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class OtherModulesTest {

    @Test
    public void consentPreferencesShownThenChecked() {
        // The consent module is driven from a FragmentActivity, so start builds one instead of a
        // plain Activity.
        FragmentActivity activity = TestSdk.start(FragmentActivity.class);
        Got<Boolean> consent = new Got<>();
        WACmpProxy.checkConsentPreferences(consent);
        assertEquals(Boolean.FALSE, consent.data);
        WACmpProxy.showConsentPreferences(activity);
        WACmpProxy.checkConsentPreferences(consent);
        assertEquals(Boolean.TRUE, consent.data);

        // The registry map is live, so removing the entry changes what later proxy calls find.
        WASdkProperties.getInstance().getCompoentsByPlatform("WINGA").remove("CMP");
        Got<Boolean> none = new Got<>();
        WACmpProxy.checkConsentPreferences(none);
        assertNull(none.outcome);
    }

    @Test
    public void appWallEntryIconShownAndHidden() {
        Activity activity = TestSdk.start();
        WAApwStub apw = TestSdk.component("WAAPW", "APW");
        WAApwProxy.showEntryFlowIcon(activity);
        assertTrue(apw.iconShown);
        WAApwProxy.hideEntryFlowIcon(activity);
        assertFalse(apw.iconShown);
    }
}
