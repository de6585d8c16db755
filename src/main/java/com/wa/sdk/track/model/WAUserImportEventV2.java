package com.wa.sdk.track.model;

import com.wa.sdk.common.WASharedPrefHelper;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.core.WACoreProxy;
import com.wa.sdk.core.WASdkProperties;

/**
 * User import event v2.
 */
public class WAUserImportEventV2 extends WAGhwEvent {

    /**
     * @param serverId   Server ID.
     * @param gameUserId Role ID in the game.
     * @param nickname   Role name.
     * @param roleLevel  Role level. A level of 0 or 1 counts as first entry unless it was already recorded
     *                   for this user and server.
     * @see WAUserImportEvent
     */
    public WAUserImportEventV2(String serverId, String gameUserId, String nickname, int roleLevel) {
        super(createBuilder(serverId, gameUserId, nickname, roleLevel));
    }

    private static WAEvent.Builder createBuilder(String serverId, String gameUserId, String nickname, int roleLevel) {
        // Proxy state is set whatever the first-entry result is.
        WACoreProxy.setServerId(serverId);
        WACoreProxy.setGameUserId(gameUserId);
        WACoreProxy.setNickname(nickname);
        WACoreProxy.setLevel(roleLevel);

        // Only level 0 or 1 can be a first entry. Any other level, for example 5, always sends 0.
        boolean isFirstEnter = roleLevel == 0 || roleLevel == 1;
        if (isFirstEnter) {
            // The key is per SDK user and server. For example, user "u1" on server "s2" gives
            // "sp_key_ghw_event_first_enter_u1_s2".
            String key = "sp_key_ghw_event_first_enter_" + WASdkProperties.getInstance().getUserId() + "_" + serverId;
            // A missing key defaults to false, so first entry counts as not yet sent. The flag is
            // only read here, never written.
            boolean isSend = WASharedPrefHelper.newDefaultInstance().getBoolean(key, false);
            isFirstEnter = !isSend;

            LogUtil.d("WA_INTERFACE_5.2.0", "WAUserImportEventV2 - check first enter: "
                    + isFirstEnter + ", level: " + roleLevel + ", spKey: " + key + ", isSend: " + isSend);
        }
        LogUtil.i("WA_INTERFACE_5.2.0", "WAUserImportEventV2 - serverId: " + serverId
                + " , gameUserId: " + gameUserId + " , nickname: " + nickname + " , level: " + roleLevel + " , isFirstEnter: " + isFirstEnter);

        WAEvent.Builder builder = new WAEvent.Builder();
        builder.setDefaultEventName("ghw_user_import");
        builder.addDefaultEventValue("isFirstEnter", isFirstEnter ? 1 : 0);
        return builder;
    }
}
