/*
 * Lists the courses of one category so the user can pick one, and returns the picked course's id
 * and name to the host activity as its result. The host must be StudyPickerPublishCourseActivity,
 * because the fragment casts to it to read the currently chosen course id. Loading and paging
 * follow the same path as the room picker: the view model comes from the activity's store, and its
 * observer repopulates the list from the view model's cache. populateUi wraps each CourseEntity in
 * a CheckedCourseEntity and marks the one whose id equals the host's course id. A
 * "delete_picker_course" event later unchecks a course by id.
 */
package com.bralatec.module_study.fragment;

import android.app.Activity;
import android.content.Intent;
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
import com.bralatec.lib_base.bean.study.CheckedCourseEntity;
import com.bralatec.lib_base.bean.study.CourseEntity;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_base.vm.PagedArgsWrapper;
import com.bralatec.lib_common.base.BaseStateFragment;
import com.bralatec.lib_common.widget.FixedLinearLayoutManager;
import com.bralatec.module_study.R;
import com.bralatec.module_study.activity.course.StudyPickerPublishCourseActivity;
import com.bralatec.module_study.adapter.PublishPickerCourseAdapter;
import com.bralatec.module_study.databinding.StudyFragmentPickCourseListBinding;
import com.bralatec.module_study.vm.CoursePickerViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程列表
 */
public class CoursePublishPickerFragment extends BaseStateFragment<StudyFragmentPickCourseListBinding, CoursePickerViewModel> {

    private String mCategoryId;

    /**
     * Only the category id is passed, because the result goes back through the activity rather
     * than to a room.
     */
    public static final CoursePublishPickerFragment newInstance(String courseCategory) {
        CoursePublishPickerFragment fragment = new CoursePublishPickerFragment();
        Bundle args = new Bundle();
        args.putString("cate_id", courseCategory);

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

        if (getArguments() == null) {
            throw new IllegalArgumentException("getArguments is NULL");
        }

        mCategoryId = getArguments().getString("cate_id");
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
        List<CourseEntity> courses = viewModel.getCategoryCourses(mCategoryId);
        if (courses != null) {
            populateUi(courses);
        } else {
            loadData(false);
        }
    }

    private void loadData(boolean refresh) {
        // A page index of zero or more means this category was loaded before, so only a first load
        // with nothing cached shows the full-page loader.
        boolean categoryCoursesCache = viewModel.getCategoryCoursesPage(mCategoryId) >= 0;
        if (!refresh && !categoryCoursesCache) {
            showPageLoading(null, false, true);
        }

        viewModel.loadCategoryCourses(mCategoryId, false, refresh);
    }
    String TAG ="CoursePublishPickerFragment";

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The observer uses the view's lifecycle, so it stops receiving ids once the view is
        // destroyed.
        LiveEventBus.get("delete_picker_course", String.class).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String courseId) {
                LogUtils.e(TAG,"子界面 observe courseId ="+courseId);
                deleteSelected(courseId);
            }
        });
    }

    private void deleteSelected(String courseId) {

        PublishPickerCourseAdapter adapter = (PublishPickerCourseAdapter) binding.rvList.getAdapter();
        // The method returns without change when the id is null, there is no adapter, or the list
        // is empty.
        if(courseId==null||adapter==null|| adapter.getItemCount()<=0){
            return;
        };
        LogUtils.e(TAG,"开始遍历判断是否更新选中状态：courseId="+courseId);
        // The scan stops at the first row whose id matches and unchecks only that row.
        // notifyDataSetChanged then redraws every row.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).getId().equals(courseId)) {
                adapter.getItem(i).setChecked(false);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }
    private void updateSelectedStatus(String courseId) {

        PublishPickerCourseAdapter adapter = (PublishPickerCourseAdapter) binding.rvList.getAdapter();
        if(courseId==null||adapter==null|| adapter.getItemCount()<=0){
            return;
        };
            LogUtils.e(TAG,"开始遍历判断是否更新选中状态：courseId="+courseId);
        // Each row before the match is unchecked, the match is checked, and the loop stops. Rows
        // after the match keep their state. For example, with rows A, B, C and B's id, A becomes
        // false, B becomes true and C is untouched.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).getId().equals(courseId)) {
                adapter.getItem(i).setChecked(true);
                break;
            } else {
                adapter.getItem(i).setChecked(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    //渲染列表
    private void setupUi() {
        RecyclerView rvList = binding.rvList;
        binding.rvList.setLayoutManager(new FixedLinearLayoutManager(getContext()));
        PublishPickerCourseAdapter adapter = new PublishPickerCourseAdapter();
        if (getActivity() != null) {
            String id = ((StudyPickerPublishCourseActivity) getActivity()).getCourseId();
            // A null id is replaced with an empty string so that it passes the null check in
            // updateSelectedStatus.
            if(id==null ){
                id="";
            }
            LogUtils.e(TAG,"拿到的activity里默认选中的课："+id+" itemCount="+adapter.getItemCount());
            updateSelectedStatus(id);
        }
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adp, @NonNull View view, int position) {
                if (position >= 0 && isUiActive() && !AntiShakeHelper.newInstance().checkIfTooFast()) {
                    CheckedCourseEntity item = (CheckedCourseEntity) adp.getItem(position);
                    // Each row holds a CheckedCourseEntity wrapper, and getData unwraps the
                    // CourseEntity to return.
                    addCourseToPublish(item.getData());
                }
            }
        });
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            loadData(true);
        });

        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadData(false);
        });

        // The observer mirrors the room picker's. On success it rebuilds the rows, and it shows
        // the error page only for a failed first page that is not a refresh.
        viewModel.observeCategoryCourses(mCategoryId, getViewLifecycleOwner(), new Observer<Tuple5<Object, Boolean, PagedArgsWrapper<String>, List<CourseEntity>, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, PagedArgsWrapper<String>, List<CourseEntity>, BusinessErrorException> result) {
                binding.refreshLayout.closeHeaderOrFooter();
                if (result.second) {
                    showPageContent();
                    List<CourseEntity> courses = viewModel.getCategoryCourses(mCategoryId);
                    populateUi(courses);
                } else {
                    if (!result.third.isRefreshAfterLoaded && result.third.page == 0) {
                        showPageError(null, null);
                    }
                }
            }
        });

        loadDataAndPopulateUi();
    }
    //把选中的课程返回给上一页
    private void addCourseToPublish(CourseEntity item) {
        if (item != null) {
            // A course is returned only when it is non-null, the fragment is resumed and an
            // activity is attached. Otherwise the tap does nothing.
            if (isResumed()) {
                if (getActivity() != null) {
                    StudyPickerPublishCourseActivity activity = (StudyPickerPublishCourseActivity) getActivity();
                    Intent intent = new Intent();
                    // The extras "courseId" and "courseName" are the result keys the calling
                    // screen reads.
                    intent.putExtra("courseId", item.getId());
                    intent.putExtra("courseName", item.getName());
                    LogUtils.e("CoursePublishPickerFragment","item.id="+item.getId()+"  name="+item.getName());
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            }
        }
    }

    private void populateUi(List<CourseEntity> data) {
        List<CheckedCourseEntity> list = new ArrayList<>();
        if (data != null && data.size() > 0) {
            // The id starts as an empty string so the comparison below has a value when no
            // activity is attached. A null from getCourseId makes equals return false, so no row
            // is checked.
            String courseId = "";
            if (getActivity() != null) {
              courseId = ((StudyPickerPublishCourseActivity) getActivity()).getCourseId();
            }
            LogUtils.e(TAG,"获取了数据后,界面更新状态=》courseId="+courseId);
            for (int i = 0; i < data.size(); i++) {
                // Fresh wrappers are built on every populate, so the checked state is recomputed
                // from the host's course id. Any uncheck made by deleteSelected is lost on the
                // next load.
                CheckedCourseEntity bean = new CheckedCourseEntity(data.get(i));
                boolean isChecked = bean.getId().equals(courseId);

                bean.setChecked(isChecked);
                list.add(bean);
            }
        }

        PublishPickerCourseAdapter adapter = (PublishPickerCourseAdapter) binding.rvList.getAdapter();
        adapter.setList(list);
        // Null or empty data leaves list empty, which shows the empty page.
        if (list.isEmpty()) {
            showPageEmpty(null);
        } else {
            showPageContent();
            LogUtils.e(TAG,"请求到了这一类别的课程，然后显示在界面上");
        }
    }
}
