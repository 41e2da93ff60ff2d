// Stand-in for Easemob IM's EMConversation: the messages of one chat, kept in memory in time order.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class EMConversation {
    public enum EMConversationType { Chat, GroupChat, ChatRoom, DiscussionGroup, HelpDesk }
    public enum EMSearchDirection { UP, DOWN }

    private final String id;
    private final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<>();
    private String extField = "";

    EMConversation(String id, EMConversationType type) {
        this.id = id;
        this.type = type;
    }

    static EMConversationType typeOf(EMMessage.ChatType chatType) {
        if (chatType == EMMessage.ChatType.GroupChat) return EMConversationType.GroupChat;
        if (chatType == EMMessage.ChatType.ChatRoom) return EMConversationType.ChatRoom;
        return EMConversationType.Chat;
    }

    public String conversationId() { return id; }
    public EMConversationType getType() { return type; }
    public boolean isGroup() { return type == EMConversationType.GroupChat || type == EMConversationType.ChatRoom; }
    public String getExtField() { return extField; }
    public void setExtField(String ext) { this.extField = ext == null ? "" : ext; }

    synchronized void add(EMMessage message) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMsgId().equals(message.getMsgId())) {
                messages.set(i, message);
                return;
            }
        }
        messages.add(message);
        messages.sort(Comparator.comparingLong(EMMessage::getMsgTime));
    }

    public synchronized int getUnreadMsgCount() {
        int n = 0;
        for (EMMessage m : messages) {
            if (m.isUnread()) n++;
        }
        return n;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage m : messages) {
            m.setUnread(false);
        }
    }

    public synchronized void markMessageAsRead(String msgId) {
        EMMessage m = getMessage(msgId, false);
        if (m != null) {
            m.setUnread(false);
        }
    }

    public synchronized int getAllMsgCount() { return messages.size(); }
    /**
     * This stub returns every message of the conversation, whereas the library returns only the
     * messages loaded into memory so far.
     */
    public synchronized List<EMMessage> getAllMessages() { return new ArrayList<>(messages); }
    public synchronized EMMessage getLastMessage() { return messages.isEmpty() ? null : messages.get(messages.size() - 1); }

    public synchronized EMMessage getMessage(String msgId, boolean markAsRead) {
        for (EMMessage m : messages) {
            if (m.getMsgId().equals(msgId)) {
                if (markAsRead) m.setUnread(false);
                return m;
            }
        }
        return null;
    }

    public List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        return loadMoreMsgFromDB(startMsgId, pageSize, EMSearchDirection.UP);
    }

    /** Up to pageSize messages before (UP) or after (DOWN) startMsgId, oldest first; the newest page when startMsgId is empty. */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize, EMSearchDirection direction) {
        int index = messages.size();
        if (startMsgId != null && !startMsgId.isEmpty()) {
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).getMsgId().equals(startMsgId)) {
                    index = i;
                    break;
                }
            }
        }
        if (direction == EMSearchDirection.DOWN) {
            int from = Math.min(messages.size(), index + 1);
            return new ArrayList<>(messages.subList(from, Math.min(messages.size(), from + Math.max(0, pageSize))));
        }
        int from = Math.max(0, index - Math.max(0, pageSize));
        return new ArrayList<>(messages.subList(from, index));
    }

    public synchronized void removeMessage(String msgId) {
        messages.removeIf(m -> m.getMsgId().equals(msgId));
    }

    public synchronized boolean updateMessage(EMMessage message) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMsgId().equals(message.getMsgId())) {
                messages.set(i, message);
                return true;
            }
        }
        return false;
    }

    public synchronized void insertMessage(EMMessage message) { add(message); }

    /** Removes the messages here (the stand-in keeps no server copy) and reports success on the IM worker thread. */
    public void removeMessagesFromServer(List<String> msgIds, com.hyphenate.EMCallBack callback) {
        if (msgIds != null) {
            for (String id : msgIds) removeMessage(id);
        }
        EMClient.getInstance().execute(() -> {
            if (callback != null) callback.onSuccess();
        });
    }
    /**
     * Both clear methods only empty the list here, whereas in the library clear drops only the
     * copy in memory and clearAllMessages also deletes the messages from the local database.
     */
    public synchronized void clear() { messages.clear(); }
    public synchronized void clearAllMessages() { messages.clear(); }

    @Override
    public boolean equals(Object o) {
        return o instanceof EMConversation && id.equals(((EMConversation) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
