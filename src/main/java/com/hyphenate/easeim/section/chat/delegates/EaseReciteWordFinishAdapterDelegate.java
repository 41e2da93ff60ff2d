/*
 * Adapter delegate for messages whose row type from MessageRowTypeUtils is 17: it claims those
 * messages, builds an EaseChatRowWordFinishTask row for the sender or receiver side, and wraps the
 * view in an EaseReciteWordFinishViewHolder that carries the list's item click listener.
 */
package com.hyphenate.easeim.section.chat.delegates;

import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeim.section.chat.row.EaseChatRowWordFinishTask;
import com.hyphenate.easeim.section.chat.viewholder.EaseReciteWordFinishViewHolder;
import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.utils.MessageRowTypeUtils;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * 跟读单词完成消息
 */
public class EaseReciteWordFinishAdapterDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {

    @Override
    public boolean isForViewType(EMMessage item, int position) {
        // Row type 17 alone selects this delegate, and the position argument is not used.
        return 17 == MessageRowTypeUtils.getMessageType(item);
    }

    @Override
    protected EaseChatRow getEaseChatRow(ViewGroup parent, boolean isSender) {
        // isSender picks the row's sent or received styling, and the row inflates through the
        // parent's context.
        return new EaseChatRowWordFinishTask(parent, parent.getContext(), isSender);
    }

    @Override
    protected EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
        return new EaseReciteWordFinishViewHolder(view, itemClickListener);
    }
}
