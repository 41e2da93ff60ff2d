/*
 * Glide transformation that copies the source into an ARGB_8888 bitmap of the same size taken from
 * the pool. It draws the image through a shader as a rounded rectangle, then paints square patches
 * over the corners switched off. The radius and the four flags are the transform's identity: they
 * feed the disk cache key, equals and hashCode alike, so each corner set gets its own cache
 * entries.
 */
package com.bralatec.lib_common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the corners of the image by radius pixels; setNeedCorner picks
 * which of the four corners are rounded (all by default).
 */
public class CornerTransform extends BitmapTransformation {

    /**
     * Corner radius in pixels, used for both x and y.
     */
    private final float radius;
    private boolean leftTop = true;
    private boolean rightTop = true;
    private boolean leftBottom = true;
    private boolean rightBottom = true;

    public CornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The result keeps the source's width and height; setHasAlpha lets the pixels cut away at
        // the rounded corners stay transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader has the canvas's size, so every shape drawn with this paint shows the image
        // at its own place rather than a flat colour.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);

        // Corners that stay square are painted over with plain rectangles.
        float half = Math.min(radius, Math.min(width, height) / 2f);
        // half limits each patch to half the shorter side: radius 20 on a 30 by 100 image gives
        // min(20, 15) = 15, a 15 by 15 square of image per squared corner.
        if (!leftTop) {
            canvas.drawRect(0, 0, half, half, paint);
        }
        if (!rightTop) {
            canvas.drawRect(width - half, 0, width, half, paint);
        }
        if (!leftBottom) {
            canvas.drawRect(0, height - half, half, height, paint);
        }
        if (!rightBottom) {
            canvas.drawRect(width - half, height - half, width, height, paint);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key joins the class name, radius and flags: radius 8 with only the top corners
        // rounded gives CornerTransform8.0truetruefalsefalse.
        messageDigest.update(("CornerTransform" + radius + leftTop + rightTop + leftBottom + rightBottom)
                .getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CornerTransform)) {
            return false;
        }
        CornerTransform other = (CornerTransform) o;
        // Compares exactly the values that make up the cache key.
        return radius == other.radius && leftTop == other.leftTop && rightTop == other.rightTop
                && leftBottom == other.leftBottom && rightBottom == other.rightBottom;
    }

    @Override
    public int hashCode() {
        // Hashes the same string as the disk cache key, so equal transforms have equal hashes.
        return ("CornerTransform" + radius + leftTop + rightTop + leftBottom + rightBottom).hashCode();
    }
}
