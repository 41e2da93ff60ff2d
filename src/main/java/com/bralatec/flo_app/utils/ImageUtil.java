package com.bralatec.flo_app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image helpers of the older app.
 */
public class ImageUtil {
    /**
     * Saves the bitmap as a JPEG in the app's cache folder and returns its file uri, or null when
     * it cannot be written.
     */
    public static Uri bitmap2uri(Context context, Bitmap bitmap) {
        File file = new File(context.getCacheDir(), System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return null;
            }
            return Uri.fromFile(file);
        } catch (IOException e) {
            return null;
        }
    }
}
