package com.wa.sdk.track.model;

import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.core.WACoreProxy;

/**
 * User create event.
 */
public class WAUserCreateEvent extends WAGhwEvent {

    public WAUserCreateEvent(String serverId, String gameUserId, String nickname, long registerTime) {
        // Proxy identity is already updated by the time the superclass constructor runs.
        super(createBuilder(serverId, gameUserId, nickname, registerTime));

        LogUtil.i("WA_INTERFACE_5.2.0", "WAUserCreateEvent - serverId: " + serverId
                + " , gameUserId:" + gameUserId + " , nickname:" + nickname + " , registerTime:" + registerTime);
    }

    /**
     * Static because it runs inside the super(...) argument, before any instance exists. It also
     * updates the global WACoreProxy server, user and nickname as a side effect.
     */
    private static WAEvent.Builder createBuilder(String serverId, String gameUserId, String nickname, long registerTime) {
        WACoreProxy.setServerId(serverId);
        WACoreProxy.setGameUserId(gameUserId);
        WACoreProxy.setNickname(nickname);

        WAEvent.Builder builder = new WAEvent.Builder();
        // serverId and gameUserId are only pushed to WACoreProxy; only nickname and registerTime
        // go into the event values.
        builder.setDefaultEventName("ghw_user_create");
        builder.addDefaultEventValue("nickname", nickname);
        builder.addDefaultEventValue("registerTime", registerTime);
        return builder;
    }

    /**
     * Set role type. (optional)
     */
    public void setRoleType(String roleType) {
        addParam("roleType", roleType);
    }

    /**
     * Set user gender. (optional)
     */
    public void setGender(int gender) {
        addParam("gender", gender);
    }

    /**
     * Set VIP level. (optional)
     */
    public void setVip(int vip) {
        addParam("vip", vip);
    }

    /**
     * Set bound game currency balance. (optional)
     */
    public void setBindGameGold(int bindGameGold) {
        addParam("bindGameGold", bindGameGold);
    }

    /**
     * Set game currency balance. (optional)
     */
    public void setGameGold(int gameGold) {
        addParam("gameGold", gameGold);
    }

    /**
     * Set role combat power. (optional)
     */
    public void setFighting(int fighting) {
        addParam("fighting", fighting);
    }

    /**
     * Set role status: true is sent as -1, false as 1. (optional)
     */
    public void setStatus(boolean status) {
        addParam("status", status ? -1 : 1);
    }
}
