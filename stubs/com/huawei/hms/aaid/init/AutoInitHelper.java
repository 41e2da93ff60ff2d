// Stand-in for Huawei push's AutoInitHelper (nothing to start here).
package com.huawei.hms.aaid.init;

import android.content.Context;

public class AutoInitHelper {
    private AutoInitHelper() {
    }

    public static void doAutoInit(Context context) {
    }
}
