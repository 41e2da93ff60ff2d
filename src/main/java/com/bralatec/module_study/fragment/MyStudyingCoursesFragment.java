/*
 * Shows the user's studying courses followed by recommended courses, through a MyStudyingViewModel
 * shared with the parent fragment and a MyStudyingFragmentDataHelper that owns the recycler view
 * and builds its items. On the first lazy load it reuses lists already cached in the view model,
 * or else shows loading and requests them. Pull-to-refresh reloads both lists, while load-more,
 * enabled only after a successful full load, appends recommended courses. A course-play event
 * refreshes that one course when the UI is active; while inactive it sets a flag that makes the
 * next onResume reload everything.
 */
package com.bralatec.module_study.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStore;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.study.CourseEntity;
import com.bralatec.lib_base.event.CommonEventHelper;
import com.bralatec.lib_base.event.business.CommonEvent;
import com.bralatec.lib_base.event.entity.CoursePlayEventObj;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.lib_base.vm.PagedArgsWrapperExt;
import com.bralatec.lib_common.base.BaseStateFragment;
import com.bralatec.module_study.R;
import com.bralatec.module_study.data.helper.MyStudyingFragmentDataHelper;
import com.bralatec.module_study.databinding.StudyFragmentMyStudyingBinding;
import com.bralatec.module_study.vm.MyStudyingViewModel;
import com.bralatec.module_study.vm.StudyingCourseRefreshViewModel;

import java.util.List;

public class MyStudyingCoursesFragment extends BaseStateFragment<StudyFragmentMyStudyingBinding, MyStudyingViewModel> {

    private MyStudyingFragmentDataHelper mMyStudyingFragmentDataHelper;
    /**
     * Set when a course-play event arrives while the UI is inactive; onResume consumes it with a
     * full refresh, and lazyData skips its own load while it is set.
     */
    private boolean mMarkRefreshStudying = false;

    public static MyStudyingCoursesFragment newInstance() {
        Bundle args = new Bundle();
        MyStudyingCoursesFragment fragment = new MyStudyingCoursesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Using the parent's store lets this fragment share the parent's MyStudyingViewModel and its
     * cached lists; without a parent it falls back to its own store.
     */
    @Override
    public ViewModelStore getViewModelStore() {
        if (getParentFragment() != null) {
            return getParentFragment().getViewModelStore();
        }

        return super.getViewModelStore();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered in onCreate with the fragment itself as lifecycle owner, so events keep
        // arriving while there is no active UI, which is when the refresh flag gets set.
        registerListenerCross();
    }

    @Override
    public int layoutId() {
        return R.layout.study_fragment_my_studying;
    }

    @Override
    public void initView(Bundle state) {
        mMyStudyingFragmentDataHelper = new MyStudyingFragmentDataHelper();
        mMyStudyingFragmentDataHelper.init(binding.recyclerView);
        // The VIP state is given to the helper before any items are built and is updated again
        // when a VIP card payment finishes.
        mMyStudyingFragmentDataHelper.setVip(UserManager.getInstance().isVip());

        // Load-more stays off until the first successful full load, so recommended paging only
        // starts after the studying list is shown.
        binding.smartRefreshLayout.setEnableLoadMore(false);
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreRecommendedCourses();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });

        viewModel.observeLoadAllStudyCoursesWithRecommendedCourses(getViewLifecycleOwner(),
                new Observer<Tuple5<String, Boolean, ArgsWrapper<Object>, Tuple2<List<CourseEntity>, List<CourseEntity>>, BusinessErrorException>>() {
                    @Override
                    public void onChanged(Tuple5<String, Boolean, ArgsWrapper<Object>, Tuple2<List<CourseEntity>, List<CourseEntity>>, BusinessErrorException> result) {
                        binding.smartRefreshLayout.closeHeaderOrFooter();

                        // result.second is the success flag, result.third carries the request
                        // arguments, and result.forth holds the studying and recommended lists.
                        if (result.second) {
                            showPageContent();
                            binding.smartRefreshLayout.setEnableLoadMore(true);
                            boolean refreshAfterLoaded = result.third.isRefreshAfterLoaded;
                            List<CourseEntity> studyingCourses = result.forth.first;
                            List<CourseEntity> recommendedCourses = result.forth.second;
                            mMyStudyingFragmentDataHelper.populateStudyingCourseItems(refreshAfterLoaded, studyingCourses, recommendedCourses);
                        } else {
                            // A failed refresh keeps the current content; only a failed initial
                            // load replaces the page with the error state.
                            if (!result.third.isRefreshAfterLoaded) {
                                showPageError(null, null);
                            }
                        }
                    }
                });

        viewModel.observeLoadRecommendedCourses(getViewLifecycleOwner(),
                new Observer<Tuple5<String, Boolean, PagedArgsWrapperExt<Object>, List<CourseEntity>, BusinessErrorException>>() {
                    @Override
                    public void onChanged(Tuple5<String, Boolean, PagedArgsWrapperExt<Object>, List<CourseEntity>, BusinessErrorException> result) {
                        binding.smartRefreshLayout.closeHeaderOrFooter();

                        // A failed load-more only closes the footer; the items already shown
                        // remain.
                        if (result.second) {
                            mMyStudyingFragmentDataHelper.appendRecommendedCourseItems(result.forth);
                        }
                    }
                });
    }

    @Override
    public void initViewObservable() {
        LiveEventBus.get("vip_card_order_payment_finish").observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                // The helper is null after onDestroyView, and the event may still arrive then.
                if (null != mMyStudyingFragmentDataHelper) {
                    mMyStudyingFragmentDataHelper.setVip(UserManager.getInstance().isVip());
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the helper's free-course expiry countdown before the helper is dropped.
        if (mMyStudyingFragmentDataHelper != null) {
            mMyStudyingFragmentDataHelper.markDestroy();
            mMyStudyingFragmentDataHelper.cancelFreeCourseExpireDateCountdown();
        }
        mMyStudyingFragmentDataHelper = null;
    }

    @Override
    public void onPageErrorRetryClick() {
        super.onPageErrorRetryClick();
        // Retry shows the loading state and repeats the initial non-refresh load.
        showPageLoading(null);
        loadData(false);
    }

    @Override
    public void lazyData() {
        super.lazyData();
        // When the flag is set, onResume runs a refresh, so loading here as well would start a
        // second request.
        if (!this.mMarkRefreshStudying) {
            loadAndPopulateData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mMarkRefreshStudying) {
            // The flag is cleared before loading, so one pending event causes exactly one refresh.
            mMarkRefreshStudying = false;
            loadData(true);
        }
    }

    private void loadAndPopulateData() {
        // Non-null when the shared view model already holds both lists, for example after the view
        // is recreated; they are shown at once without a request.
        Tuple2<List<CourseEntity>, List<CourseEntity>> existing = viewModel.getAllStudyCoursesWithRecommendedCourses();

        if (existing != null) {
            showPageContent();
            binding.smartRefreshLayout.setEnableLoadMore(true);
            mMyStudyingFragmentDataHelper.populateStudyingCourseItems(false, existing.first, existing.second);
        } else {
            showPageLoading(null);
            loadData(false);
        }
    }

    private void loadMoreRecommendedCourses() {
        viewModel.loadRecommendedCourses(false);
    }

    private void loadData(boolean refresh) {
        viewModel.loadAllStudyCoursesWithRecommendedCourses(refresh);
    }

    private void registerListenerCross() {
        CommonEventHelper.observeCoursePlayChanged(this, new Observer<CommonEvent<CoursePlayEventObj>>() {
            @Override
            public void onChanged(CommonEvent<CoursePlayEventObj> event) {
                // While active, only a course found in the studying list is refreshed; other
                // courses are ignored.
                if (isUiActive(true)) {
                    CourseEntity course = viewModel.findCourseInStudyingInAllStudyingCourses(event.eventObject.courseId);
                    if (course != null) {
                        refreshCourse(event.eventObject.courseId);
                    }
                } else {
                    // While inactive, the flag is set without checking whether the course is in
                    // the studying list.
                    mMarkRefreshStudying = true;
                }
            }
        });
    }

    private void refreshCourse(String courseId) {
        // The refresh view model is obtained and a new observer attached on each call, tied to the
        // view lifecycle, before the detail load starts.
        StudyingCourseRefreshViewModel refreshViewModel = StudyingCourseRefreshViewModel.getSharedViewModel(getContext(), getViewLifecycleOwner());
        refreshViewModel.observeCourseDetail(courseId, getViewLifecycleOwner(),
                new Observer<Tuple5<String, Boolean, ArgsWrapper<String>, CourseEntity, BusinessErrorException>>() {
                    @Override
                    public void onChanged(Tuple5<String, Boolean, ArgsWrapper<String>, CourseEntity, BusinessErrorException> result) {
                        if (result.second) {
                            // Only the matching studying item is replaced; the rest of the list is
                            // left as it is.
                            mMyStudyingFragmentDataHelper.updateStudyingCourseItem(result.forth);
                        }
                    }
                }, true, true);
        refreshViewModel.loadCourseDetail(false, courseId, true, null, null);
    }
}
