package com.hyphenate.easeim.section.chat.viewholder;

import android.view.View;

import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;

/**
 * View holder for course customer-service card messages; the row handles its own clicks.
 */
public class ChatCourseServiceCardViewHolder extends EaseChatRowViewHolder {
    public ChatCourseServiceCardViewHolder(View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
    }
}
