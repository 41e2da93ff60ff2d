/*
 * Shows three ranking lists as tabs in a ViewPager bound to a tab layout, with one fragment per
 * list and a fixed title for each. An int extra under PAGE_INDEX chooses the tab shown first, and
 * it defaults to the first tab when absent.
 */
package com.bralatec.module_search.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.base.BaseFragmentPagerAdapter;
import com.bralatec.lib_base.util.StatusBarUtil;
import com.bralatec.module_search.R;
import com.bralatec.module_search.databinding.SearchRemenActivityBinding;
import com.bralatec.module_search.fragment.HotDramaFragment;
import com.bralatec.module_search.fragment.HotTopicFragment;
import com.bralatec.module_search.fragment.HotVlogFragment;
import com.bralatec.module_search.vm.SearchViewModel;

import java.util.ArrayList;
import java.util.List;

public class TopRankingListActivity extends BaseActivity<SearchRemenActivityBinding, SearchViewModel> {

    /**
     * Intent extra key read in initView; actionSkipTo does not set it, so screens opened that way
     * start on tab 0.
     */
    public static String PAGE_INDEX = "page_index";

    public static void actionSkipTo(Context mContext) {
        Intent intent = new Intent();
        intent.setClass(mContext, TopRankingListActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.search_remen_activity;
    }

    /**
     * Starting tab index: 0, 1 and 2 follow the order of the fragments and titles below.
     */
    int defaultItem = 0;

    @Override
    protected boolean saveFragmentState() {
        return super.saveFragmentState();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarTransparentAndBlackText(this);
        String[] tabTitles = new String[]{"剧集热门榜", "Vlog热门榜", "话题热门榜"};
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HotDramaFragment());
        fragments.add(new HotVlogFragment());
        fragments.add(new HotTopicFragment());
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives 0, and so does a missing intent, which leaves the field at its
            // initial value.
            defaultItem = intent.getIntExtra(PAGE_INDEX, 0);
        }

        binding.remenViewpager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabTitles));
        // With the limit equal to the page count of three, every tab's fragment stays alive while
        // the user switches tabs.
        binding.remenViewpager.setOffscreenPageLimit(fragments.size());
        // The tab layout is bound after the adapter is set so it can read the titles, and the
        // starting page is chosen afterwards so the indicator follows it.
        binding.remenTablayout.setViewPager(binding.remenViewpager);
        binding.remenViewpager.setCurrentItem(defaultItem);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

}
