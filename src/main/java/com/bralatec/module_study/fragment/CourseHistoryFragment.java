/*
 * Shows the user's course history in a paged pull-to-refresh list drawn by a data helper.
 * getViewModelStore returns the host activity's store, so the view model and its cached history
 * stay alive if this fragment is recreated, and lazyData can show that cache at once instead of
 * loading it again. One observer handles every result: a successful action 1 or 2 replaces the
 * rows and picks the empty or content page, any other successful action appends a page, and only a
 * failed action 1 shows the error page.
 */
package com.bralatec.module_study.fragment;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStore;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.study.CourseEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.vm.PagedArgsWrapperExt;
import com.bralatec.lib_common.base.BaseStateFragment;
import com.bralatec.module_study.R;
import com.bralatec.module_study.data.helper.StudyCourseHistoryDataHelper;
import com.bralatec.module_study.databinding.StudyFragmentMyStudyingBinding;
import com.bralatec.module_study.vm.HistoryCoursesViewModel;

import java.util.List;

public class CourseHistoryFragment extends BaseStateFragment<StudyFragmentMyStudyingBinding, HistoryCoursesViewModel> {

    private StudyCourseHistoryDataHelper mStudyCourseHistoryFragmentDataHelper;

    /**
     * Returning the activity's store ties view models obtained through it to the activity's
     * lifetime.
     */
    @Override
    public ViewModelStore getViewModelStore() {
        return getActivity().getViewModelStore();
    }

    public static CourseHistoryFragment newInstance() {
        Bundle bundle = new Bundle();
        CourseHistoryFragment fragment = new CourseHistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.study_fragment_my_studying;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mStudyCourseHistoryFragmentDataHelper = new StudyCourseHistoryDataHelper();
        mStudyCourseHistoryFragmentDataHelper.init(binding.recyclerView);

        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });

        viewModel.observeLoadHistoryCourses(getViewLifecycleOwner(), new Observer<Tuple5<String, Boolean, PagedArgsWrapperExt<Object>, List<CourseEntity>, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<String, Boolean, PagedArgsWrapperExt<Object>, List<CourseEntity>, BusinessErrorException> result) {
                // The header or footer closes on every result, whether it succeeded or failed.
                binding.smartRefreshLayout.closeHeaderOrFooter();
                final boolean success = result.second;
                if (success) {
                    PagedArgsWrapperExt requestArgs = result.third;
                    // actions 1 and 2 replace the list, any other action appends a page
                    if (requestArgs.requestAction == 1 || requestArgs.requestAction == 2) {
                        // true clears the previous rows first; an empty list from a first load or
                        // a refresh shows the empty page.
                        mStudyCourseHistoryFragmentDataHelper.appendHistoryCourseItems(result.forth, true);

                        if (result.forth.isEmpty()) {
                            showPageEmpty("暂无数据");
                        } else {
                            showPageContent();
                        }

                    } else {
                        mStudyCourseHistoryFragmentDataHelper.appendHistoryCourseItems(result.forth, false);
                    }

                } else {
                    // A failure for any action other than 1 leaves the current page and its rows
                    // as they are.
                    PagedArgsWrapperExt requestArgs  = result.third;
                    if (requestArgs.requestAction == 1) {
                        showPageError(null, null);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared along with the view; initView creates a new helper when the view is built again.
        mStudyCourseHistoryFragmentDataHelper = null;
    }

    @Override
    public void onPageErrorRetryClick() {
        super.onPageErrorRetryClick();
        // Retry shows the loading page and then calls loadData(false).
        showPageLoading(null);
        loadData(false);
    }

    @Override
    public void lazyData() {
        super.lazyData();
        loadAndPopulateData();
    }

    private void loadAndPopulateData() {
        // Any non-null cache is shown with no request, so an empty cached list shows the content
        // page with no rows rather than the empty page; a null cache shows the loading page and
        // starts a load.
        List<CourseEntity> cache = viewModel.getHistoryCourses();
        if (cache != null) {
            showPageContent();
            mStudyCourseHistoryFragmentDataHelper.appendHistoryCourseItems(cache, true);
        } else {
            showPageLoading(null);
            viewModel.loadHistoryCourses(false, null, null);
        }
    }

    /**
     * Passes the refresh flag through to the view model, with null for both other arguments.
     */
    private void loadData(boolean refresh){
        viewModel.loadHistoryCourses(refresh, null, null);
    }
}
