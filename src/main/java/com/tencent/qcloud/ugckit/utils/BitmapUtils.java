package com.tencent.qcloud.ugckit.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapUtils {

    /** Scales the bitmap to exactly newWidth x newHeight. */
    public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        Matrix matrix = new Matrix();
        matrix.postScale(newWidth * 1f / bm.getWidth(), newHeight * 1f / bm.getHeight());
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
    }

    /** Scales both sides by scale, keeping the aspect ratio. */
    public static Bitmap scaleBitmap(Bitmap origin, float scale) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
    }
}
