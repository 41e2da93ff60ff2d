/*
 * Reads the cached user profile to show when the pending deletion takes effect, formatted as
 * yyyy-MM-dd HH:mm, and on confirm calls UnregisterViewModel.confirmUnregister. When the notifier
 * reports success, it clears the local session in a fixed order: user data first, then tokens,
 * then an IM logout event. It then closes every other activity, asks LoginManager to restart into
 * the login screen and finishes itself.
 */
package com.bralatec.module_my.activity.unregister;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ActivityUtils;
import com.bralatec.lib_base.base.LoginManager;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity;
import com.bralatec.lib_base.net.TokenProvider;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.util.SingleClickUtil;
import com.bralatec.lib_common.im.CommonImHelper;
import com.bralatec.lib_common.utils.DateUtil;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.MyActivityAccountVerifyBinding;
import com.bralatec.module_my.activity.BaseAccountVerifyActivity;
import com.bralatec.module_my.vm.UnregisterViewModel;

/**
 * An account whose deletion is pending (logoffExpiredDate > 0): shows the date and, on confirm,
 * deletes it, signs out and opens the login screen.
 */
public class UnregisterConfirmActivity extends BaseAccountVerifyActivity<MyActivityAccountVerifyBinding, UnregisterViewModel> {

    @Override
    public int layoutId() {
        return R.layout.my_activity_account_verify;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarWhite();

        UserProfileWrapperEntity userData = getUserData();
        // A missing profile or an expiry of zero or less leaves the label at its layout text.
        if (userData != null && userData.getUserEntity().getLogoffExpiredDate() > 0) {
            binding.phone.setText("账号将于 " + DateUtil.getDateStr(userData.getUserEntity().getLogoffExpiredDate(), "yyyy-MM-dd HH:mm") + " 注销");
        }
    }

    @Override
    public void initViewObservable() {
        viewModel.getConfirmUnregisterNotifier().observe(this, new Observer<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, Object, Object, BusinessErrorException> tuple5) {
                if (tuple5.second) {
                    // Local user data and tokens are cleared before any navigation, so the login
                    // screen starts with none of them left.
                    UserManager.getInstance().clearAll();
                    TokenProvider.getTokenProvider().clearAll();
                    CommonImHelper.notifyShouldLogoutImEvent();

                    // Leaves this activity as the only one in the stack before the restart; the
                    // finish() below then closes it too.
                    ActivityUtils.finishOtherActivities(UnregisterConfirmActivity.class);
                    LoginManager.loadLoginManager().restartAndNavigateLoginScreen(UnregisterConfirmActivity.this);
                    finish();
                }
            }
        });

        SingleClickUtil.onSingleClick(binding.commonLayoutConfirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click sends a new confirm request; the screen changes only when the
                // notifier above reports success.
                viewModel.confirmUnregister(true);
            }
        });
    }
}
