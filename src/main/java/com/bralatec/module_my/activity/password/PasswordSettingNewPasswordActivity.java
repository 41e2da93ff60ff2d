/*
 * Lets the user type a new password and submits it through
 * UserAccountViewModel.setOrResetPassword. initView sets up the top bar, the eye toggle that masks
 * or shows the field, and the watcher that makes confirm clickable only for non-blank input.
 * initViewObservable wires the confirm click and the result observer; a successful result closes
 * the screen after a short delay. On submit, the password is validated, and any phone or country
 * code not given by intent extras is filled from the current user. The top bar's left icon and the
 * back key both open a dialog that asks before leaving.
 */
package com.bralatec.module_my.activity.password;

import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.SingleClickUtil;
import com.bralatec.lib_base.util.StringUtil;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.LoginActivityModifyPasswordBinding;
import com.bralatec.module_login.dialog.ConfirmRoundCornerDialog;
import com.bralatec.module_my.activity.BaseAccountVerifyActivity;
import com.bralatec.module_my.vm.UserAccountViewModel;

public class PasswordSettingNewPasswordActivity extends BaseAccountVerifyActivity<LoginActivityModifyPasswordBinding, UserAccountViewModel> {
    /**
     * Filled from the "_recipient_" intent extra by the generated injector, and passed unchanged
     * to setOrResetPassword, so it may be null.
     */
    String mRecipient;

    /**
     * mPhone and mCountryCode come from intent extras when present; otherwise they stay null until
     * sendPasswordSettingRequest fills them from the current user.
     */
    String mPhone;
    String mCountryCode;

    @Override
    public int layoutId() {
        return R.layout.login_activity_modify_password;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarWhite(false);
        binding.widgetTopBar.setRightImageViewResource(R.drawable.icon_bangzhu);
        binding.widgetTopBar.getRightImageView().setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.color_999)));
        SingleClickUtil.onSingleClick(binding.widgetTopBar.getRightImageView(), view -> {
            RouteCenter.navigate(PasswordSettingNewPasswordActivity.this, "/login/feedback", null);
        });

        // Confirm starts unclickable, and the watcher below toggles it on each edit.
        binding.commonLayoutConfirm.setClickable(false);
        binding.txtPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field instead of s and trims it, so "  a " enables confirm while "   "
                // keeps it disabled.
                if (!TextUtils.isEmpty(binding.txtPassword.getText().toString().trim())) {
                    binding.commonLayoutConfirm.setClickable(true);
                } else {
                    binding.commonLayoutConfirm.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.widgetTopBar.getLeftImageView().setOnClickListener(v -> {
            showExitPopup();
        });

        binding.txtPassword.setOutTransformationView(binding.iconEye);
        // Applies masking that matches the eye toggle's initial checked state, so the field and
        // the icon agree before any tap.
        togglePasswordVisibility(isPasswordVisible());

        binding.iconEye.setOnCheckedChangeListener((buttonView, isChecked) -> {
            togglePasswordVisibility(isChecked);
        });
    }

    private void showExitPopup() {
        ConfirmRoundCornerDialog dialog = new ConfirmRoundCornerDialog(this,
                getResources().getString(R.string.dialog_reset_title),
                getResources().getString(R.string.dialog_reset_content),
                getResources().getString(R.string.dialog_reset_ok),
                getResources().getString(R.string.dialog_reset_cancel));
        // Cancel closes the dialog and finishes the activity, dropping the typed password; the
        // sure callback only closes the dialog, keeping the user on this screen.
        dialog.setCancelClick(view -> {
            dialog.dismiss();
            finish();
        });
        dialog.setOnSureClick(view -> {
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "setDialog");
    }

    @Override
    public void initViewObservable() {
        // Only a pair whose second value is true is handled; any other result leaves the screen
        // open with no message from here.
        viewModel.getSetOrResetPasswordNotifier().observe(this, result -> {
            if (result.second) {
                ToastUtil.showCenter("密码设置成功");
                // Posted on the main looper, so the activity finishes 1500 ms after the success
                // toast.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PasswordSettingNewPasswordActivity.this.finish();
                    }
                }, 1500);
            }
        });

        SingleClickUtil.onSingleClick(binding.commonLayoutConfirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendPasswordSettingRequest();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sends the back key to the same exit dialog as the top bar icon; returning true consumes
        // it, so the default back handling does not finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitPopup();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * PasswordTransformationMethod masks the characters, while HideReturnsTransformationMethod
     * shows them as plain text.
     */
    private void togglePasswordVisibility(boolean toVisible) {
        if (!toVisible) {
            binding.txtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            binding.txtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // Moves the cursor to the end after the switch, so it sits after the last character.
        binding.txtPassword.setSelection(binding.txtPassword.getText().length());
    }

    boolean isPasswordVisible() {
        return binding.iconEye.isChecked();
    }

    private void sendPasswordSettingRequest() {
        // Hides the keyboard before the password is read and checked.
        hack2(binding.txtPassword);

        // Unlike the watcher, this value is not trimmed, so leading and trailing spaces count
        // toward validation and the sent password.
        String password = binding.txtPassword.getText().toString();

        if (TextUtils.isEmpty(password)) {
            ToastUtil.showCenter("密码不能为空");
            return;
        }

        // The allowed character mix is defined by StringUtil.passwordPattern; a failing password
        // shows the combination prompt and sends nothing.
        if (!StringUtil.passwordPattern(password)) {
            ToastUtil.showCenter(getString(com.bralatec.module_login.R.string.password_combination_prompt));
            return;
        }

        // Values from the intent take precedence; the lookups run only for null fields, and their
        // results are stored for later submits.
        if (mPhone == null){
            mPhone = retrieveCurrentUserPhoneNumber();
        }

        if (mCountryCode == null){
            // "86" is passed as the fallback argument of the country code lookup.
            mCountryCode = retrieveCurrentUserPhoneCountryCode("86", false);
        }

        // Login state is read at submit time and passed to setOrResetPassword along with the fixed
        // true flag.
        boolean userLogged = UserManager.getInstance().isUserLogged();
        viewModel.setOrResetPassword(mCountryCode, mPhone, password,
                mRecipient, true, userLogged);
    }

    private void hack1(EditText view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            view.setInputType(InputType.TYPE_CLASS_TEXT);
            togglePasswordVisibility(isPasswordVisible());
        }
    }

    private void hack2(EditText view) {
        hideKeyboard();
    }
}
