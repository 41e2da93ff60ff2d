/*
 * Shows a full-screen loading popup with a rotating image and a message over the top activity. The
 * shown PopupWindow is stored as a tag on that activity's decor view, which lets later calls find
 * it. show() posts its work to the view. If a popup is already showing, only its message is
 * updated. cancel() posts a dismissal that also clears the tag.
 */
package com.bralatec.lib_common.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bralatec.lib_common.R;

@Deprecated
public class LoadingPopupWindow {


    /**
     * Key under which the current popup is stored in the root view's tags. It differs from
     * PopupWindowToast's key, so the two do not overwrite each other.
     */
    static int TAG = 125239298;

    public static void show() {
        show("");
    }

    /**
     * Returns null when no activity is on top. Callers treat that as "nothing to show or cancel".
     */
    static View getTopActivityRootView() {
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null) {
            return null;
        }
        return topActivity.getWindow().getDecorView();
    }

    public static void show(View rootView, String msg) {
        if (rootView == null) {
            return;
        }
        try {
            // Posting runs the work on the UI thread after pending layout. The attach check skips
            // views whose window has already gone.
            rootView.post(() -> {
                if (!rootView.isAttachedToWindow()) {
                    return;
                }

                // Reusing a popup that is still showing avoids stacking two popups for repeated
                // show() calls.
                PopupWindow pop = (PopupWindow) rootView.getTag(TAG);
                if (pop != null && pop.isShowing()) {
                    setMsgView(pop, msg);
                    return;
                }
                // The application context of the top activity is used for inflation and for the
                // animation.
                View contentView = LayoutInflater.from(ActivityUtils.getTopActivity().getApplicationContext()).inflate(
                        R.layout.dialog_loading_purple, null);
                ImageView view = contentView.findViewById(R.id.animateLoading);
                Animation rotateAnimation = AnimationUtils.loadAnimation(ActivityUtils.getTopActivity().getApplicationContext(), R.anim.loading);

                view.startAnimation(rotateAnimation);

                // MATCH_PARENT in both directions makes the popup cover the whole window.
                pop = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                pop.setContentView(contentView);
                setMsgView(pop, msg);

                // Anchored to the top activity's decor root. This is where the tag is stored when
                // show() is called without an explicit view.
                pop.showAtLocation(ActivityUtils.getTopActivity().getWindow().getDecorView().getRootView(), Gravity.BOTTOM, 0, 0);
                rootView.setTag(TAG, pop);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void show(String msg) {
        View rootView = getTopActivityRootView();
        show(rootView, msg);
    }

    public static void cancel() {
        View rootView = getTopActivityRootView();
        if (rootView == null) {
            return;
        }

        // Queued behind any pending show() on the same view, so a popup shown just before is dismissed.
        rootView.post(() -> cancelPopup(rootView));
    }

    /**
     * The tag is cleared even when the popup is not showing, so a stale entry never blocks the
     * next show().
     */
    static void cancelPopup(View rootView) {
        PopupWindow pop = (PopupWindow) rootView.getTag(TAG);
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
        rootView.setTag(TAG, null);
    }

    /**
     * A null msg hides the text, "" shows the default loading string, and any other value is shown
     * as given. The no-arg show() passes "", so it gets the default text.
     */
    private static void setMsgView(PopupWindow pop, String msg) {
        try {
            TextView txt = (TextView) pop.getContentView().findViewById(R.id.txtLoading);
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
