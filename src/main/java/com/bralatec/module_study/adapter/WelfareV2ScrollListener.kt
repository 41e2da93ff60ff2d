/*
 * Whenever scrolling goes idle, exposure is gathered from the AutoScrollRecyclerView given at
 * construction, not from the callback's argument, and is passed straight to
 * StudyStaticsHelper.trackCourseExpose.
 */
package com.bralatec.module_study.adapter

import androidx.recyclerview.widget.RecyclerView
import com.bralatec.lib_common.utils.collectExposure
import com.bralatec.module_study.helper.StudyStaticsHelper
import com.bralatec.module_study.view.AutoScrollRecyclerView

/***
 * 滑动停止时统计课程曝光
 */
class WelfareV2ScrollListener constructor(private val rvCourse: AutoScrollRecyclerView) :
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
