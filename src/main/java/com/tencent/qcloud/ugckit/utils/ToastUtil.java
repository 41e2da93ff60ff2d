package com.tencent.qcloud.ugckit.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.qcloud.ugckit.UGCKitImpl;

/**
 * Short toasts from any thread; they are shown on the main thread.
 */
public class ToastUtil {

    private static final ToastUtil sInstance = new ToastUtil();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static ToastUtil getInstance() {
        return sInstance;
    }

    public void toastShortMessage(final String message) {
        mHandler.post(() -> Toast.makeText(UGCKitImpl.getAppContext(), message, Toast.LENGTH_SHORT).show());
    }
}
