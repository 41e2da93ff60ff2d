package com.bralatec.module_study;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.lib_common.router.RouterMain;
import com.bralatec.module_main.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The steps the courses tests take as a user does: sign in, open the main screen, tap, follow the screens the app starts. */
final class CourseFlows {
    private CourseFlows() {
    }

    /** The main screen on its bottom-bar slot (3: the study slot, 4: me), as the app's main route starts it. */
    static ActivityController<MainActivity> mainScreenOnSlot(int slot) {
        RouterMain.navigateMainScreen(false);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // the study archive the main screen sends a user to at the first start is left unanswered
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        ViewGroup bar = main.get().findViewById(com.bralatec.module_main.R.id.nav_main_bottom);
        ((ViewGroup) bar.getChildAt(0)).getChildAt(slot).performClick();
        waitFor(() -> false == main.get().getSupportFragmentManager().getFragments().isEmpty());
        return main;
    }

    /** The next activity the app started from activity (or the application), built and shown. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> expected) {
        Intent[] next = {null};
        waitFor(() -> {
            next[0] = shadowOf(from).getNextStartedActivity();
            if (next[0] == null) {
                next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            return next[0] != null;
        });
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(expected, next[0]).setup();
    }

    /** The first shown view of the given id under root (a list row's view included). */
    static <V extends View> V view(View root, int id) {
        List<View> all = new ArrayList<>();
        collect(root, id, all);
        return all.isEmpty() ? null : (V) all.get(0);
    }

    static <V extends View> List<V> all(View root, int id) {
        List<View> all = new ArrayList<>();
        collect(root, id, all);
        return (List<V>) all;
    }

    static int count(View root, int id) {
        List<View> all = new ArrayList<>();
        collect(root, id, all);
        return all.size();
    }

    private static void collect(View v, int id, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    /** Taps the shown text as a finger would: the nearest clickable view holding it. */
    static void tapText(View root, String text) {
        View v = findText(root, text);
        assertNotNull("no '" + text + "' shown", v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The names of the courses a course list's adapter holds (rows laid out or not). */
    static List<String> courseNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        if (list.getAdapter() instanceof com.chad.library.adapter.base.BaseQuickAdapter) {
            for (Object item : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
                if (item instanceof com.bralatec.lib_base.bean.study.CourseEntity) {
                    names.add(((com.bralatec.lib_base.bean.study.CourseEntity) item).getName());
                }
            }
        }
        return names;
    }

    /** Waits until every text shows under root (the shown texts are printed if they never do). */
    static void waitForTexts(View root, String... wanted) {
        try {
            waitFor(() -> {
                List<String> shown = texts(root);
                for (String w : wanted) {
                    if (shown.stream().noneMatch(t -> t.contains(w))) {
                        return false;
                    }
                }
                return true;
            });
        } catch (AssertionError e) {
            throw new AssertionError("wanted " + java.util.Arrays.toString(wanted) + ", shown " + texts(root));
        }
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** The shown (resumed, with a view) fragment of the type, searched through child fragment managers. */
    static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        Object[] found = {null};
        waitFor(() -> (found[0] = find(activity.getSupportFragmentManager().getFragments(), type)) != null);
        return type.cast(found[0]);
    }

    private static Fragment find(List<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.isResumed() && f.getView() != null) {
                return f;
            }
            Fragment inner = find(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /**
     * Taps a view whose screen guards taps globally (the utility library's debouncing, which turns taps back on
     * from a message posted on the view a moment later): the message is run before going on, so that the
     * guard does not stay closed for the tests after this one.
     */
    static void tapGuarded(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    /** Asserts that a person could see the control before tapping it: shown, with a size, and an image control with its picture. */
    static void assertSeen(View v) {
        assertTrue("shown", v.isShown());
        assertTrue("size " + v.getWidth() + "x" + v.getHeight(), v.getWidth() > 0 && v.getHeight() > 0);
        if (v instanceof ImageView) {
            assertNotNull("picture", ((ImageView) v).getDrawable());
        }
    }

    /** Asserts that a row's view stands beside another: to its right, starting above its bottom (a laid-out row, not a bare column that stacks each view under the last). */
    static void assertBeside(View left, View right) {
        int[] l = new int[2];
        int[] r = new int[2];
        left.getLocationInWindow(l);
        right.getLocationInWindow(r);
        assertTrue("right of x " + (l[0] + left.getWidth()) + ": x " + r[0], r[0] >= l[0] + left.getWidth());
        assertTrue("beside y " + l[1] + ".." + (l[1] + left.getHeight()) + ": y " + r[1], r[1] < l[1] + left.getHeight());
    }

    /** Scrolls a list until a row holding the view id is laid out (rows may still be arriving). */
    static void scrollTo(RecyclerView list, int id) {
        waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getItemCount() && view(list, id) == null; i++) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return view(list, id) != null;
        });
    }
}
