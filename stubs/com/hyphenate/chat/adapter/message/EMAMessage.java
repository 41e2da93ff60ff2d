// Stand-in for Easemob IM's internal message adapter: a handle on an EMMessage.
package com.hyphenate.chat.adapter.message;

import com.hyphenate.chat.EMMessage;

public class EMAMessage {
    private final EMMessage message;

    public EMAMessage(EMMessage message) {
        this.message = message;
    }

    public EMMessage message() { return message; }
    public String msgId() { return message.getMsgId(); }
    public String from() { return message.getFrom(); }
    public String to() { return message.getTo(); }
    public String conversationId() { return message.conversationId(); }
}
