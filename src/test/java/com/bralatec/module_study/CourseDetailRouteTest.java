/*
 * Robolectric tests that drive the course detail screen the way a user reaches it: a router call
 * queues an intent, the test takes it with getNextStartedActivity, builds the activity from it,
 * and sets it up. Data arrives asynchronously, so each step polls a condition (waitFor or an
 * idle-and-sleep loop) before tapping or asserting. CourseFlows locates views, text and resumed
 * fragments, while the private helpers here find the player, read the catalog's chapters and fetch
 * posted comments. Every test tears its controllers down with pause, stop and destroy before it
 * ends.
 */
package com.bralatec.module_study;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.pause;
import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_base.base.Injection;
import com.bralatec.lib_base.bean.comment.CommentEntity;
import com.bralatec.lib_base.bean.study.CoursePeriodEntity;
import com.bralatec.lib_base.data.source.impl.NetDataImpl;
import com.bralatec.lib_common.floating.FloatWindowStarter;
import com.bralatec.lib_common.ui.input.InputDialog;
import com.bralatec.lib_common.router.RouterMain;
import com.bralatec.lib_common.router.RouterStudy;
import com.bralatec.lib_player.player.VideoView;
import com.bralatec.module_main.ui.MainActivity;
import com.bralatec.module_study.activity.course.CourseDetailExtActivity;
import com.bralatec.module_study.fragment.CourseChapterListFragment;
import com.bralatec.module_study.fragment.CourseCommentFragmentV2;
import com.bralatec.module_study.adapter.CoursesChapterListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Course detail: the app's course route starts the detail screen, which shows the course and its chapters from the backend. */
@RunWith(AppTestRunner.class)
public class CourseDetailRouteTest {

    /**
     * Uses no sign-in, unlike the tests below, so the route and chapter load are checked as they
     * work without a user.
     */
    @Test
    public void courseRouteShowsTheCourseAndItsChapters() {
        RouterStudy.navigateCourseDetailPage("3001", 100, true);

        // The router only records the start request, so the intent must be taken from the
        // application's shadow and checked before building the screen from it.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CourseDetailExtActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<CourseDetailExtActivity> screen = Robolectric.buildActivity(CourseDetailExtActivity.class, started).setup();
        TextView title = screen.get().findViewById(R.id.tvName);
        // Polls for at most 200 rounds of 25 ms each, about 5 seconds, and stops as soon as three
        // chapters are listed. If they never arrive, the loop simply ends and the assertions below
        // fail.
        for (int i = 0; i < 200 && chapterNames(screen.get()).size() < 3; i++) {
            // Runs the queued main-thread work; the sleep that follows gives background loading
            // time to post its results.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // Rethrowing as an AssertionError makes an interrupted wait fail the test instead
                // of carrying on early.
                throw new AssertionError(e);
            }
        }
        // The title is read only after the wait, so it is checked once the screen has had time to
        // fill in.
        assertEquals("Everyday Spoken English", title.getText().toString());
        assertEquals(Arrays.asList("Greetings and small talk", "Ordering food", "Asking the way"), chapterNames(screen.get()));
        // Tears the screen down in lifecycle order, since setup left it resumed.
        screen.pause().stop().destroy();
    }

    /** On a course page the catalog tab lays out its lesson rows; tapping the second one makes it the lesson the page plays: the player gets its file, its address from the play-info service, and plays it. */
    @Test
    public void tappingALessonInTheCatalogPlaysIt() {
        AppTestRunner.SignIn.asLily();
        RouterStudy.navigateCourseDetailPage("3001", 100, true);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<CourseDetailExtActivity> screen = Robolectric.buildActivity(CourseDetailExtActivity.class, started).setup();
        CourseDetailExtActivity page = screen.get();
        // chapterNames stays empty until the catalog fragment has its periods, so this waits for
        // all three.
        waitFor(() -> chapterNames(page).size() == 3);

        // tapText climbs from the text view labelled 目录 to its nearest clickable ancestor, which
        // is the tab itself.
        CourseFlows.tapText(page.findViewById(R.id.tabLayout), "目录");
        CourseChapterListFragment catalog = CourseFlows.fragment(page, CourseChapterListFragment.class);
        RecyclerView lessons = catalog.getView().findViewById(R.id.recyclerView);
        // A positive height means the list has been laid out. A view holder for position 1 exists
        // only once the second row is bound and on screen, so the click below has a real view.
        waitFor(() -> lessons.getHeight() > 0 && lessons.findViewHolderForAdapterPosition(1) != null);
        pause();
        lessons.findViewHolderForAdapterPosition(1).itemView.performClick();

        // The cast holds because this list is the catalog's lesson list. Its current field id is
        // the adapter's record of which lesson is selected.
        CoursesChapterListAdapter rows = (CoursesChapterListAdapter) lessons.getAdapter();
        waitFor(() -> "v300102".equals(rows.getCurrentFieldId()));
        // Searched after the tap because the page owns a single player somewhere in its view tree.
        VideoView<?> player = player(page.getWindow().getDecorView());
        // All three must hold together: an entity set, the tapped lesson's file, and an actually
        // playing state.
        waitFor(() -> player.getVideoEntity() != null && "v300102".equals(player.getVideoEntity().getFileId())
                && player.getCurrentPlayState() == VideoView.STATE_PLAYING);
        assertEquals("https://media.example/course/300102.mp4", player.getVideoEntity().getPlayUrl());
        screen.pause().stop().destroy();
    }

    /** Leaving a course page while a lesson plays hands the player to a floating window over the next screen; its bottom bar opens the course again with the same player and lesson. */
    @Test
    public void leavingAPlayingLessonFloatsItsPlayerAndTheBarReturnsToTheCourse() {
        AppTestRunner.SignIn.asLily();
        // The main screen is set up first so that it is the screen underneath once the course page
        // closes.
        RouterMain.navigateMainScreen(false);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // Paused like a real activity that another screen is about to cover.
        main.pause();
        RouterStudy.navigateCourseDetailPage("3001", 100, true);
        // next accepts an intent started from the main activity or from the application, and
        // checks that it targets the course page.
        ActivityController<CourseDetailExtActivity> screen = CourseFlows.next(main.get(), CourseDetailExtActivity.class);
        CourseDetailExtActivity page = screen.get();
        waitFor(() -> chapterNames(page).size() == 3);
        CourseFlows.tapText(page.findViewById(R.id.tabLayout), "目录");
        RecyclerView lessons = CourseFlows.fragment(page, CourseChapterListFragment.class).getView().findViewById(R.id.recyclerView);
        waitFor(() -> lessons.getHeight() > 0 && lessons.findViewHolderForAdapterPosition(1) != null);
        pause();
        lessons.findViewHolderForAdapterPosition(1).itemView.performClick();
        VideoView<?> player = player(page.getWindow().getDecorView());
        waitFor(() -> player.getVideoEntity() != null && "v300102".equals(player.getVideoEntity().getFileId())
                && player.getCurrentPlayState() == VideoView.STATE_PLAYING);

        View decor = page.getWindow().getDecorView();
        // Sends a key down followed by a key up, as a real back press does, so back handling runs
        // through the window.
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitFor(page::isFinishing);
        // Follows the order Android uses when returning: pause the leaving page, resume the one
        // below, then stop and destroy the leaving page.
        screen.pause();
        main.resume();
        screen.stop().destroy();

        // The floating view is looked up against the now-resumed main screen under the shared key.
        View floating = FloatWindowStarter.INSTANCE.fetchCurrentFloatView(main.get(), "_key_global_");
        assertNotNull("no floating player", floating);
        // assertSame requires the very same VideoView instance inside the floating window, not a
        // new player showing the same lesson.
        assertSame(player, player(floating));
        assertEquals("v300102", player.getVideoEntity().getFileId());

        floating.findViewById(R.id.layout_bar_bottom).performClick();
        ActivityController<CourseDetailExtActivity> again = CourseFlows.next(main.get(), CourseDetailExtActivity.class);
        // The reopened page must again hold that same player instance, so playback carries over
        // through the float.
        assertSame(player, player(again.get().getWindow().getDecorView()));
        TextView title = again.get().findViewById(R.id.tv_video_detail_title);
        // The expected text begins with the second chapter's name, the lesson tapped above.
        assertEquals("Ordering food Read a menu and order a meal.", title.getText().toString());
        again.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    /**
     * On a course Lily has bought, 回复 on Tom's comment posts her reply; it shows under his comment
     * and names him, and the course opened again lists it among the comment's replies (home/comments/add,
     * plaza/comments/replies).
     */
    @Test
    @Config(qualifiers = "w360dp-h720dp-xxhdpi")
    public void aReplyToACourseCommentShowsUnderIt() {
        AppTestRunner.SignIn.asLily();
        // openComments builds the page from the route and switches to its 评论 tab.
        ActivityController<CourseDetailExtActivity> screen = openComments("3004");
        CourseCommentFragmentV2 comments = CourseFlows.fragment(screen.get(), CourseCommentFragmentV2.class);
        RecyclerView list = comments.getView().findViewById(R.id.rvDramaComment);
        waitFor(() -> CourseFlows.view(list, R.id.iv_comment_item_reply) != null);
        pause();
        // view returns the first visible match in tree order, which is the first comment's reply
        // button.
        CourseFlows.view(list, R.id.iv_comment_item_reply).performClick();
        // A one-element array lets the polling lambda store the dialog it finds while the variable
        // itself stays effectively final.
        DialogFragment[] input = {null};
        // This dialog is looked up by the tag "InputDialog" in the comment fragment's child
        // manager. The page's own input bar below uses a different tag on the activity's manager.
        waitFor(() -> (input[0] = (DialogFragment) comments.getChildFragmentManager().findFragmentByTag("InputDialog")) != null
                && input[0].getView() != null);
        ((EditText) input[0].getView().findViewById(R.id.ed_comment_content)).setText("Same here, on the bus.");
        input[0].getView().findViewById(R.id.tv_comment_post).performClick();
        waitFor(() -> CourseFlows.findText(list, "Same here, on the bus.") != null);
        // With only one reply under the comment, the first target-name view belongs to the new
        // reply.
        assertEquals("Tom", ((TextView) CourseFlows.view(list, R.id.iv_comment_child_item_target_name)).getText().toString());
        screen.pause().stop().destroy();

        // A fresh page loads the comments again, so the reply must come back from the backend
        // rather than from the earlier page's local list.
        ActivityController<CourseDetailExtActivity> again = openComments("3004");
        RecyclerView reloaded = CourseFlows.fragment(again.get(), CourseCommentFragmentV2.class).getView().findViewById(R.id.rvDramaComment);
        // Replies start out folded on a fresh load, so 查看更多 must be tapped before the reply can
        // appear.
        waitFor(() -> CourseFlows.view(reloaded, R.id.tv_comment_look_more) != null);
        CourseFlows.view(reloaded, R.id.tv_comment_look_more).performClick();
        waitFor(() -> CourseFlows.findText(reloaded, "Same here, on the bus.") != null);
        again.pause().stop().destroy();
    }

    /**
     * Comments on a course: Tom's comment already has a reply when Lily replies to it before opening its replies; folded
     * again, its 查看更多 fetches the replies, so the earlier one shows too and hers shows once (plaza/comments/replies).
     */
    @Test
    @Config(qualifiers = "w360dp-h720dp-xxhdpi")
    public void lookMoreAfterAReplyStillFetchesTheCommentsOtherReplies() {
        AppTestRunner.SignIn.asLily();
        // Adds a reply under comment 8004 straight through the repository before the page opens.
        // blockingFirst waits for the post to finish, so the loaded comment already has it.
        Map<String, Object> earlier = new HashMap<>();
        earlier.put("content", "Which lesson helped you most?");
        earlier.put("subject", "COURSE");
        earlier.put("subjectId", "3004");
        earlier.put("parentId", "8004");
        Injection.INSTANCE.getDataRepository().addComment(earlier).blockingFirst();
        ActivityController<CourseDetailExtActivity> screen = openComments("3004");
        CourseCommentFragmentV2 comments = CourseFlows.fragment(screen.get(), CourseCommentFragmentV2.class);
        RecyclerView list = comments.getView().findViewById(R.id.rvDramaComment);
        waitFor(() -> CourseFlows.view(list, R.id.iv_comment_item_reply) != null);
        pause();
        CourseFlows.view(list, R.id.iv_comment_item_reply).performClick();
        DialogFragment[] input = {null};
        waitFor(() -> (input[0] = (DialogFragment) comments.getChildFragmentManager().findFragmentByTag("InputDialog")) != null
                && input[0].getView() != null);
        ((EditText) input[0].getView().findViewById(R.id.ed_comment_content)).setText("Same here, on the bus.");
        input[0].getView().findViewById(R.id.tv_comment_post).performClick();
        waitFor(() -> CourseFlows.findText(list, "Same here, on the bus.") != null);
        pause();
        // The first child-item recovery control is tapped to fold the replies again, so the
        // look-more control returns.
        CourseFlows.view(list, R.id.iv_comment_child_item_recovery).performClick();
        waitFor(() -> CourseFlows.view(list, R.id.tv_comment_look_more) != null);
        CourseFlows.view(list, R.id.tv_comment_look_more).performClick();
        // Requiring exactly one match catches the new reply being shown twice, once from the local
        // insert and once from the fetch.
        waitFor(() -> CourseFlows.findText(list, "Which lesson helped you most?") != null
                && CourseFlows.texts(list).stream().filter(t -> t.contains("Same here, on the bus.")).count() == 1);
        screen.pause().stop().destroy();
    }

    /**
     * On a course Lily has bought, her comment from the page's input bar (which does not translate) that @-mentions a
     * friend is posted naming that friend (home/comments/add's atUserIds).
     */
    @Test
    @Config(qualifiers = "w360dp-h720dp-xxhdpi")
    public void aCourseCommentNamesTheFriendItMentions() {
        AppTestRunner.SignIn.asLily();
        ActivityController<CourseDetailExtActivity> screen = openComments("3004");
        View page = screen.get().getWindow().getDecorView();
        waitFor(() -> CourseFlows.view(page, R.id.ll_drama_comment_input) != null);
        pause();
        CourseFlows.view(page, R.id.ll_drama_comment_input).performClick();
        InputDialog[] input = {null};
        // The page-level input bar's dialog lives in the activity's fragment manager under the tag
        // "inputDialog".
        waitFor(() -> (input[0] = (InputDialog) screen.get().getSupportFragmentManager().findFragmentByTag("inputDialog")) != null
                && input[0].getView() != null);
        EditText field = input[0].getView().findViewById(R.id.ed_comment_content);
        field.setText("Thanks ");
        // "Thanks " has length 7, so the "@" goes at position 7, the end of the text, and the
        // first offered friend (row 0) is picked.
        String friend = mention(input[0], field, field.length(), 0);
        // Appended after the mention so the ending searched for below stays exactly this text.
        field.append("see you in lesson 2");
        input[0].getView().findViewById(R.id.tv_comment_post).performClick();
        waitFor(() -> posted("3004", "see you in lesson 2") != null);
        // The posted mention list must hold just the one picked friend, parsed from the id string
        // the adapter gave.
        assertEquals(Arrays.asList(Long.parseLong(friend)), posted("3004", "see you in lesson 2").atUserIds);
        screen.pause().stop().destroy();
    }

    /** Types "@" at the given place in the input and picks the row of the friends it offers; that friend's id. */
    private static String mention(InputDialog input, EditText field, int at, int row) {
        // Inserted at the given offset rather than appended, so a caller can mention in the middle
        // of the text.
        field.getText().insert(at, "@");
        // Moves the cursor to just after the new "@", at + 1.
        field.setSelection(at + 1);
        RecyclerView friends = input.getView().findViewById(R.id.rcv_at_friends);
        waitFor(() -> friends.isShown() && friends.findViewHolderForAdapterPosition(row) != null);
        // The id is read from the adapter before the row is tapped, and returned to the caller for
        // comparison with the post.
        String id = input.getFriendsAdapter().getItem(row).getUserIdString();
        friends.findViewHolderForAdapterPosition(row).itemView.performClick();
        return id;
    }

    /** The course's comment on the stand-in whose text ends so, or null. */
    private static CommentEntity posted(String courseId, String text) {
        // Takes the first emission of the course's comment list and matches on the ending, because
        // the stored content starts with other text; for example, "Thanks " and the mention come
        // before "see you in lesson 2".
        return NetDataImpl.getInstance().getComments(0, courseId, "COURSE").blockingFirst().stream()
                .filter(c -> c.content != null && c.content.endsWith(text)).findFirst().orElse(null);
    }

    /** The course's page from the app's course route, on its 评论 tab. */
    private static ActivityController<CourseDetailExtActivity> openComments(String courseId) {
        RouterStudy.navigateCourseDetailPage(courseId, 100, true);
        ActivityController<CourseDetailExtActivity> screen = Robolectric.buildActivity(CourseDetailExtActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // The tab label may appear only after the page has loaded, so the tap waits until 评论 is
        // visible.
        waitFor(() -> CourseFlows.findText(screen.get().findViewById(R.id.tabLayout), "评论") != null);
        CourseFlows.tapText(screen.get().findViewById(R.id.tabLayout), "评论");
        return screen;
    }

    /** The page's player in the shown view tree. */
    private static VideoView<?> player(View v) {
        // Checks the view itself before its children, so a VideoView passed in directly is
        // returned as is.
        if (v instanceof VideoView) {
            return (VideoView<?>) v;
        }
        if (v instanceof ViewGroup) {
            // Searches depth-first in child order and returns the first player found. It returns
            // null when the tree has none.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                VideoView<?> found = player(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The chapters the screen's catalog tab lists. */
    private static List<String> chapterNames(CourseDetailExtActivity activity) {
        List<String> names = new ArrayList<>();
        // Only the activity's top-level fragments are scanned, not child managers. Before the
        // catalog fragment is added, the list is empty, which the polling loops rely on.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CourseChapterListFragment) {
                for (CoursePeriodEntity period : ((CourseChapterListFragment) f).getPeriods()) {
                    names.add(period.getName());
                }
            }
        }
        return names;
    }
}
