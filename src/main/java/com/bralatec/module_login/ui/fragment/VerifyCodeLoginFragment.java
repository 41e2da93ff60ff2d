/*
 * Runs the SMS-code login screen: the user picks a country code, types a number, asks for a code,
 * then logs in with the number and that code. Every click goes through one
 * SingleClickListenerImpl, which checks the input and calls the view model's sendVerifyCode or
 * verifyLogin. Results come back through two LiveData notifiers that setup observes. After a code
 * is sent, a 60-second TimerImpl countdown locks the send-code and country-code buttons. The login
 * button's enabled state is worked out again on each text change, with a stricter rule when the
 * country code is "86".
 */
package com.bralatec.module_login.ui.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.SizeUtils;
import com.bralatec.lib_base.bean.app.UserDeviceEntity;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.user.LoginRespEntity;
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity;
import com.bralatec.lib_base.constant.PageArgsConstants;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.store.LoginHistoryRecord;
import com.bralatec.lib_base.store.UserStorageModels;
import com.bralatec.lib_base.util.SingleClickListener;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.dialog.CountryCodeCircleDialog;
import com.bralatec.lib_common.utils.PhoneUtil;
import com.bralatec.lib_common.utils.SpanUtil;
import com.bralatec.lib_common.widget.MyCountDownTimer;
import com.bralatec.lib_common.widget.TextViewCountDownTimer;
import com.bralatec.module_login.R;
import com.bralatec.module_login.common.LoginEventKeys;
import com.bralatec.module_login.databinding.LoginFrgVerifyBinding;
import com.bralatec.module_login.ui.activity.LoginActivitySharedData;
import com.bralatec.module_login.vm.CommonLoginViewModel;
import com.bralatec.module_login.widget.MyPhoneNumberFormattingTextWatcher;
import com.bralatec.module_my.dialog.AntiAttackDialog;

public class VerifyCodeLoginFragment extends BaseLoginFragment<LoginFrgVerifyBinding, CommonLoginViewModel> {
    boolean mIsChangingPhone = false;
    /**
     * Holds the terms hint popup so the 2-second delayed task and onDestroy can close it; it is
     * set back to null once dismissed.
     */
    private PopupWindow popupWindow = null;
    /**
     * Kept only so onDestroy can dismiss a country picker that is still open.
     */
    private CountryCodeCircleDialog mCountryPopup = null;
    /**
     * Created in initView on the thread running it; it posts the delayed dismiss of the terms
     * popup, and onDestroy clears all its callbacks.
     */
    private Handler mHandler;
    public static String TAG = "VerifyCodeLoginFragment";

    /**
     * The running countdown, or null when none is active.
     */
    private MyCountDownTimer mTimer;
    /**
     * Set only by cancelTimer and never cleared here, so once the fragment is destroyed startTimer
     * refuses to begin a countdown, even when a late send result or a verification callback
     * arrives.
     */
    private boolean mTimerCancelled;
    /**
     * Becomes true when the picker selects a code other than "86" and is never reset, not even by
     * picking "86" again; onLastLoginRecordLoaded reads it to decide whether a saved record may
     * replace the shown country code.
     */
    private boolean mCountryCodeChanged = false;
    public static final boolean FORMAT_PHONE = false;

    /**
     * Created in setup; updatePhoneNumberFilter switches its formatting on only for "86", so setup
     * must run before the first filter update.
     */
    private MyPhoneNumberFormattingTextWatcher mFormattingTextWatcher;

    /**
     * Forwards each checkbox change to notifyAgreementChecked; onAgreementChecked below ignores
     * events whose sender is this fragment.
     */
    private CompoundButton.OnCheckedChangeListener mAgreeCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            notifyAgreementChecked(isChecked);
        }
    };

    @Override
    public int layoutId() {
        return R.layout.login_frg_verify;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A Handler built without a Looper argument binds to the looper of the thread calling
        // initView.
        mHandler = new Handler();

        // Must come before updatePhoneNumberFilter, because that method calls setFormat on the
        // watcher that setup creates.
        setup();

        // Applies the length limit and formatting for whatever country code the layout starts
        // with.
        updatePhoneNumberFilter();

        //防封才看
        View view = AntiAttackDialog.preloadWebView(getContext());
        // The preloaded view goes into stubView; onDestroyView passes the same container to
        // destroyWebView.
        binding.stubView.addView(view);
    }

    @Override
    public void onDestroyView() {
        //防封才看
        AntiAttackDialog.destroyWebView(binding.stubView);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Teardown order: cancelTimer latches mTimerCancelled, the handler drops the pending popup
        // dismiss so it cannot run later, and then both popups are closed.
        super.onDestroy();

        cancelTimer();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        // Any exception from dismissing the picker during teardown is swallowed, so the rest of
        // onDestroy is not interrupted.
        try {
            if (mCountryPopup != null) {
                mCountryPopup.dismissAllowingStateLoss();
                mCountryPopup = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Unlike resetTimer, this also latches mTimerCancelled, which stops startTimer from creating a
     * new countdown later.
     */
    private void cancelTimer() {
        mTimerCancelled = true;
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Stops and drops the current countdown without latching mTimerCancelled, so startTimer can
     * still run afterwards.
     */
    private void resetTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void startTimer() {
        if (mTimerCancelled) {
            return;
        }

        String text = getString(R.string.get_verification_code);
        // A 60-second countdown shown on btnSendCode; the template fills %d with seconds, and both
        // start and end text are the "get verification code" string.
        mTimer = new TimerImpl(60, binding.btnSendCode, "%ds后重新获取", text, text);
        mTimer.start();
    }

    /**
     * Handles three outcomes of a send request. On success it toasts, disables the button and
     * starts the countdown. If the error calls for human verification, it opens the verification
     * dialog. For any other failure it toasts limit errors and re-enables the button.
     */
    private void handleVerifyCodePosted(boolean posted, BusinessErrorException exception) {
        if (posted) {
            ToastUtil.showCenter(getString(R.string.sms_verification_code_has_sent));
            binding.btnSendCode.setEnabled(false);
            startTimer();
        } else {
            //防封
            if (AntiAttackDialog.shouldShowVerifyDialog(exception)) {
                // The variable named phone holds the country-code button text; it is normalised
                // the same way sendVerifyCode does it, so the dialog gets the same area code and
                // mobile.
                String phone = binding.btnCountryCode.getText().toString();
                String number = binding.txtNumbers.getText().toString();
                String areaCode = PhoneUtil.retrievePhoneCountryCode(phone, false);
                String mobile = PhoneUtil.retrieveNumber(number);

                final String dynamicVerifyUrl = AntiAttackDialog.extractDynamicVerifyUrl(exception);
                tryShowVerifyDialog(mobile, areaCode, dynamicVerifyUrl);
                // Stays disabled while the dialog is up; the callbacks in tryShowVerifyDialog
                // either start the countdown or re-enable the button.
                binding.btnSendCode.setEnabled(false);
            } else {
                if (AntiAttackDialog.isRobotOrMessageLimitationTriggered(exception)) {
                    final CharSequence sendVerifyCodeMaxCountText = AntiAttackDialog.convertMessageMaxCountErrorText(exception);
                    if (sendVerifyCodeMaxCountText != null) {
                        ToastUtil.showCenter(sendVerifyCodeMaxCountText);
                    } else {
                        // Fallback text, used when no message can be built from the exception.
                        ToastUtil.showCenter("发送短信超过限制");
                    }
                }

                // Re-enabled for every failure that does not open the verification dialog,
                // including errors that show no toast.
                binding.btnSendCode.setEnabled(true);
            }
        }
    }

    /**
     * For "86" the number field gets an 11-character limit with formatting on; any other code gets
     * 15 characters with formatting off. For example, switching from "86" to "44" raises the limit
     * from 11 to 15. setFilters replaces any earlier filters.
     */
    private void updatePhoneNumberFilter() {
        // Only the exact text "86" counts as the stricter case; an empty or different label takes
        // the 15-character branch.
        if (TextUtils.equals("86", binding.btnCountryCode.getText())) {
            binding.txtNumbers.setFilters(new InputFilter[]{new InputFilter.LengthFilter(getPhoneInputLengthForChina())});
            mFormattingTextWatcher.setFormat(true);
        } else {
            binding.txtNumbers.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
            mFormattingTextWatcher.setFormat(false);
        }
    }

    @Override
    protected void onLastLoginRecordLoaded(LoginHistoryRecord lastLoginHistoryRecord) {
        super.onLastLoginRecordLoaded(lastLoginHistoryRecord);

        // A null record or a loginType of -1 skips both the prefill and the last-login badges.
        if (lastLoginHistoryRecord != null && lastLoginHistoryRecord.loginType != -1) {
            // The record can arrive after the view is gone; returning here keeps binding from
            // being touched then.
            if (getView() == null) {
                return;
            }

            String mobile = lastLoginHistoryRecord.mobile;
            LoginActivitySharedData sharedData = getSharedData();
            if (sharedData != null && sharedData.showLoadRecordNumber) {
                // Fills in only an empty number field, so anything the user has typed is never
                // overwritten.
                if (TextUtils.isEmpty(binding.txtNumbers.getText())) {

                    if (!TextUtils.isEmpty(mobile) && lastLoginHistoryRecord != null && !TextUtils.isEmpty(lastLoginHistoryRecord.countryCode)) {
                        // The saved country code is used if it matches the shown one, if the shown
                        // one is empty, or if the user never picked a non-"86" code. Example: the
                        // user picked "44", the record says "86" and the button shows "44", so no
                        // prefill happens.
                        if (lastLoginHistoryRecord.countryCode.equals(binding.btnCountryCode.getText().toString())
                                || TextUtils.isEmpty(binding.btnCountryCode.getText())
                                || !mCountryCodeChanged) {
                            binding.btnCountryCode.setText(lastLoginHistoryRecord.countryCode);
                            binding.txtNumbers.setText(mobile);
                            // Recomputes the length limit and formatting for the country code
                            // taken from the record.
                            updatePhoneNumberFilter();
                        }
                    }
                }
            }

            // 初始化上次登陆的样式
            switch (lastLoginHistoryRecord.loginType) {
                // QQ
                case PageArgsConstants.LoginChannels.VALUE_LOGIN_TYPE_QQ:
                    // Each third-party login type shows only its own last-login badge and hides
                    // the other two; any other loginType leaves the badges as they are.
                    binding.thirdlogin.tvLastLoginQq.setVisibility(View.VISIBLE);
                    binding.thirdlogin.tvLastLoginWeibo.setVisibility(View.INVISIBLE);
                    binding.thirdlogin.tvLastLoginWetchat.setVisibility(View.INVISIBLE);
                    break;
                // 微信
                case PageArgsConstants.LoginChannels.VALUE_LOGIN_TYPE_WECHAT:
                    binding.thirdlogin.tvLastLoginQq.setVisibility(View.INVISIBLE);
                    binding.thirdlogin.tvLastLoginWeibo.setVisibility(View.INVISIBLE);
                    binding.thirdlogin.tvLastLoginWetchat.setVisibility(View.VISIBLE);
                    break;
                // 微博
                case PageArgsConstants.LoginChannels.VALUE_LOGIN_TYPE_SINA:
                    binding.thirdlogin.tvLastLoginQq.setVisibility(View.INVISIBLE);
                    binding.thirdlogin.tvLastLoginWeibo.setVisibility(View.VISIBLE);
                    binding.thirdlogin.tvLastLoginWetchat.setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * One shared listener for every clickable view. Its debounce delay is 500 ms for the
     * third-party buttons, 200 ms for login, and the base class default for everything else.
     */
    class SingleClickListenerImpl extends SingleClickListener {

        @Override
        protected long getClickDelay(View view) {
            int id = view.getId();
            long result;
            if (binding.thirdlogin.btnWechat.getId() == id
                    || binding.thirdlogin.btnQQ.getId() == id
                    || binding.thirdlogin.btnWeibo.getId() == id) {
                result = 500;
            } else if (binding.btnLogin.getId() == id) {
                result = 200;
            } else {
                result = super.getClickDelay(view);
            }

            return result;
        }

        @Override
        public boolean isSeparateView(View view) {
            // The agreement text answers true here; every other view defers to
            // SingleClickListener.
            if (view.getId() == binding.agreementText.getId()) return true;
            return super.isSeparateView(view);
        }

        @Override
        public void onRealClick(View v) {
            int id = v.getId();

            // 更换国家码
            if (binding.btnCountryCode.getId() == id) {
                showCountryPickerPopup();
            }

            // 微信
            else if (binding.thirdlogin.btnWechat.getId() == id) {
                handleThirdLoginClick("wechat");
            }

            // qq登陆
            else if (binding.thirdlogin.btnQQ.getId() == id) {
                handleThirdLoginClick("qq");
            }

            // 微博登陆
            else if (binding.thirdlogin.btnWeibo.getId() == id) {
                handleThirdLoginClick("weibo");
            }

            // 用户注册协议
            else if (binding.linkUserAgreement.getId() == id) {
                Bundle bundle = new Bundle();
                // The URL and title both come from string resources and are packed into a bundle
                // for the "/main/webview" route; the privacy branch below does the same with its
                // own strings.
                PageArgsConstants.WebViewPageConstants.buildPageArgs(bundle, getContext().getString(R.string.user_agreement_url), getContext().getString(R.string.user_agreement));
                RouteCenter.navigate("/main/webview", bundle);
            }

            // 隐私政策
            else if (binding.linkPrivateAgreement.getId() == id) {
                Bundle bundle = new Bundle();
                PageArgsConstants.WebViewPageConstants.buildPageArgs(bundle, getContext().getString(R.string.privacy_policy_url), getContext().getString(R.string.privacy_agreement));
                RouteCenter.navigate("/main/webview", bundle);
            }

            // 同意协议
            else if (binding.agreementText.getId() == id) {
                // Toggling the box fires mAgreeCheckedChangeListener, exactly as tapping the
                // checkbox itself does.
                binding.checkboxVerify.toggle();
            }

            // 游客登陆
            else if (binding.visitorLogin.getId() == id) {
                // This branch cannot fire while setup keeps visitorLogin GONE.
                if (isAgreementChecked()) {
                    visitorLogin();
                } else {
                    showTermsPopup();
                }
            }

            // 获取验证码
            else if (binding.btnSendCode.getId() == id) {
                // Moves focus to the code field before sending, so the user can type the code
                // next.
                binding.txtAuthCode.setFocusable(true);
                binding.txtAuthCode.setFocusableInTouchMode(true);
                binding.txtAuthCode.requestFocus();
                sendVerifyCode();
            }

            // 验证码登陆
            else if (binding.btnLogin.getId() == id
                    || id == binding.btnLogin.getClickableId()
            ) {
                // The login button can report a separate clickable id; a click on either id sends
                // the login request.
                sendLoginRequest();
            }
        }
    }

    private boolean isAgreementChecked() {
        return binding.checkboxVerify.isChecked();
    }

    @Override
    protected void onAgreementChecked(Object sender, boolean checked) {
        super.onAgreementChecked(sender, checked);

        // Events sent by this fragment are dropped; events from other senders are mirrored into
        // the checkbox.
        if (sender == this) {
            return;
        }

        binding.checkboxVerify.setChecked(checked);
    }

    /**
     * Posts a third-party login event with the platform key ("wechat", "qq" or "weibo") only once
     * the agreement is checked; otherwise it shows the terms hint.
     */
    private void handleThirdLoginClick(String platform) {
        if (isAgreementChecked()) {
            LoginEventKeys.postThirdLoginEvent(new LoginEventKeys.ThirdLoginArgs(platform));
        } else {
            showTermsPopup();
        }
    }

    /**
     * 展示国家码
     */
    private void showCountryPickerPopup() {
        // Removes any picker still attached under the same tag. commitNow makes the removal finish
        // before show adds the new picker, so only one is ever attached.
        Fragment prev = getChildFragmentManager().findFragmentByTag("countryDialog");
        if (prev != null) {
            getChildFragmentManager().beginTransaction().remove(prev).commitNowAllowingStateLoss();
        }

        mCountryPopup = CountryCodeCircleDialog.newInstance(binding.btnCountryCode, binding.btnCountryCode.getText().toString().trim());
        // On selection it sets the code, updates the filter and the button state, and then clears
        // the number. The clear fires the number watcher, which recomputes login availability
        // under the new code.
        mCountryPopup.setOnSelectItemListener(data -> {
            binding.btnCountryCode.setText(data.getCode());
            // Picking "86" does not reset the flag, so once set it stays true.
            if (!"86".equals(data.getCode())) {
                mCountryCodeChanged = true;
            }
            updatePhoneNumberFilter();
            checkEnableButton();
            binding.txtNumbers.setText("");
        });
        mCountryPopup.show(getChildFragmentManager(), "countryDialog");
    }

    /**
     * Wires all click targets to one SingleClickListenerImpl, attaches the two text watchers, and
     * observes the view model notifiers with the view lifecycle owner, so observation stops when
     * the view is destroyed.
     */
    private void setup() {
        SpannableString hintText = SpanUtil.makesStyleTextTwoLines(getString(R.string.others_login));

        binding.btnLogin.setTopText(hintText);

        SingleClickListenerImpl listener = new SingleClickListenerImpl();
        binding.btnCountryCode.setOnClickListener(listener);
        binding.thirdlogin.btnWechat.setOnClickListener(listener);
        binding.thirdlogin.btnQQ.setOnClickListener(listener);
        binding.thirdlogin.btnWeibo.setOnClickListener(listener);
        binding.linkUserAgreement.setOnClickListener(listener);
        binding.linkPrivateAgreement.setOnClickListener(listener);
        binding.checkboxVerify.setOnCheckedChangeListener(mAgreeCheckedChangeListener);
        binding.agreementText.setOnClickListener(listener);
        binding.visitorLogin.setOnClickListener(listener);
        binding.btnLogin.setOnClickListener(listener);
        binding.visitorLogin.setVisibility(View.GONE);
        binding.btnSendCode.setOnClickListener(listener);

        // super.onTextChanged runs first so the formatting watcher does its work; the login and
        // send-code state are then recomputed from the updated field.
        mFormattingTextWatcher = new MyPhoneNumberFormattingTextWatcher(binding.txtNumbers) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);

                //手机号
                if (TextUtils.equals("86", binding.btnCountryCode.getText())) {
                    // Same rule as the "86" branch of checkEnableButton: exactly 11 characters in
                    // the number and at least 4 in the code.
                    checkMobileNumber(s);
                } else {
                    int pwdLen = binding.txtNumbers.getText().length();
                    int code = binding.txtAuthCode.getText().length();
                    enableLogin(pwdLen > 0 && code > 0);
                }

                // The send-code text is grey while the number is empty and uses the accent colour
                // once anything is typed.
                if (TextUtils.isEmpty(s)) {
                    binding.btnSendCode.setTextColor(getResources().getColor(R.color.c99));
                } else {
                    binding.btnSendCode.setTextColor(getResources().getColor(R.color.color_FF7385));
                }
            }
        };
        binding.txtNumbers.addTextChangedListener(mFormattingTextWatcher);

        // Each edit of the code field recomputes the login button through checkEnableButton.
        binding.txtAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkEnableButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.txtNumbers.setOnFocusChangeListener((v, hasFocus) -> {

        });

        // sendLoginRequest disables the button; only a failed login (first == false) recomputes it
        // here, so after success it stays disabled.
        viewModel.loginPostNotifier.observe(getViewLifecycleOwner(), new Observer<Tuple5<Boolean, UserStorageModels.ExtraLocalLoginInfo, LoginRespEntity, UserProfileWrapperEntity, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Boolean, UserStorageModels.ExtraLocalLoginInfo, LoginRespEntity, UserProfileWrapperEntity, BusinessErrorException> loginPosted) {
                if (!loginPosted.first) {
                    checkEnableButton();
                }
            }
        });

        // Passes the success flag and the error on to handleVerifyCodePosted.
        viewModel.verifyCodePostNotifier.observe(getViewLifecycleOwner(), new Observer<Tuple2<Boolean, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple2<Boolean, BusinessErrorException> verifyPosted) {
                handleVerifyCodePosted(verifyPosted.first, verifyPosted.second);
            }
        });
    }

    /**
     * Examples with "86": an 11-character number and code "1234" enable login, while code "123" or
     * a 10-character number disable it. With any other code, number "7" and code "1" are enough.
     */
    void checkEnableButton() {
        int pwdLen = binding.txtNumbers.getText().length();
        int code = binding.txtAuthCode.getText().length();
        if (TextUtils.equals("86", binding.btnCountryCode.getText())) {
            enableLogin(pwdLen == getPhoneInputLengthForChina() && code >= 4);
        } else {
            enableLogin(pwdLen > 0 && code > 0);
        }
    }

    private void visitorLogin() {
        viewModel.visitorLoginAndNext();
    }

    /**
     * Reads both lengths from the views rather than from s, applying the "86" rule.
     */
    private void checkMobileNumber(CharSequence s) {
        int pwdLen = binding.txtNumbers.getText().length();
        int code = binding.txtAuthCode.getText().length();
        enableLogin(pwdLen == getPhoneInputLengthForChina() && code >= 4);
    }

    private void enableLogin(boolean enable) {
        binding.btnLogin.setEnabled(enable);
    }

    /**
     * Opens verification for the "LOGIN" scene. A pass keeps the button disabled, toasts and
     * starts the countdown. A failure or error re-enables the button with a toast, and a cancel
     * re-enables it silently.
     */
    private void tryShowVerifyDialog(String mobile, String countryCode, String dynamicVerifyUrl) {
        AntiAttackDialog.tryShow(mobile, countryCode, dynamicVerifyUrl, "LOGIN", getChildFragmentManager(), requireContext(), new AntiAttackDialog.Callback() {
            @Override
            public void onVerifyPassed() {
                binding.btnSendCode.setEnabled(false);
                ToastUtil.showCenter("验证成功");
                startTimer();
            }

            @Override
            public void onVerifyFailed() {
                binding.btnSendCode.setEnabled(true);
                ToastUtil.showCenter("验证失败");
            }

            @Override
            public void onVerifyError(int code, String msg) {
                binding.btnSendCode.setEnabled(true);
                ToastUtil.showCenter(msg);
            }

            @Override
            public void onVerifyCancelled() {
                binding.btnSendCode.setEnabled(true);
            }

            @Override
            public void onShowingVerifyDialog() {

            }
        });
    }

    /**
     * 获取验证码
     */
    private void sendVerifyCode() {
        // An empty number is rejected before anything is normalised. Otherwise the country code
        // and number are normalised through PhoneUtil and checked with isValidMobilPhone before
        // the request is sent.
        String countryCode = binding.btnCountryCode.getText().toString();
        String number = binding.txtNumbers.getText().toString();
        if (TextUtils.isEmpty(number)) {
            ToastUtil.showCenter(getResources().getString(R.string.please_input_phone_number));
            return;
        }
        String areaCode = PhoneUtil.retrievePhoneCountryCode(countryCode, false);
        String mobile = PhoneUtil.retrieveNumber(number);

        boolean valid = PhoneUtil.isValidMobilPhone(areaCode, mobile);
        if (!valid) {
            ToastUtil.showCenter(getResources().getString(R.string.input_correct_number));
            // Marks the number panel as selected when the number is invalid, so the layout can
            // style that state.
            binding.panelPhoneNumber.setSelected(true);
            return;
        }

        viewModel.sendVerifyCode(areaCode, mobile);

        // Disabled at once to block repeated sends; handleVerifyCodePosted either starts the
        // countdown or re-enables the button.
        binding.btnSendCode.setEnabled(false);
    }

    /**
     * 验证码登录
     */
    private void sendLoginRequest() {
        // Disabled first so a double tap cannot send two requests. It is re-enabled when the
        // agreement is unchecked, or when a failed login comes back through loginPostNotifier.
        binding.btnLogin.setEnabled(false);
        if (isAgreementChecked()) {
            String number = binding.txtNumbers.getText().toString();
            String countryCode = binding.btnCountryCode.getText().toString();
            String authCode = binding.txtAuthCode.getText().toString();
            countryCode = PhoneUtil.retrievePhoneCountryCode(countryCode, false);
            number = PhoneUtil.retrieveNumber(number);
            boolean valid = PhoneUtil.isValidMobilPhone(countryCode, number);
            if (!valid) {
                ToastUtil.showCenter(getResources().getString(R.string.input_correct_number));
                return;
            }

            // Sends the normalised code and number, the raw code text, the previous page's bundle
            // from the shared activity data, and a new UserDeviceEntity.
            viewModel.verifyLogin(getSharedData().mLastStepBundleArgs, countryCode, number, authCode, new UserDeviceEntity(getContext()));
        } else {
            showTermsPopup();
            binding.btnLogin.setEnabled(true);
        }
    }


    /**
     * 未选勾勾上的同意服务协议时向上提示弹窗
     */
    void showTermsPopup() {
        // Each call inflates a new focusable popup and stores it in popupWindow; it is shown
        // anchored to the checkbox and dismissed automatically after 2000 ms.
        View contentView = View.inflate(getActivity(), R.layout.login_popup_tips, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);

        binding.checkboxVerify.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        int measuredHeight = binding.checkboxVerify.getMeasuredHeight();
        ColorDrawable dw = new ColorDrawable(0000000000);
        popupWindow.setBackgroundDrawable(dw);
        int[] location = new int[2];
        binding.checkboxVerify.getLocationOnScreen(location);

        // The offsets are converted from dp so placement scales with screen density: 20 dp to the
        // left and 55 dp up from the checkbox anchor, with Gravity.TOP.
        popupWindow.showAsDropDown(binding.checkboxVerify, -SizeUtils.dp2px(20), -SizeUtils.dp2px(55), Gravity.TOP);
        //延迟2秒关闭
        mHandler.postDelayed(() -> {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
                popupWindow = null;
            }
        }, 2000);
    }

    /**
     * The value 11 serves both as the "86" input length filter and as the exact length the login
     * rule requires.
     */
    public static int getPhoneInputLengthForChina() {
        return 11;
    }

    /**
     * Adds fragment UI updates to TextViewCountDownTimer. Every hook checks isUiActive before
     * touching binding, and while it counts down the country code stays locked.
     */
    class TimerImpl extends TextViewCountDownTimer {
        public TimerImpl(int durationSeconds, TextView countDownTextView, String template, String endText) {
            super(durationSeconds, countDownTextView, template, endText);
        }

        public TimerImpl(int durationSeconds, TextView countDownTextView, String inProgressTextTemplate, String startText, String endText) {
            super(durationSeconds, countDownTextView, inProgressTextTemplate, startText, endText);
        }

        @Override
        public boolean onTick(long millisUntilFinished) {
            // When the activity is gone it returns false without calling super.
            if (!isUiActive()) {
                return false;
            }

            super.onTick(millisUntilFinished);

            if (isUiActive()) {
                binding.btnCountryCode.setEnabled(false);
                binding.btnSendCode.setTextColor(getResources().getColor(R.color.c99));
                // Whole seconds come from integer division, so 59400 ms remaining shows as 59
                // followed by the unit string.
                binding.btnSendCode.setText((millisUntilFinished / 1000) + getString(R.string.n_rerequest_for_unit_second));
            }

            return true;
        }

        @Override
        public void onStart() {
            super.onStart();

            if (isUiActive()) {
                binding.btnCountryCode.setEnabled(false);
                binding.btnSendCode.setTextColor(getResources().getColor(R.color.c99));
            }
        }

        @Override
        protected boolean isUiActive() {
            // True only while an activity is attached and not finishing.
            return !(getActivity() == null || getActivity().isFinishing());
        }

        @Override
        public void onFinish() {
            super.onFinish();

            // When the countdown ends it unlocks the number, send-code and country-code controls,
            // picks the send-code colour by whether a number is present, and restores the original
            // label.
            if (isUiActive()) {
                binding.txtNumbers.setEnabled(true);
                binding.btnSendCode.setEnabled(true);
                binding.btnCountryCode.setEnabled(true);

                if (!TextUtils.isEmpty(binding.txtNumbers.getText())) {
                    binding.btnSendCode.setTextColor(getResources().getColor(R.color.color_FF7385));
                } else {
                    binding.btnSendCode.setTextColor(getResources().getColor(R.color.c99));
                }

                binding.btnSendCode.setText(getString(R.string.get_verification_code));
            }
        }

        @Override
        public void onCancel() {
            super.onCancel();
            if (isUiActive()) {

            }
        }
    }
}
