/*
 * Listener that a user component exposes through getUserObserver, with two notifications about the
 * game user.
 */
package com.wa.sdk.user;

/**
 * Told by WASdkProperties, on the main thread, about the game user.
 */
public interface WAUserObserver {

    void notifyUpdateGameUserId(String gameUserId);

    void notifyFirstEnterGame();
}
