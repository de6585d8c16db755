package com.wa.sdk.user.model;

import com.wa.sdk.common.model.WACallback;

/**
 * Result of binding an account.
 */
public interface WABindCallback extends WACallback<WABindResult> {
}
