/*
 * Collects a four-character management password twice and, once both entries agree, asks
 * YouthViewModel to turn youth mode on for the signed-in user. initView sets up two code fields
 * and pulls focus back to the first one when the window loses focus. The submit button runs
 * checkRequest, which validates the entries locally, registers a self-removing observer, and sends
 * the request. On a successful result the screen shows a toast, posts the returned mode data
 * through YouthEventHelper and YouthModeService, and closes itself 1.5 seconds later.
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
import com.bralatec.lib_common.widget.VerificationCodeView;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.ActivitySettingAdolescentSetPwdBinding;
import com.bralatec.module_my.base.youth.YouthEventHelper;
import com.bralatec.module_my.vm.YouthViewModel;

/**
 * function: 开启密码
 */
public class YouthModeOpenActivity extends BaseYouthActivity<ActivitySettingAdolescentSetPwdBinding, YouthViewModel> {
    /**
     * Set to true whenever either code field gains focus; findFocus also reads it when deciding
     * whether to move focus back to the first field.
     */
    private boolean mCodeHasFocus = false;

    @Override
    public int layoutId() {
        return R.layout.activity_setting_adolescent_set_pwd;
    }

    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        setStatusBarWhite();
        binding.widgetTopBar.getCenterTitleView().setText("开启青少年模式");
        binding.title1.setText("请设置管理密码");
        binding.btnSubmit.setText("开启");

        // The first field starts active and focused and the confirm field inactive, so typing
        // begins with the new password.
        binding.verificationCodeView.activate(true);
        binding.verificationCodeViewConfirm.activate(false);
        binding.verificationCodeViewConfirm.clearViewFocus();
        binding.verificationCodeView.requestViewFocus();
        mCodeHasFocus = true;

        binding.verificationCodeView.setListener(new VerificationCodeView.Listener() {
            @Override
            public void onFocusChange(VerificationCodeView view, boolean focus) {
                if (focus){
                    mCodeHasFocus = true;
                    view.activate(true);
                    binding.verificationCodeViewConfirm.activate(false);
                } else {
                    // In this branch focus is false, so the flag keeps its current value;
                    // findFocus then decides whether to refocus.
                    mCodeHasFocus = mCodeHasFocus || focus;
                    findFocus();
                }
            }
        });

        // Mirrors the first listener: when the confirm field gains focus it becomes the only
        // active field.
        binding.verificationCodeViewConfirm.setListener(new VerificationCodeView.Listener() {
            @Override
            public void onFocusChange(VerificationCodeView view, boolean focus) {
                if (focus){
                    mCodeHasFocus = true;
                    view.activate(true);
                    binding.verificationCodeView.activate(false);
                } else {
                    mCodeHasFocus = mCodeHasFocus || focus;
                    findFocus();
                }
            }
        });
    }

    /**
     * Runs 10 ms later so the focus change that triggered it has settled. If the window then has
     * no focused view, the first field is reactivated and focused again, and the confirm field is
     * deactivated.
     */
    private void findFocus() {
        getActivity().getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity().getWindow().getCurrentFocus() == null || !mCodeHasFocus){
                    binding.verificationCodeView.activate(true);
                    binding.verificationCodeViewConfirm.activate(false);
                    binding.verificationCodeViewConfirm.clearViewFocus();
                    binding.verificationCodeView.requestViewFocus();
                    mCodeHasFocus = true;
                }
            }
        }, 10);

    }

    /**
     * The checks run in order and stop at the first failure with a toast: empty first entry, fewer
     * than 4 characters, empty confirm entry, then unequal entries. For example, "1234" and "1243"
     * pass the first three checks and stop at the mismatch. The confirm length needs no separate
     * check because it must equal the first entry.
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

        // Registered before the request is sent. On its first result it removes itself, so
        // repeated taps do not accumulate handlers once a result has arrived.
        viewModel.observeOpenYouthModel(this, new Observer<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, Object, Object, BusinessErrorException> result) {
                viewModel.removeObserver(this);

                // second is the success flag and forth carries the result data; a false result
                // gets no handling in this screen.
                if (result.second) {
                    AdolescentModelResultEntity data = (AdolescentModelResultEntity) result.forth;
                    handleOpenYouthSuccess(data);
                }
            }
        });
        // The user id is read from the current profile, and both entries are sent even though they
        // are already known to match.
        long uid =  UserManager.getInstance().getUserProfile().idLong;
        viewModel.openOrUpdateYouthModel(mYouthId, uid, binding.verificationCodeView.getInputContent(), binding.verificationCodeViewConfirm.getInputContent(), true);

    }

    @Override
    public void initViewObservable() {

        binding.btnSubmit.setOnClickListener(v -> {
            checkRequest();
        });
    }

    /**
     * The events are posted before the 1.5 second delayed finish, so they go out while the success
     * toast is still on this screen.
     */
    private void handleOpenYouthSuccess(AdolescentModelResultEntity data) {
        ToastUtil.showCenter("青少年模式开启成功");
        YouthEventHelper.postYouthModeUpdatedInternal(data);
        YouthModeService.postYouthModeEvent("act_youth_mode_start", data);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1500);
    }
}
