package com.hyphenate.easeim.section.chat.viewholder;

import android.view.View;

import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;

/**
 * View holder for read-partner (chat mate) invitation messages; the row handles its own clicks.
 */
public class EaseReadPartnerInviteViewHolder extends EaseChatRowViewHolder {
    public EaseReadPartnerInviteViewHolder(View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
    }
}
