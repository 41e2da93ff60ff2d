/*
 * Home screen with two swipeable video list pages under a sliding tab bar, plus search and nearby
 * buttons. initData builds one VideoListFragment per title and hands them to a pager adapter
 * backed by the child fragment manager. It then links the tab bar to the pager, opens on the
 * second tab and adds a shadow to every tab title.
 */
package com.bralatec.flo_app.home.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.diptok.arms.base.BaseFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.ui.activity.HomeSearchActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Tab titles, whose order must match the pages built in initData. mFragments must have the
     * same length, because getCount counts the list while getPageTitle indexes this array.
     */
    private final String[] mTitles = {"关注", "推荐"};
    private List<androidx.fragment.app.Fragment> mFragments = new ArrayList<>();

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Index 0 gets VideoListFragment.newInstance(1) and index 1 gets newInstance(2). A further
        // title with no case here would add no page.
        for (int i = 0 ; i < mTitles.length ; i++){
            switch (i){
                case 0:
                    mFragments.add(VideoListFragment.newInstance(1));
                    break;
                case 1:
                    mFragments.add(VideoListFragment.newInstance(2));
                    break;
            }
        }

        // Uses the child manager because the pages live inside this fragment.
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(myPagerAdapter);
        mSlidingTabLayout.setViewPager(mViewPager, mTitles);
        // Selects index 1, the second page, as the initial tab.
        mSlidingTabLayout.setCurrentTab(1);
        // Runs after setViewPager, which builds the title views that this loop styles.
        for (int i = 0; i < mTitles.length; i++) {
            TextView titleView = mSlidingTabLayout.getTitleView(i);
            titleView.setShadowLayer(5f, 5f, 5f, getResources().getColor(R.color.color_black));
        }
    }

    /**
     * Serves pages straight from mFragments, which are created once in initData and reused on each
     * request.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @OnClick(R.id.iv_search)
    void searchClick(){
        openActivity(HomeSearchActivity.class, null);
    }

    @OnClick(R.id.tv_nearby)
    void nearByClick(){
        Toast.makeText(getContext(), "附近被点击了", Toast.LENGTH_SHORT).show();
    }


}
