/*
 * Asks for the current four-character management password and checks it through YouthViewModel
 * before the user can set a new one. The submit button stays unclickable and grey until the code
 * field reports four characters, and a tap sends the entry for verification. A successful check
 * opens YouthModeUpdateNewPasswordActivity with the same youth id and closes this screen. Error
 * code 2004 shows a wrong-password toast, and other errors go to ErrorHandler. A link under the
 * field leads to PasswordRecoveryActivity, and the screen posts a pause event on start and a
 * resume event on destroy.
 */
package com.bralatec.module_my.activity.youth;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.lifecycle.Observer;

import com.ruffian.library.widget.helper.RTextViewHelper;
import com.bralatec.lib_base.base.YouthModeService;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.constant.PageArgsConstants;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.iinterf.ViewSpanClickCallback;
import com.bralatec.lib_common.utils.SpanUtil;
import com.bralatec.lib_common.widget.VerificationCodeView;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.ActivitySettingCloseAdolescentBinding;
import com.bralatec.module_my.activity.PasswordRecoveryActivity;
import com.bralatec.module_my.vm.YouthViewModel;

/**
 * function: 修改密码
 */
public class YouthModeUpdateVerifyActivity extends BaseYouthActivity<ActivitySettingCloseAdolescentBinding, YouthViewModel> {
    /**
     * Set in initView together with the pause event; onDestroy posts the matching resume event
     * only when it is true.
     */
    private boolean mMayReopen;

    @Override
    public int layoutId() {
        return R.layout.activity_setting_close_adolescent;
    }

    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        setStatusBarWhite();
        YouthModeService.postYouthModeEvent("act_youth_mode_pause", null);
        mMayReopen = true;

        binding.widgetTopBar.getCenterTitleView().setText("修改管理员密码");
        binding.btnSubmit.setText("继续");
    }

    @Override
    public void initViewObservable() {
        RTextViewHelper helper = binding.btnSubmit.getHelper();
        // The click sends whatever the field holds; the button only becomes clickable once the
        // entry is exactly 4 characters.
        binding.btnSubmit.setOnClickListener(v -> {
            String inputContent = binding.verificationCodeView.getInputContent();
            viewModel.verifyYouthPassword(mYouthId, inputContent, true);
        });
        // The button starts unclickable with the grey background until inputComplete sees a full
        // entry.
        binding.btnSubmit.setClickable(false);
        helper.setBackgroundColorNormal(getResources().getColor(R.color.color_f2f2f2));

        binding.verificationCodeView.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // An empty or short entry disables and greys the button, and exactly 4 characters
                // enables it with the pink background. Any other length falls through and leaves
                // the button as it was.
                if (TextUtils.isEmpty(binding.verificationCodeView.getInputContent()) || binding.verificationCodeView.getInputContent().length() < 4) {
                    binding.btnSubmit.setClickable(false);
                    helper.setBackgroundColorNormal(getResources().getColor(R.color.color_f2f2f2));
                } else if (binding.verificationCodeView.getInputContent().length() == 4) {
                    binding.btnSubmit.setClickable(true);
                    helper.setBackgroundColorNormal(getResources().getColor(R.color.color_ffff7385));
                }
            }

            @Override
            public void deleteContent() {

            }
        });

        // Success moves on at once; otherwise the exception in fifth decides which message is
        // shown.
        viewModel.observeYouthPassword(this, new Observer<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, Object, Object, BusinessErrorException> result) {
                if (result.second) {
                    handleRequestSuccess();
                    return;
                }
                BusinessErrorException exception = result.fifth;
                if (exception != null && exception.isBusinessCodeError()) {
                    int code = exception.getCode();
                    // A business-code error with code 2004 gets the wrong-password toast; every
                    // other failure, including other codes, is passed to ErrorHandler.
                    int businessCode = 2004;
                    if (code == businessCode) {

                        ToastUtil.showCenter("你输入的密码错误，请重试");
                        return;
                    }
                }
                ErrorHandler.showErrorMessage(exception);
            }
        });


        // LinkMovementMethod is what lets the clickable span in this text respond to taps; the
        // highlight color set next is the one shown while the span is pressed.
        binding.tvForgetPassword.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvForgetPassword.setHighlightColor(getResources().getColor(R.color.transparent2));
        // The forget-password phrase inside the content string becomes a clickable span in the
        // given color, and tapping it opens PasswordRecoveryActivity.
        binding.tvForgetPassword.setText(SpanUtil.createClickableSpanText(getString(R.string.common_forget_password_content_), getString(R.string.common_forget_password), getString(R.string.color_FF7385), new ViewSpanClickCallback() {
            @Override
            public void onSpanClick(View view, int position) {
                startActivitySimple(PasswordRecoveryActivity.class);
            }
        }));

    }

    /**
     * The youth id is passed on in a bundle so the next screen sends the same id with its update.
     * This screen then finishes, and the next screen posts its own pause event in its initView.
     */
    private void handleRequestSuccess() {
        Bundle bundle = new Bundle();
        PageArgsConstants.YouthPageConstants.buildBundle(bundle, mYouthId);
        startActivitySimple(YouthModeUpdateNewPasswordActivity.class, true, bundle);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMayReopen) {
            YouthModeService.postYouthModeEvent("act_youth_mode_resume", null);
        }
    }

}
