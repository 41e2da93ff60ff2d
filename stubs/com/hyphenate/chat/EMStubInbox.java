// Entry point of the Easemob IM stand-in for incoming messages (there is no IM server): a message handed here is
// received by the current user, stored in its conversation, and the message listeners are told on the IM worker thread.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class EMStubInbox {
    private EMStubInbox() {
    }

    public static void deliver(EMMessage... messages) {
        List<EMMessage> list = new ArrayList<>(Arrays.asList(messages));
        EMClient client = EMClient.getInstance();
        client.execute(() -> {
            for (EMMessage m : list) {
                if (m.getTo() == null) m.setTo(client.getCurrentUser());
                if (m.getChatType() == EMMessage.ChatType.GroupChat) client.groupManager().ensureGroup(m.getTo()).addMember(m.getFrom());
            }
            client.chatManager().onMessagesReceived(list);
        });
    }

    /** A text message from user from to the current user (or to a group when chatType is GroupChat). */
    public static EMMessage text(String from, String to, EMMessage.ChatType chatType, String text) {
        EMMessage m = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        m.addBody(new EMTextMessageBody(text));
        m.setFrom(from);
        if (to != null) m.setTo(to);
        m.setChatType(chatType == null ? EMMessage.ChatType.Chat : chatType);
        return m;
    }
}
