// Stand-in for Easemob IM's Xiaomi push receiver (a BroadcastReceiver with the click callback to override). The Xiaomi
// push SDK hands a tapped notification to the app's receiver (action ACTION_RECEIVE_MESSAGE); here the message's content
// comes under EXTRA_CONTENT and is delivered as a click.
package com.hyphenate.push.platform.mi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.mipush.sdk.MiPushMessage;

public class EMMiMsgReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String EXTRA_CONTENT = "content";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            MiPushMessage message = new MiPushMessage();
            message.setContent(intent.getStringExtra(EXTRA_CONTENT));
            onNotificationMessageClicked(context, message);
        }
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }
}
