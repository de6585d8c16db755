package com.wa.sdk.wa;

/**
 * Log tag of the wa package.
 */
public final class I0 {

    public static final String a = "WA_INTERFACE_5.2.0";
}
