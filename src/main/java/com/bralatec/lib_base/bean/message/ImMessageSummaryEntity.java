package com.bralatec.lib_base.bean.message;

public class ImMessageSummaryEntity implements java.io.Serializable {

    private int unread;

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }
}
