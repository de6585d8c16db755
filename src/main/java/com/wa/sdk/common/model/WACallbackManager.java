/*
 * Maps request codes to callbacks in one shared instance, so an activity result can be routed to
 * the code that started the request.
 */
package com.wa.sdk.common.model;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one activity-result callback per request code.
 */
public final class WACallbackManager {

    private static final WACallbackManager mInstance = new WACallbackManager();
    private final Map<Integer, Callback> mCallbacks = new HashMap<>();

    public interface Callback {
        /**
         * Returns true when the result was consumed.
         */
        boolean onActivityResult(int resultCode, Intent data);
    }

    public static WACallbackManager getInstance() {
        return mInstance;
    }

    public synchronized void registerCallback(int requestCode, Callback callback) {
        // A second registration with the same code replaces the first. No method here removes an
        // entry, so a callback keeps receiving results for its code.
        mCallbacks.put(requestCode, callback);
    }

    /**
     * Hands the result to the callback registered for requestCode; false when there is none.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Callback callback;
        synchronized (this) {
            callback = mCallbacks.get(requestCode);
        }
        // The lookup is locked but the callback runs outside the lock, so it can register
        // callbacks itself without holding up other threads.
        return callback != null && callback.onActivityResult(resultCode, data);
    }
}
