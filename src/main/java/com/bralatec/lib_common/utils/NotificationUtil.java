/*
 * Shows a heads-up style notice as a long Toast pinned to the top of the screen, built from a
 * layout the caller inflates beforehand. setView inflates the layout and keeps it behind a weak
 * reference. show fills in its title and icon, wraps it in a new Toast and then clears that
 * reference, so setView must be called again before each show. The single shared instance keeps a
 * weak reference to the last Toast, so the next show or cancel can dismiss it.
 */
package com.bralatec.lib_common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bralatec.lib_base.R;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.util.UrlUtils;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * @Description: 通知工具类(头部通知)
 */
public class NotificationUtil {


    private static NotificationUtil mInstant;

    private NotificationUtil() {
    }

    /**
     * Lazily creates the one shared instance on the first call.
     */
    public static NotificationUtil newInstance() {
        if (mInstant == null) {
            mInstant = new NotificationUtil();
        }
        return mInstant;
    }


    String TAG = "NOTIFICATION";

    /**
     * Held weakly, so cancel does nothing once the Toast has been collected.
     */
    private WeakReference<Toast> sToast;

    public void cancel() {
        if (sToast != null && sToast.get() != null) {
            sToast.get().cancel();
        }
    }

    public void show(String title, String content, String iconUrl) {
        // Dismisses the previous notice first, so a new one replaces it instead of waiting in the
        // toast queue.
        cancel();
        if (sViewWeakReference != null) {
            View view = sViewWeakReference.get();
            if (view != null) {
                View tvTitle = view.findViewById(R.id.tvTitle);
                ViewGroup.LayoutParams layoutParams = tvTitle.getLayoutParams();
                if (layoutParams != null) {
                    // Stretches the title to the full screen width so the notice spans the screen.
                    layoutParams.width = ScreenUtils.screenWidth(Utils.getApp());
                    tvTitle.setLayoutParams(layoutParams);
                }
                Toast toast = new Toast(Utils.getApp());
                sToast = new WeakReference<>(toast);

                if (!TextUtils.isEmpty(title)) {
                    ((TextView) view.findViewById(R.id.tvTitle)).setText(title);
                }

                // An empty icon leaves the layout's image as inflated. A value naming an existing
                // file is loaded as it is, and any other value goes through UrlUtils.fixUrl before
                // loading.
                if (!TextUtils.isEmpty(iconUrl)) {
                    //本地文件
                    if (new File(iconUrl).exists()) {
                        LogUtils.e(TAG, "NOTIFICATION 本地文件：" + iconUrl);
                    } else {
                        iconUrl = UrlUtils.fixUrl(iconUrl);
                    }

                    ImageView ivAvatar = view.findViewById(com.bralatec.lib_common.R.id.ivAvatar);
                    ImageView imageView = view.findViewWithTag("image_notification");

                    // ivAvatar takes priority. The view tagged image_notification is used only
                    // when the layout has no ivAvatar.
                    if (ivAvatar != null) {
                        Glide.with(ivAvatar.getContext()).load(iconUrl)
                                .centerCrop()
                                .into(ivAvatar);
                    } else if (imageView != null) {
                        Glide.with(imageView.getContext()).load(iconUrl)
                                .centerCrop()
                                .into(imageView);
                    }
                }
                toast.setView(view);
                toast.setDuration(Toast.LENGTH_LONG);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("NOTIFICATION", "--------------------->>>>>>>>>>>>");
                    }
                });
                // From here the toast holds the view, and a later show without a new setView
                // returns without showing anything.
                sViewWeakReference.clear();
                // Applies to the toast created above.
                toast.setGravity(Gravity.TOP, 0, 0);
                toast.show();
            }
        }

    }

    /**
     * Set by setView and emptied by show. It is static, so every caller of the shared instance
     * sees the same value.
     */
    private static WeakReference<View> sViewWeakReference;

    /**
     * @param resId 布局资源id
     * @Return void
     * @Describe 添加View
     */
    public void setView(int resId) {
        LayoutInflater inflate = (LayoutInflater) Utils.getApp().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The inflated view is reachable here only through the weak reference, and show does
        // nothing if the reference no longer yields it.
        sViewWeakReference = new WeakReference<>(inflate.inflate(resId, null));
    }
}
