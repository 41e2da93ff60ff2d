package com.tencent.qcloud.ugckit.utils;

import android.content.Context;

import java.io.File;

public class VideoDeviceUtil {

    /**
     * The app's external files folder of the given type, created when missing; the internal files
     * folder stands in when no external storage is mounted.
     */
    public static File getExternalFilesDir(Context context, String type) {
        File dir = context.getExternalFilesDir(type);
        if (dir == null) {
            dir = new File(context.getFilesDir(), type);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
