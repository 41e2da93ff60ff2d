/*
 * Opens the linkage course category screen with one primary entry preselected, either by index or
 * by course id, both read from the launch intent in initView. Major courses are loaded through the
 * view model. On success the list is populated around the chosen entry, and on failure the error
 * page is shown. Each error or empty-page retry reloads.
 */
package com.bralatec.module_study.activity.course

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.module_study.vm.CourseClassifyViewModel

public class CommonLinkageCourseCategoryActivity : BaseLinkageCourseCategoryActivity() {

    /**
     * -1 means no index was passed, which is the default readIntentArgs returns when the extra is
     * missing.
     */
    private var initialCheckedIndexPrimary = -1
    private var initialCheckedCourseIdPrimary: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // Example: getLaunchIntent(ctx, "c1") yields (-1, "c1"), while getLaunchIntent(ctx) yields
        // (0, null).
        val built = readIntentArgs(intent)
        initialCheckedIndexPrimary = built.first
        initialCheckedCourseIdPrimary = built.second
    }

    override fun onPageErrorOrEmptyRootViewClick(isErrorPage: Boolean) {
        super.onPageErrorOrEmptyRootViewClick(isErrorPage)
        loadCourseData()
    }

    override fun onPageErrorRetryClick() {
        super.onPageErrorRetryClick()
        loadCourseData()
    }

    override fun onPageEmptyRetryClick() {
        super.onPageEmptyRetryClick()
        loadCourseData()
    }

    /**
     * Private, so only the three retry handlers above start a load.
     */
    private fun loadCourseData() {
        showPageLoading(null)
        // Old observers are dropped first, so repeated retries do not stack observers that would
        // each populate the list again.
        viewModel.majorCourseSuccessNotifier.removeObservers(this)
        viewModel.majorCourseErrorNotifier.removeObservers(this)

        viewModel.majorCourseSuccessNotifier.observe(this) {
            showPageContent()
            val courseId = initialCheckedCourseIdPrimary
            // A course id wins over the index, and an empty string counts as absent, just like
            // null.
            if (!TextUtils.isEmpty(courseId)) {
                populateCourses(it, courseId!!)
            } else {
                populateCourses(it, initialCheckedIndexPrimary, -1)
            }
        }

        viewModel.majorCourseErrorNotifier.observe(this) {
            showPageError(null, null)
        }

        // Observers are attached before the request, so its outcome reaches them.
        viewModel.getMajorCourses()
    }


    companion object {

        @JvmStatic
        fun getLaunchIntent(
            context: Context,
            checkedIndexPrimary: Int = 0,
        ): Intent {
            val intent = Intent(context, CommonLinkageCourseCategoryActivity::class.java)
            // Each overload writes only its own key, so the other value falls back to its
            // readIntentArgs default.
            intent.putExtra("_key_checked_index_", checkedIndexPrimary)
            return intent
        }

        /**
         * @param checkedCourseIdPrimary course id, null or '' will not be used
         */
        @JvmStatic
        fun getLaunchIntent(
            context: Context,
            checkedCourseIdPrimary: String?
        ): Intent {
            val intent = Intent(context, CommonLinkageCourseCategoryActivity::class.java)
            intent.putExtra("_key_checked_course_", checkedCourseIdPrimary)
            return intent
        }


        @JvmStatic
        fun readIntentArgs(intent: Intent): Tuple2<Int, String?> {
            return Tuple2(
                intent.getIntExtra("_key_checked_index_", -1),
                intent.getStringExtra("_key_checked_course_")
            )
        }
    }
}
