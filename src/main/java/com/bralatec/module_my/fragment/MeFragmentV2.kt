/*
 * Renders the signed-in user's profile page: the user header, course, context and GPT membership
 * cards, a membership banner, study statistics, current-course and word-plan progress, local
 * playback and assistant switches, and a grid of debounced navigation shortcuts. The profile
 * entity is cached in mPageData. It can be filled from getPageData, from a one-shot fetch in
 * loadUser, from the UserManager observer, or from the avatar fallback, and each path compares
 * identities with the cache before calling populateUi. View-model loads report back through
 * observers registered in initViewObservable as tuples, where second is the success flag and forth
 * is the payload. onResume reloads statistics, course and word tasks and restarts the banner, and
 * onPause stops it.
 */
package com.bralatec.module_my.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.math.MathUtils
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralatec.lib_base.base.PlayerConfig
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.gpt.GptVipCardEntity
import com.bralatec.lib_base.bean.member.ContextVipCardEntity
import com.bralatec.lib_base.bean.member.VipCardBannerEntity
import com.bralatec.lib_base.bean.member.VipCardEntity
import com.bralatec.lib_base.bean.statistic.StudyStatisticsEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.ReciteWordTaskEntity
import com.bralatec.lib_base.bean.user.UserProfileEntity
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity
import com.bralatec.lib_base.common.assistant.AssistantViewHelper
import com.bralatec.lib_base.common.assistant.SharedAssistantViewHelper
import com.bralatec.lib_base.common.notes2.ui.UserNotesListActivity
import com.bralatec.lib_base.constant.PageArgsConstants
import com.bralatec.lib_base.net.RxJavas
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.net.error.ErrorHandler
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.store.CommonSharedPrefs
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.DateUtil
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.lib_base.util.UrlUtils
import com.bralatec.lib_common.common.DefaultLoadingUserProfileLoaderListener
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.router.RouterUserCenter
import com.bralatec.lib_common.share.dialog.UserCenterShareDialog
import com.bralatec.lib_common.stat.mgr.StatManager
import com.bralatec.lib_common.utils.AppAuditStatusHelper
import com.bralatec.lib_common.utils.FissionHelper
import com.bralatec.module_login.R
import com.bralatec.module_login.databinding.MyFragmentMeV2Binding
import com.bralatec.module_my.activity.AppSettingsActivity
import com.bralatec.module_my.activity.points.PointsTaskHomeSimpleActivityV2
import com.bralatec.module_my.vm.PartTimeViewModelSimple
import com.bralatec.module_my.vm.UserCenterViewModel
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.RectangleIndicator

/**
 * The binding and view-model type arguments fix which layout binding and view model the base class
 * hands to this fragment as binding and viewModel.
 */
class MeFragmentV2 : BaseUserDataFragment<MyFragmentMeV2Binding, UserCenterViewModel>() {

    /**
     * The last profile entity rendered; every refresh path compares against it by reference (===),
     * so receiving the same object again skips a redundant populateUi, and null means nothing has
     * been rendered yet.
     */
    private var mPageData: UserProfileEntity? = null

    /**
     * Set in onPause and cleared in onResume, so banner.start() runs only after a matching stop().
     */
    private var bannerStopped = false

    override fun layoutId() = R.layout.my_fragment_me_v2

    /**
     * Click handlers are attached first. Cached or base-class user data is rendered at once, and
     * only when neither exists is a fetch started without a loading dialog.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initListener()
        mPageData = getPageData()
        if (mPageData == null) {
            loadUser(false)
        } else {
            populateUi()
        }

        // The red-dot flag is raised each time the view is created; only a tvFission click lowers
        // it, and updateFissionRedDot in onResume reflects the current value.
        FissionHelper.hasRedDot = true

        // Local switches and the GPT card do not depend on the profile, so they are set up whether
        // or not a fetch is pending.
        updateUiLocal()
        loadChatgpt()
    }

    override fun initViewObservable() {
        observeUserProfileUpdate()

        // After this bus event the profile is fetched again, so membership cards and banners are
        // rebuilt from fresh data.
        LiveEventBus.get<Any>("vip_card_order_payment_finish").observe(this) {
            loadUser(false)
        }

        // This event only reloads the GPT card; the main profile is not refetched.
        LiveEventBus.get<Any>("gpt_vip_card_order_payment_finish").observe(this) {
            loadChatgpt()
        }

        // The observer is tied to viewLifecycleOwner, so it is dropped with the view and never
        // touches a destroyed binding.
        SharedAssistantViewHelper.addGlobalObserver(
            viewLifecycleOwner,
            object : AssistantViewHelper.Callback {
                override fun onFloatingAssistantViewCloseClick(
                    module: Int,
                    activity: AppCompatActivity,
                    h: AssistantViewHelper
                ): Boolean {
                    // Closing the floating assistant elsewhere unchecks this page's switch so the
                    // two stay in sync; every callback here returns false.
                    binding.appAssistant.setSwitchChecked(false)
                    return false
                }

                override fun onFloatingAssistantViewClick(
                    module: Int,
                    activity: AppCompatActivity,
                    h: AssistantViewHelper
                ): Boolean {
                    return false
                }

                override fun onFloatingAssistantViewPositionChanged(
                    h: AssistantViewHelper,
                    tx: Float,
                    ty: Float
                ): Boolean {
                    return false
                }
            })

        // A failed GPT load changes nothing, so the card keeps its previous state; on success a
        // null vipCard hides the card.
        viewModel.observeChatgpt(this) {
            if (it.second) {
                populateGpt(it.forth?.vipCard)
            }
        }

        viewModel.observeLoadStudyStatistic(this) {
            if (it.second) {
                // On success the payload is assumed non-null; a null forth here would throw.
                populateStudyStatistics(it.forth!!)
            }
        }

        viewModel.observeStudyingCourse(this) {
            if (it.second) {
                // Only the first course in the list is shown; a null or empty list falls back to
                // the "view courses" placeholder.
                if (it.forth.isNullOrEmpty()) {
                    populateStudyingCourse(null)
                } else {
                    populateStudyingCourse(it.forth!![0])
                }
            }
        }

        viewModel.observeWordTasks(this) {
            if (it.second) {
                populateWordTaskV2(it.forth)
            } else {
                // Among failures, only business error code 7307 resets the word card to its
                // placeholder; any other error leaves the last rendered task in place.
                if (ErrorHandler.isInterestedBusinessError(it.fifth, 7307)) {
                    populateWordTaskV2(null)
                }
            }
        }
    }

    /**
     * Pushes profile updates from UserManager into the page while the view lifecycle is alive,
     * skipping inactive UI, missing raw data and an unchanged entity reference.
     */
    private fun observeUserProfileUpdate() {
        UserManager.getInstance().addUserObserver(object : UserManager.DefaultUserProfileObserver() {
            override fun onUserProfileUpdated(
                profile: UserManager.UserProfile,
                userUpdated: Boolean
            ) {
                if (!isUiActive(true)) {
                    return
                }

                if (profile.rawData == null) {
                    return
                }

                // rawData was checked just above, so the !! cannot fail here unless rawData
                // changes in between.
                val data = profile.rawData!!.userEntity
                if (data === mPageData) {
                    return
                }

                mPageData = data
                populateUi()
            }
        }, viewLifecycleOwner)
    }

    /**
     * Handles a five-field result tuple the same way as the other refresh paths: success with a
     * new entity re-renders, and failure shows the error message.
     */
    private fun onUserProfileResult(tuple: Tuple5<*, Boolean, Boolean, UserProfileWrapperEntity, BusinessErrorException>) {
        if (!isUiActive(true)) {
            return
        }

        if (tuple.second) {
            // As with the other tuples, success implies a non-null payload.
            val data = tuple.forth!!

            if (data.userEntity === mPageData) {
                return
            }

            mPageData = data.userEntity
            populateUi()
        } else {
            ErrorHandler.showErrorMessage(tuple.fifth)
        }
    }

    /**
     * Each switch gets its persisted state before its listener is attached, so setting the initial
     * value cannot write that value back to preferences or the player config.
     */
    private fun updateUiLocal() {
        val assistantViewVisible = SharedAssistantViewHelper.isAssistantViewVisible()
        val autoplayPref = CommonSharedPrefs.deserializeAutoPlayPref()
        val playInBackground = PlayerConfig.isPlayInBackground()

        binding.appAssistant.setSwitchChecked(assistantViewVisible)
        binding.playBackground.setSwitchChecked(playInBackground)
        binding.autoplay.setSwitchChecked(autoplayPref)

        binding.autoplay.setSwitchCheckedChangeListener { buttonView, isChecked ->
            CommonSharedPrefs.serializeAutoPlayPref(isChecked)
        }

        binding.appAssistant.setSwitchCheckedChangeListener { buttonView, isChecked ->
            SharedAssistantViewHelper.updateAssistantViewVisibility(isChecked)
        }

        binding.playBackground.setSwitchCheckedChangeListener { buttonView, isChecked ->
            PlayerConfig.updatePlayBackgroundSetting(isChecked)
        }
    }

    private fun populateGpt(vipCard: GptVipCardEntity?) {
        // The card is shown only when a GPT card exists and the audit helper has GPT enabled. The
        // text below is still filled in when the card is hidden.
        binding.flGptMember.isVisible = vipCard != null && AppAuditStatusHelper.isOpenGpt()

        vipCard?.let { card ->
            val expire = card.expireDate
            // A positive expiry timestamp becomes a dated label in yyyy.MM.dd format; null or zero
            // means the fixed no-expiry label.
            if (expire != null && expire > 0) {
                binding.tvGptExpireTime.text = "${DateUtil.formatDate(expire, "yyyy.MM.dd")}到期"
            } else {
                binding.tvGptExpireTime.text = "全平台终身免费"
            }
        }
    }

    private fun populateStudyStatistics(statisticsData: StudyStatisticsEntity) {
        // A coupon count of 0 hides the badge, but its text is still set.
        binding.couponNumber.isVisible = statisticsData.couponCount != 0
        binding.couponNumber.text = statisticsData.couponCount.toString()

        // For example, with 2 of 3 daily tasks finished, 2 < 3 and the dot shows; at 3 of 3 it
        // hides.
        binding.taskRedDot.isVisible = statisticsData.dailyTaskFinishCount < statisticsData.dailyTaskCount
    }

    private fun populateUi() {
        // With no cached profile, nothing in the header or banner is touched.
        val userData = mPageData ?: return

        binding.run {
            tvUserName.text = userData.userName
            ivUserAvatar.displayAvatar(userData.avatar)

            // Any sex value other than the two matched strings, including null, gets the male
            // badge.
            if ("MAN" == userData.sex) {
                ivSex.setImageResource(R.drawable.common_gender_male_with_bg)
            } else if ("WOMAN" == userData.sex) {
                ivSex.setImageResource(R.drawable.common_gender_female_with_bg)
            } else {
                ivSex.setImageResource(R.drawable.common_gender_male_with_bg)
            }

            populateVipCardInfo(userData.vipCard)
            populateContextVipCardInfo(userData.contextVipCard)

            // The banner list is built from membership state. No course card adds the type-1
            // normal banner. A non-lifetime card adds the type-1 upgrade banner. No context card
            // adds the type-2 banner. So a user with neither card sees two banners, and a lifetime
            // member who also holds a context card sees none, which hides the banner.
            val bannerData = mutableListOf<VipCardBannerEntity>()

            // banner type 1: course membership, type 2: context membership
            if (userData.vipCard == null) {
                bannerData += VipCardBannerEntity(
                    R.mipmap.member_normal_banner,
                    1
                )
            }

            // A lifetime card gets no upgrade banner, since at most one type-1 entry is ever
            // added.
            if (userData.vipCard != null && !userData.vipCard!!.isVipLifetime()) {
                bannerData += VipCardBannerEntity(
                    R.mipmap.member_update_banner,
                    1
                )
            }

            if (userData.contextVipCard == null) {
                bannerData += VipCardBannerEntity(
                    R.mipmap.member_context_vip_banner,
                    2
                )
            }

            // Rebuilt on every populateUi call, so the adapter always matches the latest
            // membership state.
            populateBanner(bannerData)
        }
    }

    private fun populateContextVipCardInfo(card: ContextVipCardEntity?) {
        // Unlike the course card, this card is hidden when there is no context membership.
        binding.flContextMember.isVisible = card != null

        card?.let { card ->
            val expire = card.expireDate
            if (expire != null && expire > 0) {
                binding.tvContextVipExpireTime.text = "${DateUtil.formatDate(expire, "yyyy.MM.dd")}到期"
            } else {
                binding.tvContextVipExpireTime.text = "全平台终身免费"
            }
        }
    }

    private fun populateVipCardInfo(card: VipCardEntity?) {
        // The course membership card is always visible; a missing or unrecognised card renders the
        // plain "普通" tier.
        binding.flCourseMember.isVisible = true

        // The checks run in a fixed order: gold, then diamond, then lifetime. A card that reports
        // more than one tier takes the first match, and its label, text colour and badge are set
        // together.
        if (card != null && card.isVipGold()) {
            binding.tvMemberName.text = "${card.name}会员"
            binding.tvMemberName.setTextColor(Color.parseColor("#352314"))
            binding.ivMemberBadge.setImageResource(R.mipmap.my_member_gold_badge)
        } else if (card != null && card.isVipDiamond()) {
            binding.tvMemberName.text = "${card.name}会员"
            binding.tvMemberName.setTextColor(Color.parseColor("#253F6E"))
            binding.ivMemberBadge.setImageResource(R.mipmap.my_member_diamond_badge)
        } else if (card != null && card.isVipLifetime()) {
            binding.tvMemberName.text = "${card.name}会员"
            binding.tvMemberName.setTextColor(Color.parseColor("#FFE4BE"))
            binding.ivMemberBadge.setImageResource(R.mipmap.my_member_black_diamond_badge)
        } else {
            binding.tvMemberName.text = "普通"
            binding.tvMemberName.setTextColor(Color.parseColor("#3D4B56"))
            binding.ivMemberBadge.setImageResource(R.mipmap.my_member_normal_badge)
        }

        setMemberExpireDate(card)
    }

    /**
     * A null card shows the not-yet-subscribed text. A card with a null or non-positive expiry is
     * labelled with the no-expiry text.
     */
    private fun setMemberExpireDate(card: VipCardEntity?) {
        if (card == null) {
            binding.tvMemberExpireTime.text = "暂未开通会员"
        } else {
            val expire = card.expireDate
            if (expire != null && expire > 0) {
                binding.tvMemberExpireTime.text = "${DateUtil.formatDate(expire, "yyyy.MM.dd")}到期"
            } else {
                binding.tvMemberExpireTime.text = "全平台终身免费"
            }
        }
    }

    private fun populateStudyingCourse(course: CourseEntity?) {
        if (course != null) {
            binding.tvCourseName.text = course.name
            val progressBar = binding.studyProgress
            // Missing study data counts as 0. The total prefers studyStatus.periodTotal, then
            // courseStatistic.periodCount, then 0.
            val periodStudy = course.studyStatus?.periodStudy ?: 0
            val periodTotal = course.studyStatus?.periodTotal ?: course.courseStatistic?.periodCount ?: 0

            progressBar.max = 100
            // The percentage is truncated, not rounded. For example, 3 of 8 periods gives 3/8*100
            // = 37.5, which becomes 37. A total of 0 gives 0, so nothing is divided by zero.
            val progress = if (periodTotal > 0) (periodStudy.toFloat() / periodTotal.toFloat() * progressBar.max.toFloat()).toInt() else 0
            progressBar.progress = MathUtils.clamp(progress, 0, progressBar.max)
            binding.tvStudyProgress.text = "$progress%"

        } else {
            // With no current course, the card becomes a placeholder that leads to the course
            // page, showing 0%.
            binding.tvCourseName.text = "查看课程"
            val progressBar = binding.studyProgress
            progressBar.progress = 0
            binding.tvStudyProgress.text = "0%"
        }
    }

    private fun populateWordTaskV2(task: ReciteWordTaskEntity?) {
        if (task != null) {
            // Any missing link in task.plan.book or planStatistic falls back to null text or 0
            // counts rather than failing.
            val plan = task.plan
            val book = plan?.book
            val statistic = plan?.planStatistic

            binding.run {
                tvBookName.text = book?.name
                // The counts read finished/total, for example "120/500".
                tvWordStudyCount.text = "${statistic?.finishWordCount ?: 0}/${book?.wordCount ?: 0}"

                wordProgress.max = 100
                // A book with 0 or missing words gives 0; otherwise finished/total*100 is
                // truncated, so 120 of 500 gives 24.
                val progress =
                    ((if ((book?.wordCount?.toFloat() ?: 0f) > 0f) (statistic?.finishWordCount?.toFloat()
                        ?: 0f) / (book?.wordCount?.toFloat() ?: 0f) else 0f) * wordProgress.max).toInt()
                wordProgress.progress = MathUtils.clamp(progress, 0, wordProgress.max)
                tvWordProgress.text = "$progress%"
            }

        } else {
            // A null task, from an empty success or error 7307, shows the make-a-plan prompt with
            // zeroed counters.
            binding.tvBookName.text = "制定单词计划"
            binding.tvWordStudyCount.text = "0/0"
            val progressBar = binding.wordProgress
            progressBar.progress = 0
            binding.tvWordProgress.text = "0%"
        }
    }

    /**
     * Built again on each call. With one or zero items, both infinite looping and auto-play are
     * off. Pages scroll for 300 ms and advance every 3000 ms.
     */
    private fun populateBanner(data: List<VipCardBannerEntity>) {
        binding.banner.isVisible = data.isNotEmpty()
        binding.banner.setIndicator(RectangleIndicator(context))
        binding.banner.setAdapter(MyBannerAdapter(data), data.size > 1)
        binding.banner.isAutoLoop(data.size > 1)
        binding.banner.setScrollTime(300)
        binding.banner.setLoopTime(3000)
        binding.banner.setOnBannerListener { data, position ->
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return@setOnBannerListener
            }

            data?.let { banner ->
                if (banner is VipCardBannerEntity) {
                    // Type 1 opens the member-equity page and type 2 opens the context VIP page;
                    // any other type is ignored.
                    when (banner.type) {
                        1 -> {
                            RouterStudy.navigateMemberEquityPage(62)
                        }
                        2 -> {
                            RouterUserCenter.navigateContextVipPage(62)
                        }
                    }
                }
            }
        }
    }

    private fun initListener() {
        // All listed views share one debouncer with a 600 ms window. The handler identifies the
        // tapped view by reference comparison against each binding field.
        ClickUtils.applyGlobalDebouncing(
            arrayOf(
                binding.ivWallet,
                binding.ivShare,
                binding.ivSetting,
                binding.ivUserAvatar,
                binding.tvCoupons,
                binding.tvOrders,
                binding.tvPublish,
                binding.tvFilms,
                binding.tvTask,
                binding.ivMakeMoney,
                binding.tvCollege,
                binding.ivInvitation,
                binding.ivShop,
                binding.ivPartTime,
                binding.tvCourseCart,
                binding.clStudying,
                binding.clWordStudy,
                binding.tvEnglishTest,
                binding.tvTarget,
                binding.tvStudyRoom,
                binding.tvNote,
                binding.tvFission
            ),
            600L
        ) { view ->
            if (view === binding.ivWallet) {
                RouterStudy.navigateWalletHome(17)
            } else if (view === binding.ivShare) {
                share()
            } else if (view === binding.ivSetting) {
                startActivitySimple(AppSettingsActivity::class.java)
            } else if (view === binding.ivUserAvatar) {
                navigateViewAvatar()
            } else if (view === binding.tvCoupons) {
                RouteCenter.navigate("/user/coupons/home")
            } else if (view === binding.tvOrders) {
                RouteCenter.navigate("/study/course/orders")
            } else if (view === binding.tvPublish) {
                RouteCenter.navigate("/user/publish")
            } else if (view === binding.tvFilms) {
                RouteCenter.navigate("/film/viewed-films")
            } else if (view === binding.tvTask) {
                startActivity(PointsTaskHomeSimpleActivityV2.getLaunchIntent(requireContext()))
            } else if (view === binding.ivMakeMoney) {
                RouteCenter.navigate("/study/study-challenge-activity")
            } else if (view === binding.tvCollege) { //学院
                RouteCenter.navigate("/study/College")
            } else if (view === binding.ivInvitation) {
                RouteCenter.navigate("/study/challenge-invitation")
            } else if (view === binding.ivShop) {
                RouteCenter.navigate("/study/MyShop")
            } else if (view === binding.ivPartTime) {
                handlePartTimeClickV2()
            } else if (view === binding.tvCourseCart) {
                RouteCenter.navigate("/study/course-cart")
            } else if (view === binding.clStudying) {
                RouteCenter.navigate("/study/studying")
            } else if (view === binding.clWordStudy) {
                RouteCenter.navigate("/study/recite-words")
            } else if (view === binding.tvEnglishTest) {
                RouteCenter.navigate("/study/english-level-test")
            } else if (view === binding.tvTarget) {
                RouteCenter.navigate("/user/profile/settings/archives")
            } else if (view === binding.tvStudyRoom) {
                RouteCenter.navigate("/study/study-rooms")
            } else if (view === binding.tvNote) {
                startActivity(UserNotesListActivity.getLaunchIntent(requireContext()))
            } else if (view === binding.tvFission) {
                // Opening the fission page lowers the shared red-dot flag and hides the dot at
                // once, without waiting for onResume.
                RouteCenter.navigate("/user/fission")
                FissionHelper.hasRedDot = false
                updateFissionRedDot()
            }
        }
    }

    private fun updateFissionRedDot() {
        binding.fissionRedDot.isVisible = FissionHelper.hasRedDot
    }

    /**
     * Does nothing when no user is logged in. Otherwise it fetches the profile through a listener
     * that reports once, on success, on error or on disposal, and does not stay subscribed.
     */
    private fun loadUser(showLoading: Boolean) {
        UserManager.getInstance().userIdString
        if (UserManager.getInstance().isUserLogged) {
            UserManager.getInstance().fetchUser(showLoading,
                object :
                    DefaultLoadingUserProfileLoaderListener(childFragmentManager) {
                    override fun onUserProfileLoadedOrUpdated(
                        profile: UserProfileWrapperEntity?,
                        fromCache: Boolean,
                        currentUserUpdatedAt: Long?
                    ) {

                        if (!isUiActive(true)) {
                            return
                        }

                        // If the fetch returns a null profile while an entity is cached, mPageData
                        // becomes null and populateUi returns early, leaving the old views on
                        // screen.
                        if (profile?.userEntity === mPageData) {
                            return
                        }

                        mPageData = profile?.userEntity
                        populateUi()
                    }

                    override fun onUserProfileLoadedOrUpdatedError(
                        exception: BusinessErrorException?,
                        staleCacheData: UserProfileWrapperEntity?,
                        cacheUserUpdatedAt: Long?
                    ) {

                        if (!isUiActive(true)) {
                            return
                        }

                        // Errors are shown as messages only; stale cache data passed with the
                        // error is not rendered.
                        ErrorHandler.showErrorMessage(exception)
                    }

                    override fun isOneShot(isSuccess: Boolean): Boolean {
                        return true
                    }

                    override fun isOneShotOnDisposed(): Boolean {
                        return true
                    }
                }, 0L)
        }
    }

    private fun loadChatgpt() {
        viewModel.loadChatgpt()
    }

    /**
     * userRefresh defaults to false, and the only call, in onResume, uses that default.
     */
    private fun loadStudyStatistic(userRefresh: Boolean = false) {
        viewModel.loadStudyStatistic(userRefresh)
    }

    private fun getStudyingCourse() {
        viewModel.getStudyingCourse()
    }

    private fun getWordTasks() {
        viewModel.getWordTasks()
    }

    override fun onResume() {
        super.onResume()

        // The cache is re-read on every resume. getPageData keeps the existing entity if there is
        // one, so a fetch starts only when the page still has no user data.
        mPageData = getPageData()

        if (mPageData == null) {
            loadUser(false)
        }

        StatusBarUtil.setStatusBarTextColor(activity?.window, true);

        // This timed event is started here and ended in onPause, so each visible period of the
        // page is measured as one span.
        StatManager.getInstance(requireContext().applicationContext)
            .trackEventStart("GG-1")

        // These three loads run on every resume, so returning from a course, word plan or task
        // page shows fresh progress.
        loadStudyStatistic()
        getStudyingCourse()
        getWordTasks()

        updateFissionRedDot()

        if (bannerStopped) {
            binding.banner.start()
            bannerStopped = false
        }
    }

    override fun onPause() {
        super.onPause()
        StatManager.getInstance(requireContext().applicationContext)
            .trackEventEnd("GG-1")

        // The flag is set before stopping so that the next onResume restarts auto-play.
        bannerStopped = true
        binding.banner.stop()
    }

    private fun share() {
        // Sharing needs a rendered profile; with none cached, the tap does nothing.
        val userProfileEntity = mPageData ?: return

        val dialog = UserCenterShareDialog.newInstance(userProfileEntity) {}
        dialog.show(childFragmentManager, "ShareDialogFragment")
    }

    /**
     * Opens the avatar viewer with a fixed avatar URL and the user id. When no profile is cached
     * yet, the current user is loaded first and the UI is refreshed before navigating.
     */
    private fun navigateViewAvatar() {
        val pageData = this.getPageData()
        if (pageData != null) {
            val originalUrl = UrlUtils.fixAvatarUrl(pageData.avatar)
            // 用户头像地址
            val bundle = Bundle()
            PageArgsConstants.AvatarPageConstants.buildBundle(
                bundle, originalUrl, true, pageData.userIdString
            )
            RouteCenter.navigate("/user/profile/avatar", bundle)
        } else {
            ensureCurrentUserLoadedAndNext(currentUserData != null,
                object : RxJavas.RunnableEx<UserProfileWrapperEntity> {
                    override fun run(v: UserProfileWrapperEntity): Boolean {
                        // If the page is no longer active when the user arrives, navigation is
                        // skipped; true is returned on both paths.
                        if (!isUiActive()) {
                            return true
                        }

                        if (mPageData !== v.userEntity) {
                            mPageData = v.userEntity
                            populateUi()
                        }

                        // 用户头像地址
                        val originalUrl = UrlUtils.fixAvatarUrl(v.userEntity.avatar)
                        val bundle = Bundle()
                        PageArgsConstants.AvatarPageConstants.buildBundle(
                            bundle, originalUrl, true, v.userEntity.userIdString
                        )
                        RouteCenter.navigate("/user/profile/avatar", bundle)

                        return true
                    }
                },
                null
            )
        }
    }

    /**
     * Resolves the part-time entry screen from a fresh summary. The view model is scoped to this
     * fragment, and the observer is attached before loading so the result is not missed. Audit
     * success goes to the part-time home when already viewed and to the result screen otherwise.
     * An application with status 2 goes to the apply screen in its re-edit form when viewed, and
     * to the result screen otherwise. Status 0 goes to the result screen, and any other status
     * causes no navigation. No application at all opens a new apply screen.
     */
    private fun handlePartTimeClickV2() {
        showPageLoading(null)

        val partTimeViewModel = ViewModelProviders.of(this).get(PartTimeViewModelSimple::class.java)
        partTimeViewModel.observePartTimeSummaryAndSettings(viewLifecycleOwner) {
            // A failed load only triggers this inactive-UI check and no navigation.
            if (!isUiActive(true)) {
                return@observePartTimeSummaryAndSettings
            }

            if (it.second) {
                val value = it.forth
                val summary = value?.first
                if (summary != null && summary.isAuditSuccess) {
                    // has been audit success
                    if (summary.isPartTimeViewed) {
                        RouteCenter.navigate("/study/part-time-home", null)
                    } else {
                        RouterStudy.navigatePartTimeApplyResultScreen(summary)
                    }
                } else if (summary != null && summary.hasApplyPartTime) {
                    when (summary.auditStatus) {
                        2 -> {
                            if (summary.isPartTimeViewed) {
                                RouterStudy.navigatePartTimeApplyScreen(true)
                            } else {
                                RouterStudy.navigatePartTimeApplyResultScreen(summary)
                            }
                        }
                        0 -> {
                            RouterStudy.navigatePartTimeApplyResultScreen(summary)
                        }
                    }
                } else {
                    // not apply yet
                    RouterStudy.navigatePartTimeApplyScreen(false)
                }
            }
        }
        partTimeViewModel.loadPartTimeSummaryAndSettings(true)
    }

    /**
     * The fragment's own cache wins over the base class's currentUserData, so a fresher entity set
     * here is not replaced by the base copy.
     */
    private fun getPageData(): UserProfileEntity? {
        return mPageData ?: currentUserData?.userEntity
    }

    /**
     * Holds the single image view of a banner page, looked up once when the holder is created.
     */
    private class MyBannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivImage: ImageView = itemView.findViewById(R.id.ivImage)
    }

    /**
     * Every banner page is one image drawn from a local drawable resource; clicks are handled by
     * the banner listener, not here.
     */
    private class MyBannerAdapter(data: List<VipCardBannerEntity>) :
        BannerAdapter<VipCardBannerEntity, MyBannerViewHolder>(data) {

        override fun onCreateHolder(parent: ViewGroup, viewType: Int): MyBannerViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return MyBannerViewHolder(
                inflater.inflate(
                    R.layout.my_adapter_banner,
                    parent,
                    false
                )
            )
        }

        override fun onBindView(
            holder: MyBannerViewHolder?,
            data: VipCardBannerEntity?,
            position: Int,
            size: Int
        ) {
            // A null item or holder leaves the page image unchanged instead of clearing it.
            data?.let {
                val image = it.imageRes
                holder?.ivImage?.setImageResource(image)
            }
        }
    }
}
