/*
 * Stores contact and group notices as received text messages in one local conversation with a
 * fixed id; the singleton holds no state of its own, so every read and write fetches that
 * conversation from the chat manager again.
 */
package com.hyphenate.easeui.manager;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Contact and group notices, kept as text messages of one local conversation ("em_system").
 */
public class EaseSystemMsgManager {
    public static final String SYSTEM_MESSAGE_ID = "em_system";
    private static final EaseSystemMsgManager INSTANCE = new EaseSystemMsgManager();

    public static EaseSystemMsgManager getInstance() {
        return INSTANCE;
    }

    public EMConversation getConversation() {
        // The true flag asks the chat manager to create the conversation when it does not exist
        // yet.
        return EMClient.getInstance().chatManager().getConversation(SYSTEM_MESSAGE_ID, EMConversation.EMConversationType.Chat, true);
    }

    public boolean isSystemConversation(EMConversation conversation) {
        return conversation != null && SYSTEM_MESSAGE_ID.equals(conversation.conversationId());
    }

    public Map<String, Object> createMsgExt() {
        return new HashMap<>();
    }

    /**
     * A received notice with the text and ext, stored in the system conversation.
     */
    public EMMessage createMessage(String content, Map<String, Object> ext) {
        // Built as an incoming message from the system id, so the notice counts as received and,
        // with the flag below, as unread.
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(SYSTEM_MESSAGE_ID);
        message.addBody(new EMTextMessageBody(content));
        message.setMsgTime(System.currentTimeMillis());
        message.setUnread(true);
        if (ext != null) {
            for (Map.Entry<String, Object> e : ext.entrySet()) {
                // Each ext value is stored as its string form, for example the Integer 3 becomes
                // "3"; null values stay null.
                message.setAttribute(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
            }
        }
        getConversation().insertMessage(message);
        return message;
    }

    public List<EMMessage> getAllMessages() {
        return getConversation().getAllMessages();
    }

    public void removeMessage(EMMessage message) {
        // Removes by message id, so any message object with the same id removes the stored notice.
        getConversation().removeMessage(message.getMsgId());
    }

    public boolean updateMessage(EMMessage message) {
        return getConversation().updateMessage(message);
    }
}
