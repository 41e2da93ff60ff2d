/*
 * Each time scrolling goes idle, collectExposure reads rvCourse and
 * StudyStaticsHelper.trackCourseExpose receives the result. The recyclerView argument passed to
 * the callback is not used.
 */
package com.bralatec.module_study.adapter

import androidx.recyclerview.widget.RecyclerView
import com.bralatec.lib_common.utils.collectExposure
import com.bralatec.lib_common.widget.FixedRecyclerView
import com.bralatec.module_study.helper.StudyStaticsHelper

/***
 * 滑动停止时统计课程曝光
 */
class WelfareScrollListener constructor(private val rvCourse: FixedRecyclerView) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            collectExposure(rvCourse).let {
                StudyStaticsHelper.trackCourseExpose(it)
            }
        }
    }
}
