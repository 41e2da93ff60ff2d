/*
 * Shows the VIP membership purchase page: it loads the card list, membership rights and the user's
 * coin wallet, lets the user pick a card and accept the membership terms, then runs the payment.
 * Calls that initView starts reach the view model, and its LiveData observers fill the page when
 * results arrive. A payment starts in handlerPay and createVipCardOrder. If the wallet holds
 * enough coins, the order is paid from it directly. Otherwise a payment picker creates a recharge
 * order, the Alipay or WeChat SDK runs, the recharge is confirmed and the original order is then
 * paid from the wallet. The isOrderPlaced flag and the mOrderId, mCheckedCoinOrderId and
 * mCheckedCoinOrderPayWay fields are shared across these asynchronous steps and must be set in
 * that order.
 */
package com.bralatec.module_study.activity.member

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralatec.lib_base.base.UserManager
import com.bralatec.module_study.activity.plan.UserVipRefreshListener
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.member.VipCardEntity
import com.bralatec.lib_base.bean.member.VipCardRightsEntity
import com.bralatec.lib_base.bean.payment.PayWayConfigEntity
import com.bralatec.lib_base.bean.payment.RechargeOrderEntity
import com.bralatec.lib_base.bean.payment.UserWalletEntity
import com.bralatec.lib_base.bean.study.CommonOrderEntity
import com.bralatec.lib_base.bean.study.OrderDetailEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.net.error.BusinessExceptionCodes
import com.bralatec.lib_base.net.error.ErrorHandler
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.lib_common.dialog.ConfirmDialog
import com.bralatec.lib_common.payment.alipay.AliPayTools
import com.bralatec.lib_common.payment.wechat.WechatPayTool
import com.bralatec.lib_common.ui.PaymentPickerPopupFragmentV2
import com.bralatec.lib_common.utils.FissionHelper
import com.bralatec.lib_common.utils.format
import com.bralatec.lib_common.widget.FlipView
import com.bralatec.module_study.R
import com.bralatec.module_study.activity.order.CoursesPayResultActivityV2
import com.bralatec.module_study.adapter.VipCardAdapter
import com.bralatec.module_study.databinding.StudyActivityMemberEquityBinding
import com.bralatec.module_study.vm.MemberEquityViewModel

class VipMemberEquityActivity : BaseStateActivity<StudyActivityMemberEquityBinding, MemberEquityViewModel>() {
    /**
     * Grid adapter for the cards; its selectEntity is the card that a payment will buy, and it
     * also runs the per-item countdowns that onDestroy stops.
     */
    private val mVipCardAdapter by lazy { VipCardAdapter() }
    /**
     * Amount the payment picker returned; postRechargeOrder sends it, so it must be set before a
     * channel is handled.
     */
    private var mRechargeAmount: String? = null

    /**
     * Wallet balance from walletSuccess. It stays 0 until the wallet loads, so an early order
     * always goes to the payment picker.
     */
    private var mUserCoin: Float = 0f
    /**
     * Set when an order request is sent and cleared on every failure, redirect or pay-config
     * result, so that repeated taps cannot create a second order while one is in flight.
     */
    private var isOrderPlaced: Boolean = false

    /**
     * True while the terms shake animation runs, so repeated taps do not restart it.
     */
    private var mIsShowTermsTipsAnimation: Boolean = false
    /**
     * Mirrors the agreement checkbox; handlerPay refuses to pay while it is false.
     */
    private var isAgree: Boolean = false
    /**
     * Copied from the chosen card just before ordering and passed on to the payment picker.
     */
    private var challengeAmount: Float = 0f

    /**
     * Filled from the launch extras by ARouter injection and sent with every card order.
     */
    @JvmField
    @Autowired
    var sourcePage: Int = 0


    override fun layoutId(): Int {
        return R.layout.study_activity_member_equity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that sourcePage is already set when the base
        // class starts its own setup.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * Listeners and the card grid are prepared before loadData, so data that arrives fast finds
     * the adapter already attached.
     */
    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        StatusBarUtil.setStatusBarTextColor(window, false)

        initListener()
        initVipCard()
        loadData()
    }


    /**
     * Gives the base class the content container as the area where loading and error states are
     * shown.
     */
    override fun getLoadingUiRoot(): View? {
      return  binding.llContent
    }

    private fun initListener() {
        // One debounced handler serves all three views and picks the branch by view identity; taps
        // within 600 ms of each other are dropped.
        ClickUtils.applyGlobalDebouncing(
            mutableListOf<View>(binding.btnPay, binding.cbAgree, binding.tvAgreement).toTypedArray(),
            600L
        ) { view: View? ->
            if (view === binding.btnPay) {
                handlerPay()
            } else if (view === binding.cbAgree) {
                setAgree(!isAgree)
            } else if (view === binding.tvAgreement) {
                val bundle = Bundle()
                // Opens the membership terms in the in-app web page, with the URL from resources
                // and a fixed title meaning "membership agreement".
                bundle.putString("url", getString(R.string.member_terms_url))
                bundle.putString("title", "会员协议")
                RouteCenter.navigate("/main/webview", bundle)
            }
        }
        // The checkbox always starts unchecked, so the user must tick it once each time the page
        // opens.
        setAgree(false)
    }

    override fun initViewObservable() {
        // The page content is only revealed after the card data has been applied, so a half-filled
        // layout is never shown.
        viewModel.vipCardRightsSuccess.observe(this) {
            populateRights(it)
            showPageContent()
        }
        // On failure the error state offers a retry that reloads both the cards and the wallet.
        viewModel.vipCardRightsFail.observe(this) {
            showPageError("") {
                loadData()
            }
        }

        viewModel.walletSuccess.observe(this) {
            setWallet(it)
        }
        // Another screen can post this key to make this page reload its cards and wallet, for
        // example after a purchase changes which cards are paid.
        LiveEventBus.get<Any>("vip_card_order_payment_finish").observe(this) {
            loadData()
        }
        initOrderObservable()
    }


    private fun initVipCard() {
        binding.rvVipCard.apply {
            // Three cards per row.
            layoutManager = GridLayoutManager(this@VipMemberEquityActivity, 3)
            adapter = mVipCardAdapter
        }
        // A tap changes the selection only for a card whose selected flag is true and which is not
        // already chosen. Cards without the flag cannot be chosen, and tapping the chosen card
        // does nothing.
        mVipCardAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mVipCardAdapter.getItem(position)
            if (item.selected && mVipCardAdapter.selectEntity != item) {
                mVipCardAdapter.selectEntity = item
                updateFission(mVipCardAdapter.selectEntity?.coin ?: 0f)
            }
        }
    }

    /**
     * Hides the referral reward block for prices of 200 coins or less. Otherwise it asks
     * FissionHelper for the reward asynchronously. Example: a card at 199 is hidden at once; a
     * card at 299 with a reward of 20 shows setNumber(299, 20); a reward that is null or not above
     * 0 hides it.
     */
    private fun updateFission(priceCoin: Float) {
        if (priceCoin <= 200f) {
            binding.fissionLayout.visibility = View.GONE
        } else {
            val callback: FissionHelper.RewardAmountCallback =
                object : FissionHelper.RewardAmountCallback {
                    override fun onRewardAmount(rewardAmount: Float?) {
                        if (rewardAmount != null && !(rewardAmount <= 0f)) {
                            binding.fissionLayout.visibility = View.VISIBLE
                            binding.fissionLayout.setNumber(priceCoin, rewardAmount)
                        } else {
                            binding.fissionLayout.visibility = View.GONE
                        }
                    }
                }
            FissionHelper.getRewardAmount(callback)
        }
    }

    /**
     * Shows the scrolling broadcast strip only when there is at least one entry; null and empty
     * lists both hide it.
     */
    private fun initFlip(rankings: List<String>?) {
        if (rankings.isNullOrEmpty()) {
            binding.llFlipView.visibility = View.GONE
        } else {
            binding.llFlipView.visibility = View.VISIBLE
            // Each row of the flip layout is a single TextView that shows one broadcast string.
            val flipAdapter = object : FlipView.FlipAdapter<String>(
                R.layout.study_adapter_member_flip
            ) {
                override fun convert(holder: BaseViewHolder, item: String) {
                    (holder.itemView as TextView).text = item
                }
            }
            flipAdapter.setData(rankings)
            binding.flipView.setAdapter(flipAdapter)
            binding.flipView.startFlipping()
        }
    }

    override fun onDestroy() {
        // Countdowns are stopped before super.onDestroy, while the binding and its RecyclerView
        // are still reachable.
        mVipCardAdapter.stopCountDown(binding.rvVipCard)
        super.onDestroy()
    }

    /**
     * Applies the card, broadcast and rights data in one pass. If the cards cannot be used as a
     * MutableList, an empty list is used instead, and the hint, button and reward views update to
     * match.
     */
    private fun populateRights(entity: VipCardRightsEntity) {
        val cards = (entity.cards as? MutableList<VipCardEntity>) ?: mutableListOf()
        mVipCardAdapter.data = cards
        // 默认选中可选会员卡中价格最低的一张
        mVipCardAdapter.selectEntity = null
        if (cards.isNotEmpty()) {
            mVipCardAdapter.selectEntity = cards.filter { it.selected }.minByOrNull { it.pricePaid }
        }
        populateVipCardHint(cards)
        initFlip(entity.broadcasts)
        binding.ivEquity.load(entity.rights)

        // The sales count from the server is placed in a fixed promotional sentence.
        binding.tvNotice.text = "已有${entity.saleCount}人快速学成英语，现在开始一起进步吧～"

        updateBtnStatus()
        updateFission(mVipCardAdapter.selectEntity?.coin ?: 0f)
    }

    // 已购买会员时提示升级到下一档会员
    private fun populateVipCardHint(cards: MutableList<VipCardEntity>) {
        // The upgrade hint needs both a current paid card and a following card; in any other case
        // the hint is hidden.
        val currentAndNextVipCard = getCurrentAndNextVipCard(cards)
        if (currentAndNextVipCard.first != null && currentAndNextVipCard.second != null) {
            val currentVip = currentAndNextVipCard.first!!
            val nextVipHint = currentAndNextVipCard.second!!
            binding.tvVipCardHint.visibility = View.VISIBLE
            // 业务逻辑填充文本
            binding.tvVipCardHint.text =
                "您已是${currentVip.name}会员，仅需支付${format(nextVipHint.priceDiff)}元，" +
                        "即升级为${nextVipHint.name}会员"

            val helper = binding.tvVipCardHint.helper
            // Lifetime cards get their own background gradient and text color; every other next
            // card uses the diamond resources.
            if (nextVipHint.isVipLifetime()) {
                helper.setBackgroundColorNormalArray(resources.getIntArray(R.array.vip_card_hint_lifetime_bg))
                binding.tvVipCardHint.setTextColor(Color.parseColor("#FECC95"))
            } else {
                helper.setBackgroundColorNormalArray(resources.getIntArray(R.array.vip_card_hint_diamond_bg))
                binding.tvVipCardHint.setTextColor(Color.parseColor("#2C313A"))
            }

        } else {
            binding.tvVipCardHint.visibility = View.GONE
        }
    }

    /**
     * Uses list order as the upgrade order: the current card is the last card marked paid, and the
     * next card is the one right after it. Example: cards [A, B, C] with B paid gives (B, C); with
     * C paid it gives (C, null); with none paid it gives (null, null).
     */
    private fun getCurrentAndNextVipCard(cards: MutableList<VipCardEntity>): Tuple2<VipCardEntity?, VipCardEntity?> {
        // 从后往前查找最后一张已支付的会员卡
        val currentVip = cards.lastOrNull { it.paid }

        // 判断一下是否有高等级会员，如果有则提示升级
        val nextVipHint = if (currentVip == null || cards.indexOf(currentVip) == cards.size - 1) null
        else cards[cards.indexOf(currentVip) + 1]
        return Tuple2(currentVip, nextVipHint)
    }

    /**
     * Keeps the field and the checkbox image in step; all changes to isAgree should go through
     * here.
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
     * Shakes the agreement row to show that the terms must be accepted. The guard flag is cleared
     * in onAnimationEnd, so only one shake runs at a time.
     */
    private fun showTips() {
        if (mIsShowTermsTipsAnimation) {
            return
        }
        mIsShowTermsTipsAnimation = true
        binding.llAgreement.startAnimation(
            (AnimationUtils.loadAnimation(
                this,
                R.anim.shake
            ))
                .apply { setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        mIsShowTermsTipsAnimation = false
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                    }

                }) }
        )
    }


    /**
     * The checks run in order: an order already in flight returns silently, a missing card shows a
     * toast, and unaccepted terms shake the agreement row. Only after all three does ordering
     * start.
     */
    private fun handlerPay() {
        if (isOrderPlaced) {
            return
        }
        if (mVipCardAdapter.selectEntity == null) {
            ToastUtil.showCenter("请选择会员")
            return
        }
        if (!isAgree) {
            showTips()
            return
        }
        // The double-bang is safe here only because the null check above runs on the same thread
        // just before it.
        challengeAmount = mVipCardAdapter.selectEntity!!.challengeAmount
        createVipCardOrder(mVipCardAdapter.selectEntity!!.id)
    }

    /**
     * The pay button is enabled only when at least one card carries the selected flag; the title
     * colors change with that state.
     */
    private fun updateBtnStatus() {

        if (hasNonPayVipCard()) {
            binding.tvBtnPayTitle.setTextColor(Color.parseColor("#4D2A00"))
            binding.tvBtnPaySubTitle.setTextColor(Color.parseColor("#4D2A00"))

            binding.btnPay.isEnabled = true
        } else {
            binding.tvBtnPayTitle.setTextColor(Color.parseColor("#ffffff"))
            binding.tvBtnPaySubTitle.setTextColor(Color.parseColor("#ffffff"))

            binding.btnPay.isEnabled = false
        }

    }

    private fun hasNonPayVipCard(): Boolean {
        return mVipCardAdapter.data.any { it.selected }
    }

    private fun setWallet(entity: UserWalletEntity) {
        // The wallet coin value is converted to Float so it can be compared with the order's coin
        // amount in createOrderSuccess.
        mUserCoin = entity.coin.toFloat()
    }

    /**
     * Card rights and the wallet are requested together; only the card request drives the loading
     * and error states.
     */
    private fun loadData() {
        loadVipCardRights()
        getWallet()
    }

    private fun loadVipCardRights() {
        showPageLoading("")
        viewModel.getVipCardRights()
    }

    private fun getWallet() {
        viewModel.getUserWallet()
    }

    private fun createVipCardOrder(vipCardId: String) {
        // The flag is set before the request, so a second tap during the network call is ignored
        // by handlerPay.
        isOrderPlaced = true

        viewModel.createVipCardOrder(vipCardId, sourcePage, emptyList())
    }

    /**
     * The order id is saved first because every later step and every result screen uses it.
     * Example: with a wallet of 300 coins and an order of 298, the order is paid from the wallet;
     * with 100 coins, the payment picker opens to top up.
     */
    private fun createOrderSuccess(entity: CommonOrderEntity) {
        mOrderId = entity.id
        if (mUserCoin >= entity.coin.toFloat()) {
            val selectCourses = extractCheckedCourseIds()
            viewModel.courseOrderWalletPay(mOrderId, selectCourses)
        } else {
            showPaymentPickerV2(entity)
        }
    }

    /**
     * The id of the card order being paid; result and order-detail screens are opened with it.
     */
    private var mOrderId = ""
    /**
     * The id of the recharge order from walletRechargeSuccess; pay confirmation uses it.
     */
    private var mCheckedCoinOrderId = ""
    /**
     * The chosen recharge channel, -1 until postRechargeOrder sets it. The pay-config handler
     * treats 2 as Alipay and 1 as WeChat.
     */
    private var mCheckedCoinOrderPayWay = -1
    private var mBeginAliPay = false


    private fun initOrderObservable() {
        viewModel.createOrderSuccess.observe(this) { entity ->
            createOrderSuccess(entity)
        }

        // A failed order creation only re-enables paying; any error display is left to other code.
        viewModel.createOrderFail.observe(this) {
            isOrderPlaced = false

        }

        // A successful wallet payment of the card order goes straight to the success screen.
        viewModel.courseOrderPaySuccess.observe(this) { entity: OrderDetailEntity? ->
            gotoPayResultAc(true)
        }

        // Failures are sorted in order. A repeat-confirmation error counts as success. Codes 7122
        // and 7005 with a message open a dialog whose buttons do nothing, so the user stays on
        // this page. A business order error with a message opens the failure screen with that
        // code. Anything else shows the error and opens the generic failure screen.
        viewModel.courseOrderPayFail.observe(this) { error ->
            isOrderPlaced = false
            if (BusinessExceptionCodes.isOrderRepeatConfirmException(error)) {
                gotoPayResultAc(true)
            } else if (ErrorHandler.isInterestedBusinessError(error, 7122, 7005) && !TextUtils.isEmpty(error.msg)) {
                val yesOrNoDialog: ConfirmDialog = ConfirmDialog.newInstance(
                    "温馨提示", error.msg, getString(R.string.confirm_en), getString(
                        R.string.confirm_cn
                    ), null, null, object : ConfirmDialog.OnYesOrNoClickListener {
                        override fun confirm() {}

                        override fun cancel() {}
                    }
                )
                yesOrNoDialog.show(supportFragmentManager, "YesOrNoDialog")
            } else if (error.isBusinessCodeError() && BusinessExceptionCodes.isOrderException(error) && !TextUtils.isEmpty(error.msg)) {
                 handlePayResultFailure(error.code, error.message!!)
            } else {
                ErrorHandler.showErrorMessage(error)
                gotoPayResultAc(false)
            }
        }

        // After the recharge order exists, its id is saved and the server is asked for the
        // third-party pay parameters that link the recharge to the card order through the chosen
        // channel.
        viewModel.walletRechargeSuccess.observe(this) { rechargeOrderEntity: RechargeOrderEntity? ->
            mCheckedCoinOrderId = rechargeOrderEntity!!.idString
            viewModel.courseOrderWalletPayWayChange(
                rechargeOrderEntity.idString,
                mOrderId,
                mCheckedCoinOrderPayWay
            )
        }

        viewModel.walletRechargeFail.observe(this) {
            isOrderPlaced = false

        }

        // The flag is cleared as soon as the pay config arrives, before the SDK runs. A missing
        // config, or a missing Alipay order string or WeChat prepay id, only shows a network
        // toast.
        viewModel.courseOrderWalletPayWayChangeSuccess.observe(this) { payWayConfigEntity: PayWayConfigEntity? ->
            isOrderPlaced = false

            if (payWayConfigEntity == null) {
                ToastUtil.showCenter("网络不给力，请检查网络连接")
                return@observe
            }

            if (mCheckedCoinOrderPayWay == 2) {
                if (payWayConfigEntity.alipay != null) {
                    val orderStr = payWayConfigEntity.alipay.orderStr
                    if (!TextUtils.isEmpty(orderStr)) {
                        val aliPayTools = AliPayTools()
                        // Set when the Alipay SDK is started.
                        mBeginAliPay = true
                        // In the Alipay callback, a result flagged as needing handling confirms
                        // the recharge, but only when a recharge id and a channel of 1 or 2 are
                        // known. Otherwise every result code confirms the recharge, except 6001,
                        // which shows a toast and opens the order detail so the user can pay
                        // later.
                        aliPayTools.aliPay(
                            this@VipMemberEquityActivity,
                            orderStr
                        ) { needHandleError, errorCode, memo ->
                            mBeginAliPayAndNeedHandleError = needHandleError
                            mBeginAliPayAndNeedHandleErrorCode = errorCode
                            if (needHandleError) {
                                if (!TextUtils.isEmpty(mCheckedCoinOrderId)
                                    && (mCheckedCoinOrderPayWay == 2 || mCheckedCoinOrderPayWay == 1)
                                ) {
                                    viewModel.courseOrderWalletPayConfirm(
                                        mCheckedCoinOrderId,
                                        mCheckedCoinOrderPayWay
                                    )
                                }
                                return@aliPay
                            } else {
                                when (errorCode) {
                                    4000, 8000 -> {
                                        viewModel.courseOrderWalletPayConfirm(
                                            mCheckedCoinOrderId,
                                            mCheckedCoinOrderPayWay
                                        )
                                    }

                                    5000 -> {
                                        viewModel.courseOrderWalletPayConfirm(
                                            mCheckedCoinOrderId,
                                            mCheckedCoinOrderPayWay
                                        )
                                    }

                                    6004 -> {
                                        viewModel.courseOrderWalletPayConfirm(
                                            mCheckedCoinOrderId,
                                            mCheckedCoinOrderPayWay
                                        )
                                    }

                                    6001 -> {
                                        ToastUtil.showCenter("支付未完成，请重新发起支付")
                                        gotoPayWaitAc()
                                    }

                                    6002 -> {
                                        viewModel.courseOrderWalletPayConfirm(
                                            mCheckedCoinOrderId,
                                            mCheckedCoinOrderPayWay
                                        )
                                    }

                                    else -> {
                                        viewModel.courseOrderWalletPayConfirm(
                                            mCheckedCoinOrderId,
                                            mCheckedCoinOrderPayWay
                                        )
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
                if (payWayConfigEntity.wechat != null) {
                    if (!TextUtils.isEmpty(payWayConfigEntity.wechat.prepayid)) {
                        // Marks that WeChat payment was entered; the confirm-failure handler uses
                        // this together with mUserEnterWechatPayEndUnReceiveMessage.
                        mUserEnterWechatPayStep = true
                        // When the WeChat callback arrives it clears the not-yet-received flag. A
                        // true errorCode confirms the recharge under the same guard as Alipay.
                        // Otherwise errorMsg 1 shows only a toast, 4 shows a toast and opens the
                        // order detail, and every other value opens the failure screen.
                        WechatPayTool().wechatPayApp(
                            this@VipMemberEquityActivity,
                            payWayConfigEntity.wechat
                        ) { errorCode, errorMsg, memo ->
                            mUserEnterWechatPayEndUnReceiveMessage = false
                            if (errorCode) {
                                if (!TextUtils.isEmpty(mCheckedCoinOrderId)
                                    && (mCheckedCoinOrderPayWay == 2 || mCheckedCoinOrderPayWay == 1)
                                ) {
                                    viewModel.courseOrderWalletPayConfirm(
                                        mCheckedCoinOrderId,
                                        mCheckedCoinOrderPayWay
                                    )
                                }
                                return@wechatPayApp
                            } else {
                                when (errorMsg) {
                                    1 -> {
                                        ToastUtil.showCenter("您未安装微信或微信版本过低")
                                    }

                                    2 -> {
                                        gotoPayResultAc(false)
                                    }

                                    3 -> {
                                        gotoPayResultAc(false)
                                    }

                                    4 -> {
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
        }

        viewModel.courseOrderWalletPayWayChangeFail.observe(this) {
            isOrderPlaced = false

        }

        // A null result is ignored. Status 1 opens the order detail to wait. Status 2 pays the
        // card order from the now topped-up wallet, but only when an order id exists. Every other
        // status opens the failure screen.
        viewModel.courseOrderWalletPayConfirmSuccess.observe(this) { payConfirmEntity: CommonOrderEntity? ->
            if (payConfirmEntity == null) {
                return@observe
            }
            when (payConfirmEntity.orderStatus) {
                1 -> {
                    gotoPayWaitAc()
                }

                2 -> if (!TextUtils.isEmpty(mOrderId)) {
                    val selectCourses = extractCheckedCourseIds()
                    viewModel.courseOrderWalletPay(mOrderId, selectCourses)
                }

                else -> {
                    gotoPayResultAc(false)
                }
            }
        }

        // If the user entered WeChat payment and its callback never arrived, the result is still
        // open, so the order detail is shown; otherwise the failure screen is shown.
        viewModel.courseOrderWalletPayConfirmFail.observe(this) {
            if (mUserEnterWechatPayStep && mUserEnterWechatPayEndUnReceiveMessage) {
                gotoPayWaitAc()
            } else {
                gotoPayResultAc(false)
            }
        }
    }

    private var mBeginAliPayAndNeedHandleError = false
    private var mBeginAliPayAndNeedHandleErrorCode = 100010
    private var mUserEnterWechatPayStep = false
    /**
     * Starts true and is cleared only by the WeChat callback; it is read only together with
     * mUserEnterWechatPayStep.
     */
    private var mUserEnterWechatPayEndUnReceiveMessage = true

    private fun extractCheckedCourseIds(): MutableList<String> {
        return mutableListOf()
    }

    /**
     * Opens the picker with the order's coin amount, the wallet balance as a string, the challenge
     * amount and the fixed 180000L value. The callback is attached after showNow, so the fragment
     * already exists when it is given the callback.
     */
    private fun showPaymentPickerV2(entity: CommonOrderEntity?) {
        if (entity == null) {
            return
        }
        val popupFragment = PaymentPickerPopupFragmentV2(
            entity.coin,
            mUserCoin.toString(),
            challengeAmount,
            180000L
        )
        popupFragment.showNow(
            getSupportFragmentManager(),
            PaymentPickerPopupFragmentV2::class.java.simpleName
        )

        popupFragment.setCallback(object : PaymentPickerPopupFragmentV2.Callback {
            override fun onPaymentClick(channel: Int, rechargeAmount: String?) {
                mRechargeAmount = rechargeAmount
                // An empty amount leaves the picker open and sends nothing.
                if (TextUtils.isEmpty(mRechargeAmount)) {
                    return
                }
                popupFragment.dismissAllowingStateLoss()

                // Only channels 1 and 2 create a recharge; any other channel closes the picker and
                // does nothing more.
                when (channel) {
                    1 -> {
                        postRechargeOrder(1)
                    }

                    2 -> {
                        postRechargeOrder(2)
                    }
                }
            }

            // Cancelling after the order was created opens its order detail, where it can still be
            // paid, and also clears the in-flight flag.
            override fun onCancel() {
                gotoPayWaitAc()
            }
        })
    }

    /**
     * The channel must be stored before the request, because the recharge-success and pay-config
     * observers read it later. The fixed 16 is passed unchanged to the view model.
     */
    private fun postRechargeOrder(channel: Int) {
        mCheckedCoinOrderPayWay = channel
        viewModel.postRechargeOrderArbitrary(
            channel,
            mRechargeAmount,
            16
        )
    }

    /**
     * Opens the failure screen with the server's code and message and tells listeners of
     * "order_payment_finish". Unlike gotoPayResultAc, it does not refresh the user.
     */
    private fun handlePayResultFailure(errorCode: Int, errorMessage: String) {
        startActivity(
            CoursesPayResultActivityV2.getLaunchIntentForPaymentFailure(
                this@VipMemberEquityActivity,
                mOrderId,
                errorCode,
                errorMessage
            )
        )
        LiveEventBus.get<Any>("order_payment_finish").post(
            emptyList<Long>()
        )
    }

    /**
     * Clears the in-flight flag, opens the result screen for mOrderId (a failure uses code -1 and
     * no message), posts "order_payment_finish" with an empty list, and refreshes the user's VIP
     * state after both success and failure.
     */
    private fun gotoPayResultAc(successPay: Boolean) {
        isOrderPlaced = false


        startActivity(
            if (successPay) {
                CoursesPayResultActivityV2.getLaunchIntentForPaymentSuccess(
                    this@VipMemberEquityActivity,
                    mOrderId,
                    null,
                    null
                )
            } else {
                CoursesPayResultActivityV2.getLaunchIntentForPaymentFailure(
                    this@VipMemberEquityActivity,
                    mOrderId,
                    -1,
                    null
                )
            }
        )
        LiveEventBus.get<Any>("order_payment_finish").post(emptyList<Long>())

        // 付费成功刷新用户信息，更新会员状态
        refreshAndNotifyUserVip()

    }

    /**
     * Asks UserManager to fetch the profile again, passing UserVipRefreshListener and the fixed
     * 3000 value.
     */
    private fun refreshAndNotifyUserVip() {
        val oldUser = UserManager.getInstance().userProfile
        val old = oldUser?.rawData
        UserManager.getInstance().fetchUser(UserVipRefreshListener(), 3000)
    }


    /**
     * Used when the payment result is unknown or left open: it clears the flag and opens the order
     * detail screen with the order id and action 201.
     */
    private fun gotoPayWaitAc() {
        isOrderPlaced = false
        val bundle = Bundle()
        bundle.putSerializable("arg_id", mOrderId)
        bundle.putSerializable("arg_action", 201)
        RouteCenter.navigate("/study/order/detail", bundle)
    }

}
