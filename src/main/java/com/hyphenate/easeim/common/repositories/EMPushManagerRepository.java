package com.hyphenate.easeim.common.repositories;

import com.hyphenate.chat.EMClient;

/**
 * Offline-push settings of the IM account.
 */
public class EMPushManagerRepository {

    /**
     * Reads the push settings the IM service keeps for the account.
     */
    public void fetchPushConfigsFromServer() {
        EMClient.getInstance().pushManager().isOfflinePushEnabled();
    }
}
