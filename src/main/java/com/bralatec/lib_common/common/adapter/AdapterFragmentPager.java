/*
 * Supplies a ViewPager2 with fragments taken directly from a caller-provided list, where position
 * n returns the nth element. The list can be given at construction or later through
 * setFragmentList, and the pager reports zero pages until then.
 */
package com.bralatec.lib_common.common.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class AdapterFragmentPager extends FragmentStateAdapter {

    public List<Fragment> momentFragmentList;

    public AdapterFragmentPager(@NonNull FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    public AdapterFragmentPager(@NonNull FragmentManager fragmentManager, Lifecycle lifecycle, List<Fragment> fragmentList) {
        super(fragmentManager, lifecycle);
        this.momentFragmentList = fragmentList;
    }

    public AdapterFragmentPager(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public AdapterFragmentPager(@NonNull Fragment fragment) {
        super(fragment);
    }

    /**
     * The adapter is not notified here, so callers must trigger a refresh for ViewPager2 to see
     * the new list.
     */
    public void setFragmentList(List<Fragment> momentFragmentList) {
        this.momentFragmentList = momentFragmentList;
    }
    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the existing instance held in the list instead of constructing one. getItemCount
        // reports 0 for a null list, so no position is requested then.
        return momentFragmentList.get(position);
    }

    @Override
    public int getItemCount() {
        return momentFragmentList != null ? momentFragmentList.size() : 0;
    }
}
