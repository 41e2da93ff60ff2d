package com.bralatec.flo_app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File helpers of the old slideshow and recorder screens. Their folders are the app's own external
 * (or, without one, internal) picture and movie folders.
 */
public class FileUtils {

    /** The folder the slideshow's images are copied to; created when missing. */
    public static String getPicturePath(Context context) {
        return folder(context, "Pictures");
    }

    /** The folder the made videos are written to; created when missing. */
    public static String getMoviesPath(Context context) {
        return folder(context, "Movies");
    }

    private static String folder(Context context, String name) {
        File base = context.getExternalFilesDir(null);
        File dir = new File(base != null ? base : context.getFilesDir(), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Deletes a file, or a folder's contents and the folder itself. */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    public static boolean isExists(String path) {
        return path != null && new File(path).exists();
    }

    /** Whether the file decodes as an image (its bounds are readable). */
    public static boolean isImageFile(String path, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth > 0 && options.outHeight > 0;
    }

    /**
     * Decodes the image; when scaleToScreen is set, sampled down so that it is not much larger than
     * the screen.
     */
    public static Bitmap loadBitmap(String path, boolean scaleToScreen, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (scaleToScreen) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int screen = Math.max(context.getResources().getDisplayMetrics().widthPixels,
                    context.getResources().getDisplayMetrics().heightPixels);
            int largest = Math.max(options.outWidth, options.outHeight);
            int sample = 1;
            while (screen > 0 && largest / (sample * 2) >= screen) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
        }
        return BitmapFactory.decodeFile(path, options);
    }

    /** Writes the bitmap as a JPEG; false when there is none or it cannot be written. */
    public static boolean saveBitmapTofile(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
