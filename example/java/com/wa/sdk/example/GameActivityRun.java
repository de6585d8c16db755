/*
 * Runs GameActivity through its create, start and resume steps under Robolectric, so the calls in
 * onCreate run on a JVM without a device.
 */
package com.wa.sdk.example;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs GameActivity under Robolectric, the host for Android code here.
 */
@RunWith(RobolectricTestRunner.class)
public class GameActivityRun {

    @Test
    public void run() {
        Robolectric.buildActivity(GameActivity.class).setup();
    }
}
