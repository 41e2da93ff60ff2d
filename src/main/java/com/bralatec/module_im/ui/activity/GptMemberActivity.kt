/*
 * Shows the GPT membership cards in a horizontal list, lets the user pick one, accept the service
 * terms and pay, then leaves for a pay-result or order-detail screen. initView wires the debounced
 * clicks and the list, then starts three view-model loads. The observers registered in
 * initViewObservable fill the cards, the wallet coin balance and the broadcast ticker. Paying
 * creates an order. If the stored balance covers the order's coin, the wallet pays at once.
 * Otherwise a picker starts a recharge order, switches the order's pay way, launches the Alipay or
 * WeChat SDK and asks the server to confirm. isOrderPlaced blocks repeat taps while this chain
 * runs.
 */
package com.bralatec.module_im.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hyphenate.easeim.R
import com.hyphenate.easeim.databinding.ImActivityGptMemberBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralatec.lib_base.base.BaseActivity
import com.bralatec.lib_base.bean.gpt.ChatgptEntity
import com.bralatec.lib_base.bean.gpt.GptVipCardEntity
import com.bralatec.lib_base.bean.payment.CouponEntity
import com.bralatec.lib_base.bean.payment.UserWalletEntity
import com.bralatec.lib_base.bean.study.OrderDetailEntity
import com.bralatec.lib_base.net.error.BusinessExceptionCodes
import com.bralatec.lib_base.net.error.ErrorHandler
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.lib_base.util.TimeSyncHelper
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.dialog.ConfirmDialog
import com.bralatec.lib_common.payment.alipay.AliPayTools
import com.bralatec.lib_common.payment.wechat.WechatPayTool
import com.bralatec.lib_common.ui.PaymentPickerPopupFragmentV2
import com.bralatec.lib_common.utils.FissionHelper
import com.bralatec.lib_common.utils.format
import com.bralatec.lib_common.widget.CountDownTextView
import com.bralatec.lib_common.widget.FlipView
import com.bralatec.module_im.adapter.GptMemberPackageAdapter
import com.bralatec.module_im.vm.GptMemberViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * gpt会员
 */
class GptMemberActivity : BaseActivity<ImActivityGptMemberBinding, GptMemberViewModel>() {
    //是否阅读协议
    private var isAgree = false
    /**
     * Set true in createVipCardOrder so handlerPay ignores further taps. Each failure observer
     * clears it, as do the pay-way-change success observer and both navigation helpers.
     */
    private var isOrderPlaced: Boolean = false
    private var mBeginAliPay = false
    private var mBeginAliPayAndNeedHandleError = false
    /**
     * True while the order-detail panel is slid up; the detail button reads it to toggle, and
     * showTips reads it to close the panel.
     */
    private var mDetailedShown = false
    /**
     * Holds the swing subscription so onDestroy can dispose it if the activity closes
     * mid-animation.
     */
    private var mDisposable: Disposable? = null
    private val mAdapter: GptMemberPackageAdapter by lazy {
        GptMemberPackageAdapter()
    }
    /**
     * Id of the order created by createOrderSuccess. Wallet payment and the pay-way change use it,
     * and it is sent as arg_id to the result and detail screens. It stays "" if no order was
     * created.
     */
    private var mOrderId = ""
    /**
     * Id of the recharge order from walletRechargeSuccess; every confirm request after an SDK
     * payment is sent with this id.
     */
    private var mCheckedCoinOrderId = ""
    /**
     * Makes the swing hint run only on the first card list, even if vipCardSuccess emits again.
     */
    private var mFirst = false
    /**
     * Stays -1 until postRechargeOrder stores the picker's type. The pay-way-change observer acts
     * only on 2 or 1 and does nothing for other values.
     */
    private var mCheckedCoinOrderPayWay = -1;
    /**
     * Guards against restarting the terms shake while one is still playing; the animation's end
     * listener clears it.
     */
    private var mIsShowTermsTipsAnimation = false
    private var mRechargeAmount: String? = null

    private var mBeginAliPayAndNeedHandleErrorCode = 100010

    /**
     * Coin balance from walletSuccess, 0 until it arrives. createOrderSuccess compares it with
     * order.coin, and the picker receives it as a string.
     */
    private var mUserCoin = 0.0f;

    /**
     * Filled by ARouter from the launching extras, keeping 0 when the extra is absent; forwarded
     * with every order creation.
     */
    @Autowired(name = "extra_study_order_source_page")
    @JvmField
    var sourcePage = 0
    /**
     * Becomes true only once the WeChat SDK is launched.
     */
    private var mUserEnterWechatPayStep: Boolean = false
    /**
     * Starts true and turns false when the WeChat callback arrives. Together with the flag above,
     * it lets a failed confirm route to the wait screen when the callback never came.
     */
    private var mUserEnterWechatPayEndUnReceiveMessage = true

    override fun layoutId(): Int {
        return R.layout.im_activity_gpt_member
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so sourcePage is already populated for any setup
        // the base class performs during onCreate.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * Listeners and the adapter are attached before loadData, so the first results from the view
     * model find the list ready.
     */
    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        StatusBarUtil.setStatusBarTextColor(window, true)
        initListener()
        initPackage()
        loadData()
    }

    protected override fun getLoadingUiRoot(): View {
        return binding!!.llContent
    }

    private fun initPackage() {
        binding!!.rvPackage.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding!!.rvPackage.adapter = mAdapter
        // A tap switches the selection only when the item's selected flag is true and it is not
        // already the chosen card, so tapping the current card never re-renders the bottom bar.
        mAdapter.setOnItemClickListener { _, _, i ->
            val item = mAdapter.getItem(i)
            if (item!!.selected && mAdapter.selectEntity != item) {
                mAdapter.selectEntity = item
                selectChange()
            }
        }
    }

    private fun initListener() {
        // All these views share one global debouncing window of 600 ms, so a tap on any of them
        // suppresses taps on the others for that period.
        val views = mutableListOf<View?>(
            binding!!.cbAgree,
            binding!!.tvAgreement,
            binding!!.btnPay,
            binding!!.bntDetailed,
            binding!!.layoutOrderDetailed.btnClose,
            binding!!.shade,
            binding!!.layoutOrderDetailed.root
        )
        binding!!.shade.height
        ClickUtils.applyGlobalDebouncing(
            views.toTypedArray(), 600
        ) { v: View? ->
            if (v === binding!!.cbAgree) {
                // Toggles the agreement flag and swaps the checkbox image to match.
                setAgree(!isAgree)
            } else if (v === binding!!.tvAgreement) {
                val bundle = Bundle()
                bundle.putString(
                    "url",
                    this.getString(R.string.agree_service_url)
                )
                bundle.putString("title", "服务协议")
                // Opens the service agreement in the shared web-view route, using the URL from
                // resources.
                RouteCenter.navigate("/main/webview", bundle)
            } else if (v === binding!!.btnPay) {
                handlerPay()
            } else if (v === binding!!.bntDetailed) {
                // The detail button toggles the panel, while the close button and the shade only
                // ever hide it.
                if (mDetailedShown) {
                    hideDetailed()
                } else {
                    showDetailed()
                }
            } else if (v === binding!!.layoutOrderDetailed.btnClose || v === binding!!.shade) {
                hideDetailed()
            } else if (v === binding!!.layoutOrderDetailed.root) {

            }
        }
        // Starts unchecked, so the user must tick the agreement before handlerPay lets an order
        // through.
        setAgree(false)
    }

    override fun initViewObservable() {
        // Each emission replaces the adapter data and picks a default card before the refresh.
        // selectChange then rebuilds the bottom bar from that choice.
        viewModel.vipCardSuccess.observe(
            this
        ) { list ->
            mAdapter.data.clear()
            mAdapter.data.addAll(list)
            selectDefault(list)
            mAdapter.notifyDataSetChanged()
            selectChange()
            // The swing hint plays only for more than three cards and only once. It is posted 500
            // ms later so the list has laid out before scrolling.
            if (!mFirst && list.size > 3) {
                mFirst = true
                binding!!.rvPackage.postDelayed({ swing() }, 500)
            }
        }
        viewModel.walletSuccess.observe(
            this
        ) { entity: UserWalletEntity? -> setWallet(entity) }
        // The broadcasts of the membership info drive the flip ticker; the entity itself must not
        // be null.
        viewModel.chatgptSuccess.observe(
            this
        ) { bean: ChatgptEntity? -> initFlip(bean!!.broadcasts) }

        initOrderObservable()
    }

    private fun swing() {
        //来回移动
        val px = SizeUtils.dp2px(2f)
        // Ticks every 16 ms for 60 ticks (about 960 ms). The interval runs on the io thread and
        // scrolling happens on the main thread. Ticks 0–29 scroll right by 2dp each (60dp total),
        // and ticks 30–59 scroll back the same 60dp, so the list ends where it started.
        Observable.interval(16, TimeUnit.MILLISECONDS, Schedulers.trampoline())
            .take(60)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.rxjava3.core.Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    mDisposable = d
                }

                override fun onNext(aLong: Long) {
                    if (aLong < 30) {
                        binding!!.rvPackage.scrollBy(px, 0)
                    } else {
                        binding!!.rvPackage.scrollBy(-px, 0)
                    }
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * 默认选择现价最低的，或者只有一个的，默认选一个
     */
    private fun selectDefault(list: List<GptVipCardEntity?>?) {
        // Among cards whose selected flag is true, picks the lowest pricePaid. For prices 30, 19.9
        // and 68 it picks 19.9. If no card qualifies it picks null. An empty list leaves the
        // previous selection untouched, and a null list throws.
        if (list!!.isNotEmpty()) {
            mAdapter.selectEntity = list.stream().filter { obj: GptVipCardEntity? -> obj!!.selected }
                .min(java.util.Comparator.comparing { obj: GptVipCardEntity? -> obj!!.pricePaid })
                .orElse(null)
        }
    }

    private fun initFlip(rankings: List<String?>?) {
        // With no broadcasts the whole ticker row is hidden and no adapter is created.
        if (rankings == null || rankings.isEmpty()) {
            binding!!.llFlipView.visibility = View.GONE
            return
        }
        binding!!.llFlipView.visibility = View.VISIBLE
        // Each ticker item inflates a layout whose root is used directly as a TextView holding one
        // broadcast string.
        val adapter = object : FlipView.FlipAdapter<String?>(R.layout.im_adapter_gp_member_flip) {
            override fun convert(holder: BaseViewHolder, item: String?) {
                (holder.itemView as TextView).text = item
            }
        }
        adapter.setData(rankings)
        binding!!.flipView.setAdapter(adapter)
        binding!!.flipView.startFlipping()
    }

    /**
     * The shade appears at once, and the panel slides up by its own height over 100 ms. The slide
     * starts from the current translation, so reversing a running hide continues smoothly.
     */
    private fun showDetailed() {
        mDetailedShown = true
        binding!!.shade.visibility = View.VISIBLE
        binding!!.ivDetailedArrow.rotation = 90f
        val orderView = binding!!.layoutOrderDetailed.root
        val animator = ObjectAnimator.ofFloat(
            orderView,
            "translationY",
            orderView.translationY,
            -orderView.height.toFloat()
        )
        animator.setDuration(100)
        animator.start()
    }

    /**
     * The panel slides back to translation 0 over 100 ms, and the shade is hidden only when the
     * animation ends, so it keeps covering the screen until the panel is down.
     */
    private fun hideDetailed() {
        mDetailedShown = false
        binding!!.ivDetailedArrow.rotation = 270f
        val orderView = binding!!.layoutOrderDetailed.root
        val animator = ObjectAnimator.ofFloat(
            orderView,
            "translationY",
            orderView.translationY,
            0f
        )
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding!!.shade.visibility = View.GONE
            }
        })
        animator.setDuration(100)
        animator.start()
    }

    /**
     * With no card selected, the price, bottom bar, agreement row, detail panel, coupon row and
     * fission row are all hidden or cleared. Passing 0 to updateFission hides its row because 0 is
     * at most 200.
     */
    private fun selectChange() {
        val selectEntity = mAdapter.selectEntity
        if (selectEntity == null) {
            binding!!.tvPrice.text = ""
            binding!!.clBottom.visibility = View.GONE
            binding!!.llAgreement.visibility = View.GONE
            val orderView = binding!!.layoutOrderDetailed.root
            orderView.visibility = View.GONE
            setGptCoupon(null)
            binding!!.layoutOrderDetailed.tvCouponName.text = ""
            updateFission(0f)
            return
        }
        // Otherwise the price, discount line, panel names and amounts, coupon countdown and
        // fission row are all rebuilt from the selected card. A card without a coupon shows a
        // discount of 0.
        formatPrice(selectEntity.pricePaid)
        if (selectEntity.coupon != null) {
            binding!!.tvPreferential.text =
                "优惠减¥" + selectEntity.coupon?.priceDiscount.format()
        } else {
            binding!!.tvPreferential.text = "优惠减¥0"
        }
        binding!!.clBottom.visibility = View.VISIBLE
        binding!!.llAgreement.visibility = View.VISIBLE
        val orderView = binding!!.layoutOrderDetailed.root
        orderView.visibility = View.VISIBLE
        binding!!.layoutOrderDetailed.tvVipCardName.text = selectEntity.name
        binding!!.layoutOrderDetailed.tvTotalPrice.text = "¥" + selectEntity.pricePaid.format()
        binding!!.layoutOrderDetailed.tvCardPrice.text = "¥" + selectEntity.price.format()
        setGptCoupon(selectEntity.coupon)
        binding!!.layoutOrderDetailed.tvCouponName.text =
            if (selectEntity.coupon != null) selectEntity.coupon!!.name else null
        updateFission(selectEntity.coin)
    }

    private fun updateFission(priceCoin: Float) {
        // Cards of 200 coin or less hide the fission row without asking for a reward. For 300 coin
        // with a reward of 5, the row shows and receives setNumber(300, 5). A null or non-positive
        // reward hides it.
        if (priceCoin <= 200) {
            binding!!.fissionLayout.visibility = View.GONE
        } else {
            FissionHelper.getRewardAmount(object : FissionHelper.RewardAmountCallback {
                override fun onRewardAmount(rewardAmount: Float?) {
                    if (rewardAmount == null || rewardAmount <= 0) {
                        binding!!.fissionLayout.visibility = View.GONE
                        return
                    }
                    binding!!.fissionLayout.visibility = View.VISIBLE
                    binding!!.fissionLayout.setNumber(priceCoin, rewardAmount)
                }
            })
        }
    }

    /**
     * The formatted price is split at its first '.'. For "19.9" the "19" is bold and ".9" is drawn
     * at 16dp after a 16dp "¥". A string with no dot, or a dot at index 0, is bolded whole.
     */
    private fun formatPrice(price: Float) {
        val s = price.format(0)
        val i = s.indexOf(".")
        val builder = SpanUtils.with(binding!!.tvPrice)
            .append("¥").setFontSize(16, true)
        if (i > 0) {
            builder.append(s.substring(0, i)).setBold()
                .append(s.substring(i, s.length)).setFontSize(16, true)
        } else {
            builder.append(s).setBold()
        }
        builder.create()
    }

    private fun setAgree(isAgree: Boolean) {
        this.isAgree = isAgree
        if (!isAgree) {
            binding!!.cbAgree.setImageResource(R.drawable.icon_nochecked)
        } else {
            binding!!.cbAgree.setImageResource(R.drawable.icon_check)
        }
    }

    /**
     * Scrolls so the bottom of the agreement row lines up with the bottom of the viewport. For a
     * row top of 1500, a height of 60 and a viewport of 1200, the target is 360. The scroll
     * happens on every call, but the shake starts only when none is running.
     */
    private fun showTips() {
        binding!!.nestedScrollview.smoothScrollTo(
            0,
            binding!!.llAgreement.top + binding!!.llAgreement.height - binding!!.nestedScrollview.height
        )
        if (mIsShowTermsTipsAnimation) {
            return
        }
        mIsShowTermsTipsAnimation = true
        val shake = AnimationUtils.loadAnimation(this, R.anim.shake)
        shake.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                mIsShowTermsTipsAnimation = false
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        binding!!.llAgreement.startAnimation(shake)
        // The detail panel is closed so it does not cover the agreement row being pointed at.
        if (mDetailedShown) {
            hideDetailed()
        }
    }

    /**
     * 加载数据
     */
    private fun loadData() {
        getVipCardList()
        getWallet()
        loadChatgptMembership()
    }

    /**
     * 获取VIP禮包列表
     */
    private fun getVipCardList() {
        viewModel.getVipCardList()
    }

    /**
     * 获取钱包金额
     */
    private fun getWallet() {
        viewModel.getUserWallet()
    }

    /**
     * 获取優惠券
     */
    private fun loadGptCoupon() {
        viewModel.loadGptCoupon()
    }

    /**
     * 畅聊馆会员信息
     */
    private fun loadChatgptMembership() {
        viewModel.getChatgptMembership()
    }

    /**
     * 设置钱包金币
     *
     * @param entity
     */
    private fun setWallet(entity: UserWalletEntity?) {
        mUserCoin = entity!!.coin.toFloat()
    }

    /**
     * 处理支付
     */
    private fun handlerPay() {
        // The checks run in order: an order already in progress, then no card chosen, then terms
        // not accepted. Only when all three pass is an order created for the selected card's id.
        if (isOrderPlaced) {
            //正在支付中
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
        val selectEntity = mAdapter.selectEntity
        createVipCardOrder(selectEntity!!.id)
    }

    private fun setGptCoupon(gptCoupon: CouponEntity?) {
        if (gptCoupon == null) {
            binding!!.llCoupon.visibility = View.GONE
            binding!!.tvCouponTime.stop()
            return
        }
        // Seconds left on the coupon, using the server-adjusted clock. An expiry 90,500 ms ahead
        // gives 90 after whole-number division. Zero or less hides the row and stops any running
        // countdown.
        val cooldown =
            (gptCoupon.expireTime - TimeSyncHelper.getAdjustCurrentTime()) / 1000
        if (cooldown > 0) {
            startCountDown(cooldown)
        } else {
            binding!!.llCoupon.visibility = View.GONE
            binding!!.tvCouponTime.stop()
        }
    }

    /**
     * Shows the coupon row and counts down the given seconds; the row hides itself when the
     * countdown completes.
     */
    private fun startCountDown(time: Long) {
        binding!!.llCoupon.visibility = View.VISIBLE
        binding!!.tvCouponTime.setOnCountDownListener(object :
            CountDownTextView.OnCountDownListener {
            override fun onCountDown(l: Long) {}
            override fun onComplete() {
                binding!!.llCoupon.visibility = View.GONE
            }

            override fun onCancel() {}
        })
        binding!!.tvCouponTime.start(time)
    }

    private fun createVipCardOrder(vipCardId: String) {
        // The flag is raised before the request so taps during the network call are ignored until
        // a result observer clears it.
        isOrderPlaced = true

        viewModel.createGptVipCardOrder(vipCardId, sourcePage)
    }

    private fun createOrderSuccess(order: OrderDetailEntity?) {
        // A null order throws here. For a balance of 500 and an order of 300 coin, the wallet pays
        // directly; for a balance of 100, the payment picker opens instead.
        mOrderId = order!!.id

        if (mUserCoin >= order.coin.toFloat()) {
            viewModel.courseOrderWalletPay(mOrderId, extractCheckedCourseIds())
        } else {
            showPaymentPickerV2(order)
        }
    }

    protected override fun onDestroy() {
        // Stops the coupon countdown and disposes the swing so neither touches the views after
        // destruction.
        binding!!.tvCouponTime.stop()
        if (mDisposable != null) {
            mDisposable!!.dispose()
        }
        super.onDestroy()
    }

    private fun initOrderObservable() {
        // Observers form the payment chain: order creation, wallet pay, recharge, pay-way change,
        // SDK payment and server confirmation, each failure clearing isOrderPlaced.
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
            isOrderPlaced = (false)

            // A repeat-confirm error is treated as a paid order and goes to the result screen.
            if (BusinessExceptionCodes.isOrderRepeatConfirmException(it)) {
                gotoPayResultAc(true)
                return@observe
            }

            // For business codes 7122 or 7005 with a message, only a dialog is shown. Both of its
            // buttons do nothing, so the user stays here with isOrderPlaced cleared and can retry.
            if (ErrorHandler.isInterestedBusinessError(
                    it,
                    7122,
                    7005
                ) &&
                !TextUtils.isEmpty(it.msg)
            ) {
                ConfirmDialog.newInstance(
                    "温馨提示",
                    it.msg, getString(R.string.confirm_en),
                    getString(R.string.confirm_cn),
                    null, null,
                    object : ConfirmDialog.OnYesOrNoClickListener {
                        override fun confirm() {}
                        override fun cancel() {}
                    }).show(
                    supportFragmentManager, "YesOrNoDialog"
                );
            } else if (it.isBusinessCodeError()
                && BusinessExceptionCodes.isOrderException(it)
                && !TextUtils.isEmpty(it.msg)
            ) {
                handlePayResultFailure(
                    it.code,
                    it.message!!
                );
                return@observe
            } else {
                ErrorHandler.showErrorMessage(it)
                gotoPayResultAc(false)
            }
        }
        // Stores the recharge order id, then asks the server to move the original order onto the
        // pay type chosen in the picker.
        viewModel.walletRechargeSuccess.observe(this, Observer {
            mCheckedCoinOrderId = it.idString

            viewModel.courseOrderWalletPayWayChange(
                it.idString,
                mOrderId,
                mCheckedCoinOrderPayWay
            )
        })
        viewModel.walletRechargeFail.observe(this) {

            isOrderPlaced = (false)
        }
        viewModel.courseOrderWalletPayWayChangeSuccess.observe(this, Observer {
            // The flag is cleared before the SDK opens, so the pay button works again while the
            // external payment is in progress.
            isOrderPlaced = (false)

            if (it == null) {
                ToastUtil.showCenter("网络不给力，请检查网络连接");
                return@Observer
            }

            // 2: 支付宝, 1: 微信
            if (mCheckedCoinOrderPayWay == 2) {

                // The Alipay branch needs a non-empty order string; otherwise it only shows the
                // network toast.
                if (it.alipay != null) {
                    val alipayOrderInfo = it.alipay.orderStr

                    if (TextUtils.isEmpty(alipayOrderInfo)) {
                        ToastUtil.showCenter("网络不给力，请检查网络连接")
                        return@Observer
                    }

                    val aliPayTools =
                        AliPayTools()
                    mBeginAliPay = true
                    // A success triggers confirmation when a recharge id exists. On failure, code
                    // 6001 shows a toast and opens the wait screen. Every other failure code,
                    // including the empty 6002 branch that falls through, ends in a confirm
                    // request.
                    aliPayTools.aliPay(this, alipayOrderInfo) { success, code, msg ->
                        mBeginAliPayAndNeedHandleError = success
                        mBeginAliPayAndNeedHandleErrorCode = code
                        if (success) {
                            if (!TextUtils.isEmpty(mCheckedCoinOrderId)) {
                                if (mCheckedCoinOrderPayWay == 2
                                    || mCheckedCoinOrderPayWay == 1
                                ) {
                                    viewModel.courseOrderWalletPayConfirm(
                                        mCheckedCoinOrderId,
                                        mCheckedCoinOrderPayWay
                                    )
                                }
                            }
                        } else {
                            if (code != 4000 && code != 5000 && code != 6004 && code != 8000) {
                                if (code == 6001) {
                                    ToastUtil.showCenter("支付未完成，请重新发起支付")
                                    gotoPayWaitAc()
                                    return@aliPay
                                } else if (code == 6002) {
                                } else {
                                    //需要发送支付结果确认请求
                                    viewModel.courseOrderWalletPayConfirm(
                                        mCheckedCoinOrderId,
                                        mCheckedCoinOrderPayWay
                                    )

                                    return@aliPay
                                }
                            }
                            viewModel.courseOrderWalletPayConfirm(
                                mCheckedCoinOrderId,
                                mCheckedCoinOrderPayWay
                            )
                        }
                    }
                } else {
                    ToastUtil.showCenter("网络不给力，请检查网络连接")
                }
            } else if (mCheckedCoinOrderPayWay == 1) {
                // The WeChat branch needs a prepay id before launching the SDK, and marks that the
                // SDK step began.
                if (it.wechat != null) {
                    if (TextUtils.isEmpty(it.wechat.prepayid)) {
                        ToastUtil.showCenter("网络不给力，请检查网络连接")
                        return@Observer
                    }

                    mUserEnterWechatPayStep = true

                    val wePayTool =
                        WechatPayTool()

                    // The callback first records that a result arrived. Code 1 only shows a toast
                    // and keeps the user here. Code 4 shows a toast and opens the wait screen. All
                    // other failures open the failed result screen.
                    wePayTool.wechatPayApp(
                        this, it.wechat
                    ) { success, code, msg ->
                        mUserEnterWechatPayEndUnReceiveMessage = (false)

                        if (success) {
                            if (!TextUtils.isEmpty(mCheckedCoinOrderId)) {
                                if (mCheckedCoinOrderPayWay == 2
                                    || mCheckedCoinOrderPayWay == 1
                                ) {
                                    viewModel.courseOrderWalletPayConfirm(
                                        mCheckedCoinOrderId,
                                        mCheckedCoinOrderPayWay
                                    )
                                }
                            }
                        } else {
                            if (code == 1) {
                                ToastUtil.showCenter("您未安装微信或微信版本过低")
                            } else if (code == 2 || code == 3 || code == 5) {
                                gotoPayResultAc(false)
                            } else if (code == 4) {
                                ToastUtil.showCenter("支付未完成，请重新发起支付")
                                gotoPayWaitAc()
                            } else {
                                gotoPayResultAc(false)
                            }
                        }
                    }
                } else {
                    ToastUtil.showCenter("网络不给力，请检查网络连接")
                }
            }
        })
        viewModel.courseOrderWalletPayWayChangeFail.observe(this, Observer {
            isOrderPlaced = (false)
        })
        // A null result is ignored. Status 1 opens the wait screen. Status 2 retries the wallet
        // payment of the original order when its id is known. Any other status shows the failed
        // result.
        viewModel.courseOrderWalletPayConfirmSuccess.observe(this, Observer {
            if (it == null) {
                return@Observer
            }

            when (it.orderStatus) {
                1 -> {
                    gotoPayWaitAc()
                }
                2 -> {
                    if (!TextUtils.isEmpty(mOrderId)) {
                        viewModel.courseOrderWalletPay(mOrderId, extractCheckedCourseIds())
                    }
                }
                else -> {
                    gotoPayResultAc(false)
                }
            }
        })

        viewModel.courseOrderWalletPayConfirmFail.observe(this, Observer {
            // After the WeChat SDK was launched but its callback never arrived, a failed confirm
            // opens the wait screen. Every other failed confirm, including Alipay ones, shows the
            // failed result.
            if (mUserEnterWechatPayStep && mUserEnterWechatPayEndUnReceiveMessage) {
                gotoPayWaitAc()
            } else {
                gotoPayResultAc(false)
            }
        })
    }

    private fun extractCheckedCourseIds(): List<String> {
        val checkedIds: MutableList<String> = ArrayList()

        return checkedIds
    }

    private fun showPaymentPickerV2(order: OrderDetailEntity?) {
        if (order == null) {
            return
        }

        // The picker receives the order's coin, the balance as text, the selected card's
        // challengeAmount (0 when none is selected) and 180 * 1000L, which is 180000.
        val popupFragment = PaymentPickerPopupFragmentV2(
            order.coin,
            mUserCoin.toString(),
            if (mAdapter.selectEntity == null) 0.0f else  mAdapter.selectEntity!!.challengeAmount ,
            180 * 1000L
        )

        // The callback is attached right after showNow, before any click can reach the fragment.
        popupFragment.showNow(supportFragmentManager, PaymentPickerPopupFragmentV2::class.java.simpleName)

        popupFragment.setCallback(object : PaymentPickerPopupFragmentV2.Callback {

            override fun onPaymentClick(paymentType: Int, rechargeAmount: String?) {
                mRechargeAmount = rechargeAmount

                // An empty recharge amount is ignored and the picker stays open. Types 1 and 2
                // dismiss it and start a recharge. Any other type dismisses it without further
                // action.
                if (TextUtils.isEmpty(mRechargeAmount)) {
                    return
                }

                popupFragment.dismissAllowingStateLoss()

                when (paymentType) {
                    1 -> {
                        postRechargeOrder(1)
                    }

                    2 -> {
                        postRechargeOrder(2)
                    }
                }
            }

            // Closing the picker leaves the unpaid order and opens the order detail screen.
            override fun onCancel() {
                gotoPayWaitAc()
            }

        })
    }

    private fun postRechargeOrder(payType: Int) {
        // The pay type is stored here because the pay-way change and the SDK choice that follow
        // both read it.
        mCheckedCoinOrderPayWay = payType

        viewModel.postRechargeOrderArbitrary(payType, mRechargeAmount, 16)
    }

    private fun handlePayResultFailure(code: Int, msg: String) {
        // Goes straight to the result screen for the current order id.
        gotoPayResult()
    }

    fun gotoPayResultAc(successPay: Boolean) {
        //跳转支付结果页面
        isOrderPlaced = false
        gotoPayResult()
    }

    private fun gotoPayResult() {
        // Posts the finish event on LiveEventBus before navigating. It then opens the result route
        // with mOrderId as arg_id and finishes this activity.
        LiveEventBus.get<Any>("gpt_vip_card_order_payment_finish")
            .post("")

        val bundle = Bundle()
        bundle.putString("arg_id", mOrderId)

        RouteCenter.navigate("/study/order/pay-result-card", bundle)
        finish()
    }

    private fun gotoPayWaitAc() {
        // Posts the same finish event and clears the flag. It opens the order detail route with
        // mOrderId and arg_action 201, then finishes this activity.
        LiveEventBus.get<Any>("gpt_vip_card_order_payment_finish")
            .post("")

        isOrderPlaced = (false)
        val bundle = Bundle()
        bundle.putSerializable("arg_id", mOrderId)
        bundle.putSerializable(
            "arg_action",
            201
        )

        RouteCenter.navigate("/study/order/detail", bundle)
        finish()
    }
}
