// Stand-in for Easemob IM's internal chat manager listener (no-op callbacks to override).
package com.hyphenate.chat.adapter;

import com.hyphenate.chat.adapter.message.EMAMessage;

import java.util.List;

public class EMAChatManagerListener {
    public void onReceiveMessages(List<EMAMessage> messages) { }
    public void onReceiveCmdMessages(List<EMAMessage> messages) { }
    public void onMessageStatusChanged(EMAMessage message, EMAError error) { }
    public void onMessageAttachmentsStatusChanged(EMAMessage message, EMAError error) { }
    public void onReceiveRecallMessages(List<EMAMessage> messages) { }
    public void onReceiveHasReadAcks(List<EMAMessage> messages) { }
    public void onReceiveHasDeliveredAcks(List<EMAMessage> messages) { }
    public void onReceiveReadAckForConversation(String convId, String senderId) { }
    public void onUpdateConversationList(List<EMAConversation> conversations) { }
    public void onReceivePrivateMessages(List<EMAMessage> messages) { }
    public void onReceiveReadAcksForGroupMessage(List<EMAGroupReadAck> acks) { }
    public void onUpdateGroupAcks() { }
}
