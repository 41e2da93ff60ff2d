/*
 * Base adapter that builds its Glide request options once, in the constructor, and offers helpers
 * that subclasses call from setData to load covers and avatars. Covers get an adjusted URL, a
 * target size and either rounded or square corners. Avatars use GlideCircleWithBorder with a
 * border colour chosen by gender, or a white one when no gender is given.
 */
package com.tencent.qcloud.ugckit.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.qcloud.ugckit.R;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_common.listener.GlideRequestListener;
import com.bralatec.lib_common.utils.DisplayUtils;
import com.bralatec.lib_common.utils.GlideCircleWithBorder;

import java.util.List;

@Deprecated
public abstract class WTBaseAdapter<V> extends BaseRecyclerViewAdapter<V> {

    /**
     * Used for dp conversion and colours in the constructor, and for the Glide call in
     * showAvatar(path, imageView).
     */
    Context context;


    /**
     * Center crop with 8 dp rounded corners; shape_image_default is both placeholder and error
     * image.
     */
    RequestOptions coverOptions;
    /**
     * Center crop without rounding; shape_video_place_holder is both placeholder and error image.
     */
    RequestOptions cover2Options;

    /**
     * The three avatar options share ic_face as placeholder and error image and differ only in
     * border colour: colorAccent, color_FA656D and color_white.
     */
    RequestOptions maleOptions;
    RequestOptions femaleOptions;
    RequestOptions defaultOptions;
    
    /**
     * Every option is built here so each bind can reuse it. context must be non-null, since dp2px
     * and getColor run during construction.
     */
    public WTBaseAdapter(Context mContext, List<V> data, boolean isSizeCorrect) {
        super(data, isSizeCorrect);
        this.context = mContext;

        int corner = DisplayUtils.dp2px(context, 8);
        coverOptions = RequestOptions.bitmapTransform(new MultiTransformation<>(
                new CenterCrop(), new RoundedCorners(corner)
        )).placeholder(R.drawable.shape_image_default).error(R.drawable.shape_image_default);

        cover2Options = RequestOptions.bitmapTransform(new MultiTransformation<>(
                new CenterCrop()
        )).placeholder(R.drawable.shape_video_place_holder).error(R.drawable.shape_video_place_holder);

        int colorAccent = ContextCompat.getColor(context, R.color.colorAccent);
        maleOptions = new RequestOptions()
                .placeholder(R.mipmap.ic_face).error(R.mipmap.ic_face)
                .transform(new GlideCircleWithBorder(1, colorAccent));
        int colorFA656D = ContextCompat.getColor(context, R.color.color_FA656D);
        femaleOptions = new RequestOptions()
                .placeholder(R.mipmap.ic_face).error(R.mipmap.ic_face)
                .transform(new GlideCircleWithBorder(1, colorFA656D));
        int white = ContextCompat.getColor(context, R.color.color_white);
        defaultOptions = new RequestOptions()
                .placeholder(R.mipmap.ic_face).error(R.mipmap.ic_face)
                .transform(new GlideCircleWithBorder(1, white));


    }

    protected void showCover(String cover, ImageView imageView, int maxWidth, int maxHeight) {

        // Both dimensions go to fixAvatarUrl, and the same pair is passed to override for the
        // requested image size.
        cover = UrlUtils.fixAvatarUrl(cover, maxWidth, maxHeight);

        Glide.with(Utils.getApp())
                .asDrawable()
                .listener(new GlideRequestListener<>(imageView, R.mipmap.common_video_placeholder))
                .load(cover)
                .apply(coverOptions)
                .override(maxWidth, maxHeight)
                .into(imageView);

        // The view is made visible on every call, so a row hidden earlier reappears once it gets a
        // cover.
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * Same flow as showCover, but it uses fixUrl with maxWidth, the square-crop options, and 0 for
     * GlideRequestListener. Visibility is left unchanged.
     */
    protected void showCoverWithNoCorner(String cover, ImageView imageView, int maxWidth, int maxHeight) {

        cover = UrlUtils.fixUrl(cover, true, maxWidth);

        Glide.with(Utils.getApp())
                .asDrawable()
                .listener(new GlideRequestListener<>(imageView, 0))
                .load(cover)
                .apply(cover2Options)
                .override(maxWidth, maxHeight)
                .into(imageView);
    }

    /**
     * 根据性别显示不同的头像
     *
     * @param gender
     * @param path
     * @param imageView
     */
    protected void showAvatar(String gender, String path, ImageView imageView) {
        // A null or empty gender counts as "MAN".
        if (TextUtils.isEmpty(gender)) {
            gender = "MAN";
        }

        // The URL is adjusted for a width of 100, the same size later passed to override.
        String pathUrl = UrlUtils.fixUrl(path, true, 100);

        // Only the exact string "MAN" selects the accent border. Any other value, such as "WOMAN"
        // or lower-case "man", gets the FA656D border.
        Glide.with(Utils.getApp()).asDrawable()
                .listener(new GlideRequestListener<>(imageView, R.mipmap.common_video_placeholder))
                .load(pathUrl)
                .apply("MAN".equals(gender) ? maleOptions : femaleOptions)
                .override(100, 100)
                .into(imageView);

        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * Variant without gender: it always uses the white-bordered options and loads through the
     * adapter's context instead of the application.
     */
    protected void showAvatar(String path, ImageView imageView) {

        String pathUrl = UrlUtils.fixUrl(path, true, 100);

        Glide.with(context).asDrawable()
                .listener(new GlideRequestListener<>(imageView, R.mipmap.common_video_placeholder))
                .load(pathUrl)
                .apply(defaultOptions)
                .override(100, 100)
                .into(imageView);

        imageView.setVisibility(View.VISIBLE);
    }


}
