/*
 * Serves a caller-supplied list of fragments to ViewPager2 through MyFragmentStateAdapter, one
 * page per entry.
 */
package com.bralatec.lib_common.common.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.MyFragmentStateAdapter

class ViewPagerFmAdapter<FM : Fragment>(
    manager: FragmentManager, lifeCycle: Lifecycle, private val mFragments: List<FM>
) : MyFragmentStateAdapter(manager, lifeCycle) {
    init {
        setCanSaveState(false)
    }

    override fun getItemCount(): Int {
        return mFragments.size
    }

    override fun createFragment(position: Int): FM {
        // Returns the list's own instance, not a new fragment; a position outside the list throws
        // IndexOutOfBoundsException.
        return mFragments[position]
    }
}
