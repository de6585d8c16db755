package com.wa.sdk.track.model;

import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.core.WACoreProxy;

/**
 * User import event.
 */
@Deprecated
public class WAUserImportEvent extends WAGhwEvent {

    /**
     * @param serverId     Server ID.
     * @param gameUserId   Role ID in the game.
     * @param nickname     Role name.
     * @param roleLevel    Role level.
     * @param isFirstEnter Role's first entry into the game.
     */
    public WAUserImportEvent(String serverId, String gameUserId, String nickname, int roleLevel, boolean isFirstEnter) {
        super(createBuilder(serverId, gameUserId, nickname, roleLevel, isFirstEnter));

        LogUtil.i("WA_INTERFACE_5.2.0", "WAUserImportEvent - serverId: " + serverId
                + " , gameUserId:" + gameUserId + " , nickname:" + nickname + " , level:" + roleLevel + " , isFirstEnter:" + isFirstEnter);
    }

    /**
     * Same pattern as WAUserCreateEvent, but it also sets the level on WACoreProxy.
     */
    private static WAEvent.Builder createBuilder(String serverId, String gameUserId, String nickname, int roleLevel, boolean isFirstEnter) {
        WACoreProxy.setServerId(serverId);
        WACoreProxy.setGameUserId(gameUserId);
        WACoreProxy.setNickname(nickname);
        WACoreProxy.setLevel(roleLevel);

        WAEvent.Builder builder = new WAEvent.Builder();
        // V2 emits this same event name, so both classes produce the same event.
        builder.setDefaultEventName("ghw_user_import");
        // The flag is sent as an int, 1 or 0, not as a boolean.
        builder.addDefaultEventValue("isFirstEnter", isFirstEnter ? 1 : 0);
        return builder;
    }
}
