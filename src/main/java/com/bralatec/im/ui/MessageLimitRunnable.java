/*
 * Runs for a message listener of ImChatActivity. While the activity's UI is active, it asks the
 * activity to evaluate its message-limit data. If that data is reported invalid or empty, it
 * triggers a fresh check of the user relation and message limit.
 */
package com.bralatec.im.ui;

class MessageLimitRunnable implements Runnable {

    final ImChatActivity.EMMessageListenerImpl listener;

    MessageLimitRunnable(ImChatActivity.EMMessageListenerImpl listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Stops here if the chat screen is no longer active, so no check runs for a closed screen.
        if (!listener.imChatActivity.isUiActive(true)) {
            return;
        }
        
        int limitResult = listener.imChatActivity.handleOnMessageReceived();
        // Invalid results and, below, empty results both lead to the same re-check; any other
        // result is left as is.
        if (ImChatActivity.MESSAGE_LIMIT_DATA_RELATION_INVALID == limitResult || ImChatActivity.MESSAGE_LIMIT_DATA_MESSAGE_COUNT_INVALID == limitResult) {
            listener.imChatActivity.checkUserRelationAndMessageLimit();
            return;
        }

        if (ImChatActivity.MESSAGE_LIMIT_DATA_EMPTY == limitResult || ImChatActivity.MESSAGE_LIMIT_DATA_RELATION_EMPTY == limitResult || ImChatActivity.MESSAGE_LIMIT_DATA_MESSAGE_COUNT_EMPTY == limitResult) {
            listener.imChatActivity.checkUserRelationAndMessageLimit();
            return;
        }
    }
}
