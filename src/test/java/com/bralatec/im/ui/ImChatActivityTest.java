package com.bralatec.im.ui;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;


import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.module_login.vm.CommonLoginViewModel;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeim.R;
import com.hyphenate.easeui.helper.BaseChatConversationLoaderHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


@RunWith(AppTestRunner.class)
public class ImChatActivityTest {

    @Test
    public void textTypedOnTheChatScreenIsSentIntoItsConversation() {
        // Sign in as Lily (backend stand-in) the way the login screen does; its finish event logs in to IM.
        new CommonLoginViewModel().passwordLogin(null, "13800000001", "123456", "86");
        waitFor(() -> EMClient.getInstance().isLoggedIn());
        assertEquals("im1001", EMClient.getInstance().getCurrentUser());

        // Open the chat with Tom (im1002) through the route the callers use, type a text and press send.
        Postcard route = ARouter.getInstance().build("/message/chat-page")
                .withString("key_conversation_id", "im1002").withInt("key_chat_type", 1);
        LogisticsCenter.completion(route);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), route.getDestination()).putExtras(route.getExtras());
        ActivityController<? extends ImChatActivity> screen =
                Robolectric.buildActivity(route.getDestination().asSubclass(ImChatActivity.class), intent).setup();
        ImChatActivity activity = screen.get();
        idle();
        ((EditText) activity.findViewById(R.id.et_sendmessage)).setText("Hi Tom");
        activity.findViewById(R.id.btn_send).performClick();

        waitFor(() -> {
            EMConversation c = EMClient.getInstance().chatManager().getConversation("im1002");
            return c != null && c.getLastMessage() != null && c.getLastMessage().status() == EMMessage.Status.SUCCESS;
        });
        EMMessage last = EMClient.getInstance().chatManager().getConversation("im1002").getLastMessage();
        assertEquals("Hi Tom", ((EMTextMessageBody) last.getBody()).getMessage());
        assertEquals("im1001", last.getFrom());
        assertEquals(EMMessage.ChatType.Chat, last.getChatType());
        // Typing sent a typing command too; only the text stays in the conversation (no empty bubble).
        assertEquals(1, EMClient.getInstance().chatManager().getConversation("im1002").getAllMessages().stream()
                .filter(m -> m.direct() == EMMessage.Direct.SEND).count());
        // The messages tab's conversation list reads the same conversations.
        assertTrue(BaseChatConversationLoaderHelper.getLocalConversations().stream()
                .anyMatch(w -> "im1002".equals(w.getInfo().conversationId())));
        screen.pause().stop().destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
