/*
 * Shows messages of row type 23 with the library's EaseChatRowInviteUser row. The holder is
 * EaseTextViewHolder, a text holder from easeui, not a dedicated invite holder. isForViewType
 * picks these messages, and the other two overrides build the view and its holder.
 */
package com.hyphenate.easeim.section.chat.delegates;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.utils.MessageRowTypeUtils;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.hyphenate.easeui.viewholder.EaseTextViewHolder;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowInviteUser;

/**
 * Delegate for messages inviting the user to join.
 */

public class ChatInviteUserMsgAdapterDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {
    @Override
    public boolean isForViewType(@NonNull EMMessage item, int position) {
        // Matches only type code 23 from MessageRowTypeUtils. Any other code returns false.
        return 23 == MessageRowTypeUtils.getMessageType(item);
    }

    @Override
    protected EaseChatRow getEaseChatRow(ViewGroup parent, boolean isSender) {
        // The row class comes from easeui's chatrow package, not from this module's row package.
        return new EaseChatRowInviteUser(parent, parent.getContext(), isSender);
    }

    @Override
    protected EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
        // Reuses EaseTextViewHolder for this row, so click handling follows that holder together
        // with the given listener.
        return new EaseTextViewHolder(view, itemClickListener);
    }
}
