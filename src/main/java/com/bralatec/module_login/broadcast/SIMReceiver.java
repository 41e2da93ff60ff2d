/*
 * On each broadcast it loads the SIM serial number saved under "sim" in the private "config"
 * preferences and reads the current serial from TelephonyManager, then compares the two.
 */
package com.bralatec.module_login.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

public class SIMReceiver extends BroadcastReceiver {
    private static final String TAG = "SIMReceiver";

    private SharedPreferences sharedPreferences;
    private TelephonyManager telephonyManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both fields are reassigned from the incoming context on every broadcast, so nothing
        // carries over between calls.
        sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        telephonyManager = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);

        //获取之前保存的卡信息
        String simFormShared = sharedPreferences.getString("sim", "");

        //获取当前sim卡序列号
        String simSerialNumber = telephonyManager.getSimSerialNumber();

        //比较是否一致，结果未被使用
        simFormShared.equals(simSerialNumber);
    }
}
