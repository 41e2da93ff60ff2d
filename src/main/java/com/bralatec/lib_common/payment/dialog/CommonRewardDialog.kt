/*
 * Shows a bottom sheet where the user picks a coin amount to reward a subject, then creates a
 * reward order and pays it from the wallet or asks for a recharge. onViewCreated builds the views
 * and calls loadData, which fills the coin grid and the balance from one view-model result. A grid
 * tap sets checkedCoin, and updateUiForCoinChanged compares it with userWalletEntity to set
 * isCanWalletPay and the labels. The reward button then runs startReward, and that flag picks
 * doWalletReward or IRewardCallback.onRequireRecharge. Each request registers its observers on
 * viewLifecycleOwner just before calling the view model.
 */
package com.bralatec.lib_common.payment.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.Utils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.payment.CoinEntity
import com.bralatec.lib_base.bean.payment.UserWalletEntity
import com.bralatec.lib_base.bean.study.OrderDetailEntity
import com.bralatec.lib_base.constant.PageArgsConstants
import com.bralatec.lib_base.event.CommonEventHelper
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.R
import com.bralatec.lib_common.base.LoadServiceProvider
import com.bralatec.lib_common.databinding.VlogDialogRewardPickBinding
import com.bralatec.lib_common.dialog.LoadingDialog
import com.bralatec.lib_common.iinterf.ViewSpanClickCallback
import com.bralatec.lib_common.listener.BaseStateCallback
import com.bralatec.lib_common.listener.ErrorCallback
import com.bralatec.lib_common.listener.LoadingCallback
import com.bralatec.lib_common.payment.adapter.CoinGridAdapter
import com.bralatec.lib_common.payment.adapter.GridSpacingItemDecoration
import com.bralatec.lib_common.payment.vm.PayViewModel
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.utils.BigDecimalUtils
import com.bralatec.lib_common.utils.LoadSirHelper
import com.bralatec.lib_common.utils.SpanUtil
import java.math.BigDecimal

/**
 * 打赏选择弹窗：选择金币数量后创建打赏订单并支付
 */
class CommonRewardDialog(
    private val rewardSubject: String = "",
    private val rewardSubjectId: String = ""
) : BottomSheetDialogFragment() {
    /**
     * Receives order-created, reward-success and recharge-needed events; set through
     * setonRewardListener, and every call on it is null-safe, so a missing listener just skips
     * them.
     */
    private var onRewardListener: IRewardCallback? = null
    /**
     * Order returned by the last successful create call; the wallet-pay success handler passes it
     * to onRewardSuccess, which is skipped if it is null.
     */
    private var rewardOrderEntity: OrderDetailEntity? = null
    private var rewardOrderId: String? = null

    /**
     * Created on first access, which happens in initView, when context is already attached.
     */
    private val coinAdapter: CoinGridAdapter by lazy {
        CoinGridAdapter(context)
    }

    // 钱包余额是否足够支付所选金币
    private var isCanWalletPay = true
    /**
     * Called only when the selection moves to a different coin, not when the same coin is tapped
     * again.
     */
    private var coinCheckListener: ((CoinEntity?) -> Unit)? = null
    private lateinit var viewBinding: VlogDialogRewardPickBinding
    /**
     * Wraps the LoadSir service around the content container; its retry click reloads the coin
     * list and wallet.
     */
    private var loadHelper: LoadServiceProviderImpl? = null
    /**
     * Held so dismissLoadingProgress can close the same instance; reset to null after each
     * dismiss.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Balance from the last load or refresh; while it is null, updateUiForCoinChanged changes
     * nothing and isCanWalletPay keeps its last value, true at first.
     */
    private var userWalletEntity: UserWalletEntity? = null

    /**
     * Scoped to this fragment, so the coin, order and wallet results live only as long as the
     * sheet.
     */
    val viewModel: PayViewModel by lazy {
        ViewModelProvider(this)[PayViewModel::class.java]
    }

    // 当前选中的金币item
    private var checkedCoin: CoinEntity? = null

    /**
     * setStyle runs before super.onCreateDialog so the dialog is built with the BottomDialog theme
     * and no title.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        val onCreateDialog = super.onCreateDialog(savedInstanceState)
        return onCreateDialog
    }

    /**
     * Stores the binding in the lateinit field; any view access before this point would throw.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = VlogDialogRewardPickBinding.inflate(inflater, container, false)
        return viewBinding.root
    }


    /**
     * initView must run here and not earlier, because its observers use viewLifecycleOwner, which
     * exists only once the view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserver()
    }

    /**
     * Order matters: the load service is created before loadData so its page-loading state can be
     * shown at once.
     */
    private fun initView() {
        //加载图
        val loadService = LoadSirHelper.injectV2(
            viewBinding.layoutContentContainer,
            StateCallbackListenerImpl()
        )
        loadHelper = LoadServiceProviderImpl(loadService)
        // Starts the request for both the coin list and the wallet; results arrive through the
        // observers set up inside.
        loadData()


        //thank
        viewBinding.rclUserThankArea.helper.apply {
            // The same color array is used for both normal and pressed states, so pressing does
            // not change the background.
            setBackgroundColorNormalArray(requireContext().resources.getIntArray(R.array.rewardThanks))
            setBackgroundColorPressedArray(requireContext().resources.getIntArray(R.array.rewardThanks))
        }

        //init recymer view
       val spanSpacing = ConvertUtils.dp2px(8f )
        // Three-column grid with 8 dp, converted to pixels, of spacing between items.
        viewBinding.recyclerView.apply {
            addItemDecoration(GridSpacingItemDecoration(3, spanSpacing, true))
            layoutManager = GridLayoutManager(context, 3)
            adapter = coinAdapter
        }

        //init adapter
        coinAdapter.apply {
            setEmptyView(R.layout.common_layout_empty_nobg)
            // The adapter asks this for each bound item; a null item is never checked, otherwise
            // the result comes from isCoinEntityChecked.
            setCheckDecider {
                it?.let { coinEntity ->
                    return@setCheckDecider isCoinEntityChecked(coinEntity)
                }
                return@setCheckDecider false
            }

            // A negative position, such as RecyclerView's NO_POSITION of -1 after an item is
            // removed, is ignored.
            setOnItemClickListener { adapter, view, position ->
                if (position < 0) {
                    return@setOnItemClickListener
                }
                updateCheckedCoin(position, adapter.getItem(position) as CoinEntity)
                // Recomputes isCanWalletPay and the labels for the new coin before the reward
                // button can be pressed.
                updateUiForCoinChanged()
                //打赏按钮
                viewBinding.tvGotoReward.helper.apply {
                    setBackgroundColorNormalArray(requireContext().resources.getIntArray(R.array.rewardBottomBt))
                    setBackgroundColorPressedArray(requireContext().resources.getIntArray(R.array.rewardBottomBt))
                }
            }
        }

        // 初始化款协议
        val agreementText =
            requireContext().getString(R.string.vlog_reward_pick_dialog_agreement_content)
        // LinkMovementMethod is needed for the clickable span to receive taps; the transparent
        // highlight hides the tap flash.
        viewBinding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.tvAgreement.setHighlightColor(
            requireContext().resources.getColor(R.color.transparent2)
        )
        // The clickable part runs from just after the first 《 up to the first 》, so only the
        // bracketed title is a link.
        viewBinding.tvAgreement.text = SpanUtil.createClickableSpanText(
            agreementText,
            agreementText.indexOf("《") + 1,
            agreementText.indexOf("》"),
            ContextCompat.getColor(requireContext(), R.color.actionsheet_blue),
            object : ViewSpanClickCallback {
                override fun onSpanClick(view: View, position: Int) {
                    // Taps on the terms link are throttled under the key terms with a 2000 ms
                    // window; a throttled tap does nothing.
                    if (AntiShakeHelper.newInstance().checkIfTooFast("terms", 2000)) {
                        return
                    }
                    val bundle = Bundle()
                    PageArgsConstants.WebViewPageConstants.buildPageArgs(
                        bundle,
                        context!!.getString(R.string.agree_pay_url),
                        context!!.getString(R.string.agree_pay_title)
                    )
                    RouteCenter.navigate("/main/webview", bundle)
                }
            })

        //充值
        viewBinding.tvRecharge.setOnClickListener {
            // Throttled for 1000 ms before opening the wallet home page.
            if (AntiShakeHelper.newInstance().checkIfTooFast("tvGotoReward", 1000)) {
                return@setOnClickListener
            }
            RouterStudy.navigateWalletHome(18)
        }


        //去打赏
        viewBinding.tvGotoReward.setOnClickListener {
            if (AntiShakeHelper.newInstance().checkIfTooFast("tvGotoReward", 1000)) {
                return@setOnClickListener
            }
            // With no coin selected the tap does nothing, which is what lets startReward use
            // checkedCoin with !!.
            if (checkedCoin != null) {
                /**
                 * 点击事件 创建打赏订单开启
                 */
                startReward()
            }

        }
    }

    /**
     * showNow attaches the loading dialog to this sheet's child fragment manager; any exception,
     * such as showing after state is saved, is printed and swallowed.
     */
    protected fun showLoadingProgress() {
        try {
            loadingDialog =
                LoadingDialog.newInstance(Utils.getApp().getString(R.string.loading))
            loadingDialog?.apply { showNow(this@CommonRewardDialog.childFragmentManager, "loadingDialog") }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Dismissing with state loss allowed, inside a catch, lets this run from any observer callback
     * without throwing.
     */
    protected fun dismissLoadingProgress() {
        try {
            loadingDialog?.dismissAllowingStateLoss()
            loadingDialog = null
        } catch (_: Exception) {

        }
    }

    /**
     *启动打赏流程
     */
    private fun startReward() {
        showLoadingProgress()
        // Old observers are removed first so repeated taps do not stack handlers that would each
        // pay or each call the listener.
        viewModel.rewardOrderSuccessNotifier.removeObservers(viewLifecycleOwner)
        viewModel.rewardOrderFailureNotifier.removeObservers(viewLifecycleOwner)
        viewModel.rewardOrderSuccessNotifier.observe(viewLifecycleOwner) {
            dismissLoadingProgress()
            rewardOrderId = it.id
            rewardOrderEntity = it
            onRewardListener?.onCreateRewardOrderSuccess(it)
            // The flag was set by the last updateUiForCoinChanged; for example a balance of 120
            // and a coin of 100 leave it true and pay from the wallet.
            if (isCanWalletPay) {
                //走钱包支付
                doWalletReward(it.id)
            } else {
                //余额不足，需充值
                checkedCoin?.let {coin ->
                    onRewardListener?.onRequireRecharge(it.id, coin.id)
                }
            }
        }
        // On failure only the loading dialog closes and a fixed network toast is shown; the
        // selection stays, so the user can tap again.
        viewModel.rewardOrderFailureNotifier.observe(viewLifecycleOwner) {
            dismissLoadingProgress()
            ToastUtil.showCenter("网络不给力,请稍后再试")
        }

        // Safe to unwrap because the reward button calls startReward only when checkedCoin is
        // non-null.
        viewModel.createRewardOrder(
            checkedCoin!!.id,
            rewardSubject,
            rewardSubjectId
        )
    }

    /**
     * Creates and shows its own loading dialog, since startReward's dialog was closed when the
     * order arrived.
     */
    private fun doWalletReward(orderId: String) {
        showLoadingProgress()
        viewModel.walletOrderPaySuccessNotifier.removeAndGetObservers(viewLifecycleOwner)
        viewModel.walletOrderPayFailureNotifier.removeAndGetObservers(viewLifecycleOwner)
        viewModel.walletOrderPaySuccessNotifier.observe(viewLifecycleOwner) {
            dismissLoadingProgress()
            // Posts a wallet-changed event with no payload, then closes the sheet before telling
            // the listener, so the listener runs after dismissal starts.
            CommonEventHelper.postWalletChanged(null)
            dismissAllowingStateLoss()
            rewardOrderEntity?.let { it1 ->
                onRewardListener?.onRewardSuccess(
                    rewardSubject,
                    rewardSubjectId,
                    it1
                )
            }
        }
        // On a failed payment only the loading dialog closes (the view model's request has
        // already shown the error). The sheet stays open and no listener method is called.
        viewModel.walletOrderPayFailureNotifier.observe(viewLifecycleOwner) {
            dismissLoadingProgress()
        }

        viewModel.doOrderWalletPay(orderId)
    }

    /**
     * 根据所选金币与钱包余额刷新余额提示、标题和打赏按钮文案
     */
    private fun updateUiForCoinChanged() {
        // Nothing happens until both a coin and a wallet are known; either being null leaves the
        // labels and isCanWalletPay as they were.
        checkedCoin?.let { coin ->
            userWalletEntity?.let { wallet ->
                val validWallet = BigDecimal(wallet.coin.toString())
                val validCoin = BigDecimal(coin.coinAmount.toString())
                // BigDecimal.compareTo returns only -1, 0 or 1, so the two branches cover every
                // case; an equal balance, such as 100 against 100, counts as enough.
                when (validWallet.compareTo(validCoin)) {
                    1, 0 -> {
                        // 余额足够，钱包支付
                        isCanWalletPay = true

                        // The balance is shown through toFloat, so a balance of 120 appears as
                        // 120.0.
                        viewBinding.tvUserGoldSum.text = context?.getString(
                            R.string.vlog_reward_pick_dialog_coin_content1,
                            validWallet.toFloat().toString()
                        )
                        viewBinding.tvTitle.text =
                            context?.getString(R.string.vlog_reward_pick_dialog_title_content)
                        viewBinding.tvGotoReward.text =
                            context?.getString(R.string.vlog_reward_pick_dialog_bt_content)
                        viewBinding.tvRecharge.visibility = View.VISIBLE
                    }

                    -1 -> {
                        // 余额不足

                        isCanWalletPay = false

                        //还差的金币数
                        val wrapWxBtValue = BigDecimalUtils.sub(
                            coin.coinAmount.toString(),
                            wallet.coin.toString(),
                            2
                        ).toString()

                        // Shows the balance together with the shortfall, which is worked out by
                        // BigDecimalUtils.sub from the coin amount and the balance, with 2 passed
                        // in.
                        viewBinding.tvUserGoldSum.text = context?.getString(
                            R.string.vlog_reward_pick_dialog_coin_content2,
                            validWallet.toFloat().toString(),
                            wrapWxBtValue
                        )
                        viewBinding.tvTitle.text =
                            context?.getString(R.string.vlog_reward_pick_dialog_title_content2)
                        viewBinding.tvRecharge.visibility = View.VISIBLE
                        // The button text then holds the coin amount and the coin price, because
                        // the next step after ordering is a recharge rather than a wallet payment.
                        viewBinding.tvGotoReward.text =
                            context?.getString(
                                R.string.vlog_reward_pick_dialog_bt_content2,
                                "${coin.coinAmount}",
                                "${coin.coinPrice}"
                            )
                    }
                }
            }
        }
    }

    /**
     * 展示金币列表
     */
    private fun populateCoinData(data: List<CoinEntity>) {
        // An empty list only sets the empty view; setList is not called, so the adapter keeps
        // whatever items it already has.
        if (data?.isNotEmpty() == true) {
            coinAdapter.setList(data)
        } else {
            coinAdapter.setEmptyView(R.layout.common_layout_empty_nobg)
        }
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setOnSelectedListener(action: (CoinEntity?) -> Unit) {
        coinCheckListener = action
    }

    /**
     * Tapping the coin that is already checked changes nothing and does not call the listener.
     */
    private fun updateCheckedCoin(
        position: Int,
        item: CoinEntity
    ) {
        if (position < 0) {
            return
        }

        when {
            checkedCoin != null -> {
                if (checkedCoin != item) {
                    val oldCheckedItem = checkedCoin!!
                    checkedCoin = item
                    // Both the old and the new item are refreshed so the check decider redraws the
                    // old one unchecked and the new one checked.
                    coinAdapter.notifyItemChanged(oldCheckedItem)
                    coinAdapter.notifyItemChanged(item)
                    coinCheckListener?.invoke(checkedCoin)
                }
            }

            else -> {
                checkedCoin = item
                coinAdapter.notifyItemChanged(item)
                coinCheckListener?.invoke(checkedCoin)
            }
        }
    }

    /**
     * Relies on CoinEntity equality, the same comparison updateCheckedCoin uses to detect a
     * change.
     */
    private fun isCoinEntityChecked(entity: CoinEntity): Boolean {
        return checkedCoin != null && checkedCoin == entity
    }


    private fun loadData() {
        // Shows the loading page over the content until either the success or the error observer
        // runs.
        loadHelper?.showPageLoading()
        viewModel.rewardCoinWithWalletSuccessNotifier.removeObservers(viewLifecycleOwner)
        viewModel.rewardCoinWithWalletErrorNotifier.removeObservers(viewLifecycleOwner)
        viewModel.rewardCoinWithWalletSuccessNotifier.observe(viewLifecycleOwner, object :
            androidx.lifecycle.Observer<Tuple2<List<CoinEntity>, UserWalletEntity>> {
            override fun onChanged(
                coinListAndWallet: Tuple2<List<CoinEntity>, UserWalletEntity>
            ) {
                loadHelper?.showPageContent()
                //展示金币列表
                populateCoinData(coinListAndWallet.first)
                //展示用户钱包
                populateUserWallet(coinListAndWallet.second)

                // Each observer removes itself after one result, so a retry through loadData
                // registers a fresh pair without duplicates.
                viewModel.rewardCoinWithWalletSuccessNotifier.removeObserver(this)
            }
        })

        viewModel.rewardCoinWithWalletErrorNotifier.observe(viewLifecycleOwner, object :
            androidx.lifecycle.Observer<BusinessErrorException> {
            override fun onChanged(t: BusinessErrorException?) {
                // On error the content is shown again with the empty layout instead of an error
                // page, so the retry click is not reached from this path.
                loadHelper?.showPageContent()
                coinAdapter.setEmptyView(R.layout.common_layout_empty_nobg)
                viewModel.rewardCoinWithWalletErrorNotifier.removeObserver(this)
            }
        })

        // One call yields both the coin list and the wallet as a Tuple2, which the success
        // observer splits into grid and balance.
        viewModel.getCoinOrRewardProductsWithWallet(2, 1)
    }

    private fun loadOrRefreshUserWallet() {
        // The observer removes itself on its first result, so each refresh applies at most one
        // wallet update.
        viewModel.observeUserWallet(
            viewLifecycleOwner,
            object :
                androidx.lifecycle.Observer<Tuple5<Any?, Boolean, Any?, UserWalletEntity?, BusinessErrorException?>?> {
                override fun onChanged(r: Tuple5<Any?, Boolean, Any?, UserWalletEntity?, BusinessErrorException?>?) {
                    viewModel.removeObserver(this)
                    // The wallet is applied only when the second element is true and the fourth is
                    // non-null; any other result is dropped without a message.
                    if (r?.second == true) {
                        r.forth?.let { populateUserWallet(it) }
                    }
                }
            }
        )

        viewModel.loadUserWallet()
    }

    private fun populateUserWallet(walletEntity: UserWalletEntity) {
        val validWallet = BigDecimal(walletEntity.coin.toString())
        // Shows the bare balance first; if a coin is already chosen, updateUiForCoinChanged below
        // overwrites this text with the coin-specific version.
        viewBinding.tvUserGoldSum.text = context?.getString(
            R.string.vlog_reward_pick_dialog_coin_content1,
            validWallet.toFloat().toString()
        )
        // Setting the wallet re-runs updateUiForCoinChanged, so isCanWalletPay and the button
        // text follow the current coin after a refresh.
        userWalletEntity = walletEntity
        updateUiForCoinChanged()
    }

    /**
     * Replaces any earlier listener; passing null turns off all callbacks.
     */
    fun setonRewardListener(rewardListener: IRewardCallback?) {
        onRewardListener = rewardListener
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Empty: every observer is registered where its request starts, in loadData,
     * loadOrRefreshUserWallet, startReward and doWalletReward.
     */
    private fun initObserver() {

    }

    inner class StateCallbackListenerImpl : BaseStateCallback.StateCallbackListener {

        override fun onReload(v: View?) {

        }

        /**
         * Returns true only for LoadingCallback and ErrorCallback, and false for any other class,
         * including null.
         */
        override fun isAlwaysShowContent(callbackClass: Class<*>?): Boolean {
            if (callbackClass == LoadingCallback::class.java) {
                return true
            } else if (callbackClass == ErrorCallback::class.java) {
                return true
            }
            return false
        }

        override fun isStateRootViewClickable(callbackClass: Class<*>?): Boolean {
            return false
        }

        override fun onStateRootViewClick(callbackClass: Class<*>?): Boolean {
            return false
        }
    }

    inner class LoadServiceProviderImpl(loadService: LoadService<*>?) :
        LoadSirHelper.CommonLoadServiceProvider(loadService), LoadServiceProvider {

        override fun onPageErrorOrEmptyRootViewClick(isErrorPage: Boolean) {
        }

        /**
         * Retrying repeats the whole coin-and-wallet load, including the page-loading state.
         */
        override fun onPageErrorRetryClick() {
            loadData()
        }

        override fun onPageEmptyRetryClick() {
        }
    }

    /**
     * Reloads only the wallet, not the coin list, and re-applies the current coin through
     * populateUserWallet; it must be called while the view exists, because it uses
     * viewLifecycleOwner.
     */
    fun refresh() {
        loadOrRefreshUserWallet()
    }

    /**
     * For each tap, onCreateReward OrderSuccess comes first, then onRewardSuccess after a wallet
     * payment, or onRequireRecharge with the order id and coin id when the balance is short.
     */
    interface IRewardCallback {

        /**
         * 创建订单成功
         */
        fun onCreateRewardOrderSuccess(
            courseOrderDetailsEntity: OrderDetailEntity?
        )

        /**
         * 打赏成功
         */
        fun onRewardSuccess(
            subject: String,
            subjectId: String,
            courseOrderDetailsEntity: OrderDetailEntity?
        )

        /**
         * 用户候选支付金额超过当前钱包
         */
        fun onRequireRecharge(idRewardOrder: String, idGoodInfo: String)
    }
}
