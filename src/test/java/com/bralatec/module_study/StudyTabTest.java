/*
 * Robolectric tests that sign in as a test user, open the main screen on slot 3 and check what
 * that slot shows and which screens its entries start. Most tests first call modules, which waits
 * until the module list holds a known course title, so that rows built from backend data exist
 * before anything is scrolled to or tapped. Taps go to views found by id or by text, and next then
 * picks up the activity the tap started as a controller. Waiting always goes through waitFor,
 * which polls a condition, and assertions read the texts of a view tree. Each test tears down
 * every controller it created with pause, stop and destroy, the latest screen first.
 */
package com.bralatec.module_study;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.pause;
import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static com.bralatec.module_study.CourseFlows.count;
import static com.bralatec.module_study.CourseFlows.fragment;
import static com.bralatec.module_study.CourseFlows.mainScreenOnSlot;
import static com.bralatec.module_study.CourseFlows.next;
import static com.bralatec.module_study.CourseFlows.scrollTo;
import static com.bralatec.module_study.CourseFlows.tapText;
import static com.bralatec.module_study.CourseFlows.texts;
import static com.bralatec.module_study.CourseFlows.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_base.bean.study.CourseEntity;
import com.bralatec.module_study.adapter.CourseAdapter;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_common.dialog.ConfirmDialogEx;
import com.bralatec.lib_common.widget.CommonConfirmLayout;
import com.bralatec.lib_common.widget.rv.MultiTypeAdapter;
import com.bralatec.module_main.ui.MainActivity;
import com.bralatec.module_my.activity.StudyTargetActivity;
import com.bralatec.module_study.activity.course.CourseClassifyActivityV4;
import com.bralatec.module_study.activity.course.DailyWelfareActivity;
import com.bralatec.module_study.activity.course.FreeCoursesActivity;
import com.bralatec.module_study.activity.course.FreeCoursesActivityV2;
import com.bralatec.module_study.activity.course.StudyingActivity;
import com.bralatec.module_study.activity.major.MajorQuickCategoryActivityV3;
import com.bralatec.module_study.activity.plan.StudyPlanTargetActivity;
import com.bralatec.module_study.activity.quick.QuickCustomizationActivityV2;
import com.bralatec.module_study.activity.search.CourseSearchActivity;
import com.bralatec.module_study.data.CommonItems;
import com.bralatec.module_study.fragment.FamousTeacherFragment;
import com.bralatec.module_study.fragment.HomeFreeTuitionFragment;
import com.bralatec.module_study.fragment.MyStudyingCoursesFragment;
import com.bralatec.module_study.fragment.StudyChallengeMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The study slot: its tabs, the follow-me modules and the screens their entries open. */
@RunWith(AppTestRunner.class)
public class StudyTabTest {

    /**
     * Looks up the module list inside the FamousTeacherFragment and blocks until a known course
     * title shows among its texts, so callers get a list whose data has arrived.
     */
    private static RecyclerView modules(ActivityController<MainActivity> main) {
        RecyclerView rv = fragment(main.get(), FamousTeacherFragment.class).getView().findViewById(R.id.rvModules);
        waitFor(() -> texts(rv).contains("Everyday Spoken English"));
        return rv;
    }

    @Test
    public void studySlotShowsItsModulesTheChallengePosterAndTheRefundFeeCourses() {
        AppTestRunner.SignIn.asLily();
        ActivityController<MainActivity> main = mainScreenOnSlot(3);
        RecyclerView rv = modules(main);
        // home/study-plan/benefit: the welfare module's courses; each module row holds only its own entry.
        waitFor(() -> texts(rv).contains("每日福利"));
        // The welfare row shows exactly one welfare "more" button and no study "more" button, so
        // each module row renders only its own entry.
        assertEquals(1, count(rv, R.id.btnWelfareMore));
        assertEquals(0, count(rv, R.id.btnStudyMore));

        // The inner tabs are switched by tapping their label text, and the page is then found by
        // its fragment class.
        tapText(main.get().getWindow().getDecorView(), "学习赚钱");
        StudyChallengeMainFragment challenge = fragment(main.get(), StudyChallengeMainFragment.class);
        // home/study-challenge/store/info has no shop for the user: the poster, not the error page.
        RecyclerView challengeList = challenge.getView().findViewById(R.id.recyclerView);
        // The check for the poster is the challenge list turning disabled, polled until it holds.
        waitFor(() -> !challengeList.isEnabled());

        tapText(main.get().getWindow().getDecorView(), "学习返学费");
        View refund = fragment(main.get(), HomeFreeTuitionFragment.class).getView();
        // Waiting for one refund course first makes the single text snapshot taken next include
        // the loaded courses.
        waitFor(() -> texts(refund).contains("Listening Practice Daily"));
        // home/scholarship/courses: only the refund-fee courses.
        List<String> shown = texts(refund);
        assertTrue(shown.contains("Everyday Spoken English"));
        // A course that is not a refund-fee course must be absent, which shows the list is
        // filtered and not the full catalogue.
        assertFalse(shown.contains("Business Email Writing"));
        main.pause().stop().destroy();
    }

    @Test
    public void followMeEntriesOpenQuickStudyAndTheStudyPlanTargets() {
        AppTestRunner.SignIn.asLily();
        ActivityController<MainActivity> main = mainScreenOnSlot(3);
        RecyclerView rv = modules(main);
        // A RecyclerView only binds rows near its viewport, so the row holding this entry is
        // scrolled to before its view can be found and clicked.
        scrollTo(rv, R.id.ivFastStudy);
        view(rv, R.id.ivFastStudy).performClick();
        // The started screen is only checked for its type and then torn down at once.
        next(main.get(), QuickCustomizationActivityV2.class).pause().stop().destroy();
        // The runner's main-looper pause runs between the two launches, before the second entry is
        // scrolled to and tapped.
        pause();
        scrollTo(rv, R.id.ivStudyPlanGuide);
        view(rv, R.id.ivStudyPlanGuide).performClick();
        next(main.get(), StudyPlanTargetActivity.class).pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void searchShowsHotWordsRanksSuggestionsAndFoundCourses() {
        AppTestRunner.SignIn.asLily();
        ActivityController<MainActivity> main = mainScreenOnSlot(3);
        modules(main);
        // The search icon must be visible to a person before it is tapped through the guarded tap.
        CourseFlows.assertSeen(main.get().findViewById(R.id.ivActionSearch));
        CourseFlows.tapGuarded(main.get().findViewById(R.id.ivActionSearch));
        ActivityController<CourseSearchActivity> search = next(main.get(), CourseSearchActivity.class);
        View root = search.get().getWindow().getDecorView();
        // plaza/search/hot and plaza/search/course/rank
        waitFor(() -> texts(root).contains("Best sellers") && texts(root).contains("Business Email"));

        ((EditText) search.get().findViewById(R.id.etSearch)).setText("English");
        RecyclerView tips = search.get().findViewById(R.id.rvTips);
        // plaza/search/suggest: the course suggestions holding the typed word
        waitFor(() -> texts(tips).contains("Spoken English") && texts(tips).contains("English listening"));
        tapText(tips, "Spoken English");
        // plaza/search: the courses found first, then the recommendations
        waitFor(() -> search.get().findViewById(R.id.rvResult) != null
                && texts(search.get().findViewById(R.id.rvResult)).contains("Everyday Spoken English"));
        search.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    /** On a phone's screen (the default test screen is too short to hold the page under its back-and-search bar). */
    @Test
    @Config(qualifiers = "w360dp-h720dp")
    public void aCategoryOpensItsSubcategoriesWithTheirCourses() {
        AppTestRunner.SignIn.asLily();
        ActivityController<MainActivity> main = mainScreenOnSlot(3);
        RecyclerView rv = modules(main);
        // The "more" icon of the category module opens the category screen.
        scrollTo(rv, R.id.ivMore);
        view(rv, R.id.ivMore).performClick();
        ActivityController<CourseClassifyActivityV4> classify = next(main.get(), CourseClassifyActivityV4.class);
        View root = classify.get().getWindow().getDecorView();
        // plaza/courses/all/v2 for the first category (Speaking): its subcategories with their courses
        waitFor(() -> texts(root).contains("Pronunciation") && texts(root).contains("Phonetics in 7 Days"));
        assertTrue(texts(root).contains("Listening Practice Daily"));
        // A course outside the first category is absent, so only that category's subcategories are
        // shown.
        assertFalse(texts(root).contains("Business Email Writing"));
        classify.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void majorQuickStudyListsItsCategoriesCourses() {
        AppTestRunner.SignIn.asLily();
        ActivityController<MainActivity> main = mainScreenOnSlot(3);
        RecyclerView rv = modules(main);
        scrollTo(rv, R.id.btnMajorQuickMore);
        // plaza/course/major/index: five categories, so all four quick entries show
        waitFor(() -> count(rv, R.id.ivMajorQuickClassify4) == 1);
        view(rv, R.id.btnMajorQuickMore).performClick();
        ActivityController<MajorQuickCategoryActivityV3> major = next(main.get(), MajorQuickCategoryActivityV3.class);
        View root = major.get().getWindow().getDecorView();
        // plaza/courses/all/v2?categoryName=MAJOR_QUICK_STUDY: the categories as tabs, the first one's courses
        waitFor(() -> texts(root).contains("Write") && texts(root).contains("Everyday Spoken English"));
        major.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void dailyWelfareListsTheBenefitCourses() {
        AppTestRunner.SignIn.asLily();
        ActivityController<MainActivity> main = mainScreenOnSlot(3);
        RecyclerView rv = modules(main);
        // The welfare "more" button arrives with the data, so it is awaited before the click.
        waitFor(() -> view(rv, R.id.btnWelfareMore) != null);
        view(rv, R.id.btnWelfareMore).performClick();
        ActivityController<DailyWelfareActivity> welfare = next(main.get(), DailyWelfareActivity.class);
        RecyclerView list = welfare.get().findViewById(R.id.rvCourse);
        // home/study-plan/benefit: {coupon, courses}
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        List<String> names = new ArrayList<>();
        for (CourseEntity course : ((CourseAdapter) list.getAdapter()).getData()) {
            names.add(course.getName());
        }
        // The string comparison checks both which four courses appear and their order.
        assertEquals("[Everyday Spoken English, Business Email Writing, Phonetics in 7 Days, Listening Practice Daily]", names.toString());
        welfare.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    /** With a study target saved from the tab's archive button, the tab shows its free module, whose "more" lists the free courses by study target. */
    @Test
    public void freeCoursesListTheFreeCoursesByStudyTarget() {
        AppTestRunner.SignIn.asLily();
        ActivityController<MainActivity> main = mainScreenOnSlot(3);
        RecyclerView rv = modules(main);
        // Discards every intent already queued as started, so only launches after this point
        // remain in the queue.
        while (org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        CourseFlows.assertSeen(main.get().findViewById(R.id.ivActionStudyTarget));
        main.get().findViewById(R.id.ivActionStudyTarget).performClick();
        ActivityController<StudyTargetActivity> archive = next(main.get(), StudyTargetActivity.class);
        // The target list and the confirm button live in the login module, hence its R class.
        RecyclerView targets = archive.get().findViewById(com.bralatec.module_login.R.id.rvTarget);
        waitFor(() -> targets.getChildCount() > 0);
        // Selects the first target, then confirms through the confirm layout's clickable view.
        targets.getChildAt(0).performClick();
        ((CommonConfirmLayout) archive.get().findViewById(com.bralatec.module_login.R.id.btnOpen)).getClickableView().performClick();
        // Confirming makes the archive screen finish itself; the test waits for that before
        // destroying it.
        waitFor(() -> archive.get().isFinishing());
        archive.pause().stop().destroy();

        // plaza/course-free/index/v2: the module (item type 30) comes once the profile's targets have changed
        int[] at = {-1};
        waitFor(() -> {
            for (int i = 0; i < rv.getAdapter().getItemCount(); i++) if (rv.getAdapter().getItemViewType(i) == 30) at[0] = i;
            return at[0] >= 0;
        });
        // Scrolling to that position makes the free module bind, so its "more" button can be
        // counted and then clicked.
        rv.scrollToPosition(at[0]);
        waitFor(() -> count(rv, R.id.btnFreeMore) == 1);
        pause();
        view(rv, R.id.btnFreeMore).performClick();
        ActivityController<FreeCoursesActivityV2> free = next(main.get(), FreeCoursesActivityV2.class);
        View root = free.get().getWindow().getDecorView();
        // plaza/course-free/all/v2: study targets as tabs, their groups as inner tabs with the courses, free
        CourseFlows.waitForTexts(root, "Speaking", "Writing", "Daily talk", "Pronunciation",
                "Everyday Spoken English", "¥0", "去领取");
        // Its title bar: 免费课程 between a back and a search control a person can see; back closes the page.
        assertTrue(texts(root).contains("免费课程"));
        View back = free.get().findViewById(R.id.ivNavBack);
        View search = free.get().findViewById(R.id.ivActionSearch);
        CourseFlows.assertSeen(back);
        CourseFlows.assertSeen(search);
        back.performClick();
        // One click on back is enough for the screen to be finishing.
        assertTrue(free.get().isFinishing());
        free.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    /** A free course taken from the free-course list (去领取, 确定) is the user's: the day's count reads 1 of 3, and 学习中 lists it. */
    @Test
    public void aFreeCourseTakenIsTheUsersStudyingCourse() {
        AppTestRunner.SignIn.asLily();
        // The free-course screen is built straight from its launch intent, without the main
        // screen.
        ActivityController<FreeCoursesActivityV2> free = Robolectric.buildActivity(FreeCoursesActivityV2.class,
                FreeCoursesActivityV2.Companion.getLaunchIntent(RuntimeEnvironment.getApplication())).setup();
        View root = free.get().getWindow().getDecorView();
        CourseFlows.waitForTexts(root, "Everyday Spoken English", "去领取");
        tapText(root, "去领取");
        // The confirm dialog is found as a fragment of the free-course screen, and its 确定 button
        // is tapped by text.
        tapText(fragment(free.get(), ConfirmDialogEx.class).getView(), "确定");
        // plaza/course-free/add, then plaza/course-free/count: the course is taken, one of the day's three
        CourseFlows.waitForTexts(root, "（1/3）");
        // After the take succeeds, a dialog found by the same class shows the congratulation text.
        CourseFlows.waitForTexts(fragment(free.get(), ConfirmDialogEx.class).getView(), "恭喜您获得免费课程");

        // plaza/courses/index: the studying page lists the taken course
        RouteCenter.navigate("/study/studying");
        ActivityController<StudyingActivity> studying = next(free.get(), StudyingActivity.class);
        RecyclerView list = fragment(studying.get(), MyStudyingCoursesFragment.class).getView().findViewById(R.id.recyclerView);
        // The adapter can still be null before the page binds. The match then looks for a
        // studying-course item carrying the taken course's name.
        waitFor(() -> list.getAdapter() != null && ((MultiTypeAdapter) list.getAdapter()).getItems().stream().anyMatch(item ->
                item instanceof CommonItems.StudyingCourseItem && "Everyday Spoken English".equals(((CommonItems.StudyingCourseItem) item).getCourseItem().getName())));
        studying.pause().stop().destroy();
        free.pause().stop().destroy();
    }
}
