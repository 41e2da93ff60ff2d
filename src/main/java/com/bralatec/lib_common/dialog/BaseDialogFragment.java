package com.bralatec.lib_common.dialog;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Plain dialog fragment base: subclasses inflate their own view and size the window in onStart.
 * A dismiss listener set here is told after the fragment's own onDismiss; it is held only in a
 * field, so a recreated fragment has none.
 */
public class BaseDialogFragment extends DialogFragment {

    private DialogInterface.OnDismissListener mOnDismissListener;

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }
}
