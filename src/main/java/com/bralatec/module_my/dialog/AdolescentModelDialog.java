/*
 * Shows a prompt dialog that the user cannot dismiss, holding a code input and a clickable "forget
 * password" text. The constructor inflates the binding and sets it as the view, and onCreate then
 * turns off cancelling and wires the views in init. When the code view reports that its input is
 * complete, the entered content goes to the listener set through setDialogTextChangedListener.
 * Tapping the clickable span opens PasswordRecoveryActivity. The dialog width is the full display
 * width in pixels.
 */
package com.bralatec.module_my.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;
import com.bralatec.lib_base.base.AbsBaseActivity;
import com.bralatec.lib_base.util.ViewsKt;
import com.bralatec.lib_common.dialog.BaseDialog;
import com.bralatec.lib_common.iinterf.ViewSpanClickCallback;
import com.bralatec.lib_common.utils.SpanUtil;
import com.bralatec.lib_common.widget.VerificationCodeView;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.DialogAdolescentModePromptBinding;
import com.bralatec.module_my.activity.PasswordRecoveryActivity;

public class AdolescentModelDialog extends BaseDialog {

    /**
     * This flag drives dialogCancelable; while it is false, that method returns false.
     */
    public final static boolean TEST = false;

    public interface DialogTextChangedListener{
        void onTextChanged(CharSequence password);
    }

    DialogAdolescentModePromptBinding binding;

    DialogTextChangedListener dialogTextChangedListener;

    public AdolescentModelDialog(Context context) {
        super(context);
        binding = DialogAdolescentModePromptBinding.inflate(getLayoutInflater());
        setView(binding.getRoot());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key here with true keeps the back button from closing the dialog.
        // Every other key goes to the default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void init(){
        // LinkMovementMethod is needed so that clickable spans in this TextView receive taps at
        // all.
        binding.tvForgetPassword.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops the tapped span from flashing a background color.
        binding.tvForgetPassword.setHighlightColor(getContext().getResources().getColor(R.color.transparent2));

        binding.tvForgetPassword.setText(SpanUtil.createClickableSpanText(
                getContext().getString(R.string.common_forget_password_content_),
                getContext().getString(R.string.common_forget_password),
                getContext().getString(R.string.color_FF7385),
                new ViewSpanClickCallback() {
                    @Override
                    public void onSpanClick(View view, int clickIndex) {
                        // getOwnerActivity can be null when no owner was set, so the activity is
                        // then looked up from the clicked view's context.
                        Activity activity = getOwnerActivity();
                        if(activity == null) {
                            activity = ViewsKt.scanForActivity(view.getContext());
                        }

                        // An AbsBaseActivity launches through its own startActivitySimple helper,
                        // and any other activity gets a plain explicit Intent. If no activity is
                        // found, the click does nothing.
                        if(activity instanceof  AbsBaseActivity){
                            ((AbsBaseActivity) activity).startActivitySimple(PasswordRecoveryActivity.class);
                        } else if(activity != null) {
                            activity.startActivity(new Intent(activity, PasswordRecoveryActivity.class));
                        }
                    }
                })
        );

        binding.verificationCodeView.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // The listener is optional; with none set, a completed input is ignored.
                if (dialogTextChangedListener != null) {
                    dialogTextChangedListener.onTextChanged(binding.verificationCodeView.getInputContent());
                }
            }

            // Deletions are not reported to any listener.
            @Override
            public void deleteContent() {

            }
        });
    }

    public void setDialogTextChangedListener(DialogTextChangedListener dialogTextChangedListener) {
        this.dialogTextChangedListener = dialogTextChangedListener;
    }

    @Override
    protected int dialogWidth() {
        // mContext must be an Activity, or the cast on the next line throws ClassCastException.
        DisplayMetrics display = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(display);
        return display.widthPixels;
    }

    /**
     * Hides the soft keyboard that belongs to this dialog's window.
     */
    public void hideKeyboard() {
        KeyboardUtils.hideSoftInput(getWindow());
    }

    /**
     * 点击回调
     */
    public interface OnDialogClickListener{
        void onClick(View view);
    }

    @Override
    protected boolean dialogCancelable() {
        // Because TEST is false, this returns false.
        return TEST ? true : false;
    }
}
