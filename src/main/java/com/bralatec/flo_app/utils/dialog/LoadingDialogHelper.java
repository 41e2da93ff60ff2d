/*
 * Shows and closes a single app-wide loading dialog through static state. Every show call first
 * closes the dialog held in the static field, then builds a new one with DialogBuilder. The
 * message overload parks its text in a static field that the next loading dialog takes and clears.
 * closeLoadingDialog dismisses whichever dialog, loading or like, was built last.
 */
package com.bralatec.flo_app.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralatec.flo_app.R;

public class LoadingDialogHelper {
    /**
     * Holds the one dialog this helper tracks; each show call replaces it and closeLoadingDialog
     * sets it to null.
     */
    private static Dialog loadingDialog;
    /**
     * Set only by the message overload and cleared once a dialog has taken it, so later calls
     * without a message show none.
     */
    private static String message;

    /**
     * The dialog shown this way cannot be cancelled and has no cancel listener.
     */
    public static void showLoadingDialog(Context context, String message) {
        LoadingDialogHelper.message = message;
        showLoadingDialog(context, false, null);
    }

    public static void showLoadingDialog(Context context) {
        showLoadingDialog(context, false);
    }

    public static void showLoadingDialog(Context context, boolean cancelable) {
        showLoadingDialog(context, cancelable, null);
    }

    public static void showLoadingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener listener) {
        closeLoadingDialog();
        // Copying and then clearing the field ties the text to this dialog only. The convert
        // callback reads the copy, so a later call cannot change what this dialog shows.
        final String shownMessage = message;
        LoadingDialogHelper.message = null;
        loadingDialog = new DialogBuilder.Builder(context, R.layout.connect_loading)
                .setDialogStyle(R.style.LoadingDialog)
                .setCancelable(cancelable)
                .setDarkWhenDialogShow(false)
                .setOnCancelListener(listener)
                .setLayoutDialog(new DialogBuilder.LayoutDialog() {
                    @Override
                    public void convert(DialogViewHolder holder, Dialog dialog) {
                        ImageView loadingBar = holder.getView(R.id.loading_bar);
                        TextView loadingTv = holder.getView(R.id.loading_tv);
                        // Uses the message taken when the show call was made.
                        if (!TextUtils.isEmpty(shownMessage)) {
                            loadingTv.setText(shownMessage);
                            loadingTv.setVisibility(View.VISIBLE);
                        } else {
                            loadingTv.setVisibility(View.GONE);
                        }
                        //加载动画
                        Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.loading_rotate);
                        LinearInterpolator lin = new LinearInterpolator();
                        operatingAnim.setInterpolator(lin);
                        loadingBar.startAnimation(operatingAnim);
                    }
                })
                .build();
    }

    /**
     * Shares the loading dialog field, so it replaces any loading dialog and is closed by
     * closeLoadingDialog. A pending message is not consumed and is left for the next loading
     * dialog.
     */
    public static void showLikeDialog(Context context,boolean cancelable, DialogBuilder.LayoutDialog layoutDialog) {
        closeLoadingDialog();
        loadingDialog = new DialogBuilder.Builder(context, R.layout.dialog_like)
                .setDialogStyle(R.style.LoadingDialog)
                .setCancelable(cancelable)
                .setDarkWhenDialogShow(false)
                .setLayoutDialog(layoutDialog)
                .build();
    }

    /**
     * Does nothing when no dialog is held.
     */
    public static void closeLoadingDialog() {
        // A dialog that is no longer showing is not dismissed again, but the field is still cleared.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }
}
