/*
 * Writes a developer tip to the log as a warning, under the SDK's interface tag.
 */
package com.wa.sdk.common.utils;

/**
 * Tips for the game developer, shown in debug mode.
 */
public final class WACPHelper {

    public static void tipsDebug(String tips) {
        LogUtil.w("WA_INTERFACE_5.2.0", "WACPHelper", tips);
    }
}
