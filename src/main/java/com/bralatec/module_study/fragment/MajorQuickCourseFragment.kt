/*
 * Lists the courses of a single category and opens a course's detail page when one is tapped. The
 * category must be set through newInstance before the view is created, because initCourse reads it
 * only once, in initView. Nothing reloads the list afterwards, so the fragment shows only the
 * courses that were handed to it.
 */
package com.bralatec.module_study.fragment

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.bralatec.lib_base.base.BaseFragment
import com.bralatec.lib_base.bean.study.CategoryCourseEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.module_study.R
import com.bralatec.module_study.adapter.MajorQuickCourseAdapterV2
import com.bralatec.module_study.databinding.StudyFragmentMajorQuickCourseBinding
import com.bralatec.module_study.vm.CourseClassifyViewModel

class MajorQuickCourseFragment : BaseFragment<StudyFragmentMajorQuickCourseBinding, CourseClassifyViewModel>() {

    companion object {
        fun newInstance(entity: CategoryCourseEntity): MajorQuickCourseFragment {
            return MajorQuickCourseFragment().apply {
                mCategory = entity
            }
        }
    }

    /**
     * Set only by newInstance; a later change is not shown, since the adapter's data is assigned
     * once.
     */
    private var mCategory: CategoryCourseEntity? = null

    private val mAdapter: MajorQuickCourseAdapterV2 by lazy {
        MajorQuickCourseAdapterV2()
    }

    override fun layoutId() = R.layout.study_fragment_major_quick_course

    override fun initView(savedInstanceState: Bundle?) {
        initCourse()
    }

    private fun initCourse() {
        binding.rvCourse.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = mAdapter
            // A null category or course list leaves the list empty.
            mAdapter.data = (mCategory?.courseList as? MutableList<CourseEntity>) ?: mutableListOf()
            mAdapter.setOnItemClickListener { adapter, view, position ->
                if (AntiShakeHelper.newInstance().checkIfTooFast()) return@setOnItemClickListener
                val item = mAdapter.getItem(position)
                navigateCourseDetail(item)
            }
        }
    }

    /**
     * Routes by the tapped item's id alone; the other two arguments are fixed for this list.
     */
    private fun navigateCourseDetail(item: CourseEntity) {
        RouterStudy.navigateCourseDetailPage(item.id, 57, true)
    }
}
