package com.hyphenate.easeui.widget.image;

import android.content.Context;
import android.graphics.BitmapFactory;

/**
 * Picture shapes for the zoomable preview: long (height over three times the width), wide (width over three
 * times the height) or small (narrower than the view), and the zoom that fits each.
 */
public class ImageUtil {

    private static int[] getImageSize(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        return new int[]{Math.max(0, options.outWidth), Math.max(0, options.outHeight)};
    }

    private static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    private static int screenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isBmpImageWithMime(String url, String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        return "image/bmp".equalsIgnoreCase(options.outMimeType) || (url != null && url.toLowerCase().endsWith(".bmp"));
    }

    public static boolean isLongImage(Context context, String imagePath) {
        int[] size = getImageSize(imagePath);
        return size[0] > 0 && size[1] > size[0] * 3;
    }

    public static boolean isWideImage(Context context, String imagePath) {
        int[] size = getImageSize(imagePath);
        return size[1] > 0 && size[0] > size[1] * 3;
    }

    /**
     * Narrower than viewWidth (the screen width when viewWidth is not positive).
     */
    public static boolean isSmallImage(Context context, String imagePath, int viewWidth) {
        int[] size = getImageSize(imagePath);
        int width = viewWidth > 0 ? viewWidth : screenWidth(context);
        return size[0] > 0 && size[0] < width;
    }

    /**
     * A long picture starts fitted to the screen width.
     */
    public static float getLongImageMinScale(Context context, String imagePath) {
        int[] size = getImageSize(imagePath);
        return size[0] <= 0 ? 1f : (float) screenWidth(context) / size[0];
    }

    public static float getLongImageMaxScale(Context context, String imagePath) {
        return getLongImageMinScale(context, imagePath) * 2;
    }

    /**
     * A double tap on a wide picture fills the screen height.
     */
    public static float getWideImageDoubleScale(Context context, String imagePath) {
        int[] size = getImageSize(imagePath);
        return size[1] <= 0 ? 1f : (float) screenHeight(context) / size[1];
    }

    public static float getSmallImageMinScale(Context context, String imagePath) {
        int[] size = getImageSize(imagePath);
        return size[0] <= 0 ? 1f : (float) screenWidth(context) / size[0];
    }

    public static float getSmallImageMaxScale(Context context, String imagePath) {
        return getSmallImageMinScale(context, imagePath) * 2;
    }
}
