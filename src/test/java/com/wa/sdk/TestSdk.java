/*
 * Helpers that bring the SDK up in a Robolectric process and record what it reports. start builds
 * a fully set-up activity, clears the static SDK singletons through reflection with reset, then
 * runs core initialization, so each test begins from first-launch state. metaData exposes the
 * mutable manifest Bundle that initialization reads, so any edits must be made before start. Got
 * keeps the last callback answer so a test can assert on it afterwards.
 */
package com.wa.sdk;

import android.app.Activity;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import com.wa.sdk.common.WACommonProxy;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.core.WAComponentFactory;
import com.wa.sdk.core.WACoreProxy;
import com.wa.sdk.core.WASdkProperties;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the SDK as a game does, in a fresh process state.
 */
public final class TestSdk {

    public static <T extends Activity> T start(Class<T> activityClass) {
        // The activity is built first and reset runs just before initialize, so nothing from the
        // previous test survives into initialization; setup() drives the activity through create,
        // start and resume.
        T activity = Robolectric.buildActivity(activityClass).setup().get();
        reset();
        WACoreProxy.initialize(activity);
        return activity;
    }

    public static Activity start() {
        return start(Activity.class);
    }

    /** Forgets the SDK state that a process keeps. */
    public static void reset() {
        // Clearing both singletons makes initialize run again instead of reusing the previous
        // test's properties and common component.
        setStatic(WASdkProperties.class, "mInstance", null);
        setStatic(WACommonProxy.class, "mCommonComponent", null);
    }

    public static void setStatic(Class<?> cls, String name, Object value) {
        try {
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            // A null target only works for static fields; an instance field makes set throw, which
            // surfaces as an AssertionError that fails the test.
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The app's manifest meta-data, to change before a start. */
    public static Bundle metaData() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Returns the live Bundle held by the shadow package manager, so puts and removes are seen
        // by later meta-data reads without reinstalling the package.
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(pkg).applicationInfo.metaData;
    }

    @SuppressWarnings("unchecked")
    public static <T> T component(String plaf, String module) {
        // The unchecked cast only fails at the caller's assignment, as a ClassCastException, when
        // the factory returns another type; null passes straight through.
        return (T) WAComponentFactory.createComponent(plaf, module);
    }

    /** Keeps how a callback was answered. */
    public static class Got<T> implements WACallback<T> {
        /**
         * Stays null until a callback runs, which lets tests assert that no answer came at all.
         */
        public String outcome;
        public int code;
        public String msg;
        public T data;

        @Override
        public void onSuccess(int code, String msg, T data) {
            set("success", code, msg, data);
        }

        @Override
        public void onError(int code, String msg, T data, Throwable e) {
            set("error", code, msg, data);
        }

        /**
         * A cancel overwrites code, msg and data with 0 and nulls, so values from an earlier
         * answer never linger.
         */
        @Override
        public void onCancel() {
            set("cancel", 0, null, null);
        }

        private void set(String outcome, int code, String msg, T data) {
            this.outcome = outcome;
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

}
