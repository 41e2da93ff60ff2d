package com.bralatec.module_my.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.FragmentUtils;
import com.bralatec.lib_base.base.AbsBaseActivity;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_common.router.RouterUserCenter;
import com.bralatec.module_login.R;

/**
 * Hosts the user centre page (route /user/home): the fragment from /user/home-frag, with this
 * activity's extras (UserCenterConstants.buildBundle) as its arguments.
 */
public class UserCenterActivity extends AbsBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_user_center);

        // After recreation the fragment manager restores the page itself.
        if (savedInstanceState == null) {
            Fragment fragment = (Fragment) RouteCenter.navigate(RouterUserCenter.USER_CENTER_FRAGMENT, getIntent().getExtras());
            FragmentUtils.add(getSupportFragmentManager(), fragment, R.id.fl_user_center_container);
        }
    }
}
