package com.hyphenate.easeui;

/**
 * Settings of the chat UI kit.
 */
public class EaseIM {
    private static final EaseIM INSTANCE = new EaseIM();
    private final EaseConfigsManager configsManager = new EaseConfigsManager();

    public static EaseIM getInstance() {
        return INSTANCE;
    }

    public EaseConfigsManager getConfigsManager() {
        return configsManager;
    }

    public static class EaseConfigsManager {
        private boolean sendChannelAck;

        /**
         * Whether read receipts are sent per conversation (channel) rather than per message.
         */
        public boolean enableSendChannelAck() {
            return sendChannelAck;
        }

        public void setEnableSendChannelAck(boolean enable) {
            this.sendChannelAck = enable;
        }
    }
}
