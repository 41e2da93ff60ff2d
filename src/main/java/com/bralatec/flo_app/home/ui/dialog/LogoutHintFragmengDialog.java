/*
 * Shows a modal alert that the account was signed in elsewhere. Its cancel button only closes the
 * alert, and its other button opens LoginActivity and then closes the alert.
 */
package com.bralatec.flo_app.home.ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.bralatec.flo_app.home.ui.activity.LoginActivity;

/**
 * Tells the user the account was signed in on another device and offers to sign in again.
 */
public class LogoutHintFragmengDialog extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Back presses and taps outside do not close it, so only the two buttons can.
        setCancelable(false);
        return new AlertDialog.Builder(requireContext())
                .setMessage("你的账号已在其他设备登录")
                .setNegativeButton("取消", (dialog, which) -> dismiss())
                .setPositiveButton("重新登录", (dialog, which) -> {
                    startActivity(new Intent(requireContext(), LoginActivity.class));
                    dismiss();
                })
                .create();
    }
}
