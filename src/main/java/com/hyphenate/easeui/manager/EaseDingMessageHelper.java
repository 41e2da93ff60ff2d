package com.hyphenate.easeui.manager;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;

/**
 * Group messages that ask for read receipts ("ding" messages).
 */
public class EaseDingMessageHelper {
    private static final EaseDingMessageHelper INSTANCE = new EaseDingMessageHelper();

    public static EaseDingMessageHelper get() {
        return INSTANCE;
    }

    public boolean isDingMessage(EMMessage message) {
        return message.isNeedGroupAck();
    }

    /**
     * Acknowledges a received group message that asks for a receipt, once.
     */
    public void sendAckMessage(EMMessage message) {
        if (!isDingMessage(message) || message.isAcked() || message.direct() != EMMessage.Direct.RECEIVE) {
            return;
        }
        try {
            EMClient.getInstance().chatManager().ackGroupMessageRead(message.getTo(), message.getMsgId(), "");
            message.setAcked(true);
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }
}
