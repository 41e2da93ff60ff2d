package com.hyphenate.easeui.modules;

/**
 * Marks a screen that hosts one conversation (the chat page).
 */
public interface ImChatConversationContainer {
}
