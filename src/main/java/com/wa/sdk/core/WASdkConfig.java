/*
 * Holds one parsed config: a version string and a two-level TreeMap from platform to module to
 * component, so iteration runs in sorted key order at both levels.
 */
package com.wa.sdk.core;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * The content of one config file: its version and its components, keyed by platform, then by
 * module.
 */
public class WASdkConfig {

    private final String mVersion;
    private final SortedMap<String, SortedMap<String, WAComponent>> mSupportedComponents = new TreeMap<>();

    public WASdkConfig(String version) {
        mVersion = version;
    }

    public String getVersion() {
        return mVersion;
    }

    /**
     * Returns the live map, not a copy.
     */
    public SortedMap<String, SortedMap<String, WAComponent>> getSupportedComponents() {
        return mSupportedComponents;
    }

    /**
     * A repeated platform and module pair replaces the earlier component. A null plaf or module
     * becomes a null TreeMap key, which throws NullPointerException.
     */
    void addComponent(WAComponent component) {
        SortedMap<String, WAComponent> modules = mSupportedComponents.get(component.getPlaf());
        if (modules == null) {
            modules = new TreeMap<>();
            mSupportedComponents.put(component.getPlaf(), modules);
        }
        modules.put(component.getModule(), component);
    }
}
