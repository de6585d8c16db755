/*
 * Tests the static WAUtil helpers against the example app's manifest and package info under
 * Robolectric. Covered are meta-data lookup with type conversion, device identifiers gated by
 * meta-data switches, hashes and Base64, money in micros, and wrapping extra info into JSON. Also
 * covered are JWT body decoding, APK version and signature data, a channel read from a META-INF
 * entry, mobile number checks, URL and clipboard actions, and the payment report back-off. Several
 * tests change the shared package info, so they rely on the fresh start in setUp.
 */
package com.wa.sdk.common.utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.provider.Settings;
import android.util.Base64;

import com.wa.sdk.TestSdk;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WAUtilTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Activity activity;

    @Before
    public void setUp() {
        activity = TestSdk.start();
    }

    @Test
    public void manifestMetaData() {
        assertEquals("example_app_id", WAUtil.getMataDataFromManifest(activity, "com.wa.sdk.APP_ID"));
        // A missing key gives an empty string from this overload, whereas getMetaDefined gives
        // null.
        assertEquals("", WAUtil.getMataDataFromManifest(activity, "missing"));
        TestSdk.metaData().putInt("number", 5);
        TestSdk.metaData().putBoolean("flag", true);
        // Non-string meta values are converted to text, so the int 5 reads as "5".
        assertEquals("5", WAUtil.getMataDataFromManifest(activity, "number"));
        assertEquals("5", WAUtil.getMetaDefined(activity, "number", true));
        assertTrue(WAUtil.getMataDataFromManifest(activity, "flag", false));
        assertFalse(WAUtil.getMataDataFromManifest(activity, "missing", false));
        assertEquals("example_app_key", WAUtil.getMetaDefined(activity, "com.wa.sdk.APP_KEY"));
        assertNull(WAUtil.getMetaDefined(activity, "missing"));
    }

    @Test
    public void deviceIdsFollowTheirSwitches() {
        // The device id is empty here; the Android id is also empty while ENABLE_AND is false.
        assertEquals("", WAUtil.getDeviceId(activity));
        TestSdk.metaData().putBoolean("com.wa.sdk.interface.ENABLE_AND", false);
        assertEquals("", WAUtil.getAndroidId(activity));
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo("com.wa.sdk.example").applicationInfo.metaData = null;
        assertEquals("", WAUtil.getDeviceId(activity));
        // With meta-data removed entirely, the Android id comes from the system setting, and a
        // null setting is reported as "".
        String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        assertEquals(androidId == null ? "" : androidId, WAUtil.getAndroidId(activity));
        assertEquals("", WAUtil.getMac(activity));
        // The offset has the form sign plus four digits, for example "+0800".
        assertTrue(WAUtil.getTimeZone().matches("[+-]\\d{4}"));
        // An empty list counts as all granted; the ungranted camera permission makes the check
        // false.
        assertTrue(WAUtil.checkPermissions(activity, Collections.<String>emptyList()));
        assertFalse(WAUtil.checkPermissions(activity, Arrays.asList("android.permission.CAMERA")));
        assertTrue(WAUtil.isAppInstalled(activity, "com.wa.sdk.example"));
        assertFalse(WAUtil.isAppInstalled(activity, "com.absent"));
        // An empty package name is reported as not installed.
        assertFalse(WAUtil.isAppInstalled(activity, ""));
    }

    @Test
    public void hashesAndEncodings() throws Exception {
        // This is the hex MD5 of "abc". The file variant reads the same bytes and gives the same
        // digest, and a missing file gives null.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", WAUtil.getMD5Hex("abc"));
        File file = folder.newFile("abc.txt");
        Files.write(file.toPath(), "abc".getBytes("UTF-8"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", WAUtil.getFileMD5(file.getPath()));
        assertNull(WAUtil.getFileMD5(new File(folder.getRoot(), "none").getPath()));
        // The trailing newline comes from Android Base64 with default flags, which ends its output
        // with a line break; null input gives "".
        assertEquals("qZk+NkcGgWq6PiVxeFDCbJzQ2J0=\n", WAUtil.getSHAWithBase64("abc"));
        assertEquals("", WAUtil.getSHAWithBase64(null));
        assertEquals("", WAUtil.getSignSHAWithMD5(null));
        // A signature hashes to 32 lower-case hex characters; a null signature gives "".
        assertTrue(WAUtil.getSignSHAWithMD5(new Signature("0102")).matches("[0-9a-f]{32}"));
        // The text is encoded as UTF-8, so é takes two bytes before Base64.
        assertEquals("aMOpbGxv", WAUtil.encodeBase64("héllo"));
        assertEquals("héllo", WAUtil.decodeBase64("aMOpbGxv"));
        // Form encoding turns the space into "+" and "&" into "%26".
        assertEquals("a+b%26c", WAUtil.encodeURL("a b&c"));
    }

    @Test
    public void moneyConversions() {
        // One unit is 1,000,000 micros, so 1990000 gives 1.99 and converts back to the same
        // number.
        assertEquals(1.99f, WAUtil.microsToDollar(1990000), 0f);
        assertEquals(1990000, WAUtil.dollerToMicros(1.99f));
        // "0.0000015" is 1.5 micros and yields 2, so the value is rounded rather than truncated;
        // non-numeric text yields 0.
        assertEquals(2, WAUtil.string2AmountMicros("0.0000015"));
        assertEquals(0, WAUtil.string2AmountMicros("price"));
    }

    @Test
    public void extraWrappingAndJson() throws Exception {
        // The extra text is stored under realExtInfo next to the platform, escaped so that a quote
        // survives JSON parsing. Null becomes "", and the one-argument form writes the platform
        // only.
        JSONObject wrapped = new JSONObject(WAUtil.extraWrapper("WINGA", "a\"b"));
        assertEquals("WINGA", wrapped.getString("platform"));
        assertEquals("a\"b", wrapped.getString("realExtInfo"));
        assertEquals("", new JSONObject(WAUtil.extraWrapper("WINGA", null)).getString("realExtInfo"));
        assertEquals("{\"platform\":\"GUEST\"}", WAUtil.extraWrapper("GUEST"));

        // When the extra is already a JSON object, the new key is added beside its fields; plain
        // text is first wrapped as realExtInfo.
        JSONObject added = new JSONObject(WAUtil.getJsonWrapExtra("orderId", "o1", wrapped.toString()));
        assertEquals("o1", added.getString("orderId"));
        assertEquals("a\"b", added.getString("realExtInfo"));
        JSONObject plain = new JSONObject(WAUtil.getJsonWrapExtra("orderId", "o2", "x\"y"));
        assertEquals("x\"y", plain.getString("realExtInfo"));
        assertEquals("plain", WAUtil.getExtraInJsonObject("plain").getString("realExtInfo"));
        assertEquals("WINGA", WAUtil.getExtraInJsonObject(wrapped.toString()).getString("platform"));

        // Backslashes and newlines are escaped as well, so they round-trip through JSON unchanged.
        JSONObject escaped = new JSONObject(WAUtil.extraWrapper("order\\1", "a\\b\nc"));
        assertEquals("order\\1", escaped.getString("platform"));
        assertEquals("a\\b\nc", escaped.getString("realExtInfo"));
        assertEquals("order\\1", new JSONObject(WAUtil.extraWrapper("order\\1")).getString("platform"));
        JSONObject escapedPlain = new JSONObject(WAUtil.getJsonWrapExtra("orderId", "o\\3", "x\\y\n"));
        assertEquals("o\\3", escapedPlain.getString("orderId"));
        assertEquals("x\\y\n", escapedPlain.getString("realExtInfo"));
        assertEquals("p\\q\n", WAUtil.getExtraInJsonObject("p\\q\n").getString("realExtInfo"));
    }

    @Test
    public void jwtBody() throws Exception {
        // URL-safe, unwrapped Base64, as used in JWT segments; the body is the middle segment.
        String body = Base64.encodeToString("{\"sub\":\"42\"}".getBytes("UTF-8"), Base64.URL_SAFE | Base64.NO_WRAP);
        String header = Base64.encodeToString("{\"alg\":\"none\"}".getBytes("UTF-8"), Base64.URL_SAFE | Base64.NO_WRAP);
        assertEquals("42", WAUtil.decodedJwtBody(header + "." + body + ".sig").getString("sub"));
        // Input without dot-separated segments yields an empty JSON object instead of throwing.
        assertEquals(0, WAUtil.decodedJwtBody("not-a-jwt").length());
    }

    @Test
    public void apkInfoAndSignatures() {
        assertEquals("1.0", WAUtil.getApkVersionName(activity));
        assertEquals("1", WAUtil.getApkVersionCode(activity));
        // The example package starts with no signatures, so the SHA-1 stays empty until one is set
        // below.
        assertEquals("", WAUtil.getApkSha1(activity));
        assertNull(WAUtil.getAPKInfo(new File(folder.getRoot(), "none.apk").getPath()));
        PackageInfo info = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo("com.wa.sdk.example");
        info.signatures = new Signature[]{new Signature("0102")};
        // The SHA-1 is shown as 20 upper-case hex pairs joined by colons. The key hash has 28
        // characters, the padded Base64 length of a 20-byte digest.
        assertTrue(WAUtil.getApkSha1(activity).matches("([0-9A-F]{2}:){19}[0-9A-F]{2}"));
        assertEquals(28, WAUtil.getApkKeyHash(activity).length());
        // The signature comes back as its string form, "0102", just as it was constructed.
        assertEquals("0102", WAUtil.getInstalledAppSignatures(activity, "com.wa.sdk.example"));
        assertNull(WAUtil.getInstalledAppSignatures(activity, "com.absent"));
    }

    @Test
    public void channelFromMetaInf() throws Exception {
        File apk = folder.newFile("app.apk");
        // A zip holding a dex entry and a META-INF entry stands in as an APK; pointing sourceDir
        // at it makes the channel reader scan this file.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.putNextEntry(new ZipEntry("META-INF/wachannel_abc_x"));
        }
        activity.getApplicationInfo().sourceDir = apk.getPath();
        // For "WA" the entry yields the segment "abc"; "GHW" matches no entry and gives "".
        assertEquals("abc", WAUtil.getChannelFromMetaInf(activity, "WA"));
        assertEquals("", WAUtil.getChannelFromMetaInf(activity, "GHW"));
    }

    @Test
    public void mobileCheckAndMask() {
        // An 11-digit number starting "138" passes; a leading 2, a twelfth digit, or null all
        // fail.
        assertTrue(WAUtil.verifyMobile("13812345678"));
        assertFalse(WAUtil.verifyMobile("23812345678"));
        assertFalse(WAUtil.verifyMobile("138123456789"));
        assertFalse(WAUtil.verifyMobile(null));
        // The first three and last four digits are kept and the rest masked; a seven-digit number
        // gives "" instead.
        assertEquals("138****5678", WAUtil.encryptMobile("13812345678"));
        assertEquals("", WAUtil.encryptMobile("1381234"));
    }

    @Test
    public void openUrlAndCopyText() {
        WAUtil.openUrl(activity, "https://example.org/page");
        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org/page", intent.getDataString());
        // The view intent carries FLAG_ACTIVITY_NEW_TASK, so it starts in a new task.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        WAUtil.copyText(activity, "code-123");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("code-123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying also shows a toast reading "Copied".
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paymentReportBackOff() {
        // Each call takes the previous wait in milliseconds and returns the next one; dividing by
        // 60000 gives minutes.
        long[] waits = new long[8];
        long last = 0;
        for (int i = 0; i < waits.length; i++) {
            last = WAUtil.getNextReportPaymentDuration(last);
            waits[i] = last / 60000;
        }
        // Starting from 0, the waits go 1 minute, then 5, then rise by 5 minutes up to 30, where
        // they stay.
        assertArrayEquals(new long[]{1, 5, 10, 15, 20, 25, 30, 30}, waits);
    }
}
