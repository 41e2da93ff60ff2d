/*
 * Creates and binds conversation rows. Binding reads the SDK conversation from the wrapper for the
 * id, type, pin state, unread count and last message, and reads the wrapper's extras for the shown
 * name and avatar. Each bind resets the background, mention, name, avatar and message texts, so
 * values left from a recycled row are overwritten. Binds with payloads ignore the payloads and
 * rebind the whole row.
 */
package com.hyphenate.easeui.modules.conversation.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.adapter.EaseAdapterDelegate;
import com.hyphenate.easeui.helper.ImChannelHelper;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationSetStyle;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationWrapper;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseDateUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;

import java.util.List;

/**
 * Row of a single or group chat conversation: avatar and name of the other side, the latest message, its time
 * and the unread count.
 */
public class EaseDefaultConversationDelegate extends EaseAdapterDelegate<EaseConversationWrapper, ConversationViewHolderV2> {
    protected final EaseConversationSetStyle uiSetStyleModel;

    public EaseDefaultConversationDelegate(EaseConversationSetStyle setModel) {
        this.uiSetStyleModel = setModel;
    }

    @NonNull
    @Override
    public ConversationViewHolderV2 onCreateViewHolder(@NonNull ViewGroup parent, @NonNull String tag) {
        return new ConversationViewHolderV2(LayoutInflater.from(parent.getContext()).inflate(R.layout.ease_item_row_conversation, parent, false));
    }

    @Override
    public void onBindViewHolder(ConversationViewHolderV2 holder, int position, @NonNull EaseConversationWrapper item) {
        onBindConversationViewHolder(holder, position, item);
    }

    @Override
    public void onBindViewHolder(ConversationViewHolderV2 holder, int position, @NonNull List<Object> payloads, EaseConversationWrapper item) {
        onBindConversationViewHolder(holder, position, payloads, item);
    }

    protected void onBindConversationViewHolder(ConversationViewHolderV2 holder, int position, EaseConversationWrapper bean) {
        // getInfo() must not be null: its id, type and counts are read without a check.
        EMConversation info = bean.getInfo();
        // 0 clears the pin background that a recycled row may still carry.
        holder.itemRootView.setBackgroundResource(ImChannelHelper.isMarkConversationTop(info) ? R.drawable.ease_conversation_top_bg : 0);
        holder.messageMentionTextView.setVisibility(View.GONE);
        // The conversation id serves as the name until an extra is loaded; a single-chat extra
        // wins over a group-chat extra.
        String name = info.conversationId();
        String avatar = null;
        if (bean.getConversationExtraForSingleChat() != null) {
            name = bean.getConversationExtraForSingleChat().name();
            if (bean.getConversationExtraForSingleChat().getTarget() != null) {
                // Only a single chat's target supplies an avatar; groups get the default group
                // icon.
                avatar = bean.getConversationExtraForSingleChat().getTarget().getAvatar();
            }
        } else if (bean.getConversationExtraForGroupChat() != null) {
            name = bean.getConversationExtraForGroupChat().name();
        }
        holder.conversationNameTextView.setText(name);
        if (avatar != null) {
            holder.userAvatarImageView.displayAvatar(avatar);
        } else {
            holder.userAvatarImageView.displayAvatar(info.isGroup() ? R.drawable.ease_group_icon : R.drawable.ease_default_avatar);
        }
        // With hideUnreadDot set, this step is skipped and the unread view is not touched.
        if (!uiSetStyleModel.isHideUnreadDot()) {
            updateHolderUnreadMessage(holder, info.getUnreadMsgCount(), info.conversationId());
        }
        // A latest message set on the wrapper, as when a new message arrives, is preferred over
        // the SDK's stored last message.
        EMMessage lastMessage = bean.getLatestMessage() != null ? bean.getLatestMessage() : info.getLastMessage();
        if (lastMessage != null) {
            holder.latestMessageTextView.setText(EaseSmileUtils.getSmiledText(holder.context, EaseCommonUtils.getMessageDigest(lastMessage, holder.context)));
            holder.latestMessageTimeTextView.setText(EaseDateUtils.getTimestampString(holder.context, lastMessage.getMsgTime()));
        } else {
            // Cleared so a recycled row does not show another conversation's message.
            holder.latestMessageTextView.setText("");
            holder.latestMessageTimeTextView.setText("");
        }
    }

    protected void onBindConversationViewHolder(ConversationViewHolderV2 holder, int position, List<Object> payloads, EaseConversationWrapper item) {
        // Payloads are ignored and the row is fully rebound.
        onBindConversationViewHolder(holder, position, item);
    }

    protected void updateHolderUnreadMessage(ConversationViewHolderV2 holder, int unreadCount, String conversationId) {
        if (unreadCount > 0) {
            // Counts above 99 show as 99+: 150 gives 99+ and 7 gives 7; 0 or less hides the badge.
            holder.unreadMessageCountTextView.setText(unreadCount > 99 ? "99+" : String.valueOf(unreadCount));
            holder.unreadMessageCountTextView.setVisibility(View.VISIBLE);
        } else {
            holder.unreadMessageCountTextView.setVisibility(View.GONE);
        }
    }
}
