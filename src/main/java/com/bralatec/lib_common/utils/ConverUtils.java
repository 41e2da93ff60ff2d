/*
 * Converts between Bitmap, Base64 text and byte arrays. Bitmaps are encoded as JPEG at quality
 * 100, so transparency is not kept on the way to bytes or Base64. Decoding goes through
 * BitmapFactory, which gives null for data that is not an image.
 */
package com.bralatec.lib_common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ConverUtils {
    /**
     * Bitmap → base64
     *
     * @param bitmap
     * @return
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // JPEG drops the alpha channel, so transparent areas do not round-trip.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                // 将bitmap進行base64 编码
                byte[] bitmapBytes = baos.toByteArray();
                // Base64.DEFAULT wraps output with line breaks, and base64ToBitmap accepts that
                // format.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     *  base64 → Bitmap
     * @param base64Data
     * @return
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        // Base64.decode throws IllegalArgumentException on malformed input.
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     *  Bitmap → byte[]
     * @param bitmap
     * @return
     */
    public static byte[] BitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bytes = baos.toByteArray();
        // The caller's bitmap is recycled and must not be drawn or used after this call.
        bitmap.recycle();
        return bytes;
    }

    /**
     *  byte[] → Bitmap
     * @param b
     * @return
     */
    public Bitmap Bytes2Bimap(byte[] b) {
        // An empty array gives null, and a null array throws NullPointerException.
        if (b.length != 0) {
            return BitmapFactory.decodeByteArray(b, 0, b.length);
        }
        return null;
    }
}
