/*
 * Stand-in for a tracking module ("GHW" "TRA"), which this repository does not hold: it keeps
 * the user id and the events it receives.
 */
package com.wa.sdk.stub;

import android.content.Context;

import com.wa.sdk.track.WAITrack;
import com.wa.sdk.track.model.WAEvent;

import java.util.ArrayList;
import java.util.List;

public class WATrackStub implements WAITrack {

    public String userId;
    public final List<WAEvent> events = new ArrayList<>();

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void trackEvent(Context context, WAEvent event) {
        events.add(event);
    }
}
