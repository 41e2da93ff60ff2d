/*
 * Gives the video container its current position by reading the visible course tab index, which
 * the scroll and tab listeners in this package write.
 */
package com.bralatec.module_study.adapter

import com.bralatec.lib_base.bean.study.PlayableFreeCourses
import com.bralatec.module_study.view.HomeVideoContainerLayout

class FreePlazaRvPlayerCallback constructor(private val freeCourseWrapper: PlayableFreeCourses) :
    HomeVideoContainerLayout.Callback {

    override fun getCurrentPosition(): Int {
        return freeCourseWrapper.visibleCourseTabIndex
    }
}
