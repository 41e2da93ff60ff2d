package com.hyphenate.easeui.utils;

import android.view.View;

import com.hyphenate.easeui.modules.chat.ChatSharedData;

/**
 * Reads the chat screen's shared data from a view inside it.
 */
public class SharedChatDataHelper {

    public static boolean isUseDarkMode(View view) {
        ChatSharedData data = ChatSharedData.getChatSharedData(view);
        return data != null && data.isUiDarkMode();
    }
}
