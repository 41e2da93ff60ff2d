/*
 * Picks courses for a study room, one pager page per course category. loadData uses the categories
 * the CoursePickerViewModel already returns. Otherwise it shows a loading state, observes the view
 * model once and asks it to load them. populateUi then builds the pager and binds the tab strip,
 * and each page is a CoursePickerFragment given one category id and the room id. A failed load
 * shows the error page, whose retry runs loadData again.
 */
package com.bralatec.module_study.activity.course;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.BarUtils;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.label.CommonCategoryEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.util.StatusBarUtil;
import com.bralatec.lib_common.base.BaseStateActivity;
import com.bralatec.module_study.R;
import com.bralatec.module_study.databinding.StudyActivityCoursePickerBinding;
import com.bralatec.module_study.fragment.CoursePickerFragment;
import com.bralatec.module_study.vm.CoursePickerViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks courses for a study room: one page of courses per category. Route /study/course-picker,
 * extra "room_id". The pages share this activity's CoursePickerViewModel and add the picked course
 * to the room themselves.
 */
public class CoursePickerActivity extends BaseStateActivity<StudyActivityCoursePickerBinding, CoursePickerViewModel> {

    /**
     * The pager adapter keeps a reference to this list, not a copy, so it is cleared and refilled
     * in place.
     */
    private final List<CommonCategoryEntity> mCategories = new ArrayList<>();
    /**
     * Null when the intent has no "room_id"; it is passed on to every page as it stands.
     */
    private String mRoomId;

    @Override
    public int layoutId() {
        return R.layout.study_activity_course_picker;
    }

    @Override
    protected View getLoadingUiRoot() {
        return binding.layoutContainerParent;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        BarUtils.transparentStatusBar(this);
        StatusBarUtil.setStatusBarTextColor(getWindow(), false);

        mRoomId = getIntent().getStringExtra("room_id");

        binding.tvCommonTitle.setText("选择课程");
        binding.tvCommonBack.setOnClickListener(v -> finish());
        binding.layoutSearchContainer.setVisibility(View.GONE);

        loadData();
    }

    @Override
    public void onPageErrorRetryClick() {
        super.onPageErrorRetryClick();
        loadData();
    }

    private void populateUi(List<CommonCategoryEntity> categories) {
        showPageContent();

        mCategories.clear();
        mCategories.addAll(categories);

        binding.viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(), mCategories, mRoomId));
        // Keeps one page on each side of the current one built.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setCurrentItem(0);
        // The tab strip is bound after the adapter is set, so its titles come from getPageTitle.
        binding.tabTitle.setViewPager(binding.viewPager);
    }

    private void loadData() {
        // When the view model already returns categories, the pager is built at once and no
        // loading state is shown.
        List<CommonCategoryEntity> categories = viewModel.getCourseCategories();
        if (categories != null) {
            populateUi(categories);
        } else {
            showPageLoading(null, false, true);
            viewModel.observeCourseCategories(this, new Observer<Tuple5<Object, Boolean, Object, List<CommonCategoryEntity>, BusinessErrorException>>() {
                @Override
                public void onChanged(Tuple5<Object, Boolean, Object, List<CommonCategoryEntity>, BusinessErrorException> result) {
                    // The observer removes itself on its first result, so each loadData call
                    // handles one delivery and a retry does not stack observers.
                    viewModel.removeObserver(this);

                    // second flags success and forth carries the categories; on failure, the error
                    // page's retry comes back through onPageErrorRetryClick.
                    if (result.second) {
                        populateUi(result.forth);
                    } else {
                        showPageError(null, null);
                    }
                }
            });

            // The observer is registered before the load starts, so no result can be delivered
            // while nothing is listening.
            viewModel.loadCourseCategories(false);
        }
    }

    static class MyViewPagerAdapter extends FragmentPagerAdapter {

        private final List<CommonCategoryEntity> data;
        private final String roomId;

        public MyViewPagerAdapter(FragmentManager fm, List<CommonCategoryEntity> data, String roomId) {
            // With this behaviour only the visible page reaches RESUMED; the pages kept beside it
            // stop at STARTED.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.data = data;
            this.roomId = roomId;
        }

        @Override
        public int getCount() {
            // A null list gives no pages.
            return data != null ? data.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return data.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is built from its category's id plus the room id shared by all pages.
            return CoursePickerFragment.newInstance(data.get(position).getId(), roomId);
        }
    }
}
