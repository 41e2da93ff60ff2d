/*
 * Runs a checkout screen where the user either picks courses from a study plan package or picks a
 * VIP card, sees a price breakdown with coupons and points, and pays. initView loads the wallet,
 * VIP cards and the plan, and ViewModel LiveData results come back through observers that fill the
 * pager, the coupon selection and the price views. Course selection changes in the child fragment
 * trigger a server-side order calculation and a coupon refetch. The adapter's selectEntity decides
 * which mode is active, and every price and visibility method checks it. Payment chains order
 * creation, wallet pay or recharge, pay-way change, the Alipay or WeChat SDK, confirmation and
 * finally a result or order-detail screen.
 */
package com.bralatec.module_study.activity.plan

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.payment.CouponEntity
import com.bralatec.lib_base.bean.payment.UserWalletEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.CourseOrderGoodSubEntity
import com.bralatec.lib_base.bean.study.OrderDetailEntity
import com.bralatec.lib_base.bean.study.SimpleCourseOrderCalEntity
import com.bralatec.lib_base.bean.study.StudyPlanStageEntity
import com.bralatec.lib_base.bean.study.StudyTargetEntity
import com.bralatec.lib_base.bean.study.TargetStudyPlanEntity
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.net.error.BusinessExceptionCodes
import com.bralatec.lib_base.net.error.ErrorHandler
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.lib_common.dialog.ConfirmDialog
import com.bralatec.lib_common.payment.alipay.AliPayTools
import com.bralatec.lib_common.payment.wechat.WechatPayTool
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.stat.mgr.StatManager
import com.bralatec.lib_common.ui.PaymentPickerPopupFragment
import com.bralatec.lib_common.ui.PaymentPickerPopupFragmentV2
import com.bralatec.lib_common.utils.FissionHelper
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.lib_common.utils.floatByString
import com.bralatec.lib_common.utils.format
import com.bralatec.lib_common.utils.formatFloat
import com.bralatec.lib_common.widget.ChallengeGoldCountDownLayout
import com.bralatec.module_study.R
import com.bralatec.module_study.activity.order.CoursesPayResultActivityV2
import com.bralatec.module_study.adapter.VipCardAdapter
import com.bralatec.module_study.databinding.StudyActivityMyTargetV4Binding
import com.bralatec.module_study.dialog.SelectPlanDialog
import com.bralatec.module_study.dialog.TargetSelectCouponDialog
import com.bralatec.module_study.fragment.StudyPlanPackageCourseFragment
import com.bralatec.module_study.fragment.StudyPlanPackageInfoFragment
import com.bralatec.module_study.helper.PackageResourceRechargeDialog
import com.bralatec.module_study.helper.StudyStaticsHelper
import com.bralatec.module_study.vm.MyStudyTargetViewModel

import java.io.Serializable
import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap

/**
 * Binding and ViewModel types come from BaseStateActivity, which also supplies the loading,
 * content and error page states used in initView.
 */
class MyStudyTargetActivityV4 : BaseStateActivity<StudyActivityMyTargetV4Binding, MyStudyTargetViewModel>() {

    /**
     * Filled by ARouter injection in onCreate; when it is empty, initView shows the error page,
     * whose back button closes the activity.
     */
    @Autowired
    @JvmField
    var mTargetId: String? = null
    /**
     * Target whose plan was last requested; the plan observers compare each response's first value
     * with it and ignore responses for any other target.
     */
    private var mStudyTargetId: String = ""
    /**
     * Id of the loaded plan, or empty when no plan is loaded; it gates event tracking, order
     * calculation and order creation.
     */
    private var mCoursePlanId: String = ""
    private var mEntity: TargetStudyPlanEntity? = null
    /**
     * Wallet balance from setWallet, compared with the order's coin in createOrderSuccess. It
     * stays 0 until the wallet arrives, so any positive order amount then goes to the payment
     * picker.
     */
    private var mUserCoin = 0f
    private var mTargetList: List<StudyTargetEntity>? = null
    /**
     * Guards showTips so a second tap does not restart the shake while it is still running.
     */
    private var mIsShowTermsTipsAnimation = false
    private var mDetailedShown = false
    /**
     * Blocks the points toggle; refreshOrder sets it when the points rate or the deductible value
     * is not positive, and VIP card mode always sets it.
     */
    private var mIsHaveIntegrationButCanNotUse = false
    /**
     * Coupons whose ids are sent with every calculation and order creation; selectCoupons replaces
     * the whole list rather than merging into it.
     */
    private val mSelectedCoupons = ArrayList<CouponEntity>()
    private var mCoupons: List<CouponEntity>? = null
    /**
     * Sent with each calculation and course order; starts true and is forced off in VIP card mode
     * or when points cannot be used.
     */
    private var isUseIntegral = true
    private var mInfoFragment: StudyPlanPackageInfoFragment? = null
    private var mCourseFragment: StudyPlanPackageCourseFragment? = null
    private var mCourseList: ArrayList<CourseEntity>? = null
    private var mChooseGoodInfo: CourseOrderGoodSubEntity? = null
    private var isAgree = false
    /**
     * Once the challenge countdown completes this stays true, so neither refreshOrder nor
     * changeUiForVipCard shows the challenge banner again.
     */
    private var mCountDownFinish = false
    /**
     * Last remaining time reported by the countdown, handed to PaymentPickerPopupFragmentV2
     * together with challengeAmount.
     */
    private var countDownTime: Long = 0
    private var challengeAmount: Float = 0f
    /**
     * Makes initChallengeGoldCountDown start the countdown at most once per activity instance.
     */
    private var isInitCountDown = false
    /**
     * Injected by ARouter and forwarded to stat tracking, order creation and the member equity
     * page.
     */
    @Autowired
    @JvmField
    var sourcePage = 0

    override fun layoutId(): Int {
        return R.layout.study_activity_my_target_v4
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injecting before super.onCreate fills mTargetId and sourcePage ahead of any setup the
        // base class performs there.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun getLoadingUiRoot(): View? {
        // clContent is the area the base class swaps between content, loading and error states.
        return binding.clContent
    }

    /**
     * The VIP adapter is wired before the listeners and the loads because the listeners and the
     * observers both read mVipCardAdapter.selectEntity.
     */
    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        StatusBarUtil.setStatusBarTextColor(window, true)
        initVipCard()
        initListener()
        // The wallet and VIP cards load even without a target id; only the plan request depends on
        // mTargetId.
        loadData()
        if (TextUtils.isEmpty(mTargetId)) {
            // With no target the page shows an error whose action callback finishes the activity.
            showPageError("", false, 0, false, true,
                "返回", false) { finish() }
        } else {
            showPageContent()
        }
    }

    private fun initListener() {
        binding.btnUnlock.setOnClickListener {
            // Debounces rapid taps so a double tap cannot create two orders.
            if (AntiShakeHelper.newInstance().checkIfTooFast()) return@setOnClickListener
            // Set by createOrderSuccess; only the failure observers and the pay-way-change
            // observer reset it, so taps are ignored while a payment is in progress.
            if (isOrderPlaced) return@setOnClickListener
            // Either a VIP card or at least one course must be selected before anything happens.
            if (!checkedVipCard() && extractCheckedCourseIds().isEmpty()) {
                ToastUtil.showCenter("请选择会员卡或课程")
                return@setOnClickListener
            }
            if (isAgree) {
                // A selected VIP card wins over any course selection and creates a VIP card order.
                val selectEntity = mVipCardAdapter.selectEntity
                if (selectEntity != null) {
                    createVipCardOrderAndPay(selectEntity.id)
                } else {
                    // A course order is only created after a calculation result has arrived; until
                    // then the tap silently does nothing.
                    orderCalEntity?.let {
                        createStudyPlanOrder()
                    } ?: return@setOnClickListener
                }
            } else {
                // Scrolls so the bottom edge of the terms box lines up with the bottom of the
                // scroll view, e.g. top 1200, height 100 and viewport 800 give y = 500.
                binding.nestedScrollview.smoothScrollTo(0,
                    binding.layoutTermsContainer.top + binding.layoutTermsContainer.height - binding.nestedScrollview.height)
                showTips()
            }
        }
        binding.bntDetailed.setOnClickListener {
            // The same button opens and closes the price detail panel, depending on
            // mDetailedShown.
            if (mDetailedShown) {
                hideDetailed()
            } else {
                showDetailed()
            }
        }
        binding.shade.setOnClickListener {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) return@setOnClickListener
            hideDetailed()
        }
        binding.layoutOrderDetailed.root.setOnClickListener {
            // Consumes clicks so they don't fall through to the shade
        }
        binding.layoutOrderDetailed.btnClose.setOnClickListener {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) return@setOnClickListener
            hideDetailed()
        }
        // Both the chosen-coupon row and the best-coupon hint row open the same coupon picker.
        binding.layoutOrderDetailed.llCouponValue.setOnClickListener {
            showSelectCouponDialog()
        }
        binding.layoutOrderDetailed.llMaxCouponValue.setOnClickListener {
            showSelectCouponDialog()
        }
        binding.cbAgree.setOnClickListener {
            setAgree(!isAgree)
        }
        // Toggling points needs a fresh server calculation, because the payable price depends on
        // isUseIntegral.
        binding.layoutOrderDetailed.ivIntegrationSelect.setOnClickListener {
            if (mIsHaveIntegrationButCanNotUse) { // 没有积分可用
                return@setOnClickListener
            }
            setUseIntegral(!isUseIntegral)
            calStudyPlanOrder()
        }
        // Opens the service agreement page in the in-app web view route.
        binding.tvAgreement.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("url", getString(R.string.agree_service_url))
            bundle.putString("title", "服务协议")
            RouteCenter.navigate("/main/webview", bundle)
        }
        // Syncs both check icons with the initial field values, which is needed because the icons
        // are only changed through these setters.
        setAgree(isAgree)
        setUseIntegral(isUseIntegral)
    }

    /**
     * Shows the shade at once, then slides the detail panel up by its own height from wherever it
     * currently sits, over 100 ms.
     */
    private fun showDetailed() {
        mDetailedShown = true
        binding.shade.visibility = View.VISIBLE
        binding.ivDetailedArrow.rotation = 90f
        val mOrderDetailed = binding.layoutOrderDetailed.root
        val anim = ObjectAnimator.ofFloat(mOrderDetailed,
            "translationY",
            mOrderDetailed.translationY,
            -mOrderDetailed.height.toFloat())
        anim.duration = 100
        anim.start()
    }

    /**
     * Slides the panel back to its resting position; the shade is hidden only when the animation
     * ends, so it keeps catching taps during the slide.
     */
    private fun hideDetailed() {
        mDetailedShown = false
        binding.ivDetailedArrow.rotation = 270f
        val mOrderDetailed = binding.layoutOrderDetailed.root
        val anim = ObjectAnimator.ofFloat(mOrderDetailed, "translationY",
            mOrderDetailed.translationY,
            0f)
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.shade.visibility = View.GONE
            }
        })
        anim.duration = 100
        anim.start()
    }

    /**
     * Page tracking is paired with the lifecycle, starting on resume and ending on pause, and only
     * once a plan id is known.
     */
    override fun onResume() {
        super.onResume()
        trackEventStart()
    }

    override fun onPause() {
        super.onPause()
        trackEventEnd()
    }

    override fun onDestroy() {
        binding.challengeGoldCountDownLayout.stop()
        mVipCardAdapter.stopCountDown(recyclerView = binding.rvVipCard)
        super.onDestroy()
    }

    private fun trackEventStart() {
        if (!TextUtils.isEmpty(mCoursePlanId)) {
            StatManager.getInstance(applicationContext).trackEventStart("SSSS-1")
        }
    }

    private fun trackEventEnd() {
        if (!TextUtils.isEmpty(mCoursePlanId)) {
            // The end event carries the plan id in its argument map together with sourcePage as
            // the source.
            val args: HashMap<String, Any> = hashMapOf()
            args["coursePlanId"] = mCoursePlanId
            args["subjectId"] = mCoursePlanId

            StatManager.getInstance(applicationContext).trackEventEnd("SSSS-1",
                true,
                sourcePage.toString(),
                "",
                "",
                mCoursePlanId,
                args,
                false)
        }
    }

    /**
     * Shakes the terms box to point the user at the agreement checkbox, and collapses the detail
     * panel so the box is not hidden behind it.
     */
    private fun showTips() {
        if (mIsShowTermsTipsAnimation) return
        mIsShowTermsTipsAnimation = true
        val layout = binding.layoutTermsContainer
        val shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake)
        layout.startAnimation(shakeAnimation)
        shakeAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                mIsShowTermsTipsAnimation = false
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        if (mDetailedShown) hideDetailed()
    }

    /**
     * Order and payment observers are registered first, then the plan, wallet, coupon and VIP card
     * observers.
     */
    override fun initViewObservable() {
        initOrderObservable()
        // The result is a triple of target id, plan and whether this load counts as an exposure.
        viewModel.studyPlanSuccess.observe(this, {
            if (it.first == mStudyTargetId) {
                // Tracking for the old plan has to end before setStudyPlan overwrites
                // mCoursePlanId, since trackEventEnd reads that id; the new session starts
                // afterwards with the new id.
                if (it.third) {
                    trackEventEnd()
                }
                setStudyPlan(it.second)
                if (it.third) {
                    trackEventStart()
                }
                // The exposure event is sent only for a real plan, never for a null result.
                if (it.third && it.second != null) {
                    StudyStaticsHelper.trackMyTargetPlanExposeEvent(it.second.id)
                }
            }
        })
        // On failure the plan is cleared, which also empties mCoursePlanId, so no new tracking
        // session starts.
        viewModel.studyPlanFail.observe(this, {
            if (it.first == mStudyTargetId) {
                if (it.third) {
                    trackEventEnd()
                }
                setStudyPlan(null)
            }
        })
        viewModel.walletSuccess.observe(this, {
            setWallet(it)
        })
        // Every new coupon list drops the old selection and applies the defaults. selectCoupons
        // recalculates, and the calculation observer then refreshes the coupon row; without
        // defaults the row is refreshed here directly.
        viewModel.couponsSuccess.observe(this, {
            mCoupons = it
            mSelectedCoupons.clear()
            isShownSelectCouponHint = false
            val defaultCoupons = getDefaultCoupons(mCoupons)
            if (defaultCoupons.isNotEmpty()) {
                val list = ArrayList<CouponEntity>()
                list.addAll(defaultCoupons)
                selectCoupons(list)
            } else {
                refreshCoupon()
            }
        })
        // The card list is replaced wholesale. Any previous selection is cleared, because
        // selection is compared by identity in initVipCard and the new objects would never match
        // it; the UI then returns to course mode.
        viewModel.vipCardSuccess.observe(this, {
            mVipCardAdapter.data.clear()
            mVipCardAdapter.data.addAll(it)
            if (checkedVipCard()) {
                mVipCardAdapter.selectEntity = null
                changeUiForVipCard()
            }
            mVipCardAdapter.notifyDataSetChanged()
        })
    }

    /**
     * Starts the challenge countdown for 180000 ms (3 minutes). Ticks store the remaining time for
     * the payment picker, and completion hides the banner for good.
     */
    private fun initChallengeGoldCountDown() {
        if (isInitCountDown) return
        isInitCountDown = true
        binding.challengeGoldCountDownLayout.setOnCountDownListener(object : ChallengeGoldCountDownLayout.OnCountDownListener {
            override fun onCountDown(time: Long) {
                countDownTime = time
            }

            override fun onComplete() {
                mCountDownFinish = true
                binding.challengeGoldCountDownLayout.visibility = View.GONE
            }

            override fun onCancel() {
            }
        })
        mCountDownFinish = false
        binding.challengeGoldCountDownLayout.start(180000)
    }

    /**
     * Fires the wallet, VIP card and plan requests in parallel; their results arrive independently
     * through the observers.
     */
    private fun loadData() {
        getWallet()
        loadVipCard()
        if (!TextUtils.isEmpty(mTargetId)) {
            getStudyPlanInfo(mTargetId!!)
        }
    }

    private fun getUser2() {
        viewModel.loadMyProfile(false, true, false)
    }

    private fun getWallet() {
        viewModel.getUserWallet()
    }

    private fun loadVipCard() {
        viewModel.getVipCardList()
    }

    /**
     * mStudyTargetId must be set before the request so the response passes the target check in the
     * observers; an empty stage id is sent.
     */
    private fun getStudyPlanInfo(studyTargetId: String, isExpose: Boolean = true) {
        mStudyTargetId = studyTargetId
        viewModel.getStudyPlanInfo(courseStudyPlanStageId = "", studyTargetId = mStudyTargetId, isExpose)
    }

    /**
     * Works only in course mode with at least one course; the result comes back through
     * calOrderSuccess into refreshCoupon and refreshOrder.
     */
    private fun calStudyPlanOrder() {
        if (checkedVipCard()) return
        val selectCourseIds = extractCheckedCourseIds()
        if (selectCourseIds.isEmpty()) return
        val coupons = getSelectCouponIds()
        viewModel.calStudyPlanOrder(mCoursePlanId, isUseIntegral, coupons, selectCourseIds)
    }

    /**
     * The result lands in couponsSuccess, which resets the selection to the defaults and
     * recalculates the order.
     */
    private fun getAvailableCoupons() {
        val checkedCourseIds = extractCheckedCourseIds()
        if (checkedCourseIds.isNotEmpty()) {
            viewModel.getAvailableCoupons(mCoursePlanId, getSelectCouponIds(), checkedCourseIds)
        }
    }

    /**
     * The single test for VIP card mode, used by every price, coupon and visibility method.
     */
    private fun checkedVipCard(): Boolean {
        return mVipCardAdapter.selectEntity != null
    }

    private fun initOrUpdateFragment(entity: TargetStudyPlanEntity?) {
        binding.layoutTermsContainer.visibility = View.GONE
        binding.viewpager.visibility = View.VISIBLE
        if (mInfoFragment == null || mCourseFragment == null) {
            mInfoFragment = StudyPlanPackageInfoFragment()
            mCourseFragment = StudyPlanPackageCourseFragment()
            mCourseFragment?.setOnSelectChangeListener(object : StudyPlanPackageCourseFragment.OnSelectChangeListener {
                override fun onSelectChange(courseIds: ArrayList<String>) {
                    changeUiVisibility()
                    refreshStudyPlanOrder()
                }

            })
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText("课程包"))
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText("课程包介绍"))
            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if (tab?.position == 0) {
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.fragmentContainer, mCourseFragment!!, "course_fragment")
                            .commitAllowingStateLoss()
                    } else if (tab?.position == 1) {
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.fragmentContainer, mInfoFragment!!, "info_fragment")
                            .commitAllowingStateLoss()
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, mCourseFragment!!, "course_fragment")
                .commitAllowingStateLoss()
        }
        mCourseFragment?.setStageList(mCoursePlanId, entity?.courseStudyPlanStages)
        mInfoFragment?.populatePackageIntro(entity?.packageIntro)
    }

    /**
     * Fragments and the adapter are created once, the first time a plan arrives; later calls only
     * push the new stages and intro. The course fragment's selection callback drives visibility
     * and recalculation. The terms box is hidden here and setStudyPlan re-evaluates it right after
     * through changeUiVisibility.
     */
    private fun initOrUpdateViewPager(entity: TargetStudyPlanEntity?) {
        binding.layoutTermsContainer.visibility = View.GONE
        binding.viewpager.visibility = View.VISIBLE
        if (mInfoFragment == null || mCourseFragment == null) {
            val list = ArrayList<Fragment>()
            val titles = ArrayList<String>()
            titles.add("课程包")
            titles.add("课程包介绍")
            mInfoFragment = StudyPlanPackageInfoFragment()
            mCourseFragment = StudyPlanPackageCourseFragment()
            mCourseFragment?.setOnSelectChangeListener(object : StudyPlanPackageCourseFragment.OnSelectChangeListener {
                override fun onSelectChange(courseIds: ArrayList<String>) {
                    changeUiVisibility()
                    refreshStudyPlanOrder()
                }

            })
            // Page order here must match the titles list: courses first, intro second.
            list.add(mCourseFragment!!)
            list.add(mInfoFragment!!)
            // Keeps the neighbouring page alive, so both fragments hold their state while the user
            // swipes between them.
            binding.viewpager.offscreenPageLimit = 1
            val adapter = ChildrenFragmentAdapter(this, titles, list)
            binding.viewpager.adapter = adapter
            adapter.attach(binding.tabLayout, binding.viewpager)
        }
        mCourseFragment?.setStageList(mCoursePlanId, entity?.courseStudyPlanStages)
        mInfoFragment?.populatePackageIntro(entity?.packageIntro)
    }

    /**
     * Serves the prebuilt fragment instances by position. The item count comes from tabs, so tabs
     * and fragments must have the same length.
     */
    class ChildrenFragmentAdapter(
        activity: FragmentActivity,
        val tabs: List<String>,
        val fragments: List<Fragment>) :
        FragmentStateAdapter(activity) {
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        override fun getItemCount(): Int {
            return tabs.size
        }

        fun getTitle(position: Int): CharSequence {
            return tabs[position]
        }

        /**
         * Binds tab titles to the pager pages; both arguments are force-unwrapped, so passing null
         * throws.
         */
        fun attach(tabLayout: TabLayout?, viewPager2: ViewPager2?) {
            TabLayoutMediator(tabLayout!!, viewPager2!!) { tab, position ->
                tab.text = getTitle(position)
            }.attach()
        }
    }

    private fun initVipCard() {
        // Lays out the VIP cards in a three-column grid.
        binding.rvVipCard.setLayoutManager(GridLayoutManager(this, 3))
        mVipCardAdapter.addChildClickViewIds(R.id.ivCover)
        mVipCardAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (AntiShakeHelper.newInstance().checkIfTooFast()) return@setOnItemChildClickListener
            // Tapping a card's cover always opens the member equity page rather than selecting the
            // card.
            if (view.id == R.id.ivCover) {
                RouterStudy.navigateMemberEquityPage(sourcePage)
            }
        }
        mVipCardAdapter.setOnItemClickListener { adapter, view, position ->
            val vipCard = mVipCardAdapter.getItem(position)
            // Cards whose selected flag is true can be picked: tapping a different card selects it
            // and tapping the current one clears it, by identity. Other cards open the equity
            // page, with a debounce.
            if (vipCard.selected) {
                if (mVipCardAdapter.selectEntity !== vipCard) {
                    mVipCardAdapter.selectEntity = vipCard
                } else {
                    mVipCardAdapter.selectEntity = null
                }
                changeUiForVipCard()
            } else {
                if (AntiShakeHelper.newInstance().checkIfTooFast()) return@setOnItemClickListener
                RouterStudy.navigateMemberEquityPage(sourcePage)
            }
        }
        binding.rvVipCard.adapter = mVipCardAdapter
    }

    /**
     * Keeps the flag and the checkbox icon in step; all changes go through here.
     */
    private fun setAgree(isAgree: Boolean) {
        this.isAgree = isAgree
        if (!isAgree) {
            binding.cbAgree.setImageResource(R.drawable.icon_nochecked)
        } else {
            binding.cbAgree.setImageResource(R.drawable.icon_check)
        }
    }

    /**
     * Stores the points choice and swaps the checkbox image; changing it does not recalculate by
     * itself.
     */
    private fun setUseIntegral(isUseIntegral: Boolean) {
        this.isUseIntegral = isUseIntegral
        if (!isUseIntegral) {
            binding.layoutOrderDetailed.ivIntegrationSelect.setImageResource(R.drawable.check_box_off)
        } else {
            binding.layoutOrderDetailed.ivIntegrationSelect.setImageResource(R.drawable.check_box_on)
        }
    }

    private fun initLabels(list: List<StudyTargetEntity>) {
        mTargetList = list
        if (list.isNotEmpty()) {
            var find = false
            for (entity in list) {
                if (entity.id == mTargetId) {
                    find = true
                    selectTarget(entity)
                    break
                }
            }
            if (!find) selectTarget(list[0])
        }
    }

    private fun selectTarget(entity: StudyTargetEntity) {
        binding.tvTargetName.setText(entity.name)
        getStudyPlanInfo(entity.id)
    }

    /**
     * mCoursePlanId is set before the pager update because setStageList receives it.
     */
    private fun setStudyPlan(entity: TargetStudyPlanEntity?) {
        mEntity = entity
        mCoursePlanId = entity?.id ?: ""
        initOrUpdateViewPager(entity)
        changeUiVisibility()

        // Plans priced at 200 or less hide the VIP section and drop any chosen card, e.g. a price
        // of 150 forces course mode while 250 keeps cards available. A null plan shows the
        // section.
        if (entity != null && entity.price <= 200) {
            binding.vipCardLayout.visibility = View.GONE
            if (mVipCardAdapter.selectEntity != null) {
                mVipCardAdapter.selectEntity = null
                changeUiForVipCard()
            }
        } else {
            binding.vipCardLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Recalculates the order and refetches coupons; in VIP card mode, or with no courses selected,
     * both do nothing.
     */
    private fun refreshStudyPlanOrder() {
        if (checkedVipCard()) return
        calStudyPlanOrder()
        getAvailableCoupons()
    }

    /**
     * Hides all three coupon rows, then shows exactly one: VIP card mode or no usable coupon gives
     * noCoupon, no selection with usable coupons gives the best-discount hint, and a selection
     * gives the negative sum.
     */
    private fun refreshCoupon() {
        binding.layoutOrderDetailed.noCoupon.visibility = View.GONE
        binding.layoutOrderDetailed.llMaxCouponValue.visibility = View.GONE
        binding.layoutOrderDetailed.llCouponValue.visibility = View.GONE
        if (checkedVipCard()) {
            binding.layoutOrderDetailed.noCoupon.visibility = View.VISIBLE
        } else {
            if (mSelectedCoupons.isEmpty()) {
                if (hasEnableCoupon(mCoupons)) {
                    binding.layoutOrderDetailed.llMaxCouponValue.visibility = View.VISIBLE
                    // mCoupons!! holds here because hasEnableCoupon returned true, which needs a
                    // non-null list.
                    binding.layoutOrderDetailed.tvMaxCouponValue.text =
                        getMaxCouponPriceDiscount(mCoupons!!).format(0) + "元"
                } else {
                    binding.layoutOrderDetailed.noCoupon.visibility = View.VISIBLE
                }
            } else {
                binding.layoutOrderDetailed.llCouponValue.visibility = View.VISIBLE
                // Shows the summed discount, e.g. coupons of 5 and 10.5 give 15.5, formatted and
                // prefixed with a minus sign.
                binding.layoutOrderDetailed.tvCouponValue.text =
                    "-" + getSelectCouponDiscount().format(0) + "元"
            }
        }
    }

    /**
     * Latest calculation result; the unlock button needs it non-null before creating a course
     * order.
     */
    private var orderCalEntity: SimpleCourseOrderCalEntity? = null
    /**
     * Fills the detail panel and the bottom bar from the server calculation: points, payable and
     * paid prices, package discount, coin, challenge amount and the fission banner.
     */
    private fun refreshOrder(list: List<String>, entity: SimpleCourseOrderCalEntity) {
        this.orderCalEntity = entity
        var integralRate = 0f
        integralRate = entity.integralDiscount?.priceDiscount ?: 0f
        var integrationDeductibleValue = entity.integralDiscount?.coinDiscount ?: 0f
        binding.layoutOrderDetailed.tvIntegrationBalance.text =
            "我的积分：${entity.integralDiscount?.integralAmount.format()}"
        binding.layoutOrderDetailed.tvAvailableIntegration.text =
            "可用${entity.integralDiscount?.integral.format()}积分"
        binding.layoutOrderDetailed.tvIntegration.text =
            "${integralRate.format()}"
        // Points count as unusable when the rate or the deductible value is not positive; that
        // forces the toggle off and blocks it, while the icon still shows whenever the integral is
        // positive.
        mIsHaveIntegrationButCanNotUse =
            (integralRate <= 0 || integrationDeductibleValue <= 0)
        binding.layoutOrderDetailed.ivIntegrationSelect.visibility =
            if ((entity.integralDiscount?.integral ?: 0f) > 0) View.VISIBLE else View.GONE
        if (mIsHaveIntegrationButCanNotUse) {
            setUseIntegral(false)
        }
        binding.layoutOrderDetailed.tvCoursePrice.text =
            "¥${entity.pricePayable.formatFloat()}"
        binding.layoutOrderDetailed.tvTotalPrice.text =
            "¥${entity.pricePaid.formatFloat()}"
        binding.layoutOrderDetailed.tvPackagePreferential.text =
            "-¥" + entity.packageDiscount.formatFloat()
        binding.layoutOrderDetailed.tvPackagePreferentialTitle.text =
            "课包优惠" + entity.courseStudyPlanDiscount.format() + "折"

        binding.tvOriginalPrice.text =
            SpanUtil.getStrikethroughText("原价:¥${entity.pricePayable.formatFloat()}元")
        binding.tvPreferential.text =
            "优惠" + entity.totalDiscount.formatFloat() + "元"

        binding.tvPrice.text = "¥${entity.pricePaid.formatFloat()}"
        binding.tvCoinNumber.text = "(${entity.coin.formatFloat()}语贝)"
        challengeAmount = entity.challengeAmount
        // The challenge banner is only managed while the countdown has not finished; the first
        // positive amount also starts the countdown.
        if (!mCountDownFinish) {
            if (challengeAmount > 0) {
                binding.challengeGoldCountDownLayout.setChallengeGold(challengeAmount)
                setChallengeGoldCountDownVisibility(true)
            } else {
                setChallengeGoldCountDownVisibility(false)
            }
        }
        updateFission(floatByString(entity.coin))
    }

    /**
     * Coin totals of 200 or less hide the banner. Larger totals fetch the reward asynchronously
     * and show it only when positive, e.g. 300 coin with a reward of 20 shows it and a reward of 0
     * hides it.
     */
    private fun updateFission(priceCoin: Float) {
        if (priceCoin <= 200) {
            binding.fissionLayout.visibility = View.GONE
        } else {
            FissionHelper.getRewardAmount(object : FissionHelper.RewardAmountCallback {
                override fun onRewardAmount(rewardAmount: Float?) {
                    if (rewardAmount != null && rewardAmount > 0) {
                        binding.fissionLayout.visibility = View.VISIBLE
                        binding.fissionLayout.setNumber(priceCoin, rewardAmount)
                    } else {
                        binding.fissionLayout.visibility = View.GONE
                    }
                }
            })
        }
    }

    /**
     * Showing the banner also starts the countdown, which initChallengeGoldCountDown does at most
     * once.
     */
    private fun setChallengeGoldCountDownVisibility(isVisibility: Boolean) {
        if (isVisibility) {
            initChallengeGoldCountDown()
        }
        binding.challengeGoldCountDownLayout.visibility = if (isVisibility) View.VISIBLE else View.GONE
    }

    /**
     * VIP card mode overwrites the prices with the card's buying price, turns points off, clears
     * the discount text, takes the challenge amount and coin from the card and shows noCoupon.
     * Course mode recalculates, but only when a plan is loaded.
     */
    private fun changeUiForVipCard() {
        val isVipCard = checkedVipCard()
        if (isVipCard) {
            val selectEntity = mVipCardAdapter.selectEntity
            setUseIntegral(false)
            binding.layoutOrderDetailed.tvAvailableIntegration.text = "可用0积分"
            binding.layoutOrderDetailed.tvIntegration.text = "0"
            mIsHaveIntegrationButCanNotUse = true
            binding.layoutOrderDetailed.ivIntegrationSelect.visibility = View.GONE
            // The force unwrap holds because checkedVipCard returned true just above.
            binding.layoutOrderDetailed.tvCoursePrice.text =
                SpanUtil.getAbsoluteSizeText("¥${selectEntity!!.buyingPrice.format()}",
                    10,
                    0,
                    1)
            binding.layoutOrderDetailed.tvTotalPrice.text =
                SpanUtil.getAbsoluteSizeText("¥${selectEntity.buyingPrice.format()}",
                    10,
                    0,
                    1)
            binding.tvPrice.text =
                SpanUtil.getAbsoluteSizeText("¥${selectEntity.buyingPrice.format()}",
                    10,
                    0,
                    1)
            binding.tvOriginalPrice.text =
                SpanUtil.getStrikethroughText("原价:${selectEntity.originalPrice.format()}元")
            binding.tvPreferential.text = ""
            binding.layoutOrderDetailed.tvPackagePreferential.text = ""

            challengeAmount = selectEntity.challengeAmount
            if (!mCountDownFinish) {
                if (challengeAmount > 0) {
                    binding.challengeGoldCountDownLayout.setChallengeGold(challengeAmount)
                    setChallengeGoldCountDownVisibility(true)
                } else {
                    setChallengeGoldCountDownVisibility(false)
                }
            }
            updateFission(selectEntity.coin)
            refreshCoupon()
        } else {
            if (mEntity != null) refreshStudyPlanOrder()
        }
        changeUiVisibility()
    }

    /**
     * VIP card mode always shows the bottom bar, terms and shadow and hides the package discount.
     * Course mode shows them only when at least one course is checked, and also hides the
     * challenge banner without a plan or courses.
     */
    private fun changeUiVisibility() {
        val isVipCard = checkedVipCard()
        if (isVipCard) {
            binding.layoutTermsContainer.visibility = View.VISIBLE
            binding.shadow.visibility = View.VISIBLE
            binding.clBottom.visibility = View.VISIBLE
            binding.tvPreferential.visibility = View.GONE
            binding.tvComma.visibility = View.GONE
            binding.layoutOrderDetailed.flPackagePreferential.visibility = View.GONE
        } else {
            binding.tvComma.visibility = View.VISIBLE
            binding.tvPreferential.visibility = View.VISIBLE
            val selectCourseIds = extractCheckedCourseIds()
            binding.layoutTermsContainer.visibility =
                if (selectCourseIds.isEmpty()) View.GONE else View.VISIBLE
            binding.clBottom.visibility =
                if (selectCourseIds.isEmpty()) View.GONE else View.VISIBLE
            binding.shadow.visibility =
                if (selectCourseIds.isEmpty()) View.GONE else View.VISIBLE
            binding.layoutOrderDetailed.flPackagePreferential.visibility = View.VISIBLE
            if (mEntity == null || selectCourseIds.isEmpty()) binding.challengeGoldCountDownLayout.visibility =
                View.GONE
        }
    }

    private fun setWallet(entity: UserWalletEntity) {
        // The balance is kept as a float so it can be compared with the order coin.
        mUserCoin = entity.getCoin().toFloat()
    }

    private fun showSelectPlanDialog() {
        if (!mTargetList.isNullOrEmpty()) {
            val dialog = SelectPlanDialog(mTargetList!! as MutableList<StudyTargetEntity>, mStudyTargetId)
            dialog.setOnSelectListener { studyTargetEntity ->
                if (studyTargetEntity.id != mStudyTargetId) {
                    selectTarget(studyTargetEntity)
                }
            }
            dialog.showNow(supportFragmentManager, "SelectPlanDialog")
        }
    }

    /**
     * Opens only after a coupon list has arrived. Picking coupons without any checked course is
     * refused with a toast, while clearing the selection is always accepted.
     */
    private fun showSelectCouponDialog() {
        if (mCoupons != null) {
            val dialog = TargetSelectCouponDialog(mCoupons as ArrayList<CouponEntity>, mSelectedCoupons)
            dialog.setOnSelectedListener { coupons ->
                if (coupons.isNotEmpty() && extractCheckedCourseIds().isEmpty()) {
                    ToastUtil.showCenter("请先选择课程")
                } else {
                    selectCoupons(coupons)
                }
            }
            dialog.showNow(supportFragmentManager, "SelectCouponDialog")
        }
    }

    private var isShownSelectCouponHint = false;

    /**
     * Replaces the selection and recalculates; in VIP card mode or with no courses the
     * recalculation is skipped.
     */
    private fun selectCoupons(coupons: List<CouponEntity>) {
        mSelectedCoupons.clear()
        mSelectedCoupons.addAll(coupons)
        calStudyPlanOrder()
    }

    private fun hasUnSelectCoupon(): Boolean {
        var result = false
        if (!mCoupons.isNullOrEmpty()) {
            for (couponEntity in mCoupons!!) {
                if (couponEntity.enableUse && couponEntity
                        .couponConditionType == 8
                ) {
                    if (!mSelectedCoupons.contains(couponEntity)) {
                        result = true
                    }
                }
            }
        }
        return result
    }

    /**
     * Default selection is the single best usable coupon that cannot be combined, by price
     * discount, plus every usable combinable coupon. E.g. single A 10, single B 20 and combinable
     * C 5 give [B, C]. Unusable or combinable coupons rank as 0 and are rejected after
     * maxByOrNull.
     */
    private fun getDefaultCoupons(coupons: List<CouponEntity>?): List<CouponEntity> {
        val list = ArrayList<CouponEntity>()
        val maxCoupon = coupons?.maxByOrNull {
            if (it.enableUse && !it.multiple) it.priceDiscount else 0f
        }
        if (maxCoupon != null && maxCoupon.enableUse && !maxCoupon.multiple) {
            list.add(maxCoupon)
        }
        if (!coupons.isNullOrEmpty()) {
            for (couponEntity in coupons) {
                if (couponEntity.enableUse && couponEntity.multiple) {
                    list.add(couponEntity)
                }
            }
        }
        return list
    }

    /**
     * Highest discount among usable coupons; unusable ones rank as 0, and the result is null when
     * the top-ranked coupon is not usable.
     */
    private fun getMaxCoupon(coupons: List<CouponEntity>?): CouponEntity? {
        if (coupons.isNullOrEmpty()) return null
        val maxCoupon = coupons.maxByOrNull {
            if (it.enableUse) it.priceDiscount else 0f
        }
        return if (maxCoupon != null && maxCoupon.enableUse) {
            maxCoupon
        } else {
            null
        }
    }


    private fun getMaxCouponPriceDiscount(coupons: List<CouponEntity>): Float {
        val coupon = getMaxCoupon(coupons)
        return coupon?.priceDiscount ?: 0f
    }

    /**
     * A null list counts as having no usable coupon.
     */
    private fun hasEnableCoupon(coupons: List<CouponEntity>?): Boolean {
        return coupons?.any { it.enableUse } ?: false
    }

    private fun getSelectCouponIds(): List<String> {
        val couponIds = ArrayList<String>()
        for (selectedCoupon in mSelectedCoupons) {
            // A selected coupon with a null couponId throws here.
            couponIds.add(selectedCoupon.couponId!!)
        }
        return couponIds
    }

    /**
     * Sums through BigDecimal built from each float's string form so binary rounding does not pile
     * up, e.g. 0.1 plus 0.2 gives exactly 0.3 before the final conversion.
     */
    private fun getSelectCouponDiscount(): Float {
        var decimal = BigDecimal("0")
        for (entity in mSelectedCoupons) {
            decimal = decimal.add(BigDecimal(entity.priceDiscount.toString()))
        }
        return decimal.toFloat()
    }

    private fun hasUnBuyCourse(stageList: List<StudyPlanStageEntity>?): Boolean {
        if (stageList != null) {
            for (studyPlanStageEntity in stageList) {
                if (studyPlanStageEntity.courses != null) {
                    for (courseEntity in studyPlanStageEntity.courses!!) {
                        if (!courseEntity.isBought()) return true
                    }
                }
            }
        }
        return false
    }

    private var mBeginAliPay = false
    private fun initOrderObservable() {
        // Both creation notifiers route to createOrderSuccess, which chooses between wallet
        // payment and recharge.
        viewModel.createOrderSuccessNotifier.observe(this, {
            createOrderSuccess(it)
        })
        viewModel.calOrderSuccess.observe(this, { posPair ->
            refreshCoupon()
            refreshOrder(posPair.first, posPair.second)
        })
        viewModel.createOrderSuccess.observe(this, {
            createOrderSuccess(it)
        })
        viewModel.createOrderFail.observe(this, {
            // A failed creation re-enables the unlock button.
            isOrderPlaced = false
        })
        // Wallet payment succeeded, so the success result page opens and this screen closes.
        viewModel.courseOrderPaySuccess.observe(this, {
            gotoPayResultAc(true)
        })
        viewModel.courseOrderPayFail.observe(this, {
            isOrderPlaced = false
            // An already-confirmed order counts as paid. The listed business codes with a message
            // show a dialog whose confirm closes the page, other order errors open the failure
            // page with their code and message, and anything else shows the error and then the
            // failure page.
            if (BusinessExceptionCodes.isOrderRepeatConfirmException(it)) {
                //order already paid goto result ac
                gotoPayResultAc(true)
            } else if (ErrorHandler.isInterestedBusinessError(it, 7122, 7005)
                && !TextUtils.isEmpty(it.msg)
            ) {
                ConfirmDialog.newInstance(
                    "温馨提示",
                    it.msg,
                    getString(R.string.confirm_en),
                    getString(R.string.confirm_cn),
                    null,
                    null,
                    object : ConfirmDialog.OnYesOrNoClickListener {
                        override fun confirm() {
                            finish()
                        }

                        override fun cancel() {
                        }
                    }
                ).show(supportFragmentManager, "YesOrNoDialog")
            } else if (it.isBusinessCodeError() && BusinessExceptionCodes.isOrderException(it)
                && !TextUtils.isEmpty(it.msg)
            ) {
                handlePayResultFailure(it.code, it.message!!)
            } else {
                ErrorHandler.showErrorMessage(it)
                gotoPayResultAc(false)
            }
        })
        // Remembers the recharge order id, then asks the server to switch the course order to that
        // recharge using the channel chosen in postRechargeOrder.
        viewModel.walletRechargeSuccess.observe(this, { rechargeOrderEntity ->
            mCheckedCoinOrderId = rechargeOrderEntity.idString
            viewModel.courseOrderWalletPayWayChange(rechargeOrderEntity.idString,
                mCourseOrderId,
                mCheckedCoinOrderPayWay)
        })
        viewModel.walletRechargeFail.observe(this, {
            isOrderPlaced = false
        })
        // Channel 2 uses the Alipay order string and channel 1 the WeChat prepay data; missing
        // data in either case only shows a network toast.
        viewModel.courseOrderWalletPayWayChangeSuccess.observe(this, {
            isOrderPlaced = false
            if (it == null) {
                ToastUtil.showCenter("网络不给力，请检查网络连接")
                return@observe
            }
            if (mCheckedCoinOrderPayWay == 2) {
                if (it.alipay != null) {
                    val orderStr = it.alipay.getOrderStr()
                    if (!TextUtils.isEmpty(orderStr)) {
                        val aliPayTools = AliPayTools()
                        mBeginAliPay = true
                        aliPayTools.aliPay(this,
                            orderStr) { isSuccess, code, resultStatus ->
                            mBeginAliPayAndNeedHandleError = isSuccess
                            mBeginAliPayAndNeedHandleErrorCode = code
                            // On SDK success the recharge is confirmed with the server, and
                            // confirmSuccess then pays the course order from the wallet.
                            if (isSuccess) {
                                if (!TextUtils.isEmpty(mCheckedCoinOrderId)) {
                                    if (mCheckedCoinOrderPayWay == 2 || mCheckedCoinOrderPayWay == 1) {
                                        viewModel.courseOrderWalletPayConfirm(mCheckedCoinOrderId,
                                            mCheckedCoinOrderPayWay)
                                    }
                                }
                            } else {
                                // Only code 6001 sends the user to the order detail page with a
                                // toast; every other failure code still asks the server to confirm
                                // the recharge.
                                when (code) {
                                    4000,
                                    5000,
                                    6004,
                                    8000,
                                    -> {
                                        viewModel.courseOrderWalletPayConfirm(mCheckedCoinOrderId,
                                            mCheckedCoinOrderPayWay)
                                    }
                                    6001 -> {
                                        // 支付未完成，请重新发起支付
                                        ToastUtil.showCenter("支付未完成，请重新发起支付")
                                        gotoPayWaitAc()
                                    }
                                    6002 -> {
                                        viewModel.courseOrderWalletPayConfirm(mCheckedCoinOrderId,
                                            mCheckedCoinOrderPayWay)
                                    }
                                    else -> {
                                        viewModel.courseOrderWalletPayConfirm(mCheckedCoinOrderId,
                                            mCheckedCoinOrderPayWay)
                                    }
                                }
                            }
                        }
                    } else {
                        ToastUtil.showCenter("网络不给力，请检查网络连接")
                    }
                } else {
                    ToastUtil.showCenter("网络不给力，请检查网络连接")
                }
            } else if (mCheckedCoinOrderPayWay == 1) {
                if (it.wechat != null) {
                    if (!TextUtils.isEmpty(it.wechat.getPrepayid())) {
                        // Marks that the WeChat flow began. The callback clears
                        // mUserEnterWechatPayEndUnReceiveMessage, so a confirm failure that
                        // arrives before any callback goes to the order detail page instead of the
                        // failure page.
                        mUserEnterWechatPayStep = true
                        WechatPayTool()
                            .wechatPayApp(this, it.wechat) { isSuccess, code, result ->
                                mUserEnterWechatPayEndUnReceiveMessage = false
                                if (isSuccess) {
                                    if (!TextUtils.isEmpty(mCheckedCoinOrderId)) {
                                        if (mCheckedCoinOrderPayWay == 2 || mCheckedCoinOrderPayWay == 1) {
                                            viewModel.courseOrderWalletPayConfirm(mCheckedCoinOrderId,
                                                mCheckedCoinOrderPayWay)
                                        }
                                    }
                                } else {
                                    // Code 1 only shows a toast and keeps the user here, code 4
                                    // shows a toast and opens the order detail page, and all other
                                    // codes open the failure page.
                                    when (code) {
                                        1 -> {
                                            // 未安装微信或微信版本过低
                                            ToastUtil.showCenter("您未安装微信或微信版本过低")
                                        }
                                        2 -> {
                                            gotoPayResultAc(false)
                                        }
                                        3 -> {
                                            gotoPayResultAc(false)
                                        }
                                        4 -> {
                                            // 支付未完成，请重新发起支付
                                            ToastUtil.showCenter("支付未完成，请重新发起支付")
                                            gotoPayWaitAc()
                                        }
                                        5 -> {
                                            gotoPayResultAc(false)
                                        }
                                        else -> {
                                            gotoPayResultAc(false)
                                        }
                                    }
                                }
                            }

                    } else {
                        ToastUtil.showCenter("网络不给力，请检查网络连接")
                    }
                } else {
                    ToastUtil.showCenter("网络不给力，请检查网络连接")
                }
            }
        })
        viewModel.courseOrderWalletPayWayChangeFail.observe(this, {
            isOrderPlaced = false
        })
        // Status 2 means the recharge landed, so the course order is now paid from the wallet;
        // status 1 opens the order detail page and any other status opens the failure page.
        viewModel.courseOrderWalletPayConfirmSuccess.observe(this, {
            if (it == null) return@observe
            when (it.orderStatus) {
                1 -> {
                    // 支付未完成，请重新发起支付
                    gotoPayWaitAc()
                }
                2 -> {
                    if (!TextUtils.isEmpty(mCourseOrderId)) {
                        viewModel.courseOrderWalletPay(mCourseOrderId, extractCheckedCourseIds())
                    }
                }
                else -> {
                    gotoPayResultAc(false)
                }
            }
        })
        // After the WeChat flow started with no SDK callback yet, a failed confirm leads to the
        // order detail page; otherwise it leads to the failure page.
        viewModel.courseOrderWalletPayConfirmFail.observe(this, {
            if (mUserEnterWechatPayStep && mUserEnterWechatPayEndUnReceiveMessage) {
                gotoPayWaitAc()
            } else {
                gotoPayResultAc(false)
            }
        })
    }

    private fun createVipCardOrderAndPay(vipCardId: String) {
        // A VIP card order carries every course in the plan that is not yet bought, not just the
        // checked ones.
        viewModel.createVipCardOrder(vipCardId, sourcePage, extractAllUnBuyCourseIds())
    }

    private fun createStudyPlanOrder() {
        val courseIds = extractCheckedCourseIds()
        // Snapshots the selected courses for the result and detail pages opened after payment.
        mCourseList = mCourseFragment?.getSelectCourses()
        if (!TextUtils.isEmpty(mCoursePlanId) && courseIds.isNotEmpty()) {
            viewModel.createStudyPlanOrder(mCoursePlanId,
                isUseIntegral,
                getSelectCouponIds(),
                courseIds,
                sourcePage
            )
        }
    }

    private fun extractCheckedCourseIds(): List<String> {
        val selectCourseIds = mCourseFragment?.getSelectCourseIds()
        return selectCourseIds ?: ArrayList()
    }

    private fun extractAllUnBuyCourseIds(): List<String> {
        val allUnBuyCourseIds = mCourseFragment?.getAllUnBuyCourseIds()
        return allUnBuyCourseIds ?: ArrayList()
    }

    /**
     * Marks the order placed and stores its id; an orderType of 7 sets isVipCardOrder.
     */
    private fun createOrderSuccess(data: OrderDetailEntity) {
        isOrderPlaced = true
        mCourseOrderId = data.id
        isVipCardOrder = data.orderType == 7
        val userCoin = data.coin.toFloat()
        // E.g. a balance of 120 against an order coin of 100 pays from the wallet, while a balance
        // of 80 opens the picker to recharge.
        if (mUserCoin >= userCoin) {
            // 支付
            viewModel.courseOrderWalletPay(mCourseOrderId, extractCheckedCourseIds())
        } else {
            showPaymentPickerV2(data)
        }
    }

    private var isOrderPlaced = false

    private fun showCoursePayBottomDialog(orderDetailsEntity: OrderDetailEntity?) {
        if (orderDetailsEntity == null) return
        val usedCoins = orderDetailsEntity.coin
        val userCoins = java.lang.String.valueOf(mUserCoin)
        val dialog = PackageResourceRechargeDialog(this, usedCoins, userCoins)
        dialog.callback = CoursePayRechargeCallback(dialog, this)
        dialog.setOnCancelListener(DialogInterface.OnCancelListener { dialog ->
            gotoPayWaitAc()
        })
        dialog.show()
    }

    /**
     * Relies on mRechargeAmount having been set elsewhere; with no amount the tap is ignored and
     * the picker stays open.
     */
    internal fun showPaymentPicker() {
        val paymentPopupFragment = PaymentPickerPopupFragment.newInstance()
        paymentPopupFragment.showNow(supportFragmentManager,
            PaymentPickerPopupFragment::class.java.simpleName)
        paymentPopupFragment.setCallback(object : PaymentPickerPopupFragment.Callback {
            override fun onPaymentClick(channel: Int) {
                if (TextUtils.isEmpty(mRechargeAmount)) return
                paymentPopupFragment.dismissAllowingStateLoss()
                if (channel == 1) {
                    // 微信支付
                    postRechargeOrder(1)
                } else if (channel == 2) {
                    // 支付宝支付
                    postRechargeOrder(2)
                }
            }

            override fun onCancel() {
                gotoPayWaitAc()
            }
        })
    }

    /**
     * Passes the challenge amount and the remaining countdown to the picker. An empty amount keeps
     * the picker open, and cancelling goes to the order detail page.
     */
    private fun showPaymentPickerV2(orderDetailsEntity: OrderDetailEntity?) {
        if (orderDetailsEntity == null) return
        val usedCoins = orderDetailsEntity.coin
        val userCoins = java.lang.String.valueOf(mUserCoin)
        val paymentPopupFragment =
            PaymentPickerPopupFragmentV2(usedCoins, userCoins, challengeAmount, countDownTime)
        paymentPopupFragment.showNow(supportFragmentManager,
            PaymentPickerPopupFragmentV2::class.java.simpleName)
        paymentPopupFragment.setCallback(object : PaymentPickerPopupFragmentV2.Callback {
            override fun onPaymentClick(channel: Int, rechargeAmount: String?) {
                mRechargeAmount = rechargeAmount
                if (TextUtils.isEmpty(mRechargeAmount)) return
                paymentPopupFragment.dismissAllowingStateLoss()
                if (channel == 1) {
                    // 微信支付
                    postRechargeOrder(1)
                } else if (channel == 2) {
                    // 支付宝支付
                    postRechargeOrder(2)
                }
            }

            override fun onCancel() {
                gotoPayWaitAc()
            }
        })
    }

    private fun postRechargeOrder(payType: Int) {
        // The channel is stored before the request because the recharge and pay-way-change
        // observers read it later.
        mCheckedCoinOrderPayWay = payType
        viewModel.postRechargeOrderArbitrary(payType,
            mRechargeAmount,
            16)
    }

    private var isVipCardOrder = false
    /**
     * Opens the failure page with the server's code and message, refreshes the user profile for
     * VIP card orders, posts the payment-finished event and closes this screen.
     */
    private fun handlePayResultFailure(errorCode: Int, errMessage: String) {
        startActivity(CoursesPayResultActivityV2.getLaunchIntentForPaymentFailure(this,
            mCourseOrderId,
            errorCode,
            errMessage))
        if (isVipCardOrder) {
            refreshAndNotifyUserVip()
        }
        LiveEventBus.get<Any>("order_payment_finish").post("")
        finish()
    }

    fun gotoPayResultAc(successPay: Boolean) {
        if (successPay) notifyStudyPlanBought()
        // Result page course ids come from the snapshot taken in createStudyPlanOrder; a VIP card
        // order sends an empty list.
        val ids = ArrayList<String>()
        if (mCourseList != null) {
            for (entity in mCourseList!!) {
                ids.add(entity.id)
            }
        }
        val intent: Intent = if (successPay) {
            CoursesPayResultActivityV2.getLaunchIntentForPaymentSuccess(this,
                mCourseOrderId,
                null,
                ids)
        } else {
            // Failure results carry -1 as the error code and no message.
            CoursesPayResultActivityV2.getLaunchIntentForPaymentFailure(this,
                mCourseOrderId,
                -1,
                null)
        }
        startActivity(intent)
        if (isVipCardOrder) {
            refreshAndNotifyUserVip()
        }
        LiveEventBus.get<Any>("order_payment_finish").post("")
        finish()
    }

    /**
     * Opens the order detail route with the order id, the course snapshot when there is one and
     * action 201, then closes this screen.
     */
    private fun gotoPayWaitAc() {
        val bundle = Bundle()
        if (!mCourseList.isNullOrEmpty()) {
            bundle.putSerializable("arg_entity_list", mCourseList as Serializable)
        }
        bundle.putSerializable("arg_id", mCourseOrderId as Serializable)
        bundle.putSerializable("arg_action", 201)
        RouteCenter.navigate("/study/order/detail", bundle)
        finish()
    }

    private fun refreshAndNotifyUserVip() {
        // Requests a one-shot user profile fetch, passing 3 * 1000 = 3000 as the last argument.
        UserManager.getInstance()
            .fetchUser(object : UserManager.UserProfileLoaderListener {
                override fun isOneShot(success: Boolean): Boolean = true

                override fun isOneShotOnDisposed(): Boolean = true

                override fun onUserProfileLoadedOrUpdated(rawData: UserProfileWrapperEntity?, fromCache: Boolean, requestId: Long?) {
                }

                override fun onUserProfileLoadedOrUpdatedError(exception: BusinessErrorException?, rawData: UserProfileWrapperEntity?, requestId: Long?) {
                }
            },
                (3 * 1000).toLong())
    }

    private fun notifyStudyPlanBought() {
    }


    private var mUserEnterWechatPayStep = false
    /**
     * Starts true and is cleared only by the WeChat SDK callback; see the confirm-failure
     * observer.
     */
    private var mUserEnterWechatPayEndUnReceiveMessage = true

    private val mTipShakeHandle: Handler = Handler(Looper.getMainLooper())
    private val mTipShakeMsg: Runnable = Runnable { binding.tvTip.visibility = View.GONE }
    /**
     * Created lazily on first use, which is in initVipCard during initView.
     */
    private val mVipCardAdapter by lazy { VipCardAdapter() }

    /**
     * Id of the order being paid, used for wallet payment, the pay-way change and every result or
     * detail page.
     */
    private var mCourseOrderId = ""
    private var mCheckedCoinOrderId: String = ""
    /**
     * Holds the payment channel, 1 or 2, chosen in the picker, and stays -1 until one is chosen.
     */
    private var mCheckedCoinOrderPayWay: Int = -1
    private var mBeginAliPayAndNeedHandleError = false
    private var mBeginAliPayAndNeedHandleErrorCode: Int = 100010
    internal var mRechargeAmount: String? = null
}
