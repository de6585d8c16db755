/*
 * Holds the shared log tag, the same literal the other SDK classes pass to LogUtil.
 */
package com.wa.sdk.wa;

/**
 * Log tag of the wa package.
 */
public final class WALogTag {

    public static final String TAG = "WA_INTERFACE_5.2.0";
}
