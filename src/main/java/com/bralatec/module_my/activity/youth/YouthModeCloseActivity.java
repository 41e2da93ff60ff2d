/*
 * Turns youth mode off once the user enters a 4-character password. On create it posts a pause
 * event to YouthModeService. The submit button stays grey and unclickable until the code view
 * reports exactly 4 characters. Submitting sends mYouthId (inherited from BaseYouthActivity) and
 * the password to the view model, and an observer handles the result. A successful close posts an
 * internal update (which YouthModeActivity observes) and a stop event, then finishes after a
 * delay. If the screen is destroyed without a successful close, onDestroy posts a resume event to
 * balance the pause.
 */
package com.bralatec.module_my.activity.youth;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.lifecycle.Observer;

import com.ruffian.library.widget.helper.RTextViewHelper;
import com.bralatec.lib_base.base.YouthModeService;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.settings.AdolescentModelResultEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.iinterf.ViewSpanClickCallback;
import com.bralatec.lib_common.utils.SpanUtil;
import com.bralatec.lib_common.widget.VerificationCodeView;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.ActivitySettingCloseAdolescentBinding;
import com.bralatec.module_my.activity.PasswordRecoveryActivity;
import com.bralatec.module_my.base.youth.YouthEventHelper;
import com.bralatec.module_my.vm.YouthViewModel;

public class YouthModeCloseActivity extends BaseYouthActivity<ActivitySettingCloseAdolescentBinding, YouthViewModel> {

    //是否需要重启青少年模式
    private boolean mMayReopenYouthModeService;
    /**
     * Set true only by a successful close and reset to false by every failed attempt; onDestroy
     * reads it.
     */
    private boolean mClosed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // This pause must be matched on exit, either by the stop event after a successful close or
        // by the resume event in onDestroy.
        YouthModeService.postYouthModeEvent("act_youth_mode_pause",null);
        mMayReopenYouthModeService = true;
    }

    @Override
    public int layoutId() {
        return R.layout.activity_setting_close_adolescent;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        super.initView(savedInstanceState);

        setStatusBarWhite();

        binding.widgetTopBar.getCenterTitleView().setText("关闭青少年模式");
        binding.btnSubmit.setText("关闭");
    }

    @Override
    public void initViewObservable() {

        RTextViewHelper helper = binding.btnSubmit.getHelper();

        binding.btnSubmit.setOnClickListener(v -> {
            // Reads whatever the code view holds; the clickable state set below is what keeps
            // short input from being submitted.
            String password = binding.verificationCodeView.getInputContent();

            viewModel.closeYouthModel(mYouthId, password, true);
        });

        // Starts disabled with the grey background until the input listener sees a complete code.
        binding.btnSubmit.setClickable(false);
        helper.setBackgroundColorNormal(getResources().getColor(R.color.color_f2f2f2));
        binding.verificationCodeView.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // Fewer than 4 characters disables the button, and exactly 4 enables it. For
                // example "12" leaves it grey and "1234" makes it clickable; any other length
                // leaves the current state unchanged.
                if (TextUtils.isEmpty(binding.verificationCodeView.getInputContent()) ||
                        binding.verificationCodeView.getInputContent().length() < 4) {
                    binding.btnSubmit.setClickable(false);
                    helper.setBackgroundColorNormal(getResources().getColor(R.color.color_f2f2f2));
                } else {
                    if (binding.verificationCodeView.getInputContent().length() == 4) {
                        binding.btnSubmit.setClickable(true);
                        helper.setBackgroundColorNormal(getResources().getColor(R.color.color_ffff7385));
                    }
                }
            }

            @Override
            public void deleteContent() {
            }
        });

        viewModel.observeCloseYouthModel(this, new Observer<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, Object, Object, BusinessErrorException> result) {

                // The fourth tuple slot is cast to the mode record and passed on together with the
                // success flag and error.
                AdolescentModelResultEntity data = (AdolescentModelResultEntity) result.forth;
                handleCloseYouthModeResult(result.second, data, result.fifth);
            }
        });

        // LinkMovementMethod is needed for the clickable span to receive taps, and the transparent
        // highlight keeps the tapped text from being tinted.
        binding.tvForgetPassword.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvForgetPassword.setHighlightColor(getResources().getColor(R.color.transparent2));
        binding.tvForgetPassword.setText(SpanUtil.createClickableSpanText(getString(R.string.common_forget_password_content_),
                getString(R.string.common_forget_password), getString(R.string.color_FF7385), new ViewSpanClickCallback() {
                    @Override
                    public void onSpanClick(View view, int type) {

                        startActivitySimple(PasswordRecoveryActivity.class);
                    }
                }));
    }

    private void handleCloseYouthModeResult(Boolean success, AdolescentModelResultEntity data, BusinessErrorException throwable) {
        // Setting mClosed and clearing the reopen flag stops onDestroy from posting resume,
        // because the stop event below replaces it.
        if (success) {

            mClosed = true;
            mMayReopenYouthModeService = false;

            YouthEventHelper.postYouthModeUpdatedInternal(data);
            YouthModeService.postYouthModeEvent("act_youth_mode_stop", data);

            ToastUtil.showCenter("青少年模式关闭成功");
            // finish runs 1500 ms later on the main looper, so the success toast appears while the
            // screen is still open.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {

                    finish();
                }
            }, 1500);

        } else {
            mClosed = false;
            // 2004: wrong password
            if (throwable != null && throwable.isBusinessCodeError() && throwable.getCode() == 2004) {

                ToastUtil.showCenter("你输入的密码错误，请重试");
            } else {
                ErrorHandler.showErrorMessage(throwable);
            }
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Leaving without a successful close, such as pressing back, posts resume; after a
        // successful close nothing is posted here.
        if(!mClosed && mMayReopenYouthModeService){
            //如果没有关闭模式成功，且存在返回，则重启
            YouthModeService.postYouthModeEvent("act_youth_mode_resume",null);
        }
    }
}
