package com.hyphenate.easeui.modules;

import com.hyphenate.easeui.modules.chat.EaseChatLayout;

/**
 * Marks a screen that hosts one conversation (the chat page); it is handed the conversation's layout once the
 * chat fragment has made it.
 */
public interface ImChatConversationContainer {

    void onConversationLayoutCreated(EaseChatLayout view);
}
