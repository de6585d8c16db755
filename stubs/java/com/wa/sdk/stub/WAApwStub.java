/*
 * Stand-in for the app wall module ("WAAPW" "APW"), which this repository does not hold: it
 * keeps whether the entry icon is shown.
 */
package com.wa.sdk.stub;

import android.app.Activity;

import com.wa.sdk.apw.WAIApw;

public class WAApwStub implements WAIApw {

    public boolean iconShown = false;

    @Override
    public void showEntryFlowIcon(Activity activity) {
        iconShown = true;
    }

    @Override
    public void hideEntryFlowIcon(Activity activity) {
        iconShown = false;
    }
}
