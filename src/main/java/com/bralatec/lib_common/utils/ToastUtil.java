package com.bralatec.lib_common.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Toasts of lib_common. The centered toast is the one of lib_base; the others are plain system
 * toasts at the given position (the success/failure variants carry no icon here).
 */
public class ToastUtil {

    private static final ToastUtil INSTANCE = new ToastUtil();

    public static ToastUtil getInstance() {
        return INSTANCE;
    }

    public static void showCenter(CharSequence msg) {
        com.bralatec.lib_base.util.ToastUtil.showCenter(msg);
    }

    public void showToast(CharSequence msg) {
        com.bralatec.lib_base.util.ToastUtil.showCenter(msg);
    }

    public void showSuccessToast(CharSequence msg) {
        showToast(msg);
    }

    public void showSuccessToastNoIcon(CharSequence msg) {
        showToast(msg);
    }

    public void showFailureToast(CharSequence msg) {
        showToast(msg);
    }

    public void showFailureToast(CharSequence msg, int duration) {
        showToast(msg);
    }

    public void showFailureToastTop(CharSequence msg) {
        ToastUtils.make().setGravity(Gravity.TOP, 0, 0).setDurationIsLong(false).show(msg);
    }

    public void showToastBottomNoIcon(CharSequence msg) {
        ToastUtils.make().setGravity(Gravity.BOTTOM, 0, 0).setDurationIsLong(false).show(msg);
    }
}
