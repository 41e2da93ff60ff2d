package com.bralatec.lib_common.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bralatec.lib_base.bean.publish.PublishResponseEntity;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_common.R;

import java.io.File;

/**
 * A notice across the top of an activity, as NotificationUtil's top toast looks
 * (common_notification_view): the title and the published moment's cover. It closes by itself
 * after SHOW_MILLIS, or on a touch outside it.
 */
public class TopPopwindowUtils {

    private static final long SHOW_MILLIS = 3000L;

    public static void show(Activity activity, String title, PublishResponseEntity bean) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        View view = LayoutInflater.from(activity).inflate(R.layout.common_notification_view, null);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(title);

        String cover = bean != null ? bean.cover : null;
        if (!TextUtils.isEmpty(cover)) {
            // A local file (the moment just published) is loaded as it is, a server path made absolute.
            String url = new File(cover).exists() ? cover : UrlUtils.fixUrl(cover);
            ImageView ivAvatar = view.findViewById(R.id.ivAvatar);
            Glide.with(activity).load(url).centerCrop().into(ivAvatar);
        }

        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);

        View anchor = activity.getWindow().getDecorView();
        // Posted, so a call from onCreate waits until the window can hold a popup.
        anchor.post(() -> {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                popupWindow.showAtLocation(anchor, Gravity.TOP, 0, 0);
            }
        });
        anchor.postDelayed(() -> {
            if (popupWindow.isShowing() && !activity.isDestroyed()) {
                popupWindow.dismiss();
            }
        }, SHOW_MILLIS);
    }
}
