/*
 * Shows a teacher's name, introduction and label chips. `initView` first sets up a flexbox-wrapped
 * label list whose adapter is backed by the `labels` field. It then observes the
 * `"study_class_teacher_info"` event for `TeacherEntity` values. Each value received rewrites the
 * text views and rebuilds `labels` in place before refreshing the adapter.
 */
package com.bralatec.module_study.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralatec.lib_base.base.BaseFragment;
import com.bralatec.lib_base.bean.common.SimpleLabelOrCategoryEntity;
import com.bralatec.lib_base.bean.study.TeacherEntity;
import com.bralatec.lib_common.utils.FlexboxLayoutManagerUtil;
import com.bralatec.lib_common.utils.RecyclerViewUtils;
import com.bralatec.module_study.R;
import com.bralatec.module_study.adapter.ChatMateUserLabelAdapter;
import com.bralatec.module_study.databinding.StudyFragmentClassTeacherIntroduceBinding;
import com.bralatec.module_study.vm.TeacherViewModel;

import java.util.ArrayList;
import java.util.List;

public class TeacherIntroduceFragment extends BaseFragment<StudyFragmentClassTeacherIntroduceBinding, TeacherViewModel> {

    /**
     * Cleared and refilled in place, never replaced, because this same list object is handed to
     * the adapter.
     */
    private List<SimpleLabelOrCategoryEntity> labels = new ArrayList<>();
    private ChatMateUserLabelAdapter labelAdapter;

    @Override
    public int layoutId() {
        return R.layout.study_fragment_class_teacher_introduce;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        labelAdapter = new ChatMateUserLabelAdapter(R.layout.common_item_text_label_6d33fd, labels);
        FlexboxLayoutManager flexboxLayoutManager = FlexboxLayoutManagerUtil.getFlexboxLayoutManager(getContext());
        binding.studyRvLabel.addItemDecoration(RecyclerViewUtils.getItemDecoration(8, 8));
        binding.studyRvLabel.setLayoutManager(flexboxLayoutManager);
        binding.studyRvLabel.setAdapter(labelAdapter);

        // Bound to the view lifecycle, so no updates touch `binding` after the view is destroyed.
        LiveEventBus.get("study_class_teacher_info", TeacherEntity.class)
                .observe(getViewLifecycleOwner(), new Observer<TeacherEntity>() {
                    @Override
                    public void onChanged(TeacherEntity bean) {
                        binding.studyTvName.setText(bean.getName());
                        String introduce = bean.getExperiencesText();
                        // Prefers the experiences text and falls back to the summary when it is
                        // null or empty.
                        if (!TextUtils.isEmpty(introduce)) {
                            binding.studyTvIntroduce.setText(introduce);
                        } else {
                            binding.studyTvIntroduce.setText(bean.getSummary());
                        }
                        labels.clear();

                        List<SimpleLabelOrCategoryEntity> labelList = bean.getLabels();
                        if (labelList != null) {
                            // Skips labels whose name is null or empty. For example, names
                            // `["Math", ""]` keep only `"Math"`.
                            for (SimpleLabelOrCategoryEntity label : labelList) {
                                if (!TextUtils.isEmpty(label.getName())) {
                                    labels.add(label);
                                }
                            }
                        }

                        // A full refresh is needed because the whole list was rebuilt.
                        labelAdapter.notifyDataSetChanged();
                    }
                });
    }
}
