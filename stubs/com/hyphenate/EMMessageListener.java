// Stand-in for Easemob IM's EMMessageListener.
package com.hyphenate;

import com.hyphenate.chat.EMGroupReadAck;
import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);

    default void onCmdMessageReceived(List<EMMessage> messages) { }
    default void onMessageRead(List<EMMessage> messages) { }
    default void onGroupMessageRead(List<EMGroupReadAck> acks) { }
    default void onReadAckForGroupMessageUpdated() { }
    default void onMessageDelivered(List<EMMessage> messages) { }
    default void onMessageRecalled(List<EMMessage> messages) { }
    default void onMessageChanged(EMMessage message, Object change) { }
}
