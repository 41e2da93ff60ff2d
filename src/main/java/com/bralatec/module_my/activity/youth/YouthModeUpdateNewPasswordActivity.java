/*
 * Sets a new management password after the old one has been verified, reusing the two-field layout
 * and the open-or-update call of the enable screen. The screen posts a pause event in initView and
 * a matching resume event in onDestroy. Submitting validates both entries locally, then sends them
 * with the youth id from the base activity and the current user id. A successful result posts the
 * updated data and finishes the screen after 1.5 seconds.
 */
package com.bralatec.module_my.activity.youth;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Observer;

import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.base.YouthModeService;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.settings.AdolescentModelResultEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.util.StringUtil;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.ActivitySettingAdolescentSetPwdBinding;
import com.bralatec.module_my.base.youth.YouthEventHelper;
import com.bralatec.module_my.vm.YouthViewModel;

/**
 * function: 修改密码
 */
public class YouthModeUpdateNewPasswordActivity extends BaseYouthActivity<ActivitySettingAdolescentSetPwdBinding, YouthViewModel> {

    @Override
    public int layoutId() {
        return R.layout.activity_setting_adolescent_set_pwd;
    }

    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        setStatusBarWhite();
        binding.widgetTopBar.getCenterTitleView().setText("设置新密码");
        binding.title1.setText("请设置新管理密码");
        binding.btnSubmit.setText("完成");
        // Paired with the resume event in onDestroy, which is posted whether the screen closes
        // after a success or the user leaves it.
        YouthModeService.postYouthModeEvent("act_youth_mode_pause", null);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Uses the same ordered checks as the enable screen: empty first entry, fewer than 4
     * characters, empty confirm entry, then a mismatch. The mismatch check also covers a confirm
     * entry of a different length.
     */
    private void checkRequest() {
        if (StringUtil.isEmpty(binding.verificationCodeView.getInputContent())) {
            ToastUtil.showCenter("请输入密码");
            return;
        }
        if (binding.verificationCodeView.getInputContent().length() < 4) {
            ToastUtil.showCenter("密码需要输入四位");
            return;
        }

        if (StringUtil.isEmpty(binding.verificationCodeViewConfirm.getInputContent())) {
            ToastUtil.showCenter("请再次输入密码");
            return;
        }

        if (!binding.verificationCodeView.getInputContent().equals(binding.verificationCodeViewConfirm.getInputContent())) {
            ToastUtil.showCenter("两次输入的密码不一致");
            return;
        }

        // This observer is never removed, so it handles every result for the rest of this screen's
        // life. Only a successful result, with its data in forth, is acted on.
        viewModel.observeOpenYouthModel(this, new Observer<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, Object, Object, BusinessErrorException> result) {
                if (result.second) {
                    AdolescentModelResultEntity data = (AdolescentModelResultEntity) result.forth;
                    handleRequestSuccess(data);
                }
            }
        });

        // The same open-or-update call as the enable screen, given the inherited youth id and the
        // current profile's user id.
        long uid = UserManager.getInstance().getUserProfile().idLong;
        viewModel.openOrUpdateYouthModel(mYouthId, uid, binding.verificationCodeView.getInputContent(), binding.verificationCodeViewConfirm.getInputContent(), true);
    }

    @Override
    public void initViewObservable() {
        binding.btnSubmit.setOnClickListener(v -> {
            checkRequest();
        });
    }

    /**
     * The update event is posted before the toast and the delayed finish, so it goes out while
     * this screen is still showing.
     */
    private void handleRequestSuccess(AdolescentModelResultEntity data) {
        YouthEventHelper.postYouthModeUpdatedInternal(data);
        ToastUtil.showCenter("设置密码成功");
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        YouthModeService.postYouthModeEvent("act_youth_mode_resume", null);
    }

    private void setAdolescentModelPwdFailure() {
        ToastUtil.showCenter("设置密码失败");
    }
}
