package com.bralatec.module_study;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.pause;
import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.module_study.activity.word.StudyWordListeningAndMeaningPickerTestActivity;
import com.bralatec.module_study.activity.word.StudyWordPickerTestActivity;
import com.bralatec.module_study.activity.word.StudyWordReadingTestActivity;
import com.bralatec.module_study.activity.word.WordErrorReportActivity;
import com.bralatec.lib_common.widget.CommonConfirmLayout;
import com.bralatec.module_study.activity.word.WordStudyHomeActivityV3;
import com.bralatec.module_study.activity.word.WordTestResultsActivity;
import com.bralatec.module_study.activity.word.WordTestShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

/** Word tests: a review test from the recite-words home, its results and share poster, a wrong question reported, the read-aloud test's record section. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class WordTestsTest {

    @Test
    public void reviewTestAnsweredToTheEndShowsItsResultsAndShares() {
        // Past the study archive the main screen applies the app settings' map provider, which locates the device
        // at once from the location stand-in.
        AppTestRunner.DeviceLocation.inShanghai();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        ActivityController<com.bralatec.module_main.ui.MainActivity> main = com.bralatec.module_main.MainScreenTest.startPastTheStudyArchive();
        while (org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        RouteCenter.navigate("/study/recite-words");
        ActivityController<WordStudyHomeActivityV3> home = Taps.next(WordStudyHomeActivityV3.class);
        // The listening tile shows the review statistic of its type (plaza/words/review/statistic).
        View games = home.get().findViewById(R.id.layout_word_games_container);
        TextView listeningCount = (TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) games).getChildAt(0)).getChildAt(2);
        waitFor(() -> listeningCount.getText().toString().matches("\\d+/3") && ((TextView) home.get().findViewById(R.id.tvName)).getText().length() > 0);
        pause();
        home.get().findViewById(R.id.tv_action_review).performClick();

        ActivityController<StudyWordListeningAndMeaningPickerTestActivity> test = Taps.next(StudyWordListeningAndMeaningPickerTestActivity.class);
        TextView word = test.get().findViewById(R.id.tv_test_word);
        waitFor(() -> word.getText().length() > 0);
        // Come from the main screen, the test shows the floating assistant.
        assertTrue(test.get().findViewById(com.bralatec.lib_base.R.id.iv_assistant_image).isShown());
        // Pick the first candidate of each question (plaza/words/review/exam/answer) by a finger's tap at its middle
        // (the assistant once lay over it and took the tap), then go on; after the last, the results.
        for (int i = 0; i < 3 && !test.get().isFinishing(); i++) {
            pause();
            Taps.touch(test.get().findViewById(R.id.tv_test_answer_can_a));
            waitFor(() -> test.get().findViewById(R.id.layout_bottom_action_bar).getVisibility() == View.VISIBLE);
            pause();
            test.get().findViewById(R.id.layout_action_view_next).performClick();
            pause();
        }
        waitFor(() -> test.get().isFinishing());

        ActivityController<WordTestResultsActivity> results = Taps.next(WordTestResultsActivity.class);
        TextView finished = results.get().findViewById(R.id.tvFinishNumber);
        waitFor(() -> finished.getText().length() > 0);
        // plaza/words/review/exam/info: three questions, one picked right (the first candidate is right only for the first word).
        assertEquals("完成 3道练习题", finished.getText().toString());
        assertEquals("2", ((TextView) results.get().findViewById(R.id.tvWrongNum)).getText().toString());
        pause();
        results.get().findViewById(R.id.btnShare).performClick();
        ActivityController<WordTestShareActivity> share = Taps.next(WordTestShareActivity.class);
        pause();
        share.pause().stop().destroy();
        results.pause().stop().destroy();
        home.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void wrongQuestionInTheWordPickerTestIsReported() {
        AppTestRunner.SignIn.asLily();
        RouteCenter.navigate("/study/recite-words");
        ActivityController<WordStudyHomeActivityV3> home = Taps.next(WordStudyHomeActivityV3.class);
        android.view.ViewGroup games = home.get().findViewById(R.id.layout_word_games_container);
        TextView pickerCount = (TextView) ((android.view.ViewGroup) games.getChildAt(1)).getChildAt(2);
        waitFor(() -> pickerCount.getText().toString().matches("\\d+/3") && ((TextView) home.get().findViewById(R.id.tvName)).getText().length() > 0);
        pause();
        games.getChildAt(1).performClick();

        ActivityController<StudyWordPickerTestActivity> test = Taps.next(StudyWordPickerTestActivity.class);
        TextView sentence = test.get().findViewById(R.id.tv_sentence_en);
        waitFor(() -> sentence.getText().length() > 0);
        // The report button shows once the question is answered.
        pause();
        test.get().findViewById(R.id.tv_test_answer_can_a).performClick();
        waitFor(() -> test.get().findViewById(R.id.layout_report_error).getVisibility() == View.VISIBLE);
        pause();
        test.get().findViewById(R.id.layout_report_error).performClick();

        ActivityController<WordErrorReportActivity> report = Taps.next(WordErrorReportActivity.class);
        ((TextView) report.get().findViewById(R.id.tv_input_text)).setText("The Chinese sentence does not match");
        pause();
        // plaza/word/feedback, then the screen closes.
        ((CommonConfirmLayout) report.get().findViewById(R.id.commonLayoutConfirm)).getClickableView().performClick();
        waitFor(() -> report.get().isFinishing());
        assertEquals("提交成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        pause();
        report.pause().stop().destroy();
        test.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    @Test
    public void readingTestShowsItsRecordSectionAndGoesThroughItsWordsToTheResults() {
        // the results screen's figures wait for the device's place
        AppTestRunner.DeviceLocation.inShanghai();
        AppTestRunner.SignIn.asLily().grantPermissions("android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        RouteCenter.navigate("/study/recite-words");
        ActivityController<WordStudyHomeActivityV3> home = Taps.next(WordStudyHomeActivityV3.class);
        android.view.ViewGroup games = home.get().findViewById(R.id.layout_word_games_container);
        // the fourth tile, 单词跟读 (type 12)
        TextView readingCount = (TextView) ((android.view.ViewGroup) games.getChildAt(3)).getChildAt(2);
        waitFor(() -> readingCount.getText().toString().matches("\\d+/3") && ((TextView) home.get().findViewById(R.id.tvName)).getText().length() > 0);
        pause();
        games.getChildAt(3).performClick();

        ActivityController<StudyWordReadingTestActivity> test = Taps.next(StudyWordReadingTestActivity.class);
        TextView word = test.get().findViewById(R.id.tv_test_word);
        waitFor(() -> word.getText().length() > 0);
        // The record section's boxes hold their pictures and words: 录音 first; once a reading is scored by the speech
        // engine, 播放, 重录 and 下一题 (the bottom bar stays hidden, so its 下一题 is the only way on).
        for (int i = 0; i < 3 && !test.get().isFinishing(); i++) {
            pause();
            View record = test.get().findViewById(R.id.layout_action_record_voice);
            CourseFlows.assertSeen(record);
            CourseFlows.assertSeen(test.get().findViewById(R.id.iv_action_record_voice));
            CourseFlows.waitForTexts(record, "录音");
            // the first word is read badly (the speech engine's 30, 24分 after the app's scale): the line under
            // the score says so in words
            if (i == 0) {
                System.setProperty("stub.chivox.score", "30");
            }
            CourseFlows.tapGuarded(record);
            CourseFlows.tapGuarded(record);
            View next = test.get().findViewById(R.id.layout_action_next_test_item);
            waitFor(() -> next.getVisibility() == View.VISIBLE);
            if (i == 0) {
                TextView score = test.get().findViewById(R.id.tv_reading_test_score_or_scoring);
                waitFor(() -> "24分".equals(score.getText().toString()));
                System.clearProperty("stub.chivox.score");
                TextView alert = test.get().findViewById(R.id.tv_reading_test_score_alert);
                CourseFlows.assertSeen(alert);
                assertEquals("没有听清，请重新录音", alert.getText().toString());
            }
            CourseFlows.assertSeen(next);
            CourseFlows.waitForTexts(next, "下一题");
            CourseFlows.assertSeen(test.get().findViewById(R.id.layout_action_play_voice));
            CourseFlows.waitForTexts(test.get().findViewById(R.id.layout_action_play_voice), "播放");
            CourseFlows.assertSeen(test.get().findViewById(R.id.layout_action_record_cancel));
            CourseFlows.waitForTexts(test.get().findViewById(R.id.layout_action_record_cancel), "重录");
            pause();
            CourseFlows.tapGuarded(next);
        }
        waitFor(() -> test.get().isFinishing());

        ActivityController<WordTestResultsActivity> results = Taps.next(WordTestResultsActivity.class);
        TextView finished = results.get().findViewById(R.id.tvFinishNumber);
        waitFor(() -> finished.getText().length() > 0);
        assertEquals("完成 3道练习题", finished.getText().toString());
        pause();
        results.pause().stop().destroy();
        test.pause().stop().destroy();
        home.pause().stop().destroy();
    }
}
