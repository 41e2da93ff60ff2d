/*
 * Lists one teacher's courses with pull-to-refresh and load-more. loadData asks the view model for
 * the page in mPage. The course notifier then replaces the list (page 0) or appends to it and
 * moves mPage on, while the failure notifier only stops the refresh and load-more indicators. The
 * teacher id comes from the arguments set by newInstance.
 */
package com.bralatec.module_study.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.bralatec.lib_base.base.BaseFragment;
import com.bralatec.lib_base.bean.study.CourseEntity;
import com.bralatec.lib_common.router.RouterStudy;
import com.bralatec.lib_common.widget.FixedLinearLayoutManager;
import com.bralatec.module_study.R;
import com.bralatec.module_study.adapter.StudyClassTeacherHomeClassRoundAdapter;
import com.bralatec.module_study.databinding.StudyFragmentClassTeacherClassBinding;
import com.bralatec.module_study.vm.TeacherViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The "courses" tab of a teacher's home page: the teacher's courses, 10 a page, loaded on
 * scrolling. Signing up for a course opens its detail page, where it is bought or added.
 */
public class TeacherClassFragment extends BaseFragment<StudyFragmentClassTeacherClassBinding, TeacherViewModel> {

    private static final String KEY_TEACHER_ID = "_teacher_id_";

    private String mTeacherId = "";
    /** Index of the next page; reset on refresh, advanced only after a successful load. */
    private int mPage = 0;
    /**
     * Backing list handed to the adapter; the sign-up handler reads courses from it by position.
     */
    private final List<CourseEntity> mCourses = new ArrayList<>();
    private StudyClassTeacherHomeClassRoundAdapter mAdapter;

    public static TeacherClassFragment newInstance(String teacherId) {
        TeacherClassFragment fragment = new TeacherClassFragment();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_TEACHER_ID, teacherId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.study_fragment_class_teacher_class;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mTeacherId = getArguments().getString(KEY_TEACHER_ID, "");
        }

        mAdapter = new StudyClassTeacherHomeClassRoundAdapter(getViewLifecycleOwner(),
                R.layout.study_adapter_recent_study_recommend_fragment, mCourses);
        // Sign-up opens the detail page of the course at the tapped position.
        mAdapter.setSignUpClickListener((adapter, view, position) ->
                RouterStudy.navigateCourseDetailPage(mCourses.get(position).getId(), 14, true));
        binding.studyRv.setLayoutManager(new FixedLinearLayoutManager(getContext()));
        binding.studyRv.setAdapter(mAdapter);

        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }
        });

        // The first page loads as soon as the view is set up.
        loadData(true);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.courseNotifier.observe(getViewLifecycleOwner(), courses -> {
            binding.smartRefreshLayout.finishRefresh();
            binding.smartRefreshLayout.finishLoadMore();
            // After a refresh mPage is still 0 here, so the reply replaces the rows; otherwise it
            // is appended.
            if (mPage == 0) {
                mAdapter.setList(courses);
            } else {
                mAdapter.addData(courses);
            }
            // Fewer than 10 courses means the last page was reached, so load-more is turned off;
            // 10 or more keeps it on.
            binding.smartRefreshLayout.setEnableLoadMore(courses.size() >= 10);
            // mPage moves on only after a success, so it names the next page to ask for.
            mPage++;
        });
        // A failure keeps the rows and mPage as they were, so the next pull asks for the same page
        // again.
        viewModel.courseFailureNotifer.observe(getViewLifecycleOwner(), error -> {
            binding.smartRefreshLayout.finishRefresh();
            binding.smartRefreshLayout.finishLoadMore();
        });
    }

    private void loadData(boolean isRefresh) {
        // Refresh resets the page before the request; load-more reuses the page left by the last
        // success.
        if (isRefresh) {
            mPage = 0;
        }
        viewModel.getTeacherCourseList(mTeacherId, mPage);
    }
}
