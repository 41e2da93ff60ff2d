/*
 * Pages one DramaListItemFragmentV4 per video category, passing it the category id and name. The
 * category list fixes the page count and the page order. The secondary constructors pick the
 * activity's supportFragmentManager or the fragment's childFragmentManager together with the
 * matching lifecycle.
 */
package com.bralatec.module_video.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.MyFragmentStateAdapter
import com.bralatec.lib_base.data.pojo.VideoCategories
import com.bralatec.module_video.ui.drama.DramaListItemFragmentV4

class DramaFragmentAdapter : MyFragmentStateAdapter {
    /**
     * Stored as given, and the page count is read from its size, so any change to the categories
     * needs this adapter to be notified.
     */
    private val mCategories: List<VideoCategories>

    constructor(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        mCategories: List<VideoCategories>
    ) : super(fragmentManager, lifecycle) {
        this.mCategories = mCategories
    }

    constructor(activity: FragmentActivity, categories: List<VideoCategories>) :
            this(activity.supportFragmentManager, activity.lifecycle, categories)

    constructor(fragment: Fragment, categories: List<VideoCategories>) :
            this(fragment.childFragmentManager, fragment.lifecycle, categories)

    override fun getItemCount(): Int {
        return mCategories.size
    }

    /**
     * Called only for positions from 0 until itemCount, so indexing mCategories stays in range.
     */
    override fun createFragment(position: Int): Fragment {
        return DramaListItemFragmentV4.newInstance(
            mCategories[position].id,
            mCategories[position].name
        )
    }
}
