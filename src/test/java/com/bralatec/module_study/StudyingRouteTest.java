/*
 * A Robolectric test that navigates the studying route while signed in and checks that the intent
 * it starts targets StudyingActivity. It builds that activity from the recorded intent and
 * inspects its first tab's list. studyingList waits for the page fragment to have a view,
 * studyingCourses reads the course names from the adapter's items, and texts gathers the strings
 * of a view tree for the wait on laid-out rows.
 */
package com.bralatec.module_study;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.module_study.activity.course.StudyingActivity;
import com.bralatec.module_study.data.CommonItems;
import com.bralatec.module_study.fragment.MyStudyingCoursesFragment;
import com.bralatec.lib_common.widget.rv.MultiTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

/** Studying: the app's studying route starts the screen, whose first tab lists the backend's studying courses. */
@RunWith(AppTestRunner.class)
public class StudyingRouteTest {

    @Test
    public void studyingRouteShowsTheStudyingCoursesFromTheBackend() {
        ShadowApplication app = AppTestRunner.SignIn.asLily();

        RouteCenter.navigate("/study/studying");

        // The route call only records the intent; the screen is built from it explicitly so its
        // extras reach the activity.
        Intent started = app.getNextStartedActivity();
        assertEquals(StudyingActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<StudyingActivity> screen = Robolectric.buildActivity(StudyingActivity.class, started).setup();
        StudyingActivity activity = screen.get();
        // The first tab ("正在学习") is the current page; its list has the desk intro, the courses and the recommendations.
        RecyclerView list = studyingList(activity);
        waitFor(() -> studyingCourses(list).size() > 0);
        // plaza/courses/index: the courses the backend marks as applied.
        assertEquals("[Listening Practice Daily]", studyingCourses(list).toString());
        // Items in the adapter do not mean rows are laid out, so the test waits until the name
        // shows in a child view.
        waitFor(() -> texts(list).contains("Listening Practice Daily"));
        // The course row is laid out: the cover beside the name, and one of Expand / Fold (the row starts folded).
        View row = null;
        // The row is found among the laid-out children by its name text. If several rows match,
        // the last one is kept.
        for (int i = 0; i < list.getChildCount(); i++) {
            View name = list.getChildAt(i).findViewById(R.id.tv_course_name);
            if (name != null && "Listening Practice Daily".equals(((TextView) name).getText().toString())) {
                row = list.getChildAt(i);
            }
        }
        CourseFlows.assertBeside(row.findViewById(R.id.iv_course_cover), row.findViewById(R.id.tv_course_name));
        // The row starts folded, so Expand is shown and Fold is not.
        assertTrue(row.findViewById(R.id.btnExpand).isShown());
        assertFalse(row.findViewById(R.id.btnFold).isShown());
        screen.pause().stop().destroy();
    }

    private static RecyclerView studyingList(StudyingActivity activity) {
        // A Supplier re-reads the fragment list on each poll, and only a studying page whose view
        // already exists is accepted.
        Supplier<Optional<Fragment>> page = () -> activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyStudyingCoursesFragment && f.getView() != null).findFirst();
        waitFor(() -> page.get().isPresent());
        return page.get().get().getView().findViewById(R.id.recyclerView);
    }

    private static List<String> studyingCourses(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Only studying-course items are kept. Other item types in the list, such as the intro and
        // the recommendations, are skipped.
        for (Object item : ((MultiTypeAdapter) list.getAdapter()).getItems()) {
            if (item instanceof CommonItems.StudyingCourseItem) {
                names.add(((CommonItems.StudyingCourseItem) item).getCourseItem().getName());
            }
        }
        return names;
    }

    /**
     * Depth-first walk that adds a TextView's own text before its children's, in child order.
     * Visibility is not checked, so hidden views count too.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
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
}
