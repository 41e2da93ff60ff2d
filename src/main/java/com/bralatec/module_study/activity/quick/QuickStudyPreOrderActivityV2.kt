/*
 * Runs the checkout screen for a quick-study course package, where the user can pay either for
 * chosen courses or for a VIP card. Startup loads the profile, the wallet and the VIP card list.
 * The profile picks a study target, whose package courses fill the list; the selected courses are
 * prepared as an order, coupons are fetched, and the view model returns a computed price. Paying
 * creates an order, which is settled from the wallet coin when the balance covers it. Otherwise a
 * recharge order is paid through Alipay or WeChat and confirmed, and only then is the course order
 * paid from the wallet. Fields track the coupon, points and payment-app state, and onStop and
 * onResume use them to confirm a recharge when the payment app returns without a callback.
 */
package com.bralatec.module_study.activity.quick

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.payment.CouponEntity
import com.bralatec.lib_base.bean.payment.PayWayConfigEntity
import com.bralatec.lib_base.bean.payment.RechargeOrderEntity
import com.bralatec.lib_base.bean.payment.UserWalletEntity
import com.bralatec.lib_base.bean.study.CommonOrderEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.OrderDetailEntity
import com.bralatec.lib_base.bean.study.OrderPrepareEntity
import com.bralatec.lib_base.bean.study.QuickStudyCourseEntity
import com.bralatec.lib_base.bean.study.QuickStudyOrderMultiItemEntity
import com.bralatec.lib_base.bean.study.QuickStudyPackageEntity
import com.bralatec.lib_base.bean.study.SimpleCourseOrderCalEntity
import com.bralatec.lib_base.bean.study.StudyTargetEntity
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.net.error.BusinessExceptionCodes
import com.bralatec.lib_base.net.error.ErrorHandler
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.OnSingleClickListener
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.lib_common.common.CouponDialogHelper
import com.bralatec.lib_common.dialog.ConfirmDialog
import com.bralatec.lib_common.payment.alipay.AliPayTools
import com.bralatec.lib_common.payment.wechat.WechatPayTool
import com.bralatec.lib_common.router.RouterMain
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.stat.mgr.StatManager
import com.bralatec.lib_common.ui.PaymentPickerPopupFragmentV2
import com.bralatec.lib_common.utils.CouponHelper
import com.bralatec.lib_common.utils.FissionHelper
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.lib_common.utils.floatByString
import com.bralatec.lib_common.utils.format
import com.bralatec.lib_common.utils.formatFloat
import com.bralatec.lib_common.widget.ChallengeGoldCountDownLayout
import com.bralatec.module_study.R
import com.bralatec.module_study.activity.order.CoursesPayResultActivityV2
import com.bralatec.module_study.activity.order.OrderDetailActivity
import com.bralatec.module_study.adapter.QuickStudyOrderAdapterV2
import com.bralatec.module_study.adapter.VipCardAdapter
import com.bralatec.module_study.databinding.StudyActivityQuickStudyPreOrderV2Binding
import com.bralatec.module_study.dialog.OrderGiveUpInterceptorDialog
import com.bralatec.module_study.dialog.SelectCouponDialog
import com.bralatec.module_study.dialog.SelectPlanDialog
import com.bralatec.module_study.vm.QuickStudyPreOrderViewModel

class QuickStudyPreOrderActivityV2 :
    BaseStateActivity<StudyActivityQuickStudyPreOrderV2Binding, QuickStudyPreOrderViewModel>() {

    /**
     * Coupon list from the most recent availableCoupons delivery; it stays null until the first
     * response. It feeds refreshCoupon, selectDefaultCoupon and the coupon picker dialog.
     */
    private var mCoupons: MutableList<CouponEntity>? = null
    /**
     * Gate for handleOnPay. It starts false through setAgree(false) in initListener and flips on
     * each tap of cbAgree.
     */
    private var isAgree: Boolean = false
    /**
     * Resolved coupon entity. updateOrderPrepareEntity resets it to null every time, so each new
     * course set resolves it again from mSelectedCouponId or falls back to the first coupon.
     */
    private var mSelectedCoupon: CouponEntity? = null
    /**
     * Coupon id that survives changes of the prepared order. It is seeded from mInitialCouponId
     * and becomes "" when the picker returns no coupon. getCheckedCouponId prefers it over
     * mSelectedCoupon.
     */
    private var mSelectedCouponId: String? = null
    /**
     * Recharge amount chosen in the payment picker, sent with postRechargeOrderArbitrary.
     */
    private var mRechargeAmount: String? = null
    /**
     * Set once the user confirms giving up, so the next back press finishes instead of showing the
     * give-up dialog again.
     */
    private var isBeenShowGiveUp = false
    /**
     * Whether the points deduction is applied. It is sent to the price calculation and order
     * creation as 1 or 0.
     */
    private var mIsCheckIntegration = false
    /**
     * Filled by persuadeCouponEvent. When non-null, giving up shows the coupon notice instead of
     * finishing.
     */
    private var mPersuadeCouponEntity: CouponEntity? = null
    /**
     * Last order returned by createOrderSuccessNotifier. Pay-failure routing reads it, and
     * extractOrderCourses prefers its course list.
     */
    private var mCourseOrderDetailsEntity: OrderDetailEntity? = null
    /**
     * True when the created order has orderType 7. After the result page opens, it triggers
     * refreshAndNotifyUserVip.
     */
    private var isVipCardOrder = false
    /**
     * Wallet coin balance. An order whose coin cost is at most this value is paid directly from
     * the wallet.
     */
    private var mUserCoin = 0f
    /**
     * Latest challenge amount, from either the price calculation or the selected VIP card. It is
     * passed into the payment picker.
     */
    private var challengeAmount = 0f
    /**
     * Last tick reported by the countdown layout, forwarded to the payment picker.
     */
    private var countDownTime = 0L
    /**
     * Once the countdown completes this is true, and later price updates no longer make the
     * countdown layout visible.
     */
    private var mCountDownFinish = false

    /**
     * Injected by ARouter in initView. initLabels reads it once to choose the starting target and
     * then clears it.
     */
    @JvmField
    @Autowired
    var mInitialTargetId: String? = null

    @JvmField
    @Autowired
    var mInitialCouponId: String? = null

    /**
     * Set when a course or VIP order is created. The result-page helpers dereference it with !!,
     * so they may only run after an order exists.
     */
    var mCourseOrderId: String? = null

    /**
     * Course ids to preselect, passed to mAdapter.setCourses. They are cleared after the first
     * matching quickStudySuccess, so later target switches start without that preselection.
     */
    @JvmField
    @Autowired
    var mInitialCourseIds: ArrayList<String>? = null
    private val mAdapter: QuickStudyOrderAdapterV2 by lazy { QuickStudyOrderAdapterV2() }
    private var mDetailedShown = false
    /**
     * Created on the first open and reused. Later opens push fresh data into it through
     * refreshData.
     */
    private var mSelectCouponDialog: SelectCouponDialog? = null
    /**
     * When true, taps on the points checkbox are ignored. changeUiForCal sets it from the discount
     * values, and a VIP card selection also sets it.
     */
    private var mIsHaveIntegrationButCanNotUse = false
    /**
     * Blocks a new agreement shake while one is still playing.
     */
    private var mIsShowTermsTipsAnimation = false
    private val mVipCardAdapter: VipCardAdapter by lazy { VipCardAdapter() }
    /**
     * Target whose package is currently shown. Course responses for any other target id are
     * dropped.
     */
    private var mStudyTargetId = ""
    /**
     * Id of the wallet recharge order that the Alipay or WeChat flows confirm.
     */
    private var mCheckedCoinOrderId = ""
    /**
     * Recharge pay way: -1 before any choice, 2 takes the Alipay metadata branch and 1 takes the
     * WeChat branch.
     */
    private var mCheckedCoinOrderPayWay: Int = -1
    /**
     * Set once the WeChat app is launched. Together with the next flag, it lets onResume confirm a
     * recharge when no callback arrived.
     */
    private var mUserEnterWechatPayStep: Boolean = false
    /**
     * Starts true and turns false as soon as the WeChat callback runs. It stays true only if the
     * user came back without a callback.
     */
    private var mUserEnterWechatPayEndUnReceiveMessage = true
    /**
     * Set just before Alipay is launched. Once it is true, onStop marks the result as needing
     * handling.
     */
    private var mBeginAliPay: Boolean = false
    /**
     * Set from the Alipay callback's needHandleError and forced to true by onStop. onResume acts
     * on it only when mBeginAliPay is also set.
     */
    private var mBeginAliPayAndNeedHandleError = false
    /**
     * Last Alipay result code. The starting value 100010 falls into an onResume branch that does
     * nothing, so a return before any callback triggers no confirm.
     */
    private var mBeginAliPayAndNeedHandleErrorCode: Int = 100010

    /**
     * Injected source id, forwarded to order preparation, order creation and the member-equity
     * route.
     */
    @Autowired
    @JvmField
    var sourceAction = 0

    companion object {
        private val TAG = QuickStudyPreOrderActivityV2::class.java.getSimpleName()
    }

    @LayoutRes
    override fun layoutId(): Int {
        return R.layout.study_activity_quick_study_pre_order_v2
    }

    override fun getLoadingUiRoot(): View? {
        return binding.clContent
    }

    /**
     * Injection has to come before mInitialCouponId is copied, otherwise the copy would be null.
     * The persuade-coupon observer is registered before loadData starts the other requests.
     */
    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        StatusBarUtil.setStatusBarTextColor(window, true)
        ARouter.getInstance().inject(this)
        // Only the id is kept here. The coupon entity is resolved later, once the coupon list
        // arrives.
        mSelectedCouponId = mInitialCouponId
        binding.widgetTopBar.getCenterTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        binding.layoutOrderDetailed.flPackagePreferential.setVisibility(View.GONE)
        initCourse()
        initVipCard()
        initListener()
        getPersuadeCoupon()
        loadData()
    }

    /**
     * The profile result drives the whole chain: labels lead to target selection, which fetches
     * courses, then order preparation, then coupons and price.
     */
    override fun initViewObservable() {
        initOrderObservable()
        // The notifier's second element is the success flag and its forth element is the profile.
        // On failure the error page retries with loadData, which reloads profile, wallet and VIP
        // cards.
        viewModel.getMyProfileNotifier().observe(this) {
            if (it.second as Boolean) {
                val profileWrapperEntity = it.forth as UserProfileWrapperEntity
                val studyTargetLabels = profileWrapperEntity.getUserEntity().studyTargetLabels
                initLabels(studyTargetLabels)
                initChallengeGoldCountDown()
                showPageContent()
            } else {
                showPageError("") { loadData() }
            }
        }
        // The new list replaces the old one. Any current selection is dropped and the UI rebuilt
        // for the course order, because the selected entity came from the previous list.
        viewModel.vipCardSuccess.observe(this) { data ->
            mVipCardAdapter.data.clear()
            mVipCardAdapter.data.addAll(data)
            if (checkedVipCard()) {
                mVipCardAdapter.selectEntity = null
                changeUiForVipCard()
            }
            mVipCardAdapter.notifyDataSetChanged()
        }
        // A finished VIP card payment reported elsewhere closes this screen.
        LiveEventBus.get<Any>("vip_card_order_payment_finish").observe(
            this
        ) { finish() }

        // Responses for a target the user has since switched away from are ignored. Example: if
        // target A is requested, then B, a late A response is discarded.
        viewModel.quickStudySuccess.observe(this, Observer { pair ->
            if (pair.first == mStudyTargetId) {
                updateQuickStudyCourse(pair.first as String, pair.second as QuickStudyPackageEntity?)
                mInitialCourseIds = null
            }
        })

        // On failure the target name is still shown, and the package area is drawn as empty.
        viewModel.quickStudyFail.observe(this, Observer {
            if (it.first == mStudyTargetId) {
                updateQuickStudyCourse(it.first as String, null)
            }
        })

        viewModel.walletSuccess.observe(this, Observer { data -> setWallet(data) })
    }

    private fun loadData() {
        loadUser()
        getWallet()
        loadVipCard()
    }

    /**
     * The balance is converted to a float, so it can be compared with the order coin from
     * getFloatByString.
     */
    private fun setWallet(data: UserWalletEntity) {
        mUserCoin = data.getCoin().toFloat()
    }


    /**
     * Non-null only while a course order is prepared. goBack uses it to decide whether to show the
     * give-up dialog, and price results write coin and discounts back into it.
     */
    var mOrderPrepareEntity: OrderPrepareEntity? = null

    private var mTargetList: List<StudyTargetEntity>? = null
    var mCourseEntityList: List<CourseEntity>? = null

    /**
     * A null entity clears the prepared state, which hides the bottom bar through
     * changeUiVisibility. A non-null entity starts the coupon fetch and the price calculation, and
     * both reply asynchronously.
     */
    private fun updateOrderPrepareEntity(entity: OrderPrepareEntity?) {
        mOrderPrepareEntity = entity
        mCourseEntityList = mOrderPrepareEntity?.courses

        // Forces the coupon to be looked up again against the new price and course set, using
        // mSelectedCouponId when it is present.
        mSelectedCoupon = null
        if (mOrderPrepareEntity != null) {
            getAvailableCouponsEngineV2()
            // Points are switched back on for every new prepared order, even if the user unchecked
            // them earlier.
            setCheckIntegration(true)
            calculatePrice()
        }
        changeUiVisibility()
    }

    private fun initVipCard() {
        // Cards are laid out three per row.
        binding.rvVipCard.setLayoutManager(GridLayoutManager(this, 3))
        mVipCardAdapter.addChildClickViewIds(R.id.ivCover)
        mVipCardAdapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view, position ->
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return@setOnItemChildClickListener
            }
            if (view.id == R.id.ivCover) {
                RouterStudy.navigateMemberEquityPage(sourceAction)
            }
        }
        // If the tapped card's selected flag is set, tapping toggles it as the chosen card;
        // tapping the chosen card again clears it. If the flag is not set, the tap opens the
        // member-equity page.
        mVipCardAdapter.setOnItemClickListener { adapter, view, position ->
            val entity = mVipCardAdapter.getItem(position)
            if (entity.selected) {
                if (mVipCardAdapter.selectEntity !== entity) {
                    mVipCardAdapter.selectEntity = entity
                } else {
                    mVipCardAdapter.selectEntity = null
                }
                changeUiForVipCard()
            } else {
                if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                    return@setOnItemClickListener
                }
                RouterStudy.navigateMemberEquityPage(sourceAction)
            }
        }
        binding.rvVipCard.setAdapter(mVipCardAdapter)
    }

    /**
     * Redraws the package header and course list for one target, then prepares an order again for
     * whatever the adapter now has selected. A null package draws zero counts and an empty list.
     */
    private fun updateQuickStudyCourse(studyTargetId: String?, data: QuickStudyPackageEntity?) {
        binding.tvTargetName.setText(getTargetNameForId(studyTargetId))
        binding.tvPackageMsg.setText(data?.packageIntro)

        binding.ivPackageImage.load(data?.packageImage,
            R.drawable.ease_default_image,
            R.drawable.ease_default_image,
            R.drawable.ease_default_image,
            true,
            true)

        // Example: courseCount 5 gives "共 5 门课｜…人已学习", with the 5 in #FFA03C. Missing counts fall
        // back to 0.
        SpanUtils.with(binding.tvPackageNumber)
            .append("共 ")
            .append((data?.courseCount ?: 0).toString()).setForegroundColor(Color.parseColor("#FFA03C"))
            .append(" 门课｜" + StringUtil.getCommentNum(data?.applyCount ?: 0) + "人已学习")
            .create()

        val categoryCourses = data?.categoryCourses

        mAdapter.setCourses(categoryCourses, mInitialCourseIds)

        binding.tvCourseTitle.setVisibility(if (categoryCourses != null && !categoryCourses.isEmpty()) View.VISIBLE else View.GONE)
        courseSelectChange()

        // The VIP card area is hidden for packages priced at 200.0 or less, and any chosen card is
        // dropped. Example: 199 or 200 hides it, 200.5 shows it. A null package shows it.
        if (data != null && data.price <= 200.0f) {
            binding.vipCardLayout.setVisibility(View.GONE)
            if (mVipCardAdapter.selectEntity != null) {
                mVipCardAdapter.selectEntity = null
                changeUiForVipCard()
            }
        } else {
            binding.vipCardLayout.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Linear search of mTargetList. It returns "" when the list is null, the id is absent or the
     * name is null.
     */
    private fun getTargetNameForId(studyTargetId: String?): String {
        var name: String? = ""
        if (mTargetList != null) {
            for (entity in mTargetList!!) {
                if (entity.id == studyTargetId) {
                    name = entity.name
                    break
                }
            }
        }
        return name ?: ""
    }

    /**
     * Called after every selection change. An empty or null selection clears the prepared order
     * instead of calling the server.
     */
    private fun courseSelectChange() {
        val selectCourseIds = mAdapter.getSelectCourseIds()
        if (selectCourseIds != null && !selectCourseIds.isEmpty()) {
            createCourseOrder(selectCourseIds)
        } else {
            updateOrderPrepareEntity(null)
        }
    }

    /**
     * Only prepares the order (this is not creation). The observer gets a pair whose second
     * element is the success flag and whose forth element is the entity, and a failure is handled
     * like an empty selection.
     */
    private fun createCourseOrder(ids: List<String>) {
        viewModel.prepareCoursesOrder(
            ids,
            sourceAction,
            true,
            this,
            Observer { pair ->
                if (pair.second as Boolean) {
                    updateOrderPrepareEntity(pair.forth as OrderPrepareEntity?)
                } else {
                    updateOrderPrepareEntity(null)
                }
            }
        )
    }


    /**
     * Nothing is created until the agreement is accepted. A chosen VIP card takes priority over
     * the course order.
     */
    private fun handleOnPay() {
        if (!isAgree) {
            showTips()
            return
        }

        if (mVipCardAdapter.selectEntity != null) {
            createVipCardOrderAndPay(mVipCardAdapter.selectEntity!!.id)
        } else {
            createCourseOrderAndPay()
        }
    }

    /**
     * Example: with targets [A, B, C] and initial id B, index 1 is chosen. With an unknown id,
     * indexOfFirst gives -1 and the first target is used. A null or empty list selects nothing, so
     * no courses load.
     */
    private fun initLabels(studyTargets: List<StudyTargetEntity>?) {
        this.mTargetList = studyTargets

        var defSelect = -1
        var defaultSelect = 0
        if (mInitialTargetId != null) {
            defSelect = studyTargets?.indexOfFirst { it.id == mInitialTargetId } ?: -1
        }

        if (defSelect != -1) {
            defaultSelect = defSelect
        }
        if (!studyTargets.isNullOrEmpty()) {
            selectTarget(studyTargets[defaultSelect])
        }
        // Cleared so that a later profile reload, such as the error retry, starts at the first
        // target.
        mInitialTargetId = null
    }

    private fun selectTarget(entity: StudyTargetEntity) {
        getQuickStudyCourses(entity.id)
    }

    /**
     * The id must be non-null, because !! throws otherwise.
     */
    private fun getQuickStudyCourses(studyTargetId: String?) {
        mStudyTargetId = studyTargetId!!
        viewModel.getQuickStudyCourses(mStudyTargetId)
    }

    /**
     * Restarts a 3 × 60 × 1000 = 180000 ms countdown on every successful profile load. Each tick
     * is stored for the payment picker, and completion hides the layout for good.
     */
    private fun initChallengeGoldCountDown() {
        binding.challengeGoldCountDownLayout.setOnCountDownListener(object :
            ChallengeGoldCountDownLayout.OnCountDownListener {
            override fun onCancel() {}
            override fun onCountDown(time: Long) {
                countDownTime = time
            }

            override fun onComplete() {
                mCountDownFinish = true
                binding.challengeGoldCountDownLayout.setVisibility(View.GONE)
            }
        })
        mCountDownFinish = false
        binding.challengeGoldCountDownLayout.start(3 * 60 * 1000L)
    }

    /**
     * Each OnSingleClickListener carries its own minimum interval between clicks, in milliseconds.
     * The other buttons use AntiShakeHelper instead.
     */
    private fun initListener() {
        binding.widgetTopBar.setOnBackClickListener(OnSingleClickListener({ goBack() }, 1000L))
        binding.layoutOrderDetailed.llCouponValue.setOnClickListener(OnSingleClickListener({
            refreshSelectCouponDialogData()
        }, 1200L))
        binding.layoutOrderDetailed.llMaxCouponValue.setOnClickListener(OnSingleClickListener({
            refreshSelectCouponDialogData()
        }, 1200L))
        // Toggling points only matters once the price is recalculated, so the recalculation
        // follows right away.
        binding.layoutOrderDetailed.ivIntegrationSelect.setOnClickListener(OnSingleClickListener({
            if (mIsHaveIntegrationButCanNotUse) {
                return@OnSingleClickListener
            }
            setCheckIntegration(!mIsCheckIntegration)
            calculatePrice()
        }, 100L))
        binding.btnPay.setOnClickListener(OnSingleClickListener({
            handleOnPay()
        }, 1500L))
        binding.bntDetailed.setOnClickListener(View.OnClickListener {
            if (mDetailedShown) {
                hideDetailed()
            } else {
                showDetailed()
            }
        })
        binding.shade.setOnClickListener(View.OnClickListener {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return@OnClickListener
            }
            hideDetailed()
        })
        // consume clicks on the detail panel so they don't reach the shade
        binding.layoutOrderDetailed.root.setOnClickListener(View.OnClickListener { })
        binding.layoutOrderDetailed.btnClose.setOnClickListener(View.OnClickListener {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return@OnClickListener
            }
            hideDetailed()
        })
        binding.tvAgreement.setOnClickListener(OnSingleClickListener({
            val bundle = Bundle()
            bundle.putString("url", getString(R.string.agree_service_url))
            bundle.putString("title", "服务协议")
            RouteCenter.navigate("/main/webview", bundle)
        }, 1000L))
        binding.cbAgree.setOnClickListener(OnSingleClickListener({
            setAgree(!isAgree)
        }, 1000L))
        // Every visit starts with the agreement unchecked.
        setAgree(false)
        binding.btnSwitchPackage.setOnClickListener(View.OnClickListener {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return@OnClickListener
            }
            showSelectPlanDialog()
        })
    }

    /**
     * Slides the detail panel up by its full height over 100 ms, starting from its current offset
     * so an unfinished animation continues smoothly. The shade appears immediately.
     */
    private fun showDetailed() {
        mDetailedShown = true
        binding.shade.setVisibility(View.VISIBLE)
        binding.ivDetailedArrow.setRotation(90f)
        val orderDetailed = binding.layoutOrderDetailed.root
        val animator = ObjectAnimator.ofFloat(orderDetailed,
            "translationY",
            orderDetailed.getTranslationY(),
            -orderDetailed.getHeight().toFloat())
        animator.setDuration(100)
        animator.start()
    }

    /**
     * The shade is hidden only when the slide-down ends, so taps made during the animation still
     * land on it.
     */
    private fun hideDetailed() {
        mDetailedShown = false
        binding.ivDetailedArrow.setRotation(270f)
        val orderDetailed = binding.layoutOrderDetailed.root
        val animator = ObjectAnimator.ofFloat(orderDetailed,
            "translationY",
            orderDetailed.getTranslationY(),
            0f)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.shade.setVisibility(View.GONE)
            }
        })
        animator.setDuration(100)
        animator.start()
    }

    /**
     * 同意协议
     *
     * @param isCheck TRUE 为已同意
     */
    private fun setAgree(isCheck: Boolean) {
        // Only the flag and the checkbox icon change; nothing else reacts until the next pay
        // attempt.
        isAgree = isCheck
        if (!isAgree) binding.cbAgree.setImageResource(R.drawable.icon_nochecked) else binding.cbAgree.setImageResource(
            R.drawable.icon_check)
    }

    /**
     * 选中协议提示
     */
    private fun showTips() {
        // Scrolls so the agreement row's bottom lines up with the scroll view's bottom. Example:
        // top 1200, height 60 and view height 800 scroll to y = 460. The row then shakes, and the
        // detail panel closes so the row is not covered.
        if (mIsShowTermsTipsAnimation == true) return
        mIsShowTermsTipsAnimation = true
        val scroll = binding.nestedScrollview
        scroll.smoothScrollTo(0,
            binding.llAgreement.top + binding.llAgreement.height - scroll
                .height)
        val target = binding.llAgreement
        val animation = AnimationUtils.loadAnimation(this, R.anim.shake)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                mIsShowTermsTipsAnimation = false
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        target.startAnimation(animation)
        if (mDetailedShown == true) {
            hideDetailed()
        }
    }

    /**
     * Only itemType 2 rows toggle selection when their checkbox is tapped. The order is prepared
     * again after any checkbox tap, even on other row types.
     */
    private fun initCourse() {
        binding.rvCourse.layoutManager = LinearLayoutManager(this)
        binding.rvCourse.adapter = mAdapter
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.ivSelect) {
                val entity: QuickStudyOrderMultiItemEntity = mAdapter.getItem(position)
                if (entity.itemType == 2) {
                    entity.isSelected = !entity.isSelected
                    mAdapter.notifyItemChanged(position)
                }
                courseSelectChange()
            } else if (view.id == R.id.rclCourse) {
                val entity: QuickStudyOrderMultiItemEntity = mAdapter.getItem(position)
                if (entity.itemType == 2) {
                    val courseId = (entity.obj as? QuickStudyCourseEntity?)?.course?.id
                    if (courseId != null) {
                        val courseId = (entity.obj as QuickStudyCourseEntity?)?.course?.id
                        if (courseId != null) {
                            RouterStudy.navigateCourseDetailPage(
                                courseId,
                                59,
                                true
                            )
                        }
                    }
                }
            }
        }
    }

    //跳转选择计划
    private fun showSelectPlanDialog() {
        // Choosing the target that is already shown does nothing. Any other target reloads its
        // courses through selectTarget.
        if (!mTargetList.isNullOrEmpty()) {
            val rechargeDialog = SelectPlanDialog(mTargetList!! as MutableList<StudyTargetEntity>, mStudyTargetId)
            rechargeDialog.setOnSelectListener { entity ->
                if (entity.id != mStudyTargetId) {
                    selectTarget(entity)
                }
            }
            rechargeDialog.showNow(supportFragmentManager, "SelectPlanDialog")
        }
    }

    /**
     * The hardware back key goes through the same give-up logic as the toolbar back button.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The give-up dialog appears at most once, and only while an order is prepared.
     */
    private fun goBack() {
        if (!isBeenShowGiveUp && mOrderPrepareEntity != null) {
            showGiveUpDialog()
        } else {
            finish()
        }
    }

    private fun loadUser() {
        viewModel.loadMyProfile(false, true, false)
    }

    private fun getWallet() {
        viewModel.getUserWallet()
    }

    private fun loadVipCard() {
        viewModel.getVipCardList()
    }

    /**
     * Confirming give-up either shows the persuade coupon or closes the screen.
     */
    private fun showGiveUpDialog() {
        val dialog = OrderGiveUpInterceptorDialog()
        dialog.setOnGiveUpListener {
            isBeenShowGiveUp = true
            if (mPersuadeCouponEntity != null) {
                showCouponNoticeDialog()
            } else {
                finish()
            }
        }
        dialog.show(supportFragmentManager, "GiveUpDialog")
    }

    /**
     * Coupons are requested again for the current prepared order, which does nothing when there is
     * none. The tracking event fires only when the coupon's isSuccessMsg is false.
     */
    private fun showCouponNoticeDialog() {
        getAvailableCouponsEngineV2()
        CouponDialogHelper.showCouponDialog(supportFragmentManager, mPersuadeCouponEntity)
        if (!mPersuadeCouponEntity!!.isSuccessMsg()) {
            StatManager.getInstance(Utils.getApp()).trackEvent("RRR-1")
        }
    }

    /**
     * The observer is attached before the request so the response cannot be missed.
     */
    private fun getPersuadeCoupon() {
        viewModel.persuadeCouponEvent.observe(this, Observer { couponEntity ->
            mPersuadeCouponEntity = couponEntity
        })
        viewModel.getPersuadeCoupon()
    }


    /**
     * Registers a one-shot observer: earlier observers are removed first so no stale callback
     * runs, and this one removes itself after the first delivery. The stored id is matched to an
     * entity. Example: id "c2" with list [c1, c2] selects c2 with no extra calculation, since one
     * was already requested. Id "c9", or an empty id, selects c1 and recalculates.
     */
    private fun getAvailableCoupons(price: Float, courseId: String?) {
        viewModel.availableCoupons.removeObservers(this)
        viewModel.availableCoupons
            .observe(this, object : Observer<MutableList<CouponEntity>> {
                override fun onChanged(couponEntities: MutableList<CouponEntity>?) {
                    mCoupons = couponEntities
                    if (mCoupons != null && mSelectedCoupon == null && !TextUtils.isEmpty(mSelectedCouponId)) {
                        for (i in 0..<mCoupons!!.size) {
                            if (mCoupons!![i].couponId == mSelectedCouponId) {
                                mSelectedCoupon = mCoupons!![i]
                                break
                            }
                        }
                    }
                    if (mSelectedCoupon == null) {
                        //获取并选中默认优惠券
                        selectDefaultCoupon()
                        //优惠券返回后重新计算一次
                        calculatePrice()
                    }
                    refreshCoupon()
                    viewModel.availableCoupons.removeObserver(this)
                }
            })
        viewModel.getAvailableCoupons(price, courseId)
    }

    /**
     * An existing dialog receives the latest list and selection before it is shown again.
     */
    private fun refreshSelectCouponDialogData() {
        if (mSelectCouponDialog != null) {
            mSelectCouponDialog!!.refreshData(mCoupons, mSelectedCoupon)
        }
        showSelectCouponDialog()
    }

    /**
     * 选择优惠券
     */
    private fun showSelectCouponDialog() {
        if (mSelectCouponDialog == null) {
            mSelectCouponDialog = SelectCouponDialog(mCoupons!!, mSelectedCouponId)
            mSelectCouponDialog!!.setOnSelectedListener { coupon: CouponEntity? ->
                mSelectedCoupon = coupon
                mSelectedCouponId = if ((coupon != null)) coupon.couponId else ""
                calculatePrice()
                mSelectCouponDialog!!.dismissAllowingStateLoss()
            }
        }
        val fragment: Fragment? = supportFragmentManager.findFragmentByTag("SelectCouponDialog")
        if (fragment != null) {
            supportFragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss()
        }
        if ((mSelectCouponDialog) != null) {
            if (!mSelectCouponDialog!!.isVisible) {
                mSelectCouponDialog!!.showNow(supportFragmentManager, "SelectCouponDialog")
            }
        }
    }

    /**
     * 获取可用优惠券
     */
    private fun getAvailableCouponsEngineV2() {
        // The price comes from pricePayable as a string. Example: "99.00" gives 99.0, and an empty
        // or unparsable value gives 0.
        if (mCourseEntityList != null && mOrderPrepareEntity != null) {
            val price = getFloatByString(mOrderPrepareEntity!!.pricePayable)
            //只有单个课程才需要传
            val courseId = if ((mCourseEntityList!!.size == 1)) mCourseEntityList!![0].id else null
            getAvailableCoupons(price, courseId)
        }
    }

    /**
     * 获取选中优惠券的Id
     */
    private fun getCheckedCouponId(): String? {
        // The id wins whenever it is non-null, even when it is "" after the user chose no coupon.
        // In that case "" is returned rather than null.
        if (mSelectedCoupon != null || mSelectedCouponId != null) {
            return if (mSelectedCouponId != null) mSelectedCouponId else mSelectedCoupon!!.couponId
        } else {
            return null
        }
    }

    /**
     * 计算商品实际需要支付的金额
     */
    private fun calculatePrice() {
        // Skipped while a VIP card is chosen or no order is prepared. The result arrives through
        // courseOrderCalSuccess.
        if (checkedVipCard()) return
        if (mOrderPrepareEntity == null) return

        viewModel.calculateOrderPrice(getCheckedCouponId() ?: "",
            mOrderPrepareEntity!!.prepareId,
            if (mIsCheckIntegration) 1 else 0)
    }

    /**
     * With a card chosen, points are unchecked and locked at 0, and every price shows the card's
     * buying price with its original price struck through. The fission row and challenge amount
     * come from the card, and the coupon row shows none. When the card is cleared, points and the
     * default coupon are restored and the price is calculated again.
     */
    private fun changeUiForVipCard() {
        if (checkedVipCard()) {
            val entity = mVipCardAdapter.selectEntity

            setCheckIntegration(false)
            binding.layoutOrderDetailed.tvAvailableIntegration.setText("可用0积分")
            binding.layoutOrderDetailed.tvIntegration.setText("0")
            mIsHaveIntegrationButCanNotUse = true
            binding.layoutOrderDetailed.ivIntegrationSelect.setVisibility(View.GONE)

            binding.layoutOrderDetailed.tvCoursePrice.setText(SpanUtil.getAbsoluteSizeText(
                "¥" + entity!!.buyingPrice.format(), 10, 0, 1
            ))
            binding.layoutOrderDetailed.tvTotalPrice.setText(SpanUtil.getAbsoluteSizeText(
                "¥" + entity.buyingPrice.format(), 10, 0, 1
            ))

            binding.tvPrice.setText(SpanUtil.getAbsoluteSizeText("¥" + entity.buyingPrice.format(), 10, 0, 1))

            binding.tvOriginalPrice.setText(SpanUtil.getStrikethroughText("原价:" + entity.originalPrice.format() + "元"))
            binding.tvComma.setVisibility(View.GONE)
            binding.tvPreferential.setVisibility(View.GONE)
            binding.tvPreferential.setText("")

            challengeAmount = entity.challengeAmount
            if (!mCountDownFinish) {
                if (challengeAmount > 0) {
                    binding.challengeGoldCountDownLayout.setChallengeGold(challengeAmount)
                    binding.challengeGoldCountDownLayout.visibility = View.VISIBLE
                } else {
                    binding.challengeGoldCountDownLayout.visibility = View.GONE
                }
            }
            updateFission(entity.coin)
            refreshCoupon()
        } else if (mOrderPrepareEntity != null) {
            setCheckIntegration(true)
            if (mSelectedCoupon == null) {
                //获取并选中默认优惠券
                selectDefaultCoupon()
            }
            calculatePrice()
        }
        changeUiVisibility()
    }

    /**
     * The agreement, shadow and bottom bar are visible when either a VIP card is chosen or a
     * course order is prepared. The discount text is shown only for the course order.
     */
    private fun changeUiVisibility() {
        if (checkedVipCard()) {
            binding.llAgreement.visibility = View.VISIBLE
            binding.shadow.visibility = View.VISIBLE
            binding.clBottom.visibility = View.VISIBLE
            binding.tvPreferential.visibility = View.GONE
            binding.tvComma.visibility = View.GONE
        } else {
            if (mOrderPrepareEntity != null) {
                binding.llAgreement.visibility = View.VISIBLE
                binding.shadow.visibility = View.VISIBLE
                binding.clBottom.visibility = View.VISIBLE
                binding.tvPreferential.visibility = View.VISIBLE
                binding.tvComma.visibility = View.VISIBLE
            } else {
                binding.llAgreement.visibility = View.GONE
                binding.shadow.visibility = View.GONE
                binding.clBottom.visibility = View.GONE

                binding.tvPreferential.visibility = View.GONE
                binding.tvComma.visibility = View.GONE
                binding.challengeGoldCountDownLayout.visibility = View.GONE
            }
        }
    }

    private fun setCheckIntegration(isCheck: Boolean) {
        mIsCheckIntegration = isCheck
        if (isCheck) binding.layoutOrderDetailed.ivIntegrationSelect.setImageResource(R.drawable.check_box_on) else binding.layoutOrderDetailed.ivIntegrationSelect.setImageResource(
            R.drawable.check_box_off)
    }

    /**
     * A VIP card counts as chosen exactly when the adapter holds a selected entity.
     */
    private fun checkedVipCard(): Boolean {
        return mVipCardAdapter.selectEntity != null
    }

    /**
     * Draws the prices from a calculation result and ignores null. Points become unusable when
     * either discount is at most 0. Example: priceDiscount 0 with coinDiscount 5 locks and
     * unchecks points. A usable result keeps the user's current choice.
     */
    private fun changeUiForCal(entity: SimpleCourseOrderCalEntity?) {
        if (entity == null) return

        val integral = entity.integralDiscount
        if (integral != null) {
            mIsHaveIntegrationButCanNotUse = integral.priceDiscount <= 0 || integral.coinDiscount <= 0
            if (mIsHaveIntegrationButCanNotUse) {
                setCheckIntegration(false)
            }
            binding.layoutOrderDetailed.tvIntegrationBalance.setText("我的积分：" + integral.integralAmount.format())
            binding.layoutOrderDetailed.tvAvailableIntegration.setText("可用" + integral.integral.format() + "积分")
            binding.layoutOrderDetailed.tvIntegration.setText(integral.priceDiscount.format())
        }
        // The checkbox is hidden when there is no points data or the usable points are at most 0.
        binding.layoutOrderDetailed.ivIntegrationSelect.setVisibility(if ((integral == null || integral.integral <= 0)) View.GONE else View.VISIBLE)

        binding.layoutOrderDetailed.tvCoursePrice.setText(SpanUtil.getAbsoluteSizeText(
            "¥" + entity.pricePayable.formatFloat(), 10, 0, 1
        ))
        binding.layoutOrderDetailed.tvTotalPrice.setText(SpanUtil.getAbsoluteSizeText(
            "¥" + entity.pricePaid.formatFloat(), 10, 0, 1
        ))

        binding.tvOriginalPrice.setText(SpanUtil.getStrikethroughText("原价:" + entity.pricePayable.formatFloat() + "元"))
        binding.tvComma.setVisibility(View.VISIBLE)
        binding.tvPreferential.setVisibility(View.VISIBLE)
        binding.tvPreferential.setText("优惠" + entity.totalDiscount.formatFloat() + "元")
        binding.tvPrice.setText(SpanUtil.getAbsoluteSizeText(
            "¥" + entity.pricePaid.formatFloat(), 10, 0, 1
        ))
        binding.tvCoinNumber.setText("(" + entity.coin.formatFloat() + "语贝)")
        binding.layoutOrderDetailed.tvCouponValue.setText(SpanUtil.getAbsoluteSizeText(
            "-¥" + entity.priceDiscount.formatFloat(), 10, 0, 2
        ))
        // The fission row uses the calculated coin value converted from its string form.
        updateFission(floatByString(entity.coin))
        refreshCoupon()
    }

    /**
     * Amounts of 200 or less hide the row without a request. Example: 150 hides it, while 250 asks
     * FissionHelper and shows the row only for a positive reward.
     */
    private fun updateFission(priceCoin: Float) {
        if (priceCoin <= 200f) {
            binding.fissionLayout.setVisibility(View.GONE)
            return
        }

        FissionHelper.getRewardAmount(object : FissionHelper.RewardAmountCallback {
            override fun onRewardAmount(rewardAmount: Float?) {
                if ((rewardAmount == null || rewardAmount <= 0)) {
                    binding.fissionLayout.setVisibility(View.GONE)
                    return
                }
                binding.fissionLayout.setVisibility(View.VISIBLE)
                binding.fissionLayout.setNumber(priceCoin, rewardAmount)
            }
        })
    }

    /**
     * All three coupon rows are hidden first, then exactly one is shown. A VIP card or an empty
     * list shows the no-coupon row. Coupons with none chosen show the prompt text, and a chosen
     * coupon shows the value row, whose amount changeUiForCal fills in.
     */
    private fun refreshCoupon() {
        binding.layoutOrderDetailed.noCoupon.setVisibility(View.GONE)
        binding.layoutOrderDetailed.llMaxCouponValue.setVisibility(View.GONE)
        binding.layoutOrderDetailed.llCouponValue.setVisibility(View.GONE)
        if (checkedVipCard()) {
            binding.layoutOrderDetailed.noCoupon.setVisibility(View.VISIBLE)
        } else if (mSelectedCoupon == null) {
            if ((mCoupons == null || mCoupons!!.isEmpty())) {
                binding.layoutOrderDetailed.noCoupon.setVisibility(View.VISIBLE)
            } else {
                binding.layoutOrderDetailed.llCouponValue.setVisibility(View.VISIBLE)
                binding.layoutOrderDetailed.tvCouponValue.setText(getText(R.string.study_order_discount_tip))
            }
        } else {
            binding.layoutOrderDetailed.llCouponValue.setVisibility(View.VISIBLE)
        }
    }

    /**
     * 获取选择默认优惠券
     */
    private fun selectDefaultCoupon() {
        // Takes the first coupon of the list. A null or empty list leaves the selection null.
        if (mCoupons != null && !mCoupons!!.isEmpty()) {
            mSelectedCoupon = mCoupons!![0]
            mSelectedCouponId = mSelectedCoupon!!.couponId
        }
    }

    /**
     * Null, empty or unparsable strings give 0. Example: "12.5" gives 12.5, and "abc" gives 0.
     */
    private fun getFloatByString(floatString: String?): Float {
        var price = 0f
        if (!TextUtils.isEmpty(floatString)) {
            try {
                price = floatString!!.toFloat()
            } catch (e: NumberFormatException) {

            }
        }
        return price
    }

    /**
     * Both countdowns are stopped before the base class tears down the views.
     */
    override fun onDestroy() {
        binding.challengeGoldCountDownLayout.stop()
        mVipCardAdapter.stopCountDown(binding.rvVipCard)
        super.onDestroy()
    }

    /**
     * Wires the whole payment pipeline: the price result, order creation, recharge order, payment
     * metadata, recharge confirmation and the final wallet payment of the course order.
     */
    private fun initOrderObservable() {
        // The calculated coin, discount and paid price are written back into the prepared order
        // before the UI is redrawn.
        viewModel.courseOrderCalSuccess.observe(this, Observer { entity ->
            if ((entity != null) && mOrderPrepareEntity != null) {
                mOrderPrepareEntity!!.coin = entity.coin
                mOrderPrepareEntity!!.priceDiscount = entity.priceDiscount
                mOrderPrepareEntity!!.pricePaid = entity.pricePaid
            }
            changeUiForCal(entity)

            challengeAmount = entity!!.challengeAmount
            if (!mCountDownFinish) {
                if (challengeAmount > 0) {
                    binding.challengeGoldCountDownLayout.setChallengeGold(challengeAmount)
                    binding.challengeGoldCountDownLayout.visibility = View.VISIBLE
                } else {
                    binding.challengeGoldCountDownLayout.visibility = View.GONE
                }
            }
        })
        // Example: order coin "30" with a balance of 50 is paid from the wallet right away. Coin
        // "80" opens the picker with the balance as "50.0".
        viewModel.createOrderSuccessNotifier.observe(this, Observer { courseOrderDetailsEntity: OrderDetailEntity ->
            mCourseOrderId = courseOrderDetailsEntity.id
            isVipCardOrder = (courseOrderDetailsEntity.orderType == 7)
            mCourseOrderDetailsEntity = courseOrderDetailsEntity
            if (getFloatByString(courseOrderDetailsEntity.coin) <= mUserCoin) {
                viewModel.courseOrderWalletPay(
                    mCourseOrderId,
                    extractOrderCourseIds()
                )
            } else {
                showPaymentPickerV2(courseOrderDetailsEntity.coin,
                    mUserCoin.toString())
            }
        })
        viewModel.createOrderErrorNotifier.observe(this, Observer {
        })
        // The recharge id is stored first, because both payment callbacks and onResume confirm
        // against it.
        viewModel.walletRechargeOrderSuccess.observe(this,
            Observer { rechargeOrderEntity: RechargeOrderEntity ->
                mCheckedCoinOrderId = rechargeOrderEntity.idString
                viewModel.getRechargeMetadata(rechargeOrderEntity.idString,
                    mCourseOrderId,
                    mCheckedCoinOrderPayWay)
            })

        // Pay way 2 needs a non-empty Alipay orderStr and pay way 1 a non-empty WeChat prepayid. A
        // null entity or missing data shows the network toast and starts no payment.
        viewModel.rechargeMetadataSuccess.observe(this, Observer { rechargeMetadataEntity: PayWayConfigEntity? ->
            if ((rechargeMetadataEntity == null)) {
                ToastUtil.showCenter("网络不给力，请检查网络连接")
                return@Observer
            }
            if (mCheckedCoinOrderPayWay == 2) {
                if (rechargeMetadataEntity.alipay != null) {
                    val orderToken = rechargeMetadataEntity.alipay.orderStr
                    if (!TextUtils.isEmpty(orderToken)) {
                        val aliPayTools = AliPayTools()
                        // Set before launching, so onStop can tell that Alipay has taken over the
                        // screen.
                        mBeginAliPay = true
                        aliPayTools.aliPay(this,
                            orderToken
                        ) { needHandleError: Boolean, errorCode: Int, msg: String? ->
                            mBeginAliPayAndNeedHandleError = needHandleError
                            mBeginAliPayAndNeedHandleErrorCode = errorCode
                            // When needHandleError is set, the recharge is confirmed only if an id
                            // exists and the pay way is 1 or 2. Otherwise code 6001 goes to the
                            // payment wait page, and every other code confirms the recharge.
                            if (needHandleError) {
                                if (!TextUtils.isEmpty(mCheckedCoinOrderId) && (mCheckedCoinOrderPayWay == 2 || mCheckedCoinOrderPayWay == 1)) {
                                    viewModel.walletRechargeConfirm(
                                        mCheckedCoinOrderId,
                                        mCheckedCoinOrderPayWay
                                    )
                                }
                            } else {
                                if ((errorCode == 4000 || errorCode == 5000 || errorCode == 6004 || errorCode == 8000)) {
                                    viewModel.walletRechargeConfirm(
                                        mCheckedCoinOrderId,
                                        mCheckedCoinOrderPayWay
                                    )
                                } else {
                                    if (errorCode == 6001) {
                                        ToastUtil.showCenter("支付未完成，请重新发起支付")
                                        gotoPaymentWaitPage()
                                    } else {
                                        if (errorCode == 6002) {
                                            viewModel.walletRechargeConfirm(
                                                mCheckedCoinOrderId,
                                                mCheckedCoinOrderPayWay
                                            )
                                        } else {
                                            viewModel.walletRechargeConfirm(
                                                mCheckedCoinOrderId,
                                                mCheckedCoinOrderPayWay
                                            )
                                        }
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
            } else {
                if (mCheckedCoinOrderPayWay == 1) {
                    if (rechargeMetadataEntity.wechat != null) {
                        if (!TextUtils.isEmpty(rechargeMetadataEntity.wechat.prepayid)) {
                            // Marked before the launch so onResume can detect a return without a
                            // callback.
                            mUserEnterWechatPayStep = true
                            val wxPay = WechatPayTool()
                            wxPay.wechatPayApp(
                                this,
                                rechargeMetadataEntity.wechat
                            ) { success: Boolean, errorCode: Int, msg: String? ->
                                mUserEnterWechatPayEndUnReceiveMessage = false
                                if (success) {
                                    if (!TextUtils.isEmpty(mCheckedCoinOrderId) && (mCheckedCoinOrderPayWay == 2 || mCheckedCoinOrderPayWay == 1)) {
                                        viewModel.walletRechargeConfirm(
                                            mCheckedCoinOrderId,
                                            mCheckedCoinOrderPayWay
                                        )
                                    }
                                } else {
                                    if (errorCode == 2 || errorCode == 3 || errorCode == 5) {
                                        gotoPayResultAc(false)
                                    } else if (errorCode == 4) {
                                        ToastUtil.showCenter("支付未完成，请重新发起支付")
                                        gotoPaymentWaitPage()
                                    } else if (errorCode == 1) {
                                        ToastUtil.showCenter("您未安装微信或微信版本过低")
                                    } else {
                                        gotoPayResultAc(false)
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
            }
        })

        viewModel.walletRechargeConfirmSuccess.observe(this,
            Observer { rechargeConfirmEntity: CommonOrderEntity? ->
                if ((rechargeConfirmEntity == null)) return@Observer
                // Status 1 opens the wait page. Status 2 pays the course order from the recharged
                // wallet if an order id exists, and any other status opens the failure result.
                when (rechargeConfirmEntity.getOrderStatus()) {
                    1 -> gotoPaymentWaitPage()

                    2 ->  //支付成功
                        if (!TextUtils.isEmpty(mCourseOrderId)) {
                            viewModel.courseOrderWalletPay(
                                mCourseOrderId,
                                extractOrderCourseIds()
                            )
                        }

                    else -> gotoPayResultAc(false)
                }
            })

        // A WeChat return without any callback goes to the wait page instead of the failure
        // result.
        viewModel.walletRechargeConfirmFail.observe(this, Observer {
            if (mUserEnterWechatPayStep && mUserEnterWechatPayEndUnReceiveMessage) {
                gotoPaymentWaitPage()
            } else {
                gotoPayResultAc(false)
            }
        })

        viewModel.courseOrderPaySuccess.observe(this,
            Observer { courseOrderDetailsEntity: OrderDetailEntity? ->
                gotoPayResultAc(true, courseOrderDetailsEntity)
            })
        // For orderType 6, or orders with a resource package, a message containing the given
        // phrase opens a dialog whose two buttons both open main tab 3 with argument 33.
        // Otherwise, a repeat-confirm error counts as success. Codes 7122 or 7005 with a message
        // show a dialog that closes the screen, and order errors with a message open the failure
        // page with their code. Anything else shows the error and then the failure page.
        viewModel.courseOrderPayFail.observe(
            this,
            Observer { courseOrderPayError: BusinessErrorException ->
                var isNav = false
                if (mCourseOrderDetailsEntity != null && (mCourseOrderDetailsEntity!!.orderType == 6 || mCourseOrderDetailsEntity!!.resourcePackage != null)) {
                    if (!TextUtils.isEmpty(courseOrderPayError.msg) && courseOrderPayError.msg.orEmpty().contains("已存在小店")) {
                        isNav = true
                        ConfirmDialog.newInstance("温馨提示",
                            courseOrderPayError.msg,
                            getString(R.string.confirm_en),
                            getString(R.string.confirm_cn),
                            null,
                            null,
                            object : ConfirmDialog.OnYesOrNoClickListener {
                                override fun confirm() {
                                    RouterMain.navigateMainScreenForTab(
                                        false,
                                        3,
                                        33
                                    )
                                }

                                override fun cancel() {
                                    RouterMain.navigateMainScreenForTab(
                                        false,
                                        3,
                                        33
                                    )
                                }
                            }).show(supportFragmentManager, "YesOrNoDialog")
                    }
                }

                if (isNav) {
                } else if (BusinessExceptionCodes.isOrderRepeatConfirmException(
                        courseOrderPayError
                    )
                ) {
                    gotoPayResultAc(true)
                } else if (ErrorHandler.isInterestedBusinessError(
                        courseOrderPayError,
                        7122,
                        7005
                    ) && !TextUtils.isEmpty(courseOrderPayError.msg)
                ) {
                    ConfirmDialog.newInstance("温馨提示",
                        courseOrderPayError.msg,
                        getString(R.string.confirm_en),
                        getString(R.string.confirm_cn),
                        null,
                        null,
                        object : ConfirmDialog.OnYesOrNoClickListener {
                            override fun confirm() {
                                finish()
                            }

                            override fun cancel() {
                                finish()
                            }
                        }).show(supportFragmentManager, "YesOrNoDialog")
                } else if (courseOrderPayError.isBusinessCodeError() && BusinessExceptionCodes.isOrderException(
                        courseOrderPayError
                    ) && !TextUtils.isEmpty(courseOrderPayError.msg)
                ) {
                    handlePayResultFailure(courseOrderPayError.code, courseOrderPayError.message)
                } else {
                    ErrorHandler.showErrorMessage(courseOrderPayError)
                    gotoPayResultAc(false)
                }
            })
    }

    /**
     * 创建课程订单
     */
    private fun createCourseOrderAndPay() {
        // Nothing is sent without a prepared order. A single course passes its own id and several
        // courses pass "", and a null coupon becomes "". Example: three courses with coupon c1
        // send ("", "c1", prepareId, sourceAction, 1 or 0).
        if (mCourseEntityList == null || mOrderPrepareEntity == null) {
            return
        }

        val couponId: String? = getCheckedCouponId()
        if (mCourseEntityList!!.size == 1) {
            if (couponId != null) {
                viewModel.createCourseOrder(
                    mCourseEntityList!![0].getId(),
                    couponId,
                    mOrderPrepareEntity!!.prepareId,
                    sourceAction,
                    if (mIsCheckIntegration) 1 else 0)
            } else {
                viewModel.createCourseOrder(
                    mCourseEntityList!![0].getId(),
                    "",
                    mOrderPrepareEntity!!.prepareId,
                    sourceAction,
                    if (mIsCheckIntegration) 1 else 0)
            }
        } else {
            if (couponId != null) {
                viewModel.createCourseOrder(
                    "",
                    couponId,
                    mOrderPrepareEntity!!.prepareId,
                    sourceAction,
                    if (mIsCheckIntegration) 1 else 0)
            } else {
                viewModel.createCourseOrder(
                    "",
                    "",
                    mOrderPrepareEntity!!.prepareId,
                    sourceAction,
                    if (mIsCheckIntegration) 1 else 0)
            }
        }
    }

    /**
     * 创建会员订单
     */
    private fun createVipCardOrderAndPay(vipCardId: String?) {
        // The VIP order also carries every course id the adapter reports as not yet bought.
        viewModel.createVipCardOrder(vipCardId, sourceAction, mAdapter.getAllUnBuyCourseIds())
    }

    /**
     * The callback is attached right after showNow. An empty amount keeps the picker open. Types 1
     * and 2 start a recharge with that pay way, and any other type closes the picker without
     * acting. Cancelling goes to the wait page.
     */
    private fun showPaymentPickerV2(requiredCoin: String, walletCoin: String) {
        val popupFragment = PaymentPickerPopupFragmentV2(requiredCoin,
            walletCoin,
            challengeAmount,
            countDownTime)
        popupFragment.showNow(supportFragmentManager,
            PaymentPickerPopupFragmentV2::class.java.getSimpleName())
        popupFragment.setCallback(object : PaymentPickerPopupFragmentV2.Callback {
            override fun onPaymentClick(paymentType: Int, amount: String?) {
                mRechargeAmount = amount
                if (TextUtils.isEmpty(mRechargeAmount)) {
                    return
                }
                popupFragment.dismissAllowingStateLoss()
                when (paymentType) {
                    1 -> postRechargeOrder(1)
                    2 -> postRechargeOrder(2)
                }
            }

            override fun onCancel() {
                gotoPaymentWaitPage()
            }
        })
    }

    /**
     * Opens the order detail route with the prepared courses, the order id and action 201, then
     * closes this screen.
     */
    private fun gotoPaymentWaitPage() {
        val bundle = Bundle()
        if (mCourseEntityList != null) {
            bundle.putSerializable("arg_entity_list", mCourseEntityList as ArrayList<CourseEntity?>?)
        }
        bundle.putSerializable("arg_id", mCourseOrderId)
        bundle.putSerializable("arg_action", 201)
        RouteCenter.navigate("/study/order/detail", bundle)
        finish()
    }

    /**
     * Opens the failure page with the server's code and message, then broadcasts the order's
     * course ids on order_payment_finish so other screens can react.
     */
    private fun handlePayResultFailure(errorCode: Int, errorMessage: String?) {
        startActivity(CoursesPayResultActivityV2.getLaunchIntentForPaymentFailure(this,
            mCourseOrderId!!, errorCode, errorMessage))
        LiveEventBus.get<Any>("order_payment_finish")
            .post(extractOrderCourseIds())
        finish()
        if (isVipCardOrder) {
            refreshAndNotifyUserVip()
        }
    }

    /**
     * Success passes the prepared course ids and the order object, while failure passes code -1.
     * Both require mCourseOrderId to be set. After a success, the coupon event is sent with the
     * chosen id, which can be "".
     */
    internal fun gotoPayResultAc(successPay: Boolean, orderObj: OrderDetailEntity? = null) {
        var intent: Intent
        if (successPay) {
            val courseIdList = ArrayList<String>()
            if (mCourseEntityList != null) {
                for (entity in mCourseEntityList!!) {
                    courseIdList.add(entity.getId())
                }
            }
            intent = CoursesPayResultActivityV2.getLaunchIntentForPaymentSuccess(this,
                mCourseOrderId!!, orderObj as CommonOrderEntity?, courseIdList)
        } else {
            intent = CoursesPayResultActivityV2.getLaunchIntentForPaymentFailure(this,
                mCourseOrderId!!, -1, null)
        }
        startActivity(intent)
        LiveEventBus.get<Any>("order_payment_finish").post(
            extractOrderCourseIds()
        )
        finish()
        if (isVipCardOrder) refreshAndNotifyUserVip()
        if (successPay) {
            val couponId = getCheckedCouponId()
            if (couponId != null) {
                CouponHelper.notifyCouponEvent(couponId, 1)
            }
        }
    }

    /**
     * Runs after the result page opens, for VIP card orders only, and passes 3 × 1000 = 3000 as
     * the second argument.
     */
    private fun refreshAndNotifyUserVip() {
        // reload the user profile so the new VIP state is picked up
        UserManager.getInstance().fetchUser(QuickStudyPreOrderActivityV2UserVipRefreshListener(),
            3L * 1000L)
    }

    /**
     * The pay way is stored before the request, because the metadata observer branches on it.
     */
    private fun postRechargeOrder(payWay: Int) {
        mCheckedCoinOrderPayWay = payWay
        viewModel.postRechargeOrderArbitrary(payWay, mRechargeAmount, 16)
    }

    /**
     * Covers the cases where the payment app returns without a callback. For WeChat, a launched
     * payment with no callback is confirmed. For Alipay, onStop marks the result as pending: code
     * 6001 goes to the wait page, the untouched starting value 100010 waits for the callback, and
     * every other code confirms.
     */
    override fun onResume() {
        super.onResume()
        if (mUserEnterWechatPayStep && mUserEnterWechatPayEndUnReceiveMessage) {
            viewModel.walletRechargeConfirm(mCheckedCoinOrderId, mCheckedCoinOrderPayWay)
        }

        if (mBeginAliPay && mBeginAliPayAndNeedHandleError) {
            when (mBeginAliPayAndNeedHandleErrorCode) {
                4000, 5000, 6004, 8000, 6002 -> viewModel.walletRechargeConfirm(
                    mCheckedCoinOrderId, mCheckedCoinOrderPayWay
                )

                6001 -> {
                    ToastUtil.showCenter("支付未完成，请重新发起支付")
                    gotoPaymentWaitPage()
                }

                100010 -> {
                }

                else -> viewModel.walletRechargeConfirm(mCheckedCoinOrderId, mCheckedCoinOrderPayWay)
            }
        }
    }

    /**
     * Leaving the screen after Alipay starts makes the next onResume handle the stored result
     * code.
     */
    override fun onStop() {
        super.onStop()
        if (mBeginAliPay) {
            mBeginAliPayAndNeedHandleError = true
        }
    }

    /**
     * The created order's course list is preferred, with the prepared list as the fallback. The
     * result is null when neither exists.
     */
    private fun extractOrderCourses(): List<CourseEntity>? {
        var coursesToExtractIds: List<CourseEntity>? = null
        if (mCourseOrderDetailsEntity != null) {
            if (mCourseOrderDetailsEntity!!.courses != null) {
                coursesToExtractIds = mCourseOrderDetailsEntity!!.courses
            }
        }
        if (coursesToExtractIds == null) {
            coursesToExtractIds = mCourseEntityList
        }
        return coursesToExtractIds
    }

    /**
     * Gives an empty list when no courses are known, so the payment-finish event always carries a
     * list.
     */
    private fun extractOrderCourseIds(): List<String> {
        val coursesToExtractIds: List<CourseEntity> = extractOrderCourses() ?: return emptyList()
        return OrderDetailActivity.coursesToIds(coursesToExtractIds)
    }
}
