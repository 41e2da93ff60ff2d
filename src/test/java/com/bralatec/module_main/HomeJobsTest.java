package com.bralatec.module_main;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_common.utils.ContextVipHelper;
import com.bralatec.lib_common.router.RouterMain;
import com.bralatec.module_im.vm.UserFriendsViewModel;
import com.bralatec.module_login.vm.CommonLoginViewModel;
import com.bralatec.module_main.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** The main screen's own actions (jobs M2, M3), from the home slot's rows on the stand-in's feed. */
@RunWith(AppTestRunner.class)
public class HomeJobsTest {

    /** M3: "say hi" on a chat-mate row follows that user and opens the chat with the greeting the backend answers. */
    @Test
    public void sayHiOnAChatMateRowOpensTheChatWithTheGreeting() {
        ActivityController<MainActivity> main = startSignedIn();
        RecyclerView feed = main.get().findViewById(R.id.rvHome);
        waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() >= 5);
        feed.scrollToPosition(4);
        waitFor(() -> chatMateButton(feed, "Tom") != null);
        // the chat-mate uses the main screen loads (with none known a "say hi" offers the VIP instead)
        waitFor(() -> ContextVipHelper.getChatMateTimes() > 0);

        chatMateButton(feed, "Tom").performClick();
        List<String> started = new ArrayList<>();
        Intent[] chat = {null};
        waitFor(() -> {
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                started.add(next.getComponent() == null ? String.valueOf(next) : next.getComponent().getClassName());
                if (next.hasExtra("key_greeting")) chat[0] = next;
            }
            return chat[0] != null;
        });
        assertEquals("Hi, I'm Tom. Nice to meet you!", chat[0].getStringExtra("key_greeting"));
        assertTrue(started.toString(), started.stream().anyMatch(s -> s.endsWith("ChatmateFinderActivityV2")));
        main.pause().stop().destroy();

        // back to the stand-in's starting state for the other tests: Lily follows no one
        AtomicBoolean unfollowed = new AtomicBoolean();
        new UserFriendsViewModel().unfollowUser(false, "1002", null, result -> unfollowed.set(result.second));
        waitFor(unfollowed::get);
    }

    /** M2: a drama row's summary opens that drama's page (over the scene home's drama tab). */
    @Test
    public void dramaRowOpensTheDramaPage() {
        ActivityController<MainActivity> main = startSignedIn();
        RecyclerView feed = main.get().findViewById(R.id.rvHome);
        waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() >= 5 && find(feed, R.id.tv_summary) != null);

        find(feed, R.id.tv_summary).performClick();
        Intent[] drama = {null};
        waitFor(() -> {
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().endsWith("DramaDetailActivity")) drama[0] = next;
            }
            return drama[0] != null;
        });
        assertEquals("5001", drama[0].getStringExtra("id"));
        main.pause().stop().destroy();
    }

    private static View find(View root, int id) {
        if (root.getId() == id && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    static ActivityController<MainActivity> startSignedIn() {
        new CommonLoginViewModel().passwordLogin(null, "13800000001", "123456", "86");
        waitFor(() -> UserManager.getInstance().isUserLogged());
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) {
        }
        RouterMain.navigateMainScreen(false);
        return Robolectric.buildActivity(MainActivity.class, app.getNextStartedActivity()).setup();
    }

    /** The "say hi" button of the chat-mate row showing that name. */
    private static View chatMateButton(View root, String name) {
        if (root instanceof TextView && root.getId() == R.id.tvUserName && name.contentEquals(((TextView) root).getText())) {
            View row = root;
            while (row.getParent() instanceof View && row.findViewById(R.id.btnHi) == null) row = (View) row.getParent();
            return row.findViewById(R.id.btnHi);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = chatMateButton(((ViewGroup) root).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }
}
