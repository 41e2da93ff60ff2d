/*
 * Shows every course from a study plan's stages in one flat list and tracks which courses the user
 * has selected. Any selection change is reported to a single listener. The host may call
 * setStageList before or after the view exists. The isInit flag decides whether the list is
 * rebuilt at once or later, when initView runs initCourse. Each rebuild preselects every course
 * that is not bought. Tapping the select icon toggles a course, and tapping the course row opens
 * its detail page.
 */
package com.bralatec.module_study.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bralatec.lib_base.base.BaseFragment
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.StudyPlanStageEntity
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.module_study.R
import com.bralatec.module_study.adapter.StudyPlanPackageCourseAdapter
import com.bralatec.module_study.databinding.StudyFragmentPlanPackageCourseBinding
import com.bralatec.module_study.helper.StudyStaticsHelper

class StudyPlanPackageCourseFragment : BaseFragment<StudyFragmentPlanPackageCourseBinding, BaseViewModel>() {

    private var stageList: List<StudyPlanStageEntity>? = null
    private var mCoursePlanId: String = ""
    /**
     * Set only in initView, so setStageList never touches the binding before the view is created.
     */
    private var isInit = false

    private val mAdapter: StudyPlanPackageCourseAdapter by lazy { StudyPlanPackageCourseAdapter() }

    override fun layoutId(): Int {
        return R.layout.study_fragment_plan_package_course
    }

    override fun initView(savedInstanceState: Bundle?) {
        isInit = true
        initCourse()
    }

    private fun initCourse() {
        binding.rvCourse.layoutManager = LinearLayoutManager(binding.rvCourse.context)
        binding.rvCourse.adapter = mAdapter
        // Only the select icon and the course row are handled; clicks on other child views do
        // nothing.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.ivSelect) {
                mAdapter.switchSelected(mAdapter.getItem(position))
                selectChange()
            } else if (view.id == R.id.rclCourse) {
                // When checkIfTooFast returns true, the tap is dropped before tracking or
                // navigation.
                if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                    return@setOnItemChildClickListener
                }
                val item = mAdapter.getItem(position)
                // The second tracking argument is always empty, and a null course id is sent as an
                // empty string.
                StudyStaticsHelper.trackClickTargetPlanCourseClickEvent(mCoursePlanId, "", item.id ?: "")
                RouterStudy.navigateCourseDetailPageWithSourceId(item.id, 32, true, mCoursePlanId)
            }
        }
        updateCourses()
    }

    // The adapter's data setter is internal to the adapter library
    @Suppress("INVISIBLE_SETTER")
    private fun updateCourses() {
        // Flattens the stages in order, for example stages with 3 courses, a null list and 2
        // courses give 5 courses; null or empty course lists add nothing.
        val courses = ArrayList<CourseEntity>()
        stageList?.forEach {
            val stageCourses = it.courses
            if (!stageCourses.isNullOrEmpty()) {
                courses.addAll(stageCourses)
            }
        }
        mAdapter.data = courses
        // Clearing first stops selections from a previous stage list from surviving the rebuild.
        mAdapter.clearSelected()
        // Every course not yet bought starts selected and bought ones start unselected, so the
        // first listener call reports all unbought ids.
        courses.forEach {
            if (!it.isBought) {
                mAdapter.addSelected(it)
            }
        }
        // The listener is notified on every rebuild, including one that yields an empty list.
        selectChange()
        // The list and the empty layout are always shown opposite each other.
        binding.rvCourse.visibility = if (courses.isNotEmpty()) View.VISIBLE else View.GONE
        binding.llEmptyLayout.visibility = if (courses.isNotEmpty()) View.GONE else View.VISIBLE
    }

    private fun selectChange() {
        mOnSelectChangeListener?.onSelectChange(mAdapter.getSelectCourseIds())
    }

    /**
     * Before initView this only stores the values, and initCourse later picks them up.
     */
    fun setStageList(coursePlanId: String, stageList: List<StudyPlanStageEntity>?) {
        this.mCoursePlanId = coursePlanId
        this.stageList = stageList

        if (isInit) {
            updateCourses()
        }
    }

    fun getSelectCourseIds(): ArrayList<String> {
        return mAdapter.getSelectCourseIds()
    }

    fun getAllUnBuyCourseIds(): ArrayList<String> {
        return mAdapter.getAllUnBuyCourseIds()
    }

    fun getSelectCourses(): ArrayList<CourseEntity> {
        return mAdapter.getSelectCourses()
    }

    interface OnSelectChangeListener {
        fun onSelectChange(courseIds: ArrayList<String>)
    }

    /**
     * Holds one listener only; a later call replaces it and null removes it.
     */
    private var mOnSelectChangeListener: OnSelectChangeListener? = null

    fun setOnSelectChangeListener(l :OnSelectChangeListener?) {
        this.mOnSelectChangeListener = l
    }
}
