/*
 * Static helpers wrapping the EMClient chat, user-info and conversation APIs, plus a status check
 * for chat-group entities. Pinning stores the current time in milliseconds in a conversation's ext
 * field. isMarkConversationTop and updateConversationTimestamp read that value back to flag and
 * sort conversations. Read marking, acks and conversation removal mostly run on the
 * EaseThreadManager IO thread, so those methods return before the work is done. The shared
 * sAllReadConversations set records ids marked read by the id-based markConversationRead. Updates
 * reach the UI as LiveEventBus "im_con_order_updated" posts and ImEventBusHelperInternal
 * notifications.
 */
package com.hyphenate.easeui.helper;

import android.text.TextUtils;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMUserInfo;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.manager.EaseThreadManager;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationWrapper;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralatec.lib_base.bean.im.BaseChatGroupEntity;
import com.bralatec.lib_base.event.HomePageEventHelper;
import com.bralatec.lib_base.util.StacktraceUtils;
import com.bralatec.lib_common.dialog.PopupWindowToast;
import com.bralatec.lib_common.im.CommonImHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *
 * @see com.hyphenate.chat.EMClient#isLoggedInBefore()
 * @see com.hyphenate.chat.EMClient#isLoggedIn()
 */
public class ImChannelHelper {

    public static final String FAKE_USER_FOR_GPT = "10001";

    /**
     * Result codes; checkChatGroup returns QUERY_RESULT_OK, QUERY_RESULT_NOT_IN_GROUP,
     * GROUP_QUERY_RESULT_BLOCKED_OR_DISMISSED or GROUP_QUERY_RESULT_BE_REMOVED.
     */
    public static final int QUERY_RESULT_OK = 1;
    public static final int QUERY_RESULT_NOT_IN_GROUP = 2;
    public static final int QUERY_RESULT_UNKNOWN = 3;
    public static final int GROUP_QUERY_RESULT_BLOCKED_OR_DISMISSED = 4;
    public static final int GROUP_QUERY_RESULT_BE_REMOVED = 5;


    public static boolean REMOVE_EXITED_GROUP = false;


    public static boolean isLogged() {
        return EMClient.getInstance().isLoggedIn();
    }

    public static boolean isLoggedInBefore() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    /**
     * Returns 0 for null, empty, non-numeric or out-of-range text, so an unpinned conversation
     * (ext field "") yields 0; for example "abc" gives 0 and "500" gives 500.
     */
    static long parseLong(String extField) {
        try {
            return Long.parseLong(extField);
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean checkConversationLoaded() {
        return CommonImHelper.checkConversationLoad();
    }

    public static void markConversationLoad() {
        CommonImHelper.markConversationLoad();
    }

    public static void clearConversationLoadRecord() {
        CommonImHelper.clearConversationLoadRecord();
    }

    /**
     * Logs at error level with the call stack when either the sender or the recipient id starts
     * with "2c", otherwise at debug level with hash and message id. It then hands the message to
     * the SDK and returns the same instance.
     */
    public static EMMessage sendMessage(EMMessage message) {
        if (message.getFrom() != null && message.getFrom().startsWith("2c")) {
            Log.e("saveUserMessageTest", "ImChannelHelper sendMessage " + message.getChatType() + " " + message.getFrom() + " to " + message.getTo() + " " + StacktraceUtils.printCallStack());
        } else if (message.getTo() != null && message.getTo().startsWith("2c")) {
            Log.e("saveUserMessageTest", "ImChannelHelper sendMessage " + message.getChatType() + " " + message.getFrom() + " to " + message.getTo() + " " + StacktraceUtils.printCallStack());
        } else {
            Log.d("saveUserMessageTest", "ImChannelHelper sendMessage " + message.getChatType() + " " + message.getFrom() + " to " + message.getTo() + " " + message.hashCode() + " " + message.getMsgId());
        }

        // The notification below fires right after this call, keyed by the recipient id, not by
        // the outcome of the send.
        EMClient.getInstance().chatManager().sendMessage(message);

        if (message.getType() != EMMessage.Type.CMD) {
            // non TYPE.CMD 类型的消息才需要更新
            ImEventBusHelperInternal.notifyMessageSent(message.getTo());
        }

        return message;
    }

    /**
     * Stores the message in the local database only; nothing is sent.
     */
    public static EMMessage saveUserMessage(EMMessage message) {
        EMClient.getInstance().chatManager().saveMessage(message);
        return message;
    }

    public static EMMessage updateMessage(EMMessage message) {
        EMClient.getInstance().chatManager().updateMessage(message);
        return message;
    }

    /**
     * Both id helpers are synchronized on this class, so a check and a save from different threads
     * never run at the same time through these wrappers.
     */
    public static synchronized boolean isNonGroupAndSingleId(String id) {
        return CommonImHelper.isNonGroupAndSingleId(id);
    }

    public static synchronized void saveNonGroupAndSingleId(String id) {
        CommonImHelper.saveCommonChatRoomId(id);
    }

    /**
     *
     * @param conversationWrapper wrapper of EMConversation
     * @return
     *          true  -> conversation'timestamp is updated
     *          false -> do nothing
     */
    public static boolean updateConversationTimestamp(EaseConversationWrapper conversationWrapper) {
        // Sets the wrapper's sort timestamp to the larger of the pin time and the last message
        // time. With ext "500" and a last message at 300 it picks 500; with ext "" and a last
        // message at 300 it picks 300; with neither it picks 0.
        EMConversation conversation = conversationWrapper.getEMConversation();
        if (conversation == null) {
            return false;
        }

        long messageTimestamp = conversation.getLastMessage() == null ? 0 : conversation.getLastMessage().getMsgTime();
        // The top flag and the timestamp are read separately: the flag needs isTimestamp to accept
        // the ext field, while parseLong accepts any numeric text.
        conversationWrapper.setTop(isMarkConversationTop(conversation));
        long topTimestamp = parseLong(conversation.getExtField());
        if (topTimestamp > messageTimestamp) {
            conversationWrapper.setTimestamp(topTimestamp);
        } else {
            conversationWrapper.setTimestamp(messageTimestamp);
        }
        return true;
    }

    public static void markConversationTop(String conversationId, boolean top, boolean triggerEvent) {
        // Looks the id up as a group chat with create set to true, so an id that has no
        // conversation yet gets a new group-chat conversation that is then pinned.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId, EMConversation.EMConversationType.GroupChat, true);
        if (conversation != null) {
            markConversationTop(conversation, top, triggerEvent);
            if (triggerEvent) {
                LiveEventBus.get("im_con_order_updated").post(conversationId);
            }
        }
    }

    /**
     * Unlike the other wrapper overloads, this one always sorts by the last message time (if any),
     * not by the pin time, and never posts an event.
     */
    public static void markConversationTop(EaseConversationWrapper wrapper, boolean top){
        wrapper.setTop(top);
        EMMessage lastMessage = wrapper.getInfo().getLastMessage();
        if (lastMessage != null) {
            wrapper.setTimestamp(lastMessage.getMsgTime());
        }
        markConversationTop(wrapper.getInfo(), top, false);
    }

    public static void markConversationTop(EaseConversationWrapper wrapper, boolean top, long topTimestamp, boolean triggerEvent) {
        wrapper.setTop(top);
        // A topTimestamp of 0 or less leaves the wrapper's current timestamp unchanged.
        if (topTimestamp > 0) {
            wrapper.setTimestamp(topTimestamp);
        }
        markConversationTop(wrapper.getInfo(), top, triggerEvent);
    }


    public static void markConversationTop(EaseConversationWrapper wrapper, boolean top, long topTimestamp) {
        markConversationTop(wrapper, top, topTimestamp, false);
    }

    public static void markConversationTop(EMConversation conversation, boolean top, boolean triggerEvent) {
        // The ext field is the only storage for the pin: current millis when pinned, empty string
        // when unpinned.
        conversation.setExtField(top ? String.valueOf(System.currentTimeMillis()) : "");
        if (triggerEvent) {
            LiveEventBus.get("im_con_order_updated").post(conversation.conversationId());
        }
    }

    public static boolean isMarkConversationTop(EMConversation conversation){
        if (conversation == null) {
            return false;
        }
        String extField = conversation.getExtField();
        // Pinned only when the ext field is non-empty and EaseCommonUtils.isTimestamp accepts it,
        // so other text stored there does not count as pinned.
        return !TextUtils.isEmpty(extField) && EaseCommonUtils.isTimestamp(extField);
    }

    public static void markConversationRead(String conversationId){
        markConversationRead(conversationId, false);
    }

    /**
     * whether conversation has been marked as all read
     */
    static Set<String> sAllReadConversations = Collections.synchronizedSet(new HashSet<>());

    /**
     * True only after the id-based markConversationRead has run for this id, and until
     * removeFromAllReadConversationsSet clears it.
     */
    public static boolean isConversationAllRead(String conversationId) {
        return sAllReadConversations.contains(conversationId);
    }

    public static void removeFromAllReadConversationsSet(String conversationId){
        sAllReadConversations.remove(conversationId);
    }

    /**
     * Runs on the IO thread. A missing conversation does nothing and is not added to the set.
     * Otherwise the total unread count is read before and after marking, and home-page event 101
     * with the new total is posted only when the count changed. The id is added to the set either
     * way.
     */
    public static void markConversationRead(String conversationId, boolean triggerEventImmediately) {
        EaseThreadManager.getInstance().runOnIOThread(new Runnable() {
            @Override
            public void run() {
                EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
                if (conversation != null) {
                    int oldCount = ImNotificationMessageHelper.getUnreadMessageCount();
                    conversation.markAllMessagesAsRead();
                    int newCount = ImNotificationMessageHelper.getUnreadMessageCount();
                    if (oldCount != newCount) {
                        HomePageEventHelper.Companion.postMessageEvent(101, newCount);
                    }
                    sAllReadConversations.add(conversationId);
                    // The event uses the conversation's own id and is skipped when that id is
                    // null.
                    if (triggerEventImmediately && conversation.conversationId() != null) {
                        ImEventBusHelperInternal.notifyUserReadConversation(conversation.conversationId());
                    }
                }
            }
        });
    }

    public static void markConversationRead(EMConversation conversation) {
        markConversationRead(conversation, false);
    }

    /**
     *
     * @param conversation conversation to be read
     * @param triggerEventImmediately whether to notify that the conversation has been read
     */
    public static void markConversationRead(EMConversation conversation, boolean triggerEventImmediately) {
        EaseThreadManager.getInstance().runOnIOThread(new Runnable() {
            @Override
            public void run() {
                conversation.markAllMessagesAsRead();
                if (triggerEventImmediately && conversation.conversationId() != null) {
                    ImEventBusHelperInternal.notifyUserReadConversation(conversation.conversationId());
                }
            }
        });
    }

    /**
     * 发送单聊消息已读回执（视频、语音、文件消息除外）
     */
    public static void sendSingleChatMessageReadAck(EMMessage message) {
        // Nothing is sent while channel acks are disabled in the configs manager.
        if (!EaseIM.getInstance().getConfigsManager().enableSendChannelAck()) {
            return;
        }
        boolean shouldSendReadAck = false;
        // Only received one-to-one messages not yet acked qualify.
        if (message.direct() == EMMessage.Direct.RECEIVE
                && !message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
            EMMessage.Type msgType = message.getType();
            if (msgType != EMMessage.Type.VIDEO && msgType != EMMessage.Type.VOICE && msgType != EMMessage.Type.FILE) {
                shouldSendReadAck = true;
            }
        }

        if (shouldSendReadAck) {
            // The ack is sent on the IO thread to the sender's id; a HyphenateException is printed
            // and dropped.
            EaseThreadManager.getInstance().runOnIOThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 发送群消息已读回执
     */
    public static void sendGroupMessageReadAck(EMMessage message ) {
        // Needs channel acks enabled plus a group message that requests a group ack and is still
        // unread.
        if (!EaseIM.getInstance().getConfigsManager().enableSendChannelAck()) {
            return;
        }
        if (message.getChatType() == EMMessage.ChatType.GroupChat && message.isNeedGroupAck() && message.isUnread()) {
            EaseThreadManager.getInstance().runOnIOThread(new Runnable() {
                @Override
                public void run() {
                    // The same conditions are checked again on the IO thread, because the message
                    // may have been read or changed between scheduling and running; the ack
                    // carries empty content.
                    if (message.getChatType() == EMMessage.ChatType.GroupChat & message.isNeedGroupAck() && message.isUnread()) {
                        try {
                            EMClient.getInstance().chatManager().ackGroupMessageRead(message.getTo(), message.getMsgId(),"");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * The config flag and the unread count are checked before scheduling and again on the IO
     * thread, with the conversation fetched anew. A conversation read, removed or disabled in
     * between gets no ack.
     */
    public static void sendSingleConversationChannelAck(String conversationId) {
        if (!EaseIM.getInstance().getConfigsManager().enableSendChannelAck()) {
            return;
        }
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
        if (conversation != null && conversation.getUnreadMsgCount() > 0) {
            EaseThreadManager.getInstance().runOnIOThread(new Runnable() {
                @Override
                public void run() {
                    if (EaseIM.getInstance().getConfigsManager().enableSendChannelAck()) {
                        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
                        if (conversation != null && conversation.getUnreadMsgCount() > 0) {
                            try {
                                EMClient.getInstance().chatManager().ackConversationRead(conversationId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
    }


    /**
     * Runs on the calling thread and takes a group message that needs a group ack. It returns
     * early for messages already acked or sent by the current user (ids compared
     * case-insensitively).
     */
    public static void sendGroupDingAckMessage(EMMessage message) {
        if (!isValidGroupChatMessage(message)) {
            return;
        }

        if (message.isAcked()) {
            return;
        }

        // 若是自己发出的消息, 则不需要发点赞的消息
        if (EMClient.getInstance().getCurrentUser() != null && EMClient.getInstance().getCurrentUser().equalsIgnoreCase(message.getFrom())) {
            return;
        }

        try {
            // 只对 点赞消息 做处理
            if (message.isNeedGroupAck() && !message.isUnread()) {
                String conversationId = message.conversationId();
                String messageId = message.getMsgId();
                // A body that is not text makes this cast throw, and the empty catch absorbs it,
                // so no ack is sent.
                String content = ((EMTextMessageBody) message.getBody()).getMessage();
                EMClient.getInstance().chatManager().ackGroupMessageRead(conversationId, messageId, content);
                message.setUnread(false);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Any message that requests a group ack counts here.
     */
    public static boolean isDingMessage(EMMessage message) {
        return message.isNeedGroupAck();
    }

    /**
     * False for null, non-group or non-ding messages; true otherwise.
     */
    private static boolean isValidGroupChatMessage(EMMessage message) {
        if (message == null) {
            return false;
        }

        if (message.getChatType() != EMMessage.ChatType.GroupChat) {
            return false;
        }

        if (!isDingMessage(message)) {
            return false;
        }

        return true;
    }

    /**
     * Synchronous removal. Its return value reflects only the local delete; the server delete runs
     * through an empty callback. Any exception yields false, and the removal event fires only when
     * the local delete succeeded.
     */
    public static boolean removeConversationSync(EMConversation conversation, boolean triggerEventImmediately) {
        try {
            boolean removed = EMClient.getInstance().chatManager().deleteConversation(
                    conversation.conversationId(), !TextUtils.equals(conversation.conversationId(), "em_system"));

            EMClient.getInstance().chatManager().deleteConversationFromServer(conversation.conversationId(), conversation.getType(), true, new EMCallBack() {

                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int code, String error) {
                }

                @Override
                public void onProgress(int progress, String status) {

                }
            });

            if (triggerEventImmediately && removed) {
                ImEventBusHelperInternal.notifyUserConversationRemoved(conversation.conversationId());
            }
            return removed;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Runs on the calling thread: removes the message locally, then asks the server to remove it,
     * and ignores the server result. A null conversation does nothing.
     */
    public static void removeMessage(EMConversation conversation, String messageId) {
        if (conversation != null) {
            List<String> msgs = new ArrayList<>();
            msgs.add(messageId);

            conversation.removeMessage(messageId);
            conversation.removeMessagesFromServer(msgs, new EMCallBack() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int errorCode, String errorMsg) {

                }
            });
        }
    }

    public static void removeMessage(String conversationId, String messageId) {
        // Same as the overload above but on the IO thread, looking the conversation up by id; an
        // unknown id does nothing.
        EaseThreadManager.getInstance().runOnIOThread(new Runnable() {
            @Override
            public void run() {
                EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
                if (conversation != null) {
                    conversation.removeMessage(messageId);
                    List<String> msgs = new ArrayList<>();
                    msgs.add(messageId);
                    conversation.removeMessagesFromServer(msgs, new EMCallBack() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {

                        }
                    });
                }
            }
        });
    }

    /**
     * Overwrites the current user's server profile with fixed literal values and ignores both the
     * success and the error result.
     */
    public static void updateCurrentUser() {
        EMUserInfo userInfo = new EMUserInfo();
        userInfo.setUserId(EMClient.getInstance().getCurrentUser());
        userInfo.setNickname("easemob");
        userInfo.setAvatarUrl("http://www.easemob.com");
        userInfo.setBirth("2000.10.10");
        userInfo.setSignature("hello world");
        userInfo.setPhoneNumber("00000000000");
        userInfo.setEmail("user@mail.example");
        userInfo.setGender(1);
        EMClient.getInstance().userInfoManager().updateOwnInfo(userInfo, new EMValueCallBack<String>() {
            @Override
            public void onError(int error, String errorMsg) {

            }

            @Override
            public void onSuccess(String value) {

            }
        });
    }

    /**
     * Requests info for one user id; both callbacks are empty, so the fetched map is neither
     * stored nor returned.
     */
    public static void fetchUser(String targetUser) {
        String[] userIds = {targetUser};
        EMClient.getInstance().userInfoManager().fetchUserInfoByUserId(userIds, new EMValueCallBack<Map<String, EMUserInfo>>() {
            @Override
            public void onSuccess(Map<String, EMUserInfo> stringEMUserInfoMap) {

            }

            @Override
            public void onError(int error, String errorMsg) {

            }
        });
    }

    /**
     * Asynchronous counterpart of removeConversationSync with the same local-then-server order and
     * event rule. Exceptions are swallowed and no result reaches the caller.
     */
    public static void removeConversation(EMConversation conversation, boolean triggerEventImmediately) {
        EaseThreadManager.getInstance().runOnIOThread(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean removed = EMClient.getInstance().chatManager().deleteConversation(
                            conversation.conversationId(), !TextUtils.equals(conversation.conversationId(), "em_system"));

                    EMClient.getInstance().chatManager().deleteConversationFromServer(conversation.conversationId(), conversation.getType(), true, new EMCallBack() {

                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(int code, String error) {
                        }

                        @Override
                        public void onProgress(int progress, String status) {

                        }
                    });

                    if (triggerEventImmediately && removed) {
                        ImEventBusHelperInternal.notifyUserConversationRemoved(conversation.conversationId());
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Takes the id and type directly instead of a conversation. Unlike the overload above, this
     * body has no try/catch around the delete calls.
     */
    public static void removeConversation(String conversationId, EMConversation.EMConversationType type, boolean triggerEventImmediately) {
        EaseThreadManager.getInstance().runOnIOThread(new Runnable() {
            @Override
            public void run() {
                boolean removed = EMClient.getInstance().chatManager().deleteConversation(
                        conversationId, !TextUtils.equals(conversationId, "em_system"));

                EMClient.getInstance().chatManager().deleteConversationFromServer(conversationId, type, true, new EMCallBack() {

                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(int code, String error) {
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }
                });

                if (triggerEventImmediately && removed) {
                    ImEventBusHelperInternal.notifyUserConversationRemoved(conversationId);
                }
            }
        });
    }

    /**
     * Checks run in order: DISMISS, FREEZE, kicked out, not joined. A group with status "FREEZE"
     * that is also kicked out therefore returns GROUP_QUERY_RESULT_BLOCKED_OR_DISMISSED. Status
     * matching is case-sensitive, and a null status falls through to the later checks.
     */
    public static int checkChatGroup(BaseChatGroupEntity group, boolean hint) {
        if ("DISMISS".equals(group.getStatus())) {
            if (hint) {
                String reason = group.getReason();
                // The hint toast prefers the server-given reason and falls back to fixed text when
                // the reason is empty.
                PopupWindowToast.show(TextUtils.isEmpty(reason) ? "聊天群已被解散" : reason, PopupWindowToast.iconSign);
            }
            return GROUP_QUERY_RESULT_BLOCKED_OR_DISMISSED;
        } else if ("FREEZE".equals(group.getStatus())) {
            if (hint) {
                String reason = group.getReason();
                PopupWindowToast.show(TextUtils.isEmpty(reason) ? "聊天群已被冻结" : reason, PopupWindowToast.iconSign);
            }
            return GROUP_QUERY_RESULT_BLOCKED_OR_DISMISSED;
        } else if (group.isKickOut()) {
            if (hint) {
                PopupWindowToast.show("你已被群主移出群聊", PopupWindowToast.iconSign);
            }
            return GROUP_QUERY_RESULT_BE_REMOVED;
        } else if (!group.isJoin()) {
            return QUERY_RESULT_NOT_IN_GROUP;
        }

        return QUERY_RESULT_OK;
    }
}
