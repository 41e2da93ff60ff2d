/*
 * Shows the personalized-recommendation settings layout with a white status bar and does no other
 * setup. It uses the same view model type as the notification screen.
 */
package com.bralatec.module_my.activity;

import android.os.Bundle;

import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.MyActivitySettingRecommendationBinding;
import com.bralatec.module_my.vm.NotificationViewModel;

/**
 * 个性化推荐
 */
public class SettingRecommendationActivity extends BaseActivity<MyActivitySettingRecommendationBinding, NotificationViewModel> {

    @Override
    public int layoutId() {
        return R.layout.my_activity_setting_recommendation;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarWhite();


    }

}
