/*
 * Resolves the recordings folder: "record" under the app's external files folder, or under its
 * internal files folder when getExternalFilesDir returns null.
 */
package com.bralatec.module_my.record;

import android.content.Context;

import java.io.File;

public class FileUtil {

    /**
     * App-private folder for voice recordings, created when missing.
     */
    public static File getAppRecordDir(Context context) {
        File dir = new File(context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir(), "record");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
