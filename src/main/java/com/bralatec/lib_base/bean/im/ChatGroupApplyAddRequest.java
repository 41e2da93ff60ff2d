/*
 * Carries a request to join a chat group: the message sent with it and the id of the target group,
 * both plain strings.
 */
package com.bralatec.lib_base.bean.im;

public class ChatGroupApplyAddRequest {
    String applyMessage;
    String chatGroupId;

    public String getApplyMessage() {
        return applyMessage;
    }

    public void setApplyMessage(String applyMessage) {
        this.applyMessage = applyMessage;
    }

    public String getChatGroupId() {
        return chatGroupId;
    }

    public void setChatGroupId(String chatGroupId) {
        this.chatGroupId = chatGroupId;
    }
}
