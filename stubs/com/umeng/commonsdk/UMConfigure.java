// Stand-in for Umeng common SDK's UMConfigure: nothing is sent anywhere; init only records that it ran.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static boolean sInitialized;

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        sInitialized = true;
    }

    public static boolean isInit() {
        return sInitialized;
    }
}
