/*
 * Static helpers that start Glide image loads into ImageView instances from remote urls, local
 * files and drawable resources. Most remote entry points first pass the url through UrlUtils. Some
 * then append a thumbnail query whose pixel width comes from getRatioWidth as tenths of the screen
 * width. Each then picks placeholder, error, cache and transformation options before calling into.
 * Several short overloads forward to a fuller showImg or showPic variant with default arguments.
 * No load state is shared between calls, and the instance fields are set only by the nested
 * builder; small and getResizeUrl are pure helpers that never start a load.
 */
package com.bralatec.lib_common.utils;

import static com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;
import com.tencent.cos.xml.utils.StringUtils;
import com.bralatec.lib_base.util.ImageLoaderUtils;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.listener.GlideRequestListener;

import java.io.File;

public class BaseGlideRequestHelper {

    /**
     * These five fields are assigned only by GlideUtilsBuilder.build; none of the static methods
     * read them.
     */
    ImageView imageView;
    String avatar;
    int color;
    int mWidth;
    int mHeight;

    public static void showImg(ImageView imageView, String path) {
        // A null or empty path returns before any request, so the view keeps its current image and
        // visibility.
        if (TextUtils.isEmpty(path)) {
            return;
        }

        // Zero colour and zero size select the plain, original-size branch with the default cover
        // as placeholder and error image.
        showImg(imageView, path, 0, 0, R.drawable.ic_cover_default);
    }

    public static void showImg(ImageView imageView, String path, int color, int defaultIconRes) {
        showImg(imageView, path, color, 0, defaultIconRes);
    }

    public static void showImg(ImageView imageView, String path, int color, float mWidthAndHeight, int defaultIconRes) {
        // One value serves as both width and height, so a single non-zero size always yields a
        // square resize query.
        showImg(imageView, path, color, mWidthAndHeight, mWidthAndHeight, defaultIconRes);
    }

    /**
     * @param imageView
     * @param path
     * @param color     颜色为0时，是原始状态。颜色不为0时添加该颜色的边框
     * @param mWidth    宽 0即原始比例
     * @param mHeight   高 0即原始比例
     */
    public static void showImg(ImageView imageView, String path, int color, float mWidth, float mHeight, int defaultIconRes) {

        // The second argument is true when either dimension is zero or negative, the same case in
        // which no size query is appended below.
        String url = UrlUtils.fixUrl(path, mWidth <= 0 || mHeight <= 0);
        // Sizes arrive in dp and are converted to pixels; for example, 40 dp on a density-3 screen
        // gives 120.
        int dp2pxW = SizeUtils.dp2px(mWidth);
        int dp2pxH = SizeUtils.dp2px(mHeight);

        if (mWidth > 0 && mHeight > 0) {
            // With 40 x 40 dp at density 3 this appends "?imageView2/1/w/120/h/120", so the server
            // is asked for an image of that pixel size.
            url += "?imageView2/1/w/" + dp2pxW + "/h/" + dp2pxH;
        }
        // Any non-zero colour takes the border branch, including ARGB colours that are negative
        // as an int.
        if (color != 0) {
            // The request is bound to the application context rather than the view's Activity, so
            // it is not cancelled with that screen's lifecycle.
            Glide.with(Utils.getApp())
                    .load(url)
                    .placeholder(defaultIconRes)
                    .error(defaultIconRes)
                    .transform(new GlideCircleWithBorder(1, color))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        } else {

            Glide.with(Utils.getApp())
                    .load(url)
                    .placeholder(defaultIconRes)
                    .error(defaultIconRes)
                    .override(SIZE_ORIGINAL, SIZE_ORIGINAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }

        // Visibility is set after the request is queued, whichever branch ran.
        imageView.setVisibility(View.VISIBLE);
    }

    public static void showCover(Context context, ImageView holder, String coverUrl, int position, int seriesId) {

        String url = UrlUtils.fixUrl(coverUrl, true, seriesId);
        // The MIME lookup is run on the whole url and its result only feeds the signature below.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(url);

        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.shape_place_holder)
                .error(R.drawable.shape_place_holder)
                .signature(new MediaStoreSignature(mimeType, System.currentTimeMillis(), position));
        Glide.with(context)
                .asBitmap()
                .load(url)
                .listener(new GlideRequestListener<>(holder, R.mipmap.ic_photo_403_b))
                .apply(requestOptions)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder);
        holder.setVisibility(View.VISIBLE);
    }

    public static Bitmap small(Bitmap bitmap, float value){
        Matrix matrix = new Matrix();
        // The same factor scales both axes; for example, a 200x100 bitmap with value 0.5 becomes
        // 100x50.
        matrix.postScale(value, value);
        // The final true turns on bitmap filtering during the scaled copy.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 图片缩略图地址
     *
     * @param url
     * @param width
     * @return
     */
    public static String getResizeUrl(String url, int width) {
        // Null or empty input yields an empty string rather than a bare query.
        if (StringUtils.isEmpty(url)) {
            return "";
        }
        // Only a width is given, followed by "x"; for example, "a.jpg" with 360 becomes
        // "a.jpg?imageMogr2/thumbnail/360x".
        url = url + "?imageMogr2/thumbnail/" + width + "x";
        return url;
    }

    //加载头像
    public static void showAvatar(ImageView imageView, String imgUrl, int placeholderRes, int errorRes){
        if (imageView == null) {
            return;
        }
        // Unlike the other avatar overloads, this one has no empty-url check, so a null or empty
        // imgUrl still goes through UrlUtils.getEntireAvatar and the load.
        Glide.with(imageView.getContext())
                .load(UrlUtils.getEntireAvatar(imgUrl))
                .placeholder(placeholderRes)
                .error(errorRes)
                .into(imageView);
    }

    /**
     * @param imageView
     * @param imgUrl
     * @param placeholderRes
     * @param errorRes
     * @param sizeDp 0 为原始尺寸
     */
    private static void showPic(ImageView imageView, String imgUrl, int placeholderRes, int errorRes, int sizeDp) {
        if (imageView == null) {
            return;
        }

        // An empty url is normalised to "" so the load still runs and shows the placeholder or
        // error image instead of returning early.
        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = "";
        }

        if (imgUrl.length() != 0 && sizeDp != 0) {
            // sizeDp is used as a tenths-of-screen ratio through getRatioWidth, not as dp; for
            // example, 5 on a 1080-pixel screen gives "…/thumbnail/540x".
            imgUrl = getResizeUrl(imgUrl, getRatioWidth(imageView.getContext(), sizeDp));
        }

        Context context = imageView.getContext();

        // Glide rejects a request for an Activity that is finishing or destroyed, so such a view
        // is skipped.
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }

        Glide.with(context)
                .load(UrlUtils.getEntireAvatar(imgUrl))
                .skipMemoryCache(true)
                .placeholder(placeholderRes)
                .error(errorRes)
                .into(imageView);
    }


    /**
     * 加载原图
     *
     * @param imageView
     * @param imgUrl
     */
    public static void showAvatar(ImageView imageView, String imgUrl){
        if (imageView == null) {
            return;
        }

        if (TextUtils.isEmpty(imgUrl)) {
            Glide.with(imageView.getContext())
                    .load(R.mipmap.common_default_avatar)
                    .into(imageView);
            return;
        }

        Glide.with(imageView.getContext())
                .load(UrlUtils.getEntireAvatar(imgUrl))
                .placeholder(R.mipmap.common_default_avatar)
                .error(R.mipmap.common_default_avatar)
                .into(imageView);

    }

    /**
     * @param imageView
     * @param imgUrl
     * @param ratioWidth 缩略图宽度为屏幕宽的 ratioWidth/10。0为原图
     **/
    public static void showPic(ImageView imageView, String imgUrl, int placeholderRes, int errorRes, int ratioWidth, int cornerRadiusDp) {
        if (imageView == null) {
            return;
        }

        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }

        // The thumbnail is requested only when ratioWidth is non-zero; 0 keeps the original url.
        if (ratioWidth != 0) {
            imgUrl = getResizeUrl(imgUrl, getRatioWidth(imageView.getContext(), ratioWidth));

            imgUrl.contains("1641440466074.jpeg");
        }

        RequestBuilder<Drawable> requestBuilder = Glide.with(imageView.getContext())
                .load(UrlUtils.getEntireAvatar(imgUrl))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // Zero resource ids are left unset, so callers can opt out of a placeholder or error
        // image.
        if (placeholderRes != 0) {
            requestBuilder.placeholder(placeholderRes);
        }

        if (errorRes != 0) {
            requestBuilder.error(errorRes);
        }

        if (ratioWidth != 0) {
            int width = getRatioWidth(imageView.getContext(), ratioWidth);
            // The same pixel width is used for both dimensions, so the decoded image fits a square
            // of that size.
            requestBuilder.override(width, width);
        }

        if (cornerRadiusDp != 0){
            int radius = SizeUtils.dp2px(cornerRadiusDp);
            // CenterCrop runs before RoundedCorners, so the radius applies to the cropped bounds
            // the view shows.
            requestBuilder.apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(radius))));
        }

        // Only load when the view's tag still matches this url
        String viewTagStr = (String) imageView.getTag(imageView.getId());

        // The match runs on the final url, including any thumbnail suffix, so a tag holding the
        // base url still matches; without a match nothing is loaded and the view keeps its old
        // content.
        if (viewTagStr != null && imgUrl != null && imgUrl.contains(viewTagStr)) {
            requestBuilder.into(imageView);
        }
    }

    /**
     * @param imageView
     * @param imgUrl
     * @param ratioWidth 缩略图宽度为屏幕宽的 ratioWidth/10
     **/
    public static void showAvatar(ImageView imageView, String imgUrl, int ratioWidth) {
        if (imageView == null) {
            return;
        }

        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }

        // The resize is always applied; a ratioWidth of 0 gives width 0 and a "…/thumbnail/0x"
        // url.
        imgUrl = getResizeUrl(UrlUtils.fixUrl(imgUrl, false), getRatioWidth(imageView.getContext(), ratioWidth));
        Glide.with(imageView.getContext())
                .load(imgUrl)
                .placeholder(R.mipmap.common_default_avatar)
                .error(R.mipmap.common_default_avatar)
                .into(imageView);
    }

    public static void showAvatarWithCorner(ImageView imageView, String imgUrl, int avatarRatioWidth, int cornerRadiusDp) {
        if (imageView == null) {
            return;
        }

        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }

        // The url goes through fixUrl with false, not getEntireAvatar, before the thumbnail query
        // is appended.
        imgUrl = getResizeUrl(UrlUtils.fixUrl(imgUrl, false), getRatioWidth(imageView.getContext(), avatarRatioWidth));

        int radius = SizeUtils.dp2px(cornerRadiusDp);
        RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<Bitmap>(
                new CenterCrop(), new RoundedCorners(radius)));

        Glide.with(imageView.getContext())
                .load(imgUrl)
                .error(R.mipmap.common_default_avatar)
                .apply(options)
                .into(imageView);
    }

   private static int getRatioWidth(Context context, int ratioWidth) {
        // The screen width comes from ScreenUtils.screenWidth in pixels.
        int screenWidth = ScreenUtils.screenWidth(context);
        // Integer arithmetic truncates: a 1080-pixel screen with ratio 3 gives 324, and ratio 0
        // gives 0.
        return screenWidth * ratioWidth / 10;
    }

    /**
     * @param imageView
     * @param imgUrl
     * @param ratioWidth 缩略图宽度为屏幕宽的 ratioWidth/10
     **/
    public static void showPic(ImageView imageView, String imgUrl, int ratioWidth) {
        if (imageView == null) {
            return;
        }

        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }

        // Like showAvatar with a ratio, this always resizes, even for ratioWidth 0.
        imgUrl = getResizeUrl(imgUrl, getRatioWidth(imageView.getContext(), ratioWidth));
        Glide.with(imageView.getContext())
                .load(UrlUtils.getEntireAvatar(imgUrl))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_cover_default)
                .error(R.drawable.ic_cover_default)
                .into(imageView);
    }

    /**
     * 加载原始图片
     *
     * @param imageView
     * @param imgUrl
     **/
    public static void showPic(ImageView imageView, String imgUrl) {
        if (imageView == null) {
            return;
        }

        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }

        Glide.with(imageView.getContext())
                .load(UrlUtils.getEntireAvatar(imgUrl))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_cover_default)
                .error(R.drawable.ic_cover_default)
                .into(imageView);
    }

    public static void showPicWithPlaceholder(ImageView imageView, String imgUrl, int placeholderRes) {
        if (imageView == null) {
            return;
        }

        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }

        // placeholderRes doubles as the error image, so a failed load looks the same as a pending
        // one.
        Glide.with(imageView.getContext())
                .load(UrlUtils.getEntireAvatar(imgUrl))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .into(imageView);
    }

    public static void displayLocalImage(ImageView imgDisplay, File imageFile, int placeholderRes) {
        if (imgDisplay == null) {
            return;
        }

        // This overload applies no transformation, unlike the four-argument variant.
        Glide.with(imgDisplay.getContext())
                .load(imageFile)
                .skipMemoryCache(true)
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .into(imgDisplay);
    }

    public static void displayLocalImage(ImageView imgDisplay, File imageFile) {
        displayLocalImage(imgDisplay, imageFile, R.drawable.ic_cover_default, R.drawable.ic_cover_default);
    }

    public static void displayLocalImage(ImageView imgDisplay, File imageFile, int placeholderRes, int errorRes) {
        if (imgDisplay == null) {
            return;
        }

        // Resource ids of zero or less are replaced by the default cover, so this overload always
        // has a placeholder and an error image.
        if (placeholderRes <= 0) {
            placeholderRes = R.drawable.ic_cover_default;
        }

        if (errorRes <= 0) {
            errorRes = R.drawable.ic_cover_default;
        }

        Glide.with(imgDisplay.getContext())
                .load(imageFile)
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(), new RoundedCorners(DisplayUtils.dp2px(imgDisplay.getContext(), 4.0F))))
                .skipMemoryCache(true)
                .placeholder(placeholderRes)
                .error(errorRes)
                .into(imgDisplay);
    }

    public static void showPicNoDefault(ImageView imageView, String imgUrl) {
        // Forwards to the private showPic with 0 for both resource ids and size 0, so the original
        // image loads, and an empty url is still passed on as "".
        showPic(imageView, imgUrl, 0, 0, 0);
    }

    /**
     * @param imageView
     * @param imgUrl
     * @param ratioWidth 缩略图宽度为屏幕宽的 ratioWidth/10。0为原图
     **/
    public static void showPicNoDefault(ImageView imageView, String imgUrl, int ratioWidth) {
        showPic(imageView, imgUrl, 0, 0, ratioWidth);
    }


    public static void loadNetImage(ImageView imageView, String imageUrl) {
        if (imageView == null || TextUtils.isEmpty(imageUrl)) {
            return;
        }

        // The url is loaded as given, without UrlUtils, and no error image is set.
        Glide.with(imageView.getContext())
                .load(imageUrl)
                .centerCrop()
                .placeholder(R.drawable.ic_cover_default)
                .into(imageView);
    }

    public static void showAvatarResCorner(ImageView imageView, @DrawableRes int image, int cornerRadiusDp){

        int radius = SizeUtils.dp2px(cornerRadiusDp);
        RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<Bitmap>(
                new CenterCrop(), new RoundedCorners(radius)));

        // There is no null check here, so imageView must not be null.
        Glide.with(imageView.getContext())
                .load(image)
                .apply(options)
                .into(imageView);

    }

    public static void loadAsGifImage(Context context, String url, ImageView imageView) {
        // When ImageLoaderUtils.assertValidRequest rejects the context, the method returns without
        // loading.
        if (!ImageLoaderUtils.assertValidRequest(context)) {
            return;
        }

        Glide.with(context)
                .asGif()
                .load(url)
                .into(imageView);
    }


    public static void loadAsGifImage(Context context, @DrawableRes int drawableId, ImageView imageView) {
        if (!ImageLoaderUtils.assertValidRequest(context)) {
            return;
        }

        Glide.with(context)
                .asGif()
                .load(drawableId)
                .into(imageView);
    }

    public static void loadNetImageForQrcode(ImageView imageView, String imageUrl) {
        if (imageView == null || TextUtils.isEmpty(imageUrl)) {
            return;
        }

        Glide.with(imageView.getContext())
                .load(imageUrl)
                .error(R.mipmap.common_icon_dialog_default_qrcode)
                .into(imageView);
    }

    public final static class GlideUtilsBuilder {
        ImageView imageView;
        String avatar;
        int color;
        int mWidth;
        int mHeight;

        private GlideUtilsBuilder() {
        }

        public static GlideUtilsBuilder aGlideUtils() {
            return new GlideUtilsBuilder();
        }

        public GlideUtilsBuilder withImageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public GlideUtilsBuilder withAvatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        public GlideUtilsBuilder withColor(int color) {
            this.color = color;
            return this;
        }

        public GlideUtilsBuilder withMWidth(int mWidth) {
            this.mWidth = mWidth;
            return this;
        }

        public GlideUtilsBuilder withMHeight(int mHeight) {
            this.mHeight = mHeight;
            return this;
        }

        /**
         * Each call creates a new helper with copies of the collected values, so one builder can
         * produce several; unset fields stay null or 0.
         */
        public BaseGlideRequestHelper build() {
            BaseGlideRequestHelper glideUtils = new BaseGlideRequestHelper();
            glideUtils.imageView = this.imageView;
            glideUtils.avatar = this.avatar;
            glideUtils.color = this.color;
            glideUtils.mHeight = this.mHeight;
            glideUtils.mWidth = this.mWidth;
            return glideUtils;
        }
    }
}
