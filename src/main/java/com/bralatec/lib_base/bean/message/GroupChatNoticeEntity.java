/*
 * Holds a notice about a chat group: the group, the user involved, the apply message, a status
 * string and an update time. Each field is private with a getter and a setter, and nothing is
 * derived.
 */
package com.bralatec.lib_base.bean.message;

public class GroupChatNoticeEntity extends com.bralatec.lib_base.bean.base.BaseEntity implements java.io.Serializable {

    private com.bralatec.lib_base.bean.im.ChatGroupEntity chatGroup;
    private com.bralatec.lib_base.bean.user.UserEntity user;
    private String applyMessage;
    /**
     * A free string; the values that mark a pending or handled request are not defined here.
     */
    private String status;
    /**
     * Kept as text here, whereas other entities keep updateTime as a long.
     */
    private String updateTime;

    public com.bralatec.lib_base.bean.im.ChatGroupEntity getChatGroup() {
        return chatGroup;
    }

    public void setChatGroup(com.bralatec.lib_base.bean.im.ChatGroupEntity chatGroup) {
        this.chatGroup = chatGroup;
    }

    public com.bralatec.lib_base.bean.user.UserEntity getUser() {
        return user;
    }

    public void setUser(com.bralatec.lib_base.bean.user.UserEntity user) {
        this.user = user;
    }

    public String getApplyMessage() {
        return applyMessage;
    }

    public void setApplyMessage(String applyMessage) {
        this.applyMessage = applyMessage;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
