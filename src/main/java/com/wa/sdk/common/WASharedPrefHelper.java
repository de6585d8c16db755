/*
 * Wraps one private SharedPreferences file, opened either by name or as the package's default
 * file, and exposes typed getters and savers. Reads return the given default when a key is absent.
 * Every save uses its own editor and apply, so the value is visible to later reads at once while
 * the disk write happens in the background.
 */
package com.wa.sdk.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.wa.sdk.core.WASdkProperties;

/**
 * Reads and saves values of one preferences file.
 */
public final class WASharedPrefHelper {

    private final SharedPreferences mPreferences;

    private WASharedPrefHelper(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    public static WASharedPrefHelper newInstance(Context context, String name) {
        // MODE_PRIVATE limits the file to this app.
        return new WASharedPrefHelper(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    /**
     * The application's default preferences file; needs the SDK initialized.
     */
    public static WASharedPrefHelper newDefaultInstance() {
        Context context = WASdkProperties.getInstance().getApplicationContext();
        // For example, package a.b opens the file a.b_preferences. A null application context
        // throws here.
        return newInstance(context, context.getPackageName() + "_preferences");
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public void saveBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public void saveInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public void saveString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }
}
