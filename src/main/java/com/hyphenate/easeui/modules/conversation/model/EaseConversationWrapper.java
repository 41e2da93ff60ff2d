/*
 * Serializable list item wrapping an EMConversation with UI state: sort timestamp, pinned flag,
 * latest message, a deprecated selection flag with listener, and an optional chat-specific extra.
 * Equality follows the wrapped conversation only, while ordering follows the timestamp, newest
 * first.
 */
package com.hyphenate.easeui.modules.conversation.model;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.bralatec.lib_base.bean.im.ChatGroupEntity;
import com.bralatec.lib_base.bean.user.SimpleUserEntity;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class EaseConversationWrapper implements Serializable, Comparable<EaseConversationWrapper> {

    private EMConversation info;
    private boolean isSelected;
    private long timestamp;
    private boolean isTop;

    private EMMessage latestMessage;
    private OnConversationSelectListener listener;

    private BaseConversationExtra conversationExtra;

    /**
     * Requires info to be set; a null info throws here.
     */
    public EMConversation.EMConversationType getConversationType() {
        return info.getType();
    }

    public void setConversationExtra(BaseConversationExtra conversationExtra) {
        this.conversationExtra = conversationExtra;
    }

    /**
     * Returns null when no extra is set or the extra is another kind; the single-chat getter below
     * works the same way.
     */
    public ConversationExtraForGroupChat getConversationExtraForGroupChat() {
        return conversationExtra instanceof ConversationExtraForGroupChat ? (ConversationExtraForGroupChat) conversationExtra : null;
    }

    public ConversationExtraForSingleChat getConversationExtraForSingleChat() {
        return conversationExtra instanceof ConversationExtraForSingleChat ? (ConversationExtraForSingleChat) conversationExtra : null;
    }

    public Object getConversationExtra() {
        return this.conversationExtra;
    }

    public EMConversation getEMConversation() {
        // Yields null only when info is null, since info is already typed as EMConversation.
        if (info instanceof EMConversation) {
            return info;
        }
        return null;
    }

    public EMConversation getInfo() {
        return info;
    }

    public void setInfo(EMConversation info) {
        this.info = info;
    }

    @Deprecated
    public boolean isSelected() {
        return isSelected;
    }

    @Deprecated
    public void setSelected(boolean selected) {
        // The listener is told on every call, even when the value does not change.
        isSelected = selected;
        if(listener != null) {
            listener.onConversationSelected(selected);
        }
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public EMMessage getLatestMessage() {
        return latestMessage;
    }

    public void setLatestMessage(EMMessage latestMessage) {
        this.latestMessage = latestMessage;
    }

    public void setOnSelectListener(OnConversationSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Arguments are swapped so larger timestamps sort first: with timestamps 200 and 100,
     * compare(100, 200) returns -1 for the 200 wrapper, placing it ahead.
     */
    @Override
    public int compareTo(EaseConversationWrapper mCarpInfo) {
        // newest first
        return Long.compare(mCarpInfo.timestamp, timestamp);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EaseConversationWrapper that = (EaseConversationWrapper) o;
        // Timestamp, flags and extra are ignored, so two wrappers of one conversation are equal;
        // hashCode hashes info alone to match, and both wrappers need a non-null info.
        return info.equals(that.info);
    }

    @Override
    public int hashCode() {
        return Objects.hash(info);
    }

    @Deprecated
    public interface OnConversationSelectListener {
        void onConversationSelected(boolean selected);
    }

    /**
     * Extra for one-to-one chats: the target user, its online flag and whether it is a
     * customer-service or system account.
     */
    public interface ConversationExtraForSingleChat extends BaseConversationExtra{

        void updateTargetIsOnlineStatus(boolean online);

        boolean targetIsOnline();

        SimpleUserEntity getTarget();
        boolean isCustomerServiceOrSystem();
    }

    /**
     * Extra for group chats: the group entity and a snapshot of its members.
     */
    public interface ConversationExtraForGroupChat extends BaseConversationExtra{
        ChatGroupEntity getTarget();
        List<SimpleUserEntity> groupMembersSnapShot();
        int checkChatGroup();
    }

    public interface BaseConversationExtra {
        String name();
        String id();
    }
}
