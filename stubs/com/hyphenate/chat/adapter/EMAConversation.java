// Stand-in for Easemob IM's internal conversation adapter: a handle on a conversation id.
package com.hyphenate.chat.adapter;

public class EMAConversation {
    private final String conversationId;

    public EMAConversation(String conversationId) {
        this.conversationId = conversationId;
    }

    public String conversationId() { return conversationId; }
}
