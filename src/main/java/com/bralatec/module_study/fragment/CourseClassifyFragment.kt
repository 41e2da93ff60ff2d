/*
 * Loads the courses of one first-level category through the view model and hands them to a
 * CourseLinkageHelper, which builds the linked category and course lists. The first load starts
 * from lazyData. Results arrive through the view model's success and failure notifiers, and each
 * success is matched against this fragment's category id before it is shown.
 */
package com.bralatec.module_study.fragment

import android.os.Bundle
import android.view.View
import com.bralatec.lib_common.base.BaseStateFragment
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.module_study.R
import com.bralatec.module_study.databinding.StudyFragmentCourseClassifyBinding
import com.bralatec.module_study.helper.linkrv.CourseLinkageHelper
import com.bralatec.module_study.vm.CourseClassifyViewModel

/**
 * One first-level course category of the classify page: its second-level categories on the left,
 * their courses on the right, linked. childIndex is the second-level category checked at start.
 */
class CourseClassifyFragment :
    BaseStateFragment<StudyFragmentCourseClassifyBinding, CourseClassifyViewModel>() {

    companion object {
        private const val KEY_CATEGORY_ID = "_category_id_"
        private const val KEY_CHILD_INDEX = "_child_index_"

        /**
         * Both values go in the arguments bundle and are read back in initView.
         */
        @JvmStatic
        fun newInstance(categoryId: String?, childIndex: Int): CourseClassifyFragment {
            return CourseClassifyFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_CATEGORY_ID, categoryId)
                    putInt(KEY_CHILD_INDEX, childIndex)
                }
            }
        }
    }

    private var mCategoryId = ""
    private var mChildIndex = 0
    private var mLinkageHelper: CourseLinkageHelper? = null

    override fun layoutId(): Int = R.layout.study_fragment_course_classify

    override fun getLoadingUiRoot(): View? = binding.layoutLoadingContainer

    override fun initView(savedInstanceState: Bundle?) {
        mCategoryId = arguments?.getString(KEY_CATEGORY_ID) ?: ""
        // A missing bundle or key gives index 0, the first second-level category.
        mChildIndex = arguments?.getInt(KEY_CHILD_INDEX) ?: 0

        mLinkageHelper = CourseLinkageHelper(binding.linkageRecyclerView).apply {
            onCourseClickListener = { course ->
                RouterStudy.navigateCourseDetailPage(course.id)
            }
        }
    }

    override fun initViewObservable() {
        viewModel.categoryCourseSuccessNotifier.observe(viewLifecycleOwner) {
            // Results for any other category id are dropped, so only this category's courses fill
            // this page.
            if (it.first != mCategoryId) return@observe
            if (it.second.isEmpty()) {
                showPageEmpty(null)
            } else {
                showPageContent()
                // mChildIndex becomes the checked category; the helper falls back to the first one
                // when it is out of range.
                mLinkageHelper?.setData(it.second, mChildIndex)
            }
        }
        viewModel.categoryCourseFailureNotifier.observe(viewLifecycleOwner) {
            // The retry action runs loadData again, which shows the loading view before the new
            // request.
            showPageError(null) {
                loadData()
            }
        }
    }

    override fun lazyData() {
        loadData()
    }

    private fun loadData() {
        showPageLoading(null)
        viewModel.loadAllFirstCategoryCourses(mCategoryId)
    }
}
