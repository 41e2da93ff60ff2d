/*
 * Lists courses recommended for the current course in a vertical list and opens the detail page of
 * the course the user taps. initView builds the adapter over a list this fragment owns, and
 * initViewObservable wires the refresh layout and two view model notifiers. A result replaces the
 * list on page 0 and is appended otherwise, and the load-state view then switches between empty
 * and success; a failure shows an error view whose retry requests page 0 again. requestData sets
 * the page counter that the result handler later reads to choose between replacing and appending.
 * Views, adapter and load service are released in onDestroyView.
 */
package com.bralatec.module_study.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.core.LoadService;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.bralatec.lib_base.base.BaseFragment;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.study.CourseEntity;
import com.bralatec.lib_common.router.RouterStudy;
import com.bralatec.lib_common.stat.mgr.StatManager;
import com.bralatec.lib_common.utils.CommonToastHelper;
import com.bralatec.lib_common.utils.LoadSirHelper;
import com.bralatec.module_study.R;
import com.bralatec.module_study.adapter.CommonCourseListAdapterV2;
import com.bralatec.module_study.databinding.StudyFragmentRecentReadBinding;
import com.bralatec.module_study.vm.CoursesDetailModel;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailRecommendationsFragment extends BaseFragment<StudyFragmentRecentReadBinding, CoursesDetailModel> implements CommonCourseListAdapterV2.SignUpClickListener {
    /**
     * Zero-based page index; requestData resets or advances it before each request, and the result
     * observer reads it.
     */
    private int page = 0;
    private int size = 20;
    /**
     * Handed to the adapter, then changed in place and followed by notifyDataSetChanged, so the
     * list object itself is never swapped.
     */
    private List<CourseEntity> courseList = new ArrayList<>();
    private CommonCourseListAdapterV2 adapter;
    private String courseId;
    private boolean isBought;
    private int source;
    private LoadService loadService;

    public static CourseDetailRecommendationsFragment newInstant(String id, boolean isBought) {
        CourseDetailRecommendationsFragment fragment = new CourseDetailRecommendationsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("arg_id", id);
        bundle.putBoolean("course_bought", isBought);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.study_fragment_recent_read;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        courseId = getArguments().getString("arg_id");
        isBought = getArguments().getBoolean("course_bought");
        // Wraps the refresh layout so loading, empty and error states can be shown over it.
        loadService = LoadSirHelper.inject(binding.smartRefreshLayout);
        // 9 when the course is bought, 10 otherwise, and passed to the adapter.
        source = isBought ? 9 : 10;
        adapter = new CommonCourseListAdapterV2(courseList, source);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        adapter.setSignUpClickListener(this);
        adapter.setVip(UserManager.getInstance().isVip());
        // Outer scrolling stays off while the list has content; the result observer switches it on
        // only for an empty list.
        binding.scrollView.setScrollEnable(false);
    }

    @Override
    public void lazyData() {
        super.lazyData();
        // No request is made unless the UI is active and the fragment is resumed.
        if (isUiActive() && isResumed()) {
            requestData(true);
        }
    }

    /**
     * refresh=true resets to page 0, and false advances, e.g. from 0 to 1. The page changes before
     * the call because the result observer uses it to decide whether to clear.
     */
    private void requestData(boolean refresh) {
        if (refresh) {
            page = 0;
        } else {
            page++;
        }
        viewModel.getRecommendedCourses(courseId, page, size);
    }

    @Override
    public void initViewObservable() {
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData(true);
            }
        });
        // Load-more is turned off, so the layout does not trigger onLoadMore from a gesture.
        binding.smartRefreshLayout.setEnableLoadMore(false);
        viewModel.recommendedCoursesNotifier.observe(getViewLifecycleOwner(), beans -> {
            binding.smartRefreshLayout.closeHeaderOrFooter();
            // Page 0 means a fresh load, so old items are cleared first: a refresh that returns 5
            // courses leaves exactly 5.
            if (page == 0) {
                courseList.clear();
            }
            courseList.addAll(beans);
            adapter.notifyDataSetChanged();
            // No items at all shows the empty view and enables outer scrolling; any items show the
            // content and keep outer scrolling off.
            if (courseList.size() == 0) {
                binding.scrollView.setScrollEnable(true);
                LoadSirHelper.showEmpty(loadService);
            } else {
                binding.scrollView.setScrollEnable(false);
                loadService.showSuccess();
            }
        });
        // Every failure shows the error view, and its retry shows a reloading toast and starts
        // again from page 0.
        viewModel.recommendCoursesFailureNotifier.observe(getViewLifecycleOwner(), s -> LoadSirHelper.showError(loadService, view -> {
            CommonToastHelper.showReloading();
            requestData(true);
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the list and load service when the fragment itself is destroyed, after the view
        // teardown.
        courseList = null;
        loadService = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapter and listener removes the views' references to this fragment's
        // objects before binding is cleared.
        if (binding != null) {
            binding.recyclerView.setAdapter(null);
            binding.smartRefreshLayout.removeAllViews();
            binding.smartRefreshLayout.setOnRefreshLoadMoreListener(null);
        }
        if (loadService != null) {
            loadService.getLoadLayout().removeAllViews();
        }
        binding = null;
        adapter = null;
        loadService = null;
    }

    @Override
    public boolean onCourseSignupClick(BaseQuickAdapter<?, ?> adapter, View view, CourseEntity item) {
        if (item != null) {
            // Opens the tapped course's detail page with source 9, true, this course's id and -1,
            // then records the tracking event.
            RouterStudy.navigateCourseDetailPageWithSourceId(item.getId(), 9,true,
                    courseId, -1);
            StatManager.getInstance(view.getContext().getApplicationContext())
                    .trackEvent("LLL-1");
        }
        return true;
    }

    @Override
    public boolean onCourseItemClick(BaseQuickAdapter<?, ?> adapter, View view, CourseEntity item) {
        if (item != null) {
            RouterStudy.navigateCourseDetailPageWithSourceId(item.getId(), 9,true,
                    courseId, -1);
        }
        // Here the event is recorded even when item is null, unlike the sign-up handler.
        StatManager.getInstance(view.getContext().getApplicationContext())
                .trackEvent("LLL-1");
        return false;
    }
}
