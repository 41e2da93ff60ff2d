/*
 * Drives the IM chat screen from sign-in to what the IM client stores. Each test signs in and
 * waits until the IM client reports a login. It then builds the chat route through ARouter and
 * LogisticsCenter.completion, so the screen gets the destination and extras that callers give it,
 * and works on real views. Results are read back from the client's conversations or the laid-out
 * message list, using helpers that find a message's adapter row, a bubble by its text, or a count
 * of sent texts. Every test ends its screens with pause, stop and destroy.
 */
package com.bralatec.im.ui;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.module_login.vm.CommonLoginViewModel;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMStubInbox;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeim.R;
import com.hyphenate.easeui.adapter.EaseMessageAdapter;
import com.hyphenate.easeui.helper.BaseChatConversationLoaderHelper;
import com.hyphenate.easeui.widget.image.ImagePreview;
import com.hyphenate.easeui.widget.image.ImagePreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;


/**
 * Runs under AppTestRunner, whose SignIn and MainLooper.waitFor helpers each test here relies on.
 */
@RunWith(AppTestRunner.class)
public class ImChatActivityTest {

    @Test
    public void textTypedOnTheChatScreenIsSentIntoItsConversation() {
        // Sign in as Lily (backend stand-in) the way the login screen does; its finish event logs in to IM.
        new CommonLoginViewModel().passwordLogin(null, "13800000001", "123456", "86");
        // The IM login follows the view model's finish event rather than the call itself, so the
        // test polls the client's state instead of asserting at once.
        waitFor(() -> EMClient.getInstance().isLoggedIn());
        assertEquals("im1001", EMClient.getInstance().getCurrentUser());

        // Open the chat with Tom (im1002) through the route the callers use, type a text and press send.
        Postcard route = ARouter.getInstance().build("/message/chat-page")
                .withString("key_conversation_id", "im1002").withInt("key_chat_type", 1);
        // completion resolves the path to its destination class and extras; without it
        // route.getDestination() is unset and the intent below has no component.
        LogisticsCenter.completion(route);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), route.getDestination()).putExtras(route.getExtras());
        // asSubclass makes a route that resolves to some other activity fail here with
        // ClassCastException instead of starting an unrelated screen.
        ActivityController<? extends ImChatActivity> screen =
                Robolectric.buildActivity(route.getDestination().asSubclass(ImChatActivity.class), intent).setup();
        ImChatActivity activity = screen.get();
        // Runs the main looper's pending work so the screen's views are set up before the text is
        // typed.
        idle();
        ((EditText) activity.findViewById(R.id.et_sendmessage)).setText("Hi Tom");
        activity.findViewById(R.id.btn_send).performClick();

        // Sending finishes asynchronously, so this waits until the last message in the im1002
        // conversation reaches SUCCESS; a message still in progress keeps the wait going.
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
        // Ends the screen's lifecycle so it does not stay alive after the test.
        screen.pause().stop().destroy();
    }

    @Test
    public void sharedDramaAndMomentCardsAreBubblesOnTheirSides() {
        // Signs in directly through the runner's helper rather than through the login view model,
        // as the first test does.
        AppTestRunner.SignIn.asLily();
        waitFor(() -> EMClient.getInstance().isLoggedIn());
        // A drama card Lily sends Anna (as a share to a friend does) and a moment card Anna sends her.
        EMMessage drama = EMMessage.createSendMessage(EMMessage.Type.CUSTOM);
        // The action string and the snippet attribute carry the drama card; its name, Daily Talk,
        // is the text later searched for in the list.
        drama.addBody(new EMCustomMessageBody("DT:snippetMsg"));
        drama.setTo("im1003");
        drama.setAttribute("snippet", "{\"id\":\"5001\",\"name\":\"Daily Talk\",\"snippetStatistic\":{\"likeCount\":2}}");
        EMClient.getInstance().chatManager().sendMessage(drama);
        // A receive message with setFrom im1003, put in through EMStubInbox.deliver, enters the
        // conversation as incoming rather than sent.
        EMMessage moment = EMMessage.createReceiveMessage(EMMessage.Type.CUSTOM);
        moment.addBody(new EMCustomMessageBody("DT:momentMsg"));
        moment.setFrom("im1003");
        moment.setAttribute("moment", "{\"id\":\"4002\",\"summary\":\"Who wants to practise?\",\"mediaType\":\"TEXT\"}");
        EMStubInbox.deliver(moment);

        Postcard route = ARouter.getInstance().build("/message/chat-page")
                .withString("key_conversation_id", "im1003").withInt("key_chat_type", 1);
        LogisticsCenter.completion(route);
        // Here ImChatActivity is built directly; the route is still completed so the intent
        // carries the same extras.
        ActivityController<ImChatActivity> screen = Robolectric.buildActivity(ImChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), route.getDestination()).putExtras(route.getExtras())).setup();
        ViewGroup list = screen.get().findViewById(R.id.message_list);
        // Both cards load into the list asynchronously, so this waits until each text sits inside
        // a bubble.
        waitFor(() -> bubble(list, "Daily Talk") != null && bubble(list, "Who wants to practise?") != null);
        // Each card's texts sit in its bubble: the sent one on the right, the received one on the left.
        int[] sent = new int[2], received = new int[2];
        bubble(list, "Daily Talk").getLocationInWindow(sent);
        bubble(list, "Who wants to practise?").getLocationInWindow(received);
        // With a list 1080 wide, the sent bubble's left edge must be right of the received one's
        // and right of 270.
        assertTrue(sent[0] > received[0] && sent[0] > list.getWidth() / 4);
        screen.pause().stop().destroy();
    }

    @Test
    public void aGreetingIsSentOnceWhenTheChatScreenIsRecreated() {
        AppTestRunner.SignIn.asLily();
        waitFor(() -> EMClient.getInstance().isLoggedIn());
        // Open the chat with Tom with a greeting, as "say hi" on a chat-mate row does; the greeting goes out.
        String hi = "Hi Tom, nice to meet you! Shall we practise English together?";
        // The key_greeting extra asks the screen to send this text once it opens.
        Postcard route = ARouter.getInstance().build("/message/chat-page").withString("key_conversation_id", "im1002")
                .withInt("key_chat_type", 1).withString("key_greeting", hi);
        LogisticsCenter.completion(route);
        ActivityController<ImChatActivity> screen = Robolectric.buildActivity(ImChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), route.getDestination()).putExtras(route.getExtras())).setup();
        // Waiting for exactly one sent copy confirms the greeting went out before the screen is
        // recreated.
        waitFor(() -> sent("im1002", hi) == 1);

        // The screen is recreated (as a rotation does): the conversation still holds the greeting once.
        screen.recreate();
        // After recreate, screen.get() returns the new activity; its input field marks that it has
        // finished setting up.
        waitFor(() -> screen.get().findViewById(R.id.et_sendmessage) != null);
        AppTestRunner.MainLooper.pause();
        // A greeting sent again on recreation would make this count 2.
        assertEquals(1, sent("im1002", hi));
        screen.pause().stop().destroy();
    }

    @Test
    public void tappingTheLaterOfTwoPicturesOpensThePreviewAtThatPicture() throws IOException {
        // The returned ShadowApplication is kept to read the activities the chat screen starts.
        ShadowApplication app = AppTestRunner.SignIn.asLily();
        waitFor(() -> EMClient.getInstance().isLoggedIn());
        // Lily sends Anna two pictures, one after the other.
        File first = picture("first.png"), second = picture("second.png");
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createImageSendMessage(Uri.fromFile(first), false, "im1003"));
        // The later message is kept so its row can be found by message id.
        EMMessage later = EMMessage.createImageSendMessage(Uri.fromFile(second), false, "im1003");
        EMClient.getInstance().chatManager().sendMessage(later);

        Postcard route = ARouter.getInstance().build("/message/chat-page")
                .withString("key_conversation_id", "im1003").withInt("key_chat_type", 1);
        LogisticsCenter.completion(route);
        ActivityController<ImChatActivity> screen = Robolectric.buildActivity(ImChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), route.getDestination()).putExtras(route.getExtras())).setup();
        RecyclerView list = screen.get().findViewById(R.id.message_list);
        // The adapter fills its data asynchronously; position returns -1 until the later picture
        // is in it.
        waitFor(() -> position(list, later) >= 0);
        // RecyclerView only creates holders for rows in view, so the row is scrolled into view
        // first.
        list.scrollToPosition(position(list, later));
        waitFor(() -> list.findViewHolderForAdapterPosition(position(list, later)) != null);
        // Drains the intents started so far, so the next getNextStartedActivity returns the one
        // the tap starts.
        while (app.getNextStartedActivity() != null) {
        }
        // She taps the later picture: the preview opens on it, not on the first picture.
        list.findViewHolderForAdapterPosition(position(list, later)).itemView.findViewById(R.id.bubble).performClick();
        Intent opened = app.getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<ImagePreviewActivity> preview = Robolectric.buildActivity(ImagePreviewActivity.class, opened).setup();
        // The first child of the preview's content view is taken as its ViewPager; another layout
        // fails here with ClassCastException.
        ViewPager pager = (ViewPager) ((ViewGroup) preview.get().findViewById(android.R.id.content)).getChildAt(0);
        // If the preview had opened on the first picture, item 0 would give first.png's path
        // instead of second.png's.
        assertEquals(second.getAbsolutePath(), ImagePreview.getInstance().getImageInfoList().get(pager.getCurrentItem()).getOriginUrl());
        preview.pause().stop().destroy();
        screen.pause().stop().destroy();
    }

    /** The list row of message, or -1. */
    private static int position(RecyclerView list, EMMessage message) {
        // The data list can be null before the adapter loads; the loop's guard then returns -1.
        List<EMMessage> data = ((EaseMessageAdapter) list.getAdapter()).getData();
        for (int i = 0; data != null && i < data.size(); i++) {
            // Matches by message id, so a row holding another EMMessage object with the same id
            // still counts.
            if (message.getMsgId().equals(data.get(i).getMsgId())) return i;
        }
        return -1;
    }

    /** A small picture in the app's cache. */
    private static File picture(String name) throws IOException {
        // The app's cache directory needs no storage permission.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8 by 8 bitmap is enough for a decodable picture; PNG is lossless, so the quality
            // value of 100 has no effect.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** How many texts Lily sent into the conversation that read text. */
    private static long sent(String conversationId, String text) {
        // A conversation that does not exist yet counts as zero sends.
        EMConversation c = EMClient.getInstance().chatManager().getConversation(conversationId);
        // Only sent text bodies equal to text are counted, so typing commands and received
        // messages are left out.
        return c == null ? 0 : c.getAllMessages().stream().filter(m -> m.direct() == EMMessage.Direct.SEND
                && m.getBody() instanceof EMTextMessageBody && text.equals(((EMTextMessageBody) m.getBody()).getMessage())).count();
    }

    /** The bubble holding the text view that shows text, or null. */
    private static View bubble(View v, String text) {
        // contentEquals compares the shown CharSequence, which may be spanned, with the plain
        // string.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            // Walks up from the text view to the first ancestor whose id is bubble; a match
            // outside any bubble is passed over.
            for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) {
                if (p.getId() == R.id.bubble) return p;
            }
        }
        // Depth-first search in child order; the first bubble found wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View b = bubble(((ViewGroup) v).getChildAt(i), text);
            if (b != null) return b;
        }
        return null;
    }

    private static void idle() {
        // idle runs every task already due on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
