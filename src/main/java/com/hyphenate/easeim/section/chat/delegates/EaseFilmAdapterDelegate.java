/*
 * Adapter delegate for messages whose row type from MessageRowTypeUtils is 15: isForViewType
 * matches them, getEaseChatRow creates an EaseChatRowFilm for the sent or received side, and
 * createViewHolder binds that row's view to an EaseFilmViewHolder that gets the list's click
 * listener.
 */
package com.hyphenate.easeim.section.chat.delegates;

import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeim.section.chat.row.EaseChatRowFilm;
import com.hyphenate.easeim.section.chat.viewholder.EaseFilmViewHolder;
import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.utils.MessageRowTypeUtils;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

public class EaseFilmAdapterDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {

    @Override
    public boolean isForViewType(EMMessage item, int position) {
        // The match depends on the message alone, so the list position has no effect.
        return 15 == MessageRowTypeUtils.getMessageType(item);
    }

    @Override
    protected EaseChatRow getEaseChatRow(ViewGroup parent, boolean isSender) {
        return new EaseChatRowFilm(parent, parent.getContext(), isSender);
    }

    @Override
    protected EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
        // The holder takes the click listener so taps on this row reach the list's handlers.
        return new EaseFilmViewHolder(view, itemClickListener);
    }
}
