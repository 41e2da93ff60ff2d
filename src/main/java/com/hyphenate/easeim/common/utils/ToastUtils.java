package com.hyphenate.easeim.common.utils;

import android.content.Context;

import com.bralatec.lib_base.util.ToastUtil;

/**
 * Toasts of the chat screens; handed to the app's ToastUtil.
 */
public class ToastUtils {

    public static void showToast(Context context, String message) {
        ToastUtil.showCenter(message);
    }
}
