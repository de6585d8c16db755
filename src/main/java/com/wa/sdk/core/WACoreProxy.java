/*
 * Static front door the game calls. initialize loads the SDK properties and then starts each
 * component registered under module CORE. The setters forward player state to the shared
 * WASdkProperties singleton, and getClientId keeps one random id per install in shared
 * preferences.
 */
package com.wa.sdk.core;

import android.app.Activity;
import android.content.Context;

import com.wa.sdk.common.WASharedPrefHelper;

import java.util.UUID;

/**
 * Static entry point for the SDK start and the game state.
 */
public final class WACoreProxy {

    /**
     * Starts the SDK: loads the config and meta-data, then starts every CORE component. Runs
     * once per process; a start that threw is tried again.
     */
    public static void initialize(Activity activity) {
        if (WASdkProperties.getInstance().isInitialized()) {
            return;
        }
        // Must run before the loop, because the CORE components it walks come from the config this
        // call loads.
        WASdkProperties.getInstance().initialize(activity);
        for (WAComponent component : WASdkProperties.getInstance().getComponentsByModule("CORE").values()) {
            // Built through the factory, so later lookups of the same component reuse this
            // instance; null means its class could not be built, and that component is skipped.
            WAICore core = (WAICore) WAComponentFactory.createComponent(component.getPlaf(), component.getModule());
            if (core != null) {
                core.initialize(activity);
            }
        }
    }

    public static void setServerId(String serverId) {
        WASdkProperties.getInstance().setServerId(serverId);
    }

    public static void setGameUserId(String gameUserId) {
        WASdkProperties.getInstance().setGameUserId(gameUserId);
    }

    public static void setNickname(String nickname) {
        WASdkProperties.getInstance().setGameUserNickname(nickname);
    }

    public static void setLevel(int level) {
        WASdkProperties.getInstance().setLevel(level);
    }

    /**
     * Reads the saved client id, and makes and saves a new one when none is saved.
     */
    public static String getClientId(Context context) {
        WASharedPrefHelper helper = WASharedPrefHelper.newInstance(context, "wa_sdk_config");
        String clientId = helper.getString("wa_sdk_client_id", "");
        if (clientId.isEmpty()) {
            // A UUID is 32 hex characters once its dashes are removed; saving it makes later calls
            // return this same id.
            clientId = UUID.randomUUID().toString().replace("-", "");
            helper.saveString("wa_sdk_client_id", clientId);
        }
        return clientId;
    }
}
