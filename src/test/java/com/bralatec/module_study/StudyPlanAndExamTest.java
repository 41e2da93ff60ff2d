/*
 * Walks the study module's quick-study, study-plan, phonetics, refund-fee exam, scholarship
 * withdrawal and course-picker flows, most of them as the signed-in Lily. Most tests start from a
 * main-screen slot (3 for the famous-teacher module grid, 4 for Me) and step through each screen
 * the taps open, using the CourseFlows helpers to wait for texts, scroll and tap. Screens reached
 * by route are built from the Intent the route recorded as started; others are built from an
 * Intent made by hand. The private helpers wait for the module grid's first course title, and
 * search the activity's fragment tree, child managers included, for a dialog fragment whose view
 * holds a given text. Each test destroys the controllers it built, newest first.
 */
package com.bralatec.module_study;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.pause;
import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static com.bralatec.module_study.CourseFlows.fragment;
import static com.bralatec.module_study.CourseFlows.mainScreenOnSlot;
import static com.bralatec.module_study.CourseFlows.next;
import static com.bralatec.module_study.CourseFlows.scrollTo;
import static com.bralatec.module_study.CourseFlows.tapText;
import static com.bralatec.module_study.CourseFlows.texts;
import static com.bralatec.module_study.CourseFlows.view;
import static com.bralatec.module_study.CourseFlows.waitForTexts;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_common.router.RouterStudy;
import com.bralatec.lib_common.widget.CommonConfirmLayout;
import com.bralatec.module_main.ui.MainActivity;
import com.bralatec.module_my.activity.StudyTargetActivity;
import com.bralatec.module_my.fragment.MeFragmentV2;
import com.bralatec.module_study.activity.beginner.BeginnerStarterActivity;
import com.bralatec.module_study.activity.beginner.PhoneticStudyingActivity;
import com.bralatec.module_study.activity.course.InvitationCourseActivity;
import com.bralatec.module_study.activity.course.StudyingActivity;
import com.bralatec.module_study.activity.plan.MyStudyTargetActivityV4;
import com.bralatec.module_study.activity.plan.StudyPlanTargetActivity;
import com.bralatec.module_study.activity.quick.QuickCustomizationActivityV2;
import com.bralatec.module_study.activity.quick.QuickStudyPreOrderActivityV2;
import com.bralatec.module_study.activity.scholarship.RefundFeeScholarshipActivity;
import com.bralatec.module_study.activity.scholarship.ScholarshipWithdrawActivity;
import com.bralatec.module_study.activity.test.CourseExamActivity;
import com.bralatec.module_study.activity.video.AdPlayerActivity;
import com.bralatec.module_study.fragment.FamousTeacherFragment;
import com.bralatec.module_study.fragment.StudyingFreeTuitionCoursesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Quick study, study plans, phonetics, refund-fee scholarships and their exam, and the two
 * screens nothing in the app starts, opened as the system would.
 */
@RunWith(AppTestRunner.class)
public class StudyPlanAndExamTest {

    /**
     * Hands back the famous-teacher fragment's module list only once Everyday Spoken English shows
     * in it, so callers scroll and tap a loaded list rather than an empty one.
     */
    private static RecyclerView modules(ActivityController<MainActivity> main) {
        RecyclerView rv = fragment(main.get(), FamousTeacherFragment.class).getView().findViewById(R.id.rvModules);
        waitForTexts(rv, "Everyday Spoken English");
        return rv;
    }

    /**
     * With the profile left as it is, quick study must show the user's own target 小对话 and exactly
     * two package courses.
     */
    @Test
    public void quickStudyShowsThePackageForTheUsersTarget() {
        AppTestRunner.SignIn.asLily();
        ActivityController<MainActivity> main = mainScreenOnSlot(3);
        RecyclerView rv = modules(main);
        scrollTo(rv, R.id.ivFastStudy);
        view(rv, R.id.ivFastStudy).performClick();
        ActivityController<QuickCustomizationActivityV2> quick = next(main.get(), QuickCustomizationActivityV2.class);
        // the profile's study target (小对话) and plaza/quick-study/index/v3 for it
        waitForTexts(quick.get().getWindow().getDecorView(), "小对话");
        RecyclerView courses = quick.get().findViewById(R.id.rvCourse);
        waitFor(() -> courses.getAdapter() != null && courses.getAdapter().getItemCount() == 2);
        quick.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    /** The study target the archive saves (a first-level one, 日常口语) has its package, and Study goes on to the pre-order page. */
    @Test
    public void quickStudyOfTheArchivesTargetGoesOnToThePreOrder() {
        AppTestRunner.SignIn.asLily();
        ActivityController<MainActivity> main = mainScreenOnSlot(3);
        RecyclerView rv = modules(main);
        // Empties the record of activity starts made while the main screen came up, so the next
        // start read belongs to the study-target button.
        while (org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        CourseFlows.assertSeen(main.get().findViewById(R.id.ivActionStudyTarget));
        main.get().findViewById(R.id.ivActionStudyTarget).performClick();
        ActivityController<StudyTargetActivity> archive = next(main.get(), StudyTargetActivity.class);
        RecyclerView targets = archive.get().findViewById(com.bralatec.module_login.R.id.rvTarget);
        waitFor(() -> targets.getChildCount() > 0);
        // The first listed target is picked and confirmed through the layout's clickable child
        // view; the archive finishing is taken as the sign the choice was saved.
        targets.getChildAt(0).performClick();
        ((CommonConfirmLayout) archive.get().findViewById(com.bralatec.module_login.R.id.btnOpen)).getClickableView().performClick();
        waitFor(() -> archive.get().isFinishing());
        archive.pause().stop().destroy();

        // The module list kept from before the archive opened is scrolled and tapped again, with a
        // pause first so work queued by the archive's close can settle.
        scrollTo(rv, R.id.ivFastStudy);
        pause();
        view(rv, R.id.ivFastStudy).performClick();
        ActivityController<QuickCustomizationActivityV2> quick = next(main.get(), QuickCustomizationActivityV2.class);
        // plaza/quick-study/index/v3 for target 1: its courses
        waitForTexts(quick.get().getWindow().getDecorView(), "日常口语", "Everyday Spoken English");
        pause();
        // Study on the quick page must open the pre-order page, whose price text shows 990 coins,
        // ten coins to each yuan of the course's price.
        quick.get().findViewById(R.id.btnStudy).performClick();
        ActivityController<QuickStudyPreOrderActivityV2> order = next(quick.get(), QuickStudyPreOrderActivityV2.class);
        // plaza/courses/orders/prepare: the unbought course's price, ten coins to the yuan
        waitForTexts(order.get().getWindow().getDecorView(), "Everyday Spoken English", "(990语贝)");
        order.pause().stop().destroy();
        quick.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void aStudyTargetOpensItsPlanAndThePhoneticsGuideItsSounds() {
        AppTestRunner.SignIn.asLily();
        ActivityController<MainActivity> main = mainScreenOnSlot(3);
        RecyclerView rv = modules(main);
        scrollTo(rv, R.id.ivStudyPlanGuide);
        view(rv, R.id.ivStudyPlanGuide).performClick();
        ActivityController<StudyPlanTargetActivity> targets = next(main.get(), StudyPlanTargetActivity.class);
        // plaza/login/labels/study-target/v2: the groups with their targets
        RecyclerView groups = targets.get().findViewById(R.id.rvTarget);
        // Target groups are nested lists: each row of the outer rvTarget holds an inner rvTargets,
        // and the test waits for the first inner list to draw two targets before tapping its
        // first.
        waitFor(() -> view(groups, R.id.rvTargets) != null && ((RecyclerView) view(groups, R.id.rvTargets)).getChildCount() == 2);
        ((RecyclerView) view(groups, R.id.rvTargets)).getChildAt(0).performClick();
        ActivityController<MyStudyTargetActivityV4> plan = next(targets.get(), MyStudyTargetActivityV4.class);
        // home/study-plan/info for target 11: its stages' courses
        // home/study-plan/orders/cal: the unbought course's price
        waitForTexts(plan.get().getWindow().getDecorView(), "课程包", "Everyday Spoken English", "(990语贝)");
        // the 课程包介绍 tab shows the plan's packageIntro picture
        tapText(plan.get().getWindow().getDecorView(), "课程包介绍");
        // Both the view's type and a set drawable are waited on, since the tab's ImageView can
        // exist before its picture is loaded.
        waitFor(() -> view(plan.get().getWindow().getDecorView(), R.id.ivPackageIntro) instanceof ImageView
                && ((ImageView) view(plan.get().getWindow().getDecorView(), R.id.ivPackageIntro)).getDrawable() != null);
        CourseFlows.assertSeen(view(plan.get().getWindow().getDecorView(), R.id.ivPackageIntro));
        ((com.google.android.material.tabs.TabLayout) plan.get().findViewById(R.id.tabLayout)).getTabAt(0).view.performClick();
        pause();
        // the package's course rows are laid out: the name beside the cover, for two rows or more
        View packageCourses = fragment(plan.get(), com.bralatec.module_study.fragment.StudyPlanPackageCourseFragment.class).getView();
        // At least two course names must be drawn, and the first cover and name must sit side by
        // side, which checks the rows' layout rather than just their data.
        assertTrue(CourseFlows.count(packageCourses, R.id.tvName) >= 2);
        CourseFlows.assertBeside(view(packageCourses, R.id.ivImage), view(packageCourses, R.id.tvName));
        // The agree box is ticked before unlock; dialogRoot then waits for a dialog fragment
        // showing 990语贝, which is how the recharge picker's appearance is confirmed.
        plan.get().findViewById(R.id.cbAgree).performClick();
        plan.get().findViewById(R.id.btnUnlock).performClick();
        // plaza/study-plan/courses/orders: the plan's unbought course is ordered; the wallet (0 coins) cannot pay it, so the recharge picker opens
        dialogRoot(plan.get(), "990语贝");
        plan.pause().stop().destroy();

        // The target page is still open after the plan is destroyed, so its phonetics button is
        // reached from the same controller.
        pause();
        targets.get().findViewById(R.id.btnStudyPhonetic).performClick();
        ActivityController<BeginnerStarterActivity> starter = next(targets.get(), BeginnerStarterActivity.class);
        starter.get().findViewById(R.id.btn_phonetic_i).performClick();
        ActivityController<PhoneticStudyingActivity> sound = next(starter.get(), PhoneticStudyingActivity.class);
        // The [iː] button on the starter must open the sound page titled 长元音：[iː].
        waitForTexts(sound.get().getWindow().getDecorView(), "长元音：[iː]");
        sound.pause().stop().destroy();
        starter.pause().stop().destroy();
        targets.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    /**
     * Starts on the Me slot, enters the studying page, and from its refund-fee tab opens the
     * course's exam; the studying page then opens the scholarships from its top bar.
     */
    @Test
    public void refundFeeCoursesLeadToTheExamAndTheScholarships() {
        AppTestRunner.SignIn.asLily();
        ActivityController<MainActivity> main = mainScreenOnSlot(4);
        View me = fragment(main.get(), MeFragmentV2.class).getView();
        waitForTexts(me, "Lily");
        CourseFlows.tapGuarded(me.findViewById(R.id.clStudying));
        ActivityController<StudyingActivity> studying = next(main.get(), StudyingActivity.class);
        waitForTexts(studying.get().findViewById(R.id.tabLayout), "返学费课程");
        tapText(studying.get().findViewById(R.id.tabLayout), "返学费课程");
        // home/scholarship/courses/mine: the applied refund-fee course, its exam due (status 1)
        View page = fragment(studying.get(), StudyingFreeTuitionCoursesFragment.class).getView();
        waitForTexts(page, "Listening Practice Daily");
        view(page, R.id.tv_action_free_tuition_course_action).performClick();
        // The course action opens a dialog; its 开始考试吧 text is found inside that dialog's own view
        // and tapped, which starts the exam.
        tapText(dialogRoot(studying.get(), "开始考试吧"), "开始考试吧");
        ActivityController<CourseExamActivity> exam = next(studying.get(), CourseExamActivity.class);
        // plaza/courses/exam/questions: the first question with its choices
        waitForTexts(exam.get().getWindow().getDecorView(), "1/2", "Please send me the report before the meeting.", "A.报告");
        // Only the first question is checked; the exam is destroyed so the studying page is back
        // on top for the scholarships tap.
        exam.pause().stop().destroy();

        pause();
        // the studying page's top bar offers the scholarships
        tapText(studying.get().findViewById(R.id.widgetTopBar), "奖学金");
        ActivityController<RefundFeeScholarshipActivity> scholarships = next(studying.get(), RefundFeeScholarshipActivity.class);
        // home/scholarship/courses/withdraw: the user's scholarships
        waitForTexts(scholarships.get().getWindow().getDecorView(), "Listening Practice Daily");
        scholarships.pause().stop().destroy();
        studying.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void aScholarshipIsWithdrawnByItsLabelledButton() {
        AppTestRunner.SignIn.asLily();
        // as the studying page's 奖学金 opens the scholarships
        RouteCenter.navigate("/study/refund_fee_scholarship");
        // Robolectric records the started Intent without launching it, so the test reads it back
        // and builds the scholarship screen from it, which also checks the route's target.
        Intent started = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<RefundFeeScholarshipActivity> scholarships = Robolectric.buildActivity(RefundFeeScholarshipActivity.class, started).setup();
        View list = scholarships.get().findViewById(R.id.rv_scholarship);
        // home/scholarship/courses/withdraw: Listening Practice Daily (¥59) can be withdrawn
        waitForTexts(list, "申请提现");
        tapText(list, "申请提现");
        ActivityController<ScholarshipWithdrawActivity> withdraw = next(scholarships.get(), ScholarshipWithdrawActivity.class);
        View page = withdraw.get().getWindow().getDecorView();
        // The withdraw page must show the amount label, 59 and the coin unit before the withdraw
        // button is tapped.
        waitForTexts(page, "可提现金额", "59", "语贝");
        pause();
        tapText(page, "立即提现");
        // POST home/study-challenge/withdraw with the scholarship and the coins channel: the request is taken
        dialogRoot(withdraw.get(), "已提交");
        withdraw.pause().stop().destroy();
        scholarships.pause().stop().destroy();
        // opened again, the withdrawn scholarship is under review and offers no second withdrawal
        RouteCenter.navigate("/study/refund_fee_scholarship");
        ActivityController<RefundFeeScholarshipActivity> again = Robolectric.buildActivity(RefundFeeScholarshipActivity.class,
                org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        View rows = again.get().findViewById(R.id.rv_scholarship);
        waitForTexts(rows, "审核中");
        // The row must have left the withdrawable state: 审核中 shows and no 申请提现 remains anywhere in
        // the list.
        assertTrue(!texts(rows).contains("申请提现"));
        // 提现记录 (the top bar's right text) lists the record as one row: amount and channel on one line, time below
        pause();
        again.get().findViewById(com.bralatec.lib_common.R.id.tv_right_top_bar).performClick();
        ActivityController<com.bralatec.module_study.activity.challenge.WithdrawRecordsActivity> records =
                next(again.get(), com.bralatec.module_study.activity.challenge.WithdrawRecordsActivity.class);
        RecyclerView recordList = records.get().findViewById(R.id.recyclerView);
        waitForTexts(recordList, "提现59元", "提现渠道:语贝");
        View record = recordList.getChildAt(0);
        View amount = record.findViewById(R.id.tv_withdraw_amount), channel = record.findViewById(R.id.tv_withdraw_channel);
        // The channel starting right of the amount's right edge with its top above the amount's
        // bottom puts the two on one line; the time's top at or below the amount's bottom puts it
        // on the line below.
        assertTrue(channel.getLeft() > amount.getRight() && channel.getTop() < amount.getBottom());
        assertTrue(record.findViewById(R.id.tv_withdraw_time).getTop() >= amount.getBottom());
        records.pause().stop().destroy();
        again.pause().stop().destroy();
    }

    @Test
    public void invitationCoursesOpenAsTheSystemStartsThem() {
        AppTestRunner.SignIn.asLily();
        // Built from a plain Intent with no extras, so the screen must load its courses with no
        // argument given.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvitationCourseActivity.class);
        ActivityController<InvitationCourseActivity> screen = Robolectric.buildActivity(InvitationCourseActivity.class, intent).setup();
        // home/study-plan/invitation-code-course
        waitForTexts(screen.get().getWindow().getDecorView(), "Everyday Spoken English");
        screen.pause().stop().destroy();
    }

    @Test
    public void theAdPlayerPlaysTheUrlItIsGivenAndClosesWithoutOne() {
        Intent withUrl = new Intent(RuntimeEnvironment.getApplication(), AdPlayerActivity.class)
                .putExtra(RouterStudy.KEY_STUDY_STUDY_AD_URL, "file:///ad/none.mp4");
        // Two builds of the same activity differ only in the URL extra: with it, the player must
        // still be open after setup; without it, it must already be finishing.
        ActivityController<AdPlayerActivity> player = Robolectric.buildActivity(AdPlayerActivity.class, withUrl).setup();
        assertTrue(!player.get().isFinishing());
        player.pause().stop().destroy();

        ActivityController<AdPlayerActivity> empty = Robolectric.buildActivity(AdPlayerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AdPlayerActivity.class)).setup();
        assertTrue(empty.get().isFinishing());
        empty.pause().stop().destroy();
    }

    @Test
    public void theStudyRoomCoursePickerListsCoursesByCategoryAndAddsOne() {
        AppTestRunner.SignIn.asLily();
        // as the study room's course cart opens it
        RouterStudy.INSTANCE.navigateCoursePickerPage("801");
        Intent started = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<com.bralatec.module_study.activity.course.CoursePickerActivity> picker =
                Robolectric.buildActivity(com.bralatec.module_study.activity.course.CoursePickerActivity.class, started).setup();
        View root = picker.get().getWindow().getDecorView();
        // plaza/courses/categories as tabs; plaza/courses/category: the first category's courses
        waitForTexts(root, "Speaking", "Writing", "Everyday Spoken English");
        // the second category by its tab: its page lists its courses; a course is picked there
        tapText(view(root, R.id.tabTitle), "Writing");
        // The pager must reach page 1, the second category, before its course is looked for, so
        // the tap lands on the Writing list and not the first page.
        waitFor(() -> ((androidx.viewpager.widget.ViewPager) view(root, R.id.viewPager)).getCurrentItem() == 1);
        waitForTexts(root, "Business Email Writing");
        tapText(root, "Business Email Writing");
        // film/room/study/goods/add: the picker closes once the course is added
        waitFor(() -> picker.get().isFinishing());
        picker.pause().stop().destroy();
    }

    /** The root of the shown dialog (fragment) holding the text. */
    private static View dialogRoot(androidx.fragment.app.FragmentActivity activity, String text) {
        // A one-element array lets the lambda store the match, since locals captured by a lambda
        // must be effectively final.
        View[] found = {null};
        waitFor(() -> {
            // Each pass reads the top-level fragments again, so a dialog added after the wait
            // began is still found.
            for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
                found[0] = findIn(f, text);
                if (found[0] != null) {
                    return true;
                }
            }
            return false;
        });
        // Returns the view set by the pass that ended the wait.
        return found[0];
    }

    /**
     * Depth-first: a fragment matches only when it is a DialogFragment with a created view
     * containing the text; otherwise its child fragments are searched in order, the first match
     * wins, and null means none in this subtree.
     */
    private static View findIn(androidx.fragment.app.Fragment f, String text) {
        if (f instanceof androidx.fragment.app.DialogFragment && f.getView() != null && CourseFlows.findText(f.getView(), text) != null) {
            return f.getView();
        }
        for (androidx.fragment.app.Fragment child : f.getChildFragmentManager().getFragments()) {
            View v = findIn(child, text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }
}
