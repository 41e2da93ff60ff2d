/*
 * Shows a paged, pull-to-refresh list of the free-tuition courses the user is studying, and lets
 * each row open the course detail or start or review the course exam. Course pages come from the
 * view model, which may be shared with the parent fragment. Each loaded entity is wrapped in a
 * StudyingFreeTuitionCourse and given to the adapter, replacing the list on first-page actions and
 * appending to it otherwise. Listeners registered in onCreate react to VIP card changes, course
 * play changes, wallet order payments and exam results, either by patching cached courses and
 * rebinding rows or by reloading. When one of these events arrives while the UI is inactive,
 * markRefreshAllData defers a full reload to the next onResume, and lazyData skips its initial
 * load while that flag is set.
 */
package com.bralatec.module_study.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelStore
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.CourseScholarshipData
import com.bralatec.lib_base.bean.study.EnglishExamResultStaticsEntity
import com.bralatec.lib_base.bean.study.FreeTuitionCourseEntity
import com.bralatec.lib_base.bean.user.UserProfileEntity
import com.bralatec.lib_base.event.CommonEventHelper
import com.bralatec.lib_base.event.entity.WalletChangedEventObj
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.vm.PagedArgsWrapperExt
import com.bralatec.lib_common.base.BaseStateFragment
import com.bralatec.lib_common.dialog.ConfirmDialog
import com.bralatec.lib_common.dialog.ConfirmDialogEx
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.utils.ItemIdExtractor
import com.bralatec.lib_common.utils.findTargetItem
import com.bralatec.lib_common.widget.FixedLinearLayoutManager
import com.bralatec.module_study.R
import com.bralatec.module_study.activity.test.CourseExamActivity
import com.bralatec.module_study.adapter.StudyingFreeTuitionCourseAdapter
import com.bralatec.module_study.data.StudyingFreeTuitionCourse
import com.bralatec.module_study.databinding.StudyFragmentMyStudyingBinding
import com.bralatec.module_study.helper.event.StudyModuleEventHelperInternal
import com.bralatec.module_study.vm.FreeCourseViewModel

class StudyingFreeTuitionCoursesFragment :
    BaseStateFragment<StudyFragmentMyStudyingBinding, FreeCourseViewModel>() {

    /**
     * Last known user entity, seeded in registerListener. Each profile update is compared against
     * it, so only a change in vipCard rebinds the rows.
     */
    private var userProfile: UserProfileEntity? = null
    /**
     * Created in initView and null before the view exists, which is why the event-driven update
     * methods use safe calls on it.
     */
    private var courseAdapter: StudyingFreeTuitionCourseAdapter? = null
    /**
     * Set when an event arrives while the UI is inactive, or when a single-course refresh fails.
     * onResume clears it and reloads from the first page, and lazyData skips its own load while it
     * is set.
     */
    private var markRefreshAllData = false

    private val userProfileObserver: UserManager.DefaultUserProfileObserver = object : UserManager.DefaultUserProfileObserver() {
        override fun onUserProfileUpdated(profile: UserManager.UserProfile, userUpdated: Boolean) {
            // Updates without a user entity are ignored and leave the stored profile unchanged.
            profile.rawData?.userEntity?.also { newUserProfile ->
                if (this@StudyingFreeTuitionCoursesFragment.userProfile == null || newUserProfile.vipCard != this@StudyingFreeTuitionCoursesFragment.userProfile!!.vipCard) {
                    if (isUiActive(true)) {
                        updateAllCourseStatus()
                    } else {
                        markRefreshAllData = true
                    }
                }

                // Stored after the comparison, so the next update is compared against this one.
                this@StudyingFreeTuitionCoursesFragment.userProfile = newUserProfile
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): StudyingFreeTuitionCoursesFragment {
            // No arguments are passed; the bundle stays empty.
            val bundle = Bundle()
            val fragment = StudyingFreeTuitionCoursesFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    // Share the parent fragment's view models when there is one
    override fun getViewModelStore(): ViewModelStore {
        if (parentFragment?.viewModelStore != null) {
            return parentFragment!!.viewModelStore
        }
        return super.getViewModelStore()
    }

    override fun layoutId(): Int {
        return R.layout.study_fragment_my_studying
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate, before initView, so the observers are tied to the fragment
        // lifecycle rather than the view; the handlers guard their view updates with isUiActive.
        registerListener()
    }

    override fun initView(savedInstanceState: Bundle?) {
        courseAdapter = StudyingFreeTuitionCourseAdapter()

        binding.apply {
            recyclerView.adapter = courseAdapter
            recyclerView.layoutManager = FixedLinearLayoutManager(requireContext())
            courseAdapter!!.apply {
                setOnItemChildClickListener(object : OnItemChildClickListener {
                    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                        // A negative position is dropped before getItem could be called with it.
                        if (position < 0) return

                        // Rapid repeated taps are dropped here, before the item is looked up.
                        if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                            return
                        }

                        // The cast holds because populateData only ever adds
                        // StudyingFreeTuitionCourse items.
                        val course = adapter.getItem(position) as StudyingFreeTuitionCourse
                        if (view.id == R.id.layout_course_content) {
                            navigateCourseDetailInternal(course)
                        } else if (view.id == R.id.tv_action_free_tuition_course_action) {
                            handleCourseActionClick(position, course)
                        }
                    }
                })
            }

            // Pull-down refresh reloads from the first page with reset set to true. Load-more asks
            // the view model for the following page with reset set to false.
            smartRefreshLayout.setEnableLoadMore(true)
            smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    refreshCourses()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    loadMoreCourses()
                }

            })
        }

        // Each result closes the refresh header or footer first, so the spinner stops whether the
        // request succeeded or failed.
        viewModel.observeStudyingFreeTuitionCourses(viewLifecycleOwner) {
            binding.smartRefreshLayout.closeHeaderOrFooter()

            // On success, requestAction 1 or 2 replaces the whole list and then picks the empty
            // page or the content page. Any other action appends the page to the rows already
            // shown.
            if (it.second) {
                val list = it.forth ?: emptyList()
                val data = transformCourses(list)
                val wrapper = it.third as PagedArgsWrapperExt
                if (wrapper.requestAction == 1
                        || wrapper.requestAction == 2) {
                    populateData(data, false)
                    if (data.isEmpty()) {
                        showCourseEmpty()
                    } else {
                        showPageContent()
                    }
                } else {
                    populateData(data, true)
                }
            } else {
                // On failure, the error page is shown only for those first-page actions, and only
                // when nothing is on screen. A null adapter makes the check null != false, which
                // is true, so the error page shows. A failed load-more keeps the existing rows.
                val wrapper = it.third as PagedArgsWrapperExt
                if (wrapper.requestAction == 1
                        || wrapper.requestAction == 2) {
                    if (courseAdapter?.data?.isEmpty() != false) {
                        showPageError(null, null)
                    }
                }
            }
        }

        // The loading page stays until the first observed result, or cached data, swaps it for the
        // content, empty or error page.
        showPageLoading(null)
    }

    override fun lazyData() {
        super.lazyData()

        // While a full reload is pending, the load here is skipped and onResume performs the reset
        // reload instead.
        if (!markRefreshAllData) {
            loadCourses()
        }
    }

    override fun onResume() {
        super.onResume()

        // Cleared before reloading, so a later resume does not reload again unless a new event
        // sets the flag.
        if (markRefreshAllData) {
            markRefreshAllData = false
            refreshCourses()
        }
    }

    override fun onPageErrorOrEmptyRootViewClick(isErrorPage: Boolean) {
        super.onPageErrorOrEmptyRootViewClick(isErrorPage)
        // Both retry paths show the loading page and reload from the first page, so the observer
        // then replaces the list.
        showPageLoading(null)
        refreshCourses()
    }

    override fun onPageErrorRetryClick() {
        super.onPageErrorRetryClick()
        showPageLoading(null)
        refreshCourses()
    }

    private fun navigateCourseDetailInternal(course: StudyingFreeTuitionCourse) {
        // transformCourses sets courseEntity on every row, so the non-null assertion holds for
        // adapter items.
        navigateCourseDetailInternal(course.courseEntity!!.idString)
    }

    private fun navigateCourseDetailInternal(courseId: String) {
        RouterStudy.navigateCourseDetailPage(courseId, 25, true)
    }

    private fun handleCourseActionClick(pos: Int, item: StudyingFreeTuitionCourse) {
        // A missing status maps to -1 and matches no branch, so the tap does nothing, as it does
        // for any other unlisted value. Status 1 asks for confirmation before starting an exam,
        // while 2, 4, 5 and 6 open the exam view.
        when(item.courseEntity?.courseScholarshipData?.status?: -1) {
            1 -> {
                showExamHintAlertAndTakeExam(item.courseEntity!!.idString)
            }

            2, 4, 5, 6 -> {
                viewExamination(item)
            }
        }
    }

    /**
     * Wraps each entity without copying it. Later changes made to those same entity objects
     * therefore show up when the row is rebound.
     */
    private fun transformCourses(courses: List<FreeTuitionCourseEntity>): List<StudyingFreeTuitionCourse> {
        return courses.map {
            StudyingFreeTuitionCourse().apply {
                this.courseEntity = it
            }
        }
    }

    /**
     * Does nothing while the adapter is null. Replace mode clears the adapter's backing list
     * before adding, and the whole list is then rebound without any diffing.
     */
    private fun populateData(newList: List<StudyingFreeTuitionCourse>, appendData: Boolean) {
        courseAdapter?.also { adapter ->
            if (!appendData) {
                adapter.data.clear()
            }
            adapter.data.addAll(newList)
            adapter.notifyDataSetChanged()
        }
    }

    private fun showCourseEmpty() {
        showPageEmpty("空荡荡，空荡荡，真的很空诶~", false, 0, false, false, "", false, null, true, null)
    }

    private fun loadMoreCourses() {
        loadCoursesInner(false)
    }

    private fun loadCourses() {
        // A non-null cache, even an empty one, is shown directly without a request, so an empty
        // cache leads straight to the empty page. Only a null cache triggers a load, with reset
        // set to false.
        if (viewModel.cacheStudyingFreeTuitionCourses != null) {
            val data = transformCourses(viewModel.cacheStudyingFreeTuitionCourses!!)
            populateData(data, false)

            if (data.isEmpty()) {
                showCourseEmpty()
            } else {
                showPageContent()
            }
        } else {
            loadCoursesInner(false)
        }
    }

    private fun refreshCourses() {
        loadCoursesInner(true)
    }

    private fun loadCoursesInner(reset: Boolean) {
        viewModel.loadStudyingFreeTuitionCourses(reset)
    }

    private fun registerListener() {
        // Seeded before the observer is added, so the first callback compares against the current
        // profile instead of null.
        userProfile = UserManager.getInstance().userProfile?.rawData?.userEntity
        UserManager.getInstance().addUserObserver(userProfileObserver, this)

        CommonEventHelper.observeCoursePlayChanged(this) { event ->
            if (viewModel.cacheStudyingFreeTuitionCourses?.let {
                it.findTargetItem(event.eventObject.courseId, object : ItemIdExtractor<CourseEntity> {
                    override fun extractId(t: CourseEntity): String {
                        return t.idString ?: ""
                    }
                })
            } != null) {
                refreshCourse(event.eventObject.courseId)
            }
        }

        CommonEventHelper.observeWalletChanged(this, { event ->
            if (event.eventObject.action == 104 && event.eventObject != null) {
                val extraArgs = event.eventObject.extraArgs
                if (extraArgs is WalletChangedEventObj.OrderPaymentExtraArgs
                        && !extraArgs.courseIds.isNullOrEmpty()) {
                    if (isUiActive(true)) {
                        refreshCourses()
                    } else {
                        markRefreshAllData = true
                    }
                }
            }

        }, true)

        // For event 200, the payload is read as a course id plus an optional exam result. A known
        // result is applied to the cached course at once. Then the course's scholarship data is
        // fetched again, or a full reload is deferred when the UI is inactive.
        StudyModuleEventHelperInternal.observeEvent<Any>(200, this) { event ->
            val courseIdAndExam = event.eventObject as Tuple2<String, EnglishExamResultStaticsEntity?>
            val targetCourseId = courseIdAndExam.first
            val examResult = courseIdAndExam.second
            val isUiActive = isUiActive(true)

            if (examResult != null) {
                updateTargetCourseExamStatus(targetCourseId, examResult, isUiActive)
            }

            if (isUiActive(true)) {
                refreshCourse(targetCourseId)
            } else {
                markRefreshAllData = true
            }
        }
    }

    /**
     * Rebinds all rows without reloading data, so each row is drawn again from the entities it
     * already holds.
     */
    private fun updateAllCourseStatus() {
        if (isUiActive(true)) {
            courseAdapter?.also { adapter ->
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun updateTargetCourseExamStatus(targetCourseId: String, examResult: EnglishExamResultStaticsEntity, applySnapshot: Boolean) {
        // Looks up the cached entity by id. If the course is not cached, nothing changes and no
        // row is touched.
        viewModel.cacheStudyingFreeTuitionCourses?.find { it.id == targetCourseId }?.apply {
            // A pass wins over a reward. With isExaminationPassed true the status is 4, even if
            // shouldTakeReward would also be true. Otherwise a reward gives 6 and anything else
            // gives 2, and all three values route later taps to viewExamination.
            val postScholarshipStatus = when {
                examResult.isExaminationPassed -> 4
                examResult.shouldTakeReward() -> 6
                else -> 2
            }

            // If the course has no scholarship data, the status is not written, yet the row below
            // is still rebound.
            this.courseScholarshipData?.status = postScholarshipStatus
            // The row is rebound only when the UI is active. Otherwise the change stays in the
            // cache until a later rebind or reload.
            if (applySnapshot && courseAdapter != null) {
                // The adapter row is found by idString. A negative index means the course is not
                // among the displayed rows.
                val targetPosition = courseAdapter!!.findTargetItemIndex(
                    targetCourseId, object : ItemIdExtractor<StudyingFreeTuitionCourse> {
                        override fun extractId(t: StudyingFreeTuitionCourse): String {
                            return t.courseEntity?.idString ?: ""
                        }

                    })

                if (targetPosition >= 0) {
                    courseAdapter?.notifyItemChangedCompat(targetPosition)
                }
            }
        }
    }

    private fun updateTargetCourse(targetCourseId: String, courseScholarshipData: CourseScholarshipData, applySnapshot: Boolean) {
        viewModel.cacheStudyingFreeTuitionCourses?.find { it.id == targetCourseId }?.apply {
            // Replaces the whole scholarship object instead of only its status.
            this.courseScholarshipData = courseScholarshipData
            if (applySnapshot && courseAdapter != null) {
                val targetPosition = courseAdapter!!.findTargetItemIndex(
                    targetCourseId, object : ItemIdExtractor<StudyingFreeTuitionCourse> {
                        override fun extractId(t: StudyingFreeTuitionCourse): String {
                            return t.courseEntity?.idString ?: ""
                        }

                    })

                if (targetPosition >= 0) {
                    courseAdapter?.notifyItemChangedCompat(targetPosition)
                }
            }
        }
    }

    private fun updateTargetCourse(targetCourseId: String, newCourseData: CourseEntity, applySnapshot: Boolean) {
        viewModel.cacheStudyingFreeTuitionCourses?.find { it.id == targetCourseId }?.apply {
            // Copies only the statistics, study status and apply flag from the newly loaded
            // course. All other fields of the cached entity keep their values.
            this.courseStatistic = newCourseData.courseStatistic
            this.studyStatus = newCourseData.studyStatus
            this.isApply = newCourseData.isApply
            if (applySnapshot && courseAdapter != null) {
                val targetPosition = courseAdapter!!.findTargetItemIndex(
                    targetCourseId, object : ItemIdExtractor<StudyingFreeTuitionCourse> {
                        override fun extractId(t: StudyingFreeTuitionCourse): String {
                            return t.courseEntity?.idString ?: ""
                        }

                    })

                if (targetPosition >= 0) {
                    courseAdapter?.notifyItemChangedCompat(targetPosition)
                }
            }
        }
    }

    private fun refreshCourse(courseId: String) {
        // The fragment may already be detached when an event arrives. Without a context, no
        // request is made.
        if (context == null) return

        // On success, the loaded value updates the cached course through the matching
        // updateTargetCourse overload, rebinding the row only when the UI is active. On failure,
        // the next onResume performs a full reload instead.
        viewModel.loadCourseScholarship(false, courseId, true, this) {
            if (it.second) {
                val uiActive = isUiActive(true)
                updateTargetCourse(courseId, it.forth!!, uiActive)
            } else {
                markRefreshAllData = true
            }
        }
    }

    private fun viewExamination(course: StudyingFreeTuitionCourse) {
        // Reached only from statuses 2, 4, 5 and 6. Those come from non-null scholarship data, so
        // the assertion holds there. A null examId is passed as an empty string.
        startActivity(
            CourseExamActivity.getLaunchIntent(requireContext(), course.courseEntity!!.idString, true, course.courseEntity!!.courseScholarshipData!!.examId
                    ?: "")
        )
    }

    private fun showExamHintAlertAndTakeExam(courseId: String) {
        // The exam is started only from the confirm button; cancel does nothing beyond closing the
        // dialog. The dialog is attached to the child fragment manager, with its class name as the
        // tag.
        ConfirmDialogEx.IntentBuilder(requireContext())
            .setReversedOrderButtons(true)
            .setCancelButtonText("准备好再来", null)
            .setConfirmButtonText("开始考试吧", null)
            .setCancelable(true)
            .setContent(SpanUtils.with(null)
                .append("考试只能")
                .append("考一次，中途退出失败，谨慎操作").setForegroundColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
                .append("，通过考试返学费。").create())
            .setTitle("温馨提示")
            .setHasCloseView(false)
            .setTitleIcon(0)
            .setIsFullCircleStyleButton(false)
            .setCallback(object : ConfirmDialog.OnYesOrNoClickListener {
                override fun confirm() {
                    // Launches the exam with false and no exam id, unlike viewExamination, which
                    // passes true and the stored exam id.
                    startActivity(
                        CourseExamActivity.getLaunchIntent(requireContext(), courseId, false, null)
                    )
                }

                override fun cancel() {

                }

            })
            .show(childFragmentManager, ConfirmDialogEx::class.java.simpleName)
    }
}
