/*
 * Shows a vertically scrolling page of study modules (header banner, categories, recommended,
 * gold-medal, free, major-quick and welfare courses) fed by StudyGuideViewModel. initView builds
 * the list and refresh layout and fires the first loadData; initViewObservable subscribes to each
 * view-model stream. Each result goes through a FamousTeacherHelper setter whose returned update
 * is dispatched to mAdapter, whose data is the helper's own modules list. That helper state is
 * cleared in onDestroyView. Taps on rows, courses and banners are debounced, tracked and routed to
 * activities or routes, and scroll-idle events drive exposure tracking.
 */
package com.bralatec.module_study.fragment

import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.statistic.ExposureEntity
import com.bralatec.lib_base.bean.study.FreeCourseEntity
import com.bralatec.lib_base.bean.study.FreeCourseStaticsEntity
import com.bralatec.lib_base.bean.study.FreeCourseWrapperEntity
import com.bralatec.lib_base.bean.study.PlayableFreeCourses
import com.bralatec.lib_base.bean.study.StudyBannerEntity
import com.bralatec.lib_base.bean.study.StudyPlanStageEntity
import com.bralatec.lib_base.bean.user.UserProfileEntity
import com.bralatec.lib_base.common.assistant.AssistantViewHostContainer
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.store.CommonSharedPrefs
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_common.base.BaseStateFragment
import com.bralatec.lib_common.common.CouponDialogHelper
import com.bralatec.lib_common.dialog.ConfirmDialog
import com.bralatec.lib_common.router.RouterMain
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.utils.collectExposure
import com.bralatec.lib_common.utils.isVisual
import com.bralatec.lib_common.utils.setExposureTag
import com.bralatec.lib_common.widget.FixedLinearLayoutManager
import com.bralatec.module_study.R
import com.bralatec.module_study.activity.course.FreeCoursesActivity
import com.bralatec.module_study.activity.major.MajorQuickCategoryActivityV3
import com.bralatec.module_study.activity.quick.QuickCustomizationActivityV2
import com.bralatec.module_study.adapter.FamousTeacherAdapter
import com.bralatec.module_study.adapter.GuideBannerAdapter
import com.bralatec.module_study.constants.BannerConstants
import com.bralatec.module_study.databinding.StudyFragmentFamousTeacherBinding
import com.bralatec.module_study.databinding.StudyLayoutFamousTeacherHeaderBinding
import com.bralatec.module_study.helper.FamousTeacherHelper
import com.bralatec.module_study.helper.FreeCourseDataHelper
import com.bralatec.module_study.helper.StudyStaticsHelper
import com.bralatec.module_study.helper.UrlUtil
import com.bralatec.module_study.vm.StudyGuideViewModel
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener

open class FamousTeacherFragment : BaseStateFragment<StudyFragmentFamousTeacherBinding, StudyGuideViewModel>(), AssistantViewHostContainer {

    private var mFirstInit = false
    /**
     * Subclasses can reach the adapter; its data is set to FamousTeacherHelper.modules in
     * initModules.
     */
    protected val mAdapter by lazy {
        FamousTeacherAdapter()
    }
    /**
     * Assigned only in initModules, so initBanner must not run before initModules or the lateinit
     * access throws.
     */
    private lateinit var headerViewBinding: StudyLayoutFamousTeacherHeaderBinding
    /**
     * True from the first vertical scroll movement until the list goes idle, so the scroll
     * callback fires once per start and once per stop.
     */
    private var mIsScrolling = false
    /**
     * Receives true when a vertical scroll starts and false when it settles; set through
     * setOnScrollChangeListener.
     */
    private var mOnScrollChangeListener: ((isLoading: Boolean) -> Unit)? = null

    /**
     * 金榜题名是否已显示
     */
    private var isShownGoldMedal = false
    /**
     * Set by loadFreeCourses; when true, the next free-course result scrolls the list back to the
     * top.
     */
    private var mEnsureTopForFree = false
    private var mEnsureTopForStudy = false
    /**
     * Last profile entity seen, used to tell whether level or target labels changed between
     * updates.
     */
    private var userProfile: UserProfileEntity? = null

    /**
     * The refresh layout is the view handed to the base state fragment for its loading, content
     * and error states.
     */
    override fun getLoadingUiRoot(): View {
        return binding.smartRefreshLayout
    }

    override fun layoutId(): Int {
        return R.layout.study_fragment_famous_teacher
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Pushes the top bar down by the status bar height.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.llTop)
        // Read once here, so loadData skips the gold-medal request for this view's lifetime once
        // it has been shown.
        isShownGoldMedal = CommonSharedPrefs.isShownGoldMedal()
        initModules()
        initSmartRefresh()
        mFirstInit = true
        // The loading state stays until the recommended-courses request succeeds or fails.
        showPageLoading(null)
        loadData()
        mAdapter.freeCourseCallback = object : FamousTeacherAdapter.FreeCourseCallback {
            override fun onFreeCourseClick(data: FreeCourseEntity) {
                val relatedCategoryId = data.relatedCategoryId
                startActivity(FreeCoursesActivity.getLaunchIntent(requireContext(), relatedCategoryId, data.id))
            }

            override fun onFreeCourseActionClick(item: FreeCourseEntity, action: Int) {
                // The helper is created lazily on the first action tap and its callback is wired
                // once; later taps reuse it.
                if (freeCourseDataHelper == null){
                    freeCourseDataHelper = FreeCourseDataHelper(this@FamousTeacherFragment)
                    freeCourseDataHelper!!.callback = object:FreeCourseDataHelper.Callback{
                        override fun onTakeFreeCourseSucceed(
                            courseId: String,
                            returnCourse: FreeCourseEntity,
                            data: FreeCourseStaticsEntity
                        ) {
                            // A successfully taken free course is pushed back into the adapter so
                            // its row shows the new status.
                            this@FamousTeacherFragment.updateFreeCourseStatus(courseId, returnCourse, data)
                        }

                        override fun onNavigateCourseDetail(courseId: String) {
                            freeCourseDataHelper?.navigateCourseDetail(courseId)
                        }
                    }
                }
                // Action codes come from the adapter: 1 opens the course detail, 2 shows the
                // expiry alert and purchase flow, 3 tries to take the course; any other value does
                // nothing.
                when(action){
                    1 /*免费去学*/->{
                        freeCourseDataHelper?.navigateCourseDetail(item.id)
                    }
                    2 /*购买*/->{
                        freeCourseDataHelper?.showFreeCourseExpireAlertAndBuyCourse(item.id)
                    }
                    3 /*立即领取*/->{
                        freeCourseDataHelper?.tryTakeFreeCourse(item.id)
                    }
                }
            }

            override fun onFreeCourseClick(data: PlayableFreeCourses, index: Int) {
            }

            override fun onFreeCourseDisplayChanged(data: PlayableFreeCourses, delay: Boolean) {
            }
        }
        mAdapter.assistantAnchorListener = object: FamousTeacherAdapter.AssistantAnchorListener{
            override fun onAnchorViewLaidOut(view: View) {
            }
        }
    }

    /**
     * Null until the first free-course action tap in initView.
     */
    var freeCourseDataHelper: FreeCourseDataHelper? = null

    internal fun updateFreeCourseStatus(courseId: String, returnCourse: FreeCourseEntity, data: FreeCourseStaticsEntity) {
        // Only courseId and returnCourse reach the adapter, which updates the matching free-course
        // row.
        mAdapter.updateFreeCourseStatus(courseId, returnCourse)
    }

    private fun initSmartRefresh() {
        // Pull-to-refresh only; a refresh reruns loadData, and finishRefresh is called by the
        // recommended-courses success or failure observer.
        binding.smartRefreshLayout.setEnableLoadMore(false)
        binding.smartRefreshLayout.setOnRefreshListener {
            loadData()
        }
    }

    override fun initViewObservable() {
        // The observer is registered with this fragment as owner.
        UserManager.getInstance().addUserObserver(object: UserManager.DefaultUserProfileObserver(){
            override fun onUserProfileUpdated(profile: UserManager.UserProfile, userUpdated: Boolean) {
                val rawData = profile.rawData
                // The free courses reload only if a previous profile exists and its language level
                // differs or its target labels differ element by element; e.g. labels [A, B] then
                // [A, C] reload, while two null label lists count as equal. The first profile is
                // only stored.
                if (rawData?.userEntity != null){
                    if (userProfile != null){
                        if (rawData.userEntity.languageLevel != userProfile!!.languageLevel
                            || rawData.userEntity.studyTargetLabels?.toTypedArray().contentEquals(userProfile!!.studyTargetLabels?.toTypedArray()) == false){
                            loadFreeCourses()
                        }
                    }
                    // Stored after the comparison so the next update is compared with this one.
                    userProfile = rawData.userEntity
                }
            }
        }, this)


        viewModel.courseCategorySuccess.observe(this, Observer {
            // Each set* call returns an update that is dispatched to the adapter, and the list is
            // then scrolled back to position 0.
            FamousTeacherHelper.setClassify(it).dispatchUpdatesTo(mAdapter)
            ensureTop()
        })
        viewModel.goldMedalCoursesSuccess.observe(this, Observer {
            FamousTeacherHelper.setGoldMedalCourses(it).dispatchUpdatesTo(mAdapter)

            // The gold-medal flag is persisted only when results arrive while the fragment is
            // resumed and the list is non-empty.
            if (isResumed) {
                if (!it.isNullOrEmpty()) {
                    CommonSharedPrefs.makeShownGoldMedal()
                }
            }
        })
        viewModel.courseCategoryFail.observe(this, Observer {
        })
        viewModel.recommendCoursesSuccess.observe(this, Observer {
            // A successful recommendation load ends both the page loading state and any
            // pull-to-refresh.
            showPageContent()
            binding.smartRefreshLayout.finishRefresh()
            FamousTeacherHelper.setRecommendCourses(it).dispatchUpdatesTo(mAdapter)
            ensureTop()
            // Exposure is collected 500 ms later, and only if the fragment is still resumed, so
            // the rows from this update are laid out when they are read.
            binding.rvModules.postDelayed({
                if (isResumed){
                    trackExposeForViews()
                }
            }, 500)
        })
        viewModel.recommendCoursesFail.observe(this, Observer {
            binding.smartRefreshLayout.finishRefresh()
            // With no rows yet the error page is shown, and its retry shows loading again and
            // reruns loadData; with rows the existing content stays.
            if (mAdapter.data.isEmpty()) {
                showPageError("") {
                    showPageLoading(null)
                    loadData()
                }
            } else {
                showPageContent()
            }
        })
        viewModel.appSettingsSuccess.observe(this, Observer {
            // A null settings object passes null on to setModules.
            FamousTeacherHelper.setModules(it?.followMeStudySetting).dispatchUpdatesTo(mAdapter)
            ensureTop()
        })

        viewModel.observeFreeCourses(this) {
            // Only results whose second flag is true are applied. The same list is filtered twice:
            // the V2 form goes to onFreeCoursesLoaded, and the other form fills the free plaza
            // module.
            if (it.second) {
                val courseList = transformFreeCoursesV2(it.forth as List<FreeCourseWrapperEntity>)

                FamousTeacherHelper.setFreePlaza(transformFreeCourses(it.forth as List<FreeCourseWrapperEntity>)).dispatchUpdatesTo(mAdapter)
                // Scrolls up only when the request was made with ensureTop = true.
                if (mEnsureTopForFree) {
                    ensureTop()
                }
                onFreeCoursesLoaded(courseList)
            }
        }

        viewModel.observeMajorQuick(this){
            // Applied only when the second flag is true, then the list returns to the top.
            if (it.second){
                FamousTeacherHelper.setMajorQuick(it.forth).dispatchUpdatesTo(mAdapter)
                ensureTop()
            }
        }

        viewModel.bannerSuccess.observe(this, Observer {
            // Each banner result rebuilds the header banner's adapter and listeners.
            initBanner(it)
            ensureTop()
        })

        viewModel.benefitSuccess.observe(this, Observer {
            // Welfare updates do not scroll the list, unlike the other module updates.
            FamousTeacherHelper.setWelfare(it).dispatchUpdatesTo(mAdapter)
        })
        // A new coupon refreshes the welfare courses.
        CouponDialogHelper.observeNewCoupon(this) {
            getBenefitCourse()
        }

        // Sticky, so a payment finished before this view subscribed is still delivered; it is
        // bound to the view lifecycle.
        LiveEventBus.get<Any>("order_payment_finish").observeSticky(this.viewLifecycleOwner, object : Observer<Any> {
            override fun onChanged(arg: Any) {
                getBenefitCourse()

                // A list payload is read as course ids, each cast to String and marked bought in
                // the adapter; other payloads only refresh welfare.
                if (arg is List<*>) {
                    arg.forEach {
                        mAdapter.updateFreeCourseBoughtStatus(it as String)
                    }
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()

        // 40: gold medal module type
        if (FamousTeacherHelper.findForType(40) != null) {
            CommonSharedPrefs.makeShownGoldMedal()
        }

        // Welfare courses are refreshed on every resume.
        getBenefitCourse()
    }

    /**
     * Keeps wrappers with at least one free course; a null list gives an empty result, and the
     * playable index starts at 0.
     */
    protected open fun transformFreeCoursesV2(courseList: List<FreeCourseWrapperEntity>?): PlayableFreeCourses {
        val result = courseList?.filter {
            it.freeCourses?.size ?: 0 > 0
        } ?: arrayListOf<FreeCourseWrapperEntity>()

        return PlayableFreeCourses(result, 0)
    }

    /**
     * Keeps only wrappers that have a first playable free course, so a wrapper with courses but
     * none playable is left out here while kept by transformFreeCoursesV2.
     */
    protected open fun transformFreeCourses(courseList: List<FreeCourseWrapperEntity>?): PlayableFreeCourses {
        val result = courseList?.filter {
            null != it.firstPlayableFreeCourse
        } ?: arrayListOf<FreeCourseWrapperEntity>()

        return PlayableFreeCourses(result, 0)
    }

    /**
     * Fires the requests together; each result comes back through its observer in
     * initViewObservable, in no fixed order. Categories ask for page 0 of size 100,
     * recommendations page 0 of size 10.
     */
    private fun loadData() {
        getBenefitCourse()
        viewModel.getStudyCourseCategory(0, 100)
        viewModel.getRecommendCourses(0, 10)
        viewModel.getAppSettings()

        // Skipped once the flag was already set when this view was created.
        if (!isShownGoldMedal) {
            viewModel.getGoldMedalCourses()
        }

        loadMajorQuick()
    }

    /**
     * Records whether the statistics result should scroll the list up, then requests the
     * statistics and the word tasks.
     */
    private fun loadStudyStatistic(ensureTop: Boolean = false) {
        mEnsureTopForStudy = ensureTop
        viewModel.loadStudyStatistic(true)
        viewModel.getWordTasks()
    }

    /**
     * Free courses are not requested by loadData; in this fragment they are requested when the
     * profile's level or labels change.
     */
    private fun loadFreeCourses(ensureTop: Boolean = false) {
        mEnsureTopForFree = ensureTop
        viewModel.loadFreeCourses(true)
    }

    private fun loadMajorQuick(){
        viewModel.loadMajorQuick(true)
    }

    /**
     * Requests page 0 of size 6 of welfare courses.
     */
    private fun getBenefitCourse() {
        viewModel.getBenefitCourse(
            0,
            6
        )
    }

    /**
     * The suppression lets this method use members Kotlin would otherwise reject as not visible
     * here.
     */
    @Suppress("INVISIBLE_SETTER", "INVISIBLE_MEMBER")
    private fun initModules() {
        binding.rvModules.let {
            it.setupVerticalWithHorizontalViewPager()
            it.adapter = mAdapter
            it.layoutManager = FixedLinearLayoutManager(it.context)
            // Only vertical movement (dy != 0) starts a scroll, so horizontal swipes inside rows
            // neither toggle the callback nor trigger exposure tracking.
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (mIsScrolling && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        mIsScrolling = false
                        mOnScrollChangeListener?.invoke(false)
                        trackExposeForViews()
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (!mIsScrolling && dy != 0) {
                        mIsScrolling = true
                        mOnScrollChangeListener?.invoke(true)
                    }
                }
            })
            // Item animations are off, so the dispatched updates are applied without change
            // animations.
            it.itemAnimator = null
        }

        // Inflated with the list as parent for layout params but not attached; the adapter adds it
        // as a header, and it starts hidden.
        headerViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.study_layout_famous_teacher_header, binding.rvModules, false)

        mAdapter.addHeaderView(headerViewBinding.root)
        headerViewBinding.root.visibility = View.GONE

        // The adapter shows the helper's modules list itself, so later helper updates are
        // dispatched against the same list.
        mAdapter.data = FamousTeacherHelper.modules
        mAdapter.notifyDataSetChanged()

        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return@setOnItemChildClickListener
            }

            val id = view.id
            if (id == R.id.btnWelfareMore) {
                StudyStaticsHelper.trackClickEvent(103)
                RouteCenter.navigate("/study/daily-welfare")
            } else if (id == R.id.btnFreeMore) {
                startActivity(FreeCoursesActivity.getLaunchIntent(requireContext()))
            } else if (id == R.id.ivMajorQuickClassify1) {
                context?.let {
                    startActivity(MajorQuickCategoryActivityV3.getLaunchIntent(it, 0))
                }
            } else if (id == R.id.ivMajorQuickClassify2) {
                context?.let {
                    startActivity(MajorQuickCategoryActivityV3.getLaunchIntent(it, 1))
                }
            } else if (id == R.id.ivMajorQuickClassify3) {
                context?.let {
                    startActivity(MajorQuickCategoryActivityV3.getLaunchIntent(it, 2))
                }
            } else if (id == R.id.ivMajorQuickClassify4) {
                context?.let {
                    startActivity(MajorQuickCategoryActivityV3.getLaunchIntent(it, 3))
                }
            } else if (id == R.id.btnMajorQuickMore) {
                context?.let {
                    startActivity(MajorQuickCategoryActivityV3.getLaunchIntent(it, 0))
                }
            } else if (id == R.id.ivFastStudy) {
                StudyStaticsHelper.trackClickEvent(119)
                startActivity(QuickCustomizationActivityV2.getLaunchIntent(requireContext()))
            } else if (id == R.id.ivStudyPlanGuide) {
                StudyStaticsHelper.trackClickEvent(104)
                val bundle = Bundle()
                // The study plan target screen is opened with action 42.
                bundle.putInt("arg_action", 42)
                RouteCenter.navigate("/study/StudyPlanTarget", bundle)
            }
        }

        mAdapter.setOnCourseClickListener { courseFrom, index, course, data ->
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return@setOnCourseClickListener
            }

            // A target plan id exists only when the tapped data is a StudyPlanStageEntity, and
            // then the detail page overload taking the plan id is used.
            var targetPlanId = (data as? StudyPlanStageEntity)?.targetPlanId

            // click statistic type by the module the course comes from
            val clickEventType = when(courseFrom){
                20 -> -1
                35 -> 103
                40 -> 116
                80 -> 105
                else -> -1
            }
            // The course must be non-null here, or the `!!` throws.
            StudyStaticsHelper.trackCourseClickEvent(clickEventType, course!!.id)

            // course detail source type by the module the course comes from
            val type = when(courseFrom){
                20 -> {
                    if (index == 0) {
                        55
                    } else {
                        56
                    }
                }
                35 -> 19
                40 -> 50
                80 -> 21
                else -> 100
            }

            if (targetPlanId != null){
                RouterStudy.navigateCourseDetailPage(course.id, type, targetPlanId, false)
            }else{
                RouterStudy.navigateCourseDetailPage(course.id, type, false)
            }
        }
    }

    private fun initBanner(data: List<StudyBannerEntity>) {
        // The banner is tagged as an exposure item, so collectExposure can report it.
        headerViewBinding.banner.setExposureTag(ExposureEntity(101))
        headerViewBinding.banner.setIndicator(CircleIndicator(context))
        headerViewBinding.banner.setAdapter(GuideBannerAdapter(data))
        headerViewBinding.banner.addOnPageChangeListener(object: OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // A page exposure is tracked only while the fragment is resumed and the banner is
                // visible.
                if (isResumed){
                    if (headerViewBinding.banner.isVisual()){
                        data[position].let {
                            StudyStaticsHelper.trackBannerExposeEventV2("", it.id, it.jumpPath)
                        }
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        headerViewBinding.banner.setOnBannerListener { entity, position ->
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return@setOnBannerListener
            }

            entity as StudyBannerEntity
            // An empty jumpPath, or one whose parsed baseUrl is null, does nothing.
            if (!TextUtils.isEmpty(entity.jumpPath)){
                val urlEntity = UrlUtil.parse(entity.jumpPath)
                if (urlEntity.baseUrl != null){
                    // The course-detail prefix needs an id parameter; it opens the detail with
                    // source 53 and tracks a course click.
                    if (urlEntity.baseUrl == BannerConstants.COURSE_DETAIL_PREFIX && urlEntity.params != null){
                        val id = urlEntity.params?.get("id")
                        if (id != null){
                            RouterStudy.navigateCourseDetailPage(id, 53, true)
                            StudyStaticsHelper.trackBannerClickEventV2("COURSE", entity.id, entity.jumpPath)
                        }
                    }else if (urlEntity.baseUrl != BannerConstants.ROOM_DETAIL_PREFIX || urlEntity.params == null){
                        if (urlEntity.baseUrl == BannerConstants.POINTS_SHOP){
                            // Opens the points exchanger on tab 2, clearing activities above it.
                            RouteCenter.navigate("/user/points/exchanger-home", Bundle().apply { putInt("_tab_", 2) }, FLAG_ACTIVITY_CLEAR_TOP)
                            StudyStaticsHelper.trackBannerClickEventV2("PointsShop", entity.id, entity.jumpPath)
                        }else if (urlEntity.baseUrl == BannerConstants.REFUND_FEE){
                            RouterMain.navigateMainScreenForTab(false, 3, 34)
                            StudyStaticsHelper.trackBannerClickEventV2("RefundFee", entity.id, entity.jumpPath)
                        }else if (urlEntity.baseUrl == BannerConstants.STUDY_MAKE_MONEY || (urlEntity.baseUrl == BannerConstants.STUDY && urlEntity.params != null && urlEntity.params?.get("segmentRouterIndex") == "2") ){
                            RouterMain.navigateMainScreenForTab(false, 3, 33)
                            StudyStaticsHelper.trackBannerClickEventV2("StudyChallenge", entity.id, entity.jumpPath)
                        }else if (!urlEntity.baseUrl!!.startsWith("http")
                                || !urlEntity.baseUrl!!.contains(BannerConstants.STUDY_PLAN_BANNER_PREFIX)){
                            if (urlEntity.baseUrl!!.startsWith("http")){
                                val bundle = Bundle()
                                bundle.putString("url", entity.jumpPath)
                                RouteCenter.navigate("/main/webview_x5", bundle)
                                StudyStaticsHelper.trackBannerClickEventV2("Url", entity.id, entity.jumpPath)
                            }
                        }else{
                                val bundle = Bundle()
                                // userId and platform=1 are appended with "&" if the path already
                                // has "?", else with "?"; a path ending in "?a=1" becomes
                                // "?a=1&userId=<id>&platform=1".
                                bundle.putString("url", entity.jumpPath + (if (entity.jumpPath?.contains("?") == true) "&" else "?") + "userId=" + UserManager.getInstance().userId + "&platform=1")
                                bundle.putBoolean("hide_title", true)
                                bundle.putBoolean("transparent_status_bar", true)
                                RouteCenter.navigate("/main/webview_x5", bundle)
                                StudyStaticsHelper.trackBannerClickEventV2("StudyPlan", entity.id, entity.jumpPath)
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Helper module state is cleared with the view, so a recreated view starts from an empty
        // list.
        FamousTeacherHelper.clear()
    }

    private fun ensureTop() {
        // Jumps without animation to the first row, which is the banner header.
        binding.rvModules.scrollToPosition(0)
    }

    private fun trackExposeForViews() {
        // Gathers the exposure entries from the list's views and reports them in one call.
        val exposureList = binding.rvModules.collectExposure()
        StudyStaticsHelper.trackExposeForViews(exposureList)
    }

    /**
     * Hook for subclasses, called with the V2 free-course list after each applied result; empty
     * here.
     */
    protected open fun onFreeCoursesLoaded(courses: PlayableFreeCourses) {

    }

    /**
     * Pass null to stop receiving scroll start and stop notifications.
     */
    fun setOnScrollChangeListener(l: ((isLoading: Boolean) -> Unit)?) {
        mOnScrollChangeListener = l
    }

    private fun showNotTestHintDialog(from: Int) {
        // The confirm button opens the English level test with the given source; cancel only
        // dismisses.
        ConfirmDialog.newInstance("温馨提示", "您尚未完成测试，我们不能向你推送精准的课程，去测一测吧～", "立即去测试", object: ConfirmDialog.OnYesOrNoClickListener{
            override fun confirm() {
                RouterStudy.navigateEnglishLevelTestScreen(from)
            }

            override fun cancel() {
            }
        }).show(childFragmentManager, ConfirmDialog::class.java.simpleName)
    }

    companion object {
        const val SHOW_BANNER = false
    }

    private var bannerStopped = false

    /**
     * Gives the assistant container the module list as the scrolling view.
     */
    override fun getScrollingRecyclerView(): RecyclerView? {
        return binding?.rvModules
    }

}
