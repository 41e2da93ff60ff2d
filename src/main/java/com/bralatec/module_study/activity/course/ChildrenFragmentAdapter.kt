/*
 * Builds a classic ViewPager with one AutoPlayCourseListFragmentV2 per top-level category, using
 * each category's name as its tab title. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the
 * visible page is resumed. findFragment finds an already created page again by the tag
 * FragmentPagerAdapter gives it.
 */
package com.bralatec.module_study.activity.course

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.bralatec.lib_base.bean.study.FreeCourseCategoryEntity

class ChildrenFragmentAdapter(
    private val fm: FragmentManager,
    private val categoryList: List<FreeCourseCategoryEntity>
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Recorded in startUpdate; while it is still -1, findFragment returns null.
     */
    private var containerId = -1

    override fun startUpdate(container: ViewGroup) {
        super.startUpdate(container)
        containerId = container.id
    }

    fun findFragment(position: Int): Fragment? {
        if (containerId == -1) {
            return null
        }

        // getItem会创建一个新的fragment实例
        var fragment: Fragment? = null
        val itemId = getItemId(position)
        // Rebuilds the adapter's tag from the container id and item id (by default the position);
        // for example, container 100 and position 2 give "android:switcher:100:2".
        fragment = fm.findFragmentByTag(makeFragmentName(containerId, itemId))

        return fragment
    }

    private fun makeFragmentName(viewId: Int, id: Long): String {
        return "android:switcher:$viewId:$id"
    }

    override fun getItem(position: Int): Fragment {
        // A null category id becomes an empty string.
        return AutoPlayCourseListFragmentV2.newInstance(categoryList[position].id ?: "", position)
    }

    override fun getCount() = categoryList.size

    override fun getPageTitle(position: Int): CharSequence? {
        return getTitle(position)
    }

    private fun getTitle(position: Int) = categoryList[position].name

    fun attach(tabLayout: TabLayout, viewPager: ViewPager?) {
        // The tabs take their titles from getPageTitle.
        tabLayout.setupWithViewPager(viewPager)
    }
}
