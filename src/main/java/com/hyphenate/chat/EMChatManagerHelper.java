/*
 * Returns the SDK's chat manager and, on the first call, attaches one listener to the lower-level
 * adapter object it wraps. The static field records whether that listener has been added, so later
 * calls return the manager without registering again. The listener subclass overrides every
 * callback, but each override only forwards its arguments to the base listener, so the observable
 * behaviour is that of the base class.
 */
package com.hyphenate.chat;

import com.hyphenate.chat.adapter.EMAChatManager;
import com.hyphenate.chat.adapter.EMAChatManagerListener;
import com.hyphenate.chat.adapter.EMAConversation;
import com.hyphenate.chat.adapter.EMAError;
import com.hyphenate.chat.adapter.EMAGroupReadAck;
import com.hyphenate.chat.adapter.message.EMAMessage;

import java.util.List;

public class EMChatManagerHelper {

    /**
     * Holds the listener once it has been added; null means getEMChatManager has not yet
     * registered one on the adapter.
     */
    static EMAChatManagerListenerImpl chatManagerListener;

    public static EMChatManager getEMChatManager(){
        EMChatManager chatManager = EMClient.getInstance().chatManager();

        // The listener goes on the emaObject adapter beneath the public chat manager, not on the
        // manager itself.
        EMAChatManager emaChatManager = chatManager.emaObject;
        // The listener is created and added only on the first call; skipping this on later calls
        // keeps the adapter from receiving the same callbacks twice.
        if(chatManagerListener == null){
            chatManagerListener = new EMAChatManagerListenerImpl();
            emaChatManager.addListener(chatManagerListener);
        }
        return chatManager;
    }


    /**
     * Each override passes its arguments unchanged to EMAChatManagerListener, so swapping in this
     * class changes nothing until an override gains its own handling.
     */
    static class EMAChatManagerListenerImpl extends EMAChatManagerListener{

        @Override
        public void onReceiveMessages(List<EMAMessage> messages) {
            super.onReceiveMessages(messages);
        }

        @Override
        public void onReceiveCmdMessages(List<EMAMessage> messages) {
            super.onReceiveCmdMessages(messages);
        }

        @Override
        public void onMessageStatusChanged(EMAMessage emaMessage, EMAError error) {
            super.onMessageStatusChanged(emaMessage, error);
        }

        @Override
        public void onMessageAttachmentsStatusChanged(EMAMessage emaMessage, EMAError error) {
            super.onMessageAttachmentsStatusChanged(emaMessage, error);
        }

        @Override
        public void onReceiveRecallMessages(List<EMAMessage> messages) {
            super.onReceiveRecallMessages(messages);
        }

        @Override
        public void onReceiveHasReadAcks(List<EMAMessage> messages) {
            super.onReceiveHasReadAcks(messages);
        }

        @Override
        public void onReceiveHasDeliveredAcks(List<EMAMessage> messages) {
            super.onReceiveHasDeliveredAcks(messages);
        }

        @Override
        public void onReceiveReadAckForConversation(String convId, String senderId) {
            super.onReceiveReadAckForConversation(convId, senderId);
        }

        @Override
        public void onUpdateConversationList(List<EMAConversation> conversationList) {
            super.onUpdateConversationList(conversationList);
        }

        @Override
        public void onReceivePrivateMessages(List<EMAMessage> messages) {
            super.onReceivePrivateMessages(messages);
        }

        @Override
        public void onReceiveReadAcksForGroupMessage(List<EMAGroupReadAck> acks) {
            super.onReceiveReadAcksForGroupMessage(acks);
        }

        @Override
        public void onUpdateGroupAcks() {
            super.onUpdateGroupAcks();
        }
    }
}
