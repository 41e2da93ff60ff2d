/*
 * Shows chatmate qualification messages in the chat list. isForViewType claims messages whose row
 * type code is 11, getEaseChatRow builds an EaseChatRowChateMateQualification, and
 * createViewHolder wraps that view in EaseReadPartnerQualificationViewHolder with the click
 * listener. All three are overrides of EaseMessageAdapterDelegate hooks.
 */
package com.hyphenate.easeim.section.chat.delegates;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeim.section.chat.row.EaseChatRowChateMateQualification;
import com.hyphenate.easeim.section.chat.viewholder.EaseReadPartnerQualificationViewHolder;
import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.utils.MessageRowTypeUtils;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * Delegate for chatmate qualification messages.
 */
public class ChatmateQualificationAdapterDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {
    @Override
    public boolean isForViewType(@NonNull EMMessage item, int position) {
        // Matches only type code 11 from MessageRowTypeUtils. Every other code returns false.
        return 11 == MessageRowTypeUtils.getMessageType(item);
    }

    @Override
    protected EaseChatRow    getEaseChatRow(ViewGroup parent, boolean isSender) {
        // The parent gives both the container and the Context, and isSender is passed on
        // unchanged.
        return new EaseChatRowChateMateQualification(parent, parent.getContext(), isSender);
    }

    @Override
    protected EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
        // Uses the qualification-specific holder subclass and gives it the same click listener.
        return new EaseReadPartnerQualificationViewHolder(view,itemClickListener);
    }
}
