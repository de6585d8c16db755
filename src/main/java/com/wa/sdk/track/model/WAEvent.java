/*
 * An analytics event, built with the nested Builder, that fans itself out to trackers. track
 * checks the SDK's tracking switch, then asks the factory for each component listed under module
 * TRA and passes itself to trackEvent.
 */
package com.wa.sdk.track.model;

import android.content.Context;

import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.core.WAComponent;
import com.wa.sdk.core.WAComponentFactory;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.track.WAITrack;

import java.util.HashMap;
import java.util.Map;

/**
 * A tracking event: a name and its values.
 */
public class WAEvent {

    private final String mDefaultEventName;
    private final Map<String, Object> mDefaultEventValues;

    /**
     * Takes the builder's map by reference. Values added to the builder after construction also
     * appear in this event, and two events built from one builder share all their values.
     */
    protected WAEvent(Builder builder) {
        mDefaultEventName = builder.mDefaultEventName;
        mDefaultEventValues = builder.mDefaultEventValues;
    }

    public String getDefaultEventName() {
        return mDefaultEventName;
    }

    /**
     * Returns the live map; WAGhwEvent writes its params through it.
     */
    public Map<String, Object> getDefaultEventValues() {
        return mDefaultEventValues;
    }

    /**
     * Sends the event to every tracking component; dropped while tracking is disabled.
     */
    public void track(Context context) {
        if (!WASdkProperties.getInstance().isTrackingEnabled()) {
            LogUtil.w("WA_INTERFACE_5.2.0", "Tracking disabled, event dropped: " + mDefaultEventName);
            return;
        }
        // A component whose class cannot be built comes back null and is skipped, so one missing
        // tracker does not stop the others.
        for (WAComponent component : WASdkProperties.getInstance().getComponentsByModule("TRA").values()) {
            WAITrack track = (WAITrack) WAComponentFactory.createComponent(component.getPlaf(), component.getModule());
            if (track != null) {
                track.trackEvent(context, this);
            }
        }
    }

    public static class Builder {

        /**
         * Left null when no name is set, and the event then carries a null name.
         */
        private String mDefaultEventName;
        private final Map<String, Object> mDefaultEventValues = new HashMap<>();

        public Builder setDefaultEventName(String eventName) {
            mDefaultEventName = eventName;
            return this;
        }

        public Builder addDefaultEventValue(String key, Object value) {
            mDefaultEventValues.put(key, value);
            return this;
        }
    }
}
