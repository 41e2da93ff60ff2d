package com.tencent.qcloud.ugckit;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * Gives the kit's managers the application context.
 */
public class UGCKitImpl {

    public static Context getAppContext() {
        return Utils.getApp().getApplicationContext();
    }
}
