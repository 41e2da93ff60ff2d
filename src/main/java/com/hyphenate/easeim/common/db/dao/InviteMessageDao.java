package com.hyphenate.easeim.common.db.dao;

import com.hyphenate.easeui.manager.EaseSystemMsgManager;

/**
 * Contact and group notices; they live in the system-notice conversation.
 */
public class InviteMessageDao {

    public int queryUnreadCount() {
        return EaseSystemMsgManager.getInstance().getConversation().getUnreadMsgCount();
    }
}
