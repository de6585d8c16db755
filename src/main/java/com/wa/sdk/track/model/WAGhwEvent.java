/*
 * A WAEvent that can gain values after it is built; addParam writes straight into the value map it
 * shares with its builder.
 */
package com.wa.sdk.track.model;

/**
 * An event of the SDK's own tracking, with optional params.
 */
public class WAGhwEvent extends WAEvent {

    public WAGhwEvent(Builder builder) {
        super(builder);
    }

    public void addParam(String key, Object value) {
        getDefaultEventValues().put(key, value);
    }
}
