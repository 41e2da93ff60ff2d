/*
 * Shows course messages in the chat list. isForViewType claims messages whose row type code is 14,
 * getEaseChatRow builds an EaseChatRowCourse, and createViewHolder wraps it in
 * EaseCourseViewHolder along with the click listener. All three are overrides of
 * EaseMessageAdapterDelegate hooks.
 */
package com.hyphenate.easeim.section.chat.delegates;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeim.section.chat.row.EaseChatRowCourse;
import com.hyphenate.easeim.section.chat.viewholder.EaseCourseViewHolder;
import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.utils.MessageRowTypeUtils;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * Delegate for course messages.
 */
public class EaseCourseAdapterDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {
    @Override
    public boolean isForViewType(@NonNull EMMessage item, int position) {
        // The type code is computed once per call and compared with 14. Any other value returns
        // false.
        int messageType = MessageRowTypeUtils.getMessageType(item);
        return 14 == messageType;
    }

    @Override
    protected EaseChatRow    getEaseChatRow(ViewGroup parent, boolean isSender) {
        // The parent gives both the container and the Context, and isSender is passed on unchanged
        // to the course row.
        return new EaseChatRowCourse(parent, parent.getContext(), isSender);
    }

    @Override
    protected EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
        // Uses the course-specific holder subclass instead of the base holder.
        return new EaseCourseViewHolder(view, itemClickListener);
    }
}
