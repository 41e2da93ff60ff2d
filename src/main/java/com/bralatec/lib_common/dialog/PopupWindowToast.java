/*
 * Shows a toast-like full-screen popup with an icon and a message, closes it after 2 seconds and
 * then notifies an optional observer. Every overload funnels into the four-argument show. They
 * default to the top activity's decor view and a white check-circle icon. The current popup is
 * kept as a tag on the view. While one is showing, a new call only replaces its text, and that
 * call's observer is never invoked.
 */
package com.bralatec.lib_common.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bralatec.lib_common.R;

public class PopupWindowToast {

    /**
     * Key for storing the current popup in the view's tags. It differs from LoadingPopupWindow's
     * key.
     */
    static int TAG = 125239297;
    public static final int iconSign = R.drawable.common_sign_white;

    public static void show() {
        show("");
    }

    /**
     * May return null when no activity is on top.
     */
    static Context getTopActivity() {
        return ActivityUtils.getTopActivity();
    }

    static View getTopActivityRootView() {
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null) {
            return null;
        }
        return topActivity.getWindow().getDecorView();
    }

    public static void show(String msg) {
        show(msg, null);
    }

    public static void show(String msg, Observer<String> finishObserver) {
        View rootView = getTopActivityRootView();
        show(msg, rootView, finishObserver);
    }

    public static void show(String msg, View anyViewInActivity, Observer<String> finishObserver) {
        show(msg, anyViewInActivity, R.drawable.ic_common_right_circle_white, finishObserver);
    }

    public static void show(String msg, int iconRes, Observer<String> finishObserver) {
        View rootView = getTopActivityRootView();
        show(msg, rootView, iconRes, finishObserver);
    }

    public static void show(String msg, int iconRes) {
        View rootView = getTopActivityRootView();
        show(msg, rootView, iconRes, null);
    }

    /**
     * A null view makes the call do nothing, which is the result whenever no activity is on top.
     */
    public static void show(String msg, View anyViewInActivity, int iconRes, Observer<String> finishObserver) {
        if (anyViewInActivity == null) {
            return;
        }

        // This first check runs synchronously, so repeated calls on a showing popup update the
        // text at once without posting.
        PopupWindow pop = (PopupWindow) anyViewInActivity.getTag(TAG);
        if (pop != null && pop.isShowing()) {
            setMsgView(pop, msg);
            return;
        }

        anyViewInActivity.post(() -> {

            if (!anyViewInActivity.isAttachedToWindow()) {
                return;
            }
            // Checked again inside the post, because several calls can queue before the first
            // popup is shown.
            PopupWindow shown = (PopupWindow) anyViewInActivity.getTag(TAG);
            if (shown != null && shown.isShowing()) {
                setMsgView(shown, msg);
                return;
            }

            View contentView = LayoutInflater.from(anyViewInActivity.getContext()).inflate(
                    R.layout.dialog_toast_with_icon, null);
            ImageView view = contentView.findViewById(R.id.animateLoading);
            view.setImageResource(iconRes);

            PopupWindow popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setContentView(contentView);
            setMsgView(popupWindow, msg);

            // The passed view supplies the window token, and MATCH_PARENT sizing covers the whole
            // window.
            popupWindow.showAtLocation(anyViewInActivity, Gravity.BOTTOM, 0, 0);
            anyViewInActivity.setTag(TAG, popupWindow);

            // 2 秒后自动关闭
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // The popup is dismissed only if the tag still holds this popup, so an old timer
                // does not close a newer toast. The observer still fires here even if the toast
                // was cancelled earlier, but not when the view has detached.
                if (anyViewInActivity.isAttachedToWindow()) {
                    if (anyViewInActivity.getTag(TAG) == popupWindow) {
                        cancelPopup(anyViewInActivity);
                    }
                    if (finishObserver != null) {
                        finishObserver.onChanged("");
                    }
                }
            }, 2000);
        });
    }

    static void cancelPopup(View rootView) {
        PopupWindow pop = (PopupWindow) rootView.getTag(TAG);
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
        rootView.setTag(TAG, null);
    }

    /**
     * Unlike LoadingPopupWindow, this runs synchronously. A show() still queued in a post will
     * display after this cancel.
     */
    public static void cancel() {
        View rootView = getTopActivityRootView();
        if (rootView == null) {
            return;
        }

        cancelPopup(rootView);
    }

    /**
     * A null msg hides the text, "" shows the default loading string, and any other value is shown
     * as given.
     */
    private static void setMsgView(PopupWindow pop, String msg) {
        TextView txt = pop.getContentView().findViewById(R.id.txtLoading);
        if (msg == null) {
            txt.setText("");
            txt.setVisibility(View.GONE);
        } else if ("".equals(msg)) {
            txt.setVisibility(View.VISIBLE);
            txt.setText(StringUtils.getString(R.string.loading));
        } else {
            txt.setVisibility(View.VISIBLE);
            txt.setText(msg);
        }
    }
}
