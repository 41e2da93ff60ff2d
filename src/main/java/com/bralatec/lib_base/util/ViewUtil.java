package com.bralatec.lib_base.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

/**
 * Views drawn into bitmaps.
 */
public class ViewUtil {

    /**
     * The view as it is drawn now, at its laid-out size. A view not laid out yet is measured at
     * its wanted size and laid out first.
     */
    public static Bitmap getCacheBitmapFromView(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * The part of the layer (e.g. the subtitle layer over a picture) inside imageRect, as a
     * transparent bitmap of imageRect's size.
     */
    public static Bitmap getSubtitleBitmap(View layerLayout, Rect imageRect) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(imageRect.width(), 1), Math.max(imageRect.height(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-imageRect.left, -imageRect.top);
        layerLayout.draw(canvas);
        return bitmap;
    }
}
