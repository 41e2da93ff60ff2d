/*
 * Shows a study room's notice. The room id comes from the fragment arguments, the view model is
 * asked to load the notice, and any non-empty result is written to the text view. A change event
 * on the "study_room_change_notice" bus channel triggers the load again, so the shown notice
 * follows later edits.
 */
package com.bralatec.module_video.ui.film;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralatec.lib_base.base.BaseFragment;
import com.bralatec.module_video.R;
import com.bralatec.module_video.databinding.VideoStudyRoomNoticeBinding;
import com.bralatec.module_video.vm.StudyRoomDetailViewModel;

public class StudyRoomNoticeFragment extends BaseFragment<VideoStudyRoomNoticeBinding, StudyRoomDetailViewModel> {
    /**
     * Stays null when no arguments are supplied, and then every load is skipped.
     */
    String mRoomId;

    public StudyRoomNoticeFragment() {
    }

    @Override
    public int layoutId() {
        return R.layout.video_study_room_notice;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mRoomId = getArguments().getString("key_room_id");
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setup();
    }

    private void setup() {
        loadData();
        viewModel.studyRoomNoticeSuccess.observe(getViewLifecycleOwner(), notice -> {
            // A null or empty notice keeps whatever text is already shown.
            if (!TextUtils.isEmpty(notice)) {
                binding.tvStudyNotice.setText(notice);
            }
        });
        // Sticky, so a change posted before subscribing is delivered now and triggers a second
        // load. Bound to the fragment's view lifecycle.
        LiveEventBus.get("study_room_change_notice", Boolean.class).observeSticky(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                loadData();
            }
        });
    }

    private void loadData() {
        // Without a room id no request is made, so the view model never publishes and the notice
        // text stays as laid out.
        if (!TextUtils.isEmpty(mRoomId)) {
            viewModel.getStudyRoomNotice(mRoomId);
        }
    }
}
