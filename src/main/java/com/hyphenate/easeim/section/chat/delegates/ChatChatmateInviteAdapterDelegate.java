/*
 * Fits chatmate invitation messages into the delegate-based chat list adapter. isForViewType
 * decides whether a message belongs here, getEaseChatRow builds the row view, and createViewHolder
 * wraps that view together with the item click listener. All three are overrides of hooks from
 * EaseMessageAdapterDelegate.
 */
package com.hyphenate.easeim.section.chat.delegates;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeim.section.chat.row.EaseChatRowChatMateInvitation;
import com.hyphenate.easeim.section.chat.viewholder.EaseReadPartnerInviteViewHolder;
import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.utils.MessageRowTypeUtils;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * Delegate for chatmate invitation messages.
 */
public class ChatChatmateInviteAdapterDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {
    @Override
    public boolean isForViewType(@NonNull EMMessage item, int position) {
        // Matches only when MessageRowTypeUtils.getMessageType returns exactly 10, and returns
        // false for every other code.
        return 10 == MessageRowTypeUtils.getMessageType(item);
    }

    @Override
    protected EaseChatRow    getEaseChatRow(ViewGroup parent, boolean isSender) {
        // The parent serves both as the container and as the source of the Context, and isSender
        // is passed on unchanged to the row.
        return new EaseChatRowChatMateInvitation(parent, parent.getContext(), isSender);
    }

    @Override
    protected EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
        // Uses the EaseReadPartnerInviteViewHolder subclass instead of the plain
        // EaseChatRowViewHolder, and hands it the same click listener.
        return new EaseReadPartnerInviteViewHolder(view,itemClickListener);
    }
}
