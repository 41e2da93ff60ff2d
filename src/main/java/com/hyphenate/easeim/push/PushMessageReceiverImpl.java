/*
 * Handles a click on a vivo push notification. After the base handler runs, it logs the message as
 * JSON. When both the message and its skip content are non-null, it passes that content to
 * PushHelper.handlePushMsg; otherwise the click is only logged.
 */
package com.hyphenate.easeim.push;

import android.content.Context;

import com.blankj.utilcode.util.GsonUtils;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_common.push.PushHelper;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

/**
 * 此类接收vivo push主动推送的消息
 */
@Deprecated
public class PushMessageReceiverImpl extends OpenClientPushMessageReceiver {

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        super.onNotificationMessageClicked(context, msg);
        LogUtils.e("VivoPushReceiver","点击Vivo推送的消息 GsonUtils ="+ GsonUtils.toJson(msg));
         if(msg != null && msg.getSkipContent() != null){
            PushHelper.handlePushMsg(msg.getSkipContent());
         }
    }
}
