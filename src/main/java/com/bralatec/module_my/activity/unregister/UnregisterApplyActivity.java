/*
 * Reuses the account-verify layout to show the masked phone number of the account being deleted,
 * together with a confirm button. The confirm click sends the phone number, its country code and
 * mTemporaryCode through UnregisterViewModel.sendUnregisterApply. The outcome comes back through
 * the apply notifier observed in initViewObservable. Only on success does the screen open
 * UnregisterConfirmActivity and finish itself, so after a failure the user stays here and can
 * confirm again.
 */
package com.bralatec.module_my.activity.unregister;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.constant.PageArgsConstants;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.util.SingleClickUtil;
import com.bralatec.lib_base.util.StringUtil;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.MyActivityAccountVerifyBinding;
import com.bralatec.module_my.activity.BaseAccountVerifyActivity;
import com.bralatec.module_my.vm.UnregisterViewModel;

/**
 * Last step of account deletion: sends the application with the token UnregisterVerifyActivity
 * passed (under UserUnregisterConstants.KEY_USER_UNREGISTER_RECIPIENT), then shows the pending
 * deletion on UnregisterConfirmActivity.
 */
public class UnregisterApplyActivity extends BaseAccountVerifyActivity<MyActivityAccountVerifyBinding, UnregisterViewModel> {

    /**
     * Read from the intent in initView; it is null when the extra is missing and is sent unchanged
     * with the application.
     */
    private String mTemporaryCode;

    @Override
    public int layoutId() {
        return R.layout.my_activity_account_verify;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarWhite();

        mTemporaryCode = getIntent().getStringExtra(PageArgsConstants.UserUnregisterConstants.KEY_USER_UNREGISTER_RECIPIENT);

        // With no stored phone number, the label keeps its layout text instead of showing a masked
        // number.
        String phone = retrieveCurrentUserPhoneNumber();
        if (!TextUtils.isEmpty(phone)) {
            binding.phone.setText("注销账号 " + StringUtil.phoneMask(phone));
        }
    }

    @Override
    public void initViewObservable() {
        viewModel.getUnregisterApplyNotifier().observe(this, new Observer<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, Object, Object, BusinessErrorException> tuple5) {
                // tuple5.second is the success flag; on failure this observer does nothing.
                if (tuple5.second) {
                    startActivitySimple(UnregisterConfirmActivity.class);
                    // Finishing takes this step off the back stack, so going back from the confirm
                    // screen does not return here.
                    finish();
                }
            }
        });

        SingleClickUtil.onSingleClick(binding.commonLayoutConfirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = retrieveCurrentUserPhoneNumber();
                // Passes "86" as the default to the country-code lookup.
                String areaCode = retrieveCurrentUserPhoneCountryCode("86", false);

                viewModel.sendUnregisterApply(areaCode, phone, mTemporaryCode, true);
            }
        });
    }
}
