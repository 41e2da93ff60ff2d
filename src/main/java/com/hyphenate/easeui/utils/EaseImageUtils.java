package com.hyphenate.easeui.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;

import java.io.File;

/**
 * Size and loading of picture messages in the chat list.
 */
public class EaseImageUtils {
    private static final int MAX_SIDE_DP = 160;
    private static final int MIN_SIDE_DP = 60;

    /**
     * The picture's size scaled so its longer side is at most 160dp (and neither side under 60dp); a picture of
     * unknown size shows as a 160dp square.
     */
    public static ViewGroup.LayoutParams getImageShowSize(Context context, EMMessage message) {
        float density = context.getResources().getDisplayMetrics().density;
        int max = (int) (MAX_SIDE_DP * density);
        int min = (int) (MIN_SIDE_DP * density);
        EMImageMessageBody body = (EMImageMessageBody) message.getBody();
        int width = body.getWidth();
        int height = body.getHeight();
        if (width <= 0 || height <= 0) {
            return new ViewGroup.LayoutParams(max, max);
        }
        float scale = (float) max / Math.max(width, height);
        int showWidth = Math.max(min, Math.round(width * scale));
        int showHeight = Math.max(min, Math.round(height * scale));
        return new ViewGroup.LayoutParams(showWidth, showHeight);
    }

    /**
     * Sizes the view and loads the local file when it is there, else the thumbnail, else the remote picture.
     */
    public static void showImage(Context context, ImageView imageView, EMMessage message) {
        ViewGroup.LayoutParams size = getImageShowSize(context, message);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        if (params != null) {
            params.width = size.width;
            params.height = size.height;
            imageView.setLayoutParams(params);
        }
        EMImageMessageBody body = (EMImageMessageBody) message.getBody();
        Object source;
        String local = body.getLocalUrl();
        if (!TextUtils.isEmpty(local) && (local.startsWith("content:") || new File(local).exists())) {
            source = local.startsWith("content:") ? Uri.parse(local) : new File(local);
        } else if (!TextUtils.isEmpty(body.getThumbnailUrl())) {
            source = body.getThumbnailUrl();
        } else {
            source = body.getRemoteUrl();
        }
        Glide.with(context).load(source).into(imageView);
    }
}
