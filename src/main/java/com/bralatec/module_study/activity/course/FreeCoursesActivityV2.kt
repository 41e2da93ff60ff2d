/*
 * Shows free courses grouped into category tabs, with one child fragment per category in a
 * ViewPager, and acts as the hub those fragments talk to. Setup reads an optional category and
 * course id from the launch intent, then asks the view model for the category list and,
 * separately, for the summary statistics. Child fragments register themselves here, and every
 * statistics, status or full-list update is passed on to a snapshot of the registered children. A
 * single list player, built on first request, is shared by all children. Video cache requests are
 * tracked in a disposable set that is torn down, together with the shared course holder, only when
 * the activity finishes.
 */
package com.bralatec.module_study.activity.course

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.Utils
import com.google.android.material.tabs.TabLayout
import com.bralatec.lib_base.base.MyCompositeDisposable
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.CoursePeriodEntity
import com.bralatec.lib_base.bean.study.FreeCourseCategoryEntity
import com.bralatec.lib_base.bean.study.FreeCourseEntity
import com.bralatec.lib_base.bean.study.FreeCourseStaticsEntity
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.lib_player.util.URLUtil
import com.bralatec.lib_player.util.prot.IPlayInfoParser
import com.bralatec.module_study.R
import com.bralatec.module_study.databinding.ActivityLayoutAutoPlayCoursesV2Binding
import com.bralatec.module_study.helper.CourseCacheHelper
import com.bralatec.module_study.helper.ListPlayerHelper
import com.bralatec.module_study.helper.SharedFreeCoursesHolder
import com.bralatec.module_study.vm.FreeCourseViewModel

import io.reactivex.rxjava3.disposables.Disposable

class FreeCoursesActivityV2 : BaseStateActivity<ActivityLayoutAutoPlayCoursesV2Binding, FreeCourseViewModel>(),
    SharedPlayerContainer, CommonFreeCourseContainer {

    companion object {

        @JvmField
        val THREE_LEVEL_COURSES = true

        private var lastTabMode = -1
        private var lastTabCategoryListHash = -1

        /**
         * Missing extras become empty strings through orEmpty, so callers always get a non-null
         * pair of category id and course id.
         */
        @JvmStatic
        fun readIntentArgs(intent: Intent): Tuple2<String, String> {
            val categoryId = intent.getStringExtra("_category_id_").orEmpty()
            val courseId = intent.getStringExtra("_course_id_").orEmpty()
            return Tuple2(categoryId, courseId)
        }

        fun getLaunchIntent(context: Context) = Intent(context, FreeCoursesActivityV2::class.java)


        /**
         * Null ids are still stored as extras, and readIntentArgs turns them back into empty
         * strings, so launching with only one id sets no initial position.
         */
        fun getLaunchIntent(
            context: Context,
            checkedCategoryId: String? = null,
            checkedCourseId: String? = null
        ): Intent {
            val intent = Intent(context, FreeCoursesActivityV2::class.java)
            intent.putExtra("_category_id_", checkedCategoryId)
            intent.putExtra("_course_id_", checkedCourseId)

            return intent
        }
    }

    private var courseCategoryList: List<FreeCourseCategoryEntity>? = null
    private var freeCourseStatics: FreeCourseStaticsEntity? = null
    /**
     * Set only when both intent ids are non-empty. Together with isInitialPositionLaidOut it lets
     * the requested position be applied once and then marked done through
     * markInitialPositionLaidOut.
     */
    private var initialCheckedPosition: Tuple2<String, String>? = null
    private var isInitialPositionLaidOut: Boolean = false
    private var sharedPlayerHelper: ListPlayerHelper? = null
    private var cacheDisposable: MyCompositeDisposable = MyCompositeDisposable()
    private var preloadUrls: MutableSet<String> = LinkedHashSet()
    private var preloadIds: MutableSet<String> = LinkedHashSet()
    /**
     * Child fragments added and removed through registerChild; being a set, a repeated
     * registration is a no-op.
     */
    private var children: MutableSet<FreeCourseChildFragment> = LinkedHashSet()
    /**
     * Reusable buffer that getChildren copies the registered children into, so loops never iterate
     * the live set.
     */
    private var childrenTmp: MutableSet<FreeCourseChildFragment> = LinkedHashSet()
    /**
     * Stays -1 until the first successful category load; it is refreshed again by
     * requestUpdateAllFreeCourses.
     */
    private var freeCoursesLoadedAt = -1L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, false)
    }

    override fun layoutId(): Int {
        return R.layout.activity_layout_auto_play_courses_v2
    }

    override fun initView(savedInstanceState: Bundle?) {
        val intentArgs = readIntentArgs(getIntent())
        val categoryId = intentArgs.first
        val courseId = intentArgs.second
        // Both ids are required, because the position names a category and a course inside it.
        if (!categoryId.isNullOrEmpty() && !courseId.isNullOrEmpty()) {
            initialCheckedPosition = Tuple2(categoryId, courseId)
        }

        binding.ivNavBack.setOnClickListener {
            finish()
        }

        binding.ivActionSearch.setOnClickListener {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return@setOnClickListener
            }
            RouteCenter.navigate("/study/course-search")
        }

        binding.tabs.activateAutoMode(false)

        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabBackground(tab?.position ?: -1)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                updateTabBackground(tab?.position ?: -1)
            }
        })

        binding.tabs.setSelectedTabIndicator(FixedWidthGradientDrawable(ConvertUtils.dp2px(10f)).also {
            it.cornerRadius = ConvertUtils.dp2px(2f).toFloat()
            it.setColor(ContextCompat.getColor(this, R.color.colorAccent))
        })

        binding.tabs.setSelectedTabIndicatorHeight(ConvertUtils.dp2px(3f))

        // The two requests are independent, so the summary can arrive before or after the tabs
        // exist. Keeping it in freeCourseStatics lets children that register later read it through
        // getFreeCourseStatics.
        loadData()
        loadFreeCourseSummary()
    }

    private fun loadFreeCourseSummary() {
        // second is the success flag and forth the payload. A failed summary is ignored without
        // showing the error page, unlike loadData.
        viewModel.loadFreeCourseSummary(this, Observer { result ->
            if (result!!.second!!) {
                freeCourseStatics = result.forth!!
                onFreeCourseSummaryDataLoadedOrUpdated(null)
            }
        })
    }

    /**
     * Copying first means a child that registers or unregisters during a notification loop does
     * not modify the set being iterated. The same buffer is returned every time, so a nested call
     * overwrites a snapshot that is still in use.
     */
    private fun getChildren(): Set<FreeCourseChildFragment> {
        childrenTmp.clear()
        childrenTmp.addAll(children)
        return childrenTmp
    }

    private fun onFreeCourseSummaryDataLoadedOrUpdated(from: Any?) {
        for (child in getChildren()) {
            child.onFreeCourseStaticsLoadOrUpdated(from)
        }
    }

    override fun getInitialCheckedPositions(): Tuple2<String, String>? {
        return initialCheckedPosition
    }

    override fun isInitialPositionLaidOut(): Boolean {
        return isInitialPositionLaidOut
    }

    override fun markInitialPositionLaidOut() {
        isInitialPositionLaidOut = true
    }

    /**
     * Created on first request and then reused by every caller. initVideoView runs before the
     * callback is attached, and onPause releases the player when the activity finishes.
     */
    override fun getSharedPlayerHelper(): ListPlayerHelper {
        if (sharedPlayerHelper == null) {
            sharedPlayerHelper = ListPlayerHelper(this)
            sharedPlayerHelper!!.initVideoView()
            sharedPlayerHelper!!.callback = object : ListPlayerHelper.Callback {
                override fun onVideoClick(
                    currentCourse: CourseEntity?,
                    currentCourseChapter: CoursePeriodEntity?
                ) {
                    // Order matters: a null course is ignored silently, rapid repeat taps are
                    // dropped next, and only then does a missing chapter show a toast.
                    if (currentCourse == null) {
                        return
                    }

                    if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                        return
                    }

                    if (currentCourseChapter == null) {
                        ToastUtil.showCenter("视频信息有误，暂时无法播放")
                        return
                    }

                    // The cast assumes the player only holds free course entities.
                    navigateCourseDetailInternal(currentCourse as FreeCourseEntity)
                }

                override fun onVideoExpandClick(
                    currentCourse: CourseEntity?,
                    currentCourseChapter: CoursePeriodEntity?
                ) {
                    if (currentCourse == null) {
                        return
                    }

                    if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                        return
                    }

                    if (currentCourseChapter == null) {
                        ToastUtil.showCenter("视频信息有误，暂时无法播放")
                        return
                    }

                    navigateCourseDetailInternal(currentCourse as FreeCourseEntity)
                }

                // Progress updates are intentionally left unhandled here.
                override fun onVideoProgressChanged(
                    currentCourse: CourseEntity?,
                    currentCourseChapter: CoursePeriodEntity?,
                    duration: Long,
                    position: Long
                ) {
                }
            }
        }
        return sharedPlayerHelper!!
    }

    override fun getAllFreeCourses(): MutableList<FreeCourseEntity>? {
        return viewModel.allFreeCourses
    }

    /**
     * Unlike the entity overload, this one cannot look the course up in the shared holder, so no
     * free course index is passed.
     */
    override fun navigateCourseDetail(course: String) {
        val bundle = Bundle()
        bundle.putString("arg_id", course)
        bundle.putBoolean("_is_from_free_course_", false)
        bundle.putInt("arg_action", 61)
        bundle.putInt("arg_child_index", -1)

        RouteCenter.navigate("/study/course/detail-v2", bundle)
    }

    override fun navigateCourseDetail(course: FreeCourseEntity) {
        navigateCourseDetailInternal(course)
    }

    private fun navigateCourseDetailInternal(course: FreeCourseEntity) {
        val courseId = course.id

        val bundle = Bundle()
        bundle.putString("arg_id", courseId)
        bundle.putBoolean("_is_from_free_course_", false)
        // The index comes from the holder that loadData fills after a successful load.
        bundle.putInt("_free_course_index_", SharedFreeCoursesHolder.findTargetCourseIndex(course));
        bundle.putInt("arg_action", 61)
        bundle.putInt("arg_child_index", -1)

        RouteCenter.navigate("/study/course/detail-v2", bundle)
    }

    /**
     * Called only when the activity is finishing.
     */
    private fun stopCache() {
        cacheDisposable.dispose()
        CourseCacheHelper.stopCache()
    }

    override fun cacheItem(periodEntity: CoursePeriodEntity) {
        // Disposables from finished requests are pruned first, so the set does not grow with every
        // cached item.
        cacheDisposable.removeDisposed()
        val url = periodEntity.video ?: return
        // Resolves a playable URL from the file id and sign. On success it writes the URL and
        // token back into the period's video object and starts caching only if the UI is still
        // active. Errors are swallowed by the empty second lambda.
        val disposable: Disposable = URLUtil.getUrlV3(
            url.fileId,
            url.getpSign(),
            { urlInfo: IPlayInfoParser ->
                url.videoUrl = urlInfo.url
                url.token = urlInfo.token
                if (isUiActive(true)) {
                    CourseCacheHelper.init(Utils.getApp())
                    CourseCacheHelper.cacheVideo(url.id, urlInfo.url)
                }
            }) { _, _ -> }
        cacheDisposable.add(disposable)
    }

    override fun onPause() {
        super.onPause()
        // Teardown runs only on finish, not on every pause. The callback is cleared before the
        // player is released, so no click reaches this activity during release.
        if (isFinishing()) {
            if (sharedPlayerHelper != null) {
                sharedPlayerHelper!!.callback = null
                sharedPlayerHelper!!.releaseVideoView()
            }
            stopCache()
            SharedFreeCoursesHolder.clearAll()
            recordTabMode()
        }
    }

    /**
     * Retry reloads only the categories; the summary request is not repeated.
     */
    override fun onPageErrorRetryClick() {
        super.onPageErrorRetryClick()
        loadData()
    }

    private fun loadData() {
        showPageLoading(null)
        viewModel.loadAllFreeCoursesCategoryV2(
            this,
            Observer { result ->
                if (result!!.second!!) {
                    // The timestamp is set before populateData, so children created by the new
                    // adapter already see a value other than -1.
                    freeCoursesLoadedAt = System.currentTimeMillis()
                    showPageContent()
                    populateData(result.forth!!)
                    // The shared holder is filled only when both lists are present; otherwise
                    // detail navigation has no index data to look up.
                    if (viewModel.allFreeCourseCategory != null && viewModel.allFreeCourses != null) {
                        SharedFreeCoursesHolder.saveAllFreeCourses(
                            viewModel.allFreeCourseCategory!!,
                            viewModel.allFreeCourses!!
                        )
                    }
                } else {
                    showPageError(null, null)
                }
            })
    }

    /**
     * A new adapter is built on each call. Example: with categories A (id "1") and B (id "2",
     * child ids ["5"]) and a checked category "5", indexOfFirst returns 1, so B is selected
     * without animation. With no match the pager stays on its first page.
     */
    private fun populateData(categories: List<FreeCourseCategoryEntity>) {
        courseCategoryList = categories
        restoreTabMode()
        val tabLayout: TabLayout = binding.tabs
        val viewPager: ViewPager = binding.viewPager
        val childrenFragmentAdapter = ChildrenFragmentAdapter(supportFragmentManager, categories)
        viewPager.setAdapter(childrenFragmentAdapter)
        childrenFragmentAdapter.attach(tabLayout, viewPager)
        val checkedCategoryId = initialCheckedPosition?.first
        // The checked category may be a top-level tab or one of its child categories
        val defaultPosition =
            if (checkedCategoryId != null) categories.indexOfFirst { category: FreeCourseCategoryEntity -> category.id == checkedCategoryId || category.childrenCategoryList?.contains(checkedCategoryId) == true } else -1
        if (defaultPosition != -1) {
            viewPager.setCurrentItem(defaultPosition, false)
        }
    }

    private fun recordTabMode() {
        // Nothing is recorded if the categories never loaded.
        val courseCategoryList = courseCategoryList ?: return
        val finialTabMode = binding.tabs.finialTabMode
        val categoryIds =
            courseCategoryList.map { it.id }
        // The tab mode is remembered in FreeCoursesActivity's shared state
        FreeCoursesActivity.lastTabMode = finialTabMode
        // Hashing the ordered id list lets a later comparison tell whether the same set of tabs is
        // being shown.
        FreeCoursesActivity.lastTabCategoryListHash = categoryIds.hashCode()
    }

    private fun restoreTabMode() {
    }

    private fun updateTabBackground(position: Int) {
    }

    /**
     * Floating view type 12 is always allowed here; every other type defers to the base activity.
     */
    override fun shouldDisplayFloatingViewNow(type: Int): Boolean {
        if (12 == type) {
            return true
        }
        return super.shouldDisplayFloatingViewNow(type)
    }

    override fun shouldShowAssistantView(): Boolean {
        return super.shouldShowAssistantView()
    }

    override fun registerChild(f: FreeCourseChildFragment, unregister: Boolean) {
        if (unregister) {
            children.remove(f)
        } else {
            children.add(f)
        }
    }

    /**
     * Every registered child is notified, including the one that asked. from is passed along so
     * receivers can recognise their own request.
     */
    override fun requestUpdateFreeCourseStatics(data: FreeCourseStaticsEntity, from: Any?) {
        this.freeCourseStatics = data
        onFreeCourseSummaryDataLoadedOrUpdated(from)
    }

    override fun getFreeCourseStatics(): FreeCourseStaticsEntity? {
        return freeCourseStatics
    }

    override fun requestUpdateFreeCourseStatus(
        courseId: String,
        returnCourse: FreeCourseEntity,
        from: Any?
    ) {
        // Every entry with a matching id is updated, not just the first. If the list is null, only
        // the children are notified.
        val targetCourses =
                viewModel.allFreeCourses
        targetCourses?.forEach { course ->
            if (courseId == course.id) {
                FreeCourseEntity.updateFreeCourseStatus(course, returnCourse)
            }
        }

        getChildren().forEach { it.onFreeCourseStatusUpdated(courseId, returnCourse, from) }
    }

    /**
     * Nothing is reloaded here; the timestamp is refreshed and children are told the shared list
     * changed.
     */
    override fun requestUpdateAllFreeCourses(from: Any?) {
        freeCoursesLoadedAt = System.currentTimeMillis()
        getChildren().forEach { it.onAllFreeCoursesUpdated(from) }
    }

    /**
     * Returns -1 until the first successful load.
     */
    override fun getAllFreeCoursesUpdatedAt(): Long {
        return freeCoursesLoadedAt
    }
}
