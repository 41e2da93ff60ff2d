/*
 * Shows a modal agreement alert. Agreeing hands control to the listener given to newInstance, and
 * declining finishes the hosting activity.
 */
package com.bralatec.flo_app.home.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * The first-run privacy agreement: agreeing calls the listener, declining closes the app's screen.
 */
public class PrivacyAgreementDialog extends DialogFragment {

    public interface AgreeClickListener {
        void iAgree();
    }

    /**
     * Set only by newInstance, and kept in a field rather than in the fragment's arguments.
     */
    private AgreeClickListener listener;

    public static PrivacyAgreementDialog newInstance(AgreeClickListener listener) {
        PrivacyAgreementDialog dialog = new PrivacyAgreementDialog();
        dialog.listener = listener;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Neither back nor an outside tap closes it, so the user must pick one of the buttons.
        setCancelable(false);
        return new AlertDialog.Builder(requireContext())
                .setTitle("用户协议与隐私政策")
                .setMessage("请阅读并同意《用户协议》和《隐私政策》后使用本应用。")
                .setNegativeButton("不同意", (dialog, which) -> requireActivity().finish())
                .setPositiveButton("同意", (dialog, which) -> {
                    // With no listener, agreeing only closes the dialog, since AlertDialog buttons
                    // dismiss it.
                    if (listener != null) {
                        listener.iAgree();
                    }
                })
                .create();
    }
}
