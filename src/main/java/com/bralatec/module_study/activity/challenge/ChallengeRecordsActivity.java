/*
 * Shows two tabs, in-progress and past challenges, each backed by a ChallengeRecordFragment
 * created with 0 or 1. initView builds the pager, links the TabLayout to it and picks the start
 * page from the arg_child_index extra. The image under the tabs is swapped on every page change so
 * it matches the active tab. The nested adapter remembers its container id so fragments it has
 * already added can be looked up by tag.
 */
package com.bralatec.module_study.activity.challenge;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.module_study.R;
import com.bralatec.module_study.databinding.StudyActivityChallengeRecordsV2Binding;
import com.bralatec.module_study.fragment.ChallengeRecordFragment;
import com.bralatec.module_study.vm.CourseOrderViewModel;

import java.util.HashMap;
import java.util.Map;

public class ChallengeRecordsActivity extends BaseActivity<StudyActivityChallengeRecordsV2Binding, CourseOrderViewModel> {
    /**
     * These equal the page positions and the arg_child_index values this screen accepts: 0 for in
     * progress, 1 for history.
     */
    public static final int KEY_TYPE_CHALLENGE_IN_PROGRESS = 0;
    public static final int KEY_TYPE_CHALLENGE_HISTORY = 1;

    @Override
    public int layoutId() {
        return R.layout.study_activity_challenge_records_v2;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initViewPager();
    }

    private void initViewPager() {
        ViewPager viewPager = binding.viewPager;
        // A limit of 2 covers both pages, so switching tabs never destroys either fragment.
        viewPager.setOffscreenPageLimit(2);
        TabLayout tabLayout = binding.tabLayout;
        ChildrenFragmentAdapterV1 viewPagerAdapter = new ChildrenFragmentAdapterV1(getSupportFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);
        // setupWithViewPager builds the tabs from the pager's adapter titles, and that adapter is
        // already set at this point.
        viewPagerAdapter.attach(tabLayout, viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTabBackground(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        Intent intent = getIntent();
        // Only 0 or 1 selects a page; a missing extra (-1) or any other value leaves page 0 in
        // place.
        int childIndex = intent.getIntExtra("arg_child_index", -1);

        int currentIndex = -1;
        switch (childIndex) {
            case 0:
                currentIndex = 0;
                break;
            case 1:
                currentIndex = 1;
                break;
        }

        // The background is set directly because the page listener does not fire for the page that
        // is already showing at start.
        if (currentIndex != -1) {
            viewPager.setCurrentItem(currentIndex, false);
            updateTabBackground(currentIndex);
        } else {
            updateTabBackground(0);
        }
    }

    /**
     * Reads the pager's current position and applies the matching background.
     */
    private void updateTabBackground() {
        int currentPageIndex = binding.viewPager.getCurrentItem();
        updateTabBackground(currentPageIndex);
    }

    private void updateTabBackground(int currentPageIndex) {
        // Position 0 gets the first-tab image, and every other position gets the second.
        if (currentPageIndex == 0) {
            binding.tvTabUnderBg.setImageResource(R.mipmap.bg_challenge_records_tab1_9);
        } else {
            binding.tvTabUnderBg.setImageResource(R.mipmap.bg_challenge_records_tab2_9);
        }
    }

    static class ChildrenFragmentAdapterV1 extends FragmentPagerAdapter {

        private FragmentManager fm;
        /**
         * This stays -1 until startUpdate sees the pager's container, and until then findFragment
         * returns null.
         */
        private int containerId = -1;

        public ChildrenFragmentAdapterV1(@NonNull FragmentManager fm) {
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fm = fm;
        }

        public ChildrenFragmentAdapterV1(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
            this.fm = fm;
        }

        @Override
        public void startUpdate(@NonNull ViewGroup container) {
            super.startUpdate(container);
            containerId = container.getId();
        }

        /**
         * Rebuilds the tag FragmentPagerAdapter gives to fragments it adds. The default getItemId
         * returns the position, so container 42 and position 1 give "android:switcher:42:1".
         */
        public Fragment findFragment(int position) {
            if (containerId == -1) {
                return null;
            }

            long id = getItemId(position);
            return fm.findFragmentByTag(makeFragmentName(containerId, id));
        }

        private String makeFragmentName(int viewId, long id) {
            return "android:switcher:" + viewId + ":" + id;
        }

        private Map<Integer, Boolean> isInitialMap = new HashMap<>();

        @Override
        public Fragment getItem(int position) {
            Boolean isInitial = isInitialMap.get(position);
            if (isInitial == null) {
                isInitial = true;
                isInitialMap.put(position, false);
            }
            Fragment fragment = null;
            if (position == 0) {
                fragment = ChallengeRecordFragment.newInstance(0);
            } else if (position == 1) {
                fragment = ChallengeRecordFragment.newInstance(1);
            }

            // Any position other than 0 or 1 throws; getCount of 2 keeps normal paging inside that
            // range.
            if (fragment == null) {
                throw new RuntimeException();
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return getTitle(position);
        }

        public void attach(TabLayout tabLayout, ViewPager viewPager) {
            tabLayout.setupWithViewPager(viewPager);
        }

        /**
         * Index 0 is the in-progress title and 1 the past-challenges title; any other index yields
         * null.
         */
        private CharSequence getTitle(int index) {
            if (index == 0) {
                return "挑战中";
            } else if (index == 1) {
                return "过往挑战";
            }

            return null;
        }
    }
}
