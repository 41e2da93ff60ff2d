/*
 * Shows group card messages in the chat list. isForViewType claims messages whose row type code is
 * 18, getEaseChatRow builds a ChatRowChatGroupCard, and createViewHolder wraps that view in
 * ChatGroupViewHolder along with the item click listener. All three are overrides of
 * EaseMessageAdapterDelegate hooks.
 */
package com.hyphenate.easeim.section.chat.delegates;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeim.section.chat.row.ChatRowChatGroupCard;
import com.hyphenate.easeim.section.chat.viewholder.ChatGroupViewHolder;
import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.utils.MessageRowTypeUtils;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * Delegate for group card messages.
 */
public class ChatGroupCardAdapterDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {
    @Override
    public boolean isForViewType(@NonNull EMMessage item, int position) {
        // Matches only type code 18 and returns false for every other code.
        return 18 == MessageRowTypeUtils.getMessageType(item);
    }

    @Override
    protected EaseChatRow getEaseChatRow(ViewGroup parent, boolean isSender) {
        // The parent gives both the container and the Context, and isSender is passed on
        // unchanged.
        return new ChatRowChatGroupCard(parent, parent.getContext(), isSender);
    }

    @Override
    protected EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
        // Uses ChatGroupViewHolder instead of the base holder so that group-specific behavior is
        // attached to the row.
        return new ChatGroupViewHolder(view, itemClickListener);
    }
}
