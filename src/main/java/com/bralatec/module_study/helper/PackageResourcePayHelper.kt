/*
 * Runs the purchase of a challenge package from an activity or fragment host. startPay prepares
 * and creates an order through PackageResourcePaymentViewModel. When the wallet's coins cover the
 * price it pays from the wallet; otherwise it opens a payment picker that recharges through WeChat
 * (channel 1) or Alipay (channel 2), confirms the recharge with the server and then retries the
 * wallet payment. Terminal outcomes go through handlePackageResourcePayFinished or
 * handlePackageResourcePayUnfinished, which remove the lifecycle observers, navigate and notify
 * callback. The helper also watches its host and drops its observers when the host is destroyed
 * outside a configuration change.
 */
package com.bralatec.module_study.helper

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.blankj.utilcode.util.Utils
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.payment.PayWayConfigEntity
import com.bralatec.lib_base.bean.payment.RechargeOrderEntity
import com.bralatec.lib_base.bean.payment.UserWalletEntity
import com.bralatec.lib_base.bean.study.ChallengePackageEntity
import com.bralatec.lib_base.bean.study.OrderDetailEntity
import com.bralatec.lib_base.bean.study.OrderPrepareEntity
import com.bralatec.lib_base.event.CommonEventHelper
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.net.error.BusinessExceptionCodes
import com.bralatec.lib_base.net.error.ErrorHandler
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_base.vm.ArgsWrapper
import com.bralatec.lib_common.R
import com.bralatec.lib_common.dialog.ConfirmDialog
import com.bralatec.lib_common.dialog.LoadingDialog
import com.bralatec.lib_common.payment.alipay.AliPayTools
import com.bralatec.lib_common.payment.vm.PackageResourcePaymentViewModel
import com.bralatec.lib_common.payment.wechat.WechatPayTool
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.ui.PaymentPickerPopupFragment
import com.bralatec.lib_common.ui.PaymentPickerPopupFragmentV2
import com.bralatec.module_study.activity.challenge.ChallengePayResultActivity
import kotlin.math.ceil

/**
 * For a Fragment this reads the host activity's flag and returns false when the fragment has no
 * activity. For a FragmentActivity it reads its own flag. Any other owner returns false.
 */
fun LifecycleOwner.isChangingConfigurations(): Boolean {
    var isChangingConfigurations = false
    if (this is Fragment) {
        if (activity != null) {
            isChangingConfigurations = activity?.isChangingConfigurations == true
        }
    } else if (this is FragmentActivity) {
        isChangingConfigurations = this.isChangingConfigurations
    }
    return isChangingConfigurations
}

class PackageResourcePayHelper : LifecycleEventObserver {

    /**
     * Page code stored by startPay and passed on when the order is created.
     */
    private var sourcePage: Int = 0
    private var walletEntity: UserWalletEntity? = null
    private var packageEntity: ChallengePackageEntity? = null
    private var hasFragmentOrActivity: Boolean = false
    private var viewModel: PackageResourcePaymentViewModel? = null

    /**
     * Set when the WeChat app is launched; the resume observer uses it to tell a return from
     * WeChat apart from other resumes.
     */
    private var startWehchatPay = false
    private var startAliPay = false
    /**
     * Set by either WeChat result path, so the resume observer does not confirm a second time.
     */
    internal var receiveWechatCallback = false
    /**
     * Observer that confirms a WeChat recharge when the user comes back without an SDK result; it
     * is removed in unregisterOwner.
     */
    private var lifecycleEventObserverForWechat: LifecycleEventObserver? = null

    private var activity: AppCompatActivity? = null
    private var fragment: Fragment? = null

    /**
     * Owner whose destroy event ends the helper. It is the activity, the fragment, or the owner
     * passed to the fragment constructor.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    private var loadingDialog: LoadingDialog? = null

    /**
     * Told once when the flow finishes or is left unfinished.
     */
    var callback : Callback? = null

    /**
     * The view model is bound to the activity's store, and the helper registers itself on the
     * activity lifecycle right away.
     */
    constructor(activity: AppCompatActivity) {
        this.hasFragmentOrActivity = true
        this.activity = activity
        this.lifecycleOwner = activity
        ensureViewModel()
        registerOwner(lifecycleOwner!!)
    }

    /**
     * The view model stays scoped to the fragment even when another owner, such as a view
     * lifecycle, drives the destroy handling.
     */
    constructor(fragment: Fragment, owner: LifecycleOwner? = null) {
        this.hasFragmentOrActivity = true
        this.fragment = fragment
        this.lifecycleOwner = owner ?: fragment
        ensureViewModel()
        registerOwner(lifecycleOwner!!)
    }

    private fun registerOwner(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(this)
    }

    /**
     * The WeChat observer was added to getLifecycleOwner(), which is the fragment's view owner.
     * Removal reads that owner from viewLifecycleOwnerLiveData, which is null once the view is
     * gone, so there is nothing to remove from at that point.
     */
    private fun unregisterOwner() {
        lifecycleEventObserverForWechat?.let {
            val owner = if (fragment != null) fragment!!.viewLifecycleOwnerLiveData.value else activity
            owner?.lifecycle?.removeObserver(it)
        }
        lifecycleOwner?.lifecycle?.removeObserver(this)
    }

    /**
     * Creates or reuses the view model from the fragment or activity store. Both constructors set
     * one of them, so the !! holds.
     */
    private fun ensureViewModel() {
        if (viewModel != null) return
        viewModel = ViewModelProvider(getViewModelStoreOwner()!!).get(PackageResourcePaymentViewModel::class.java)
    }

    /**
     * Reacts only once the owner reaches DESTROYED and the destroy is not a configuration change.
     * Rotation therefore keeps the observers and the pending flow.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val state = source.lifecycle.currentState

        if (state === Lifecycle.State.DESTROYED) {
            if (!source.isChangingConfigurations()) {
                onLifeCycleDestroy()
            }
        }
    }

    protected fun getContext(): Context? {
        return if (activity != null) activity else fragment?.getContext()
    }

    protected fun onLifeCycleDestroy() {
        unregisterOwner()
    }

    protected fun getActivity(): Activity? {
        return if (activity != null) activity else fragment?.getActivity()
    }

    /**
     * Uses the activity's support manager. For a fragment, childFragmentManager throws when the
     * fragment is not attached, and that case is turned into null.
     */
    protected fun getChildFragmentManager(): FragmentManager? {
        if (activity != null) {
            return activity!!.getSupportFragmentManager()
        } else {
            //can be null
            return try {
                fragment?.childFragmentManager
            }catch (_:Exception) {
                null
            }
        }
    }

    protected fun isActive(): Boolean {
        if (fragment != null) {
            return fragment!!.isAdded && !fragment!!.isDetached && fragment!!.view != null
        }
        return activity != null && !activity!!.isFinishing()
    }

    protected fun getLifecycleOwner(): LifecycleOwner? {
        // For a fragment this is the view lifecycle owner, so view-model results stop arriving
        // once the fragment's view is destroyed.
        return if (fragment != null) fragment!!.viewLifecycleOwner else activity
    }

    protected fun getViewModelStoreOwner(): ViewModelStoreOwner? {
        return if (fragment != null) fragment else activity
    }

    /**
     * If there is no fragment manager, the !! throws. The exception is caught and printed, and no
     * dialog appears.
     */
    protected fun showLoadingProgress() {
        try {
            loadingDialog = LoadingDialog.newInstance(Utils.getApp().getString(R.string.loading))
            loadingDialog?.showNow(getChildFragmentManager()!!, "loadingDialog")
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
    }

    protected fun dismissLoadingProgress() {
        try {
            loadingDialog?.dismissAllowingStateLoss()
            loadingDialog = null
        } catch (ignore: Exception) {
        }
    }

    /**
     * Entry point: it stores the package and the page code, then starts order creation.
     */
    fun startPay(packageResource: ChallengePackageEntity, sourcePage: Int) {
        this.packageEntity = packageResource
        this.sourcePage = sourcePage
        prepareAndCreateOrder()
    }

    private fun prepareOrderAndNavigatePreparePage() {
        ensureViewModel()
        showLoadingProgress()
        viewModel?.preparePackageResourceOrder(packageEntity!!.summary.id, true, getLifecycleOwner()) {
            dismissLoadingProgress()
            if (it.second) {
                RouterStudy.navigateOrderPreparePage(it.forth, 0, null)
            }
        }
    }

    /**
     * In the result tuple, second is the success flag and forth holds the prepare entity and the
     * created order. The loading dialog is dismissed whatever the outcome, and a failed result
     * stops the flow here.
     */
    private fun prepareAndCreateOrder() {
        ensureViewModel()
        showLoadingProgress()
        viewModel?.prepareAndCreatePackageResourceOrder(packageEntity!!.summary.id, sourcePage, true, getLifecycleOwner()) {
            dismissLoadingProgress()
            if (it.second) {
                doBuyPackageResource(it.forth.first, it.forth.second)
            }
        }
    }

    /**
     * The float price is compared with the wallet coins. With price 30 and wallet 50 the wallet
     * pays directly. With wallet 12, the picker opens with the required and wallet amounts as
     * strings.
     */
    private fun doBuyPackageResource(prepareEntity: OrderPrepareEntity, orderEntity: OrderDetailEntity) {
        val walletSimpleEntity = prepareEntity.wallet
        val walletCoin = walletSimpleEntity.coin

        val packageCoin = packageEntity!!.summary.parsePriceCoinAsFloat()

        //可以直接支付
        if (packageCoin <= walletCoin) {
            doWalletPayPackageResource(orderEntity)
        } else {
            showPaymentPickerV2(orderEntity.id, packageEntity!!.summary.parsePriceCoinAsString(), "$walletCoin")
        }
    }

    private fun doWalletPayPackageResource(orderEntity: OrderDetailEntity) = doWalletPayPackageResource(orderEntity.id)

    private fun doWalletPayPackageResource(orderId: String) {
        ensureViewModel()
        showLoadingProgress()
        viewModel?.postWalletBuyPackageResource(orderId, true, getLifecycleOwner()) {
            dismissLoadingProgress()
            handlePackageResourcePayResult(orderId, it)
        }
    }

    /**
     * On success a toast is shown and the flow finishes successfully. On failure, the error is
     * routed by business code and message, and each branch below ends the flow as unsuccessful.
     */
    private fun handlePackageResourcePayResult(orderId: String, result: Tuple5<String, Boolean, ArgsWrapper<String>, OrderDetailEntity, BusinessErrorException>) {
        if (result.second) {
            ToastUtil.showCenter("购买成功")
            handlePackageResourcePayFinished(true, orderId)
        } else {
            val error = result.fifth
            // For business codes 7122 and 7005 with a message, the message is shown in a confirm
            // dialog, and either button finishes the flow as unsuccessful.
            if (ErrorHandler.isInterestedBusinessError(error, 7122, 7005) && !android.text.TextUtils.isEmpty(error.msg)) {
                getChildFragmentManager()?.let {
                    val dialog = ConfirmDialog.newInstance("温馨提示", error.msg, "Confirm", "确定", null, null, object : ConfirmDialog.OnYesOrNoClickListener {
                        override fun confirm() {
                            handlePackageResourcePayFinished(false, orderId)
                        }

                        override fun cancel() {
                            handlePackageResourcePayFinished(false, orderId)
                        }
                    })
                    dialog.show(it, "YesOrNoDialog")
                }
            } else if (error.isBusinessCodeError() && BusinessExceptionCodes.isOrderException(error) && !android.text.TextUtils.isEmpty(error.msg)) {
                handlePackageResourcePayFinished(false, orderId, error.code, error.message)
            }else {
                ErrorHandler.showErrorMessage(error)
                handlePackageResourcePayFinished(false, orderId)
            }
        }
    }

    private fun showRechargeDialog(orderId: String, requiredCoin: String, walletCoin: String) {

        getActivity()?.let {

            val dialog = PackageResourceRechargeDialog(it, requiredCoin, walletCoin)

            dialog.setOnDismissListener {
            }

            dialog.setOnCancelListener {
                //这里需要handle recharge cancel
                handlePackageResourcePayUnfinished(orderId)
            }

            dialog.callback = object : PackageResourceRechargeDialog.OnRechargeCallback {
                override fun onRechargeClick(rechargeAmountCoin: String?) {
                    dialog.dismiss()

                    if (!rechargeAmountCoin.isNullOrEmpty()) {
                        showRechargePaymentPicker(orderId, rechargeAmountCoin)
                    }
                }
            }
            dialog.show()
        }
    }

    /**
     * The picker is shown synchronously before its callback is set. Channels 1 and 2 post a
     * recharge order. Any other channel only shows a toast and leaves the flow open.
     */
    internal fun showRechargePaymentPicker(orderId: String, rechargeAmountCoin: String) {
        //显示支付方式弹窗
        getChildFragmentManager()?.let {
            val paymentPickerPopupFragment = PaymentPickerPopupFragment.newInstance()
            paymentPickerPopupFragment.showNow(it, PaymentPickerPopupFragment::class.java.simpleName)
            paymentPickerPopupFragment.setCallback(object : PaymentPickerPopupFragment.Callback {
                override fun onPaymentClick(channel: Int) {
                    paymentPickerPopupFragment.dismissAllowingStateLoss()
                    when(channel) {
                        1 -> postRechargeOrder(orderId, 1, rechargeAmountCoin)
                        2 -> postRechargeOrder(orderId, 2, rechargeAmountCoin)
                        else -> {
                            ToastUtil.showCenter("出错了~")
                        }
                    }
                }

                override fun onCancel() {
                    handlePackageResourcePayUnfinished(orderId)
                }
            })
        }
    }

    /**
     * Same as the first picker, but it shows the required and wallet coin amounts and returns the
     * recharge amount with the click. A null amount closes the picker and does nothing else.
     */
    private fun showPaymentPickerV2(orderId: String, requiredCoin: String, walletCoin: String) {
        getChildFragmentManager()?.let {
            val paymentPickerPopupFragmentV2 = PaymentPickerPopupFragmentV2(requiredCoin, walletCoin, 0f, 0L)
            paymentPickerPopupFragmentV2.showNow(it, PaymentPickerPopupFragmentV2::class.java.simpleName)
            paymentPickerPopupFragmentV2.setCallback(object : PaymentPickerPopupFragmentV2.Callback {
                override fun onPaymentClick(channel: Int, rechargeAmount: String?) {
                    paymentPickerPopupFragmentV2.dismissAllowingStateLoss()
                    if (rechargeAmount != null) {
                        when(channel) {
                            1 -> postRechargeOrder(orderId, 1, rechargeAmount)
                            2 -> postRechargeOrder(orderId, 2, rechargeAmount)
                            else -> {
                                ToastUtil.showCenter("出错了~")
                            }
                        }
                    }
                }

                override fun onCancel() {
                    handlePackageResourcePayUnfinished(orderId)
                }
            })
        }
    }

    /**
     * Observers are removed first, so later resumes cannot trigger a confirm. The helper then
     * opens the order detail page, posts a purchase-updated event and notifies callback.
     */
    internal fun handlePackageResourcePayUnfinished(orderId: String) {
        unregisterOwner()
        navigateOrderDetailScreenInternal(orderId)
        CommonEventHelper.postChallengePurchasedOrUpdated(null)
        callback?.onPackageResourcePayUnfinished()
    }

    private fun navigateOrderDetailScreenInternal(orderId: String) {
        val bundle = Bundle()
        // The order detail page reads these two keys. The action value 201 is passed through as
        // is.
        bundle.putSerializable("arg_id", orderId)
        bundle.putSerializable("arg_action", 201)
        RouteCenter.navigate("/study/order/detail", bundle)
    }

    internal fun handlePackageResourcePayFinished(isSuccessful: Boolean, orderId: String) = handlePackageResourcePayFinished(isSuccessful, orderId, 0, null)

    /**
     * Removes the observers, opens the pay result screen with any error code and message, then
     * tells callback whether the purchase succeeded.
     */
    private fun handlePackageResourcePayFinished(isSuccessful: Boolean, orderId: String, errorCode: Int, errorMessage: String?) {
        unregisterOwner()
        navigateOrderPayResultScreenInternal(isSuccessful, orderId, errorCode, errorMessage)
        callback?.onPackageResourcePayFinished(isSuccessful)
    }

    /**
     * Needs both a context and an activity; without them no screen opens, but the caller still
     * notifies callback.
     */
    private fun navigateOrderPayResultScreenInternal(isSuccessful: Boolean, orderId: String, errorCode: Int, errorMessage: String?) {
        getContext()?.let {

            val launchIntent = ChallengePayResultActivity.getLaunchIntent(it, isSuccessful, orderId, errorCode, errorMessage)
            getActivity()?.startActivity(launchIntent)
        }


    }

    /**
     * The amount is parsed and rounded up to a whole coin: "12.3" becomes 13, and a non-numeric
     * string becomes 0. The view model was created in the constructor, so the !! holds.
     */
    internal fun postRechargeOrder(orderId: String, channel: Int, rechargeAmountCoin: String) {
        val finalCoin = rechargeAmountCoin.toDoubleOrNull()
        val fromCoinInt = ceil(finalCoin ?: 0.0).toInt()
        showLoadingProgress()
        viewModel!!.postRechargeOrderArbitraryAndGetMeta(orderId, channel, "${fromCoinInt}", 16, getLifecycleOwner()) {
            dismissLoadingProgress()
            if (it.second) {
                doThirdRecharge(orderId, channel, it.forth.first, it.forth.second)
            }
        }
    }

    /**
     * Stops when the activity is gone or finishing or there is no lifecycle owner. When the pay
     * parameters are missing, it only shows a toast and leaves the flow open.
     */
    private fun doThirdRecharge(orderId: String, channel: Int, rechargeOrder: RechargeOrderEntity, meta: PayWayConfigEntity) {
        if (getActivity() == null ||getActivity()!!.isFinishing || getActivity()!!.isDestroyed || getLifecycleOwner() == null) return

        when (channel) {
            1 -> {
                if (meta.wechat != null) {
                    val payParamsForAppPay = meta.wechat
                    val prepayid: String = payParamsForAppPay.prepayid
                    if (!TextUtils.isEmpty(prepayid)) {
                        // ON_PAUSE marks that the user left for WeChat. On the next ON_RESUME, if
                        // no SDK result has arrived, the recharge is confirmed with the server
                        // anyway, using false. A resume with no pause before it is ignored, and
                        // the observer removes itself after the first resume that follows a pause.
                        lifecycleEventObserverForWechat = object : LifecycleEventObserver {
                            var onPauseCalled = false

                            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                                if (event == Lifecycle.Event.ON_RESUME) {
                                    if (onPauseCalled && startWehchatPay && !receiveWechatCallback) {
                                        confirmRecharge(orderId, channel, rechargeOrder, false)
                                    }

                                    if (onPauseCalled) {
                                        getLifecycleOwner()?.lifecycle?.removeObserver(this)
                                    }
                                } else if (event == Lifecycle.Event.ON_PAUSE) {
                                    onPauseCalled = true
                                }
                            }
                        }

                        // Added before WeChat is launched, so the pause caused by switching apps
                        // is seen.
                        getLifecycleOwner()?.lifecycle?.addObserver(lifecycleEventObserverForWechat!!)

                        startWehchatPay = true
                        val wechatPayTool = WechatPayTool()
                        // Handles only the first result, then detaches. Code 1 shows a toast and
                        // leaves the flow open, code 4 leaves the order unfinished, and every
                        // other code finishes the flow as unsuccessful.
                        wechatPayTool.observeWechatPayApp(getLifecycleOwner()!!, object : Observer<Tuple2<Boolean, Int>> {
                            override fun onChanged(data: Tuple2<Boolean, Int>) {
                                wechatPayTool.removeWechatPayAppObserver(this)
                                receiveWechatCallback = true
                                val successful: Boolean = data.first
                                val errorCode: Int? = data.second
                                if (successful) {
                                    confirmRecharge(orderId, channel, rechargeOrder, true)
                                } else {
                                    when (errorCode) {
                                        1 -> {
                                            ToastUtil.showCenter("您未安装微信或微信版本过低")
                                        }
                                        4 -> {
                                            ToastUtil.showCenter("支付未完成，请重新发起支付")
                                            handlePackageResourcePayUnfinished(orderId)
                                        }
                                        2, 3, 5 -> {
                                            handlePackageResourcePayFinished(false, orderId)
                                        }
                                        else -> {
                                            handlePackageResourcePayFinished(false, orderId)
                                        }
                                    }
                                }
                            }
                        })
                        // The completion lambda also sets receiveWechatCallback, which stops the
                        // resume observer from confirming.
                        wechatPayTool.wechatPayApp(getActivity()!!, payParamsForAppPay) { _, _, _ -> receiveWechatCallback = true }
                    } else {
                        ToastUtil.showCenter("网络不给力，请检查网络连接")
                    }
                } else {
                    ToastUtil.showCenter("网络不给力，请检查网络连接")
                }
            }
            2 -> {
                if (meta.alipay != null) {
                    val alipayPayParams = meta.alipay
                    val payParam = alipayPayParams.orderStr
                    if (!TextUtils.isEmpty(payParam)) {
                        startAliPay = true
                        val aliPayTools = AliPayTools()
                        // Handles only the first result, then detaches. Success confirms with true
                        // and code 6001 leaves the order unfinished. The listed codes confirm with
                        // false, and any other code confirms with null, so the server decides the
                        // outcome.
                        aliPayTools.observeAlipayPay(getLifecycleOwner()!!, object : Observer<Tuple2<Boolean, Int>> {
                            override fun onChanged(data: Tuple2<Boolean, Int>) {
                                aliPayTools.removeAlipayPay(this)
                                val successful: Boolean = data.first
                                val errorCode: Int? = data.second
                                if (successful) {
                                    confirmRecharge(orderId, channel, rechargeOrder, true)
                                } else {
                                    when (errorCode) {
                                        6001 -> {
                                            ToastUtil.showCenter("支付未完成，请重新发起支付")
                                            handlePackageResourcePayUnfinished(orderId)
                                        }
                                        8000, 4000, 5000, 6002, 6004 -> {
                                            confirmRecharge(orderId, channel, rechargeOrder, false)
                                        }
                                        else -> {
                                            confirmRecharge(orderId, channel, rechargeOrder, null)
                                        }
                                    }
                                }
                            }
                        })
                        aliPayTools.aliPay(getActivity(), payParam, null)
                    } else {
                        ToastUtil.showCenter("网络不给力，请检查网络连接")
                    }
                } else {
                    ToastUtil.showCenter("网络不给力，请检查网络连接")
                }
            }
        }

    }

    /**
     * Finished carries the success flag. Unfinished means the order was left open and the order
     * detail page was opened.
     */
    interface Callback {
        fun onPackageResourcePayFinished(isSuccessful: Boolean)
        fun onPackageResourcePayUnfinished()
    }

    /**
     * Asks the server for the recharge status. Status 2 retries the wallet payment, which now has
     * the recharged coins. Status 1 or a failed request leaves the order unfinished, and any other
     * status finishes the flow as unsuccessful.
     */
    internal fun confirmRecharge(orderId: String, channel: Int, rechargeOrder: RechargeOrderEntity, rechargeSuccessful: Boolean?) {
        if (getActivity() == null || getLifecycleOwner() == null) return

        ensureViewModel()
        showLoadingProgress()
        viewModel?.walletRechargeConfirm(channel, rechargeOrder.id, getLifecycleOwner()) {
            dismissLoadingProgress()
            if (it.second) {
                val wallet = it.forth
                when (wallet.orderStatus) {
                    2 -> {// 已支付
                        doWalletPayPackageResource(orderId)
                    }
                    1 -> {//未支付
                        handlePackageResourcePayUnfinished(orderId)
                    }
                    else /*所有其他状态默认走*/ -> {
                        handlePackageResourcePayFinished(false, orderId)
                    }
                }
            } else {
                handlePackageResourcePayUnfinished(orderId)
            }
        }
    }

    private fun loadOrRefreshUserWalletAndPay() {
        ensureViewModel()
        showLoadingProgress()
        viewModel?.observeUserWallet(getLifecycleOwner(), object : Observer<Tuple5<Any, Boolean, Any, UserWalletEntity, BusinessErrorException>> {
            override fun onChanged(r: Tuple5<Any, Boolean, Any, UserWalletEntity, BusinessErrorException>) {
                dismissLoadingProgress()
                viewModel?.removeObserver(this)
                if (r.second) {
                    r.forth?.let {
                        walletEntity = it
                    }
                }
            }
        })
        viewModel?.loadUserWallet(false)
    }
}
