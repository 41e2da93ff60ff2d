/*
 * Robolectric tests of the word-book screens, run under AppTestRunner on a 360x720dp screen with
 * Lily signed in. The first test goes from the recite-words home to plan settings, sets the daily
 * count on the wheel, then switches to the other plan from the plan list's confirm dialog; each
 * change is checked both on the screen the app starts next and in today's tasks read straight from
 * NetDataImpl, and the original plan is restored at the end because that backend state outlives
 * the test. The second test starts at the main screen's home feed and picks a key-word book from a
 * video row. The bookList helper yields the books list only while it is shown, so waits treat a
 * hidden or missing list as not ready.
 */
package com.bralatec.module_study;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.pause;
import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_base.bean.study.ReciteWordTaskEntity;
import com.bralatec.lib_base.data.source.impl.NetDataImpl;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_common.dialog.wheel.WheelView;
import com.bralatec.module_main.ui.HomeFragmentV3;
import com.bralatec.module_main.ui.MainActivity;
import com.bralatec.module_study.activity.word.WordBookSettingsActivity;
import com.bralatec.module_study.activity.word.WordPlanSettingsContainerActivity;
import com.bralatec.module_study.activity.word.WordStudyHomeActivityV3;
import com.bralatec.module_study.fragment.BookAddOrSwitchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Word books: the recite plan's daily count and switching plans; the book chosen for a video's key words. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class WordBooksTest {

    @Test
    public void planSettingsSetTheDailyCountAndThePlanListSwitchesPlans() {
        AppTestRunner.SignIn.asLily();
        // The route starts the recite-words home, which Taps.next catches and builds.
        RouteCenter.navigate("/study/recite-words");
        ActivityController<WordStudyHomeActivityV3> home = Taps.next(WordStudyHomeActivityV3.class);
        // A filled book name shows the home has loaded its plan, which must be the case before its
        // change button is clicked.
        waitFor(() -> ((TextView) home.get().findViewById(R.id.tvName)).getText().length() > 0);
        pause();
        // tvChange on the home leads to the plan settings screen.
        home.get().findViewById(R.id.tvChange).performClick();

        // Plan settings (its status card comes from the included layout): 15 words a day, confirmed (plaza/words/plans/edit).
        ActivityController<WordPlanSettingsContainerActivity> settings = Taps.next(WordPlanSettingsContainerActivity.class);
        // The wheel is the daily-count picker; the null check in the wait keeps it failing softly
        // instead of throwing if the view is absent.
        WheelView wheel = settings.get().findViewById(R.id.wheelView);
        // tvTotal filling shows the plan's data has arrived, so the wheel is set against loaded
        // values.
        waitFor(() -> wheel != null && ((TextView) settings.get().findViewById(R.id.tvTotal)).getText().length() > 0);
        // Index 2 is the position the wait below ties to a count of 15, read back from the server.
        wheel.setCurrentItem(2);
        settings.get().findViewById(R.id.studyTvConfrim).performClick();
        // The daily count is taken from today's tasks through the data layer, so this checks what
        // the server stored, not what a screen shows.
        waitFor(() -> NetDataImpl.getInstance().getStudyTasksToday().blockingFirst().getTargetWordCount() == 15);
        // Confirming starts a fresh recite-words home; it is caught and closed right away while
        // the settings screen stays open for the plan list.
        Taps.next(WordStudyHomeActivityV3.class).pause().stop().destroy();

        // The plan list: the other plan, confirmed, becomes today's (plaza/words/plans/change).
        ((androidx.viewpager2.widget.ViewPager2) settings.get().findViewById(R.id.viewpager)).setCurrentItem(1, false);
        // bookList stays null until the list page is current and shown, so this one wait covers
        // the paging in and both plan rows.
        waitFor(() -> bookList(settings) != null && bookList(settings).getChildCount() == 2);
        pause();
        // Row 1 is the plan not in use.
        bookList(settings).getChildAt(1).performClick();
        // "f1" is the tag ViewPager2's FragmentStateAdapter gives the fragment at position 1, the
        // plan list page.
        Fragment list = settings.get().getSupportFragmentManager().findFragmentByTag("f1");
        // The confirm dialog is shown through the list fragment's child manager, not the
        // activity's, so it is looked up there.
        waitFor(() -> list.getChildFragmentManager().findFragmentByTag("confirmDialog") != null);
        DialogFragment confirm = (DialogFragment) list.getChildFragmentManager().findFragmentByTag("confirmDialog");
        pause();
        // llConfirm comes from lib_common's R, the layout the confirm dialog inflates.
        confirm.requireView().findViewById(com.bralatec.lib_common.R.id.llConfirm).performClick();
        // The switch is first checked on the server: today's plan must now name 日常口语词汇.
        waitFor(() -> "日常口语词汇".equals(NetDataImpl.getInstance().getStudyTasksToday().blockingFirst().getPlan().getBook().getName()));
        // The switch starts a new recite-words home, which must show the new book's name too.
        ActivityController<WordStudyHomeActivityV3> switched = Taps.next(WordStudyHomeActivityV3.class);
        waitFor(() -> "日常口语词汇".equals(((TextView) switched.get().findViewById(R.id.tvName)).getText().toString()));
        // Confirming the switch also finishes the settings screen.
        assertTrue(settings.get().isFinishing());

        // Back to the first plan, as the other tests of the words part expect it.
        NetDataImpl.getInstance().switchWordStudyPlan("701").blockingFirst();
        // Follows restoring plan 701 so other tests of the words part find the first plan again.
        pause();
        // Both recite-words homes opened here are closed, the newer one first.
        switched.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    @Test
    public void keyWordBookPickedFromAHomeVideoRowShowsItsKeyWords() {
        AppTestRunner.SignIn.asLily();
        // The main screen comes from CourseFlows; the video row is searched for inside its
        // HomeFragmentV3 view.
        ActivityController<MainActivity> main = CourseFlows.mainScreenOnSlot(0);
        View home = CourseFlows.fragment(main.get(), HomeFragmentV3.class).getView();
        // the home feed's video row offers a key-word book while none is chosen
        waitFor(() -> CourseFlows.findText(home, "选择词库") != null);
        // 选择词库 is offered only while no key-word book is chosen, so the wait above also checks
        // that starting state.
        CourseFlows.tapText(home, "选择词库");
        // The book picker is caught through CourseFlows.next with the main activity, the screen
        // that started it.
        ActivityController<WordBookSettingsActivity> books = CourseFlows.next(main.get(), WordBookSettingsActivity.class);
        // The picker lists two books; the first must be 四级核心词汇.
        waitFor(() -> bookList(books) != null && bookList(books).getChildCount() == 2);
        assertEquals("四级核心词汇", ((TextView) bookList(books).getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        pause();
        // Clicking the first row picks that book; the picker closing is what the following wait
        // looks for.
        bookList(books).getChildAt(0).performClick();
        // plaza/book/select, then the picker closes and the home reloads plaza/facade/index: the row shows its key words
        waitFor(() -> books.get().isFinishing());
        // The picker is closed as soon as it is finishing, before the home is read again.
        books.pause().stop().destroy();
        // The reloaded row now counts its key words, here two.
        CourseFlows.waitForTexts(home, "重点单词(2)");
        // each key-word row names its word and translation (media_words: latte, size of snippet 5001)
        CourseFlows.waitForTexts(home, "latte", "拿铁咖啡", "size", "尺寸；杯型");
        // Only the main screen remains open at this point.
        main.pause().stop().destroy();
    }

    /**
     * Looks up rvBooks on the screen's activity and returns it only if it is a RecyclerView and
     * isShown is true, otherwise null; for example, while the plan list page is not yet shown the
     * result is null, so the waits above keep waiting instead of reading the wrong page.
     */
    private static RecyclerView bookList(ActivityController<?> screen) {
        View v = screen.get().findViewById(R.id.rvBooks);
        return v instanceof RecyclerView && v.isShown() ? (RecyclerView) v : null;
    }
}
