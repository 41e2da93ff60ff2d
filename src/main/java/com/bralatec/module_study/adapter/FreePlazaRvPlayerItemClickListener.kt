/*
 * Passes a click on a course item to the teacher adapter's free-course callback, along with the
 * shared course wrapper and the clicked position.
 */
package com.bralatec.module_study.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.tabs.TabLayout
import com.bralatec.lib_base.bean.study.PlayableFreeCourses
import com.bralatec.lib_base.util.AntiShakeHelper

class FreePlazaRvPlayerItemClickListener constructor(
    private val rvCourses: RecyclerView,
    private val freeCourseWrapper: PlayableFreeCourses,
    private val tabLayout: TabLayout,
    private val famousTeacherAdapter: FamousTeacherAdapter) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A negative position means there is no valid item, so the click is ignored.
        if (position < 0) {
            return
        }
        // Taps that the helper reports as too fast are dropped, so one quick double tap fires the
        // callback only once.
        if (AntiShakeHelper.newInstance().checkIfTooFast()) {
            return
        }

        // If no callback is set, the click has no effect.
        famousTeacherAdapter.freeCourseCallback?.onFreeCourseClick(freeCourseWrapper, position)
    }
}
