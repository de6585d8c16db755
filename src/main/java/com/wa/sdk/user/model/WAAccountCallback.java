/*
 * Listener for the account manager opened by WAIUser.openAccountManager, with one method per kind
 * of change, using V1 results.
 */
package com.wa.sdk.user.model;

import com.wa.sdk.common.model.WAResult;

/**
 * Changes made in the account manager.
 */
public interface WAAccountCallback {

    void onLoginAccountChanged(WALoginResult result);

    void onBoundAccountChanged(boolean isBound, WABindResult result);

    void onRealNameAuthChanged(WAResult<WACertificationInfo> result);
}
