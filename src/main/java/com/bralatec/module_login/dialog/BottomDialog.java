/*
 * Shows a bottom sheet with up to two optional action rows and a cancel row. Callers pass the
 * labels to a constructor or to setData, and register one OnDialogItemClick that receives
 * whichever row view was tapped. Every constructor inflates the binding and sets the content view
 * before setData and initListener run, because both of those read the binding.
 */
package com.bralatec.module_login.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.utils.TextUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.LoginChatVoiceVideoDialogBinding;

@Deprecated
public class BottomDialog extends BottomSheetDialog {

    private LoginChatVoiceVideoDialogBinding binding;
    private OnDialogItemClick mItemClick;

    /**
     * Leaves both action rows and the cancel text exactly as the layout declares them, since
     * setData is not called here.
     */
    public BottomDialog(@NonNull Context context) {
        super(context, R.style.login_BottomSheetDialog);

        binding = LoginChatVoiceVideoDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initListener();
    }

    /**
     * @param btnString1 btn1文字（隐藏）
     * @param btnString2 btn2文字（隐藏）
     */
    public BottomDialog(@NonNull Context context, String btnString1, String btnString2) {
        super(context, R.style.login_BottomSheetDialog);

        binding = LoginChatVoiceVideoDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setData(btnString1, btnString2, "");
        initListener();
    }

    /**
     * @param btnString1 btn1文字（隐藏）
     * @param btnString2 btn2文字（隐藏）
     * @param btnCancel  cancel按钮名称
     */
    public BottomDialog(@NonNull Context context, String btnString1, String btnString2, String btnCancel) {
        super(context, R.style.login_BottomSheetDialog);

        binding = LoginChatVoiceVideoDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setData(btnString1, btnString2, btnCancel);
        initListener();
    }

    /**
     * An empty label hides its row together with its divider line, while a non-empty one shows
     * both and sets the text. For example, ("Voice", "") shows row 1 and hides row 2 and line2.
     * Cancel is never hidden: an empty value only keeps the layout's own cancel text. Rows are set
     * visible again explicitly, so calling this a second time can bring back a row that was
     * hidden.
     */
    public void setData(String btnString1, String btgnString2, String cancel) {
        if (TextUtils.isEmpty(btnString1)) {
            binding.tvBtn1.setVisibility(View.GONE);
            binding.line1.setVisibility(View.GONE);
        } else {
            binding.tvBtn1.setVisibility(View.VISIBLE);
            binding.line1.setVisibility(View.VISIBLE);
            binding.tvBtn1.setText(btnString1);
        }
        if (TextUtils.isEmpty(btgnString2)) {
            binding.tvBtn2.setVisibility(View.GONE);
            binding.line2.setVisibility(View.GONE);
        } else {
            binding.tvBtn2.setVisibility(View.VISIBLE);
            binding.line2.setVisibility(View.VISIBLE);
            binding.tvBtn2.setText(btgnString2);
        }
        if (!TextUtils.isEmpty(cancel)) {
            binding.tvCancel.setText(cancel);
        }
    }


    /**
     * Only one listener is held, and a new call replaces the old one; it has to be set before any
     * row is tapped.
     */
    public void setOnItemClick(OnDialogItemClick itemClick) {
        this.mItemClick = itemClick;
    }

    private void initListener() {
        // Cancel closes the sheet first and then reports the tap; the two action rows report their
        // taps but leave the sheet open, so the listener must close it if needed.
        binding.tvCancel.setOnClickListener(v -> {
            dismiss();
            mItemClick.onItemClick(binding.tvCancel);
        });
        binding.tvBtn1.setOnClickListener(v -> mItemClick.onItemClick(binding.tvBtn1));
        binding.tvBtn2.setOnClickListener(v -> mItemClick.onItemClick(binding.tvBtn2));
    }

    /**
     * Expects a resolved color int, not a resource id.
     */
    public void setBtnCancelColor(int color) {
        binding.tvCancel.setTextColor(color);
    }


    public interface OnDialogItemClick {
        void onItemClick(View view);
    }
}
