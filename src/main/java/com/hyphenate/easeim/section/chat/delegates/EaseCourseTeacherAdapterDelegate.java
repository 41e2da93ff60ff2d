/*
 * Adapter delegate that gives messages whose row type from MessageRowTypeUtils is 16 a
 * course-teacher row: isForViewType claims the message, getEaseChatRow builds an
 * EaseChatRowCourseTeacher in sender or receiver style, and createViewHolder wraps that view in an
 * EaseCourseTeacherViewHolder that receives the item click listener.
 */
package com.hyphenate.easeim.section.chat.delegates;

import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeim.section.chat.row.EaseChatRowCourseTeacher;
import com.hyphenate.easeim.section.chat.viewholder.EaseCourseTeacherViewHolder;
import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.utils.MessageRowTypeUtils;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

public class EaseCourseTeacherAdapterDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {

    @Override
    public boolean isForViewType(EMMessage item, int position) {
        // Only the computed row type decides, and position is ignored, so every message mapping to
        // 16 takes this row.
        return 16 == MessageRowTypeUtils.getMessageType(item);
    }

    @Override
    protected EaseChatRow getEaseChatRow(ViewGroup parent, boolean isSender) {
        // The parent's context inflates the row, and isSender picks the sent or received style.
        return new EaseChatRowCourseTeacher(parent, parent.getContext(), isSender);
    }

    @Override
    protected EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
        return new EaseCourseTeacherViewHolder(view, itemClickListener);
    }
}
