/*
 * Shows a static password-recovery help page with a white status bar and no data of its own.
 */
package com.bralatec.module_my.activity;

import android.os.Bundle;
import android.text.Html;

import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.MyActivityPasswordRecoveryBinding;

public class PasswordRecoveryActivity extends BaseActivity<MyActivityPasswordRecoveryBinding, BaseViewModel> {

    @Override
    public int layoutId() {
        return R.layout.my_activity_password_recovery;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarWhite();

        // The string resource is parsed as HTML so its markup renders as styled text.
        binding.tvContent.setText(Html.fromHtml(getString(R.string.password_recovery_detail)));
    }
}
