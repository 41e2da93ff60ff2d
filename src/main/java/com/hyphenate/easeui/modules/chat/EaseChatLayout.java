/*
 * Binds a message list, an input menu and a voice recorder to one conversation given to init. The
 * class itself listens to the input menu, the list rows and the IM SDK's message events. All
 * outgoing content goes through sendMessage, which sets the chat type, attaches a status callback
 * and hands the message to ImChannelHelper. SDK callbacks post their view work onto a main-thread
 * handler. Incoming messages are filtered by this conversation's id. Mentions picked in the input
 * are collected until the next send. Sending relies on the id set by init, and release undoes the
 * SDK listener that init registered.
 */
package com.hyphenate.easeui.modules.chat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.constants.ImEventHelperV1;
import com.hyphenate.easeui.constants.ImPageArgsConstants;
import com.hyphenate.easeui.helper.ImChannelHelper;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.manager.EaseThreadManager;
import com.hyphenate.easeui.model.EaseIMEvent;
import com.hyphenate.easeui.modules.chat.ait.AitManager;
import com.hyphenate.easeui.modules.chat.interfaces.OnRecallMessageResultListener;
import com.hyphenate.easeui.modules.menu.EasePopupWindowHelper;
import com.hyphenate.easeui.modules.menu.ImMenuItem;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.hyphenate.exceptions.HyphenateException;
import com.bralatec.lib_base.bean.im.AtUserEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rxhttp.wrapper.utils.GsonUtil;

/**
 * One conversation on screen: the message list over the input menu, with the voice recorder on top. It sends what
 * the input gives (text with its mentions, voice) and what callers hand it (pictures, videos, files, locations,
 * ready messages), keeps the list in step with sent, received, recalled and deleted messages, and tells the
 * app's message event bus when this conversation changed, so the conversation list follows.
 */
public class EaseChatLayout extends RelativeLayout implements EaseChatInputMenu.ChatInputMenuListener, MessageListItemClickListener, EMMessageListener {
    /**
     * Command actions for typing notices: only TypingBegin is sent from here, but both are
     * recognised when they come in.
     */
    private static final String ACTION_TYPING_BEGIN = "TypingBegin";
    private static final String ACTION_TYPING_END = "TypingEnd";
    /**
     * Minimum gap in milliseconds between two TypingBegin commands.
     */
    private static final long TYPING_SEND_INTERVAL = 5000;
    /**
     * Message attribute holding the mentioned users: a JSON list of AtUserEntity, or "All".
     */
    private static final String ATTR_AT_USERS = "dtAtUsers";

    /**
     * View work from SDK callbacks is posted here; release removes whatever is still pending.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final EaseChatMessageListLayout messageListLayout;
    private final EaseChatInputMenu inputMenu;
    private final EaseVoiceRecorderView voiceRecorder;
    private String conversationId;
    private int chatType;
    private OnChatLayoutListener listener;
    private OnRecallMessageResultListener recallListener;
    private ChatCallback chatCallback;
    private final List<ImMenuItem> extraMenuItems = new ArrayList<>();
    private AitManager aitManager;
    /**
     * Mentions chosen since the last send; onSendMessage keeps those still present in the text and
     * then clears them together with pickedAtAll.
     */
    private final List<AtUserEntity> pickedAtUsers = new ArrayList<>();
    private boolean pickedAtAll;
    /**
     * Set to true by send, recall and delete and not reset in this class; the caller reads them
     * through the has... getters to learn that the conversation changed here.
     */
    private boolean messageSent;
    private boolean messageRecalled;
    private boolean messageRemoved;
    private boolean typingMonitor;
    private long lastTypingSent;
    /**
     * Keeps a repeated init from registering this layout as an SDK message listener a second time.
     */
    private boolean listening;

    public EaseChatLayout(Context context) {
        this(context, null);
    }

    public EaseChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ease_layout_chat, this);
        messageListLayout = findViewById(R.id.layout_chat_message);
        inputMenu = findViewById(R.id.layout_menu);
        voiceRecorder = findViewById(R.id.voice_recorder);
    }

    /**
     * Binds the layout to a conversation (chat type 1 single, 2 group, 3 room) and starts listening for its messages.
     */
    public void init(String conversationId, int chatType) {
        this.conversationId = conversationId;
        this.chatType = chatType;
        messageListLayout.init(conversationId, chatType);
        messageListLayout.setItemClickListener(this);
        // A touch on the list outside any row closes the keyboard and the extend panel, unless the
        // listener reports it handled the touch.
        messageListLayout.setOnTouchOutsideListener(() -> {
            if (listener == null || !listener.onTouchItemOutside()) {
                inputMenu.hideSoftKeyboard();
                inputMenu.hideExtendedContainer();
            }
        });
        inputMenu.setChatInputMenuListener(this);
        if (!listening) {
            EMClient.getInstance().chatManager().addMessageListener(this);
            listening = true;
        }
    }

    public void loadDefaultData(String historyMsgId) {
        messageListLayout.loadDefaultData(historyMsgId);
    }

    /**
     * Stops listening and drops pending work; called when the view goes away.
     */
    public void release() {
        // The listener is removed first so no new posts arrive; removeCallbacksAndMessages(null)
        // then drops every runnable still queued.
        EMClient.getInstance().chatManager().removeMessageListener(this);
        listening = false;
        handler.removeCallbacksAndMessages(null);
        // A recording in progress is thrown away and not sent.
        voiceRecorder.discardRecording();
    }

    public EaseChatMessageListLayout getChatMessageListLayout() {
        return messageListLayout;
    }

    public EaseChatInputMenu getChatInputMenu() {
        return inputMenu;
    }

    public EaseVoiceRecorderView getVoiceRecorder() {
        return voiceRecorder;
    }

    public void setOnChatLayoutListener(OnChatLayoutListener listener) {
        this.listener = listener;
    }

    public void setOnRecallMessageResultListener(OnRecallMessageResultListener listener) {
        this.recallListener = listener;
    }

    public void setChatCallback(ChatCallback chatCallback) {
        this.chatCallback = chatCallback;
    }

    public void showUnreadMsgCount(boolean show) {
        messageListLayout.showUnreadMsgCount(show);
    }

    /**
     * Items added to every message's long-press menu, after copy, delete and recall.
     */
    public void addItemMenu(ImMenuItem item) {
        extraMenuItems.add(item);
    }

    /**
     * With the monitor on, typing in a single chat sends "TypingBegin" command messages (at most one per five
     * seconds) and the peer's typing commands are passed to onOtherTyping.
     */
    public void turnOnTypingMonitor(boolean turnOn) {
        this.typingMonitor = turnOn;
    }

    public String getInputContent() {
        return inputMenu.getPrimaryMenu().getEditText().getText().toString();
    }

    public boolean hasMessageSentOrClick() {
        return messageSent;
    }

    public boolean hasMessageRecallOrClick() {
        return messageRecalled;
    }

    public boolean hasMessageRemoveOrClick() {
        return messageRemoved;
    }

    // ---- mentions ----

    public void setAitManager(AitManager aitManager) {
        this.aitManager = aitManager;
    }

    /**
     * A picked user is mentioned in the next text sent from the input, if "@name" is still in it.
     */
    public void onPickAtUser(AtUserEntity user) {
        if (user != null) {
            pickedAtUsers.add(user);
        }
    }

    public void onPickAtAllUser() {
        pickedAtAll = true;
    }

    /**
     * Puts "@name " (or "All") at the cursor and records the mention; without autoAddAtSymbol the "@" is taken
     * to be typed already. A null user means everyone.
     */
    public void inputAtUsername(AtUserEntity user, boolean autoAddAtSymbol) {
        String name;
        // A null user means a mention of everyone. For example, user "Ann" with autoAddAtSymbol
        // inserts "@Ann "; without it, "Ann " is inserted after an "@" the user already typed.
        if (user == null) {
            pickedAtAll = true;
            name = "All";
        } else {
            pickedAtUsers.add(user);
            name = user.getUserName();
        }
        inputMenu.getPrimaryMenu().insertText((autoAddAtSymbol ? "@" : "") + name + " ");
    }

    // ---- sending ----

    public void sendTextMessage(String content) {
        // Null or empty text sends nothing.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        sendMessage(EMMessage.createTxtSendMessage(content, conversationId));
    }

    public void sendAtMessage(String content, List<AtUserEntity> atUsers) {
        EMMessage message = EMMessage.createTxtSendMessage(content, conversationId);
        // A null message from the SDK factory ends the call without sending.
        if (message == null) {
            return;
        }
        // The picked users are stored on the message as one JSON array in the mention attribute.
        message.setAttribute(ATTR_AT_USERS, GsonUtil.toJson(atUsers));
        sendMessage(message);
    }

    public void sendImageMessage(Uri imageUri, long length) {
        sendMessage(EMMessage.createImageSendMessage(imageUri, false, conversationId));
    }

    /**
     * The thumbnail is the frame at frameTimeMs, when the video can be read.
     */
    public void sendVideoMessage(Uri videoUri, int duration, long frameTimeMs) {
        // The thumbnail path is null when no frame could be read; it is passed to the SDK as is.
        sendMessage(EMMessage.createVideoSendMessage(videoUri, makeVideoThumbnail(videoUri, frameTimeMs), duration, conversationId));
    }

    public void sendVoiceMessage(String filePath, int length) {
        sendMessage(EMMessage.createVoiceSendMessage(Uri.fromFile(new File(filePath)), length, conversationId));
    }

    public void sendLocationMessage(double latitude, double longitude, String address) {
        sendMessage(EMMessage.createLocationSendMessage(latitude, longitude, address, conversationId));
    }

    public void sendFileMessage(Uri fileUri) {
        sendMessage(EMMessage.createFileSendMessage(fileUri, conversationId));
    }

    /**
     * Sends a message to this conversation: it shows at once, its row follows the send status, a failure goes to
     * onChatError, and success is posted as a message change of this conversation.
     */
    public void sendMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        // When convertChatType yields null, the chat type is left as the factory created it.
        EMMessage.ChatType type = ChatSharedData.convertChatType(chatType);
        if (type != null) {
            message.setChatType(type);
        }
        // The callback is attached before the message is handed over, so every status change of
        // this send reaches it.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                // Each status callback posts to the main handler before touching the list,
                // whatever thread it was called on.
                handler.post(() -> {
                    messageListLayout.refreshMessage(message);
                    // Only success raises "message_send", and that event carries the message
                    // itself, unlike "message_change".
                    ImEventHelperV1.notifyMessageEvent(EaseIMEvent.create("message_send", EaseIMEvent.TYPE.MESSAGE,
                            null, conversationId, message.getChatType(), message));
                });
            }

            @Override
            public void onError(int code, String error) {
                handler.post(() -> {
                    messageListLayout.refreshMessage(message);
                    if (listener != null) {
                        listener.onChatError(code, error);
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
                handler.post(() -> messageListLayout.refreshMessage(message));
            }
        });
        ImChannelHelper.sendMessage(message);
        messageSent = true;
        // The list scrolls to the newest message right after the hand-over, before any status has
        // come back; later status callbacks redraw that row.
        messageListLayout.refreshToLatest();
        if (chatCallback != null) {
            chatCallback.onSendMessagePostedFinished(message);
        }
    }

    private String makeVideoThumbnail(Uri videoUri, long frameTimeMs) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(getContext(), videoUri);
            // getFrameAtTime takes microseconds, hence the factor 1000: a frameTimeMs of 1500 asks
            // for the frame nearest 1,500,000 µs.
            Bitmap frame = retriever.getFrameAtTime(frameTimeMs * 1000);
            if (frame == null) {
                return null;
            }
            // The file name carries the current time so thumbnails do not overwrite one another;
            // the JPEG is written at quality 80 in the app cache.
            File thumb = new File(getContext().getCacheDir(), "thvideo" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(thumb)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            return thumb.getAbsolutePath();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                // release is guarded so an exception there cannot replace the path being returned.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    // ---- recall and delete ----

    public void recallMessage(EMMessage message) {
        // Set before the outcome is known, so it stays true even when the recall fails.
        messageRecalled = true;
        // The SDK recall is a synchronous call that throws on failure, so it runs on the IO thread
        // and both outcomes post back to the main handler.
        EaseThreadManager.getInstance().runOnIOThread(() -> {
            try {
                EMClient.getInstance().chatManager().recallMessage(message);
                handler.post(() -> {
                    messageListLayout.refreshCurrentConversation();
                    notifyMessageChanged();
                    if (recallListener != null) {
                        recallListener.recallSuccess(message);
                    }
                });
            } catch (HyphenateException e) {
                handler.post(() -> {
                    if (recallListener != null) {
                        recallListener.recallFail(e.getErrorCode(), e.getDescription());
                    }
                });
            }
        });
    }

    public void onDeleteMessageClick(EMMessage message) {
        messageRemoved = true;
        // The message is removed from the stored conversation by id, then from the adapter, so the
        // list and the store agree before the change event goes out.
        ImChannelHelper.removeMessage(EMClient.getInstance().chatManager().getConversation(conversationId), message.getMsgId());
        messageListLayout.getMessageAdapter().removeData(message);
        notifyMessageChanged();
    }

    /**
     * "message_change" carries only the conversation id and type, with no message; listeners learn
     * that something changed, not what changed.
     */
    private void notifyMessageChanged() {
        ImEventHelperV1.notifyMessageEvent(EaseIMEvent.create("message_change", EaseIMEvent.TYPE.MESSAGE,
                null, conversationId, ChatSharedData.convertChatType(chatType)));
    }

    // ---- input menu ----

    /**
     * Text from the input: the users picked for it are mentioned when "@name" is still in the text.
     */
    @Override
    public void onSendMessage(String content) {
        // Keeps a picked user only if "@name" is still in the text, with one entry for each user
        // as AtUserEntity.equals decides. Example: picks Ann and Bob with text "@Ann hi" keep only
        // Ann.
        List<AtUserEntity> atUsers = new ArrayList<>();
        for (AtUserEntity user : pickedAtUsers) {
            if (user.getUserName() != null && content.contains("@" + user.getUserName()) && !atUsers.contains(user)) {
                atUsers.add(user);
            }
        }
        boolean atAll = pickedAtAll && content.contains("@All");
        // Picks are cleared before sending, so they never carry over to the next text, even if
        // this send fails.
        pickedAtUsers.clear();
        pickedAtAll = false;
        if (aitManager != null) {
            aitManager.reset();
        }
        // "@All" takes priority over named users: the attribute is set to "All" and no names are
        // stored.
        if (atAll) {
            EMMessage message = EMMessage.createTxtSendMessage(content, conversationId);
            if (message != null) {
                message.setAttribute(ATTR_AT_USERS, "All");
            }
            // A null message is still passed on here; sendMessage ignores it.
            sendMessage(message);
        } else if (!atUsers.isEmpty()) {
            sendAtMessage(content, atUsers);
        } else {
            sendTextMessage(content);
        }
    }

    @Override
    public void onChatExtendMenuItemClick(View view, int itemId) {
        if (listener != null) {
            listener.onChatExtendMenuItemClick(view, itemId);
        }
    }

    @Override
    public void onTyping(CharSequence s, int start, int before, int count) {
        if (listener != null) {
            listener.onTextChanged(s, start, before, count);
        }
        // Sends only when the monitor is on, the chat is single, the text is not empty and more
        // than 5000 ms have passed. Because lastTypingSent starts at 0, the first keystroke sends.
        // Keystrokes at 0 and 3000 ms then send once, and one at 5001 ms sends again.
        if (typingMonitor && chatType == ImPageArgsConstants.CHATTYPE_SINGLE && s.length() > 0 && System.currentTimeMillis() - lastTypingSent > TYPING_SEND_INTERVAL) {
            lastTypingSent = System.currentTimeMillis();
            EMMessage typing = EMMessage.createSendMessage(EMMessage.Type.CMD);
            typing.addBody(new EMCmdMessageBody(ACTION_TYPING_BEGIN));
            typing.setTo(conversationId);
            // The command goes straight to the chat manager rather than through sendMessage, so it
            // adds no list row, no event and no messageSent flag.
            EMClient.getInstance().chatManager().sendMessage(typing);
        }
    }

    @Override
    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
        // The recorder handles the touch itself; the callback it is given sends the resulting file
        // and length as a voice message.
        return voiceRecorder.onPressToSpeakBtnTouch(v, event, (voiceFilePath, voiceTimeLength) -> sendVoiceMessage(voiceFilePath, voiceTimeLength));
    }

    // ---- message rows ----

    @Override
    public boolean onBubbleClick(EMMessage message) {
        return listener != null && listener.onBubbleClick(message);
    }

    /**
     * Unless the listener takes it, a long press opens the message menu: copy (text), delete, recall (own sent
     * messages) and the added items; the listener may hide items first and handles choices before the defaults.
     */
    @Override
    public boolean onBubbleLongClick(View v, EMMessage message) {
        // The listener gets the first chance at a long press; if it returns true, no menu is
        // built.
        if (listener != null && listener.onBubbleLongClick(v, message)) {
            return true;
        }
        EasePopupWindowHelper helper = new EasePopupWindowHelper();
        if (message.getType() == EMMessage.Type.TXT) {
            helper.addItemMenu(new ImMenuItem(0, R.id.action_chat_copy, 1, getContext().getString(R.string.ease_action_copy)));
        }
        helper.addItemMenu(new ImMenuItem(0, R.id.action_chat_delete, 2, getContext().getString(R.string.ease_action_delete)));
        // Recall is offered only for this user's own messages whose send succeeded.
        if (message.direct() == EMMessage.Direct.SEND && message.status() == EMMessage.Status.SUCCESS) {
            helper.addItemMenu(new ImMenuItem(0, R.id.action_chat_recall, 3, getContext().getString(R.string.ease_action_recall)));
        }
        for (ImMenuItem item : extraMenuItems) {
            helper.addItemMenu(item);
        }
        if (listener != null) {
            // Called after all items are added, so the listener sees and can adjust the complete
            // menu.
            listener.onPreMenu(helper, message);
        }
        helper.setOnItemClickListener(item -> {
            // A choice goes to the listener first; the defaults run only if the listener returns
            // false.
            if (listener != null && listener.onMenuItemClick(item, message)) {
                return true;
            }
            return onDefaultMenuItemClick(item, message);
        });
        helper.show(getContext(), v);
        return true;
    }

    /**
     * Returns false for any id other than copy, delete and recall, which includes the items added
     * with addItemMenu.
     */
    private boolean onDefaultMenuItemClick(ImMenuItem item, EMMessage message) {
        int id = item.getItemId();
        if (id == R.id.action_chat_copy) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // The cast holds because the copy item is added only for text messages.
            clipboard.setPrimaryClip(ClipData.newPlainText(null, ((EMTextMessageBody) message.getBody()).getMessage()));
            return true;
        } else if (id == R.id.action_chat_delete) {
            onDeleteMessageClick(message);
            return true;
        } else if (id == R.id.action_chat_recall) {
            recallMessage(message);
            return true;
        }
        return false;
    }

    @Override
    public void onUserAvatarClick(String username) {
        if (listener != null) {
            listener.onUserAvatarClick(username);
        }
    }

    @Override
    public void onUserAvatarLongClick(String username, Object user) {
        if (listener != null) {
            listener.onUserAvatarLongClick(username, user);
        }
    }

    // ---- incoming (IM worker thread) ----

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        List<EMMessage> received = new ArrayList<>();
        for (EMMessage message : messages) {
            // Messages for other conversations are ignored; before init the id is null and every
            // message is dropped.
            if (conversationId != null && conversationId.equals(message.conversationId())) {
                received.add(message);
            }
        }
        if (received.isEmpty()) {
            return;
        }
        handler.post(() -> {
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
            for (EMMessage message : received) {
                // Messages that arrive while this conversation is open are marked read at once.
                conversation.markMessageAsRead(message.getMsgId());
            }
            messageListLayout.onMessagesReceived(received.size());
        });
        if (chatCallback != null) {
            // Called on the receiving thread without posting, with a read-only copy of the
            // filtered list.
            chatCallback.onReceivedMessages(Collections.unmodifiableList(received));
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            // Typing notices count only in a single chat and only from the peer whose id is this
            // conversation.
            if (chatType != ImPageArgsConstants.CHATTYPE_SINGLE || !TextUtils.equals(conversationId, message.getFrom()) || !(message.getBody() instanceof EMCmdMessageBody)) {
                continue;
            }
            String action = ((EMCmdMessageBody) message.getBody()).action();
            if (ACTION_TYPING_BEGIN.equals(action) || ACTION_TYPING_END.equals(action)) {
                handler.post(() -> {
                    if (listener != null) {
                        listener.onOtherTyping(action);
                    }
                });
            }
        }
    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
        handler.post(messageListLayout::refreshCurrentConversation);
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
        handler.post(messageListLayout::refreshUI);
    }

    /**
     * What the chat screen is told about the conversation: list rows, the input and the message menu.
     */
    public interface OnChatLayoutListener extends MessageListItemClickListener {
        void onChatExtendMenuItemClick(View view, int itemId);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void onChatError(int code, String errorMsg);

        /**
         * Receives the peer's action string, either TypingBegin or TypingEnd.
         */
        void onOtherTyping(String action);

        /**
         * True when handled; otherwise the keyboard and the extend panel close.
         */
        boolean onTouchItemOutside();

        void onPreMenu(EasePopupWindowHelper helper, EMMessage message);

        boolean onMenuItemClick(ImMenuItem item, EMMessage message);
    }

    /**
     * Messages of this conversation as they arrive (on the IM thread) and as they are handed to the SDK.
     */
    public interface ChatCallback {
        void onReceivedMessages(@NonNull List<EMMessage> messages);

        void onSendMessagePostedFinished(@NonNull EMMessage message);
    }
}
