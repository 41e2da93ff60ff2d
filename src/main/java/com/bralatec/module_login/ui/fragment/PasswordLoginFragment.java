/*
 * Drives a phone-number-and-password login screen that shares its ViewModel with the other
 * fragments of the hosting activity. Phone input is length-limited and formatted by the selected
 * country code, and the login button is enabled only while the number and password fit that code's
 * rules. Every login path (password, third-party channels, visitor) first requires the terms
 * checkbox; if it is unchecked, a hint popup appears for two seconds instead. When the ViewModel
 * reports a login result, the button state is recomputed, and on success the saved bundle from the
 * previous step is handed to the activity's login-thread helper. The last login record, once
 * loaded, may prefill the number and marks the third-party channel used last time.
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
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStore;

import com.blankj.utilcode.util.SizeUtils;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.user.LoginRespEntity;
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity;
import com.bralatec.lib_base.constant.PageArgsConstants;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.store.LoginHistoryRecord;
import com.bralatec.lib_base.store.UserStorageModels;
import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.dialog.CountryCodeCircleDialog;
import com.bralatec.lib_common.utils.PhoneUtil;
import com.bralatec.lib_common.utils.SpanUtil;
import com.bralatec.module_login.R;
import com.bralatec.module_login.common.LoginEventKeys;
import com.bralatec.module_login.databinding.LoginFrgPassBinding;
import com.bralatec.module_login.ui.activity.BaseUserLoginThreadActivity;
import com.bralatec.module_login.ui.activity.LoginActivitySharedData;
import com.bralatec.module_login.util.FastClickHelper;
import com.bralatec.module_login.util.InputFilterUtil;
import com.bralatec.module_login.vm.CommonLoginViewModel;
import com.bralatec.module_login.widget.MyPhoneNumberFormattingTextWatcher;
import com.bralatec.module_my.activity.password.PasswordSettingVerifyActivity;

/**
 * 密码登录
 */
public class PasswordLoginFragment extends BaseLoginFragment<LoginFrgPassBinding, CommonLoginViewModel> {
    public static String TAG = "PasswordLoginFragment";

    /**
     * Latest terms hint popup; null when none is showing or after it was dismissed by the timer or
     * onDestroy.
     */
    private PopupWindow mTermsHintPopupWindow = null;
    /**
     * Created in initListener; updatePhoneNumberFilter dereferences it, so it must exist before
     * that method runs.
     */
    private MyPhoneNumberFormattingTextWatcher mFormattingTextWatcher;
    /**
     * Bundle from the previous step, read from the activity's shared data; passed to passwordLogin
     * and to the finish helper after a successful login.
     */
    private Bundle mLastStepBundleArgs;

    @Override
    public int layoutId() {
        return R.layout.login_frg_pass;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // initListener must run before updatePhoneNumberFilter below, because it creates
        // mFormattingTextWatcher, which that method calls setFormat on.
        initListener();
        checkLastLogin();
        initLivedata();
        updatePhoneNumberFilter();
        SpannableString topText = SpanUtil.makesStyleTextTwoLines(getString(R.string.others_login));
        binding.btnLogin.setTopText(topText);

        binding.txtPassword.setOutTransformationView(binding.iconClose);
        // Starts with the password masked.
        showPassword(false);

        mLastStepBundleArgs = getSharedData().mLastStepBundleArgs;
    }

    /**
     * Returning the activity's store makes viewModel the same CommonLoginViewModel instance that
     * sibling fragments in this activity see.
     */
    @Override
    public ViewModelStore getModelStore() {
        return getActivity().getViewModelStore();
    }

    private void initLivedata() {
        viewModel.loginPostNotifier.observe(this, new Observer<Tuple5<Boolean, UserStorageModels.ExtraLocalLoginInfo, LoginRespEntity, UserProfileWrapperEntity, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Boolean, UserStorageModels.ExtraLocalLoginInfo, LoginRespEntity, UserProfileWrapperEntity, BusinessErrorException> t) {
                // Rechecked on every result because sendLoginRequest disabled the button before
                // posting the request.
                checkEnableButton();
                // first is the success flag of the tuple; the other fields are not read here.
                if (t.first) {
                    BaseUserLoginThreadActivity.LoginThread.finishLastPageOnFirstStep( mLastStepBundleArgs);
                }
            }
        });
    }

    /**
     * Fills the number from the last record and marks the third-party channel it used. Does
     * nothing when the record is absent or its loginType is -1.
     */
    @Override
    protected void onLastLoginRecordLoaded(LoginHistoryRecord lastLoginHistoryRecord) {
        super.onLastLoginRecordLoaded(lastLoginHistoryRecord);

        if (lastLoginHistoryRecord == null || lastLoginHistoryRecord.loginType == -1) {
            return;
        }

        // The record may arrive after the view is destroyed; touching binding then would act on a
        // dead layout.
        if (getView() == null) {
            return;
        }

        LoginActivitySharedData sharedData = getSharedData();
        String mobile = lastLoginHistoryRecord.mobile;

        if (sharedData != null && sharedData.showLoadRecordNumber) {
            // Prefills only when the number field is empty, the record has both a mobile and a
            // country code, and that code equals the shown one, the shown one is empty, or the
            // user has not picked a non-86 code. Example: record "86"/mobile, user picked "1" →
            // mCountryCodeChanged is true and the codes differ, so nothing is filled.
            if (TextUtils.isEmpty(binding.txtNumber.getText()) && !TextUtils.isEmpty(mobile)
                    && !TextUtils.isEmpty(lastLoginHistoryRecord.countryCode)
                    && (lastLoginHistoryRecord.countryCode.equals(binding.btnCountryCode.getText().toString())
                        || TextUtils.isEmpty(binding.btnCountryCode.getText()) || !mCountryCodeChanged)) {
                binding.btnCountryCode.setText(lastLoginHistoryRecord.countryCode);
                binding.txtNumber.setText(mobile);
                // The code may have just changed, so the length filter and formatting must follow
                // it.
                updatePhoneNumberFilter();
            }
        }

        // Mark the third-party button that was used for the last login
        switch (lastLoginHistoryRecord.loginType) {
            case PageArgsConstants.LoginChannels.VALUE_LOGIN_TYPE_QQ:
                binding.thirdlogin.tvLastLoginQq.setVisibility(View.VISIBLE);
                binding.thirdlogin.tvLastLoginWeibo.setVisibility(View.INVISIBLE);
                binding.thirdlogin.tvLastLoginWetchat.setVisibility(View.INVISIBLE);
                break;
            case PageArgsConstants.LoginChannels.VALUE_LOGIN_TYPE_WECHAT:
                binding.thirdlogin.tvLastLoginQq.setVisibility(View.INVISIBLE);
                binding.thirdlogin.tvLastLoginWeibo.setVisibility(View.INVISIBLE);
                binding.thirdlogin.tvLastLoginWetchat.setVisibility(View.VISIBLE);
                break;
            case PageArgsConstants.LoginChannels.VALUE_LOGIN_TYPE_SINA:
                binding.thirdlogin.tvLastLoginQq.setVisibility(View.INVISIBLE);
                binding.thirdlogin.tvLastLoginWeibo.setVisibility(View.VISIBLE);
                binding.thirdlogin.tvLastLoginWetchat.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    private void initListener() {
        //微信登录
        binding.thirdlogin.btnWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Taps the helper reports as too fast within 1000 ms are ignored; the same guard
                 // and terms check repeat for QQ and Weibo below.
                 if (FastClickHelper.isFastClick("", 1000)) return;
                 if (binding.loginCbTerms.isChecked()) {
                     // The channel string in ThirdLoginArgs selects which third-party login the
                     // event handler starts.
                     LoginEventKeys.postThirdLoginEvent(new LoginEventKeys.ThirdLoginArgs("wechat"));
                 } else {
                     showTermsPopup();
                 }
            }
        });

        //QQ登录
        binding.thirdlogin.btnQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickHelper.isFastClick("", 1000)) return;

                if (binding.loginCbTerms.isChecked()) {
                    LoginEventKeys.postThirdLoginEvent(new LoginEventKeys.ThirdLoginArgs("qq"));
                } else {
                    showTermsPopup();
                }
            }
        });

        //微博
        binding.thirdlogin.btnWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickHelper.isFastClick("", 1000)) return;
                if (binding.loginCbTerms.isChecked()) {
                    LoginEventKeys.postThirdLoginEvent(new LoginEventKeys.ThirdLoginArgs("weibo"));
                } else {
                    showTermsPopup();
                }
            }
        });

        binding.linkUserAgreement.setOnClickListener(view -> {
            // Both agreement links pass the key "terms", so they share one throttle window.
            if (AntiShakeHelper.newInstance().checkIfTooFast("terms", 1000)) {
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putString("url", getContext().getString(R.string.user_agreement_url));
            bundle.putString("title", getContext().getString(R.string.user_agreement));

            // Opens the web view route with the URL and title read from string resources.
            RouteCenter.navigate("/main/webview", bundle);
        });

        binding.linkPrivateAgreement.setOnClickListener(view -> {
            if (AntiShakeHelper.newInstance().checkIfTooFast("terms", 1000)) {
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putString("url", getContext().getString(R.string.privacy_policy_url));
            bundle.putString("title", getContext().getString(R.string.privacy_agreement));

            RouteCenter.navigate("/main/webview", bundle);
        });

        //忘记密码
        binding.forgetPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                    return;
                }

                //跳转 忘记密码第一步
                startActivitySimple(PasswordSettingVerifyActivity.class);
            }
        });
        //游客登录
        binding.visitorLogin.setOnClickListener(view -> {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return;
            }

            // The visitor entry is hidden below, but its listener still requires the terms
            // checkbox.
            if (binding.loginCbTerms.isChecked()) {
                visitorLogin();
            } else {
                showTermsPopup();
            }
        });
        binding.iconClose.setOnCheckedChangeListener((compoundButton, isChecked) -> showPassword(isChecked));
        binding.visitorLogin.setVisibility(View.GONE);
        //点击登录
        binding.btnLogin.setOnClickListener(view -> {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return;
            }
            sendLoginRequest();
        });
        binding.txtNumber.setOnFocusChangeListener((view, hasFocus) -> {
        });
        // super.onTextChanged runs first so formatting is applied before lengths are read. For
        // code 86 the China rule in checkMobileNumber applies; any other code needs only a
        // non-empty number and password.
        mFormattingTextWatcher = new MyPhoneNumberFormattingTextWatcher(binding.txtNumber) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if(TextUtils.equals("86",binding.btnCountryCode.getText())){
                    checkMobileNumber(s);
                }else{
                    int mobileNumber = binding.txtNumber.getText().length();
                    int passwordCout = binding.txtPassword.getText().length();
                    enableLogin(mobileNumber > 0 && passwordCout > 0);
                }
            }
        };
        binding.txtNumber.addTextChangedListener(mFormattingTextWatcher);

        binding.agreementText.setOnClickListener(view -> {
            // Tapping the agreement text toggles the checkbox, which fires the listener below.
            binding.loginCbTerms.toggle();
        });

        binding.loginCbTerms.setOnCheckedChangeListener((compoundButton, isChecked) -> notifyAgreementChecked(isChecked));

        binding.txtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing in the password field re-runs the same enable rule as the number field.
                checkEnableButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        InputFilterUtil.filterSpaceAndChinese(binding.txtPassword,20,true,true);
        binding.btnCountryCode.setOnClickListener(view -> {
            if (FastClickHelper.isFastClick()) {
                return;
            }

            // Removes any earlier dialog under the same tag synchronously, so showing a new one
            // cannot stack a second picker.
            Fragment dialog = getChildFragmentManager().findFragmentByTag("countryDialog");
            if (dialog != null) {
                getChildFragmentManager().beginTransaction().remove(dialog).commitNowAllowingStateLoss();
            }

            showCountryPickerPopup();
        });
    }

    private void showCountryPickerPopup() {
        CountryCodeCircleDialog countryCodeCircleDialog = CountryCodeCircleDialog.newInstance(binding.btnCountryCode,
                binding.btnCountryCode.getText().toString().trim());
        // On selection the filter is updated before the number is cleared. The clear then fires
        // the number watcher, so the enable state is recomputed for the new code.
        // mCountryCodeChanged is set only for non-86 codes and is never reset here.
        countryCodeCircleDialog.setOnSelectItemListener(data -> {
            binding.btnCountryCode.setText(data.getCode());
            if(!"86".equals(data.getCode())){
                mCountryCodeChanged = true;
            }
            updatePhoneNumberFilter();
            checkEnableButton();
            binding.txtNumber.setText("");
        });
        countryCodeCircleDialog.show(getChildFragmentManager(), "countryDialog");
    }

    /**
     * Read by onLastLoginRecordLoaded to decide whether a stored number may overwrite the country
     * code.
     */
    private boolean mCountryCodeChanged;

     /**
      * setFilters replaces all filters on the field. Code 86 gets the China length from
      * VerifyCodeLoginFragment with formatting on; any other code gets a 15-character limit with
      * formatting off.
      */
     void updatePhoneNumberFilter() {
        if (TextUtils.equals("86", binding.btnCountryCode.getText())) {
            binding.txtNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(VerifyCodeLoginFragment.getPhoneInputLengthForChina())});
            mFormattingTextWatcher.setFormat(true);
        } else {
            binding.txtNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
            mFormattingTextWatcher.setFormat(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * For code 86 the number's length must equal the China input length exactly, and the password
     * needs at least 6 characters. Example: a full-length number with a 5-character password keeps
     * the button disabled. Other codes only need both fields non-empty.
     */
    private void checkEnableButton() {
        int mobileNumber = binding.txtNumber.getText().length();
        int passwordCout = binding.txtPassword.getText().length();
        if (TextUtils.equals("86", binding.btnCountryCode.getText())) {
            if (mobileNumber == VerifyCodeLoginFragment.getPhoneInputLengthForChina() && passwordCout >= 6) {
                enableLogin(true);
            } else {
                enableLogin(false);
            }
        } else {
            enableLogin(mobileNumber > 0 && passwordCout > 0);
        }
    }

    private void visitorLogin() {
        viewModel.visitorLoginAndNext();
    }

    private void checkLastLogin() {
    }

    /**
     * Same rule as the 86 branch of checkEnableButton; if reading the fields throws, the button
     * state is left unchanged.
     */
    private void checkMobileNumber(CharSequence s) {
        try {
            int mobileNumber = binding.txtNumber.getText().length();
            int passwordCout = binding.txtPassword.getText().length();
            enableLogin(mobileNumber == VerifyCodeLoginFragment.getPhoneInputLengthForChina() && passwordCout >= 6);

        } catch (Exception e) {
        }
    }

    private void showPassword(boolean b) {
        if (!b) {
            //隐藏密码
            binding.txtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            //显示密码
            binding.txtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // Keeps the cursor at the end of the text after the transformation is swapped.
        binding.txtPassword.setSelection(binding.txtPassword.getText().length());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a still-visible hint so its window is not left attached after the fragment is
        // destroyed.
        if (mTermsHintPopupWindow != null) {
            mTermsHintPopupWindow.dismiss();
            mTermsHintPopupWindow = null;
        }
    }

    private void enableLogin(boolean enable) {
        binding.btnLogin.setEnabled(enable);
    }

    /**
     * Disables the button before validating. If the number is invalid, the method returns with the
     * button still disabled until a text change re-runs the enable rule. The country code and
     * number are normalised through PhoneUtil before validation and the request.
     */
    private void sendLoginRequest() {
        if (isAgreementChecked()) {
            binding.btnLogin.setEnabled(false);
            String number = binding.txtNumber.getText().toString();
            String password = binding.txtPassword.getText().toString();
            String countryCode = PhoneUtil.retrievePhoneCountryCode(binding.btnCountryCode.getText().toString(), false);
            number = PhoneUtil.retrieveNumber(number);
            if (!PhoneUtil.isValidMobilPhone(countryCode, number)) {
                ToastUtil.showCenter(getResources().getString(R.string.input_correct_number));
                return;
            }

            viewModel.passwordLogin(mLastStepBundleArgs, number, password, countryCode);
        } else {
            // With terms unchecked, nothing is sent and the button is re-enabled after the hint is
            // shown.
            showTermsPopup();
            binding.btnLogin.setEnabled(true);
        }
    }

    private boolean isAgreementChecked() {
        return binding.loginCbTerms.isChecked();
    }

    /**
     * Mirrors agreement changes raised elsewhere into this checkbox. Events whose source is this
     * fragment are dropped so its own change is not applied back to it.
     */
    @Override
    protected void onAgreementChecked(Object source, boolean checked) {
        super.onAgreementChecked(source, checked);

        if (source == PasswordLoginFragment.this) {
            return;
        }

        binding.loginCbTerms.setChecked(checked);
    }

    private void showTermsPopup() {
        View v = View.inflate(getActivity(), R.layout.login_popup_tips, null);
        // Focusable popup with a transparent background, so a touch outside it dismisses it.
        mTermsHintPopupWindow = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mTermsHintPopupWindow.setOutsideTouchable(true);
        int[] location = new int[2];
        binding.loginCbTerms.measure(0, 0);
        binding.loginCbTerms.getMeasuredHeight();
        ColorDrawable dw = new ColorDrawable(0x00000000);
        mTermsHintPopupWindow.setBackgroundDrawable(dw);

        binding.loginCbTerms.getLocationOnScreen(location);
        // Offsets of -20 dp horizontally and -55 dp vertically position the hint relative to the
        // checkbox instead of directly below it.
        mTermsHintPopupWindow.showAsDropDown(binding.loginCbTerms, -SizeUtils.dp2px(20), -SizeUtils.dp2px(55));

        //延迟2秒隐藏提示框
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The null check covers the case where onDestroy already dismissed the popup and
                // cleared the field within the two seconds.
                if (mTermsHintPopupWindow != null && mTermsHintPopupWindow.isShowing()) {
                    mTermsHintPopupWindow.dismiss();
                    mTermsHintPopupWindow = null;
                }
            }
        }, 2000);

    }
}
