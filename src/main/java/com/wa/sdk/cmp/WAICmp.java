/*
 * Opens the consent preferences screen and answers a preferences check through a boolean callback.
 */
package com.wa.sdk.cmp;

import androidx.fragment.app.FragmentActivity;

import com.wa.sdk.common.model.WACallback;

/**
 * The consent module (module "CMP").
 */
public interface WAICmp {

    void showPreferences(FragmentActivity activity);

    void checkPreferences(WACallback<Boolean> callback);
}
