/*
 * Supplies the fragments of the four-page main pager. Each position is first mapped through
 * convertPageIndexToId, so the tab order lives in that mapping. Home is created directly; the
 * other three are fetched by route path and cast to Fragment. Only the current page is resumed,
 * and the others stay below that state.
 */
package com.bralatec.module_main.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bralatec.lib_base.constant.PageArgsConstants;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.module_main.ui.HomeFragmentV3;

public class MainAdapterV1 extends FragmentPagerAdapter {

    public MainAdapterV1(FragmentManager fm) {
        // Only the visible page reaches RESUMED; the others are held at STARTED.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        int fragmentEntryId = PageArgsConstants.MainPageConstants.convertPageIndexToId(position);
        switch (fragmentEntryId) {
            case PageArgsConstants.MainPageConstants.MAIN_TAB_OR_PAGE_HOME:
                return new HomeFragmentV3();
            case PageArgsConstants.MainPageConstants.MAIN_TAB_OR_PAGE_MESSAGE:
                return (Fragment) RouteCenter.navigate("/message/home-frag");
            case PageArgsConstants.MainPageConstants.MAIN_TAB_OR_PAGE_TEACH:
                return (Fragment) RouteCenter.navigate("/study/home-frag");
            case PageArgsConstants.MainPageConstants.MAIN_TAB_OR_PAGE_ME:
                return (Fragment) RouteCenter.navigate("/user/me");
            default:
                // A page id with no case here yields null.
                return null;
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Keeps the base result, which leaves existing pages in place when the data set changes.
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        // Must agree with the number of positions convertPageIndexToId maps to one of the four ids
        // above.
        return 4;
    }


}
