/*
 * Returns a per-app storage directory path ending in "/". It uses the external files directory
 * when external storage is mounted and available, and falls back to internal files otherwise. If
 * needed it creates the directory first. It returns null when no application context or directory
 * is available.
 */
package com.bralatec.lib_common.utils;

import android.content.Context;
import android.os.Environment;

import com.blankj.utilcode.util.Utils;

import java.io.File;

public class SDCardUtil {
    /**
     * @return 手机状态返回不同的文件地址
     */
    public static String getAppDirEndWithSeparator() {
        Context context = Utils.getApp();

        if (context == null) {
            return null;
        }

        File file = null;
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            file = context.getApplicationContext().getExternalFilesDir(null);
            if (file == null) {
                file = context.getApplicationContext().getFilesDir();
            }
        } else {
            file = context.getApplicationContext().getFilesDir();
        }

        if (file == null) {
            return null;
        }

        String path = file.getPath();
        File fl = new File(path + File.separator);
        try {
            // A plain file occupying the path is deleted so that mkdirs can create a directory
            // there.
            if (fl.exists() && fl.isFile()) {
                fl.delete();
            }
            if (!fl.exists()) {
                fl.mkdirs();
            }
        } catch (Exception e) {
            // Creation errors are only printed, and the path is still returned.
            e.printStackTrace();
        }
        return fl.getPath() + "/";
    }
}
