/*
 * Shows the signed-in user's masked phone number and, when the confirm button is tapped, asks the
 * view model to send an account-deletion verification code. The result comes back through a
 * LiveData observer rather than from the call. On success the screen moves on to
 * UnregisterVerifyActivity and closes itself. On failure the error picks one of three paths: an
 * extra verification dialog, a rate-limit toast, or the shared error display. A passed dialog
 * check leads to the same next screen as a direct success.
 */
package com.bralatec.module_my.activity.unregister;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_base.util.SingleClickUtil;
import com.bralatec.lib_base.util.StringUtil;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.utils.PhoneUtil;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.MyActivityAccountVerifyBinding;
import com.bralatec.module_my.activity.BaseAccountVerifyActivity;
import com.bralatec.module_my.dialog.AntiAttackDialog;
import com.bralatec.module_my.vm.UnregisterViewModel;

public class UnregisterVerifyHintActivity extends BaseAccountVerifyActivity<MyActivityAccountVerifyBinding, UnregisterViewModel> {
    @Override
    public int layoutId() {
        return R.layout.my_activity_account_verify;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarWhite();

        // The number comes from the base activity; when it is empty the phone view keeps whatever
        // text the layout gives it.
        String phone = retrieveCurrentUserPhoneNumber();
        if (!TextUtils.isEmpty(phone)) {
            binding.phone.setText(StringUtil.phoneMask(phone));
        }
    }

    @Override
    public void initViewObservable() {


        // Only two slots of the result tuple are read: second is the success flag and fifth
        // carries the business error for the failure branches.
        Observer<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>> observer = new Observer<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, Object, Object, BusinessErrorException> objectBooleanObjectObjectBusinessErrorExceptionTuple5) {

                if (objectBooleanObjectObjectBusinessErrorExceptionTuple5.second) {
                    startActivitySimple(UnregisterVerifyActivity.class);
                    finish();
                } else {
                    BusinessErrorException throwable = objectBooleanObjectObjectBusinessErrorExceptionTuple5.fifth;

                    // The order of checks matters: the dialog case is tested first, then the
                    // send-limit case, and anything else falls through to ErrorHandler.
                    if (AntiAttackDialog.shouldShowVerifyDialog(throwable)) {
                        String phone = retrieveCurrentUserPhoneNumber();
                        // The dialog gets the country code with "86" as the default argument,
                        // normalised by PhoneUtil, and the bare number from retrieveNumber; the
                        // send request below uses the unprocessed values.
                        String areaCode = PhoneUtil.retrievePhoneCountryCode(retrieveCurrentUserPhoneCountryCode("86", false), false);

                        phone = PhoneUtil.retrieveNumber(phone);
                        // The URL taken from the error is passed straight to the dialog for its
                        // check.
                        String dynamicVerifyUrl = AntiAttackDialog.extractDynamicVerifyUrl(throwable);

                        tryShowVerifyDialog(phone, areaCode, dynamicVerifyUrl);

                    } else if (AntiAttackDialog.isRobotOrMessageLimitationTriggered(throwable)) {
                        // When no message can be built from the error, the fixed fallback text at
                        // the else branch is shown instead.
                        CharSequence charSequence = AntiAttackDialog.convertMessageMaxCountErrorText(throwable);
                        if (charSequence != null) {
                            ToastUtil.showCenter(charSequence);
                        } else {
                            ToastUtil.showCenter("发送短信超过限制");
                        }
                    } else {
                        ErrorHandler.showErrorMessage(throwable);
                    }
                }
            }
        };

        // Bound to this activity's lifecycle, so results are only delivered while the screen is
        // alive.
        viewModel.getVerifyCodeForUnregisterNotifier().observe(this, observer);

        SingleClickUtil.onSingleClick(binding.commonLayoutConfirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = retrieveCurrentUserPhoneNumber();
                String areaCode = retrieveCurrentUserPhoneCountryCode("86", false);

                // Returns nothing useful here; success or failure reaches the observer registered
                // above.
                viewModel.sendVerifyCodeForUnregister(areaCode, phone, true);
            }
        });
    }

    /**
     * Shows the verification dialog tagged with the "LOGOFF" scene, attached to this activity's
     * fragment manager; only failure, error and pass get handled.
     */
    private void tryShowVerifyDialog(String mobile, String areaCode, String dynamicUrl) {
        AntiAttackDialog.tryShow(mobile, areaCode, dynamicUrl, "LOGOFF", getSupportFragmentManager(), this, new AntiAttackDialog.Callback() {
            @Override
            public void onShowingVerifyDialog() {

            }

            @Override
            public void onVerifyFailed() {

                ToastUtil.showCenter("验证失败");
            }

            @Override
            public void onVerifyError(int code, String message) {
                ToastUtil.showCenter(message);
            }

            @Override
            public void onVerifyPassed() {
                ToastUtil.showCenter("验证成功");
                // A passed check does the same as a direct success: open the next step and finish,
                // so back navigation skips this hint screen.
                startActivitySimple(UnregisterVerifyActivity.class);
                finish();
            }

            @Override
            public void onVerifyCancelled() {

            }
        });
    }
}
