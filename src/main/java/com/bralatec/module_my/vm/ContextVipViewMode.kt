/*
 * Drives the membership card purchase flow. It loads the card list, creates card orders, reads the
 * wallet, pays from the wallet, creates recharge orders, and changes or confirms the payment way.
 * Each public method sends one request through the inherited model and posts the outcome to its
 * own success or failure LiveData for the UI to observe, and no other state is shared between
 * calls. getVipCardList, createContextVipCardOrder and getUserWallet bind their subscription to
 * this view model's lifecycle through RxLife.toMain, while the remaining calls subscribe without
 * that binding.
 */
package com.bralatec.module_my.vm

import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.bralatec.lib_base.bean.member.ContextVipCardEntity
import com.bralatec.lib_base.bean.payment.PayWayConfigEntity
import com.bralatec.lib_base.bean.payment.RechargeOrderEntity
import com.bralatec.lib_base.bean.payment.UserWalletEntity
import com.bralatec.lib_base.bean.study.CommonOrderEntity
import com.bralatec.lib_base.bean.study.OrderDetailEntity
import com.bralatec.lib_base.event.CommonEventHelper
import com.bralatec.lib_base.net.NetCallback
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.vm.BaseUserViewModel
import kotlin.math.ceil

class ContextVipViewMode : BaseUserViewModel() {


    /**
     * 默认课程/挑战会员列表
     */
    val vipCardSuccess = MutableLiveData<List<ContextVipCardEntity>>()

    /**
     * 创建课程/挑战会员订单成功
     */
    val createOrderSuccess = MutableLiveData<CommonOrderEntity>()

    /**
     * 创建课程/挑战会员订单失败
     */
    val createOrderFail = MutableLiveData<String>()

    /**
     * 课程/挑战会员钱包支付成功
     */
    val courseOrderPaySuccess = MutableLiveData<OrderDetailEntity>()

    /**
     * 课程/挑战会员钱包支付失败
     */
    val courseOrderPayFail = MutableLiveData<BusinessErrorException>()

    /**
     * 订单支付方式改变成功
     */
    var courseOrderWalletPayWayChangeSuccess = MutableLiveData<PayWayConfigEntity>()

    /**
     * 订单支付方式修改失败
     */
    var courseOrderWalletPayWayChangeFail = MutableLiveData<String>()

    /**
     * 钱包支付-确认支付成功结果回调
     */
    var courseOrderWalletPayConfirmSuccess = MutableLiveData<CommonOrderEntity>()

    /**
     * 钱包支付-确认支付失败结果回调
     */
    var courseOrderWalletPayConfirmFail = MutableLiveData<String>()


    /**
     * 获取增值卡列表：学习会员-默认类型
     */
    fun getVipCardList(){
        // Failures get only NetCallback's default handling. vipCardSuccess is not updated on
        // error, so observers see no change.
        model.getContextVipCardList()
            .to(RxLife.toMain(this))
            .subscribe(object :NetCallback<List<ContextVipCardEntity>>(){
                override fun onSuccess(list: List<ContextVipCardEntity>) {
                    vipCardSuccess.postValue(list);
                }
            })

    }

    /**
     * 创建订单
     */
    fun createContextVipCardOrder(vipCardId: String, source: Int) {
        // Success posts the created order. Failure runs NetCallback's default error handling, then
        // posts only the error's msg text to createOrderFail.
        model.createContextVipCardOrder(vipCardId, source)
            .to(RxLife.toMain(this))
            .subscribe(object : NetCallback<CommonOrderEntity>() {
                override fun onSuccess(entity: CommonOrderEntity) {
                    createOrderSuccess.postValue(entity)
                }

                override fun onErr(error: BusinessErrorException) {
                    super.onErr(error)
                    createOrderFail.postValue(error.msg)
                }
            })
    }


    /**********其他************/
    /**
     * 获取一个最新的钱包
     */
    val walletSuccess = MutableLiveData<UserWalletEntity>()
    fun getUserWallet() {
        // Only success is surfaced, so on error walletSuccess keeps its last value.
        model.getUserWallet()
            .to(RxLife.toMain(this))
            .subscribe(object : NetCallback<UserWalletEntity>() {
                override fun onSuccess(entity: UserWalletEntity) {
                    walletSuccess.postValue(entity)
                }

                override fun onErr(e: BusinessErrorException) {
                    super.onErr(e)
                }
            })
    }

    fun courseOrderWalletPay(orderId: String, courseIds: List<String>) {
        // Null is passed as the second request argument. courseIds is not sent with the request
        // and appears only in the wallet-changed event after success.
        model.courseOrderWalletPay(orderId, null)
            .subscribe(object : NetCallback<OrderDetailEntity>() {
                override fun onSuccess(orderCourseResponse: OrderDetailEntity) {
                    // On success, observers get the order first. App-wide events then report the
                    // wallet change for these courses and a challenge purchase or update.
                    courseOrderPaySuccess.postValue(orderCourseResponse)
                    CommonEventHelper.postWalletChangedOnOrderPaymentFinished(courseIds, orderId, null)
                    CommonEventHelper.postChallengePurchasedOrUpdated(null)
                }

                override fun onErr(error: BusinessErrorException) {
                    super.onErr(error)
                    courseOrderPayFail.postValue(error)
                    // A wallet-changed event is posted on failure too, so wallet listeners are
                    // notified whichever way the payment ends.
                    CommonEventHelper.postWalletChanged(null)
                }
            })
    }

    var walletRechargeSuccess = MutableLiveData<RechargeOrderEntity>()
    var walletRechargeFail = MutableLiveData<String>()

    /*
    * 创建钱包充值订单
    * */
    fun postRechargeOrder(channel: Int, coinId: String?, source: Int) {
        // coinId must not be null, because the !! throws before any request is made.
        model.postRechargeOrder(channel, coinId!!, source)
            .subscribe(object : NetCallback<RechargeOrderEntity>() {
                override fun onSuccess(rechargeOrderEntity: RechargeOrderEntity) {
                    walletRechargeSuccess.postValue(rechargeOrderEntity)
                }

                override fun onErr(error: BusinessErrorException) {
                    super.onErr(error)
                    // The failure path posts error.message here, whereas the pay-way and order
                    // failures post the msg field.
                    walletRechargeFail.postValue(error.message)
                }
            })
    }

    /*
    *  创建任意金额订单 (充值)，金额向上取整
    * */
    fun postRechargeOrderArbitrary(channel: Int, amount: String?, source: Int) {
        // A null or unparseable amount becomes 0.0. The value is then rounded up to a whole
        // number: "12.3" gives ceil 13.0, so "13" is sent; "12" stays "12"; null or "abc" sends
        // "0".
        val d = amount?.toDoubleOrNull() ?: 0.0
        val b = ceil(d).toInt()
        model.postRechargeOrderArbitrary(channel, b.toString(), source)
            .subscribe(object : NetCallback<RechargeOrderEntity>() {
                override fun onSuccess(rechargeOrderEntity: RechargeOrderEntity) {
                    walletRechargeSuccess.postValue(rechargeOrderEntity)
                }

                override fun onErr(error: BusinessErrorException) {
                    super.onErr(error)
                    walletRechargeFail.postValue(error.message)
                }
            })
    }

    /*
    *  修改支付方式
    * */
    fun courseOrderWalletPayWayChange(orderId: String?, courseOrderId: String?, payWay: Int) {
        // Both ids must be non-null, or !! throws before the request. Success posts the new
        // pay-way config, and failure posts its msg text.
        model.courseOrderWalletPayWayChange(orderId!!, courseOrderId!!, payWay)
            .subscribe(object : NetCallback<PayWayConfigEntity>() {
                override fun onSuccess(orderCourseResponse: PayWayConfigEntity) {
                    courseOrderWalletPayWayChangeSuccess.postValue(orderCourseResponse)
                }

                override fun onErr(error: BusinessErrorException) {
                    super.onErr(error)
                    courseOrderWalletPayWayChangeFail.postValue(error.msg)
                }
            })
    }

    /**
     * 钱包支付-确认支付
     *
     * @param orderId 订单 id
     * @param payWay 支付方式
     */
    fun courseOrderWalletPayConfirm(orderId: String?, payWay: Int) {
        // orderId must be non-null, or !! throws before the request is sent.
        model.courseOrderWalletPayConfirm(orderId!!, payWay)
            .subscribe(object : NetCallback<CommonOrderEntity>() {
                override fun onSuccess(orderCourseResponse: CommonOrderEntity) {
                    courseOrderWalletPayConfirmSuccess.postValue(orderCourseResponse)
                }

                override fun onErr(error: BusinessErrorException) {
                    super.onErr(error)
                    courseOrderWalletPayConfirmFail.postValue(error.msg)
                }
            })
    }

}
