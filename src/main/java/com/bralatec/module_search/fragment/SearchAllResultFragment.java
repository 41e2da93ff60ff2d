/*
 * Hosts the search result tabs: a ViewPager of eight child result fragments, each paired by
 * position with one of eight tab titles. Selecting a page, whether by swiping or by tapping a tab,
 * goes through selectAndInitData. That method marks only the chosen child as visible and makes it
 * load its data. A search_result_change_fragment bus event can jump straight to the user or group
 * tab and forces that child to refresh first. The page indexes are shared by the fragments list,
 * the tab names and the event handler, so their order must stay aligned.
 */
package com.bralatec.module_search.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralatec.lib_base.base.BaseFragmentPagerAdapter;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.module_search.R;
import com.bralatec.module_search.databinding.SearchAllResultFragmentBinding;
import com.bralatec.module_search.vm.SearchViewModel;

import java.util.ArrayList;
import java.util.List;

public class SearchAllResultFragment extends SearchBaseFragment<SearchAllResultFragmentBinding, SearchViewModel> implements ViewPager.OnPageChangeListener, OnTabSelectListener {
    String TAG = "SearchAllResultFragment";
    /**
     * Page list. Every entry is cast to SearchBaseFragment in selectAndInitData, so each one added
     * must be a SearchBaseFragment.
     */
    List<Fragment> fragments = new ArrayList<>();


    public SearchAllResultFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.e(TAG, "onCreate()");
    }

    @Override
    public int layoutId() {
        return R.layout.search_all_result_fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Titles map to pages by index. Position 6 is SearchUserFragment and position 7 is
        // SearchGroupFragment, the two indexes the event handler relies on.
        String[] tabNames = new String[]{"综合", "剧集", "Moment", "电影", "房间", "话题", "用户", "英语角"};
        // The list is a field that outlives the view, so clearing it stops a second initView from
        // appending a duplicate set of pages.
        fragments.clear();
        fragments.add(new ComprehensiveSearchFragment());
        SearchSnippetResultFragment snippetResultFragment = new SearchSnippetResultFragment(20);//剧集
        fragments.add(snippetResultFragment);
        SearchMomentResultFragment momentResultFragment = new SearchMomentResultFragment(20);
        fragments.add(momentResultFragment);
        fragments.add(new SearchFilmResultFragment(20));
        fragments.add(new SearchRoomResultFragment(20));
        SearchLabelFragment labelFragment = new SearchLabelFragment(20);
        fragments.add(labelFragment);
        fragments.add(new SearchUserFragment(true));

        fragments.add(new SearchGroupFragment(true));

        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments, tabNames, 1);
        binding.searchViewpager.setAdapter(adapter);
        // Setting the limit to the page count keeps all eight pages alive instead of destroying
        // distant ones while swiping.
        binding.searchViewpager.setOffscreenPageLimit(fragments.size());
        binding.searchTablayout.setViewPager(binding.searchViewpager);
        binding.searchViewpager.setCurrentItem(0);
        binding.searchTablayout.setOnTabSelectListener(this);
        binding.searchViewpager.addOnPageChangeListener(this);
    }

    /**
     * Moving to a different page fires onPageSelected, which loads that child's data.
     */
    public void setSelectedPage(int position) {
        binding.searchViewpager.setCurrentItem(position);
    }


    @Override
    public void onPageSelected(int position) {
        selectAndInitData(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onTabSelect(int position) {
        selectAndInitData(position);
    }

    /**
     * 每个fragment 单独显示不同的数据
     *
     * @param position
     */
    public void selectAndInitData(int position) {
        // Out-of-range positions are ignored. For example, position 3 sets isUIVisible to false on
        // pages 0 to 2 and 4 to 7, sets it to true on page 3, and then calls page 3's initData.
        if (fragments != null && fragments.size() > 0 && position < fragments.size()) {
            SearchBaseFragment searchBaseFragment = (SearchBaseFragment) fragments.get(position);
            for (int i = 0; i < fragments.size(); i++) {
                if (position != i) {
                    ((SearchBaseFragment) fragments.get(i)).isUIVisible = false;
                }
            }
            searchBaseFragment.isUIVisible = true;
            searchBaseFragment.initData();
        }
    }

    @Override
    public void onTabReselect(int position) {
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        LiveEventBus.get("search_result_change_fragment", Integer.class).observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer != null) {
                    // 6 and 7 are the user and group pages; any other value is ignored.
                    if (integer == 6) {
                        SearchUserFragment userFragment = (SearchUserFragment) ((BaseFragmentPagerAdapter) binding.searchViewpager.getAdapter()).getItem(integer);
                        // The isAdded check skips the refresh for a child that is not attached,
                        // but the page switch below happens either way.
                        if (userFragment != null && userFragment.isAdded())
                            userFragment.reflushForce();
                        binding.searchViewpager.setCurrentItem(6);
                    } else if (integer == 7) {
                        SearchGroupFragment groupFragment = (SearchGroupFragment) ((BaseFragmentPagerAdapter) binding.searchViewpager.getAdapter()).getItem(integer);
                        if (groupFragment != null && groupFragment.isAdded())
                            groupFragment.reflushForce();
                        binding.searchViewpager.setCurrentItem(7);
                    }
                }
            }
        });
    }

    /**
     * Main-thread handler whose pending callbacks and messages are all dropped in onDestroy.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
