package com.hyphenate.easeui.widget.chatrow;

import com.hyphenate.chat.EMMessage;

/**
 * What a row hands back to its holder: a bubble click, and a re-send after an error.
 */
public interface EaseChatRowActionCallbackInner {

    void onResendClick(EMMessage message);

    void onBubbleClick(EMMessage message);
}
