package com.bralatec.module_my.activity.youth;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.bralatec.lib_base.base.YouthModeService;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.constant.PageArgsConstants;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.ActivityAdolescentModeDialogBinding;
import com.bralatec.module_my.dialog.AdolescentModelDialog;
import com.bralatec.module_my.vm.YouthViewModel;

/**
 * The youth-mode prompt (route /user/youth/alert-dialog) that YouthModeServiceManager opens when
 * the youth-mode time runs out: an empty screen holding the password dialog, which only the
 * password closes. A right password (checked like the verify screen does) closes it and, when the
 * caller asked for it (KEY_YOUTH_ALERT_RESTART), starts the youth-mode timer afresh.
 */
public class YouthModeAlertActivity extends BaseYouthActivity<ActivityAdolescentModeDialogBinding, YouthViewModel> {

    private AdolescentModelDialog mDialog;

    @Override
    public int layoutId() {
        return R.layout.activity_adolescent_mode_dialog;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mDialog = new AdolescentModelDialog(this);
        mDialog.setDialogTextChangedListener(password -> viewModel.verifyYouthPassword(mYouthId, password.toString(), true));
        mDialog.show();
    }

    @Override
    public void initViewObservable() {
        viewModel.observeYouthPassword(this, new Observer<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, Object, Object, BusinessErrorException> result) {
                if (result.second) {
                    mDialog.dismiss();
                    if (getIntent().getBooleanExtra(PageArgsConstants.YouthPageConstants.KEY_YOUTH_ALERT_RESTART, false)) {
                        YouthModeService.postYouthModeEvent("act_youth_mode_start", null);
                    }
                    finish();
                    return;
                }
                // 2004: wrong password
                BusinessErrorException exception = result.fifth;
                if (exception != null && exception.isBusinessCodeError() && exception.getCode() == 2004) {
                    ToastUtil.showCenter("你输入的密码错误，请重试");
                    return;
                }
                ErrorHandler.showErrorMessage(exception);
            }
        });
    }
}
