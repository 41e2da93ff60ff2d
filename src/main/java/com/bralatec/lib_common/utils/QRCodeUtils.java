/*
 * Builds a square QR-code Bitmap from text. ZXing encodes the text with UTF-8, the highest
 * error-correction level and a one-module margin. The matrix can optionally be cropped to its dark
 * area. Each module is then mapped to an opaque black or white ARGB pixel.
 */
package com.bralatec.lib_common.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QRCodeUtils {

    /**
     * 生成二维码
     * @param content 内容
     * @param heightPix 长宽（像素点）
     * @param withoutAnyWhite 是否移除白边
     * @return 二维码图片
     */
    public static Bitmap createQRCode(String content, int heightPix, boolean withoutAnyWhite) {
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            // 字符转码格式设置
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 容错率设置
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // 空白边距设置
            hints.put(EncodeHintType.MARGIN, 1);

            // 生成矩阵
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE,
                    heightPix, heightPix, hints);
            if (withoutAnyWhite) {
                // After cropping, the bitmap is smaller than heightPix by the removed border.
                matrix = deleteWhite(matrix);
            }
            int width = matrix.getWidth();
            int height = matrix.getHeight();

            // 二维矩阵转换为一维像素数组,也就是一直横着排了
            int[] pixels = new int[width * height];

            // Pixels are stored row-major, so (x, y) lands at index y * width + x. For example, in
            // a 100-wide matrix, (3, 2) maps to index 203.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else{
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            return bitmap;

        } catch (WriterException e) {
            // An encoding failure, such as content too long for a QR code, returns null instead of
            // a bitmap.
            return null;
        }
    }

    /**
     * google zxing 移除二维码白边
     * @param matrix 原二维码矩阵
     * @return 去掉白边后的矩阵
     */
    private static BitMatrix deleteWhite(BitMatrix matrix) {
        // getEnclosingRectangle returns {left, top, width, height} of the set bits, and the copy
        // loop offsets by left and top.
        int[] rec = matrix.getEnclosingRectangle();
        int resWidth = rec[2];
        int resHeight = rec[3];

        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                if (matrix.get(i + rec[0], j + rec[1]))
                    resMatrix.set(i, j);
            }
        }
        return resMatrix;
    }
}
