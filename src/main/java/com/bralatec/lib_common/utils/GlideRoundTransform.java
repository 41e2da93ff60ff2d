/*
 * Glide transformation that lets CenterCrop fit the bitmap to the requested size and then rounds
 * its corners with a pixel radius computed once from dp. Equality, hash and disk cache key depend
 * only on that radius, so instances with the same radius share cached results.
 */
package com.bralatec.lib_common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that centre-crops the image and rounds its four corners by dp
 * density-independent pixels.
 */
public class GlideRoundTransform extends CenterCrop {

    private static final String ID = "com.bralatec.lib_common.utils.GlideRoundTransform";

    private final int radius;

    public GlideRoundTransform(Context context, int dp) {
        // Rounded to whole pixels: 4 dp at density 2.75 gives 11 px.
        radius = Math.round(Resources.getSystem().getDisplayMetrics().density * dp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = super.transform(pool, toTransform, outWidth, outHeight);
        // Rounding is applied to the cropped output rather than to the source, so the corners
        // match the size that is shown.
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius).getBytes(StandardCharsets.UTF_8));
    }
}
