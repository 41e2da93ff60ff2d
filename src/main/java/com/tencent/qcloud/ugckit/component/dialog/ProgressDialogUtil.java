/*
 * Keeps one horizontal 0–100 dialog that is created on first show and reused after that.
 * setProgress does nothing until the dialog has been shown once.
 */
package com.tencent.qcloud.ugckit.component.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A non-cancelable progress dialog shown while a video is being produced.
 */
public class ProgressDialogUtil {

    private final Context  mContext;
    private ProgressDialog mProgressDialog;

    public ProgressDialogUtil(Context context) {
        mContext = context;
    }

    public void showProgressDialog() {
        // Created once and reused, so later shows keep these settings.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mContext);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setMax(100);
        }
        // Each show starts again from 0.
        mProgressDialog.setProgress(0);
        mProgressDialog.show();
    }

    /** progress: 0 to 1 */
    public void setProgress(float progress) {
        if (mProgressDialog != null) {
            // Truncates toward zero, for example 0.456 → 45.
            mProgressDialog.setProgress((int) (progress * 100));
        }
    }

    public void dismissProgressDialog() {
        // Leaves the dialog object in place, so the next show reuses it.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
