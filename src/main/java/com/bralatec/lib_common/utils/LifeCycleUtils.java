/*
 * Resolves the LifecycleOwner that governs a view: when asked, the fragment hosting the view
 * supplies its view lifecycle, otherwise the activity found by unwrapping the view's context is
 * used. isViewActive builds on this with the fragment preferred; the no-argument form uses the top
 * activity instead of a view.
 */
package com.bralatec.lib_common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * Finds the lifecycle a view lives in: its fragment's view lifecycle when asked and there is one,
 * else its activity.
 */
public class LifeCycleUtils {

    /**
     * The top activity, when it is a LifecycleOwner.
     */
    public static LifecycleOwner getLifecycleOwner() {
        Activity activity = ActivityUtils.getTopActivity();
        return activity instanceof LifecycleOwner ? (LifecycleOwner) activity : null;
    }

    public static LifecycleOwner getLifecycleOwner(View view, boolean preferFragment) {
        if (view == null) {
            return null;
        }
        if (preferFragment) {
            Fragment fragment = findViewFragment(view);
            // getViewLifecycleOwner throws while the fragment has no view, so the fragment is used
            // only while its view exists; otherwise the activity is tried.
            if (fragment != null && fragment.getView() != null) {
                return fragment.getViewLifecycleOwner();
            }
        }
        Activity activity = findActivity(view.getContext());
        return activity instanceof LifecycleOwner ? (LifecycleOwner) activity : null;
    }

    public static Fragment findViewFragment(View view) {
        try {
            return FragmentManager.findFragment(view);
        } catch (IllegalStateException e) {
            return null;
        }
    }

    /**
     * True while the view's lifecycle has not been destroyed.
     */
    public static boolean isViewActive(View view) {
        LifecycleOwner owner = getLifecycleOwner(view, true);
        // INITIALIZED is the lowest state above DESTROYED, so only a destroyed lifecycle, or no
        // owner at all, gives false.
        return owner != null && owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            // Walks wrappers such as a ContextThemeWrapper inward until an Activity or a
            // non-wrapper context is reached.
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
