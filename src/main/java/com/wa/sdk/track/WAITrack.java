/*
 * Contract of a tracking component; WAEvent.track hands every event to each component registered
 * under module TRA.
 */
package com.wa.sdk.track;

import android.content.Context;

import com.wa.sdk.track.model.WAEvent;

/**
 * A platform's tracking module (module "TRA").
 */
public interface WAITrack {

    void setUserId(String userId);

    void trackEvent(Context context, WAEvent event);
}
