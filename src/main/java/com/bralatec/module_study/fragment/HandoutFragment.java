/*
 * Fetches the handouts of one course and lists them, showing a shared empty layout when there are
 * none. initView reads the course id, attaches the adapter and starts the request. The observer
 * set in initViewObservable receives the view model's result and refills the list in place.
 */
package com.bralatec.module_study.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bralatec.lib_base.base.BaseFragment;
import com.bralatec.lib_base.bean.study.CourseHandoutEntity;
import com.bralatec.module_study.R;
import com.bralatec.module_study.adapter.HandoutAdapter;
import com.bralatec.module_study.databinding.StudyFragmentHandoutBinding;
import com.bralatec.module_study.vm.CourseHandoutModel;

import java.util.ArrayList;
import java.util.List;

public class HandoutFragment extends BaseFragment<StudyFragmentHandoutBinding, CourseHandoutModel> {

    private String courseId;
    private final List<CourseHandoutEntity> handoutBeans = new ArrayList<>();
    private HandoutAdapter adapter;

    /**
     * The course id is stored under "arg_id", the key initView reads.
     */
    public static HandoutFragment newInstant(String courseId) {
        HandoutFragment fragment = new HandoutFragment();
        Bundle args = new Bundle();
        args.putString("arg_id", courseId);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.study_fragment_handout;
    }

    @Override
    public void initView(Bundle state) {
        // Without arguments, courseId stays null and is still passed to getHandout.
        if (getArguments() != null) {
            courseId = getArguments().getString("arg_id");
        }
        // The adapter is built on handoutBeans, the same list the observer refills.
        adapter = new HandoutAdapter(R.layout.study_adapter_handout, handoutBeans);

        // A cache size of zero keeps no off-screen rows in the view cache, so rows that scroll
        // back are rebound through the adapter.
        binding.recyclerView.setItemViewCacheSize(0);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);

        adapter.setEmptyView(com.bralatec.lib_common.R.layout.common_layout_empty);
        viewModel.getHandout(courseId);
    }

    @Override
    public void initViewObservable() {

        // This observer is tied to the fragment's lifecycle rather than the view's. Each emission
        // replaces the list contents.
        viewModel.handoutSuccess.observe(this, handouts -> {
            // Clearing and refilling in place keeps the list instance the adapter holds, and
            // notifyDataSetChanged then redraws every row.
            handoutBeans.clear();
            handoutBeans.addAll(handouts);
            adapter.notifyDataSetChanged();
            handoutBeans.size();
        });

    }
}
