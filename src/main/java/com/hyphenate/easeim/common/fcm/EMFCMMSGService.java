/*
 * Receives Firebase Cloud Messaging pushes and turns each one that carries a data payload into a
 * local notification, using the "alert" entry as its text via the notifier held by the IM starter
 * singleton.
 */
package com.hyphenate.easeim.common.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.hyphenate.easeim.IMStarter;
import com.bralatec.lib_base.logger.LogUtils;

public class EMFCMMSGService extends FirebaseMessagingService {

    private static final String TAG = "EMFCMMSGService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        LogUtils.e(TAG, getClass().getSimpleName() + " onMessageReceived");
        super.onMessageReceived(remoteMessage);

        // Pushes with an empty data map are only logged; if data exists but lacks "alert", notify
        // receives null.
        if (remoteMessage.getData().size() > 0) {
            String notificationMessageText = remoteMessage.getData().get("alert");
            LogUtils.e(TAG, "onMessageReceived: " + notificationMessageText + " 下面显示的是notification了");
            IMStarter.getInstance().getNotifier().notify(notificationMessageText);
        }
    }
}
