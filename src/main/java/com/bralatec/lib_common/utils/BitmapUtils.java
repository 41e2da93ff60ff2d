package com.bralatec.lib_common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image file helpers for uploads: the size of an image file, and a smaller RGB565 JPEG copy of it.
 */
public class BitmapUtils {

    /**
     * The file's length in bytes; 0 when there is no such file.
     */
    public static long getBitmapSize(String path) {
        return new File(path).length();
    }

    /**
     * Decodes the image at srcPath as RGB565, halving its sides while the decoded pixels take more
     * than maxBytes, then writes it to destPath as a JPEG whose quality is lowered in steps of 10
     * (down to 10) until it fits in maxBytes. Returns the decoded bitmap, or null when the source
     * cannot be decoded or the copy cannot be written.
     */
    public static Bitmap compressRGB565(String srcPath, String destPath, int maxBytes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sampleSize = 1;
        // RGB565 takes 2 bytes a pixel.
        while ((long) (options.outWidth / sampleSize) * (options.outHeight / sampleSize) * 2 > maxBytes) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxBytes && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        try (FileOutputStream fos = new FileOutputStream(destPath)) {
            out.writeTo(fos);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }
}
