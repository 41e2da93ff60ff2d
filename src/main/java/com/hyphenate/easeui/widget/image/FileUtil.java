package com.hyphenate.easeui.widget.image;

import android.content.Context;

import java.io.File;

/**
 * Files of the picture preview.
 */
public class FileUtil {

    /**
     * The external cache folder when there is one, else the internal one.
     */
    public static File getAvailableCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }
}
