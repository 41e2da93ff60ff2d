/*
 * Shows an app-update prompt as a DialogFragment whose version, message and button texts travel in
 * the arguments bundle. newInstance stores them with the listener and makes the dialog
 * non-cancelable. onCreate reads the bundle back into fields, onCreateView fills the inflated
 * binding from those fields, and onStart widens the window once it exists. Confirm and cancel call
 * the listener first and then dismiss; a forced update hides the cancel button, leaving confirm
 * and the close button.
 */
package com.bralatec.lib_common.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bralatec.lib_base.util.CommonDisplayUtils;
import com.bralatec.lib_common.databinding.DialogAppUpdateBinding;
import com.bralatec.lib_common.utils.CornerTransform;

import java.util.Objects;

public class AppUpdateDialog extends DialogFragment {

    public static final String KEY_VERSION = "strVersion";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_CONFIRM = "confirm", KEY_CANCEL = "cancel";
    public static final String KEY_FORCE_UPDATE = "force_update";
    public static final String KEY_TITLE = "title";

    private DialogAppUpdateBinding binding;

    private String strVersion, content, confirm, cancel;
    private OnYesOrNoClickListener mOnYesOrNoClickListener;
    private boolean isForceUpdate;

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        //使弹窗宽度为屏幕宽80%
        if (dialog != null) {
            // The width is 80% of the screen width in pixels, truncated by the int cast, so a 1080
            // px wide screen gives 864. This runs after super.onStart() has shown the dialog, so
            // the value replaces the width the theme gave the window.
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            int displayWidth = dm.widthPixels;
            int newWidth = (int) (displayWidth * 0.8);
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
            p.width = newWidth;
            dialog.getWindow().setAttributes(p);
        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it sits in
        // onCreate and not in onCreateView.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
        // The arguments must be present, as newInstance sets them; a fragment built any other way
        // gets null here and fails on the first getString. A missing force flag reads as false.
        Bundle mArguments = getArguments();
        strVersion = mArguments.getString(KEY_VERSION);
        content = mArguments.getString(KEY_CONTENT);
        confirm = mArguments.getString(KEY_CONFIRM);
        cancel = mArguments.getString(KEY_CANCEL);
        isForceUpdate = mArguments.getBoolean(KEY_FORCE_UPDATE);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogAppUpdateBinding.inflate(inflater, container, false);
        // The window background is made transparent so only the layout's own background draws, not
        // the theme's dialog frame.
        Objects.requireNonNull(getDialog()).getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The version gets a "V" prefix, so "2.3.1" shows as "V2.3.1".
        binding.tvUpdateTips.setText("V"+strVersion);
        binding.tvContent.setText(content);
        binding.tvConfirm.setText(confirm);
        binding.tvCancel.setText(cancel);

        CornerTransform transformation = new CornerTransform(getContext(), CommonDisplayUtils.dp2px(getContext(),60));
        transformation.setNeedCorner(true, true, false, false);

        // GONE is used rather than INVISIBLE, so a forced update leaves no gap where the cancel
        // button was.
        if (!isForceUpdate) {
            binding.tvCancel.setVisibility(View.VISIBLE);
        } else {
            binding.tvCancel.setVisibility(View.GONE);
        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listeners are wired here, after onCreateView has assigned binding.
        init();
    }

    private void init() {
        binding.tvCancel.setOnClickListener(v -> {
            if (mOnYesOrNoClickListener != null) {
                mOnYesOrNoClickListener.cancel();
            }
            // dismissAllowingStateLoss lets the tap close the dialog even after the host has saved
            // its state, where plain dismiss would throw.
            dismissAllowingStateLoss();
        });

        // The close button dismisses without calling the listener, so neither confirm nor cancel
        // is reported.
        binding.closeDialog.setOnClickListener(v -> dismissAllowingStateLoss());

        binding.tvConfirm.setOnClickListener(v -> {
            if (mOnYesOrNoClickListener != null) {
                mOnYesOrNoClickListener.confirm();
            }
            dismissAllowingStateLoss();
        });
    }

    /**
     * @param content         提示内容
     * @param confirm         确定文字
     * @param cancel          取消文字
     * @param onYesOrNoClickListener 回调
     */
    public static AppUpdateDialog newInstance(String strVersion, String content, String confirm, String cancel, boolean isForceUpdate, OnYesOrNoClickListener onYesOrNoClickListener) {
        AppUpdateDialog dialog = new AppUpdateDialog();
        dialog.setOnYesOrNoClickListener(onYesOrNoClickListener);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_VERSION, strVersion);
        bundle.putString(KEY_CONTENT, content);
        bundle.putString(KEY_CONFIRM, confirm);
        bundle.putString(KEY_CANCEL, cancel);
        bundle.putBoolean(KEY_FORCE_UPDATE, isForceUpdate);
        dialog.setArguments(bundle);
        // The dialog is not cancelable, so a back press or an outside tap leaves it open and only
        // the buttons wired in init close it.
        dialog.setCancelable(false);
        return dialog;
    }

    public void setOnYesOrNoClickListener(OnYesOrNoClickListener onYesOrNoClickListener) {
        mOnYesOrNoClickListener = onYesOrNoClickListener;
    }

    public interface OnYesOrNoClickListener {
        void confirm();

        void cancel();
    }
}
