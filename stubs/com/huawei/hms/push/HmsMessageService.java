// Stand-in for Huawei push's HmsMessageService (a Service whose callbacks the app overrides; nothing calls them here).
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) { }
    public void onMessageSent(String msgId) { }
    public void onSendError(String msgId, Exception exception) { }
    public void onNewToken(String token) { }
    public void onNewToken(String token, Bundle bundle) { onNewToken(token); }
    public void onTokenError(Exception e) { }
}
