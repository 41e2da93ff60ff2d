/*
 * Collects dialog settings in a Builder and turns them into a shown Dialog in build. The content
 * view comes from a DialogViewHolder for the layout id. The LayoutDialog callback receives that
 * holder and the dialog after the settings are applied and before show. The fields stay unchanged,
 * so build can be called again for another dialog with the same settings.
 */
package com.bralatec.flo_app.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;

/**
 * Builds and shows a dialog from a layout: {@link LayoutDialog#convert} fills the layout's views
 * through a {@link DialogViewHolder} before the dialog is shown.
 */
public class DialogBuilder {

    /** Fills the dialog's views. */
    public interface LayoutDialog {
        void convert(DialogViewHolder holder, Dialog dialog);
    }

    public static Builder getBuilder(Context context, int layoutId) {
        return new Builder(context, layoutId);
    }

    public static class Builder {
        private final Context context;
        private final int layoutId;
        /**
         * 0 means no theme, and build then uses Dialog's default.
         */
        private int style;
        private boolean cancelable = true;
        /**
         * Dimming is on by default; only false clears FLAG_DIM_BEHIND.
         */
        private boolean darkWhenShown = true;
        /**
         * May be null; it is passed to the dialog as it is.
         */
        private DialogInterface.OnCancelListener onCancelListener;
        private LayoutDialog layoutDialog;

        public Builder(Context context, int layoutId) {
            this.context = context;
            this.layoutId = layoutId;
        }

        public Builder setDialogStyle(int style) {
            this.style = style;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Whether the window behind the dialog is dimmed. */
        public Builder setDarkWhenDialogShow(boolean dark) {
            this.darkWhenShown = dark;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            this.onCancelListener = listener;
            return this;
        }

        public Builder setLayoutDialog(LayoutDialog layoutDialog) {
            this.layoutDialog = layoutDialog;
            return this;
        }

        /** Makes the dialog, lets the LayoutDialog fill it, shows it and returns it. */
        public Dialog build() {
            Dialog dialog = style != 0 ? new Dialog(context, style) : new Dialog(context);
            // Must come before setContentView, because window features cannot be requested after
            // content is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Each build gets a new holder, so each dialog has its own views.
            DialogViewHolder holder = DialogViewHolder.getDialogViewHolder(context, layoutId);
            dialog.setContentView(holder.getConvertView());
            dialog.setCancelable(cancelable);
            dialog.setOnCancelListener(onCancelListener);
            Window window = dialog.getWindow();
            // With no window, dimming stays as the theme sets it.
            if (window != null && !darkWhenShown) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            if (layoutDialog != null) {
                // Called before show, so views and listeners set here are in place when the dialog
                // appears.
                layoutDialog.convert(holder, dialog);
            }
            dialog.show();
            return dialog;
        }
    }
}
