/*
 * Stand-in for the consent module ("WINGA" "CMP"), which this repository does not hold: showing
 * the preferences counts as the user's consent.
 */
package com.wa.sdk.stub;

import androidx.fragment.app.FragmentActivity;

import com.wa.sdk.cmp.WAICmp;
import com.wa.sdk.common.model.WACallback;

public class WACmpStub implements WAICmp {

    private boolean mConsented = false;

    @Override
    public void showPreferences(FragmentActivity activity) {
        mConsented = true;
    }

    @Override
    public void checkPreferences(WACallback<Boolean> callback) {
        if (callback != null) {
            callback.onSuccess(200, "", mConsented);
        }
    }
}
