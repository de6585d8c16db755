/*
 * Turns a platform and module into a live component object, built by reflection through its
 * no-argument constructor and cached so that later calls for the same component get the same
 * instance.
 */
package com.wa.sdk.core;

import com.wa.sdk.common.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes the class that the config names for a platform and module, once per component, and
 * keeps that instance for the process.
 */
public final class WAComponentFactory {

    /**
     * Keys compare by identity, since WAComponent overrides neither equals nor hashCode; the map
     * is guarded by locking on itself.
     */
    private static final Map<WAComponent, Object> mInstances = new HashMap<>();

    /**
     * Returns null when no component is registered or its class cannot be made.
     */
    public static Object createComponent(String plaf, String module) {
        WAComponent component = WASdkProperties.getInstance().getComponent(plaf, module);
        if (component == null) {
            return null;
        }
        synchronized (mInstances) {
            Object instance = mInstances.get(component);
            if (instance == null) {
                try {
                    instance = Class.forName(component.getClassName()).getDeclaredConstructor().newInstance();
                    mInstances.put(component, instance);
                } catch (Exception e) {
                    LogUtil.e("WA_INTERFACE_5.2.0", "Create component failed: " + component.getClassName() + ", " + e);
                }
            }
            return instance;
        }
    }
}
