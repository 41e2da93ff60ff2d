package com.bralatec.module_study;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.pause;
import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_common.router.RouterMain;
import com.bralatec.lib_common.router.RouterStudy;
import com.bralatec.module_main.ui.MainActivity;
import com.bralatec.module_study.activity.course.FullscreenPlayerActivity;
import com.bralatec.module_study.activity.qa.AppAssistantAnswerDetailActivity;
import com.bralatec.module_study.activity.qa.AppAssistantHomeActivity;
import com.bralatec.module_study.activity.qa.AppAssistantRepoActivity;
import com.bralatec.module_study.adapter.AssistantConversationAdapter;
import com.bralatec.module_study.adapter.AssistantLeftStyleConversationItem;
import com.bralatec.module_study.adapter.AssistantRightStyleConversationItem;
import com.bralatec.module_study.adapter.ConversationItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * App assistant: the assistant route opens the screen with the backend's questions, and a tapped one is answered.
 * Floating assistant: the main screen shows it, and tapping it opens the assistant.
 */
@RunWith(AppTestRunner.class)
public class AppAssistantRouteTest {

    @Test
    public void assistantRouteShowsTheQuestionsAndAnswersATappedOne() {
        // Signed in as Lily: the question bubble carries the user's avatar.
        ShadowApplication app = AppTestRunner.SignIn.asLily();
        RouterStudy.navigateAppAssistantScreen(1);

        Intent started = app.getNextStartedActivity();
        assertEquals(AppAssistantHomeActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<AppAssistantHomeActivity> screen = Robolectric.buildActivity(AppAssistantHomeActivity.class, started).setup();
        RecyclerView conversation = screen.get().findViewById(R.id.recyclerView);

        // The header shows the first category with its questions; the greeting from the settings follows.
        waitFor(() -> messages(conversation).contains("Hi, I am your study assistant. Ask me anything about the app."));
        List<String> header = texts(conversation);
        assertTrue(header.toString(), header.contains("课程学习")
                && header.contains("How do I start a course?") && header.contains("Where do I find my courses?"));

        // Tapping a question asks it and puts the backend's answer below it.
        ((RecyclerView) screen.get().findViewById(R.id.rv_top_recommended_questions)).getChildAt(0).performClick();
        waitFor(() -> messages(conversation).contains("Open the course page and tap Start learning; a free course opens at once."));
        List<String> rows = messages(conversation);
        assertEquals("How do I start a course?", rows.get(rows.size() - 2));
        screen.pause().stop().destroy();
    }

    @Test
    public void theMainScreensFloatingAssistantOpensTheAssistant() {
        ShadowApplication app = AppTestRunner.SignIn.asLily();
        RouterMain.navigateMainScreen(false);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, app.getNextStartedActivity()).setup();
        View assistant = main.get().findViewById(com.bralatec.lib_base.R.id.iv_assistant_image);
        assertTrue(assistant.isShown());
        while (app.getNextStartedActivity() != null) {
        }

        // Tapped again while nothing opens: the app drops a tap that comes within its debounce time of another.
        waitFor(() -> {
            if (app.peekNextStartedActivity() == null) assistant.performClick();
            return app.peekNextStartedActivity() != null;
        });
        Intent started = app.getNextStartedActivity();
        assertEquals(AppAssistantHomeActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<AppAssistantHomeActivity> screen = Robolectric.buildActivity(AppAssistantHomeActivity.class, started).setup();
        RecyclerView conversation = screen.get().findViewById(R.id.recyclerView);
        waitFor(() -> messages(conversation).contains("Hi, I am your study assistant. Ask me anything about the app."));

        // 观看APP介绍视频 opens the player, whose close shows on the page and closes it.
        screen.get().findViewById(R.id.layout_app_introduce).performClick();
        Intent video = app.getNextStartedActivity();
        assertEquals(FullscreenPlayerActivity.class.getName(), video.getComponent().getClassName());
        ActivityController<FullscreenPlayerActivity> player = Robolectric.buildActivity(FullscreenPlayerActivity.class, video).setup().visible();
        View close = player.get().findViewById(R.id.btnClose);
        CourseFlows.assertSeen(close);
        int[] at = new int[2];
        close.getLocationInWindow(at);
        assertTrue("on the page", at[1] + close.getHeight() <= close.getRootView().getHeight());
        close.performClick();
        assertTrue(player.get().isFinishing());
        player.pause().stop().destroy();
        screen.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    /** The question search (查看更多问题 under a typed question's reply) shows only its results while searching; the answer page's back shows. */
    @Test
    public void questionSearchShowsOnlyItsResultsAndTheAnswerPageItsBack() {
        AppTestRunner.SignIn.asLily();
        RouterStudy.navigateAppAssistantScreen(1);
        ActivityController<AppAssistantHomeActivity> screen = Taps.next(AppAssistantHomeActivity.class);
        RecyclerView conversation = screen.get().findViewById(R.id.recyclerView);
        waitFor(() -> messages(conversation).contains("Hi, I am your study assistant. Ask me anything about the app."));
        pause();

        // A typed question's reply offers 查看更多问题, which opens the question search.
        ((TextView) screen.get().findViewById(R.id.et_input_message)).setText("How do I change my password?");
        screen.get().findViewById(R.id.layout_send_msg).performClick();
        View[] repo = new View[1];
        waitFor(() -> {
            conversation.scrollToPosition(conversation.getAdapter().getItemCount() - 1);
            return (repo[0] = repoLinkUnder(conversation, "您好，您是想问：")) != null;
        });
        pause();
        Taps.touch(repo[0]);
        ActivityController<AppAssistantRepoActivity> search = Taps.next(AppAssistantRepoActivity.class);
        AppAssistantRepoActivity page = search.get();
        View tabs = page.findViewById(R.id.tabLayout), recommended = page.findViewById(R.id.rv_search_recommendation);
        RecyclerView results = page.findViewById(R.id.rv_search_result);
        TextView input = page.findViewById(R.id.et_search_view);
        waitFor(() -> ((RecyclerView) recommended).getChildCount() > 0);
        assertTrue(tabs.isShown() && recommended.isShown());

        // While searching only the results show; a cleared search brings the tabs and recommendations back.
        input.setText("password");
        waitFor(() -> results.getChildCount() == 1 && results.isShown());
        assertFalse("tabs hidden while searching", tabs.isShown());
        assertFalse("recommendations hidden while searching", recommended.isShown());
        input.setText("");
        waitFor(() -> tabs.isShown());
        assertTrue(recommended.isShown());
        assertFalse(results.isShown());

        // A result's answer page shows its back, which closes it.
        input.setText("password");
        waitFor(() -> results.getChildCount() == 1 && results.isShown());
        pause();
        results.getChildAt(0).performClick();
        ActivityController<AppAssistantAnswerDetailActivity> answer = Taps.next(AppAssistantAnswerDetailActivity.class);
        View back = answer.get().findViewById(R.id.iv_title_bar_nav_back);
        CourseFlows.assertSeen(back);
        back.performClick();
        assertTrue(answer.get().isFinishing());
        answer.pause().stop().destroy();
        search.pause().stop().destroy();
        screen.pause().stop().destroy();
    }

    /** A question search typed with a trailing space shows its results, as the same search without it does. */
    @Test
    public void questionSearchWithATrailingSpaceShowsItsResults() {
        AppTestRunner.SignIn.asLily();
        RouterStudy.navigateAppAssistantScreen(1);
        ActivityController<AppAssistantHomeActivity> screen = Taps.next(AppAssistantHomeActivity.class);
        RecyclerView conversation = screen.get().findViewById(R.id.recyclerView);
        waitFor(() -> messages(conversation).contains("Hi, I am your study assistant. Ask me anything about the app."));
        pause();

        ((TextView) screen.get().findViewById(R.id.et_input_message)).setText("How do I change my password?");
        screen.get().findViewById(R.id.layout_send_msg).performClick();
        View[] repo = new View[1];
        waitFor(() -> {
            conversation.scrollToPosition(conversation.getAdapter().getItemCount() - 1);
            return (repo[0] = repoLinkUnder(conversation, "您好，您是想问：")) != null;
        });
        pause();
        Taps.touch(repo[0]);
        ActivityController<AppAssistantRepoActivity> search = Taps.next(AppAssistantRepoActivity.class);
        AppAssistantRepoActivity page = search.get();
        View recommended = page.findViewById(R.id.rv_search_recommendation);
        RecyclerView results = page.findViewById(R.id.rv_search_result);
        TextView input = page.findViewById(R.id.et_search_view);
        waitFor(() -> ((RecyclerView) recommended).getChildCount() > 0);

        // The search is sent trimmed; its reply is kept and shown, not dropped with the loading page left up.
        input.setText("password ");
        waitFor(() -> results.getChildCount() == 1 && results.isShown());
        search.pause().stop().destroy();
        screen.pause().stop().destroy();
    }

    /** The shown 查看更多问题 link of the laid-out reply row that reads the text, or null. */
    private static View repoLinkUnder(RecyclerView conversation, String text) {
        String link = conversation.getContext().getString(R.string.study_assistant_repo);
        for (int i = 0; i < conversation.getChildCount(); i++) {
            View row = conversation.getChildAt(i);
            if (texts(row).contains(text)) {
                View found = CourseFlows.findText(row, link);
                if (found != null && found.isShown()) return found;
            }
        }
        return null;
    }

    /** The conversation's message rows (questions and answers), in order. */
    private static List<String> messages(RecyclerView conversation) {
        List<String> out = new ArrayList<>();
        if (conversation.getAdapter() == null) {
            return out; // set once the assistant's data has come
        }
        for (ConversationItem item : ((AssistantConversationAdapter) conversation.getAdapter()).getData()) {
            if (item instanceof AssistantLeftStyleConversationItem) out.add(String.valueOf(((AssistantLeftStyleConversationItem) item).getMessageContent()));
            if (item instanceof AssistantRightStyleConversationItem) out.add(String.valueOf(((AssistantRightStyleConversationItem) item).getMessageContent()));
        }
        return out;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
