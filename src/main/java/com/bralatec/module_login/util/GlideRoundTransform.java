/*
 * Rounds a bitmap's corners with Glide's TransformationUtils.roundedCorners, using a pixel radius
 * fixed at construction. equals, hashCode and the disk cache key all depend on that radius, so
 * Glide reuses cached results only for the same radius.
 */
package com.bralatec.module_login.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the corners by radiusDp.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.bralatec.module_login.util.GlideRoundTransform";

    private final int mRadius;

    public GlideRoundTransform(Context context, int radiusDp) {
        // Converts dp to px with the system density and truncates: 8 dp at density 2.75 gives 22
        // px, and 5 dp at density 1.5 gives 7, not 7.5.
        mRadius = (int) (Resources.getSystem().getDisplayMetrics().density * radiusDp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, mRadius);
    }

    @Override
    public boolean equals(Object o) {
        // Equality is by pixel radius, so two instances built from different dp values that
        // truncate to the same px are equal.
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).mRadius == mRadius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + mRadius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + mRadius).getBytes(Charset.forName("UTF-8")));
    }
}
