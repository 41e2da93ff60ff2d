/*
 * Shows a centered confirm dialog with a title, a message and two buttons whose texts are fixed in
 * the constructor. BaseDialogFragment supplies the layout through getLayoutId and calls init with
 * the inflated view, which binds the stored texts and wires the buttons. Button taps go to the
 * OnSureClick and OnCancelClick callbacks set through the setters, and onStart sizes the window
 * each time the dialog starts.
 */
package com.bralatec.module_login.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dialog.BaseDialogFragment;
import com.bralatec.module_login.R;

import java.util.Objects;

public class ConfirmRoundCornerDialog extends BaseDialogFragment {

    private String textTitle, textContent, textOk, textCancel;
    private Context context;
    private TextView tvOk, tvCancel, tvTitle, tvContent;
    private OnSureClick onSureClick;
    private OnCancelClick onCancelClick;


    /**
     * Only stores the texts; they reach the views later in initView. The context argument is not
     * kept.
     */
    public ConfirmRoundCornerDialog(Context context, String title, String content, String tvSure, String tvCancel) {
        this.textTitle = title;
        this.textContent = content;
        this.textOk = tvSure;
        this.textCancel = tvCancel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_dialog_confirm;
    }

    @Override
    protected void init(View view) {
        initView(view);
    }

    /**
     * Closes a dialog that is still showing when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getDialog() != null && getDialog().isShowing())
            getDialog().dismiss();
    }

    private void initView(View view) {
        // Cancel does not dismiss on its own; closing the dialog is left to the cancel callback.
        // Sure always dismisses first and then calls its callback if one is set.
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancelClick != null)
                    onCancelClick.onCancel(v);
            }
        });
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onSureClick != null)
                    onSureClick.onSure(v); // 将按钮View传递给监听
            }
        });
        //初始化控件
        tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(textTitle);
        tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(textContent);
        tvOk = view.findViewById(R.id.tv_sure);
        tvOk.setText(textOk);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvCancel.setText(textCancel);
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dp = requireContext().getResources().getDisplayMetrics();

            // Uses the smaller of 80% of the width and 80% of the height, so the width stays the
            // same in either orientation. For example, a 1080x2340 portrait screen gives min(864,
            // 1872) = 864, and the same screen in landscape gives min(1872, 864) = 864. The height
            // wraps the content.
            int wMax = (int) (dp.widthPixels * 0.8);
            int hMax = (int) (dp.heightPixels * 0.8);

            int width = Math.min(wMax, hMax);
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;

            Objects.requireNonNull(dialog.getWindow()).setLayout(width, height);
        }
    }

    public void setOnSureClick(OnSureClick onClick) {
        this.onSureClick = onClick;
    }

    public void setCancelClick(OnCancelClick onClick) {
        this.onCancelClick = onClick;
    }

    public interface OnSureClick {
        public void onSure(View view);
    }

    public interface OnCancelClick {
        public void onCancel(View view);
    }
}
