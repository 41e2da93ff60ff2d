/*
 * Shows a paged list of courses for one category and, when a course is tapped, asks the view model
 * to add it to a room, then posts a change event and closes the activity once that succeeds.
 * initParam reads the category and room ids from the arguments set by newInstance. setupUi then
 * wires the adapter, pull-to-refresh, load-more and a result observer, and finally renders either
 * the cached list or a fresh load. The view model comes from the activity's store, so the
 * per-category course lists and page numbers it keeps are shared across fragments of the same
 * activity.
 */
package com.bralatec.module_study.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.study.CourseEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_base.vm.PagedArgsWrapper;
import com.bralatec.lib_common.base.BaseStateFragment;
import com.bralatec.lib_common.widget.FixedLinearLayoutManager;
import com.bralatec.module_study.R;
import com.bralatec.module_study.adapter.CourseListAdapter;
import com.bralatec.module_study.databinding.StudyFragmentPickCourseListBinding;
import com.bralatec.module_study.vm.CoursePickerViewModel;

import java.util.List;

/**
 * 课程列表
 */
public class CoursePickerFragment extends BaseStateFragment<StudyFragmentPickCourseListBinding, CoursePickerViewModel> {

    private String mCategoryId;
    private String mRoomId;

    /**
     * The keys "cate_id" and "room_id" must match the ones read back in initParam.
     */
    public static final CoursePickerFragment newInstance(String courseCategory, String roomId) {
        CoursePickerFragment fragment = new CoursePickerFragment();
        Bundle args = new Bundle();
        args.putString("cate_id", courseCategory);
        args.putString("room_id", roomId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPageErrorRetryClick() {
        super.onPageErrorRetryClick();

        loadData(false);
    }

    @Override
    public void initParam() {
        super.initParam();

        // Creating the fragment without newInstance leaves no arguments, and that fails here.
        if (getArguments() == null) {
            throw new IllegalArgumentException("getArguments is NULL");
        }

        mCategoryId = getArguments().getString("cate_id");
        mRoomId = getArguments().getString("room_id");
    }

    @Override
    public int layoutId() {
        return R.layout.study_fragment_pick_course_list;
    }

    @Override
    public void initView(Bundle state) {
        setupUi();
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        // use the activity's store so the CoursePickerViewModel is shared within the activity
        return getActivity().getViewModelStore();
    }

    private void loadDataAndPopulateUi() {
        // A null list means nothing is cached for this category yet. A non-null list, even an
        // empty one, is rendered directly without a request.
        List<CourseEntity> courses = viewModel.getCategoryCourses(mCategoryId);
        if (courses != null) {
            populateUi(courses);
        } else {
            loadData(false);
        }
    }

    private void loadData(boolean refresh) {
        // A page index of zero or more counts as already loaded. For example, page -1 with refresh
        // false shows the full-page loader, while page 0 sends the request and leaves the current
        // rows on screen.
        boolean categoryCoursesCache = viewModel.getCategoryCoursesPage(mCategoryId) >= 0;
        if (!refresh && !categoryCoursesCache) {
            showPageLoading(null, false, true);
        }

        // Load-more and retry both pass refresh as false and differ from the first load only in
        // the cached page the view model holds.
        viewModel.loadCategoryCourses(mCategoryId, false, refresh);
    }

    private void setupUi() {
        RecyclerView rvList = binding.rvList;
        binding.rvList.setLayoutManager(new FixedLinearLayoutManager(getContext()));
        CourseListAdapter adapter = new CourseListAdapter();
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adp, @NonNull View view, int position) {
                // The anti-shake check drops rapid repeat taps, so one tap cannot send two add
                // requests.
                if (position >= 0 && isUiActive() && !AntiShakeHelper.newInstance().checkIfTooFast()) {
                    CourseEntity item = (CourseEntity) adp.getItem(position);
                    addCourseToRoom(item);
                }
            }
        });
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            loadData(true);
        });

        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadData(false);
        });

        viewModel.observeCategoryCourses(mCategoryId, getViewLifecycleOwner(), new Observer<Tuple5<Object, Boolean, PagedArgsWrapper<String>, List<CourseEntity>, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, PagedArgsWrapper<String>, List<CourseEntity>, BusinessErrorException> result) {
                // Whichever refresh or load-more indicator is running is closed, whether the load
                // succeeded or failed.
                binding.refreshLayout.closeHeaderOrFooter();
                if (result.second) {
                    showPageContent();
                    // The list is read back from the view model for this category rather than
                    // taken from the tuple's fourth element.
                    List<CourseEntity> courses = viewModel.getCategoryCourses(mCategoryId);
                    populateUi(courses);
                } else {
                    // Only a failed first page that is not a refresh replaces the screen with the
                    // error page. A failed load-more or refresh keeps the rows already shown.
                    if (!result.third.isRefreshAfterLoaded && result.third.page == 0) {
                        showPageError(null, null);
                    }
                }
            }
        });

        loadDataAndPopulateUi();
    }

    private void addCourseToRoom(CourseEntity item) {
        // The observer is registered before the request is posted so that its response is not
        // missed.
        viewModel.observeAddRoomCourseRequest(getViewLifecycleOwner(), new Observer<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, Object, Object, BusinessErrorException> result) {
                // The observer removes itself on its first emission, so each tap's observer
                // handles exactly one response.
                viewModel.removeObserver(this);
                if (result.second && isActivityUiActive(CoursePickerFragment.this)) {
                    // Other screens listening on "study_room_change_good" learn that the room's
                    // courses changed before this activity closes.
                    LiveEventBus.get("study_room_change_good", Boolean.class).post(true);
                    getActivity().finish();
                }
            }
        });
        viewModel.postAddRoomCourseRequest(true, mRoomId, item.getId());
    }

    private void populateUi(List<CourseEntity> data) {
        // The adapter was set in setupUi, which runs before any call that reaches here.
        CourseListAdapter adapter = (CourseListAdapter) binding.rvList.getAdapter();
        adapter.setList(data);
        if (data.isEmpty()) {
            showPageEmpty(null);
        } else {
            showPageContent();
        }
    }
}
