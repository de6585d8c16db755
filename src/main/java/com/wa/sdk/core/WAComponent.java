/*
 * Immutable record of one config entry, naming a platform, a module and the class that implements
 * it. WASdkConfig files it by platform and then by module, and WAComponentFactory uses it as its
 * cache key.
 */
package com.wa.sdk.core;

/**
 * One component of a module config file: the platform and module it serves and the class that
 * implements it.
 */
public class WAComponent {

    private final String mPlaf;
    private final String mModule;
    private final String mClassName;

    public WAComponent(String plaf, String module, String className) {
        mPlaf = plaf;
        mModule = module;
        mClassName = className;
    }

    public String getPlaf() {
        return mPlaf;
    }

    public String getModule() {
        return mModule;
    }

    public String getClassName() {
        return mClassName;
    }
}
