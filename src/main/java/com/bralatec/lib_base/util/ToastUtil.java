/*
 * Shows a short centered toast from any thread, keeping one Toast in the static mToast and reusing
 * it while it is alive. A delayed RUNNABLE on the main-thread handler cancels the toast and clears
 * mToast after the given offset, and the next call after that builds a fresh toast. All reads and
 * writes of mToast happen on the main thread, through the posted work or RUNNABLE.
 */
package com.bralatec.lib_base.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.bralatec.lib_base.R;

/**
 * Shows one centered toast at a time. While one is alive, later calls replace its text and show it again.
 */
public class ToastUtil {

    /**
     * Non-null from creation until RUNNABLE runs; while it is set, calls only change its text.
     */
    private static Toast mToast;
    private static final Handler M_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Dismissal timer that is posted once per newly created toast, so refreshing an existing toast
     * does not push the dismissal back.
     */
    private final static Runnable RUNNABLE = new Runnable() {
        @Override
        public void run() {
            if (mToast != null) {
                mToast.cancel();
                mToast = null;
            }
        }
    };

    public static void showCenter(CharSequence msg, long offset) {
        Activity activity = ActivityUtils.getTopActivity();
        // Calls are dropped when no live activity is on top or the message is empty; the activity
        // is used only to reach the UI thread, while the toast itself uses the application
        // context.
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || TextUtils.isEmpty(msg)) {
            return;
        }

        activity.runOnUiThread(() -> {
            // Runs one turn of the main loop later, even when runOnUiThread already executed this
            // on the main thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                Toast toast = mToast;
                if (toast == null) {
                    // Clears any dismissal still pending from an earlier toast before a new one is
                    // scheduled.
                    M_HANDLER.removeCallbacks(RUNNABLE);
                    Resources resources = Resources.getSystem();
                    Configuration configuration = resources.getConfiguration();
                    // 不随系统字体改变而改变
                    configuration.fontScale = 1f; //1 表示标准字体
                    resources.updateConfiguration(null, null);
                    mToast = Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT);
                    // getView can return null, for example for text toasts on newer Android
                    // versions; in that case the styling is skipped and only the gravity is
                    // applied.
                    if (mToast.getView() != null) {
                        // Any failure while styling is swallowed, and the toast is still shown
                        // with its default look.
                        try {
                            mToast.getView().setBackgroundResource(R.drawable.shape_toast);
                            TextView view = mToast.getView().findViewById(android.R.id.message);
                            view.setBackgroundResource(R.drawable.shape_toast);
                            view.setTextColor(0xFFFFFFFF);
                            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                            view.setIncludeFontPadding(false);
                            mToast.setText(msg);
                        } catch (Exception e) {
                        }
                    }
                    mToast.setGravity(Gravity.CENTER, 0, 0);
                    mToast.show();
                    // offset is in milliseconds; once it elapses the toast is cancelled even if
                    // its text was replaced in the meantime.
                    M_HANDLER.postDelayed(RUNNABLE, offset);
                } else {
                    // Re-shows the same toast with the new text; the dismissal time stays the one
                    // set when the toast was created.
                    toast.setText(msg);
                    toast.show();
                }
            });
        });
    }

    public static void showCenter(CharSequence msg) {
        showCenter(msg, 2000);
    }

    /**
     * getText keeps any styling in the string resource, which the CharSequence message carries
     * into the toast.
     */
    public static void showCenter(int msgResId) {
        Context appContext = Utils.getApp().getApplicationContext();
        if (appContext == null) return;
        CharSequence message = appContext.getResources().getText(msgResId);
        showCenter(message, 2000);
    }
}
