/*
 * Gates every log call on one static flag, off by default, that setDebugMode switches for the
 * whole process. The three-argument forms format the message and hand it to the two-argument
 * forms, which do the flag check.
 */
package com.wa.sdk.common.utils;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * SDK log: written to logcat only in debug mode. The three-argument forms put a sub tag before
 * the message.
 */
public final class LogUtil {

    private static boolean mDebugMode = false;

    public static void setDebugMode(boolean debugMode) {
        mDebugMode = debugMode;
    }

    public static boolean isDebugMode() {
        return mDebugMode;
    }

    public static void v(String tag, String msg) {
        if (mDebugMode) Log.v(tag, msg);
    }

    public static void v(String tag, String subTag, String msg) {
        // Example: v("T", "Ads", "ready") logs "[Ads] ready" under tag T. The string is built even
        // when logging is off.
        v(tag, "[" + subTag + "] " + msg);
    }

    public static void d(String tag, String msg) {
        if (mDebugMode) Log.d(tag, msg);
    }

    public static void d(String tag, String subTag, String msg) {
        d(tag, "[" + subTag + "] " + msg);
    }

    public static void i(String tag, String msg) {
        if (mDebugMode) Log.i(tag, msg);
    }

    public static void i(String tag, String subTag, String msg) {
        i(tag, "[" + subTag + "] " + msg);
    }

    public static void w(String tag, String msg) {
        if (mDebugMode) Log.w(tag, msg);
    }

    public static void w(String tag, String subTag, String msg) {
        w(tag, "[" + subTag + "] " + msg);
    }

    public static void e(String tag, String msg) {
        if (mDebugMode) Log.e(tag, msg);
    }

    public static void e(String tag, String subTag, String msg) {
        e(tag, "[" + subTag + "] " + msg);
    }

    /**
     * Writes the full trace, causes included, into a string instead of to stderr, whatever the
     * debug flag is.
     */
    public static String getStackTrace(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
