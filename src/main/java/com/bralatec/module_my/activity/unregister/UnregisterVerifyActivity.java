/*
 * Confirms an account-unregistration request with an SMS code sent to the current user's phone.
 * initView reads the number and country code from the base class into fields, masks the number on
 * screen, enables confirm only for a four-digit code and starts a 60-second resend countdown.
 * Resend and confirm taps call the view model, whose two notifiers drive the screen. A successful
 * verification passes the returned token to the apply screen and finishes, while a failed send
 * either opens an anti-attack verification dialog or shows an error. The resend label's enabled
 * state follows both the countdown in mTimer and the dialog callbacks.
 */
package com.bralatec.module_my.activity.unregister;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.lifecycle.Observer;

import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.constant.PageArgsConstants;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_base.util.SingleClickUtil;
import com.bralatec.lib_base.util.StringUtil;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.utils.PhoneUtil;
import com.bralatec.lib_common.widget.VerificationCodeView;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.MyActivityVerificationCodeVerificationBinding;
import com.bralatec.module_my.activity.BaseAccountVerifyActivity;
import com.bralatec.module_my.dialog.AntiAttackDialog;
import com.bralatec.module_my.vm.UnregisterViewModel;

public class UnregisterVerifyActivity extends BaseAccountVerifyActivity<MyActivityVerificationCodeVerificationBinding, UnregisterViewModel> {

    private CountDownTimer mTimer = null;
    /**
     * Set once in initView and reused for resend, verification and the anti-attack dialog.
     */
    private String mCurrentNumber;
    private String mCurrentCountryCode;

    @Override
    public int layoutId() {
        return R.layout.my_activity_verification_code_verification;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarWhite();

        binding.commonLayoutConfirm.setTopText("Verify");
        binding.commonLayoutConfirm.setBottomText("验证");
        binding.commonLayoutConfirm.setClickable(false);

        final String phoneNumber = retrieveCurrentUserPhoneNumber();
        final String phoneCountry = retrieveCurrentUserPhoneCountryCode("86", true);

        mCurrentNumber = phoneNumber;
        mCurrentCountryCode = phoneCountry;

        // The send-to text shows the country code next to the masked number.
        binding.tvPhone.setText(getString(R.string.my_verify_send_to_phone, phoneCountry, StringUtil.phoneMask(phoneNumber)));
        binding.verificationCodeView.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // Confirm is enabled only when exactly four characters are entered; any other
                // length, or a deletion, disables it.
                if (binding.verificationCodeView.getInputContent().length() == 4) {
                    binding.commonLayoutConfirm.setClickable(true);
                } else {
                    binding.commonLayoutConfirm.setClickable(false);
                }
            }

            @Override
            public void deleteContent() {
                binding.commonLayoutConfirm.setClickable(false);
            }
        });

        startTimer();
    }

    private void startTimer() {
        // Cancels a running countdown first, so a restart never leaves two timers updating tvTime.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        // The countdown runs 60 s in 1 s ticks. Each tick keeps the resend label disabled and
        // grey, and onFinish re-enables it in the accent color.
        mTimer = new CountDownTimer(60 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                binding.tvTime.setEnabled(false);
                binding.tvTime.setTextColor(getResources().getColor(R.color.c99));
                // millisUntilFinished / 1000 is long division, which drops the fraction before
                // Math.round sees it; for example, 59,980 ms shows 59s.
                binding.tvTime.setText(Math.round(millisUntilFinished / 1000) + "s后可重新获取验证码");
            }

            public void onFinish() {
                binding.tvTime.setEnabled(true);
                binding.tvTime.setTextColor(getResources().getColor(R.color.color_FF7385));
                binding.tvTime.setText("重新获取验证码");
            }
        };

        mTimer.start();
    }

    @Override
    public void initViewObservable() {
        Observer<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>> verifyCodeErrorFixEventObserver = new Observer<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, Object, Object, BusinessErrorException> tuple5) {
                // The fourth element carries the token that the apply screen needs, and finishing
                // keeps Back from returning to this code entry.
                if (tuple5.second) {
                    String token = (String) tuple5.forth;

                    Bundle bundle = new Bundle();
                    PageArgsConstants.UserUnregisterConstants.buildBundle(bundle, token);
                    startActivitySimple(UnregisterApplyActivity.class, true, bundle);
                    finish();
                }
            }
        };

        viewModel.getVerifyUserForUnregisterNotifier().observe(this, verifyCodeErrorFixEventObserver);

        Observer<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>> verifyCodeEventObserver = new Observer<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, Object, Object, BusinessErrorException> tuple5) {
                // A successful send restarts the countdown; a failure is routed either to the
                // anti-attack dialog or to a plain message.
                if (tuple5.second) {
                    startTimer();
                } else {
                    BusinessErrorException businessErrorException = tuple5.fifth;

                    if (AntiAttackDialog.shouldShowVerifyDialog(businessErrorException)) {
                        String userPhone = mCurrentNumber;
                        String userCountry = mCurrentCountryCode;

                        // The stored code and number are normalized by PhoneUtil before being
                        // handed to the dialog, together with the verify URL taken from the error.
                        String countryCode = PhoneUtil.retrievePhoneCountryCode(userCountry, false);
                        String phoneNumber = PhoneUtil.retrieveNumber(userPhone);

                        String dynamicVerifyUrl = AntiAttackDialog.extractDynamicVerifyUrl(businessErrorException);
                        tryShowVerifyDialog(phoneNumber, countryCode, dynamicVerifyUrl);

                        // The resend label stays disabled while the dialog is pending; the dialog
                        // callbacks either re-enable it or restart the countdown.
                        binding.tvTime.setEnabled(false);
                    } else {
                        // Rate or robot limits show the converted server text when there is one,
                        // or a fixed limit message otherwise; all other errors go to the common
                        // handler.
                        if (AntiAttackDialog.isRobotOrMessageLimitationTriggered(businessErrorException)) {
                            CharSequence sequence = AntiAttackDialog.convertMessageMaxCountErrorText(businessErrorException);
                            if (sequence != null) {
                                ToastUtil.showCenter(sequence);
                            } else {
                                ToastUtil.showCenter("发送短信超过限制");
                            }
                        } else {
                            ErrorHandler.showErrorMessage(businessErrorException);
                        }

                        // After a plain error the label is re-enabled, so the user can request
                        // another code right away.
                        binding.tvTime.setEnabled(true);
                    }
                }
            }
        };

        viewModel.getVerifyCodeForUnregisterNotifier().observe(this, verifyCodeEventObserver);

        SingleClickUtil.onSingleClick(binding.tvTime, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.sendVerifyCodeForUnregister(mCurrentCountryCode, mCurrentNumber, true);
            }
        });

        SingleClickUtil.onSingleClick(binding.commonLayoutConfirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits the currently entered code for the stored phone; the result arrives
                // through the verify notifier observed above.
                viewModel.verifyUserForUnregister(mCurrentCountryCode, mCurrentNumber, binding.verificationCodeView.getInputContent(), true);
            }
        });
    }

    private void tryShowVerifyDialog(String number, String code, String url) {
        // LOGOFF is passed as the scene string. The failed, error and cancelled callbacks
        // re-enable the resend label, and onVerifyPassed instead restarts the countdown.
        AntiAttackDialog.tryShow(
                number,
                code,
                url,
                "LOGOFF",
                getSupportFragmentManager(),
                UnregisterVerifyActivity.this, new AntiAttackDialog.Callback() {
                    @Override
                    public void onShowingVerifyDialog() {
                    }

                    @Override
                    public void onVerifyFailed() {
                        binding.tvTime.setEnabled(true);
                        ToastUtil.showCenter("验证失败");
                    }

                    @Override
                    public void onVerifyError(int errorCode, String errorMessage) {
                        binding.tvTime.setEnabled(true);
                        ToastUtil.showCenter(errorMessage);
                    }

                    @Override
                    public void onVerifyPassed() {
                        // Passing the check is handled like a successful send: the label stays
                        // disabled and a new countdown starts.
                        binding.tvTime.setEnabled(false);
                        ToastUtil.showCenter("验证成功");
                        startTimer();
                    }

                    @Override
                    public void onVerifyCancelled() {
                        binding.tvTime.setEnabled(true);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops later ticks or onFinish from updating tvTime after the
        // activity is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
