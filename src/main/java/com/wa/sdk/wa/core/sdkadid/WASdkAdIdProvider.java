/*
 * Content provider backed by a one-table SQLite database. Insert on the base path writes a row and
 * replaces any row with the same id. Query on the base path plus a numeric id reads that row, and
 * delete on the base path removes every row. Update changes nothing and reports 0, and getType
 * gives no MIME type. Matching ignores the authority, so the provider works under whatever
 * authority the app declares.
 */
package com.wa.sdk.wa.core.sdkadid;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Keeps the cross-app ad id that WASdkAdIdHelper writes, reads and clears, in SQLite.
 * <p>write/clear uri: content://authority/sdkAdId
 * <p>read uri: content://authority/sdkAdId/1
 */
public class WASdkAdIdProvider extends ContentProvider {

    private static final String TABLE = "sdk_ad_id";
    private static final int CODE_ALL = 1;
    private static final int CODE_ONE = 2;
    /** The authority is the app's own, so any authority matches. */
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        URI_MATCHER.addURI("*", "sdkAdId", CODE_ALL);
        URI_MATCHER.addURI("*", "sdkAdId/#", CODE_ONE);
    }

    private SQLiteOpenHelper mDbHelper;

    @Override
    public boolean onCreate() {
        // The helper opens the database lazily, on the first getReadableDatabase or
        // getWritableDatabase call, so onCreate does no disk work. With version 1 and an empty
        // onUpgrade, raising the version would leave the old table as it is.
        mDbHelper = new SQLiteOpenHelper(getContext(), "wa_sdk_ad_id.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Because id is an INTEGER PRIMARY KEY, SQLite uses it as the row id, and a row
                // inserted without an id gets the next free one.
                db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY, ad_id TEXT, set_time TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Only a path such as sdkAdId/1 reaches the query. The caller's selection and sort order
        // are ignored, and the last path segment becomes the id, so sdkAdId/1 selects id = 1.
        if (URI_MATCHER.match(uri) != CODE_ONE) {
            return null;
        }
        return mDbHelper.getReadableDatabase().query(TABLE, projection, "id = ?",
                new String[]{uri.getLastPathSegment()}, null, null, null);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (URI_MATCHER.match(uri) != CODE_ALL) {
            return null;
        }
        // With CONFLICT_REPLACE, inserting id 1 again overwrites the old row instead of failing. A
        // negative result means the insert failed and null is returned; otherwise the new row id
        // is appended to the uri, giving sdkAdId/1.
        long id = mDbHelper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (URI_MATCHER.match(uri) != CODE_ALL) {
            return 0;
        }
        // Clears all rows whatever selection is passed, and returns how many were removed.
        return mDbHelper.getWritableDatabase().delete(TABLE, null, null);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Rows change only through insert and delete.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
