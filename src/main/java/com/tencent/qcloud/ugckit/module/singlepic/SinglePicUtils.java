/*
 * Static helpers that merge a picture with its subtitle overlay and store the result.
 * generateCompositeImage fits the bitmap inside the overlay layout and scales it to that size. It
 * captures the subtitles over the same rectangle and draws them on top. saveBitmap writes a JPEG
 * under an image folder in the external cache, and scaleBitmapByView enlarges a small bitmap for
 * display.
 */
package com.tencent.qcloud.ugckit.module.singlepic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.format.DateFormat;
import android.widget.ImageView;

import com.blankj.utilcode.util.Utils;
import com.tencent.qcloud.ugckit.component.floatlayer.FloatLayerViewGroup;
import com.tencent.qcloud.ugckit.utils.BitmapUtils;
import com.tencent.qcloud.ugckit.utils.FileUtils;
import com.bralatec.lib_base.util.ViewUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

public class SinglePicUtils {

    public static Bitmap generateCompositeImage(Bitmap bitmap, FloatLayerViewGroup layerLayout) {
        // Returns null for missing input, and again when either size is zero or negative, so
        // callers must handle null.
        if (bitmap == null || layerLayout == null) {
            return null;
        }
        Rect imageRect = getImageRect(bitmap, layerLayout);
        if (imageRect == null) {
            return null;
        }
        // 压缩之后的bitmap
        Bitmap compressedImage = BitmapUtils.zoomImg(bitmap, imageRect.right - imageRect.left,
                imageRect.bottom - imageRect.top);
        // 字幕bitmap
        Bitmap subtitleBitmap = getSubtitleBitmap(layerLayout, imageRect);
        // 叠加
        return compositeBitmap(compressedImage, subtitleBitmap);
    }

    /**
     * The smaller ratio keeps the whole image inside the layout, and the rect is then centered.
     * Example: a 2000x1000 bitmap in a 1080x1920 layout gives scale 0.54 and size 1080x540. Left
     * is 0 and top is (1920-540)/2=690, so the rect runs from 0,690 to 1080,1230.
     */
    private static Rect getImageRect(Bitmap bitmap, FloatLayerViewGroup layerLayout) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int surfaceWidth = layerLayout.getWidth();
        int surfaceHeight = layerLayout.getHeight();
        if (bitmapWidth <= 0 || bitmapHeight <= 0 || surfaceWidth <= 0 || surfaceHeight <= 0) {
            return null;
        }
        Rect imageRect = new Rect();
        float scale = Math.min(surfaceWidth * 1f / bitmapWidth, surfaceHeight * 1f / bitmapHeight);
        int width = (int) (bitmapWidth * scale);
        int height = (int) (bitmapHeight * scale);
        imageRect.left = (surfaceWidth - width) / 2;
        imageRect.right = imageRect.left + width;
        imageRect.top = (surfaceHeight - height) / 2;
        imageRect.bottom = imageRect.top + height;
        return imageRect;
    }

    /**
     * 获取字幕Bitmap
     *
     * @param layerLayout
     * @param imageRect
     * @return
     */
    private static Bitmap getSubtitleBitmap(FloatLayerViewGroup layerLayout, Rect imageRect) {
        return ViewUtil.getSubtitleBitmap(layerLayout, imageRect);
    }

    /**
     * 合成图片和字幕的Bitmap
     *
     * @param compressedImage
     * @param subtitleBitmap
     * @return
     */
    private static Bitmap compositeBitmap(Bitmap compressedImage, Bitmap subtitleBitmap) {
        //创建画布bitmap
        Bitmap bitmap = Bitmap.createBitmap(compressedImage.getWidth(), compressedImage.getHeight(), Bitmap.Config.ARGB_8888);

        // Both layers are drawn at 0,0 on a canvas the size of the scaled picture, and anything
        // beyond that canvas is cut off.
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();

        //绘制photo
        canvas.drawBitmap(compressedImage, 0, 0, paint);
        //绘制mask
        canvas.drawBitmap(subtitleBitmap, 0, 0, paint);
        //咔嚓一张生成了
        return bitmap;
    }

    /**
     * 保存Bitmap到本地，返回图片路径
     *
     * @param bitmap
     * @return
     */
    public static String saveBitmap(Bitmap bitmap) {
        // The name is the current time down to the second, so two saves within one second share a
        // path.
        String imageName = DateFormat.format("yyyyMMdd_HHmmss",
                Calendar.getInstance(Locale.getDefault())).toString();
        String imageCacheDir = getImageCacheDir();
        String path = imageCacheDir + File.separator + imageName + ".jpg";
        // The folders are made before the stream opens, because FileOutputStream fails when a
        // parent folder is missing.
        FileUtils.makeDirs(path);
        return saveBitmap(bitmap, path);
    }

    public static String saveBitmap(Bitmap bitmap, String path) {
        //存储
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // An unopenable path yields an empty string instead of a path, so callers test the
            // result for emptiness.
            return "";
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return path;
    }

    /**
     * 获取图片缓存目录
     *
     * @return
     */
    public static String getImageCacheDir() {
        String path = Utils.getApp().getExternalCacheDir().getPath();
        return path + File.separator + "image";
    }

    /**
     * 根据ImageView的宽和高 对图片进行拉伸
     *
     * @param imageView
     * @param bitmap
     * @return
     */
    public static Bitmap scaleBitmapByView(ImageView imageView, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int imgWidth = bitmap.getWidth();
        int imgHeight = bitmap.getHeight();
        int viewWidth = imageView.getWidth();
        int viewHeight = imageView.getHeight();
        // Only a bitmap smaller than the view in both sides is enlarged; otherwise the original
        // comes back. Example: a 400x300 bitmap in a 1000x800 view uses 1200x1000, so the scale is
        // min(3.0, 3.33)=3.0 and the result is 1200x900.
        if (viewWidth > imgWidth && viewHeight > imgHeight) {
            viewWidth = viewWidth + 200;
            viewHeight = viewHeight + 200;
            // 拉伸到多大的比例
            float scale = Math.min(viewWidth * 1f / imgWidth, viewHeight * 1f / imgHeight);
            Matrix matrix = new Matrix();
            matrix.preScale(scale, scale);
            return Bitmap.createBitmap(bitmap, 0, 0, imgWidth, imgHeight, matrix, true);
        }
        return bitmap;
    }
}
