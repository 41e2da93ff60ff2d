/*
 * Shows snippet messages in the chat list. isForViewType claims messages whose row type code is
 * 12, getEaseChatRow builds an EaseChatRowSnippet, and createViewHolder wraps it in
 * EaseSnippetViewHolder along with the item click listener. All three are overrides of
 * EaseMessageAdapterDelegate hooks.
 */
package com.hyphenate.easeim.section.chat.delegates;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeim.section.chat.row.EaseChatRowSnippet;
import com.hyphenate.easeim.section.chat.viewholder.EaseSnippetViewHolder;
import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.utils.MessageRowTypeUtils;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * Delegate for snippet messages.
 */
public class ChatSnippetAdapterDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {
    @Override
    public boolean isForViewType(@NonNull EMMessage item, int position) {
        // Matches only type code 12 from MessageRowTypeUtils. Any other code returns false.
        return 12 == MessageRowTypeUtils.getMessageType(item);
    }

    @Override
    protected EaseChatRow getEaseChatRow(ViewGroup parent, boolean isSender) {
        // The parent gives both the container and the Context, and isSender is passed on unchanged
        // to the snippet row.
        return new EaseChatRowSnippet(parent, parent.getContext(), isSender);
    }

    @Override
    protected EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
        // Uses the snippet-specific holder subclass instead of the base holder.
        return new EaseSnippetViewHolder(view, itemClickListener);
    }
}
