/*
 * Handles taps on Mi push notifications by reading the payload's "e" object into a PushModel, then
 * routing either to the home route when an activity named MainActivity is already alive, or to the
 * splash route otherwise. The stack check decides which bundle key and which payload form are
 * sent. The parent handler runs afterwards in every case, because any exception is caught.
 */
package com.hyphenate.easeim.common.receiver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.hyphenate.push.platform.mi.EMMiMsgReceiver;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_common.push.PushModel;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.json.JSONObject;

import java.util.List;

public class MiMsgReceiver extends EMMiMsgReceiver {
    private static String TAG = "MiMsgReceiver";

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        LogUtils.e(TAG, "自定义消息 = " + miPushMessage.getContent());
        String extras = miPushMessage.getContent();
        LogUtils.e(TAG, "onReceivePassThroughMessage inject extras: "
                +extras);

        try {
            JSONObject jsonObject = new JSONObject(extras);
            // getJSONObject throws when "e" is absent or not an object, so such payloads fall
            // through to the catch and no navigation happens.
            JSONObject jsonObjectExtras = jsonObject.getJSONObject("e");
            if (jsonObjectExtras != null){

                String subjectId = "";
                String jumpPath = "";
                if (jsonObjectExtras.has("subjectId")){
                    subjectId = jsonObjectExtras.getString("subjectId");
                }
                if (jsonObjectExtras.has("jumpPath")){
                    jumpPath = jsonObjectExtras.getString("jumpPath");
                }

                // A missing callType stays 0, while the two string fields default to empty
                // strings.
                int callType = 0;
                if (jsonObjectExtras.has("callType")){
                    callType = jsonObjectExtras.getInt("callType");
                }

                // optString returns an empty string rather than null when "url" or "title" are
                // absent.
                PushModel pushModel = new PushModel(jumpPath,subjectId,callType,jsonObjectExtras.optString("url"),jsonObjectExtras.optString("title"));

                String pushModelString = GsonUtils.toJson(pushModel);

                LogUtils.e(TAG, "消息点击了：" + pushModelString);

                Bundle bundle = new Bundle();

                // This matches by simple class name only, so an activity of any package called
                // MainActivity counts.
                boolean isHomeActivityExists = isActivityExistsInStack("MainActivity");
                if (isHomeActivityExists){
                    LogUtils.e(TAG, "首页已经打开了，保存消息然后跳转到首页");
                    // The running home screen receives the serialized PushModel. CLEAR_TOP with
                    // SINGLE_TOP should bring back the existing instance instead of stacking a new
                    // one.
                    bundle.putString("PUSH_JUMP_PARAM",pushModelString);
                    ARouter.getInstance()
                            .build("/main/home")
                            .with(bundle)
                            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .navigation();
                }else {
                    LogUtils.e(TAG, "消息点击去SplashActivity");

                    // The splash route receives the raw notification content under "e", not the
                    // PushModel JSON.
                    bundle.putString("e",extras);
                    ARouter.getInstance()
                            .build("/splash/splash")
                            .with(bundle)
                            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .navigation();
                }
            }

        }catch (Exception e){
            LogUtils.e(TAG, "onNotificationMessageClicked parse failed: " + e);
        }


        super.onNotificationMessageClicked(context, miPushMessage);
    }


    /**
     * 检查activity栈中是否已经存在指定简单类名的Activity
     */
    private boolean isActivityExistsInStack(String className) {

        List<Activity> activityStack = ActivityUtils.getActivityList();

        // 遍历 ActivityStack，找到目标 Activity
        for (Activity activity : activityStack) {
            // The scan returns on the first match, and null entries are skipped.
            if (activity != null && activity.getClass().getSimpleName().equals(className)) {
                return true;
            }
        }

        return false;

    }

}
