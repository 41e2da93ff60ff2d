/*
 * Serves fragments and their titles from two caller-supplied lists matched by index, and can
 * replace one title and notify the pager.
 */
package com.bralatec.lib_common.common.adapter;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

@Deprecated
public class ViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> list;
    private List<String> mTitle;

    /**
     * Both lists are kept by reference, so the title list must be mutable for setPageTitle and at
     * least as long as the fragment list for getPageTitle.
     */
    public ViewPagerAdapter(@NonNull FragmentManager fm, int behavior, List<Fragment> list, List<String> mTitlelist) {
        super(fm, behavior);
        this.list = list;
        mTitle = mTitlelist;
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone.
        return list.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitle.get(position);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setPageTitle(int position, String newTitle) {
        // A position outside the title list is ignored, and no refresh happens.
        if (position >= 0 && position < mTitle.size()) {
            mTitle.set(position, newTitle);
            notifyDataSetChanged(); // 通知数据更新了
        }
    }
}
