/*
 * Starts a OneKeyLoginHelper on creation and destroys it with the activity; the page itself only
 * carries the helper's options. getLaunchIntent packs the back and availability-check flags into
 * extras with PageArgsConstants, and initView reads them back to build the helper.
 */
package com.bralatec.module_login.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bralatec.lib_base.constant.PageArgsConstants;
import com.bralatec.module_login.R;
import com.bralatec.module_login.common.OneKeyLoginHelper;
import com.bralatec.module_login.databinding.LoginActivityOneKeyLoginBinding;
import com.bralatec.module_login.vm.OneKeyLoginViewModel;

/**
 * 一键登录页: a blank host under the carrier's one-key page, driven by OneKeyLoginHelper, which
 * finishes it when the one-key login ends, fails or switches to code login.
 */
public class OneKeyLoginActivity extends BaseUserModuleActivity<LoginActivityOneKeyLoginBinding, OneKeyLoginViewModel> {

    private OneKeyLoginHelper mOneKeyLoginHelper;

    public static Intent getLaunchIntent(Context context) {
        // Defaults are no back option and the availability check on.
        return getLaunchIntent(context, false, true);
    }

    public static Intent getLaunchIntent(Context context, boolean mayBack, boolean requireCheckAvailable) {
        Bundle bundle = new Bundle();
        PageArgsConstants.OneKeyPageConstants.buildBundle(bundle, mayBack, requireCheckAvailable);
        Intent intent = new Intent(context, OneKeyLoginActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public int layoutId() {
        return R.layout.login_activity_one_key_login;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        boolean hasBack = getIntent().getBooleanExtra(PageArgsConstants.CommonPageNavigationConstants.KEY_HAS_BACK, false);
        // These defaults, false and true, match what the one-argument getLaunchIntent passes, so
        // an Intent without the extras behaves like that launch.
        boolean checkAvailable = getIntent().getBooleanExtra(PageArgsConstants.OneKeyPageConstants.KEY_CHECK_ONEKEY_AVAILABLE, true);

        mOneKeyLoginHelper = new OneKeyLoginHelper(this, true, true, checkAvailable, hasBack, true);
        mOneKeyLoginHelper.start();
    }

    @Override
    protected void onDestroy() {
        // The null check covers an activity destroyed before initView set the helper; clearing the
        // field keeps a second call from destroying it twice.
        if (mOneKeyLoginHelper != null) {
            mOneKeyLoginHelper.destroy();
            mOneKeyLoginHelper = null;
        }
        super.onDestroy();
    }
}
