/*
 * Callback result for game sign-in and player info, holding just the player id.
 */
package com.wa.sdk.social.model;

/**
 * A signed-in game player.
 */
public class WAPlayer {

    private final String mPlayerId;

    public WAPlayer(String playerId) {
        mPlayerId = playerId;
    }

    public String getPlayerId() {
        return mPlayerId;
    }
}
