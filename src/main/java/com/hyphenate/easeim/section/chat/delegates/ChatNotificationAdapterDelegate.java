/*
 * Shows notification messages in the chat list, using one of two row classes. isForViewType hands
 * the matching decision to ImNotificationMessageHelper. getEaseChatRow reads the static flag
 * ImEventBusHelperInternal.USE_NEW_NOTIFICATION each time a row is built. Both row variants share
 * ChatNotificationViewHolder.
 */
package com.hyphenate.easeim.section.chat.delegates;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeim.section.chat.row.ChatRowNotification;
import com.hyphenate.easeim.section.chat.row.ChatRowNotificationV2;
import com.hyphenate.easeim.section.chat.viewholder.ChatNotificationViewHolder;
import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate;
import com.hyphenate.easeui.helper.ImEventBusHelperInternal;
import com.hyphenate.easeui.helper.ImNotificationMessageHelper;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * Delegate for notification messages.
 */
public class ChatNotificationAdapterDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {
    @Override
    public boolean isForViewType(@NonNull EMMessage item, int position) {
        // No row type code is compared. Matching is decided entirely by
        // ImNotificationMessageHelper.isNotificationMessage.
        return ImNotificationMessageHelper.isNotificationMessage(item);
    }

    @Override
    protected EaseChatRow    getEaseChatRow(ViewGroup parent, boolean isSender) {
        // The flag is read each time a row is created, so changing it affects only rows built
        // afterwards. Views that already exist keep the variant chosen when they were made.
        if (ImEventBusHelperInternal.USE_NEW_NOTIFICATION) {
            return new ChatRowNotificationV2(parent, parent.getContext(), isSender);
        } else {
            return new ChatRowNotification(parent, parent.getContext(), isSender);
        }
    }

    @Override
    protected EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
        // The same holder class wraps both ChatRowNotificationV2 and ChatRowNotification, so it
        // has to work with either view.
        return new ChatNotificationViewHolder(view, itemClickListener);
    }
}
