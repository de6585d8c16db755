/*
 * Copies the type and id from a V1 result into V2 form; a null input makes both fields null, and
 * the input object itself is not kept.
 */
package com.wa.sdk.user.model;

/**
 * The V2 form of a bind result; a null V1 result gives empty values.
 */
public class WABindResultV2 extends WABindResult {

    public WABindResultV2(WABindResult result) {
        super(result == null ? null : result.getBindType(), result == null ? null : result.getUserId());
    }
}
