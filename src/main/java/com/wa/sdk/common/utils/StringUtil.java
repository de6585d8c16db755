/*
 * A static string helper; the null test comes first, so length is never read on null.
 */
package com.wa.sdk.common.utils;

public final class StringUtil {

    /**
     * True for null or "".
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
