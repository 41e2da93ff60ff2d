/*
 * Serves a fixed list of fragments to a pager, with optional titles matched to fragments by
 * position. Every constructor funnels into the last one. Those without a behavior argument pass
 * BEHAVIOR_SET_USER_VISIBLE_HINT, and a title array is wrapped as a list.
 */
package com.bralatec.lib_base.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * Pager adapter over a fixed list of fragments, with optional tab titles (position-matched; a
 * missing title reads as null).
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    private final List<String> titles;

    public BaseFragmentPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        // The cast selects the List overload; a bare null would match both the array and list
        // constructors.
        this(fm, fragments, (List<String>) null, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    public BaseFragmentPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments, String[] titles) {
        this(fm, fragments, titles, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    public BaseFragmentPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        this(fm, fragments, titles, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    public BaseFragmentPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments, String[] titles, int behavior) {
        // Arrays.asList wraps the array without copying, so later writes to the array show up in
        // the titles.
        this(fm, fragments, titles == null ? null : Arrays.asList(titles), behavior);
    }

    public BaseFragmentPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments, List<String> titles, int behavior) {
        super(fm, behavior);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // With a null list getCount is 0, so the pager asks for no item here.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be fewer than fragments: with three fragments and two titles, position 2 gets
        // null.
        if (titles == null || position >= titles.size()) {
            return null;
        }
        return titles.get(position);
    }
}
