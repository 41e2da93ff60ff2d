package com.bralatec.module_study;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What the tests of this package do as a person would: sign in, open what the app started, touch a view. */
public final class Taps {
    private Taps() {
    }

    /**
     * Builds the next activity the app starts (waiting for it), which must be of the given class; a start of the main
     * screen, which the sign-in hands on late, is passed over.
     */
    static <T extends Activity> ActivityController<T> next(Class<T> type) {
        Intent[] started = new Intent[1];
        waitFor(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (i != null && i.getComponent() != null
                    && i.getComponent().getClassName().equals("com.bralatec.module_main.ui.MainActivity")) {
                i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            started[0] = i;
            return i != null;
        });
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().visible();
    }

    /** A finger's tap at the middle of the view, dispatched from its window's root as the system does. */
    public static void touch(View v) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        float x = xy[0] + v.getWidth() / 2f, y = xy[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * The page of the first-visit guide (AppGuideHelper) the activity lays over its content, once it is there: the
     * guide page's layout, inside its dim.
     */
    public static ViewGroup guidePage(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        waitFor(() -> content.getChildAt(content.getChildCount() - 1) instanceof com.app.hubert.guide.core.GuideLayout);
        return (ViewGroup) ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
    }

    /** Whether something in the view shows as a person would see it: laid out with a size, and drawn (a background). */
    public static boolean drawnInside(View v) {
        if (v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && v.getBackground() != null) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (drawnInside(((ViewGroup) v).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
