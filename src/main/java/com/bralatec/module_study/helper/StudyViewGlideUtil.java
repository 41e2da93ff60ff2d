/*
 * Loads a video cover into an ImageView with Glide, showing the video placeholder when the url is
 * empty, while loading, and after a failed load. Paths starting with "/storage" are loaded as
 * given, as local files; anything else is expanded by UrlUtils.getEntireAvatar. isContextValid
 * stops Glide from starting a load for an activity that is finishing or destroyed.
 */
package com.bralatec.module_study.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_base.util.ViewsKt;
import com.bralatec.module_study.R;

public class StudyViewGlideUtil {
    public static void showChatMateVideoCover(ImageView imageView, String url){
        String avatarPath = url;
        if(TextUtils.isEmpty(avatarPath)){
            imageView.setImageResource(R.mipmap.common_video_placeholder);
        }else {
            if(!avatarPath.startsWith("/storage")){
                avatarPath = UrlUtils.getEntireAvatar(avatarPath);
            }


            Context context = imageView.getContext();
            // If the view's activity cannot be found or is going away, the method returns without
            // touching the image.
            if (!isContextValid(context)) {
                return;
            }
            Glide.with(context).load(avatarPath)
                    .placeholder(R.mipmap.common_video_placeholder)
                    .error(R.mipmap.common_video_placeholder)
                    .into(imageView);

        }
    }


    /**
     * Returns false for a null context, for a context with no Activity found by scanForActivity,
     * or for a finishing or destroyed activity; every other case returns true.
     */
    public static boolean isContextValid(Context context) {
        if (context == null) {
            return false;
        }
        Activity activity = ViewsKt.scanForActivity(context);
        if (activity == null) {
            return false;
        }
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return false;
        }
        if (context instanceof Application) {
            return true;
        }
        return true;
    }

}
