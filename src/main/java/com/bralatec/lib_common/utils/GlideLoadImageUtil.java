/*
 * Static helpers that start a Glide request for a URL and put the result into an ImageView, either
 * unchanged, cropped to a circle, or centre-cropped with rounded corners.
 */
package com.bralatec.lib_common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Plain Glide loads into an ImageView: as is, as a circle, or with rounded corners (radius in
 * pixels).
 */
public class GlideLoadImageUtil {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
    }

    public static void loadRoundImage(Context context, String url, ImageView imageView, int radius) {
        // CenterCrop runs first, so the corners are rounded on the already cropped bitmap.
        // Math.max keeps the radius at 1 or more, because Glide's RoundedCorners rejects a radius
        // of 0 or less.
        Glide.with(context).load(url)
                .transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1)))
                .into(imageView);
    }

    public static void loadRoundImage(Context context, String url, ImageView imageView, int radius, int placeholderRes) {
        // The same resource shows while loading and again when the load fails.
        Glide.with(context).load(url)
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1)))
                .into(imageView);
    }
}
