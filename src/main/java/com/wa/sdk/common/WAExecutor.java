/*
 * Gives one shared main-thread Handler; runOnMainThread runs work inline when already on the main
 * thread and posts it otherwise.
 */
package com.wa.sdk.common;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public final class WAExecutor {

    private static final WAExecutor mInstance = new WAExecutor();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static WAExecutor getInstance() {
        return mInstance;
    }

    /**
     * Runs at once on the main thread, otherwise posts to it in call order.
     */
    public void runOnMainThread(Runnable runnable) {
        // Because of inline execution, a runnable called from the main thread runs before anything
        // already posted to the handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }
}
