/*
 * Drives the recite-words screens as Lily: raising today's target through the addition dialog,
 * stepping through every task word to the finish screen, and opening the study calendar and its
 * records poster. Each test reaches today's task home through the /study/recite-words route and
 * then follows one branch from there. The first two tests read their expected book name, target,
 * word list and finished count back from NetDataImpl's blocking calls, so their checks follow
 * whatever today's task holds. Each test destroys its activity controllers with pause, stop and
 * destroy, newest screen first.
 */
package com.bralatec.module_study;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.pause;
import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.study.EnglishWordEntity;
import com.bralatec.lib_base.bean.study.ReciteWordTaskEntity;
import com.bralatec.lib_base.data.source.impl.NetDataImpl;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.module_study.activity.word.StudyCalendarActivity;
import com.bralatec.module_study.activity.word.StudyRecordsShareActivity;
import com.bralatec.module_study.activity.word.StudyWordTaskFinishActivity;
import com.bralatec.module_study.activity.word.WordLearningActivity;
import com.bralatec.module_study.activity.word.WordStudyHomeActivityV3;
import com.bralatec.module_study.dialog.WordTaskAdditionDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

/** Recite words: today's task home, the add-words dialog, learning the task's words to its finish, the study calendar and its records poster. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class ReciteWordsTest {

    /**
     * Puts the task into its finished state before opening the home, so the learn button must read
     * 加量学习; choosing the 10-word option and submitting must then lift today's target by exactly 10
     * and open the learning screen.
     */
    @Test
    public void finishedTaskOffersMoreWordsAndTheDialogsChoiceRaisesTheTargetAndStartsLearning() {
        AppTestRunner.SignIn.asLily();
        // Today's task done: each of its words learned as the learning screen marks them.
        ReciteWordTaskEntity task = NetDataImpl.getInstance().getStudyTasksToday().blockingFirst();
        // Marking is skipped when the finished count already meets the target, so a run against an
        // already completed task does not mark the words a second time.
        if (task.getTargetWordCount() > task.getFinishWordCount()) {
            for (EnglishWordEntity w : NetDataImpl.getInstance().getStudyTaskWords(task.getId()).blockingFirst()) {
                NetDataImpl.getInstance().markWordLearned(task.getId(), UserManager.getInstance().getUserId(), w.getHeadWord(), w.getId()).blockingFirst();
            }
        }
        // The target is read after the marking, so the later check of target + 10 measures only
        // what the dialog adds; a target of 20 must become 30.
        int target = NetDataImpl.getInstance().getStudyTasksToday().blockingFirst().getTargetWordCount();

        RouteCenter.navigate("/study/recite-words");
        ActivityController<WordStudyHomeActivityV3> home = Taps.next(WordStudyHomeActivityV3.class);
        TextView learn = home.get().findViewById(R.id.tv_action_learn_new);
        // The check waits on the label itself rather than a fixed delay, so the home has loaded
        // the completed task before the book name is compared and the button is tapped.
        waitFor(() -> "加量学习".equals(learn.getText().toString()));
        assertEquals(NetDataImpl.getInstance().getStudyTasksToday().blockingFirst().getPlan().getBook().getName(),
                ((TextView) home.get().findViewById(R.id.tvName)).getText().toString());
        learn.performClick();

        // The dialog is looked up by a tag equal to the home activity's simple class name; the
        // instanceof check confirms the fragment's type before its views are used.
        DialogFragment dialog = (DialogFragment) home.get().getSupportFragmentManager().findFragmentByTag(WordStudyHomeActivityV3.class.getSimpleName());
        assertTrue(dialog instanceof WordTaskAdditionDialog);
        View ten = dialog.requireView().findViewById(R.id.layout_task_addition_10);
        // The pauses around the option tap let pending main-looper work settle, so the submit acts
        // on the 10-word choice.
        pause();
        ten.performClick();
        pause();
        dialog.requireView().findViewById(R.id.view_action_submit).performClick();

        // plaza/words/tasks/add with the plan and the choice, then today's task again: words to learn, so learning starts.
        waitFor(() -> NetDataImpl.getInstance().getStudyTasksToday().blockingFirst().getTargetWordCount() == target + 10);
        ActivityController<WordLearningActivity> learning = Taps.next(WordLearningActivity.class);
        pause();
        // Learning is destroyed before the home that opened it.
        learning.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    /**
     * Accepts either home state: when the task is already done it submits the addition dialog with
     * its default choice, otherwise it starts learning at once; both branches must land on the
     * learning screen.
     */
    @Test
    public void learningTheTaskWordsOneByOneEndsOnTheFinishScreen() {
        AppTestRunner.SignIn.asLily();
        RouteCenter.navigate("/study/recite-words");
        ActivityController<WordStudyHomeActivityV3> home = Taps.next(WordStudyHomeActivityV3.class);
        TextView learn = home.get().findViewById(R.id.tv_action_learn_new);
        waitFor(() -> ((TextView) home.get().findViewById(R.id.tvName)).getText().length() > 0);
        // The first visit's guide (word_home) shows its placeholder over the dim.
        assertTrue(Taps.drawnInside(Taps.guidePage(home.get())));
        if ("加量学习".equals(learn.getText().toString())) {
            learn.performClick();
            DialogFragment dialog = (DialogFragment) home.get().getSupportFragmentManager().findFragmentByTag(WordStudyHomeActivityV3.class.getSimpleName());
            pause();
            dialog.requireView().findViewById(R.id.view_action_submit).performClick();
        } else {
            learn.performClick();
        }

        ActivityController<WordLearningActivity> learning = Taps.next(WordLearningActivity.class);
        TextView word = learning.get().findViewById(R.id.tv_test_word);
        waitFor(() -> word.getText().length() > 0);
        // So does learning's first visit (word_learning).
        assertTrue(Taps.drawnInside(Taps.guidePage(learning.get())));
        // The task's word list fixes both the expected first word and the number of Next taps in
        // the loop below.
        List<EnglishWordEntity> taskWords = NetDataImpl.getInstance()
                .getStudyTaskWords(NetDataImpl.getInstance().getStudyTasksToday().blockingFirst().getId()).blockingFirst();
        assertEquals(taskWords.get(0).getHeadWord(), word.getText().toString());
        // The finished count is sampled before any tap, so the finish screen's total can be
        // checked as this plus the task's size; 12 already learned and 5 task words must show 17.
        int learned = NetDataImpl.getInstance().getStudyTasksToday().blockingFirst().getStudyStatistic().getFinishWordCount();

        // "Next" marks each word learned (plaza/words/tasks/finish); after the last one the finish screen opens.
        for (int i = 0; i < taskWords.size(); i++) {
            String shown = word.getText().toString();
            pause();
            learning.get().findViewById(R.id.layoutActionNextTestItem).performClick();
            // Each step waits until the shown word changes or the screen finishes, so the last
            // tap, which opens the finish screen instead of a new word, still ends its wait.
            waitFor(() -> learning.get().isFinishing() || !shown.equals(word.getText().toString()));
        }
        assertTrue(learning.get().isFinishing());
        ActivityController<StudyWordTaskFinishActivity> finish = Taps.next(StudyWordTaskFinishActivity.class);
        TextView total = finish.get().findViewById(R.id.studyTvLearnedCount);
        waitFor(() -> String.valueOf(learned + taskWords.size()).equals(total.getText().toString()));
        pause();
        finish.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    /**
     * Reaches recite-words from the main screen past the study archive, so the device location and
     * both location permissions are set up before the main screen starts.
     */
    @Test
    public void studyCalendarShowsTheMonthsStudyDaysAndTodayAndItsPosterTheRecentRecords() {
        // Past the study archive the main screen applies the app settings' map provider, which locates the device
        // at once from the location stand-in.
        AppTestRunner.DeviceLocation.inShanghai();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        ActivityController<com.bralatec.module_main.ui.MainActivity> main = com.bralatec.module_main.MainScreenTest.startPastTheStudyArchive();
        // Empties the record of started activities, so the screens opened below are the next ones
        // read.
        while (org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        RouteCenter.navigate("/study/recite-words");
        ActivityController<WordStudyHomeActivityV3> home = Taps.next(WordStudyHomeActivityV3.class);
        pause();
        home.get().findViewById(R.id.btnNavStudyCalender).performClick();
        ActivityController<StudyCalendarActivity> calendar = Taps.next(StudyCalendarActivity.class);

        // The seeded study days are today and 1, 2 and 6 days ago: those of this month are counted
        // (plaza/words/calendar/detail), today's figures are shown (plaza/words/calendar/day/detail); both load once the
        // location has come or failed.
        java.time.LocalDate today = java.time.LocalDate.now();
        // Counts only the seeded offsets that fall in the current month: on the 3rd, offsets 0, 1
        // and 2 stay in the month and 6 does not, giving 3; on the 20th all four count, giving 4.
        long days = java.util.stream.IntStream.of(0, 1, 2, 6).filter(d -> today.minusDays(d).getMonth() == today.getMonth()).count();
        TextView total = calendar.get().findViewById(R.id.tvTotalDayNum);
        TextView learned = calendar.get().findViewById(R.id.tvNewWordsNum);
        // Both texts are waited on together, since the month's count and today's figures come from
        // separate requests.
        waitFor(() -> ("本月累计打卡 " + days + "天").equals(total.getText().toString()) && "5".equals(learned.getText().toString()));
        assertEquals("3", ((TextView) calendar.get().findViewById(R.id.tvReviewWordsNum)).getText().toString());
        pause();
        calendar.get().findViewById(R.id.btnShare).performClick();

        // The poster's first page: the most recent records, newest first (plaza/words/calendar/recent/record).
        ActivityController<StudyRecordsShareActivity> share = Taps.next(StudyRecordsShareActivity.class);
        waitFor(() -> {
            RecyclerView rows = share.get().findViewById(R.id.rvRecord);
            return rows != null && rows.getChildCount() == 4;
        });
        View first = ((RecyclerView) share.get().findViewById(R.id.rvRecord)).getChildAt(0);
        // The newest record is today's, shown as month-day, so on 7 March the first row must read
        // 03-07.
        assertEquals(today.format(java.time.format.DateTimeFormatter.ofPattern("MM-dd")), ((TextView) first.findViewById(R.id.tvDate)).getText().toString());
        assertEquals("学习了 5个单词，复习了 3个单词", ((TextView) first.findViewById(R.id.tvRecord)).getText().toString());
        share.pause().stop().destroy();
        calendar.pause().stop().destroy();
        home.pause().stop().destroy();
        main.pause().stop().destroy();
    }
}
