/*
 * Shows the signed-in user's current phone number in masked form and, on confirm, asks the view
 * model to send a verification code to that number. The result comes back through the view model's
 * send-code notifier. On success the app opens PhoneUpdateVerifyActivity and closes this screen.
 * On failure, AntiAttackDialog routes the error to a human-verification dialog, a rate-limit toast
 * or the generic error handler. Passing the verification dialog leads to the same next screen as a
 * direct success.
 */
package com.bralatec.module_my.activity.phone;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_base.util.StringUtil;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.utils.PhoneUtil;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.MyActivityAccountVerifyBinding;
import com.bralatec.module_my.activity.BaseAccountVerifyActivity;
import com.bralatec.module_my.dialog.AntiAttackDialog;
import com.bralatec.module_my.vm.UserAccountViewModel;

public class PhoneUpdateHintActivity extends BaseAccountVerifyActivity<MyActivityAccountVerifyBinding, UserAccountViewModel> {

    @Override
    public int layoutId() {
        return R.layout.my_activity_account_verify;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarWhite();
        String phoneNumber = retrieveCurrentUserPhoneNumber();
        // The masked number is only set when one is available, so an empty value leaves the
        // layout's default text in place.
        if (!TextUtils.isEmpty(phoneNumber)){
            binding.phone.setText(StringUtil.phoneMask(phoneNumber));
        }

    }

    @Override
    public void initViewObservable() {
        binding.commonLayoutConfirm.setOnClickListener(v->{
            String phoneNumber = retrieveCurrentUserPhoneNumber();
            // The base helper is given "86" and false, and the raw result is sent with no
            // PhoneUtil normalisation, unlike the verification-dialog path below.
            String countryCode = retrieveCurrentUserPhoneCountryCode("86", false);
            viewModel.sendVerifyCodeCurrentPhone(countryCode, phoneNumber, true);
        });

        // Only the second element (the success flag) and the fifth (the business error) of the
        // tuple are read here.
        Observer<Tuple5<Object, /*resultState*/Boolean, Object, Object, BusinessErrorException>> observer = new Observer<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, /*resultState*/Boolean, Object, Object, BusinessErrorException> if_Success_Boolean_Else_I_False_BooleEn) {
                if (if_Success_Boolean_Else_I_False_BooleEn.second) {
                    startActivitySimple(PhoneUpdateVerifyActivity.class);
                    finish();
                } else {
                    BusinessErrorException throwable = if_Success_Boolean_Else_I_False_BooleEn.fifth;
                    // The checks run in a fixed order: a human-verification challenge first, then
                    // SMS or robot limits, and anything else falls through to the generic error
                    // display.
                    if(AntiAttackDialog.shouldShowVerifyDialog(throwable)) {
                        String phoneNumber = retrieveCurrentUserPhoneNumber();
                        String countryCode = retrieveCurrentUserPhoneCountryCode("86", false);
                        // Before the dialog is opened, the country code and number are normalised
                        // through PhoneUtil, which is not done for the original send request.
                        countryCode = PhoneUtil.retrievePhoneCountryCode(countryCode, false);
                        phoneNumber = PhoneUtil.retrieveNumber(phoneNumber);

                        String verifyUrl = AntiAttackDialog.extractDynamicVerifyUrl(throwable);
                        tryShowVerifyDialog(phoneNumber, countryCode, verifyUrl);
                    } else if(AntiAttackDialog.isRobotOrMessageLimitationTriggered(throwable)) {
                        CharSequence message = AntiAttackDialog.convertMessageMaxCountErrorText(throwable);
                        if(message != null) {
                            ToastUtil.showCenter(message);
                        } else {
                            // This fixed fallback text is used when
                            // convertMessageMaxCountErrorText returns null.
                            ToastUtil.showCenter("发送短信超过限制");
                        }
                    } else {
                        ErrorHandler.showErrorMessage(throwable);
                    }
                }
            }
        };

        // The observer is bound to this activity's lifecycle, so results only arrive while the
        // screen is active.
        viewModel.getSendVerifyCodeCurrentPhoneNotifier().observe(this, observer);
    }

    /**
     * Runs the anti-attack check under the "MOBILE_CHANGE" scene. Only a pass moves the flow
     * forward, and it does so like a send success. A failure or error shows a toast, and a cancel
     * does nothing, so the user can tap confirm again.
     */
    private void tryShowVerifyDialog(String phoneNumber, String countryCode, String verifyUrl) {
        AntiAttackDialog.tryShow(phoneNumber, countryCode, verifyUrl, "MOBILE_CHANGE", getSupportFragmentManager(), this, new AntiAttackDialog.Callback() {
            @Override
            public void onShowingVerifyDialog() {
            }

            @Override
            public void onVerifyCancelled() {
            }

            @Override
            public void onVerifyFailed() {
                ToastUtil.showCenter("验证失败");
            }

            @Override
            public void onVerifyPassed() {
                ToastUtil.showCenter("验证成功");
                startActivitySimple(PhoneUpdateVerifyActivity.class);
                finish();
            }

            @Override
            public void onVerifyError(int code, String message) {
                ToastUtil.showCenter(message);
            }
        });
    }
}
