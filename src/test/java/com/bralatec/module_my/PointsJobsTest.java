/*
 * Checks the points screens end to end: the task centre, the ranking it opens, the pendant mall
 * and the points flow. Each test signs in as Lily and drives real activities. It reads the points
 * total once it has loaded, acts through clicks, and then polls with waitFor until the shown
 * numbers move by the expected amount. The three private helpers look up lists and rows by
 * searching the fragments an activity currently holds, and return null until they exist.
 */
package com.bralatec.module_my;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.pause;
import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static com.bralatec.module_my.MeJobsTest.start;
import static com.bralatec.module_my.MeJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_common.widget.CommonConfirmLayout;
import com.bralatec.module_login.R;
import com.bralatec.module_my.activity.VoiceRecordActivity;
import com.bralatec.module_my.activity.points.PointsAvatarExchangerSimpleFragment;
import com.bralatec.module_my.activity.points.PointsExchangerHomeActivity;
import com.bralatec.module_my.activity.points.PointsFlowActivity;
import com.bralatec.module_my.activity.points.PointsRankingSimpleV2Activity;
import com.bralatec.module_my.activity.points.PointsTaskHomeSimpleActivityV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Points: the task centre with check-in and ranking, and the points mall, on the stand-in's points records. */
@RunWith(AppTestRunner.class)
public class PointsJobsTest {

    /** The task centre shows the user's points and daily tasks; checking in adds the day's points once; ranking opens. */
    @Test
    public void taskCentreChecksInOnceAndOpensTheRanking() {
        AppTestRunner.SignIn.asLily();
        ActivityController<PointsTaskHomeSimpleActivityV2> home = Robolectric.buildActivity(PointsTaskHomeSimpleActivityV2.class,
                PointsTaskHomeSimpleActivityV2.getLaunchIntent(RuntimeEnvironment.getApplication())).setup();
        TextView points = home.get().findViewById(R.id.tv_my_points_top);
        // The total first shows "0" until the load lands, so this only passes if Lily holds some
        // other number of points.
        waitFor(() -> !"0".contentEquals(points.getText()));
        // This is the baseline for later checks. For example, 120 here means the check-in should
        // show 125.
        int before = Integer.parseInt(points.getText().toString());
        View checkIn = home.get().findViewById(R.id.button_action_check_in);
        // the button shows from the start; it checks in once the check-in days have come (it then holds today's entry)
        waitFor(() -> checkIn.getVisibility() == View.VISIBLE && checkIn.getTag() != null);
        // The first resumed page must show exactly three task rows before the first row's name is
        // checked.
        waitFor(() -> tasks(home.get()) != null && tasks(home.get()).getChildCount() == 3);
        assertEquals("学习一节课", text(tasks(home.get()).getChildAt(0), R.id.tv_points_task_name));

        // A check-in adds 5 points. With a baseline of 120 the wait below needs "125", and it does
        // not end on any other total.
        checkIn.performClick();
        waitFor(() -> String.valueOf(before + 5).contentEquals(points.getText()));
        // Once the check-in is done, the already-checked-in button is shown in its place.
        assertEquals(View.VISIBLE, home.get().findViewById(R.id.button_action_check_in_already).getVisibility());

        pause();
        home.get().findViewById(R.id.tv_points_ranking).performClick();
        // This picks up the activity that the ranking click started.
        ActivityController<PointsRankingSimpleV2Activity> ranking = start(PointsRankingSimpleV2Activity.class);
        // ranked from the points as they now stand: Lily second, with the day's points
        TextView second = ranking.get().findViewById(R.id.tv_user_points_2);
        // The ranking reflects the new total, so Lily's second-place row must show the same
        // baseline plus 5.
        waitFor(() -> String.valueOf(before + 5).contentEquals(second.getText()));
        assertEquals("Lily", text(ranking.get().getWindow().getDecorView(), R.id.tv_user_name_2));
        // The ranking is torn down first, then the task centre it was opened from.
        ranking.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    /** The voice task of 新手任务 opens the voice page once. */
    @Test
    public void voiceTaskOpensTheVoicePageOnce() {
        AppTestRunner.SignIn.asLily();
        ActivityController<PointsTaskHomeSimpleActivityV2> home = Robolectric.buildActivity(PointsTaskHomeSimpleActivityV2.class,
                PointsTaskHomeSimpleActivityV2.getLaunchIntent(RuntimeEnvironment.getApplication())).setup();
        ((ViewPager) home.get().findViewById(R.id.viewpager)).setCurrentItem(1);
        // The second pager page is the one whose first task row has the voice task's name. The
        // wait ends only when that page is resumed and filled.
        waitFor(() -> tasks(home.get()) != null && tasks(home.get()).getChildCount() > 0
                && "录制语音介绍".equals(text(tasks(home.get()).getChildAt(0), R.id.tv_points_task_name)));
        // This empties the queue of started intents, so the count below sees only what the click
        // starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        tasks(home.get()).getChildAt(0).performClick();
        pause();
        int opened = 0;
        // The loop takes every intent the click queued and counts those aimed at the voice page.
        // Zero starts or two starts both fail the assert.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (VoiceRecordActivity.class.getName().equals(next.getComponent().getClassName())) opened++;
        }
        assertEquals(1, opened);
        home.pause().stop().destroy();
    }

    /** The mall's pendant page exchanges a pendant for its price in points. */
    @Test
    public void mallExchangesAPendantForPoints() {
        AppTestRunner.SignIn.asLily();
        ActivityController<PointsExchangerHomeActivity> mall = Robolectric.buildActivity(PointsExchangerHomeActivity.class,
                PointsExchangerHomeActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), 1)).setup();
        TextView points = mall.get().findViewById(R.id.tv_my_points_top);
        waitFor(() -> !"0".contentEquals(points.getText()));
        int before = Integer.parseInt(points.getText().toString());
        // Pendant rows appear only after the pendant page has loaded and laid out its list.
        waitFor(() -> pendant(mall.get(), "金牛座") != null);

        pendant(mall.get(), "金牛座").performClick();
        pause();
        // The pendant page fragment holds the exchange button that the row click brings up.
        Fragment page = pendantPage(mall.get());
        ((CommonConfirmLayout) page.getView().findViewById(R.id.btnExchangePendant)).getClickableView().performClick();
        // The pendant costs 100 points, so a baseline of 300 must fall to 200.
        waitFor(() -> String.valueOf(before - 100).contentEquals(points.getText()));
        // The exchanged pendant's row is still listed afterwards.
        assertTrue(pendant(mall.get(), "金牛座") != null);

        // the points flow's spending tab lists it as spent
        pause();
        // This opens the points flow from the mall's flow link. Its second pager page is the
        // spending tab.
        mall.get().findViewById(R.id.tv_my_points_flow).performClick();
        ActivityController<PointsFlowActivity> flow = start(PointsFlowActivity.class);
        ((ViewPager) flow.get().findViewById(R.id.viewPager)).setCurrentItem(1);
        // The newest spending row must name the pendant and show the minus-100 change. Every
        // resumed fragment with a view is checked until one matches.
        waitFor(() -> flow.get().getSupportFragmentManager().getFragments().stream().filter(f -> f.isResumed() && f.getView() != null)
                .map(f -> ((RecyclerView) f.getView().findViewById(R.id.recyclerView)).getChildAt(0))
                .anyMatch(row -> row != null && "兑换头饰：金牛座".equals(text(row, R.id.tvFlowEvent)) && "-100.0积分".equals(text(row, R.id.tvFlowChange))));
        flow.pause().stop().destroy();
        mall.pause().stop().destroy();
    }

    /**
     * Returns the list of the first resumed fragment that holds a recyclerView, in the manager's
     * order. It returns null while no page qualifies, so callers check for null inside waitFor.
     */
    private static RecyclerView tasks(PointsTaskHomeSimpleActivityV2 home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.isResumed() && f.getView() != null && f.getView().findViewById(R.id.recyclerView) != null) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    /**
     * Takes the first pendant fragment that has a view, whether or not it is resumed. It returns
     * null before that fragment is created.
     */
    private static Fragment pendantPage(PointsExchangerHomeActivity mall) {
        for (Fragment f : mall.getSupportFragmentManager().getFragments()) {
            if (f instanceof PointsAvatarExchangerSimpleFragment && f.getView() != null) return f;
        }
        return null;
    }

    /** The pendant row of that name on the mall's pendant page. */
    private static View pendant(PointsExchangerHomeActivity mall, String name) {
        // Without a pendant page there is no list to search yet.
        Fragment page = pendantPage(mall);
        if (page == null) return null;
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        // Only laid-out children are scanned, so a row scrolled out of view counts as absent.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tvPendantName);
            if (title != null && name.contentEquals(title.getText())) return list.getChildAt(i);
        }
        return null;
    }
}
