/*
 * Adds nothing to EaseChatRowViewHolder; it is a separate type for text-like rows and passes its
 * arguments straight to the parent constructor.
 */
package com.hyphenate.easeui.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.hyphenate.easeui.interfaces.MessageListItemClickListener;

/**
 * Holder of a text-like message row.
 */
public class EaseTextViewHolder extends EaseChatRowViewHolder {

    public EaseTextViewHolder(@NonNull View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
    }
}
