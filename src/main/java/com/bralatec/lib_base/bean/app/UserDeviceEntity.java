package com.bralatec.lib_base.bean.app;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.bralatec.lib_base.util.DeviceIdUtils;

import java.io.Serializable;
import java.util.Locale;

/**
 * The device a login comes from, sent with the login request. Sizes and the pixel ratio are
 * Strings, as the visitor login sends them.
 */
public class UserDeviceEntity implements Serializable {

    public String deviceId;
    public String brand;
    public String model;
    public String operationSystem;
    public String language;
    public String pixelRatio;
    public String screenWidth;
    public String screenHeight;

    public UserDeviceEntity(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        deviceId = DeviceIdUtils.generateDeviceId(context);
        brand = Build.BRAND;
        model = Build.MODEL;
        operationSystem = "Android " + Build.VERSION.RELEASE;
        language = Locale.getDefault().getLanguage();
        pixelRatio = String.valueOf(metrics.density);
        screenWidth = String.valueOf(metrics.widthPixels);
        screenHeight = String.valueOf(metrics.heightPixels);
    }
}
