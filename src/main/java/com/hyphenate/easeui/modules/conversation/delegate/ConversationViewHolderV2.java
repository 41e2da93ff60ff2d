/*
 * Looks up the views of one row of ease_item_row_conversation once, when the holder is created, so
 * binding a recycled row only sets values on these fields. The context comes from the row view,
 * and the delegate uses it for text, smileys and time formatting.
 */
package com.hyphenate.easeui.modules.conversation.delegate;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.R;
import com.bralatec.lib_common.widget.EqualPendantAvatarLayout;

/**
 * Views of one conversation row.
 */
public class ConversationViewHolderV2 extends RecyclerView.ViewHolder {
    public final Context context;
    public final View itemRootView;
    public final EqualPendantAvatarLayout userAvatarImageView;
    public final TextView conversationNameTextView;
    public final TextView latestMessageTextView;
    public final TextView latestMessageTimeTextView;
    public final TextView messageMentionTextView;
    public final TextView unreadMessageCountTextView;

    public ConversationViewHolderV2(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        // Receives the pin background. Ids are resolved inside the row layout, so an id the layout
        // lacks leaves its field null.
        itemRootView = itemView.findViewById(R.id.list_itease_layout);
        userAvatarImageView = itemView.findViewById(R.id.avatar);
        conversationNameTextView = itemView.findViewById(R.id.name);
        latestMessageTextView = itemView.findViewById(R.id.message);
        latestMessageTimeTextView = itemView.findViewById(R.id.time);
        messageMentionTextView = itemView.findViewById(R.id.mentioned);
        unreadMessageCountTextView = itemView.findViewById(R.id.unread_msg_number);
    }
}
