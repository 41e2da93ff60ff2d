/*
 * Holds one flag read by the default row delegate: when true, the delegate skips setting the
 * unread badge. It is false by default.
 */
package com.hyphenate.easeui.modules.conversation.model;

/**
 * Display options of the conversation list.
 */
public class EaseConversationSetStyle {
    private boolean hideUnreadDot;

    public boolean isHideUnreadDot() {
        return hideUnreadDot;
    }

    public void setHideUnreadDot(boolean hideUnreadDot) {
        this.hideUnreadDot = hideUnreadDot;
    }
}
