/*
 * Covers two storage helpers: FileObjectCache, which keeps objects as files in a directory and
 * trims the least recently used entries, and WASdkAdIdHelper, which writes, reads and clears an ad
 * id through a content provider and can adopt the id held by another app's provider.
 * OtherAppProvider plays that other app by answering every query with a single row. The last test
 * installs its package and provider before starting the SDK with the CHANNEL metadata set, and
 * readOtherApp is expected to find the id only after that start.
 */
package com.wa.sdk.wa;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.wa.sdk.TestSdk;
import com.wa.sdk.wa.core.sdkadid.WASdkAdIdHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void fileObjectCacheKeepsReloadsAndTrimsLeastRecentlyUsed() throws Exception {
        File dir = new File(folder.getRoot(), "cache");
        FileObjectCache cache = FileObjectCache.open(dir);
        cache.put("first");
        cache.put("second");
        // A plain Object adds no file, so only two files exist and "first" is the oldest entry.
        cache.put(new Object());
        assertEquals(2, dir.list().length);
        assertEquals("first", cache.getOldestObject());

        // Reopening the same directory loads the existing entries; with max size 2, re-putting
        // "second" and adding "third" keeps the file count at 2.
        FileObjectCache reopened = FileObjectCache.open(dir);
        reopened.setMaxSize(2);
        reopened.put("second");
        reopened.put("third");
        assertEquals(2, dir.list().length);
        assertNotNull(reopened.getOldestObject());

        FileObjectCache lru = FileObjectCache.open(folder.newFolder("lru"));
        lru.setMaxSize(2);
        lru.put("a");
        lru.put("b");
        // Re-putting "a" moves it ahead of "b", so adding "c" evicts "b" and leaves "a" as the
        // oldest.
        lru.put("a");
        lru.put("c");
        assertEquals("a", lru.getOldestObject());
        // Both forms of removeOldest drop the oldest entry here, and after two removals the cache
        // is empty.
        lru.removeOldest(true);
        assertEquals("c", lru.getOldestObject());
        lru.removeOldest(false);
        assertNull(lru.getOldestObject());
        // open returns null when the path is an existing plain file.
        assertNull(FileObjectCache.open(folder.newFile("plain")));
    }

    /** Another app's ad-id provider, holding its own id. */
    public static class OtherAppProvider extends ContentProvider {
        public boolean onCreate() {
            return true;
        }

        /**
         * Returns the same single row whatever is asked, with this app's id in the ad_id column.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"id", "ad_id", "set_time"});
            cursor.addRow(new Object[]{1, "0123456789abcdef0123456789abcdef", "1"});
            return cursor;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void sdkAdIdIsWrittenReadAndCleared() {
        Activity activity = TestSdk.start();
        // The authority is the package name followed by ".com.wa.provider.ad".
        assertEquals("com.wa.sdk.example.com.wa.provider.ad", WASdkAdIdHelper.getAppProviderAuthority(activity));
        // With nothing stored yet, the read gives an empty string.
        assertEquals("", WASdkAdIdHelper.readSdkAdId(activity));
        assertTrue(WASdkAdIdHelper.writeSdkAppId(activity));
        String adId = WASdkAdIdHelper.readSdkAdId(activity);
        assertTrue(adId.matches("[0-9a-f]{32}"));
        // A second write keeps the id from the first one, and clear makes reads empty again.
        assertTrue(WASdkAdIdHelper.writeSdkAppId(activity));
        assertEquals(adId, WASdkAdIdHelper.readSdkAdId(activity));
        WASdkAdIdHelper.clear(activity);
        assertEquals("", WASdkAdIdHelper.readSdkAdId(activity));
    }

    @Test
    public void officialPackageAdoptsTheIdOfAnotherApp() {
        // Declares another package whose provider authority follows the same naming rule, then
        // installs it and creates OtherAppProvider under that authority.
        ProviderInfo provider = new ProviderInfo();
        provider.authority = "com.other.game.com.wa.provider.ad";
        provider.packageName = "com.other.game";
        provider.name = OtherAppProvider.class.getName();
        PackageInfo other = new PackageInfo();
        other.packageName = "com.other.game";
        other.providers = new ProviderInfo[]{provider};
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getPackageManager()).installPackage(other);
        Robolectric.buildContentProvider(OtherAppProvider.class).create(provider);

        // Before the SDK starts with CHANNEL "Site", readOtherApp returns empty; afterwards it
        // returns the other app's id, and writeSdkAppId stores that id instead of creating a new
        // one.
        assertEquals("", WASdkAdIdHelper.readOtherApp(activity));
        TestSdk.metaData().putString("CHANNEL", "Site");
        TestSdk.start();
        assertEquals("0123456789abcdef0123456789abcdef", WASdkAdIdHelper.readOtherApp(activity));
        assertTrue(WASdkAdIdHelper.writeSdkAppId(activity));
        assertEquals("0123456789abcdef0123456789abcdef", WASdkAdIdHelper.readSdkAdId(activity));
    }
}
