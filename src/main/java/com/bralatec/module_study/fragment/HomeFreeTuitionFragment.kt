/*
 * Shows a paged list of free-tuition courses in a home tab and keeps it in step with the user's
 * VIP state and course payments. initView builds the adapter, scroll, click and refresh listeners,
 * then loadCourses either shows the view model's cached courses directly or asks
 * FreeCourseViewModel for a page. Results come back through initViewObservable, which fills the
 * adapter and switches between the content, empty and error pages. The user-profile observer and
 * the wallet-changed event, both registered in onCreate, trigger refreshCourses. Exposure
 * statistics are sent after a real scroll settles and shortly after non-empty data is shown.
 */
package com.bralatec.module_study.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.user.UserProfileEntity
import com.bralatec.lib_base.event.CommonEventHelper
import com.bralatec.lib_base.event.entity.WalletChangedEventObj
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_common.base.BaseStateFragment
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.utils.ItemIdExtractor
import com.bralatec.lib_common.utils.RecyclerViewUtils
import com.bralatec.lib_common.utils.collectExposure
import com.bralatec.lib_common.utils.findTargetItem
import com.bralatec.lib_common.widget.FixedLinearLayoutManager
import com.bralatec.module_study.R
import com.bralatec.module_study.adapter.FreeTuitionCourseAdapter
import com.bralatec.module_study.data.FreeTuitionCourse
import com.bralatec.module_study.databinding.StudyFragmentFreeTuitionInHomeBinding
import com.bralatec.module_study.helper.StudyStaticsHelper
import com.bralatec.module_study.vm.FreeCourseViewModel

class HomeFreeTuitionFragment : BaseStateFragment<StudyFragmentFreeTuitionInHomeBinding, FreeCourseViewModel>() {

    /**
     * Created in initView, so it is null before the view exists; every access goes through ?.
     * except inside its own click listener.
     */
    private var courseAdapter: FreeTuitionCourseAdapter? = null
    /**
     * Last profile seen by the observer; it is compared on vipCard only, so other profile changes
     * never cause a refresh.
     */
    private var userProfile: UserProfileEntity? = null
    /**
     * Set once a scroll callback reports movement and cleared when scrolling goes idle, so
     * exposure is tracked once per finished scroll.
     */
    private var mIsScrolling = false

    private val userProfileObserver = object : UserManager.DefaultUserProfileObserver() {
        override fun onUserProfileUpdated(profile: UserManager.UserProfile, userUpdated: Boolean) {
            profile.rawData?.userEntity?.let { newProfile ->
                val oldProfile = this@HomeFreeTuitionFragment.userProfile
                // The first callback after registration always counts as a change when no profile
                // was captured beforehand. A changed profile is stored only once the refresh has
                // run, so a VIP change that arrives while hidden is still seen by a later callback.
                val vipChanged = oldProfile == null || newProfile.vipCard != oldProfile.vipCard
                // An active UI first re-applies the VIP state to the rows already shown, then
                // requests a fresh first page so prices and status come from the server.
                if (vipChanged && isUiActive(true)) {
                    updateAllCourseStatus()
                    refreshCourses()
                } else if (vipChanged) {
                    return@let
                }
                this@HomeFreeTuitionFragment.userProfile = newProfile
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): HomeFreeTuitionFragment {
            // Carries no arguments; the bundle exists only so arguments is non-null.
            val args = Bundle()

            val fragment = HomeFreeTuitionFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun layoutId(): Int {
        return R.layout.study_fragment_free_tuition_in_home
    }

    override fun getLoadingUiRoot(): View {
        return binding.flContent
    }

    /**
     * Both retry paths show the loader and reset the list with a refresh request rather than
     * loading the next page.
     */
    override fun onPageErrorOrEmptyRootViewClick(isErrorPage: Boolean) {
        super.onPageErrorOrEmptyRootViewClick(isErrorPage)
        showPageLoading(null)
        refreshCourses()
    }

    override fun onPageErrorRetryClick() {
        super.onPageErrorRetryClick()
        showPageLoading(null)
        refreshCourses()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate rather than initView, so the observers live with the fragment,
        // not with each view it builds.
        registerListener()
    }

    // Shares the parent fragment's view models when there is a parent
    override fun getViewModelStore(): ViewModelStore {
        // Because the view model lives in the parent's store, its cacheFreeTuitionCourses outlasts
        // this fragment as long as the parent lives.
        return parentFragment?.takeIf { it.viewModelStore != null }?.viewModelStore ?: super.getViewModelStore()
    }

    override fun initView(savedInstanceState: Bundle?) {

        with(binding) {

            // Pushes the top bar below the status bar by adding its height as top margin.
            BarUtils.addMarginTopEqualStatusBarHeight(llTop)

            courseAdapter = FreeTuitionCourseAdapter()
            courseAdapter?.displayCourseUsers = false
            // Applies the current VIP state before any data arrives; updateAllCourseStatus later
            // repeats this call with true as the second argument.
            courseAdapter?.updateUserVipStatus(UserManager.getInstance().isVip(), false)
            rvCourses.addItemDecoration(
                RecyclerViewUtils.getItemDecorationV2(
                    0,
                    10
                )
            )
            rvCourses.adapter = courseAdapter
            rvCourses.layoutManager = FixedLinearLayoutManager(requireContext())
            rvCourses.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Any vertical movement counts; a touch that never moves the list leaves the
                    // flag false, so going idle tracks nothing.
                    val recyclerViewScrolled = dy != 0
                    if (!mIsScrolling && recyclerViewScrolled) {
                        mIsScrolling = true
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (mIsScrolling && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        mIsScrolling = false
                        trackExposeForViews()
                    }
                }
            })
            // A fast repeated tap is dropped by the anti-shake check; otherwise the detail page
            // opens and the click is tracked. courseEntity is set for every item by
            // transformCourses, which the !! relies on.
            courseAdapter?.setOnItemClickListener { _, _, position ->
                if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                    return@setOnItemClickListener
                }
                val itemData = courseAdapter!!.getItem(position)
                navigateCourseDetailInternal(itemData)
                StudyStaticsHelper.trackFreeTuitionClickEvent(itemData.courseEntity!!.id)
            }

            courseAdapter?.setOnItemChildClickListener(object : OnItemChildClickListener {
                override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // A negative position, for example -1 while a row is being removed, has no
                    // item to read.
                    if (position < 0) {
                        return
                    }
                    if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                        return
                    }

                    val itemData = adapter.getItem(position) as FreeTuitionCourse

                    // The click is tracked before the view id is checked, so it also counts for
                    // child views that match neither branch below.
                    StudyStaticsHelper.trackFreeTuitionClickEvent(itemData.courseEntity!!.id)

                    if (view.id == R.id.tv_action_study_or_go) {
                        // Refund-fee users are sent to the studying page with its initial tab set
                        // to 1 instead of to the course detail.
                        if (itemData.courseEntity!!.isRefundFeeUser) {
                            val extra = Bundle().also {
                                it.putInt("initial_tab", 1)
                            }
                            RouteCenter.navigate("/study/studying", extra)
                        } else {
                            navigateCourseDetailInternal(itemData)
                        }
                    } else if (view.id == R.id.cl_course) {
                        navigateCourseDetailInternal(itemData)
                    }
                }
            })

            // Pull-down resets the list from the first page; pull-up asks for the next page.
            smartRefreshLayout.setEnableLoadMore(true)
            smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    refreshCourses()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    loadMoreCourses()
                }
            })

            // The loader is shown first; when a cache exists, loadCourses replaces it at once with
            // content or the empty page.
            showPageLoading(null)
            loadCourses()
        }
    }

    private fun navigateCourseDetailInternal(course: FreeTuitionCourse) {
        navigateCourseDetailInternal(course.courseEntity!!.idString)
    }

    private fun navigateCourseDetailInternal(courseId: String) {
        RouterStudy.navigateCourseDetailPage(
            courseId,
            71,
            true
        )
    }

    override fun initViewObservable() {
        // The tuple's second element is the success flag, third carries requestAction and forth
        // the courses, which may be null. Action 1 or 2 replaces the list and picks the empty or
        // content page; any other action appends.
        viewModel.observeFreeTuitionCourses(this) { tuple ->

            binding.smartRefreshLayout.closeHeaderOrFooter()

            if (tuple.second) {
                val courseEntities = tuple.forth ?: emptyList()
                val freeTuitionCourses = transformCourses(courseEntities)

                if (tuple.third.requestAction == 1 || tuple.third.requestAction == 2) {
                    populateData(freeTuitionCourses, false)

                    if (freeTuitionCourses.isNullOrEmpty()) {
                        showCourseEmpty()
                    } else {
                        showPageContent()
                    }
                } else {
                    populateData(freeTuitionCourses, true)
                }

            } else {

                // A failed first or reset load shows the error page only when nothing is listed;
                // failures on load-more, or with rows already shown, keep the current list.
                if (tuple.third.requestAction == 1 || tuple.third.requestAction == 2) {
                    val listDataEmpty = courseAdapter?.data.isNullOrEmpty()
                    if (listDataEmpty) {
                        showPageError(null) {
                            showPageLoading(null)
                            refreshCourses()
                        }
                    }
                }
            }
        }
    }

    /**
     * Wraps each entity in a new FreeTuitionCourse; an empty input gives an empty list.
     */
    private fun transformCourses(courseEntities: List<CourseEntity>): List<FreeTuitionCourse> {
        return courseEntities.map { courseEntity ->
            FreeTuitionCourse().apply {
                this.courseEntity = courseEntity
            }
        }
    }

    /**
     * With appended false the old rows are cleared first; a null list adds nothing. The whole list
     * is redrawn with notifyDataSetChanged.
     */
    private fun populateData(list: List<FreeTuitionCourse>?, appended: Boolean) {
        courseAdapter?.let {
            if (!appended) {
                it.data?.clear()
            }
            it.data.addAll(list ?: emptyList<FreeTuitionCourse>())
            it.notifyDataSetChanged()
        }

        if (!list.isNullOrEmpty()) {
            // Waits 500 ms so the new rows are laid out before visible items are collected, and
            // skips tracking if the fragment is no longer resumed by then.
            binding.rvCourses.postDelayed({
                if (isResumed) {
                    trackExposeForViews()
                }
            }, 500)
        }
    }

    private fun trackExposeForViews() {
        val exposureItem = collectExposure(binding.rvCourses)
        StudyStaticsHelper.trackFreeTuitionExpose(exposureItem)
    }

    private fun showCourseEmpty() {
        // Shows the empty page with this message; all other arguments are fixed values.
        showPageEmpty(
            "空荡荡，空荡荡，真的很空诶~",
            false,
            0,
            false,
            false,
            "",
            false,
            null,
            true,
            null
        )
    }

    private fun loadMoreCourses() {
        // Passes false, the same flag as an uncached first load; only refreshCourses passes true.
        loadCoursesInner(false)
    }

    private fun loadCourses() {
        // Cached courses are shown directly without a request, so they never pass through
        // initViewObservable and no result arrives for them there.
        val cachedCourses = viewModel.cacheFreeTuitionCourses
        if (cachedCourses != null) {
            val items = transformCourses(cachedCourses)
            populateData(items, false)
            if (items.isNullOrEmpty()) {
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

    private fun loadCoursesInner(isRefreshOrReset: Boolean) {
        viewModel.loadFreeTuitionCourses(isRefreshOrReset)
    }

    private fun updateAllCourseStatus() {
        // Does nothing while the UI is inactive; the profile observer then keeps the old profile,
        // so the change is seen again later.
        if (this.isUiActive(true)) {
            courseAdapter?.updateUserVipStatus(UserManager.getInstance().isVip(), true)
        }
    }

    /**
     * Marks the given course ids as applied and scholarship in the visible adapter, or in the view
     * model cache while the UI is inactive, so loadCourses later shows them marked. Ids not found
     * give index -1 or a null item and are skipped.
     */
    private fun updateTargetCourseBoughtStatus(ids: List<String>) {
        if (this.isUiActive(true)) {
            courseAdapter?.let { adapter ->
                val idExtractor = object : ItemIdExtractor<FreeTuitionCourse> {
                    override fun extractId(t: FreeTuitionCourse): String {
                        // A course without an entity or id maps to an empty string.
                        return t.courseEntity?.idString ?: ""
                    }
                }

                ids.forEach { id ->
                    val index = adapter.findTargetItemIndex<FreeTuitionCourse>(id, idExtractor)
                    if (index >= 0) {
                        adapter.getItem(index).also {
                            it.courseEntity?.isApply = true
                            it.courseEntity?.isScholarship = true
                        }
                        // Only the changed rows are redrawn, one notification per matched id.
                        adapter.notifyItemChangedCompat(index)
                    }
                }
            }
        } else {
            val idExtractor = object : ItemIdExtractor<CourseEntity> {
                override fun extractId(t: CourseEntity): String {
                    return t.idString ?: ""
                }
            }

            viewModel.cacheFreeTuitionCourses?.let { items ->
                ids.forEach { id ->
                    val item = items.findTargetItem(id, idExtractor)
                    item?.isApply = true
                    item?.isScholarship = true
                }
            }
        }
    }

    private fun registerListener() {

        // The profile is captured before the observer is added, so the first callback compares
        // against it.
        userProfile = UserManager.getInstance().getUserProfile()?.rawData?.userEntity

        UserManager.getInstance().addUserObserver(userProfileObserver, this)

        // Only action 104 carrying OrderPaymentExtraArgs with non-null courseIds triggers a
        // refresh; it runs whether or not the UI is active, and the ids themselves are not read
        // here.
        CommonEventHelper.observeWalletChanged(this, { data ->
            if (data.eventObject.action == 104) {
                data.eventObject?.extraArgs?.let { args ->
                    if (args is WalletChangedEventObj.OrderPaymentExtraArgs && args.courseIds != null) {
                        refreshCourses()
                    }
                }
            }
        }, true)
    }
}
