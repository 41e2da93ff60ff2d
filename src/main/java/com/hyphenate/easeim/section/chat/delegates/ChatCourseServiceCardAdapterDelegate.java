/*
 * Shows course service card messages in the chat list. isForViewType claims messages whose row
 * type code is 13, getEaseChatRow inflates a ChatRowCourseServiceCard, and createViewHolder wraps
 * it in ChatCourseServiceCardViewHolder. The row and the holder are built as a pair for each view
 * the adapter creates.
 */
package com.hyphenate.easeim.section.chat.delegates;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeim.section.chat.row.ChatRowCourseServiceCard;
import com.hyphenate.easeim.section.chat.viewholder.ChatCourseServiceCardViewHolder;
import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.utils.MessageRowTypeUtils;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * Delegate for course service card messages.
 */
public class ChatCourseServiceCardAdapterDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {
    @Override
    public boolean isForViewType(@NonNull EMMessage item, int position) {
        // The type code is computed once per call and then compared with 13. Any other value,
        // including codes claimed by sibling delegates, returns false.
        int messageType = MessageRowTypeUtils.getMessageType(item);
        return 13 == messageType;
    }

    @Override
    protected EaseChatRow getEaseChatRow(ViewGroup parent, boolean isSender) {
        // The parent gives both the container and the Context, and isSender is passed on unchanged
        // to the card row.
        return new ChatRowCourseServiceCard(parent, parent.getContext(), isSender);
    }

    @Override
    protected EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
        // Uses the card-specific holder subclass and gives it the same click listener.
        return new ChatCourseServiceCardViewHolder(view, itemClickListener);
    }
}
