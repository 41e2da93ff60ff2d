/*
 * Shows a points history screen with two tabs. Each tab is a PointsFlowFragment: position 0 gets
 * type 0 and position 1 gets type 1. The adapter builds the fragments and supplies the tab titles.
 * attach ties the TabLayout to the pager. The adapter can also find a fragment it already created
 * by rebuilding that fragment's manager tag.
 */
package com.bralatec.module_my.activity.points;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.ActivityPointsFlowV2Binding;
import com.bralatec.module_my.activity.points.vm.PointsFlowViewModel;

public class PointsFlowActivity extends BaseActivity<ActivityPointsFlowV2Binding, PointsFlowViewModel> {

    @Override
    public int layoutId() {
        return R.layout.activity_points_flow_v2;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setupUi();
    }

    /**
     * The adapter's attach calls setupWithViewPager, which rebuilds the TabLayout's tabs from
     * getPageTitle. So the tabs left on screen are the adapter's titles for positions 0 and 1.
     */
    private void setupUi() {
        ChildrenFragmentAdapter adapter = new ChildrenFragmentAdapter(getSupportFragmentManager());
        int itemCount = adapter.getCount();
        for (int i = 0; i < itemCount; i++) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(adapter.getTitle(i)));
        }

        binding.viewPager.setAdapter(adapter);
        adapter.attach(binding.tabLayout, binding.viewPager);
    }

    static class ChildrenFragmentAdapter extends FragmentPagerAdapter {

        private FragmentManager fm;
        /**
         * Set in startUpdate, the first time the pager begins a layout pass. findFragment relies
         * on it.
         */
        private int containerId = -1;

        public ChildrenFragmentAdapter(@NonNull FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fm = fm;
        }

        @Override
        public void startUpdate(@NonNull ViewGroup container) {
            super.startUpdate(container);
            containerId = container.getId();
        }

        /**
         * Returns null until startUpdate has recorded the container id. After that it rebuilds the
         * tag that FragmentPagerAdapter uses. For example, container id 7 and position 1 give
         * "android:switcher:7:1", because the default getItemId returns the position. A page that
         * was never created still yields null from findFragmentByTag.
         */
        public Fragment findFragment(int position) {
            if (containerId == -1) {
                return null;
            } else {
                long itemId = getItemId(position);
                String tag = makeFragmentName(containerId, itemId);
                return fm.findFragmentByTag(tag);
            }
        }

        private String makeFragmentName(int viewId, long id) {
            return "android:switcher:" + viewId + ":" + id;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 maps to type 0, and every other position maps to type 1.
            return PointsFlowFragment.newInstance(position == 0 ? 0 : 1);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getTitle(position);
        }

        @Override
        public int getCount() {
            return 2;
        }

        public void attach(TabLayout tabLayout, ViewPager viewPager) {
            tabLayout.setupWithViewPager(viewPager);
        }

        private CharSequence getTitle(int position) {
            if (position == 0) {
                return "获得";
            }

            if (position == 1) {
                return "消耗";
            }

            return null;
        }
    }
}
