/*
 * Shows a loading dialog with a rotating image and a text, at 75% of the screen width and on a
 * transparent window background. newInstance stores the text in the arguments and sets whether the
 * dialog can be cancelled. onViewCreated starts the animation and falls back to the default
 * loading string when the text is empty. onCancel forwards to the Callback, and onDestroy stops
 * the animation and drops the binding.
 */
package com.bralatec.lib_common.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FixLeakDialogFragmentV2;

import com.bralatec.lib_common.R;
import com.bralatec.lib_common.databinding.DialogLoaddingBinding;

import java.util.Objects;

public class LoadingDialog extends FixLeakDialogFragmentV2 {

    private DialogLoaddingBinding binding;
    private Callback callback;

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Delegates unchanged to the parent's dialog creation.
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //去掉对话框的阴影
        Objects.requireNonNull(getDialog()).getWindow().setBackgroundDrawable(new ColorDrawable(0));

        // The container is passed for layout params but not attached (false), because the fragment
        // adds the root itself.
        binding = DialogLoaddingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Animation rotateAnimation;
        rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.loading);
        // A linear interpolator keeps the rotation at a constant speed instead of easing at each
        // cycle.
        LinearInterpolator interpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(interpolator);

        binding.animateLoading.startAnimation(rotateAnimation);

        // Requires the arguments bundle set by newInstance. A null or "" text falls back to the
        // default loading string.
        String txt = getArguments().getString("loading_text");
        if (TextUtils.isEmpty(txt)){
            txt = getString(R.string.loading);
        }
        binding.txtLoading.setText(txt);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            //设置整个弹窗宽度是屏幕宽度的0.75
            Objects.requireNonNull(dialog.getWindow()).setLayout((int) (dm.widthPixels * 0.75)
                    , ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroy() {

        // Stops the running animation and releases the binding. The null check keeps a second pass
        // harmless.
        if (binding != null){
            binding.animateLoading.clearAnimation();
            binding = null;
        }

        super.onDestroy();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // The framework calls onCancel only for back press or touch-outside cancellation, not for
        // dismiss(), so the callback means the user aborted.
        if (callback != null){
            callback.onDialogCancel(this);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * The text and the cancellable flag are the only setup. The callback must be set separately.
     */
    public static LoadingDialog newInstance(String loadingText, boolean cancellable){
        LoadingDialog loadingDialog = new LoadingDialog();

        Bundle bundle = new Bundle();
        bundle.putString("loading_text", loadingText);
        loadingDialog.setArguments(bundle);

        loadingDialog.setCancelable(cancellable);
        return loadingDialog;
    }

    public static LoadingDialog newInstance(String loadingText){
        return newInstance(loadingText, true);
    }

    public interface Callback{
        /**
         * 对话框取消时调用. 仅当{@link #setCancelable(boolean)}设置true时有效.
         *
         * @param dialog 对话框
         */
        void onDialogCancel(LoadingDialog dialog);
    }
}
