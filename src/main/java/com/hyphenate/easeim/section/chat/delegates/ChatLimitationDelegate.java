/*
 * Shows limitation messages in the chat list. Unlike most sibling delegates, it does not compare a
 * row type code. It defers to IMMessageLimitationHelper.isLimitationMessage instead, then builds a
 * ChatRowLimitation and wraps it in ChatLimitationViewHolder.
 */
package com.hyphenate.easeim.section.chat.delegates;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeim.section.chat.row.ChatRowLimitation;
import com.hyphenate.easeim.section.chat.viewholder.ChatLimitationViewHolder;
import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate;
import com.hyphenate.easeui.helper.IMMessageLimitationHelper;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * Delegate for limitation messages.
 */
public class ChatLimitationDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {
    @Override
    public boolean isForViewType(@NonNull EMMessage item, int position) {
        // Whether a message matches is decided entirely by IMMessageLimitationHelper. This
        // delegate adds no condition of its own.
        return IMMessageLimitationHelper.isLimitationMessage(item);
    }

    @Override
    protected EaseChatRow getEaseChatRow(ViewGroup parent, boolean isSender) {
        // The parent gives both the container and the Context, and isSender is passed on unchanged
        // to the limitation row.
        return new ChatRowLimitation(parent, parent.getContext(), isSender);
    }

    @Override
    protected EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
        // Uses the limitation-specific holder subclass and gives it the same click listener.
        return new ChatLimitationViewHolder(view, itemClickListener);
    }
}
