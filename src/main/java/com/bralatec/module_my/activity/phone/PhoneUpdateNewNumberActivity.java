/*
 * Collects a new phone number and an SMS code, sends a code to the new number, and submits the
 * pair through the view model. A successful verifyNewPhone result logs the user out and routes to
 * the login screen. Whether the buttons are enabled is worked out from input lengths by
 * checkEnableButton, which runs from both text watchers, after a country-code choice and at the
 * end of initViewObservable. A 60-second countdown, started by a send success or a passed
 * anti-attack check, locks the send button, the country picker and the number field. Send failures
 * are sorted into a verification dialog, a rate-limit toast or the generic error display.
 */
package com.bralatec.module_my.activity.phone;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ActivityUtils;
import com.bralatec.lib_base.base.LoginManager;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.event.EventBusHelper;
import com.bralatec.lib_base.event.UnPeekLiveData;
import com.bralatec.lib_base.initializer.BaseInitializerHelper;
import com.bralatec.lib_base.net.TokenProvider;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_base.util.SingleClickUtil;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_base.vm.BaseUserViewModel;
import com.bralatec.lib_common.dialog.CountryCodeCircleDialog;
import com.bralatec.lib_common.dialog.LoadingObserverAdapter;
import com.bralatec.lib_common.im.CommonImHelper;
import com.bralatec.lib_common.utils.PhoneUtil;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.MyActivityNewPhoneNumberBinding;
import com.bralatec.module_login.widget.MyPhoneNumberFormattingTextWatcher;
import com.bralatec.module_my.activity.BaseAccountVerifyActivity;
import com.bralatec.module_my.dialog.AntiAttackDialog;
import com.bralatec.module_my.vm.UserAccountViewModel;

public class PhoneUpdateNewNumberActivity extends BaseAccountVerifyActivity<MyActivityNewPhoneNumberBinding, UserAccountViewModel> {

    /**
     * At most one countdown is live: setTimer cancels any previous one, and onDestroy cancels the
     * last.
     */
    private CountDownTimer timer = null;
    /**
     * configPhoneNumberFilter dereferences this, so it must be assigned before that call, as
     * initView does.
     */
    private MyPhoneNumberFormattingTextWatcher mFormattingTextWatcher;

    /**
     * Attached to the verification-code field so that every edit re-evaluates the submit and send
     * buttons.
     */
    TextWatcher mInputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            checkEnableButton();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    public int layoutId() {
        return R.layout.my_activity_new_phone_number;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarWhite();
        binding.widgetTopBar.getCenterTitleView().setText(getString(R.string.my_phone_change));
        // The send button starts disabled and grey until checkEnableButton sees a number long
        // enough for the selected region.
        binding.btnSendCode.setEnabled(false);
        binding.btnSendCode.setTextColor(getResources().getColor(R.color.c99));
        // Extends the formatter so that each edit to the number field also re-runs
        // checkEnableButton after formatting.
        mFormattingTextWatcher = new MyPhoneNumberFormattingTextWatcher(binding.txtNumber) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                checkEnableButton();
            }
        };
        configPhoneNumberFilter();
    }

    @Override
    public void initViewObservable() {
        // Submit only validates the number. The code length is gated earlier, through
        // enableSubmit's clickable flag.
        SingleClickUtil.onSingleClick(binding.commonLayoutConfirm, v -> {
            hideKeyboard();
            String mobile = binding.txtNumber.getText().toString();
            String region = binding.btnCountryCode.getText().toString();
            String verifyCode = binding.txtAuthCode.getText().toString();
            String countryCode = PhoneUtil.retrievePhoneCountryCode(region, false);

            // The displayed text passes through retrieveNumber before both validation and
            // submission, so both use the same value.
            boolean validNumber = PhoneUtil.isValidMobilPhone(countryCode, PhoneUtil.retrieveNumber(mobile));
            if (!validNumber) {
                ToastUtil.showCenter(getResources().getString(R.string.input_correct_number));
                return;
            }

             viewModel.verifyNewPhone(countryCode, PhoneUtil.retrieveNumber(mobile), verifyCode, true);
        });

        UnPeekLiveData<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>> verifyNewPhone = viewModel.getVerifyNewPhoneNotifier();
        // Only success is acted on here, and a failed verify result produces no action in this
        // observer.
        if (verifyNewPhone != null) {
            verifyNewPhone.observe(this, new Observer<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>>() {
                @Override
                public void onChanged(Tuple5<Object, Boolean, Object, Object, BusinessErrorException> if_Success_Boolean_Else_I_False_BooleEn) {
                    if (if_Success_Boolean_Else_I_False_BooleEn.second) {

                        logout();
                    }
                }
            });
        }

        SingleClickUtil.onSingleClick(binding.btnCountryCode, v -> {
            hideKeyboard();
            showCountryCodePicker();
        });

        // The watchers are attached here, after initView has built mFormattingTextWatcher.
        binding.txtNumber.addTextChangedListener(mFormattingTextWatcher);
        binding.txtAuthCode.addTextChangedListener(mInputWatcher);

        // Same validation as submit, but it only requests a code for the new number, and success
        // is handled by the observer below.
        SingleClickUtil.onSingleClick(binding.btnSendCode, v -> {
            hideKeyboard();
            String mobile = binding.txtNumber.getText().toString();
            String region = binding.btnCountryCode.getText().toString();
            String countryCode = PhoneUtil.retrievePhoneCountryCode(region, false);
            String number = PhoneUtil.retrieveNumber(mobile);

            boolean validNumber = PhoneUtil.isValidMobilPhone(countryCode, number);
            if (!validNumber) {
                ToastUtil.showCenter(getResources().getString(R.string.input_correct_number));
                return;
            }

            //用新手机号发送验证码
            viewModel.sendVerifyCodeNewPhone(countryCode, number, true);
        });

        UnPeekLiveData<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>> sendVerifyCodeNewPhone = viewModel.getSendVerifyCodeNewPhoneNotifier();
        if (sendVerifyCodeNewPhone != null) {
            sendVerifyCodeNewPhone.observe(this, new Observer<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>>() {
                @Override
                public void onChanged(Tuple5<Object, Boolean, Object, Object, BusinessErrorException> resultTexEn) {
                    if (resultTexEn.second) {
                        setTimer();
                    } else {
                        BusinessErrorException e = resultTexEn.fifth;
						// While the dialog is pending the send button stays disabled, and the
						// dialog callbacks decide when it comes back.
						if(AntiAttackDialog.shouldShowVerifyDialog(e)) {
							String mobile = binding.txtNumber.getText().toString();
							String region = binding.btnCountryCode.getText().toString();
							String countryCode = PhoneUtil.retrievePhoneCountryCode(region, false);
							String number = PhoneUtil.retrieveNumber(mobile);

							String verifyUrl = AntiAttackDialog.extractDynamicVerifyUrl(e);
							tryShowVerifyDialog(number, countryCode, verifyUrl);
                            // 尝试验证时，需要暂时禁用发送验证码按钮
                            binding.btnSendCode.setEnabled(false);
						} else if(AntiAttackDialog.isRobotOrMessageLimitationTriggered(e)) {
							CharSequence message = AntiAttackDialog.convertMessageMaxCountErrorText(e);
							if(message != null) {
								ToastUtil.showCenter(message);
							} else {
								ToastUtil.showCenter("发送短信超过限制");
							}
                            // 尝试验证未阻止，应该允许继续尝试
                            binding.btnSendCode.setEnabled(true);
						} else {
                            // 尝试验证未阻止，应该允许继续尝试
                            binding.btnSendCode.setEnabled(true);

                            ErrorHandler.showErrorMessage(e);
                        }
                    }
                }
            });
        }

        // Sets the initial button state from whatever the fields hold when the observers are
        // wired. Because it runs last, its clickable state is the one that stands after the click
        // handlers are attached.
        checkEnableButton();
    }

	/**
	 * Every outcome except a pass re-enables the send button. A pass starts the countdown
	 * directly, without a new send request.
	 */
	private void tryShowVerifyDialog(String phoneNumber, String countryCode, String verifyUrl) {
		AntiAttackDialog.tryShow(phoneNumber, countryCode, verifyUrl, "MOBILE_CHANGE", getSupportFragmentManager(), this, new AntiAttackDialog.Callback() {
			@Override
			public void onShowingVerifyDialog() {
			}

			@Override
			public void onVerifyCancelled() {
                // 取消验证，应该允许尝试验证码发送
                binding.btnSendCode.setEnabled(true);
			}

			@Override
			public void onVerifyFailed() {
                // 验证失败，应该允许重新尝试
                binding.btnSendCode.setEnabled(true);

                ToastUtil.showCenter("验证失败");
			}

			@Override
			public void onVerifyPassed() {
				ToastUtil.showCenter("验证成功");
                // 验证成功，开始倒计时，不需要在等待期间发送新验证码
                binding.btnSendCode.setEnabled(false);
				setTimer();
			}

			@Override
			public void onVerifyError(int code, String message) {
                // 验证出错，应该允许重新尝试
                binding.btnSendCode.setEnabled(true);

				ToastUtil.showCenter(message);
			}
		});
	}

	/**
	 * The field is cleared only when the chosen code differs from the current one, so re-picking
	 * the same region keeps the typed number. The length filter and formatting are then reapplied
	 * to match the region.
	 */
	private void showCountryCodePicker() {
        CountryCodeCircleDialog countryCodeCircleDialog = CountryCodeCircleDialog.newInstance(binding.btnCountryCode, binding.btnCountryCode.getText().toString().trim());
        countryCodeCircleDialog.setOnSelectItemListener(data -> {
            if (!TextUtils.equals(binding.btnCountryCode.getText(), data.getCode())) {
                binding.btnCountryCode.setText(data.getCode());
                //重置
                binding.txtNumber.setText("");
            }

            checkEnableButton();
            configPhoneNumberFilter();
        });
        countryCodeCircleDialog.show(getSupportFragmentManager(), "countryDialog");
    }


    /**
     * Counts 60000 ms in 1000 ms ticks. The label shows whole seconds by integer division, so
     * 45300 ms left gives "45". Each tick disables the controls again, so nothing can re-enable
     * them mid-countdown.
     */
    private void setTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.btnCountryCode.setEnabled(false);
                binding.btnSendCode.setEnabled(false);
                binding.btnSendCode.setTextColor(getResources().getColor(R.color.c99));
                binding.btnSendCode.setText((millisUntilFinished / 1000) + "s后重新获取");
                //手机号输入框
                binding.txtNumber.setFocusable(false);
                binding.txtNumber.setFocusableInTouchMode(false);

            }

            @Override
            public void onFinish() {
                binding.btnCountryCode.setEnabled(true);
                binding.btnSendCode.setEnabled(true);
                binding.btnSendCode.setTextColor(getResources().getColor(R.color.color_FF7385));
                binding.btnSendCode.setText(getString(R.string.get_verification_code));
                binding.txtNumber.setFocusableInTouchMode(true);
                binding.txtNumber.setFocusable(true);
            }
        };
        timer.start();
    }

    void configPhoneNumberFilter() {
        // Both "86" and "+86" count as this region. It gets an 11-character limit with formatting
        // on, while any other region allows 15 characters, unformatted.
        if (TextUtils.equals("86", binding.btnCountryCode.getText()) || "+86".contentEquals(binding.btnCountryCode.getText())) {
            // setFilters replaces the whole filter array, so switching regions never stacks
            // limits.
            binding.txtNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            mFormattingTextWatcher.setFormat(true);
        } else {
            binding.txtNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
            mFormattingTextWatcher.setFormat(false);
        }
    }

    /**
     * Outside "86"/"+86", any non-empty number is enough to send. Inside, it needs at least 11
     * characters. For example, "+86" with 11 characters and a 4-digit code makes submit clickable.
     * In both cases a code of 4 or more characters is required for submit.
     */
    void checkEnableButton() {
        int numberLenth = binding.txtNumber.getText().length();
        int verificationCodeLenth = binding.txtAuthCode.getText().length();
        if (!"86".contentEquals(binding.btnCountryCode.getText()) && !"+86".contentEquals(binding.btnCountryCode.getText())) {
            if (numberLenth > 0) {
                if (verificationCodeLenth >= 4) {
                    enableSubmit(true);
                } else {
                    enableSubmit(false);
                }

                // The label check keeps a running countdown from being overridden: while the label
                // shows seconds, the send button stays disabled even if the number is long enough.
                if (getString(R.string.get_verification_code).contentEquals(binding.btnSendCode.getText())) {
                    binding.btnSendCode.setEnabled(true);
                    binding.btnSendCode.setTextColor(getResources().getColor(R.color.color_FF7385));
                }
            } else {
                enableSubmit(false);
                binding.btnSendCode.setEnabled(false);
                binding.btnSendCode.setTextColor(getResources().getColor(R.color.c99));
            }
        } else {
            if (numberLenth >= 11) {
                if (getString(R.string.get_verification_code).contentEquals(binding.btnSendCode.getText())) {
                    binding.btnSendCode.setEnabled(true);
                    binding.btnSendCode.setTextColor(getResources().getColor(R.color.color_FF7385));
                }

                if (verificationCodeLenth >= 4) {
                    enableSubmit(true);
                } else {
                    enableSubmit(false);
                }
            } else {
                enableSubmit(false);
                binding.btnSendCode.setEnabled(false);
                binding.btnSendCode.setTextColor(getResources().getColor(R.color.c99));
            }
        }
    }

    /**
     * Gates submit only through the clickable flag, and the view's enabled state is left
     * untouched.
     */
    private void enableSubmit(boolean enable) {
        binding.commonLayoutConfirm.setClickable(enable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops further ticks from writing to the binding after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * On a successful logout response, local user and token state are cleared before the logout
     * events go out. Every other activity is then finished and the login screen opened. Bus events
     * are cleared only after the notifications have been sent, and the initializers are marked for
     * re-initialisation last.
     */
    private void logout() {
        BaseUserViewModel.logout(this, new LoadingObserverAdapter<String>(getSupportFragmentManager()) {
            @Override
            public void onNext(String string) {
                super.onNext(string);

                UserManager.getInstance().clearAll();
                TokenProvider.getTokenProvider().clearAll();

                EventBusHelper.notifyUserLogoutEvent();
                CommonImHelper.notifyShouldLogoutImEvent();
                ActivityUtils.finishOtherActivities(PhoneUpdateNewNumberActivity.class);
                navigateLoginScreen();

                EventBusHelper.clearAllBusEvent();

                BaseInitializerHelper.markInitializerPendingReinitialize();
            }
        });
    }

    private void navigateLoginScreen() {
        // Starts the login flow from this activity, passing false and true to
        // checkOneKeyAndLoginV2.
        LoginManager loginManager = LoginManager.loadLoginManager();
        loginManager.checkOneKeyAndLoginV2(this, false, true);
    }
}
