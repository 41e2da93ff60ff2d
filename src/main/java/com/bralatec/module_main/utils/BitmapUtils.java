package com.bralatec.module_main.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {

    /**
     * Decodes the image file scaled down (by a power of two) so that it is not much larger than
     * targetWidth x targetHeight.
     */
    public static Bitmap compressBySize(String pathName, int targetWidth, int targetHeight) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, opts);

        int inSampleSize = 1;
        while (opts.outWidth / (inSampleSize * 2) >= targetWidth && opts.outHeight / (inSampleSize * 2) >= targetHeight) {
            inSampleSize *= 2;
        }

        opts.inJustDecodeBounds = false;
        opts.inSampleSize = inSampleSize;
        return BitmapFactory.decodeFile(pathName, opts);
    }
}
