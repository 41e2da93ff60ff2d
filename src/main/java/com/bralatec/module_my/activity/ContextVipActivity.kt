/*
 * Shows a horizontal list of purchasable VIP cards, lets the user pick one and tick the service
 * agreement, and then buys the card through the view model. Once an order is created, the user
 * pays from the wallet coin balance if it covers the order's coin cost. Otherwise a payment picker
 * creates a recharge order, switches the VIP order's pay way to it, launches Alipay or WeChat,
 * confirms the recharge and finally pays from the wallet again. isOrderPlaced blocks double
 * submission and is cleared on each failure or exit. The order id, recharge id and chosen channel
 * carry state between the asynchronous observers, which end by opening a result or wait screen and
 * finishing.
 */
package com.bralatec.module_my.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SpanUtils
import com.bralatec.lib_base.base.BaseActivity
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.member.ContextVipCardEntity
import com.bralatec.lib_base.bean.payment.UserWalletEntity
import com.bralatec.lib_base.bean.study.CommonOrderEntity
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.net.error.BusinessExceptionCodes
import com.bralatec.lib_base.net.error.ErrorHandler
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.dialog.ConfirmDialog
import com.bralatec.lib_common.payment.alipay.AliPayTools
import com.bralatec.lib_common.payment.wechat.WechatPayTool
import com.bralatec.lib_common.ui.PaymentPickerPopupFragmentV2
import com.bralatec.lib_common.utils.FissionHelper
import com.bralatec.lib_common.utils.format
import com.bralatec.module_login.R
import com.bralatec.module_login.databinding.MyActivityContextVipBinding
import com.bralatec.module_my.adapter.ContextVipAdapter
import com.bralatec.module_my.vm.ContextVipViewMode
import io.reactivex.rxjava3.disposables.Disposable

class ContextVipActivity : BaseActivity<MyActivityContextVipBinding, ContextVipViewMode>() {

    /**
     * Filled by ARouter from the route extras and passed unchanged to order creation; stays 0 when
     * the route gives no value.
     */
    @Autowired
    @JvmField
    var sourcePage = 0

    private val mAdapter by lazy { ContextVipAdapter() }
    /**
     * Agreement tick state; handlerPay refuses to create an order until it is true, and
     * initListener resets it to false.
     */
    private var isAgree = false
    /**
     * True while the order detail panel is slid up; only showDetailed and hideDetailed change it,
     * and the detail button uses it to toggle.
     */
    private var mDetailedShown = false

    /**
     * Set when an order request is sent so repeated pay taps do nothing; failure observers, the
     * pay-way change result and both exit routes clear it.
     */
    private var isOrderPlaced = false

    /**
     * Guards the shake animation so repeated taps on pay do not restart it while it is still
     * running.
     */
    private var mIsShowTermsTipsAnimation = false

    override fun layoutId(): Int {
        return R.layout.my_activity_context_vip
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so sourcePage already holds the route value during
        // any setup done inside super.onCreate.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        StatusBarUtil.setStatusBarTextColor(window, false)

        // Listeners are wired first, then the list, and only then are the requests started, so no
        // result arrives before the adapter exists.
        initListener()
        initVipCards()
        loadData()
    }

    override fun getLoadingUiRoot(): View {
        return binding.llContent
    }

    private fun initVipCards() {
        val rvCards = binding.rvCards
        rvCards.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rvCards.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            // Only cards whose selected flag is true can be chosen, and tapping the card that is
            // already chosen does nothing; for example, a tap on an unselectable card keeps the
            // current choice and price.
            if (item.selected) {
                val selectEntity = mAdapter.selectEntity
                if (selectEntity != item) {
                    mAdapter.selectEntity = item
                    selectChange()
                }
            }
        }
    }

    private fun initListener() {
        // These views share one debounced click handler below.
        val listView = mutableListOf<View>(
            binding.cbAgree,
            binding.tvAgreement,
            binding.btnPay,
            binding.bntDetailed,
            binding.layoutOrderDetailed.btnClose,
            binding.shade,
            binding.layoutOrderDetailed.root
        )

        binding.shade.height

        // Clicks on the detail panel itself are consumed without any action
        ClickUtils.applyGlobalDebouncing(
            listView.toTypedArray(),
            600
        ) { view: View? ->
            when {

                view == binding.btnPay -> {
                    handlerPay()
                }

                view == binding.cbAgree -> {
                    setAgree(!isAgree)
                }

                view == binding.tvAgreement -> {
                    val bundle = Bundle()
                    bundle.putString("url", getString(R.string.agree_service_url))
                    bundle.putString("title", "服务协议")
                    RouteCenter.navigate("/main/webview", bundle)
                }

                view == binding.bntDetailed -> {
                    // The detail button toggles the panel according to the current state.
                    if (mDetailedShown) {
                        hideDetailed();
                    } else {
                        showDetailed();
                    }
                }

                // Tapping the dimmed shade or the close button always collapses the panel.
                view == binding.shade || view == binding.layoutOrderDetailed.btnClose -> {
                    hideDetailed();
                }
            }
        }

        // The tick starts unchecked, so the user must agree again each time this screen opens.
        setAgree(false)
    }

    override fun initViewObservable() {
        // A new card list replaces the old one. A default card is chosen before
        // notifyDataSetChanged so the first redraw already shows it, and the price bar is then
        // updated to match.
        viewModel.vipCardSuccess.observe(this) {
            mAdapter.data.clear()
            mAdapter.data.addAll(it)
            selectDefault(it)
            mAdapter.notifyDataSetChanged()
            scrollPageToBottom()
            selectChange()
        }
        // Caches the wallet balance, which createOrderSuccess compares with the order's coin cost.
        viewModel.walletSuccess.observe(this) {
            setWallet(it)
        }

        initOrderObservable()
    }

    private fun scrollPageToBottom() {
        // The 200 ms delay gives the refreshed list time to lay out before the page scrolls to its
        // bottom.
        binding.nestedScrollview.postDelayed({
            binding.nestedScrollview.fullScroll(View.FOCUS_DOWN)
        }, 200)
    }

    /**
     * Chooses the cheapest selectable card by pricePaid. With selectable cards at 30 and 20 and an
     * unselectable one at 10, the default is 20. If no card is selectable, minByOrNull gives null
     * and nothing is chosen.
     */
    private fun selectDefault(list: List<ContextVipCardEntity>) {
        if (list.isNotEmpty()) {
            val filter = list.filter {
                it.selected
            }
            mAdapter.selectEntity = filter.minByOrNull {
                it.pricePaid
            }
        }
    }

    /**
     * The shade is shown at once so it can catch taps. The panel then slides up by its own height
     * over 100 ms, starting from its current offset so a toggle in mid-slide continues smoothly.
     */
    private fun showDetailed() {
        mDetailedShown = true
        binding.shade.visibility = View.VISIBLE
        binding.ivDetailedArrow.rotation = 90f;

        val layoutOrderDetailed = binding.layoutOrderDetailed.root
        val animator: ObjectAnimator = ObjectAnimator.ofFloat(
            layoutOrderDetailed, "translationY",
            layoutOrderDetailed.translationY,
            -(layoutOrderDetailed.height.toFloat())
        )
        animator.duration = 100L
        animator.start()
    }

    /**
     * The panel slides back to offset 0, and the shade is hidden only when the slide ends, so it
     * covers the screen for the whole slide.
     */
    private fun hideDetailed() {
        mDetailedShown = false
        binding.ivDetailedArrow.rotation = 270f;

        val layoutOrderDetailed = binding.layoutOrderDetailed.root
        val animator: ObjectAnimator = ObjectAnimator.ofFloat(
            layoutOrderDetailed, "translationY",
            layoutOrderDetailed.translationY, 0f
        )
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(arg0: Animator) {
                binding.shade.visibility = View.GONE
            }
        })
        animator.duration = 100L
        animator.start()
    }

    /**
     * Brings the price bar, agreement row and detail panel in line with the current card. With no
     * card they are all hidden and the fission banner is hidden through a coin value of 0.
     */
    private fun selectChange() {
        val selectEntity = mAdapter.selectEntity
        if (selectEntity == null) {
            binding.tvPrice.text = ""
            binding.clBottom.visibility = View.GONE
            binding.llAgreement.visibility = View.GONE
            val layoutOrderDetailed = binding.layoutOrderDetailed.root
            layoutOrderDetailed.visibility = View.GONE
            binding.layoutOrderDetailed.tvCouponName.text = ""

            updateFission(0f)
        } else {

            // The headline shows the paid price, the detail panel shows both the card's list price
            // and the paid total, and the coupon name is always cleared.
            formatPrice(selectEntity.pricePaid)
            binding.tvPreferential.text =
                "优惠减¥${selectEntity.priceDiscount.format()}"
            binding.clBottom.visibility = View.VISIBLE
            binding.llAgreement.visibility = View.VISIBLE
            val layoutOrderDetailed = binding.layoutOrderDetailed.root
            layoutOrderDetailed.visibility = View.VISIBLE

            binding.layoutOrderDetailed.tvVipCardName.text = selectEntity.name
            binding.layoutOrderDetailed.tvTotalPrice.text =
                "¥${selectEntity.pricePaid.format()}"
            binding.layoutOrderDetailed.tvCardPrice.text = "¥${selectEntity.price.format()}"
            binding.layoutOrderDetailed.tvCouponName.text = ""

            // The card's coin value decides whether the fission banner can appear.
            updateFission(selectEntity.coin)
        }
    }

    /**
     * Splits the formatted price at its first dot: the currency sign and the fraction are set at
     * 16sp and the integer part is bold. For "12.50" this gives "¥" small, "12" bold and ".50"
     * small; a string with no dot, or one that starts with a dot, is made bold as a whole.
     */
    private fun formatPrice(price: Float) {
        val priceStr = price.format(0)
        val index = priceStr.indexOf(".")
        val construct =
            SpanUtils.with(binding.tvPrice)
                .append("¥").setFontSize(16, true)
        if (index > 0) {
            construct.append(priceStr.substring(0, index)).setBold()
                .append(priceStr.substring(index, priceStr.length)).setFontSize(16, true)
        } else {
            construct.append(priceStr).setBold()
        }
        construct.create()
    }

    /**
     * The banner appears only when the coin value is above 200 and the asynchronously fetched
     * reward is a positive number. A value of 150 hides it without a request; a null or zero
     * reward also hides it.
     */
    private fun updateFission(priceCoin: Float) {
        if (priceCoin > 200f) {
            FissionHelper.getRewardAmount(object : FissionHelper.RewardAmountCallback {
                override fun onRewardAmount(rewardAmount: Float?) {
                    if (rewardAmount != null && !(rewardAmount <= 0f)) {
                        binding.fissionLayout.visibility = View.VISIBLE
                        binding.fissionLayout.setNumber(priceCoin, rewardAmount)
                    } else {
                        binding.fissionLayout.visibility = View.GONE
                    }
                }
            })
        } else {
            binding.fissionLayout.visibility = View.GONE
        }
    }

    private fun setAgree(agree: Boolean) {
        isAgree = agree
        if (!agree) {
            binding.cbAgree.setImageResource(R.drawable.icon_nochecked)

        } else {
            binding.cbAgree.setImageResource(R.drawable.icon_check)
        }
    }

    /**
     * Scrolls so the bottom of the agreement row lines up with the bottom of the scroll view. The
     * scroll runs on every call, but the shake is skipped while a previous shake is still running.
     */
    private fun showTips() {
        binding.nestedScrollview.smoothScrollTo(
            0,
            binding.llAgreement.getTop() + binding.llAgreement.getHeight() - binding.nestedScrollview.height
        )
        if (mIsShowTermsTipsAnimation) {
            return
        }
        mIsShowTermsTipsAnimation = true
        val view: View = binding.llAgreement
        val loadAnimation: Animation = AnimationUtils.loadAnimation(this, R.anim.shake)
        loadAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                mIsShowTermsTipsAnimation = false
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        view.startAnimation(loadAnimation)
        // The open detail panel is collapsed so that it does not cover the shaking agreement row.
        if (mDetailedShown) {
            hideDetailed()
        }
    }

    /**
     * Both requests start together; order creation needs the wallet balance, which arrives through
     * walletSuccess.
     */
    private fun loadData() {
        getVipCardList()
        getWallet()
    }

    private fun getVipCardList() {
        viewModel.getVipCardList()
    }

    private fun getWallet() {
        viewModel.getUserWallet()
    }

    private var mUserCoin = 0f;

    /**
     * The balance is kept as a float for the comparison in createOrderSuccess and for the text
     * given to the payment picker.
     */
    private fun setWallet(entity: UserWalletEntity) {
        val coin = entity.coin
        mUserCoin = coin.toFloat()
    }

    /**
     * Checks run in order: a pending order blocks silently, a missing card shows a toast, and a
     * missing agreement scrolls to and shakes the agreement row.
     */
    private fun handlerPay() {
        if (isOrderPlaced) {
            return
        }

        if (mAdapter.selectEntity == null) {
            ToastUtil.showCenter("请选择会员")
            return
        }
        if (!isAgree) {
            showTips()
            return
        }
        val selectEntity = mAdapter.selectEntity!!
        val id = selectEntity.id
        createVipCardOrder(id)
    }

    private fun createVipCardOrder(vipCardId: String) {
        // The flag is set before the request so that taps made while it is in flight are ignored.
        isOrderPlaced = true
        viewModel.createContextVipCardOrder(vipCardId, sourcePage)
    }

    /**
     * Id of the VIP order, used for wallet payment and handed to the result and wait screens.
     */
    private var mOrderId = ""

    /**
     * Id of the recharge order created when the balance is too low.
     */
    private var mCheckedCoinOrderId = ""
    /**
     * Channel chosen in the picker: 1 or 2, and -1 until one is chosen.
     */
    private var mCheckedCoinOrderPayWay = -1
    /**
     * Amount from the payment picker, passed to the recharge request.
     */
    private var mRechargeAmount: String? = null

    /**
     * A balance of 300 against an order cost of 250 pays from the wallet at once; a balance of 200
     * opens the picker instead. isOrderPlaced stays true while the picker is shown.
     */
    private fun createOrderSuccess(vipOrderEntity: CommonOrderEntity) {
        mOrderId = vipOrderEntity.id
        val coin = vipOrderEntity.coin
        val canUseCoin = mUserCoin >= coin.toFloat()
        if (canUseCoin) {
            viewModel.courseOrderWalletPay(
                mOrderId,
                extractCheckedCourseIds()
            )
        } else {
            showPaymentPickerV2(vipOrderEntity)
        }
    }

    private fun extractCheckedCourseIds(): List<String> {
        return ArrayList()
    }

    override fun onDestroy() {
        if (mDisposable != null) {
            mDisposable?.dispose()
        }
        super.onDestroy()
    }

    /**
     * These fields are written by the Alipay callback; the callback's when block reads the stored
     * code back.
     */
    private var mBeginAliPay = false;
    private var mBeginAliPayAndNeedHandleError = false
    private var mBeginAliPayAndNeedHandleErrorCode = 100010

    private var mDisposable: Disposable? = null;
    /**
     * The WeChat step flag turns true when WeChat is launched, and the second flag stays true
     * until WeChat's callback arrives. The confirm-failure observer reads both to pick the wait or
     * the result screen.
     */
    private var mUserEnterWechatPayStep = false;
    private var mUserEnterWechatPayEndUnReceiveMessage = true

    /**
     * The payment chain runs through these observers: order creation, then either wallet payment
     * or the picker, then recharge, pay-way change, third-party payment, confirmation and, when
     * the recharge has been credited, wallet payment once more.
     */
    private fun initOrderObservable() {
        viewModel.createOrderSuccess.observe(this) {
            createOrderSuccess(it)
        }
        viewModel.createOrderFail.observe(this) {
            isOrderPlaced = false
        }
        viewModel.courseOrderPaySuccess.observe(this) {
            gotoPayResultAc(true)
        }
        viewModel.courseOrderPayFail.observe(this) {

            // Every failure clears the pending flag first, so the user can tap pay again if the
            // screen stays open.
            isOrderPlaced = false

            // A repeated-confirmation error counts as success. Codes 7122 and 7005 that carry a
            // message show a dialog. Other order business errors that carry a message, and any
            // remaining error, lead to the result screen.
            if (BusinessExceptionCodes.isOrderRepeatConfirmException(it)) {
                gotoPayResultAc(true)

            } else if (ErrorHandler.isInterestedBusinessError(
                    it,
                    7122,
                    7005
                ) && !TextUtils.isEmpty(it.msg)
            ) {
                ConfirmDialog.newInstance(
                    "温馨提示",
                    it.msg,
                    this.getString(R.string.confirm_en),
                    this.getString(R.string.confirm_cn), null, null,
                    object : ConfirmDialog.OnYesOrNoClickListener {
                        // Confirming reloads the card list; cancelling only closes the dialog.
                        override fun confirm() {
                            getVipCardList()
                        }

                        override fun cancel() {
                        }
                    }
                ).show(this.supportFragmentManager, "YesOrNoDialog")

            } else if (it.isBusinessCodeError() && BusinessExceptionCodes.isOrderException(it)
                && !TextUtils.isEmpty(it.msg)
            ) {
                handlePayResultFailure(
                    it.code,
                    it.message!!
                )
            } else {
                ErrorHandler.showErrorMessage(it)
                gotoPayResultAc(false)
            }
        }
        viewModel.walletRechargeSuccess.observe(this) {
            // The new recharge id is stored for the later confirmation, and the VIP order's
            // payment is switched to this recharge using the chosen channel.
            mCheckedCoinOrderId = it.idString
            viewModel.courseOrderWalletPayWayChange(
                it.idString,
                mOrderId,
                mCheckedCoinOrderPayWay
            )
        }
        viewModel.walletRechargeFail.observe(this) {
            isOrderPlaced = false
        }

        viewModel.courseOrderWalletPayWayChangeSuccess.observe(this) {
            // The flag is cleared before the SDK is launched. A null payload, a missing channel
            // payload or an empty order string only shows a network toast and keeps the user here.
            isOrderPlaced = false
            if (it == null) {
                ToastUtil.showCenter("网络不给力，请检查网络连接")
                return@observe
            }
            // Pay way 2 is Alipay, 1 is WeChat
            if (mCheckedCoinOrderPayWay == 2) {
                val alipay = it.alipay
                if (alipay != null) {
                    val orderStr = alipay.orderStr
                    if (!TextUtils.isEmpty(orderStr)) {
                        val tools = AliPayTools()
                        mBeginAliPay = true
                        // When needHandleError is true, confirmation is sent only if a recharge id
                        // exists and the channel is 1 or 2. Otherwise code 6001 shows a toast and
                        // opens the wait screen, and every other code sends the confirmation.
                        tools.aliPay(this, orderStr) { needHandleError, errorCode, msg ->
                            mBeginAliPayAndNeedHandleError = needHandleError
                            mBeginAliPayAndNeedHandleErrorCode = errorCode
                            if (needHandleError) {
                                if (!TextUtils.isEmpty(mCheckedCoinOrderId) && (mCheckedCoinOrderPayWay == 2 || mCheckedCoinOrderPayWay == 1)) {
                                    viewModel.courseOrderWalletPayConfirm(
                                        mCheckedCoinOrderId, mCheckedCoinOrderPayWay
                                    )
                                }
                            } else {
                                when (mBeginAliPayAndNeedHandleErrorCode) {
                                    4000, 5000, 6004, 8000 -> {

                                        viewModel.courseOrderWalletPayConfirm(
                                            mCheckedCoinOrderId, mCheckedCoinOrderPayWay
                                        )
                                    }
                                    6001 -> {
                                        ToastUtil.showCenter("支付未完成，请重新发起支付")
                                        gotoPayWaitAc()
                                    }
                                    6002 -> {

                                        viewModel.courseOrderWalletPayConfirm(
                                            mCheckedCoinOrderId, mCheckedCoinOrderPayWay
                                        )
                                    }
                                    else -> {
                                        viewModel.courseOrderWalletPayConfirm(
                                            mCheckedCoinOrderId, mCheckedCoinOrderPayWay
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
                val payEntity = it.wechat
                if (payEntity != null) {
                    if (!TextUtils.isEmpty(payEntity.prepayid)) {
                        mUserEnterWechatPayStep = true
                        val wechatPayTool = WechatPayTool()
                        // Any callback marks the WeChat result as received. Success confirms the
                        // recharge, code 1 only shows a toast and stays here, code 4 opens the
                        // wait screen, and every other code opens the result screen.
                        wechatPayTool.wechatPayApp(this, payEntity) { status, code, msg ->
                            mUserEnterWechatPayEndUnReceiveMessage = false

                            if (status) {
                                if (!TextUtils.isEmpty(mCheckedCoinOrderId) && (mCheckedCoinOrderPayWay == 2 || mCheckedCoinOrderPayWay == 1)) {
                                    viewModel.courseOrderWalletPayConfirm(
                                        mCheckedCoinOrderId, mCheckedCoinOrderPayWay
                                    )
                                }
                            } else {
                                when (code) {
                                    1 -> {
                                        ToastUtil.showCenter("您未安装微信或微信版本过低")
                                    }
                                    5 -> {
                                        gotoPayResultAc(false)
                                    }
                                    2,
                                    3 -> {
                                        gotoPayResultAc(false)
                                    }
                                    4 -> {
                                        ToastUtil.showCenter("支付未完成，请重新发起支付")
                                        gotoPayWaitAc()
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

        // Order status 2 retries the wallet payment of the VIP order, which walletRechargeSuccess
        // paired with this recharge. Status 1 opens the wait screen, and any other status opens
        // the result screen. A null result is ignored.
        viewModel.courseOrderWalletPayConfirmSuccess.observe(this) {
            if (it == null) {
                return@observe
            }
            when (it.orderStatus) {
                2 -> {
                    if (!TextUtils.isEmpty(mOrderId)) {
                        viewModel.courseOrderWalletPay(
                            mOrderId,
                            extractCheckedCourseIds()
                        )
                    }
                }
                1 -> {
                    gotoPayWaitAc()
                }
                else -> {
                    gotoPayResultAc(false)
                }
            }
        }
        viewModel.courseOrderWalletPayConfirmFail.observe(this) {
            // When WeChat was launched but its callback never arrived, the user is sent to the
            // wait screen instead of the result screen.
            if (mUserEnterWechatPayStep && mUserEnterWechatPayEndUnReceiveMessage) {
                gotoPayWaitAc()
            } else {
                gotoPayResultAc(false)
            }
        }
    }

    private fun showPaymentPickerV2(vipOrderEntity: CommonOrderEntity?) {
        if (vipOrderEntity == null) {
            return
        }
        // The picker receives the order's coin cost, the balance as text, the chosen card's
        // challengeAmount (0 when no card is chosen) and a fixed 180000L value.
        val coin = vipOrderEntity.coin
        val userCoin = "" + mUserCoin
        val paymentPickerPopupFragment =
            PaymentPickerPopupFragmentV2(
                coin,
                userCoin,
                mAdapter.selectEntity?.challengeAmount ?: 0f,
                180000L
            )
        // showNow shows the picker at once, and the callback is attached right afterwards.
        paymentPickerPopupFragment.showNow(
            this@ContextVipActivity.supportFragmentManager,
            PaymentPickerPopupFragmentV2::class.java.simpleName
        )
        paymentPickerPopupFragment.setCallback(object : PaymentPickerPopupFragmentV2.Callback {
            override fun onPaymentClick(channel: Int, rechargeAmount: String?) {
                mRechargeAmount = rechargeAmount
                // An empty amount keeps the picker open and does nothing. Channels 1 and 2 close
                // it and start a recharge; any other channel closes it without a request.
                if (TextUtils.isEmpty(mRechargeAmount)) {
                    return
                }
                paymentPickerPopupFragment.dismissAllowingStateLoss()
                when (channel) {
                    1 -> {
                        postRechargeOrder(1)
                    }
                    2 -> {
                        postRechargeOrder(2)
                    }
                }
            }

            // Cancelling the picker still leaves a created order, so the user is sent to its
            // detail screen.
            override fun onCancel() {
                gotoPayWaitAc()
            }
        })
    }

    private fun postRechargeOrder(payWay: Int) {
        // The channel is stored before the request because the walletRechargeSuccess observer
        // reads it; 16 is passed through unchanged.
        mCheckedCoinOrderPayWay = payWay
        viewModel.postRechargeOrderArbitrary(
            payWay,
            mRechargeAmount,
            16
        )
    }

    private fun handlePayResultFailure(code: Int, msg: String) {
        gotoPayResult()
    }

    internal fun gotoPayResultAc(success: Boolean) {
        // Clears the pending flag and opens the result screen.
        isOrderPlaced = false
        gotoPayResult()
    }

    /**
     * Starts a user profile refresh, opens the result page with the VIP order id, and finishes
     * this screen so that back navigation does not return here.
     */
    private fun gotoPayResult() {
        isOrderPlaced = false
        refreshAndNotifyContextVip()
        val arg = Bundle()
        arg.putString("arg_id", mOrderId)
        RouteCenter.navigate("/study/order/pay-result-card", arg)
        finish()
    }

    /**
     * Opens the order detail screen with the VIP order id and action 201, both stored as
     * Serializable extras, and finishes this screen.
     */
    private fun gotoPayWaitAc() {
        isOrderPlaced = false
        val arg = Bundle()
        arg.putSerializable("arg_id", mOrderId)
        arg.putSerializable(
            "arg_action",
            201
        )
        RouteCenter.navigate("/study/order/detail", arg)
        finish()
    }


    private fun refreshAndNotifyContextVip() {
        // Asks UserManager to fetch the user with a one-shot listener and the value 3000L; the
        // listener's callbacks are empty, so this screen does not use the result.
        UserManager.getInstance()
            .fetchUser(object : UserManager.UserProfileLoaderListener {
                override fun isOneShot(success: Boolean): Boolean = true

                override fun isOneShotOnDisposed(): Boolean = true

                override fun onUserProfileLoadedOrUpdated(rawData: UserProfileWrapperEntity?, fromCache: Boolean, requestId: Long?) {
                }

                override fun onUserProfileLoadedOrUpdatedError(exception: BusinessErrorException?, rawData: UserProfileWrapperEntity?, requestId: Long?) {
                }
            }, 3000L)
    }
}
