/*
 * Shows the application success screen with a white status bar and posts 0 on the
 * "chatmate_apply_status_updated" LiveEventBus key, so that observers of that key learn that the
 * application status changed.
 */
package com.bralatec.module_study.activity.chatmate;

import android.os.Bundle;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.module_study.R;
import com.bralatec.module_study.databinding.StudyActivityApplySuccessBinding;
import com.bralatec.module_study.vm.StudyQualificationSuccessViewModel;

public class ChatMateQualificationSuccessActivity extends BaseActivity<StudyActivityApplySuccessBinding, StudyQualificationSuccessViewModel> {
    @Override
    public int layoutId() {
        return R.layout.study_activity_apply_success;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarWhite();
        LiveEventBus.get("chatmate_apply_status_updated").post(0);
    }
}
