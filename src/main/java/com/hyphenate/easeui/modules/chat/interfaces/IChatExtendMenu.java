package com.hyphenate.easeui.modules.chat.interfaces;

/**
 * The "more" panel of the chat input: items with a name, an icon and an id.
 */
public interface IChatExtendMenu {

    void clear();

    void registerMenuItem(String name, int drawableRes, int itemId);
}
