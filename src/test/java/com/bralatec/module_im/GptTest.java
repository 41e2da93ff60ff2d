/*
 * Drives the AI tutor screens end to end under Robolectric: each test signs in as Lily, taps
 * through real views, and builds every next activity by hand from the intent the app just started.
 * Backend answers arrive asynchronously, so each check polls through waitFor until the expected
 * text or row count appears. The conversation's reply and the sample-question result both land in
 * the same rvConversation list, read by lastText. Popup menus live in their own windows, so
 * popupView searches every window root known to the window manager rather than the activity's view
 * tree.
 */
package com.bralatec.module_im;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_base.common.notes2.ui.UserNotesListActivity;
import com.bralatec.lib_common.ui.PaymentPickerPopupFragmentV2;
import com.bralatec.module_im.ui.activity.GptConversationActivity;
import com.bralatec.module_im.ui.activity.GptMemberActivity;
import com.bralatec.module_study.activity.qa.GptQuestionRepoActivity;
import com.hyphenate.easeim.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.util.List;

/** The AI tutor: opened from a note written in it, its answer streamed by the backend; its membership; its sample questions. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class GptTest {

    @Test
    public void aGptNotesSourceOpensTheTutorWhoseAnswerIsStreamedIn() {
        // The returned ShadowApplication records the intents the app starts; each SignIn.next call
        // below takes the next one for a given screen.
        ShadowApplication app = AppTestRunner.SignIn.asLily();
        // Me -> notes, as the "notes" entry of the Me page starts it.
        ActivityController<UserNotesListActivity> notes = Robolectric.buildActivity(UserNotesListActivity.class,
                UserNotesListActivity.Companion.getLaunchIntent(RuntimeEnvironment.getApplication())).setup();
        RecyclerView list = notes.get().findViewById(com.bralatec.lib_common.R.id.recyclerView);
        // Rows appear only after the notes load asynchronously; scanning earlier would find no
        // children and leave gptNote null.
        waitFor(() -> list.getChildCount() > 0);
        View gptNote = null;
        // Only rows laid out in the 800dp-high window are children here, and if several notes
        // match, the last one wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView content = list.getChildAt(i).findViewById(com.bralatec.lib_common.R.id.tv_note_content);
            if (content.getText().toString().startsWith("Ask the AI tutor")) gptNote = list.getChildAt(i);
        }
        assertNotNull(gptNote);
        // The more icon opens a popup window outside the activity's view tree, hence the lookup
        // through popupView.
        gptNote.findViewById(com.bralatec.lib_common.R.id.iv_action_more).performClick();
        waitFor(() -> popupView(com.bralatec.lib_common.R.id.action_navigate_source) != null);
        popupView(com.bralatec.lib_common.R.id.action_navigate_source).performClick();

        // The tap only records the start request, so the conversation screen is built here from
        // that recorded intent.
        Intent started = SignIn.next(app, GptConversationActivity.class);
        ActivityController<GptConversationActivity> gpt = Robolectric.buildActivity(GptConversationActivity.class, started).setup();
        RecyclerView conversation = gpt.get().findViewById(R.id.rvConversation);
        TextView quota = gpt.get().findViewById(R.id.tvQuota);
        // Both the adapter and a non-empty quota text must be present before typing, as signs that
        // the screen has finished loading.
        waitFor(() -> conversation.getAdapter() != null && quota.getText().length() > 0);

        ((EditText) gpt.get().findViewById(R.id.etInputMessage)).setText("Hello!");
        gpt.get().findViewById(R.id.btnSendMessage).performClick();
        // While the answer streams in, the last row holds only part of the text, so equals keeps
        // failing and waitFor keeps polling until the whole reply is there.
        waitFor(() -> lastText(conversation).equals(
                "Good question! Let us work through it step by step, and tell me if you would like more examples."));
        // Controllers are torn down in reverse order of creation, the tutor before the notes list
        // beneath it.
        gpt.pause().stop().destroy();
        notes.pause().stop().destroy();
    }

    @Test
    public void theTutorsOpenButtonShowsTheMembershipCardsWhoseOrderStaysUnpaid() {
        ShadowApplication app = AppTestRunner.SignIn.asLily();
        ActivityController<GptConversationActivity> gpt = Robolectric.buildActivity(GptConversationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GptConversationActivity.class)).setup();
        // The open button starts the membership screen, which is then taken from the recorded
        // intents.
        gpt.get().findViewById(R.id.tvOpenGpt).performClick();

        Intent started = SignIn.next(app, GptMemberActivity.class);
        ActivityController<GptMemberActivity> member = Robolectric.buildActivity(GptMemberActivity.class, started).setup();
        RecyclerView cards = member.get().findViewById(R.id.rvPackage);
        // The package list must show exactly two cards before any tap; the monthly one is priced
        // later.
        waitFor(() -> cards.getChildCount() == 2);
        // the screen's taps share one 600 ms debounce (the tutor's open tap among them)
        org.robolectric.shadows.ShadowLooper.idleMainLooper(700, java.util.concurrent.TimeUnit.MILLISECONDS);
        member.get().findViewById(R.id.cbAgree).performClick();
        // Each idle of 700 ms advances the clock past the 600 ms window, so the next tap is not
        // swallowed.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(700, java.util.concurrent.TimeUnit.MILLISECONDS);
        // 明细 lifts the price sheet: a card titled 价格明细, each label at the left and its price at the right.
        member.get().findViewById(R.id.bntDetailed).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(700, java.util.concurrent.TimeUnit.MILLISECONDS);
        TextView total = member.get().findViewById(R.id.tvTotalPrice);
        // The sheet is two levels above the total, its own parent being the row that holds it.
        View sheet = (View) total.getParent().getParent();
        // A negative translationY shows the sheet has slid up into view, and a non-null background
        // means it is drawn as a card.
        assertTrue(sheet.getTranslationY() < 0 && sheet.getBackground() != null);
        // containsAll ignores order and any extra texts, so the sheet may carry more labels than
        // these five.
        assertTrue(texts(sheet).containsAll(List.of("价格明细", "Monthly", "优惠券", "合计", "¥19.9")));
        // A left edge past half the sheet's width places the total in its right half.
        assertTrue(total.getLeft() > sheet.getWidth() / 2);
        member.get().findViewById(R.id.btnPay).performClick();
        // The wallet holds no coins, so the order (made on the backend, unpaid) opens the payment picker.
        waitFor(() -> member.get().getSupportFragmentManager()
                .findFragmentByTag(PaymentPickerPopupFragmentV2.class.getSimpleName()) != null);
        // It asks for the monthly card's price in coins (¥19.9, ten coins to the yuan).
        android.view.View picker = member.get().getSupportFragmentManager()
                .findFragmentByTag(PaymentPickerPopupFragmentV2.class.getSimpleName()).requireView();
        // 19.9 yuan times ten coins gives 199, shown with the 语贝 unit.
        assertEquals("199语贝", ((android.widget.TextView) picker.findViewById(R.id.tvRechargeCoin)).getText().toString());
        member.pause().stop().destroy();
        gpt.pause().stop().destroy();
    }

    @Test
    public void aSampleQuestionPickedFromTheRepoIsAskedInTheConversation() {
        ShadowApplication app = AppTestRunner.SignIn.asLily();
        ActivityController<GptConversationActivity> gpt = Robolectric.buildActivity(GptConversationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GptConversationActivity.class)).setup();
        // The more button may not exist until the screen has loaded, so the click waits for it.
        waitFor(() -> gpt.get().findViewById(R.id.tvActionMore) != null);
        gpt.get().findViewById(R.id.tvActionMore).performClick();

        // "more questions" opens the sample questions (/study/gpt-question-repo) for a result
        Intent started = SignIn.next(app, GptQuestionRepoActivity.class);
        ActivityController<GptQuestionRepoActivity> repo = Robolectric.buildActivity(GptQuestionRepoActivity.class, started).setup();
        RecyclerView questions = repo.get().findViewById(com.bralatec.module_study.R.id.rv_search_recommendation);
        // Five rows are expected: the two category headers and three questions, as the comment
        // below lays out.
        waitFor(() -> questions.getChildCount() == 5);
        View speaking = questions.getChildAt(4); // 写作, its two questions, 口语, its question
        assertEquals("Practise ordering coffee with me.",
                ((TextView) speaking.findViewById(com.bralatec.module_study.R.id.tv_q_text)).getText().toString());
        speaking.performClick();
        // Picking a question finishes the repo screen with a result instead of starting another
        // screen.
        assertTrue(repo.get().isFinishing());

        // The two activities are built separately, so the repo's result is handed back by hand,
        // with the same intent that started it as the request.
        shadowOf(gpt.get()).receiveResult(started, shadowOf(repo.get()).getResultCode(), shadowOf(repo.get()).getResultIntent());
        RecyclerView conversation = gpt.get().findViewById(R.id.rvConversation);
        // The reply to the picked speaking question shows that it was sent as a message.
        waitFor(() -> lastText(conversation).equals("Sure! I am the barista. Good morning, what can I get for you today?"));
        repo.pause().stop().destroy();
        gpt.pause().stop().destroy();
    }

    /** The text of the conversation's last row (its message). */
    private static String lastText(RecyclerView conversation) {
        // An empty list yields an empty string, so waitFor's equals check simply fails until rows
        // arrive instead of throwing.
        if (conversation.getChildCount() == 0) return "";
        TextView t = conversation.getChildAt(conversation.getChildCount() - 1).findViewById(R.id.tv_msg_content);
        // A last row without a message text view also counts as empty; trim drops any surrounding
        // whitespace before the comparison.
        return t == null ? "" : t.getText().toString().trim();
    }

    /** The texts of the text views under root. */
    private static List<String> texts(View root) {
        List<String> out = new java.util.ArrayList<>();
        // Depth-first, parent before children, so texts come out in layout order.
        if (root instanceof TextView) out.add(((TextView) root).getText().toString());
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) out.addAll(texts(((android.view.ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    /** The view of that id under root (a popup's root answers findViewById only for its own content's id). */
    private static View find(View root, int id) {
        // The root itself is checked first, because a popup's root can carry the id being looked
        // for.
        if (root.getId() == id) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View v = find(((android.view.ViewGroup) root).getChildAt(i), id);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** A view of a popup window now showing (the window manager's other windows). */
    @SuppressWarnings("unchecked")
    static View popupView(int id) {
        try {
            Class<?> g = Class.forName("android.view.WindowManagerGlobal");
            Object wmg = g.getMethod("getInstance").invoke(null);
            Field f = g.getDeclaredField("mViews");
            f.setAccessible(true);
            List<View> roots = (List<View>) f.get(wmg);
            // Newer windows are added later, so walking backwards finds the topmost popup first.
            for (int i = roots.size() - 1; i >= 0; i--) {
                // Roots no longer attached are skipped, leaving windows that were dismissed but
                // are still listed out of the search.
                View v = roots.get(i).isAttachedToWindow() ? find(roots.get(i), id) : null;
                // isShown rejects matches that are hidden or sit under a hidden parent.
                if (v != null && v.isShown()) return v;
            }
            return null;
        } catch (ReflectiveOperationException e) {
            // Any reflection failure becomes an AssertionError, failing the test rather than
            // returning null.
            throw new AssertionError(e);
        }
    }
}
