/*
 * Shows the user's current phone number in masked form and checks a 4-digit SMS code before they
 * may change that number. initView reads and stores the number and country code, enables the
 * confirm button only when the code view holds exactly four characters, and starts a 60-second
 * resend countdown. initViewObservable sends confirm clicks to the view model; on success it opens
 * PhoneUpdateNewNumberActivity and closes this screen. Resend failures go to one of three paths:
 * an anti-attack dialog, a rate-limit toast or the generic error handler. The one mTimer is shared
 * by startTimer, the dialog callback and onDestroy.
 */
package com.bralatec.module_my.activity.phone;

import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.lifecycle.Observer;

import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_base.util.StringUtil;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.utils.PhoneUtil;
import com.bralatec.lib_common.widget.VerificationCodeView;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.MyActivityVerificationCodeVerificationBinding;
import com.bralatec.module_my.activity.BaseAccountVerifyActivity;
import com.bralatec.module_my.dialog.AntiAttackDialog;
import com.bralatec.module_my.vm.UserAccountViewModel;

public class PhoneUpdateVerifyActivity extends BaseAccountVerifyActivity<MyActivityVerificationCodeVerificationBinding, UserAccountViewModel> {

    /**
     * Read once in initView and reused unchanged by both the verify request and every resend
     * request.
     */
    private String mCurrentCountryCode;
    private String mCurrentNumber;
    /**
     * At most one countdown exists at a time: startTimer replaces it and onDestroy cancels it.
     */
    private CountDownTimer mTimer = null;

    @Override
    public int layoutId() {
        return R.layout.my_activity_verification_code_verification;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarWhite();
        binding.commonLayoutConfirm.setTopText("Verify");
        binding.commonLayoutConfirm.setBottomText("验证");
        // Confirm starts out unclickable; the input listener below changes this as the code is
        // typed.
        binding.commonLayoutConfirm.setClickable(false);

        String currentNumber = retrieveCurrentUserPhoneNumber();
        String currentCountryCode = retrieveCurrentUserPhoneCountryCode("86", true);

        mCurrentNumber = currentNumber;
        mCurrentCountryCode = currentCountryCode;
        // Only a masked form of the number is shown, placed with the country code into the
        // send-to-phone string.
        binding.tvPhone.setText(getString(R.string.my_verify_send_to_phone, currentCountryCode, StringUtil.phoneMask(currentNumber)));

        binding.verificationCodeView.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // The length is checked again here, so any content other than exactly four
                // characters leaves confirm unclickable.
                if (binding.verificationCodeView.getInputContent().length() == 4) {
                    binding.commonLayoutConfirm.setClickable(true);
                } else {
                    binding.commonLayoutConfirm.setClickable(false);
                }
            }

            @Override
            public void deleteContent() {
                // Any deletion disables confirm at once; it comes back only when inputComplete
                // sees four characters again.
                binding.commonLayoutConfirm.setClickable(false);
            }
        });

        // Starting the countdown on entry keeps the resend link disabled for the first minute on
        // this screen.
        startTimer();
    }

    private void startTimer() {
        // Cancelling the old timer first stops two timers from writing to tvTime together, which
        // would make the shown seconds jump.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        // 60000 ms in total with a tick every 1000 ms, so about sixty updates.
        mTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Disabling on every tick keeps resend locked through the countdown, even if a
                // dialog callback enabled tvTime partway through.
                binding.tvTime.setEnabled(false);
                binding.tvTime.setTextColor(getResources().getColor(R.color.c99));
                // The long division truncates before Math.round runs, so 59400 ms left shows as
                // 59s.
                binding.tvTime.setText(Math.round(millisUntilFinished / 1000L) + "s后可重新获取验证码");
            }

            @Override
            public void onFinish() {
                // On finish the link is clickable again and takes the highlight color.
                binding.tvTime.setEnabled(true);
                binding.tvTime.setTextColor(getResources().getColor(R.color.color_FF7385));
                binding.tvTime.setText("重新获取验证码");
            }
        };

        mTimer.start();
    }

    @Override
    public void initViewObservable() {
        binding.commonLayoutConfirm.setOnClickListener(v -> {
            viewModel.verifyCurrentPhoneForUpdatePhone(mCurrentCountryCode, mCurrentNumber, binding.verificationCodeView.getInputContent(), true);
        });

        Observer<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>> verifyObserver = new Observer<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, Object, Object, BusinessErrorException> objectBooleanObjectObjectBusinessErrorExceptionTuple5) {
                // The tuple's second field is the success flag. On success the flow moves to the
                // new-number step and finishes this screen, so Back does not return to it.
                if (objectBooleanObjectObjectBusinessErrorExceptionTuple5.second) {
                    startActivitySimple(PhoneUpdateNewNumberActivity.class);
                    finish();
                }
            }
        };

        viewModel.getVerifyCurrentPhoneForUpdatePhone().observe(this, verifyObserver);

        binding.tvTime.setOnClickListener(v -> {
            // A resend uses the same stored country code and number as the first request.
            viewModel.sendVerifyCodeCurrentPhone(mCurrentCountryCode, mCurrentNumber, true);
        });

        Observer<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>> sendObserver = new Observer<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, Object, Object, BusinessErrorException> objectBooleanObjectObjectBusinessErrorExceptionTuple5) {
                if (objectBooleanObjectObjectBusinessErrorExceptionTuple5.second) {
                    // Only a successful send restarts the countdown.
                    startTimer();
                } else {
                    BusinessErrorException exception = objectBooleanObjectObjectBusinessErrorExceptionTuple5.fifth;
                    // Failures are checked in order: an anti-attack verification request first,
                    // then a robot or message-limit block, and anything else goes to the generic
                    // handler.
                    if (AntiAttackDialog.shouldShowVerifyDialog(exception)) {
                        String number = mCurrentNumber;
                        // The dialog gets the country code and number after PhoneUtil has
                        // normalized them, not the raw stored values.
                        String currentCountryCode = PhoneUtil.retrievePhoneCountryCode(mCurrentCountryCode, false);
                        String phoneNumber = PhoneUtil.retrieveNumber(number);
                        String dynamicVerifyUrl = AntiAttackDialog.extractDynamicVerifyUrl(exception);
                        tryShowVerifyDialog(phoneNumber, currentCountryCode, dynamicVerifyUrl);
                    } else if (AntiAttackDialog.isRobotOrMessageLimitationTriggered(exception)) {

                        CharSequence errorText = AntiAttackDialog.convertMessageMaxCountErrorText(exception);

                        // Uses the text converted from the server error when there is one, and
                        // otherwise a fixed message saying the SMS limit was exceeded.
                        if (errorText != null) {
                          ToastUtil.showCenter(errorText);
                        } else {
                          ToastUtil.showCenter("发送短信超过限制");
                        }
                    } else {

                        ErrorHandler.showErrorMessage(exception);
                    }
                }
            }
        };

        viewModel.getSendVerifyCodeCurrentPhoneNotifier().observe(this, sendObserver);
    }

    /**
     * Opens the anti-attack dialog for the "MOBILE_CHANGE" scene. Cancel, failure and error make
     * resend clickable again. A pass locks resend and restarts the countdown.
     */
    private void tryShowVerifyDialog(String mobile, String currentCountryCode, String dynamicVerifyUrl) {

        AntiAttackDialog.tryShow(mobile,
            currentCountryCode,
            dynamicVerifyUrl,
            "MOBILE_CHANGE", getSupportFragmentManager(), this, new AntiAttackDialog.Callback() {
                @Override
                public void onVerifyCancelled() {
                    binding.tvTime.setEnabled(true);
                }

                @Override
                public void onShowingVerifyDialog() {

                }

                @Override
                public void onVerifyPassed() {
                    // After a passed check the screen behaves as after a successful send: resend
                    // is locked and the 60-second countdown restarts.
                    binding.tvTime.setEnabled(false);
                    ToastUtil.showCenter("验证成功");
                    startTimer();
                }

                @Override
                public void onVerifyFailed() {
                    binding.tvTime.setEnabled(true);
                    ToastUtil.showCenter("验证失败");
                }

                @Override
                public void onVerifyError(int code, String msg) {
                    binding.tvTime.setEnabled(true);
                    ToastUtil.showCenter(msg);
                }
            });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks from touching the binding after the activity is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
