/*
 * Shows the summary screen after a study room live session ends. The time and people texts come
 * from the launching intent and are put into the layout, and a close button finishes the activity.
 */
package com.bralatec.module_video.ui.film;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.module_video.R;
import com.bralatec.module_video.databinding.LayoutStudyRoomLiveOverBinding;
import com.bralatec.module_video.vm.RoomDetailViewModel;

public class StudyRoomLiveOverActivity extends BaseActivity<LayoutStudyRoomLiveOverBinding, RoomDetailViewModel> {
    
    @Override
    public int layoutId() {
        return R.layout.layout_study_room_live_over;
    }
    
    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarColor(getResColor(R.color.white));
        Intent intent = getIntent();
        // A missing extra yields null, which leaves the matching text view empty.
        String timeContent = intent.getStringExtra("time_content");
        String peopleContent = intent.getStringExtra("people_content");
        binding.rclLiveOverRoot.setVisibility(View.VISIBLE);
        binding.tvTimeContent.setText(timeContent);
        binding.tvCountContent.setText(peopleContent);
        // Clicks go through OnSingleClickListener with a 500 argument, and the click closes only
        // this activity.
        binding.ivCloseAc.setOnClickListener(new OnSingleClickListener(view -> {
            finish();
        }, 500));
    }
    
    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }
    
    @Override
    protected View getLoadingUiRoot() {
        // This is the same root that initView makes visible.
        return binding.rclLiveOverRoot;
    }
}
