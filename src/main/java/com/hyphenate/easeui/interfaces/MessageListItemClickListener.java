/*
 * Callbacks for taps on a message row; the two bubble methods must be implemented, while the
 * avatar callbacks have empty defaults.
 */
package com.hyphenate.easeui.interfaces;

import android.view.View;

import com.hyphenate.chat.EMMessage;

/**
 * Clicks on a message row; true means handled.
 */
public interface MessageListItemClickListener {

    boolean onBubbleClick(EMMessage message);

    boolean onBubbleLongClick(View v, EMMessage message);

    default void onUserAvatarClick(String username) {
    }

    default void onUserAvatarLongClick(String username, Object user) {
    }
}
