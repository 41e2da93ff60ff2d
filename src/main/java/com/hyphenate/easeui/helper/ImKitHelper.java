/*
 * Picks the single-chat conversations out of a list of conversation wrappers and returns their
 * conversation ids in list order.
 */
package com.hyphenate.easeui.helper;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversation-list helpers of the chat kit.
 */
public class ImKitHelper {

    /**
     * IM ids of the single-chat conversations in the list.
     */
    public static List<String> extractSingleChatUserId(List<EaseConversationWrapper> data) {
        List<String> ids = new ArrayList<>();
        // A null list yields an empty, mutable list rather than null.
        if (data == null) {
            return ids;
        }
        for (EaseConversationWrapper wrapper : data) {
            EMConversation conversation = wrapper.getInfo();
            // Wrappers with no conversation, and conversations of any type other than Chat, are
            // skipped.
            if (conversation != null && conversation.getType() == EMConversation.EMConversationType.Chat) {
                ids.add(conversation.conversationId());
            }
        }
        return ids;
    }
}
