/*
 * Holds the signatures, package name, version code and version name read from an APK, as plain
 * getters and setters with no checks.
 */
package com.wa.sdk.common.bean;

import android.content.pm.Signature;

/**
 * What WAUtil.getAPKInfo reads from an APK file.
 */
public class WAApkInfo {

    /**
     * The setter keeps the array reference it is given, so changes to that array show through
     * getSignatures.
     */
    private Signature[] mSignatures;
    private String mPackageName;
    /**
     * Zero until setVersionCode is called.
     */
    private int mVersionCode;
    private String mVersionName;

    public Signature[] getSignatures() {
        return mSignatures;
    }

    public void setSignatures(Signature[] signatures) {
        mSignatures = signatures;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public void setPackageName(String packageName) {
        mPackageName = packageName;
    }

    public int getVersionCode() {
        return mVersionCode;
    }

    public void setVersionCode(int versionCode) {
        mVersionCode = versionCode;
    }

    public String getVersionName() {
        return mVersionName;
    }

    public void setVersionName(String versionName) {
        mVersionName = versionName;
    }
}
