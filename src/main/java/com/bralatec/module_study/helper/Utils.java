/*
 * Toggles an activity's window translucency, mostly through hidden Activity methods reached by
 * reflection. convertActivityToTranslucent chooses the route by SDK level: the public
 * setTranslucent from 30, convertToTranslucent with a listener and the activity's own
 * ActivityOptions from 21 to 29, and the one-argument convertToTranslucent below 21. Every
 * reflective path catches Throwable and returns quietly. When a hidden method is missing or
 * refuses the call, the window keeps its current state.
 */
package com.bralatec.module_study.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.os.Build;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;

public class Utils {
    /**
     * Reflectively calls the hidden Activity#convertFromTranslucent, ignoring any failure.
     */
    public static void convertActivityFromTranslucent(Activity activity) {
        try {
            Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
            // setAccessible is needed before invoke because the method is not public.
            method.setAccessible(true);
            method.invoke(activity);
        } catch (Throwable t) {
        }
    }

    /**
     * Makes the activity translucent, using the public API on SDK 30+ and reflection below.
     */
    public static void convertActivityToTranslucent(@NonNull Activity activity) {
        if (Build.VERSION.SDK_INT >= 30) {
            activity.setTranslucent(true);
        } else if (Build.VERSION.SDK_INT >= 21) {
            convertActivityToTranslucentAfterL(activity);
        } else {
            convertActivityToTranslucentBeforeL(activity);
        }
    }


    public static void convertActivityToTranslucentBeforeL(@NonNull Activity activity) {
        try {
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            for (Class clazz : classes) {
                // Finds Activity's nested listener type by name, since it cannot be referenced
                // directly; if several match, the last one wins.
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method method = Activity.class.getDeclaredMethod("convertToTranslucent", translucentConversionListenerClazz);
            method.setAccessible(true);
            // The null is wrapped in an Object[] so invoke receives one null listener argument
            // rather than a null argument array.
            method.invoke(activity, new Object[]{
                    null
            });
        } catch (Throwable t) {
        }
    }


    @SuppressLint({"NewApi", "PrivateApi"})
    private static void convertActivityToTranslucentAfterL(@NonNull Activity activity) {
        try {
            // Reads the activity's current options so they can be handed back to
            // convertToTranslucent together with a null listener.
            Method getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
            getActivityOptions.setAccessible(true);
            Object options = getActivityOptions.invoke(activity);

            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            for (Class clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method method = Activity.class.getDeclaredMethod("convertToTranslucent", translucentConversionListenerClazz, ActivityOptions.class);
            method.setAccessible(true);
            // With two trailing arguments, the null is passed as the listener value itself.
            method.invoke(activity, null, options);
        } catch (Throwable t) {
        }
    }
}
