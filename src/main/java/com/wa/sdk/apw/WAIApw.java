/*
 * Shows or hides the app wall's entry icon on a given activity.
 */
package com.wa.sdk.apw;

import android.app.Activity;

/**
 * The app wall module (module "APW").
 */
public interface WAIApw {

    void showEntryFlowIcon(Activity activity);

    void hideEntryFlowIcon(Activity activity);
}
