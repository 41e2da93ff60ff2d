/*
 * Immutable holder of the four values passed to Menu.add when EasePopupWindowHelper shows the
 * menu; order also sorts the items, and itemId keys their visibility.
 */
package com.hyphenate.easeui.modules.menu;

/**
 * An item of a message's long-press menu.
 */
public class ImMenuItem {
    private final int groupId;
    private final int itemId;
    private final int order;
    private final String title;

    public ImMenuItem(int groupId, int itemId, int order, String title) {
        this.groupId = groupId;
        this.itemId = itemId;
        this.order = order;
        this.title = title;
    }

    public int getGroupId() { return groupId; }
    public int getItemId() { return itemId; }
    public int getOrder() { return order; }
    public String getTitle() { return title; }
}
