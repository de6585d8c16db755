/*
 * Rebuilds a V1 login result as V2 by copying its three fields; a null input makes all three null,
 * and the input itself is not kept.
 */
package com.wa.sdk.user.model;

/**
 * The V2 form of a login result; a null V1 result gives empty values.
 */
public class WALoginResultV2 extends WALoginResult {

    public WALoginResultV2(WALoginResult result) {
        super(result == null ? null : result.getPlatform(), result == null ? null : result.getUserId(),
                result == null ? null : result.getToken());
    }
}
