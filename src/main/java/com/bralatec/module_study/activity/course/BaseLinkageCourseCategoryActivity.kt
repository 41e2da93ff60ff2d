package com.bralatec.module_study.activity.course

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.BarUtils
import com.kunminx.linkage.LinkageRecyclerView
import com.bralatec.lib_base.bean.study.CategoryCourseEntity
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.widget.WidgetTopBar
import com.bralatec.module_study.R
import com.bralatec.module_study.databinding.StudyActivityCourseClassifyV2Binding
import com.bralatec.module_study.helper.linkrv.CourseLinkageHelper
import com.bralatec.module_study.vm.CourseClassifyViewModel

/**
 * Course categories on the left and their courses on the right, linked. Subclasses load the
 * categories and hand them to populateCourses; the first load goes through onPageErrorRetryClick,
 * the same hook a retry uses.
 */
abstract class BaseLinkageCourseCategoryActivity :
    BaseStateActivity<StudyActivityCourseClassifyV2Binding, CourseClassifyViewModel>() {

    private var mLinkageHelper: CourseLinkageHelper? = null

    override fun layoutId(): Int = R.layout.study_activity_course_classify_v2

    /** Loading, error and empty states cover the lists only, not the title bar. */
    override fun getLoadingUiRoot(): View? = findViewById(R.id.linkageRecyclerView)

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        StatusBarUtil.setStatusBarTextColor(window, true)

        findViewById<WidgetTopBar>(R.id.widgetTopBar).centerTitleView.text = "课程分类"

        mLinkageHelper = CourseLinkageHelper(findViewById<LinkageRecyclerView>(R.id.linkageRecyclerView)).apply {
            onCourseClickListener = { course ->
                RouterStudy.navigateCourseDetailPage(course.id, 57, true)
            }
        }
    }

    override fun initData() {
        super.initData()
        onPageErrorRetryClick()
    }

    /**
     * Checks the category holding the course and scrolls to the course; an id found nowhere checks
     * the first category.
     */
    protected fun populateCourses(categories: List<CategoryCourseEntity>, courseId: String) {
        categories.forEachIndexed { primary, category ->
            val secondary = category.courseList?.indexOfFirst { it.id == courseId } ?: -1
            if (secondary >= 0) {
                populateCourses(categories, primary, secondary)
                return
            }
        }
        populateCourses(categories, 0, -1)
    }

    /**
     * @param indexPrimary the category to check; out of range checks the first
     * @param indexSecondary a course of that category to scroll to; -1 scrolls to the category
     */
    protected fun populateCourses(categories: List<CategoryCourseEntity>, indexPrimary: Int, indexSecondary: Int) {
        mLinkageHelper?.setData(categories, indexPrimary, indexSecondary)
    }
}
