/*
 * Robolectric tests of the conversation list in the main screen's messages slot, a one-to-one chat
 * opened from it, and that chat's settings. startMainOnMessagesSlot waits until the messaging
 * client is logged in and conversation "im1002" exists, opens the main screen, and clicks the
 * bottom bar's second entry. It then drains every recorded start so that later SignIn.next calls
 * see only new ones. names and position read the adapter's data rather than row views, so rows
 * scrolled out of sight still count. The qualifiers fix the screen size the rows are laid out in.
 */
package com.bralatec.module_im;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.im.ui.SingleChatDetailAndSettingActivity;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.hyphenate.easeim.common.widget.ArrowItemView;
import com.hyphenate.easeim.common.widget.SwitchItemView;
import com.hyphenate.easeui.helper.ImChannelHelper;
import com.bralatec.im.ui.ImChatActivity;
import com.bralatec.lib_common.router.RouterMain;
import com.bralatec.module_main.ui.MainActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeim.R;
import com.hyphenate.easeui.modules.conversation.EaseConversationListLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

/** The messages slot, a one-to-one chat opened from it and its settings, on the IM stand-in's messages waiting at sign-in. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MessagesTabTest {

    @Test
    public void messagesSlotListsTheWaitingConversationsByTheirUsersAndGroupsNames() {
        ShadowApplication app = AppTestRunner.SignIn.asLily();
        ActivityController<MainActivity> main = startMainOnMessagesSlot(app);
        RecyclerView list = conversationList(main.get());
        // Conversations and their users' names arrive after sign-in, so the test polls until all
        // four single and group names are present, in any order.
        waitFor(() -> names(list).contains("Tom") && names(list).contains("Anna") && names(list).contains("English Corner")
                && names(list).contains("Movie Lovers"));

        // The news shortcut opens the news list.
        main.get().findViewById(R.id.ivNews).performClick();
        // Idling runs the click's pending work, so the start of the news list is recorded before
        // SignIn.next looks for it.
        idle();
        // SignIn.next skips any other recorded starts, such as the login's late start of the main
        // screen, until it finds this screen.
        assertEquals("com.bralatec.module_study.activity.news.NewsListActivity", SignIn.next(app, com.bralatec.module_study.activity.news.NewsListActivity.class).getComponent().getClassName());
        main.pause().stop().destroy();
    }

    @Test
    public void tappingAConversationOpensTheChatWhereATextIsSent() {
        ShadowApplication app = AppTestRunner.SignIn.asLily();
        ActivityController<MainActivity> main = startMainOnMessagesSlot(app);
        RecyclerView list = conversationList(main.get());
        // Tom's row, scrolled into sight if the list is longer than the screen
        waitFor(() -> position(list, "Tom") >= 0);
        // The index comes from the adapter's data, but a view holder exists only for laid-out
        // rows, so the test scrolls there and waits for the holder before clicking.
        int tom = position(list, "Tom");
        list.scrollToPosition(tom);
        waitFor(() -> list.findViewHolderForAdapterPosition(tom) != null);
        list.findViewHolderForAdapterPosition(tom).itemView.performClick();
        // The click records the chat's start intent, and the chat is then built from it, as the
        // system would do.
        Intent started = SignIn.next(app, ImChatActivity.class);
        ActivityController<ImChatActivity> chat = Robolectric.buildActivity(ImChatActivity.class, started).setup();
        idle();
        RecyclerView messages = chat.get().findViewById(R.id.message_list);
        // Two or more items means the conversation's waiting messages have been loaded into the
        // chat list.
        waitFor(() -> messages.getAdapter() != null && messages.getAdapter().getItemCount() >= 2);

        ((EditText) chat.get().findViewById(R.id.et_sendmessage)).setText("See you at 8!");
        chat.get().findViewById(R.id.btn_send).performClick();
        // Sending completes later, so the test polls the conversation's last message until it is
        // outgoing, reports SUCCESS and carries the typed text.
        waitFor(() -> {
            EMMessage last = EMClient.getInstance().chatManager().getConversation("im1002").getLastMessage();
            return last.direct() == EMMessage.Direct.SEND && last.status() == EMMessage.Status.SUCCESS
                    && "See you at 8!".equals(((EMTextMessageBody) last.getBody()).getMessage());
        });
        // Chat is the one-to-one conversation type, matching the chat type the list row opened.
        assertEquals(EMConversation.EMConversationType.Chat, EMClient.getInstance().chatManager().getConversation("im1002").getType());
        // the send used up one of her chats: the remaining count goes down
        waitFor(() -> "剩余发送条数: 9".contentEquals(((android.widget.TextView) chat.get().findViewById(R.id.tv_vip_restrict_message_count)).getText()));
        chat.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void chatSettingsPinTheConversationAndBlockTheUser() {
        ShadowApplication app = AppTestRunner.SignIn.asLily();
        // The route below only resolves once the client is logged in and the conversation exists,
        // so the test waits for both first.
        waitFor(() -> EMClient.getInstance().isLoggedIn() && EMClient.getInstance().chatManager().getConversation("im1002") != null);
        // The chat with Tom as its callers open it, then its top bar's settings.
        Postcard route = ARouter.getInstance().build("/message/chat-page").withString("key_conversation_id", "im1002").withInt("key_chat_type", 1);
        LogisticsCenter.completion(route);
        ActivityController<ImChatActivity> chat = Robolectric.buildActivity(ImChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), route.getDestination()).putExtras(route.getExtras())).setup();
        idle();
        // The empty loop consumes every recorded start, so the next SignIn.next finds only the
        // start made by the settings click.
        while (app.getNextStartedActivity() != null) {
        }
        WidgetTopBar bar = chat.get().findViewById(R.id.title_bar_message);
        // The title shows the peer's name only after the user's details load; waiting for it
        // ensures the top bar is ready before its right icon is clicked.
        waitFor(() -> "Tom".contentEquals(bar.getCenterTitleView().getText()));
        bar.getRightImageView().performClick();
        Intent started = SignIn.next(app, SingleChatDetailAndSettingActivity.class);
        ActivityController<SingleChatDetailAndSettingActivity> settings = Robolectric.buildActivity(SingleChatDetailAndSettingActivity.class, started).setup();
        idle();

        ((SwitchItemView) settings.get().findViewById(R.id.item_switch_top)).getSwitch().setChecked(true);
        // Checking the switch marks the conversation as pinned synchronously, so this is asserted
        // without polling.
        assertTrue(ImChannelHelper.isMarkConversationTop(EMClient.getInstance().chatManager().getConversation("im1002")));

        ArrowItemView block = settings.get().findViewById(R.id.item_add_to_black);
        // The row reads "block" until the user relation is known; it switches to "unblock" once
        // the block succeeds.
        waitFor(() -> "拉黑".contentEquals(block.getTvTitle().getText()));
        // the settings' own load of the user (its relation) sets the row from its answer (not yet blocked): it
        // would reset the row if it came after the block, so it is answered first
        waitFor(() -> userLoadAnswered(settings.get()));
        block.performClick();
        // The title changing to "unblock" shows the block request was answered and applied.
        waitFor(() -> "取消拉黑".contentEquals(block.getTvTitle().getText()));
        // back as it was, for the other tests
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        block.performClick();
        waitFor(() -> "拉黑".contentEquals(block.getTvTitle().getText()));
        ((SwitchItemView) settings.get().findViewById(R.id.item_switch_top)).getSwitch().setChecked(false);
        settings.pause().stop().destroy();
        chat.pause().stop().destroy();
    }

    /** The main screen as the login opens it, switched to its messages slot by its bottom bar. */
    static ActivityController<MainActivity> startMainOnMessagesSlot(ShadowApplication app) {
        // The messages slot lists conversations only once the client is logged in and this
        // conversation exists.
        waitFor(() -> EMClient.getInstance().isLoggedIn() && EMClient.getInstance().chatManager().getConversation("im1002") != null);
        // Passing false and then building MainActivity from the next recorded start reproduces how
        // the login opens the main screen.
        RouterMain.navigateMainScreen(false);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, app.getNextStartedActivity()).setup();
        idle();
        // The bottom bar's first child holds the item views; its child at index 1 is the messages
        // slot.
        ViewGroup bar = main.get().findViewById(com.bralatec.module_main.R.id.nav_main_bottom);
        ((ViewGroup) bar.getChildAt(0)).getChildAt(1).performClick();
        waitFor(() -> main.get().findViewById(R.id.list_conversation) != null);
        // The drain discards the starts made during setup and the slot switch, so callers'
        // SignIn.next calls only see starts caused by their own clicks.
        while (app.getNextStartedActivity() != null) {
        }
        return main;
    }

    static RecyclerView conversationList(MainActivity main) {
        // The layout wraps the RecyclerView; callers read the adapter's data and the view holders
        // through it.
        return ((EaseConversationListLayout) main.findViewById(R.id.list_conversation)).getConversationRecyclerView();
    }

    /** The names the list's rows show (those scrolled out of sight included), from the rows' extras. */
    private static java.util.List<String> names(RecyclerView list) {
        // A wrapper can carry single-chat or group-chat extras, and each present one adds its
        // name, so group names such as the group chats' names are found too.
        java.util.List<String> names = new java.util.ArrayList<>();
        for (com.hyphenate.easeui.modules.conversation.model.EaseConversationWrapper w
                : ((com.hyphenate.easeui.modules.conversation.EaseConversationListAdapter) list.getAdapter()).getData()) {
            if (w.getConversationExtraForSingleChat() != null) names.add(w.getConversationExtraForSingleChat().name());
            if (w.getConversationExtraForGroupChat() != null) names.add(w.getConversationExtraForGroupChat().name());
        }
        return names;
    }

    /**
     * Only single-chat rows are matched. The result is -1 when no row matches yet, which the
     * callers' waitFor polls past.
     */
    private static int position(RecyclerView list, String name) {
        java.util.List<com.hyphenate.easeui.modules.conversation.model.EaseConversationWrapper> data =
                ((com.hyphenate.easeui.modules.conversation.EaseConversationListAdapter) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            com.hyphenate.easeui.modules.conversation.model.EaseConversationWrapper w = data.get(i);
            if (w.getConversationExtraForSingleChat() != null && name.equals(w.getConversationExtraForSingleChat().name())) return i;
        }
        return -1;
    }

    /** Whether the settings screen's user loader holds no pending load (its answer, if any, is applied on the main thread with it). */
    private static boolean userLoadAnswered(SingleChatDetailAndSettingActivity settings) {
        // The loader and its pending work are read reflectively from private fields. A null loader
        // means no load was ever started.
        Object loader = field(settings, "mImUserLoaderHelper");
        // Since && binds tighter than ||, this reads "no loader, or neither a user subscription
        // nor a customer check is pending".
        return loader == null || field(loader, "mUserDisposable") == null && field(loader, "mCustomerChecker") == null;
    }

    /**
     * getDeclaredField searches only the object's own class, not its superclasses; a missing field
     * becomes an AssertionError, so a renamed field fails the test.
     */
    private static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void idle() {
        // Runs every task that is due on the main looper, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
