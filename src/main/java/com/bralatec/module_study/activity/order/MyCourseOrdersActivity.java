/*
 * Shows the user's course orders in three tabs, each a MyOrderListFragment given index 0, 1 or 2
 * in the same order as the titles taken from string resources. A shared BaseFragmentPagerAdapter
 * drives the pager, the TabLayout is linked to it, and the top bar title is made bold.
 */
package com.bralatec.module_study.activity.order;

import android.graphics.Typeface;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.base.BaseFragmentPagerAdapter;
import com.bralatec.lib_base.util.StatusBarUtil;
import com.bralatec.module_study.R;
import com.bralatec.module_study.databinding.StudyActivityMineOrderBinding;
import com.bralatec.module_study.fragment.MyOrderListFragment;
import com.bralatec.module_study.vm.CourseOrderViewModel;

import java.util.ArrayList;
import java.util.List;

public class MyCourseOrdersActivity extends
    BaseActivity<StudyActivityMineOrderBinding, CourseOrderViewModel> {

    @Override
    public int layoutId() {
        return R.layout.study_activity_mine_order;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparentForWindow(this);
        binding.widgetTopBar.getCenterTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        initUi();
        initClick();
    }

    private void initUi() {
        initBottomViewPager();
    }

    private void initBottomViewPager() {
        // Read before the adapter is set; on a fresh pager with no adapter this is 0, so the first
        // tab is shown.
        int currentCheckPosition = binding.viewPager.getCurrentItem();

        String[] titles = new String[]{getString(R.string.study_mine_order_title_all),
            getString(R.string.study_mine_order_title_wait),
            getString(R.string.study_mine_order_title_payed)};
        List<Fragment> fragmentList = new ArrayList<>();
        // Index 0, 1 and 2 line up with the titles at the same positions in the titles array.
        fragmentList.add(MyOrderListFragment.newInstant(0));
        fragmentList.add(MyOrderListFragment.newInstant(1));
        fragmentList.add(MyOrderListFragment.newInstant(2));

        binding.viewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(),
            fragmentList, titles, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT));
        // A limit of 3 exceeds the two neighbours any page can have, so all three fragments stay
        // alive once created.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        // The position read earlier is applied after the adapter and tabs are in place.
        binding.viewPager.setCurrentItem(currentCheckPosition);
    }

    private void initClick() {
    }
}
