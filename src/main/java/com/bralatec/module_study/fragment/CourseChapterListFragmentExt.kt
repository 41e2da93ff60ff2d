/*
 * Reuses the chapter list screen for a host activity that implements CourseContainer, reading its
 * initial course-from value and supplying SimpleCourseDetailViewModel as the view model class.
 */
package com.bralatec.module_study.fragment

import android.os.Bundle
import com.bralatec.module_study.activity.course.CourseContainer
import com.bralatec.module_study.vm.SimpleCourseDetailViewModel

class CourseChapterListFragmentExt : CourseChapterListFragment() {
    override fun getInitialCourseFromPage(): Int {
        return getInitialCourseFromPageInternal()
    }

    override fun getCurrentCourseId(): String {
        return super.getCurrentCourseId()
    }

    private fun getInitialCourseFromPageInternal() : Int{
        val container = (activity as? CourseContainer)
        // Falls back to -1 when the fragment is not attached to a CourseContainer activity.
        return container?.getInitialCourseFrom() ?: -1
    }

    override fun getModelClass(): Class<SimpleCourseDetailViewModel> {
        return SimpleCourseDetailViewModel::class.java
    }

    companion object {
        @JvmStatic
        fun newInstance() = CourseChapterListFragmentExt().also {
            // An empty Bundle is set so that arguments is non-null from the start.
            it.arguments = Bundle()
        }
    }
}
