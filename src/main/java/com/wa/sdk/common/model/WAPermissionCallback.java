/*
 * Reports one permission's name together with whether it was granted.
 */
package com.wa.sdk.common.model;

/**
 * Result of a permission check or request.
 */
public interface WAPermissionCallback {

    void onRequestPermissionResult(String permission, boolean granted);
}
