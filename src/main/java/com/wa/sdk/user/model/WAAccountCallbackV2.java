/*
 * The same three events as WAAccountCallback, but with V2 login and bind results;
 * WAIUser.showCustomerCenter uses it.
 */
package com.wa.sdk.user.model;

import com.wa.sdk.common.model.WAResult;

/**
 * Changes made in the account manager, with V2 results.
 */
public interface WAAccountCallbackV2 {

    void onLoginAccountChanged(WALoginResultV2 result);

    void onBoundAccountChanged(boolean isBound, WABindResultV2 result);

    void onRealNameAuthChanged(WAResult<WACertificationInfo> result);
}
