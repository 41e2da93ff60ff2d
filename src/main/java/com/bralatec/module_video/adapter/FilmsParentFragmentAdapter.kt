/*
 * Supplies one FilmListFragmentV4 page per video category, creating each page from that category's
 * id and name.
 */
package com.bralatec.module_video.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.MyFragmentStateAdapter
import com.bralatec.lib_base.data.pojo.VideoCategories
import com.bralatec.module_video.ui.film.FilmListFragmentV4

class FilmsParentFragmentAdapter(
    fragmentManager: FragmentManager, lifecycle: Lifecycle,
    private val mCategories: List<VideoCategories>
) :
    MyFragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * The activity form uses the activity's own fragment manager and lifecycle.
     */
    constructor(activity: FragmentActivity, categories: List<VideoCategories>) : this(
        activity.supportFragmentManager, activity.lifecycle, categories
    )

    /**
     * The fragment form uses the child fragment manager and the fragment's lifecycle, so the pages
     * belong to the hosting fragment.
     */
    constructor(fragment: Fragment, categories: List<VideoCategories>) : this(
        fragment.childFragmentManager, fragment.lifecycle, categories
    )

    override fun getItemCount(): Int {
        // The page count follows the category list, so an empty list shows no pages.
        return mCategories.size
    }

    override fun createFragment(position: Int): FilmListFragmentV4 {

        return FilmListFragmentV4.newInstance(mCategories[position].id,mCategories[position].name)
    }
}
