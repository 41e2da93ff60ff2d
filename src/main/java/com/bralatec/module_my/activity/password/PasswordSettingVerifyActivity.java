/*
 * Verifies a phone number with an SMS code before the user may set a new password. initView fills
 * in the country code and number, either from the logged-in account (locking both fields when both
 * are known) or asynchronously from the last login record, and installs a formatting watcher on
 * the number. initViewObservable wires the send-code and confirm clicks to the view model and
 * observes its two result notifiers. A successful send starts a 60-second countdown, and a send
 * blocked by anti-attack checks opens a verification dialog instead. A successful verification
 * hands the returned token, number and country code to the new-password screen, while
 * checkEnableButton decides when the send button and the confirm area can be used.
 */
package com.bralatec.module_my.activity.password;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.constant.PageArgsConstants;
import com.bralatec.lib_base.event.UnPeekLiveData;
import com.bralatec.lib_base.net.RxJavas;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.store.LoginHistoryRecord;
import com.bralatec.lib_base.util.SingleClickUtil;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.dialog.CountryCodeCircleDialog;
import com.bralatec.lib_common.utils.PhoneUtil;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.MyActivityNewPhoneNumberBinding;
import com.bralatec.module_login.widget.MyPhoneNumberFormattingTextWatcher;
import com.bralatec.module_my.activity.BaseAccountVerifyActivity;
import com.bralatec.module_my.dialog.AntiAttackDialog;
import com.bralatec.module_my.vm.UserAccountViewModel;

public class PasswordSettingVerifyActivity extends BaseAccountVerifyActivity<MyActivityNewPhoneNumberBinding, UserAccountViewModel> {

    /**
     * Created in initView and also used by configPhoneNumberFilter, which calls setFormat on it,
     * so it must exist before that method first runs.
     */
    private MyPhoneNumberFormattingTextWatcher mFormattingTextWatcher;
    /**
     * Set by any change to either text field and by a country-code pick; populateDefaultPhone
     * reads it to decide whether the login record may still overwrite the country code.
     */
    private boolean mUserPhoneOrCountryCodeUpdated;
    /**
     * The one running resend countdown; startTimer cancels and replaces it, and onDestroy cancels
     * it.
     */
    private CountDownTimer mTimer = null;

    @Override
    public int layoutId() {
        return R.layout.my_activity_new_phone_number;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarWhite(false);
        binding.widgetTopBar.getCenterTitleView().setText(R.string.my_account_verity);
        binding.commonLayoutConfirm.setTopText(getString(R.string.next_en));
        binding.commonLayoutConfirm.setBottomText(getString(R.string.next_cn));

        binding.widgetTopBar.setRightImageViewResource(R.drawable.icon_bangzhu);
        binding.widgetTopBar.getRightImageView().setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.color_999)));
        SingleClickUtil.onSingleClick(binding.widgetTopBar.getRightImageView(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteCenter.navigate(PasswordSettingVerifyActivity.this, "/login/feedback", null);
            }
        });

        // Keeps the base formatting and also flags an edit and re-checks the buttons; programmatic
        // setText calls trigger it too, so filling the field from code also sets the flag.
        mFormattingTextWatcher = new MyPhoneNumberFormattingTextWatcher(binding.txtNumber){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);

                mUserPhoneOrCountryCodeUpdated = true;
                checkEnableButton();
            }
        };
        binding.txtNumber.addTextChangedListener(mFormattingTextWatcher);

        if (UserManager.getInstance().isUserLogged()) {
            String phoneNumber = retrieveCurrentUserPhoneNumber();
            String phoneCountryCode = retrieveCurrentUserPhoneCountryCode("86", false);
            binding.btnCountryCode.setText(phoneCountryCode);

            // The length filter and format mode are set before setText so the number placed next
            // is cut and formatted for the country code just shown.
            configPhoneNumberFilter();
            binding.txtNumber.setText(phoneNumber);

            // With both values known, the number and country code are locked so verification runs
            // against the account's own number; onFinish later reads isEnabled to keep this lock.
            if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(phoneCountryCode)) {
                binding.txtNumber.setEnabled(false);
                binding.txtNumber.setFocusableInTouchMode(false);
                binding.txtNumber.setFocusable(false);
                binding.btnCountryCode.setEnabled(false);
            }
        } else {
            // Only for a logged-out user; the field is filled later, when the stored login record
            // arrives.
            populateDefaultPhone();
        }

        // The send button starts disabled and grey; checkEnableButton at the end of
        // initViewObservable enables it once the number is long enough.
        binding.btnSendCode.setEnabled(false);
        binding.btnSendCode.setTextColor(getResources().getColor(R.color.c99));
        // Runs in both branches, so the logged-out path also gets a length filter that matches the
        // current country code.
        configPhoneNumberFilter();
    }

    void populateDefaultPhone() {
        UserManager.getInstance()
            .getLoginHistoryRecordAsync()
            .subscribe(new RxJavas.ObserverAdapter<LoginHistoryRecord>() {
                @Override
                public void onNext(LoginHistoryRecord loginHistoryRecord) {
                    super.onNext(loginHistoryRecord);

                    // The record arrives asynchronously, so a screen that is no longer active is
                    // left untouched.
                    if (!isUiActive()) {
                        return;
                    }

                    String defaultPhone = loginHistoryRecord.mobile;
                    String defaultCountryCode = loginHistoryRecord.countryCode;
                    // A number already in the field, from the account or typed by the user, is
                    // never replaced; the record must also supply both a mobile and a country
                    // code.
                    if (TextUtils.isEmpty(binding.txtNumber.getText()) && !TextUtils.isEmpty(defaultPhone) && !TextUtils.isEmpty(defaultCountryCode)) {

                        // The record is applied when its code equals the shown code, the shown
                        // code is empty, or nothing has been edited yet; for example, shown "1",
                        // record "86", and the user already picked a code means the record is
                        // ignored.
                        if (defaultCountryCode.equals(binding.btnCountryCode.getText().toString())
                                ||
                                TextUtils.isEmpty(binding.btnCountryCode.getText()) || !mUserPhoneOrCountryCodeUpdated) {

                            binding.btnCountryCode.setText(defaultCountryCode);
                            // The filter is reconfigured for the record's country code before its
                            // number is set, as in initView.
                            configPhoneNumberFilter();
                            binding.txtNumber.setText(defaultPhone);
                        }
                    }
                }
            });
    }

    @Override
    public void initViewObservable() {
        SingleClickUtil.onSingleClick(binding.commonLayoutConfirm, v -> {
            hideKeyboard();

            String loginPhoneNumber = binding.txtNumber.getText().toString();
            String countryCodeText = binding.btnCountryCode.getText().toString();
            String verifyCodeText = binding.txtAuthCode.getText().toString();

            // Both values are normalized with PhoneUtil before the mobile-number check; an invalid
            // pair only shows a toast and sends nothing.
            String phoneCountryCode = PhoneUtil.retrievePhoneCountryCode(countryCodeText, false);
            String number = PhoneUtil.retrieveNumber(loginPhoneNumber);

            if (!PhoneUtil.isValidMobilPhone(phoneCountryCode, number)) {
                ToastUtil.showCenter(getResources().getString(R.string.input_correct_number));
                return;
            }

            viewModel.verifyUserForCreatePassword(phoneCountryCode, number, verifyCodeText, true);
        });

        // The same local variable is reused later for the send-code notifier; each null check
        // guards only its own observer.
        UnPeekLiveData<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>> notifier = viewModel.getVerifyUserForSetPasswordNotifier();
        if (notifier != null) {
            notifier.observe(this, new Observer<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>>() {
                @Override
                public void onChanged(Tuple5<Object, Boolean, Object, Object, BusinessErrorException> t) {
                    // The second element is the success flag and the fourth carries the token,
                    // cast to String here.
                    if (t.second) {
                        String token = (String) t.forth;
                        String countryCode = binding.btnCountryCode.getText().toString();
                        // Spaces that the formatting watcher inserts are removed, so the next
                        // screen receives digits only; the country code goes on as the button
                        // text.
                        String phoneNumber = binding.txtNumber.getText().toString().replace(" ", "");
                        Bundle bundle = new Bundle();
                        PageArgsConstants.PasswordSettingConstants.buildBundle(bundle, token, phoneNumber, countryCode);
                        startActivitySimple(PasswordSettingNewPasswordActivity.class, true, bundle);
                        // The verify screen closes after starting the new-password screen.
                        finish();
                    }
                }
            });
        }

        SingleClickUtil.onSingleClick(binding.btnCountryCode, v -> {
            hideKeyboard();

            showCountryCodePicker();
        });
        // Edits to the auth code also re-run checkEnableButton, because submit needs a code of at
        // least four characters.
        binding.txtAuthCode.addTextChangedListener(mInputWatcher);

        SingleClickUtil.onSingleClick(binding.btnSendCode, v -> {
            hideKeyboard();

            // Validation uses the normalized code and number; the request below passes the raw
            // field texts.
            String countryCode = binding.btnCountryCode.getText().toString();
            String loginPhoneNumber = binding.txtNumber.getText().toString();

            String verifyCountryCode = PhoneUtil.retrievePhoneCountryCode(countryCode, false);
            String verifyNumber = PhoneUtil.retrieveNumber(loginPhoneNumber);

            if (!PhoneUtil.isValidMobilPhone(verifyCountryCode, verifyNumber)) {
                ToastUtil.showCenter(getResources().getString(R.string.input_correct_number));
            } else {
                viewModel.sendVerifyCodeForCreatePassword(binding.btnCountryCode.getText().toString(),
                        binding.txtNumber.getText().toString(), true);
            }
        });

        // The send-code result arrives through a second notifier held in the same variable.
        notifier = viewModel.getSendVerifyCodeForCreatePasswordNotifier();
        if (notifier != null) {
            notifier.observe(this, new Observer<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>>() {
                @Override
                public void onChanged(Tuple5<Object, Boolean, Object, Object, BusinessErrorException> t) {
                    // A successful send starts the countdown, which keeps the send button disabled
                    // for its whole run.
                    if (t.second) {
                        startTimer();
                    } else {
                        BusinessErrorException e = t.fifth;
                        // When the error calls for the anti-attack check, the dialog is shown with
                        // the normalized number and a URL taken from the error, and the send
                        // button stays disabled until a dialog callback resets it.
                        if (AntiAttackDialog.shouldShowVerifyDialog(e)) {

                            String countryCode = binding.btnCountryCode.getText().toString();
                            String loginPhoneNumber = binding.txtNumber.getText().toString();

                            String verifyCountryCode = PhoneUtil.retrievePhoneCountryCode(countryCode, false);
                            String verifyNumber = PhoneUtil.retrieveNumber(loginPhoneNumber);

                            String urlForVerify = AntiAttackDialog.extractDynamicVerifyUrl(e);

                            tryShowVerifyDialog(verifyNumber, verifyCountryCode, urlForVerify);
                            binding.btnSendCode.setEnabled(false);

                        } else {
                            // Robot or message-limit errors show the converted text, or a fixed
                            // fallback message when no text can be built; all other errors go to
                            // ErrorHandler.
                            if (AntiAttackDialog.isRobotOrMessageLimitationTriggered(e)) {
                                CharSequence errorMessage = AntiAttackDialog.convertMessageMaxCountErrorText(e);
                                if (errorMessage != null) {
                                    ToastUtil.showCenter(errorMessage);
                                } else {
                                    ToastUtil.showCenter("发送短信超过限制");
                                }
                            } else {
                                ErrorHandler.showErrorMessage(e);
                            }

                            // Every failure outside the dialog path re-enables the send button so
                            // the user can try again.
                            binding.btnSendCode.setEnabled(true);
                        }
                    }
                }
            });
        }

        checkEnableButton();
    }

    /**
     * Each callback sets the send button's final state: cancel, failure and error re-enable it,
     * while a pass keeps it disabled and starts the countdown as a successful send would.
     */
    private void tryShowVerifyDialog(String verifyNumber, String verifyCountryCode, String urlForVerify) {
        AntiAttackDialog.tryShow(verifyNumber, verifyCountryCode, urlForVerify, "PWD_RESET", getSupportFragmentManager(), this, new AntiAttackDialog.Callback() {
            @Override
            public void onVerifyCancelled() {
                binding.btnSendCode.setEnabled(true);
            }

            @Override
            public void onVerifyFailed() {
                binding.btnSendCode.setEnabled(true);
                ToastUtil.showCenter("验证失败");
            }

            @Override
            public void onVerifyPassed() {
                binding.btnSendCode.setEnabled(false);
                ToastUtil.showCenter("验证成功");
                startTimer();
            }

            @Override
            public void onVerifyError(int errorCode, String message) {
                binding.btnSendCode.setEnabled(true);
                ToastUtil.showCenter(message);
            }

            @Override
            public void onShowingVerifyDialog() {

            }
        });
    }

    private void showCountryCodePicker() {
        // The dialog receives the button itself and its trimmed current code, which serves as the
        // preselected value.
        CountryCodeCircleDialog dialog = CountryCodeCircleDialog.newInstance(binding.btnCountryCode, binding.btnCountryCode.getText().toString().trim());
        dialog.setOnSelectItemListener(data -> {
            mUserPhoneOrCountryCodeUpdated = true;

            // Picking a different code clears the number, because the old digits and format may
            // not suit the new country; picking the same code keeps the number.
            if (!TextUtils.equals(binding.btnCountryCode.getText(), data.getCode())) {
                binding.btnCountryCode.setText(data.getCode());
                binding.txtNumber.setText("");
            }

            checkEnableButton();
            // Called after the clear, so an empty field is never cut by the new length limit.
            configPhoneNumberFilter();
        });
        dialog.show(getSupportFragmentManager(), "countryDialog");
    }

    private void startTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Runs 60,000 ms with a tick every 1,000 ms; each tick disables the country code, the send
        // button and number focus, so none can change mid-countdown.
        mTimer = new CountDownTimer(1000 * 60, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                binding.btnCountryCode.setEnabled(false);
                binding.btnSendCode.setEnabled(false);

                binding.btnSendCode.setTextColor(getResources().getColor(R.color.c99));

                // Integer division rounds down, so 59,400 ms left shows as 59.
                long leftSeconds = millisUntilFinished / 1000;
                binding.btnSendCode.setText(leftSeconds + "s后重新获取");
                binding.txtNumber.setFocusable(false);
                binding.txtNumber.setFocusableInTouchMode(false);
            }

            @Override
            public void onFinish() {
                // A number locked for the logged-in account stays locked after the countdown.
                boolean numberEditable = binding.txtNumber.isEnabled();
                // The country code button follows the number field, so a number left editable
                // frees the code again.
                binding.btnCountryCode.setEnabled(numberEditable);
                binding.btnSendCode.setEnabled(true);

                binding.btnSendCode.setTextColor(getResources().getColor(R.color.color_FF7385));
                binding.btnSendCode.setText(getString(R.string.get_verification_code));

                binding.txtNumber.setFocusableInTouchMode(numberEditable);
                binding.txtNumber.setFocusable(numberEditable);
            }
        };
        mTimer.start();
    }

    /**
     * "86" and "+86" both select the mainland format, an 11-character limit with formatting on;
     * any other code gets a 15-character limit and no formatting.
     */
    void configPhoneNumberFilter() {

        if (TextUtils.equals("86", binding.btnCountryCode.getText()) || "+86".contentEquals(binding.btnCountryCode.getText())) {

            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(11);
            binding.txtNumber.setFilters(filters);

            mFormattingTextWatcher.setFormat(true);
        } else {
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(15);
            binding.txtNumber.setFilters(filters);

            mFormattingTextWatcher.setFormat(false);
        }
    }

    /**
     * Attached to the auth-code field only; it flags an edit and re-checks the buttons on each
     * change.
     */
    private TextWatcher mInputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mUserPhoneOrCountryCodeUpdated = true;

            checkEnableButton();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Both lengths are read from the displayed text, so any characters the formatter adds count
     * toward the limits too.
     */
    private void checkEnableButton() {
        int codePhoneNumberLen = binding.txtNumber.getText().length();
        int authCodeLen = binding.txtAuthCode.getText().length();

        // For "86", a number of 11 or more characters enables sending, and a code of 4 or more
        // also enables submit; for example, 11 characters with code "123" allow sending but not
        // submit.
        if (TextUtils.equals("86", binding.btnCountryCode.getText()) || "+86".contentEquals(binding.btnCountryCode.getText())) {
            if (codePhoneNumberLen >= 11) {
                // The send button is re-enabled only while it shows the default label, so during a
                // countdown, when it shows the seconds left, it stays disabled.
                if (getString(R.string.get_verification_code).contentEquals(binding.btnSendCode.getText())) {
                    binding.btnSendCode.setEnabled(true);
                    binding.btnSendCode.setTextColor(getResources().getColor(R.color.color_FF7385));
                }
                if (authCodeLen >= 4) {
                    enableSubmit(true);
                } else {
                    enableSubmit(false);
                }
            } else {
                enableSubmit(false);
                binding.btnSendCode.setEnabled(false);
                binding.btnSendCode.setTextColor(getResources().getColor(R.color.c99));
            }
        } else {
            // Other country codes only need a non-empty number; the 4-character code rule for
            // submit is the same.
            if (codePhoneNumberLen > 0) {
                if (authCodeLen >= 4) {
                    enableSubmit(true);
                } else {
                    enableSubmit(false);
                }

                if (getString(R.string.get_verification_code).contentEquals(binding.btnSendCode.getText())) {
                    binding.btnSendCode.setEnabled(true);
                    binding.btnSendCode.setTextColor(getResources().getColor(R.color.color_FF7385));
                }
            } else {
                enableSubmit(false);

                binding.btnSendCode.setEnabled(false);
                binding.btnSendCode.setTextColor(getResources().getColor(R.color.c99));
            }
        }
    }

    /**
     * Only the clickable state changes, so the confirm area looks the same whether or not it is
     * enabled.
     */
    private void enableSubmit(boolean enable) {
        binding.commonLayoutConfirm.setClickable(enable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling stops pending ticks from touching the binding after the activity is
        // destroyed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
