/*
 * Creates local-only text messages marked as notifications, recall notices and a per-device list
 * of silenced conversations, and answers questions about a conversation's locally held messages.
 * Each save method builds a received or sent TXT message, sets the boolean attribute
 * EM_NOTIFICATION_TYPE or the recall attribute, and passes it to ImChannelHelper.saveUserMessage.
 * The older and V2 attribute layouts are chosen by ImEventBusHelperInternal.USE_NEW_NOTIFICATION,
 * which both the save helpers and isDumpNotificationMessage read. "Mine" is decided by comparing a
 * message's sender with UserProfileUtils.getRongYunId(), and the silent list lives as a JSON
 * string array under the MMKV key "im_silent_list".
 */
package com.hyphenate.easeui.helper;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.bralatec.lib_base.bean.user.ImUserEntity;
import com.bralatec.lib_base.helper.UserProfileUtils;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.store.MMkvHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import rxhttp.wrapper.utils.GsonUtil;

public class ImNotificationMessageHelper {

    /**
     * Log tag for the LogUtils calls in the legacy save methods.
     */
    static String TAG = "ImNotificationMessageHelper";

    /**
     * Boolean message attribute that isNotificationMessage reads; every save method here except
     * the recall ones sets it to true.
     */
    public static final String EM_NOTIFICATION_TYPE = "em_notification_type";

    public static final int NOTIFICATION_STYLE_DEFAULT = 0;

    public static final String IM_NOTIFICATION_STYLE = "im_noti_style";
    public static final String IM_NOTIFICATION_CONV_BUSINESS_TYPE = "im_noti_conv_bus_type";
    public static final String IM_NOTIFICATION_ACTION = "im_noti_action";
    public static final String IM_NOTIFICATION_CONTENT = "content";
    public static final String IM_NOTIFICATION_TARGET_ID = "target_id";
    public static final String IM_NOTIFICATION_TARGET_USER_ID = "target_user_id";
    public static final String IM_NOTIFICATION_TARGET_NAME = "target_name";

    /**
     * isDumpNotificationMessage compares against this value, reading either the action or the
     * style attribute depending on the notification scheme.
     */
    public static final int NOTIFICATION_ACTION_DUMPY = -100;
    public static final int NOTIFICATION_ACTION_USER_LEAVE = 2;

    public static final int NOTIFICATION_ACTION_USER_JOIN = 3;

    public static final int NOTIFICATION_ACTION_ADMIN_CHANGED = 4;
    public static final int NOTIFICATION_ACTION_USER_BE_KIK = 51;
    public static final int NOTIFICATION_ACTION_ME_BE_KIK = 52;
    public static final int NOTIFICATION_ACTION_USER_BE_MUTE = 61;
    public static final int NOTIFICATION_ACTION_ME_BE_MUTE = 62;
    public static final int NOTIFICATION_ACTION_USER_BE_UNMUTE = 71;
    public static final int NOTIFICATION_ACTION_ME_BE_UNMUTE = 72;
    public static final int NOTIFICATION_ACTION_GROUP_DISMISSED = 81;
    public static final int NOTIFICATION_ACTION_GROUP_DISMISSED_OR_FREEZED_BY_SYSTEM = 82;

    public static final int NOTIFICATION_ACTION_COMMON_PURE_TEXT = 11;
    public static final int NOTIFICATION_ACTION_COMMON_PURE_TEXT_WITH_BACKGROUND = 12;

    static final String MESSAGE_ATTR_RECALL_INTERNAL = "message_recall";
    public static final String MESSAGE_ATTR_RECALL_USER_ID = "recall_user_id";
    public static final String MESSAGE_ATTR_RECALL_USER_NAME = "recall_user_name";
    public static final String MESSAGE_ATTR_RECALL_CONTENT = "recall_content";

    /**
     * NOTIFICATION_STYLE_TEXT has the same value as NOTIFICATION_STYLE_DEFAULT, so readers cannot
     * tell the two apart.
     */
    public static final int NOTIFICATION_STYLE_TEXT = 0;
    public static final int NOTIFICATION_STYLE_TEXT_WITH_BACKGROUND = 1;
    public static final int NOTIFICATION_STYLE_NICK_AND_TEXT = 2;

    /**
     * 会话成员加入
     */
    public static final int NOTIFICATION_TYPE_USER_JOIN = 3;
    public static final int NOTIFICATION_TYPE_USER_JOIN_WITHOUT_WELCOME = 13;

    /**
     * 是否是通知类型的消息
     */
    public static boolean isNotificationMessage(EMMessage item) {
        // A non-text message is never a notification, whatever attributes it carries; a text
        // message without the attribute reads as false.
        if (item.getType() != EMMessage.Type.TXT) {
            return false;
        } else {
            return item.getBooleanAttribute(EM_NOTIFICATION_TYPE, false);
        }
    }

    public static boolean isDumpNotificationMessage(EMMessage item) {
        // Both attribute reads default to 0, so a message that lacks the attribute is never
        // matched against -100.
        return ImEventBusHelperInternal.USE_NEW_NOTIFICATION ? (item.getIntAttribute(IM_NOTIFICATION_ACTION, NOTIFICATION_STYLE_DEFAULT)
                == NOTIFICATION_ACTION_DUMPY) : (item.getIntAttribute(IM_NOTIFICATION_STYLE, NOTIFICATION_STYLE_DEFAULT)
                == NOTIFICATION_ACTION_DUMPY);
    }

    /**
     * Delegates with ChatType.GroupChat; sendNotificationMsgToRoom below is the same call with
     * ChatRoom.
     */
    @Deprecated
    public static void saveNotificationMessageRecord(String conversationIdNumber, String msgText, int showStyle) {
        saveNotificationMessageRecord(conversationIdNumber, msgText, showStyle, EMMessage.ChatType.GroupChat);
    }

    @Deprecated
    public static void sendNotificationMsgToRoom(String conversationIdNumber, String msgText, int showStyle) {
        saveNotificationMessageRecord(conversationIdNumber, msgText, showStyle, EMMessage.ChatType.ChatRoom);
    }

    /**
     * No message body is added: the display text is carried only in the IM_NOTIFICATION_CONTENT
     * attribute, and the style goes in IM_NOTIFICATION_STYLE.
     */
    @Deprecated
    public static void saveNotificationMessageRecord(String conversationIdNumber, String msgText, int showStyle, EMMessage.ChatType chatType) {
        //保存接收到一条消息到本地
        EMMessage recvMessage = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        recvMessage.setChatType(chatType);
        // The sender is the current user's own IM id and the receiver is the conversation id, so
        // the message lands in that conversation locally.
        recvMessage.setFrom(UserProfileUtils.getRongYunId());
        recvMessage.setTo(conversationIdNumber);
        // A fresh UUID on every call means two identical calls store two separate records rather
        // than overwriting one.
        recvMessage.setMsgId(UUID.randomUUID().toString());
        recvMessage.setAttribute(IM_NOTIFICATION_CONTENT, msgText);
        recvMessage.setAttribute(IM_NOTIFICATION_STYLE, showStyle);
        recvMessage.setAttribute(EM_NOTIFICATION_TYPE, true);
        // Marked SUCCESS so it is stored as a completed message and not as pending.
        recvMessage.setStatus(EMMessage.Status.SUCCESS);
        LogUtils.e(TAG,"保存notification信息===54行");
        ImChannelHelper.saveUserMessage(recvMessage);
    }

    @Deprecated
    public static void saveNotificationMessageRecord(String conversationIdNumber, String targetId, String msgText, int showStyle) {
        saveNotificationMessageRecord(conversationIdNumber, targetId, msgText, showStyle, EMMessage.ChatType.GroupChat);
    }

    @Deprecated
    public static void sendNotificationMsgToRoom(String conversationIdNumber, String targetId, String msgText, int showStyle) {
        saveNotificationMessageRecord(conversationIdNumber, targetId, msgText, showStyle, EMMessage.ChatType.ChatRoom);
    }

    /**
     * Same as the four-argument variant, plus the target member's IM id in
     * IM_NOTIFICATION_TARGET_ID.
     */
    @Deprecated
    public static void saveNotificationMessageRecord(String conversationIdNumber, String targetId, String msgText, int showStyle, EMMessage.ChatType chatType) {
        EMMessage recvMessage = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        recvMessage.setFrom(UserProfileUtils.getRongYunId());
        recvMessage.setTo(conversationIdNumber);
        recvMessage.setMsgId(UUID.randomUUID().toString());
        recvMessage.setAttribute(EM_NOTIFICATION_TYPE, true);
        recvMessage.setAttribute(IM_NOTIFICATION_TARGET_ID, targetId);
        recvMessage.setAttribute(IM_NOTIFICATION_CONTENT, msgText);
        recvMessage.setAttribute(IM_NOTIFICATION_STYLE, showStyle);
        recvMessage.setChatType(chatType);
        recvMessage.setStatus(EMMessage.Status.SUCCESS);
        LogUtils.e(TAG,"保存notification信息===161行");
        ImChannelHelper.saveUserMessage(recvMessage);
    }

    /**
     * 群group or chatroom通知消息
     */
    public static void savePureTextNotificationMessageRecord(String conversationId, EMMessage.ChatType chatType, String text) {
        // A null conversation id returns without saving anything.
        if (conversationId == null) {
            return;
        }

        // The legacy branch goes through the three-argument overload, which always uses GroupChat,
        // so chatType only takes effect on the V2 branch.
        if (!ImEventBusHelperInternal.USE_NEW_NOTIFICATION) {
            saveNotificationMessageRecord(conversationId, text , NOTIFICATION_STYLE_DEFAULT);
        } else {
            // V2 leaves the three target fields empty and encodes "plain text" as action 11, with
            // the style left at the default.
            saveNotificationMessageRecordV2(conversationId, "", "", "", text, NOTIFICATION_ACTION_COMMON_PURE_TEXT, NOTIFICATION_STYLE_DEFAULT, chatType);
        }
    }

    public static void saveTextNotificationMessageRecord(String conversationId, EMMessage.ChatType chatType, String text) {
        if (conversationId == null) {
            return;
        }

        if (!ImEventBusHelperInternal.USE_NEW_NOTIFICATION) {
            // Legacy stores style 1 (text with background); V2 expresses the same thing as action
            // 12 with the default style instead.
            saveNotificationMessageRecord(conversationId, text , NOTIFICATION_STYLE_TEXT_WITH_BACKGROUND);
        } else {
            saveNotificationMessageRecordV2(conversationId, "", "", "", text, NOTIFICATION_ACTION_COMMON_PURE_TEXT_WITH_BACKGROUND, NOTIFICATION_STYLE_DEFAULT, chatType);
        }
    }

    /**
     * Unlike the other helpers, the caller supplies sender, receiver and body, and the saved
     * message is returned so it can be shown straight away.
     */
    public static EMMessage saveTextNotificationMessageRecord(EMMessage.ChatType chatType, String from, String to, EMTextMessageBody messageBody) {
        //保存接收到一条消息到本地
        EMMessage msg = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        msg.setChatType(chatType);
        msg.setFrom(from);
        msg.setTo(to);
        msg.setMsgId(UUID.randomUUID().toString());
        msg.setAttribute(EM_NOTIFICATION_TYPE, true);
        msg.addBody(messageBody);
        msg.setStatus(EMMessage.Status.SUCCESS);
        ImChannelHelper.saveUserMessage(msg);
        return msg;
    }

    /**
     * Chat maps to 1, GroupChat to 2 and ChatRoom to 31; any other value, including null, maps to
     * 0.
     */
    public static int convertConversationTypeToBusinessType(EMConversation.EMConversationType conversationType) {
        if (conversationType == EMConversation.EMConversationType.Chat) {
            return 1;
        } else if (conversationType == EMConversation.EMConversationType.GroupChat) {
            return 2;
        } else if (conversationType == EMConversation.EMConversationType.ChatRoom) {
            return 31;
        }

        return 0;
    }

    /**
     * Uses the same codes as convertConversationTypeToBusinessType so messages and conversations
     * compare equal, for example ChatRoom gives 31 in both.
     */
    public static int convertChatTypeToBusinessType(EMMessage.ChatType chatType) {
        if (chatType == EMMessage.ChatType.Chat) {
            return 1;
        } else if (chatType == EMMessage.ChatType.GroupChat) {
            return 2;
        } else if (chatType == EMMessage.ChatType.ChatRoom) {
            return 31;
        }

        return 0;
    }

    /**
     * 保存通知消息到本地，带上会话类型和通知动作,群聊,聊天室特有
     *
     * @param targetImId 目标成员imid
     * @param targetUserId 目标成员用户id
     * @param targetName 目标成员用户名称
     * @param msgText 消息展示内容
     * @param notificationAction 通知动作，可选值和含义见[NOTIFICATION_ACTION_XXX]
     * @param showStyle 消息显示样式
     * @param chatType 会话类型
     * @param conversationIdNumber 会话id
     */
    public static void saveNotificationMessageRecordV2(String conversationIdNumber, String targetImId, String targetUserId,
                                                       String targetName, String msgText, int notificationAction,
                                                       int showStyle, EMMessage.ChatType chatType
                                                       ) {
        //保存接收到一条消息到本地
        EMMessage recvMessage = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        recvMessage.setFrom(UserProfileUtils.getRongYunId());
        recvMessage.setTo(conversationIdNumber);
        recvMessage.setMsgId(UUID.randomUUID().toString());

        recvMessage.setAttribute(EM_NOTIFICATION_TYPE, true);

        recvMessage.setAttribute(IM_NOTIFICATION_TARGET_ID, targetImId);
        recvMessage.setAttribute(IM_NOTIFICATION_TARGET_USER_ID, targetUserId);
        recvMessage.setAttribute(IM_NOTIFICATION_TARGET_NAME, targetName);
        recvMessage.setAttribute(IM_NOTIFICATION_CONTENT, msgText);
        recvMessage.setAttribute(IM_NOTIFICATION_STYLE, showStyle);
        recvMessage.setAttribute(IM_NOTIFICATION_ACTION, notificationAction);
        // The business type is derived from chatType, so a ChatRoom call stores 31 in
        // IM_NOTIFICATION_CONV_BUSINESS_TYPE.
        int conversationType = convertChatTypeToBusinessType(chatType);
        recvMessage.setAttribute(IM_NOTIFICATION_CONV_BUSINESS_TYPE, conversationType);

        recvMessage.setChatType(chatType);
        recvMessage.setStatus(EMMessage.Status.SUCCESS);

        ImChannelHelper.saveUserMessage(recvMessage);
    }

    /**
     * Same as the overload above, except the business type is written exactly as given instead of
     * being derived from chatType.
     */
    public static void saveNotificationMessageRecordV2(String conversationIdNumber, String targetImId, String targetUserId,
                                                       String targetName, String msgText, int notificationAction,
                                                       int showStyle, EMMessage.ChatType chatType, int conversationBusinessType) {
        //保存接收到一条消息到本地
        EMMessage recvMessage = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        recvMessage.setFrom(UserProfileUtils.getRongYunId());
        recvMessage.setTo(conversationIdNumber);
        recvMessage.setMsgId(UUID.randomUUID().toString());

        recvMessage.setAttribute(EM_NOTIFICATION_TYPE, true);
        recvMessage.setAttribute(IM_NOTIFICATION_TARGET_ID, targetImId);
        recvMessage.setAttribute(IM_NOTIFICATION_TARGET_USER_ID, targetUserId);
        recvMessage.setAttribute(IM_NOTIFICATION_TARGET_NAME, targetName);
        recvMessage.setAttribute(IM_NOTIFICATION_CONTENT, msgText);
        recvMessage.setAttribute(IM_NOTIFICATION_STYLE, showStyle);
        recvMessage.setAttribute(IM_NOTIFICATION_ACTION, notificationAction);
        recvMessage.setAttribute(IM_NOTIFICATION_CONV_BUSINESS_TYPE, conversationBusinessType);

        recvMessage.setChatType(chatType);
        recvMessage.setStatus(EMMessage.Status.SUCCESS);

        ImChannelHelper.saveUserMessage(recvMessage);
    }
    public static boolean isRecallMessage(EMMessage msg) {
        // Null-safe: a null message or a non-text message returns false.
        return msg != null && msg.getType() == EMMessage.Type.TXT && msg.getBooleanAttribute(MESSAGE_ATTR_RECALL_INTERNAL, false);
    }

    /**
     * Stores a received text notice in the recalled message's own conversation, with sender and
     * receiver copied from it.
     */
    public static void saveRecallNotification(EMMessage msg, ImUserEntity recallSender) {
        EMMessage recvMessage = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        // The body embeds msg.getFrom(), the sender's IM id; the user id and name go into
        // attributes only when recallSender is non-null.
        recvMessage.addBody(new EMTextMessageBody(String.format("%1$s 撤回了一条消息", msg.getFrom())));
        recvMessage.setFrom(msg.getFrom());
        recvMessage.setTo(msg.getTo());
        // Marked as read so the stored notice is not counted as a new unread message.
        recvMessage.setUnread(false);
        // 不能使用自己时间
        recvMessage.setMsgTime(msg.getMsgTime());
        recvMessage.setLocalTime(msg.getMsgTime());
        recvMessage.setChatType(msg.getChatType());
        recvMessage.setAttribute(MESSAGE_ATTR_RECALL_INTERNAL, true);

        if (recallSender != null) {
            recvMessage.setAttribute(MESSAGE_ATTR_RECALL_USER_ID, recallSender.getUserIdString());
            recvMessage.setAttribute(MESSAGE_ATTR_RECALL_USER_NAME, recallSender.getUserName());
        }
        recvMessage.setStatus(EMMessage.Status.SUCCESS);
        ImChannelHelper.saveUserMessage(recvMessage);
    }

    /**
     * Builds a sent-direction notice for the current user's own recall, asks the SDK to recall the
     * original, and only then saves the notice and returns it.
     */
    public static EMMessage recallAndSaveRecallNotification(EMMessage msg) throws HyphenateException {
        try {
            EMMessage recvMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
            recvMessage.addBody(new EMTextMessageBody("你撤回了一条消息"));
            recvMessage.setTo(msg.getTo());
            recvMessage.setChatType(msg.getChatType());
            recvMessage.setMsgTime(msg.getMsgTime());
            recvMessage.setLocalTime(msg.getMsgTime());

            // The original text is kept under MESSAGE_ATTR_RECALL_CONTENT only for text messages,
            // because the body is cast to EMTextMessageBody.
            if (msg.getType() == EMMessage.Type.TXT) {
                recvMessage.setAttribute(MESSAGE_ATTR_RECALL_CONTENT, ((EMTextMessageBody)msg.getBody()).getMessage());
            }

            recvMessage.setAttribute(MESSAGE_ATTR_RECALL_INTERNAL, true);
            recvMessage.setStatus(EMMessage.Status.SUCCESS);
            // The recall runs before the local save, so if it throws, no notice is stored and the
            // exception is logged and rethrown to the caller.
            EMClient.getInstance().chatManager().recallMessage(msg);
            ImChannelHelper.saveUserMessage(recvMessage);
            return recvMessage;
        } catch (Exception e){
            Log.e("recallMessage","recallMessage error", e);
            throw e;
        }
    }

    /**
     * Read-modify-write of the whole JSON list with no duplicate check, so adding the same id
     * twice stores it twice.
     */
    public static void addSilentConversation(String conversationIdNumber) {
        List<String> silentConversationList = getSilentConversationList();
        silentConversationList.add(conversationIdNumber);
        MMkvHelper.getMmKvSharedPrefs().putString("im_silent_list", GsonUtils.toJson(silentConversationList));
    }

    public static void removeConversationSilent(String conversationIdNumber) {
        List<String> silentConversationList = getSilentConversationList();
        // List.remove(Object) drops only the first match, so an id that was added twice stays
        // silent after one removal.
        silentConversationList.remove(conversationIdNumber);
        MMkvHelper.getMmKvSharedPrefs().putString("im_silent_list", GsonUtils.toJson(silentConversationList));
    }

    public static boolean isSilentConversation(String conversationIdNumber) {
        List<String> list = getSilentConversationList();
        if (list.contains(conversationIdNumber)) {
            return true;
        }

        return false;
    }

    public static List<String> getSilentConversationList() {
        // An absent key yields "[]", so a fresh install reads as an empty mutable list that
        // callers can add to.
        String silentList = MMkvHelper.getMmKvSharedPrefs().getString("im_silent_list", "[]");
        return GsonUtil.fromJson(silentList, new TypeToken<List<String>>() {}.getType());
    }

    public static int getUnreadMessageCount() {
        // The total comes from the SDK across all conversations, not from any one conversation.
        return EMClient.getInstance().chatManager().getUnreadMessageCount();
    }

    /**
     * Returns an empty list when the conversation does not exist, so callers never receive null.
     */
    public static List<EMMessage> getAllLocalMessage(String toID) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toID);
        if (conversation == null) {
            return new ArrayList<>();
        }

        List<EMMessage> allMessages = conversation.getAllMessages();

        // Puts up to 20 more messages from the database, taken from the first in-memory message's
        // id, in front of the in-memory ones; the result is this window, not a guaranteed full
        // history.
        if (allMessages != null && allMessages.size() > 0) {
            EMMessage emMessage1 = allMessages.get(0);
            String msgId = emMessage1.getMsgId();
            List<EMMessage> emMessages = conversation.loadMoreMsgFromDB(msgId, 20);
            emMessages.addAll(allMessages);
            allMessages = emMessages;
        }

        if (allMessages == null) {
            allMessages = new ArrayList<>();
        }

        return allMessages;
    }

    /**
     * Only the last in-memory message is checked: true when it was sent by me and has been acked,
     * false for an empty or missing conversation.
     */
    public static boolean isLastMessageSendByMeAndRead(String toID) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toID);
        if (conversation == null) {
            return false;
        }

        List<EMMessage> allMessages = conversation.getAllMessages();

        if (allMessages.size() > 0) {
            EMMessage emMessage1 = allMessages.get(allMessages.size() - 1);
            if (emMessage1.getFrom().equals(UserProfileUtils.getRongYunId())) {
                return emMessage1.isAcked();
            }
        }

        return false;
    }

    /**
     * Only the last in-memory message is checked: true when it came from someone other than me,
     * even if earlier messages are all mine.
     */
    public static boolean hasReceivedAnyMessage(String toID) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toID);
        if (conversation == null) {
            return false;
        }

        List<EMMessage> allMessages = conversation.getAllMessages();
        if (allMessages.size() > 0) {
            EMMessage emMessage1 = allMessages.get(allMessages.size() - 1);
            if (!emMessage1.getFrom().equals(UserProfileUtils.getRongYunId())) {
                return true;
            }
        }

        return false;
    }

    /**
     * True only when the last in-memory message came from the other side and is still unread.
     */
    public static boolean isLastMessageSendByTargetAndUnRead(String toID) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toID);
        if (conversation == null) {
            return false;
        }

        List<EMMessage> allMessages = conversation.getAllMessages();
        if (allMessages.size() > 0) {
            EMMessage emMessage1 = allMessages.get(allMessages.size() - 1);
            if (!emMessage1.getFrom().equals(UserProfileUtils.getRongYunId())) {
                return emMessage1.isUnread();
            }
        }

        return false;
    }

    /**
     * Scans only the window returned by getAllLocalMessage and stops at the first message whose
     * sender is my IM id.
     */
    public static boolean didISendAnyMsgToTarget(String toID) {

        boolean hasMySendMsg = false;
        List<EMMessage> allMessages = getAllLocalMessage(toID);
        for (EMMessage emMessage : allMessages) {
            if (emMessage.getFrom().equals(UserProfileUtils.getRongYunId())) {
                hasMySendMsg = true;
                break;
            }
        }

        return hasMySendMsg;
    }

    /**
     * 群主禅让
     */
    @Deprecated
    public static void getGroupNewOwnerTipText(EMMessage message, Observer<Map<String, String>> callback) {
        return;
    }

}
