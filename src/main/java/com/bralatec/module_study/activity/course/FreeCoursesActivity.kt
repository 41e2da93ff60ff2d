/*
 * Shows free-course categories as tabs over a ViewPager, one AutoPlayCourseListFragmentV2 page per
 * category, and serves as the SharedPlayerContainer for those pages. Through that interface the
 * pages share one lazily built ListPlayerHelper, the loaded course list and an initial
 * category/course selection. initView reads the intent extras and calls loadData; on success
 * populateData builds the pager, restores the tab mode and picks the start tab, and the courses
 * are saved in SharedFreeCoursesHolder. When the activity is finishing, onPause releases the
 * player, stops caching, clears the holder and stores the tab mode in companion fields for the
 * next instance.
 */
package com.bralatec.module_study.activity.course

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.Utils
import com.google.android.material.tabs.TabLayout
import com.bralatec.lib_base.base.MyCompositeDisposable
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.CoursePeriodEntity
import com.bralatec.lib_base.bean.study.FreeCourseCategoryEntity
import com.bralatec.lib_base.bean.study.FreeCourseEntity
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.lib_common.utils.SecureUtils
import com.bralatec.lib_player.util.URLUtil
import com.bralatec.lib_player.util.prot.IPlayInfoParser
import com.bralatec.module_study.R
import com.bralatec.module_study.databinding.ActivityLayoutAutoPlayCoursesBinding
import com.bralatec.module_study.helper.CourseCacheHelper
import com.bralatec.module_study.helper.ListPlayerHelper
import com.bralatec.module_study.helper.SharedFreeCoursesHolder
import com.bralatec.module_study.vm.FreeCourseViewModel

class FreeCoursesActivity : BaseStateActivity<ActivityLayoutAutoPlayCoursesBinding, FreeCourseViewModel>(), SharedPlayerContainer {
  private var courseCategoryList: MutableList<FreeCourseCategoryEntity>? = null
  /**
   * Set only when both intent extras are non-empty; pages read it through
   * getInitialCheckedPositions.
   */
  private var initialCheckedPosition: Tuple2<String, String>? = null
  /**
   * Starts false and is turned true by pages via markInitialPositionLaidOut, so the initial
   * selection is applied once per activity instance.
   */
  private var initialPositionLaidOut: Boolean = false

  private var sharedPlayerHelper: ListPlayerHelper? = null
  private val cacheDisposable = MyCompositeDisposable()
  private var preloadUrls: MutableSet<String> = LinkedHashSet()
  private var preloadIds: MutableSet<String> = LinkedHashSet()

  override fun onCreate(savedInstanceState: Bundle?) {
    // The secure flag goes on the window before the base class creation runs.
    SecureUtils.addSecureFlag(this.window)
    super.onCreate(savedInstanceState)
  }

  override fun layoutId(): Int {
    return R.layout.activity_layout_auto_play_courses
  }

  override fun initView(savedInstanceState: Bundle?) {
    val intentArgs = readIntentArgs(intent)
    val categoryId = intentArgs.first
    val courseId = intentArgs.second
    // Both ids are required: a category with an empty course id leaves initialCheckedPosition
    // null, so no tab is preselected.
    if (!TextUtils.isEmpty(categoryId) && !TextUtils.isEmpty(courseId)) {
      initialCheckedPosition = Tuple2(categoryId, courseId)
    }
    binding.ivNavBack.setOnClickListener {
      finish()
    }

    binding.ivSearch.setOnClickListener {
      // Rapid repeated taps are dropped by the AntiShakeHelper check.
      if (AntiShakeHelper.newInstance().checkIfTooFast()) {
        return@setOnClickListener
      }

      RouteCenter.navigate("/study/course-search")
    }
    loadData()
  }

  override fun getInitialCheckedPositions(): Tuple2<String, String>? {
    return initialCheckedPosition
  }

  override fun isInitialPositionLaidOut(): Boolean {
    return initialPositionLaidOut
  }

  override fun markInitialPositionLaidOut() {
    initialPositionLaidOut = true
  }

  /**
   * Built on first call and reused afterwards, so every page shares the same player instance and
   * callback.
   */
  override fun getSharedPlayerHelper(): ListPlayerHelper {
    if (sharedPlayerHelper == null) {
      sharedPlayerHelper = ListPlayerHelper(this@FreeCoursesActivity)
      sharedPlayerHelper?.run {
        initVideoView()
        callback = object : ListPlayerHelper.Callback {
          override fun onVideoProgressChanged(
            currentCourse: CourseEntity?,
            currentCourseChapter: CoursePeriodEntity?,
            duration: Long,
            position: Long,
          ) {
            // noop
          }

          override fun onVideoExpandClick(
            currentCourse: CourseEntity?,
            currentCourseChapter: CoursePeriodEntity?,
          ) {
            // A null course is ignored, a too-fast repeat is dropped, and a missing chapter shows
            // a centered toast; only then does it navigate, casting to FreeCourseEntity.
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

          override fun onVideoClick(
            currentCourse: CourseEntity?,
            currentCourseChapter: CoursePeriodEntity?,
          ) {
            // Same checks and navigation as the expand click, so tapping the video and expanding
            // it lead to the same detail screen.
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
        }
      }
    }

    // Cannot be null here, because the branch above assigns it when it was unset.
    return sharedPlayerHelper!!
  }

  override fun getAllFreeCourses(): List<FreeCourseEntity>? {
    return viewModel.allFreeCourses
  }

  /**
   * This overload passes only the id and omits _free_course_index_, unlike
   * navigateCourseDetailInternal.
   */
  override fun navigateCourseDetail(course: String) {
    val args = Bundle()
    args.putString("arg_id", course)
    args.putBoolean("_is_from_free_course_", true)

    args.putInt("arg_action", 61)
    args.putInt("arg_child_index", -1)
    RouteCenter.navigate("/study/course/detail-v2", args)
  }

  override fun navigateCourseDetail(course: FreeCourseEntity) {
    // A course without a playable chapter shows a centered toast instead of opening the detail
    // screen.
    if (course.playableChapter == null) {
      ToastUtil.showCenter("视频信息有误，暂时无法播放")
      return
    }

    navigateCourseDetailInternal(course)
  }

  private fun navigateCourseDetailInternal(course: FreeCourseEntity) {
    val courseId = course.id
    val args = Bundle()
    args.putString("arg_id", courseId)

    args.putBoolean("_is_from_free_course_", true)
    // Passes the course's position in SharedFreeCoursesHolder's saved list along with its id.
    args.putInt("_free_course_index_", SharedFreeCoursesHolder.findTargetCourseIndex(course))
    args.putInt("arg_action", 61)
    args.putInt("arg_child_index", -1)
    RouteCenter.navigate("/study/course/detail-v2", args)
  }

  private fun stopCache() {
    cacheDisposable.dispose()
    CourseCacheHelper.stopCache()
  }

  override fun cacheItem(periodEntity: CoursePeriodEntity) {
    // Finished requests are pruned first so the composite does not keep growing with each cached
    // item.
    cacheDisposable.removeDisposed()

    // Periods without a video are skipped.
    val videoEntity = periodEntity.video ?: return
    // getUrlV3 resolves the file id and sign; on success the url and token are written back onto
    // the entity even if the UI is gone, while errors are ignored.
    cacheDisposable.add(URLUtil.getUrlV3(videoEntity.fileId, videoEntity.getpSign(),
        { info: IPlayInfoParser ->
          videoEntity.videoUrl = info.url
          videoEntity.token = info.token

          // Caching starts only while isUiActive(true) holds, so a late response after the screen
          // ended caches nothing.
          if (!isUiActive(true)) {
            return@getUrlV3
          }

          // The application context is used, so the cache helper does not hold this activity.
          val context = Utils.getApp()
          CourseCacheHelper.init(context)
          CourseCacheHelper.cacheVideo(videoEntity.id, info.url)
        }) { _, _ -> })
  }

  override fun onPause() {
    super.onPause()

    // Runs only when finishing, not on a plain background; the callback is cleared before release
    // so late player events trigger no navigation.
    if (isFinishing) {
      sharedPlayerHelper?.run {
        callback = null
        releaseVideoView()
      }

      stopCache()

      SharedFreeCoursesHolder.clearAll()

      // The tab mode is recorded here, while the views still exist, for restoreTabMode in a later
      // instance.
      recordTabMode()
    }
  }

  override fun onPageErrorRetryClick() {
    super.onPageErrorRetryClick()

    loadData()
  }

  private fun loadData() {
    showPageLoading(null)

    // tuple.second is the success flag and tuple.forth the category list, which the !! requires on
    // success.
    viewModel.loadAllFreeCoursesCategoryV2(this) { tuple ->
      if (tuple.second) {
        showPageContent()

        val categoryListV2 = tuple.forth!!

        populateData(categoryListV2.toMutableList())

        // The holder is filled only when both the categories and the courses are loaded.
        if (viewModel.allFreeCourseCategory != null && viewModel.allFreeCourses != null) {
          SharedFreeCoursesHolder.saveAllFreeCourses(viewModel.allFreeCourseCategory!!, viewModel.allFreeCourses!!)
        }
      } else {
        showPageError(null, null)
      }
    }
  }

  private fun populateData(data: MutableList<FreeCourseCategoryEntity>) {
    this.courseCategoryList = data
    restoreTabMode()

    val tabLayout = binding.tabs

    val viewPager = binding.viewPager
    val adapter = ChildrenFragmentAdapter(supportFragmentManager, data)

    viewPager.setAdapter(adapter)
    adapter.attach(tabLayout, viewPager)

    var needSelectIndex = -1

    initialCheckedPosition?.run {
      val categoryId = initialCheckedPosition?.first

      if (categoryId != null) {
        // A tab matches if its own id equals the category or its childrenCategoryList contains it;
        // for example "c2" listed under the tab at index 1 selects index 1, while no match leaves
        // -1 and the pager stays on its first page.
        needSelectIndex = data.indexOfFirst { it.id == categoryId || it.childrenCategoryList?.contains(categoryId) == true }
      }
    }

    if (needSelectIndex != -1) {
      // false switches pages without a smooth scroll.
      viewPager.setCurrentItem(needSelectIndex, false)
    }
  }

  private fun restoreTabMode() {
    val categoryList = this.courseCategoryList ?: return

    val categoryIds = categoryList.map { it.id }
    val tabLayout = binding.tabs

    // The saved mode is reused only when the id list hashes the same as when it was recorded and
    // the mode is FIXED or SCROLLABLE; otherwise the layout keeps its own mode.
    val hash = categoryIds.hashCode()
    val lastMode = lastTabMode
    val lastModeValid = TabLayout.MODE_FIXED == lastMode || TabLayout.MODE_SCROLLABLE == lastMode
    if (hash == lastTabCategoryListHash && lastModeValid) {
      tabLayout.setTabMode(lastMode)
    }
  }

  private fun recordTabMode() {
    val categoryList = this.courseCategoryList ?: return

    val categoryIds = categoryList.map { it.id }
    val tabLayout = binding.tabs

    // Reads finialTabMode from the tab layout together with the hash of the current id order.
    lastTabMode = tabLayout.finialTabMode
    lastTabCategoryListHash = categoryIds.hashCode()
  }

  override fun shouldDisplayFloatingViewNow(type: Int): Boolean {
    // Type 12 is always allowed; other types defer to the base class.
    if (12 == type) {
      return true
    }

    return super.shouldDisplayFloatingViewNow(type)
  }

  override fun shouldShowAssistantView(): Boolean {
    return super.shouldShowAssistantView()
  }

  /**
   * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page's fragment reaches the
   * resumed state.
   */
  private class ChildrenFragmentAdapter(private val fm: FragmentManager, private val categoryList: List<FreeCourseCategoryEntity>) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private var containerId = -1

    override fun startUpdate(container: ViewGroup) {
      super.startUpdate(container)
      // The container id is kept because fragment tags are built from it in findFragment.
      this.containerId = container.id
    }

    /**
     * Returns the existing fragment for page p by rebuilding its tag in FragmentPagerAdapter's
     * "android:switcher:viewId:itemId" form, or null before startUpdate has recorded a container.
     */
    fun findFragment(p: Int): Fragment? {
      if (containerId == -1) {
        return null
      }

      val itemId = getItemId(p)
      return fm.findFragmentByTag(makeFragmentName(containerId, itemId))
    }

    private fun makeFragmentName(viewId: Int, id: Long): String {
      return "android:switcher:" + viewId + ":" + id
    }

    override fun getItem(position: Int): Fragment {
      // A category with a null id is passed to the fragment as an empty string.
      return if (THREE_LEVEL_COURSES) AutoPlayCourseListFragmentV2.newInstance(categoryList[position].id ?: "", position) else null!!
    }

    override fun getCount(): Int {
      return categoryList.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
      return getTitle(position)
    }

    private fun getTitle(position: Int): CharSequence? {
      return categoryList[position].name
    }

    fun attach(tabLayout: TabLayout, viewPager: ViewPager) {
      // setupWithViewPager creates one tab per page, titled from getPageTitle.
      tabLayout.setupWithViewPager(viewPager)
    }
  }

  companion object {
    const val THREE_LEVEL_COURSES: Boolean = true

    /**
     * Process-wide values shared across instances; -1 means nothing has been recorded yet.
     */
    var lastTabMode: Int = -1
    var lastTabCategoryListHash: Int = -1

    @JvmStatic
    fun readIntentArgs(intent: Intent): Tuple2<String, String> {
      // Missing extras become empty strings, which initView treats as no selection.
      val categoryId = intent.getStringExtra("_category_id_") ?: ""
      val courseId = intent.getStringExtra("_course_id_") ?: ""

      return Tuple2(categoryId, courseId)
    }

    /**
     * Both builders delegate to FreeCoursesActivityV2, so they return whatever intent that class
     * builds.
     */
    fun getLaunchIntent(context: Context): Intent {
      return FreeCoursesActivityV2.getLaunchIntent(context)
    }

    fun getLaunchIntent(context: Context, checkedCategoryId: String? = null, checkedCourseId: String? = null): Intent {
      return FreeCoursesActivityV2.getLaunchIntent(context, checkedCategoryId, checkedCourseId)
    }
  }
}
