/*
 * Adds paid-membership flows to GptViewModel: creating a VIP card order, reading the wallet,
 * starting recharges, and paying or confirming course orders from the wallet. Each method starts
 * one model request and posts the NetCallback result to its own success or fail LiveData, except
 * getUserWallet, which posts nothing on failure. The two recharge methods share
 * walletRechargeSuccess and walletRechargeFail, so an observer cannot tell which call produced a
 * value. Only createGptVipCardOrder and getUserWallet bind their request to this view model with
 * RxLife.toMain; the other methods subscribe to the model's Observable as returned.
 */
package com.bralatec.module_im.vm

import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.bralatec.lib_base.bean.payment.PayWayConfigEntity
import com.bralatec.lib_base.bean.payment.RechargeOrderEntity
import com.bralatec.lib_base.bean.payment.UserWalletEntity
import com.bralatec.lib_base.bean.study.CommonOrderEntity
import com.bralatec.lib_base.bean.study.OrderDetailEntity
import com.bralatec.lib_base.event.CommonEventHelper
import com.bralatec.lib_base.net.NetCallback
import com.bralatec.lib_base.net.error.BusinessErrorException

class GptMemberViewModel : GptViewModel(){
    val createOrderSuccess = MutableLiveData<OrderDetailEntity>()
    val createOrderFail = MutableLiveData<String?>()
    val walletSuccess = MutableLiveData<UserWalletEntity>()


//  课程订单
    val courseOrderPaySuccess = MutableLiveData<OrderDetailEntity>()
    /**
     * Carries the whole BusinessErrorException rather than a message string, so observers can
     * inspect the failure itself.
     */
    val courseOrderPayFail = MutableLiveData<BusinessErrorException>()

    //  充值
    var walletRechargeSuccess = MutableLiveData<RechargeOrderEntity>()
    var walletRechargeFail = MutableLiveData<String?>()

    //  课程钱包支付
    var courseOrderWalletPayWayChangeSuccess = MutableLiveData<PayWayConfigEntity>()
    var courseOrderWalletPayWayChangeFail = MutableLiveData<String?>()

    //  课程钱包支付确认
    var courseOrderWalletPayConfirmSuccess= MutableLiveData<CommonOrderEntity>()
    var courseOrderWalletPayConfirmFail= MutableLiveData<String?>()

    /**
     * On failure, NetCallback's default handling runs first, and then e.msg is posted to
     * createOrderFail.
     */
    fun createGptVipCardOrder(vipCardId: String, source: Int) {
        model.createGptVipCardOrder(vipCardId, source).to(RxLife.toMain(this))
            .subscribe(object : NetCallback<OrderDetailEntity>() {
                override fun onSuccess(t: OrderDetailEntity) {
                    createOrderSuccess.postValue(t)
                }

                override fun onErr(e: BusinessErrorException) {
                    super.onErr(e)
                    createOrderFail.postValue(e.msg)
                }
            })
    }

    fun getUserWallet() {
        model.getUserWallet().to(RxLife.toMain(this))
            .subscribe(object : NetCallback<UserWalletEntity>() {
                override fun onSuccess(t: UserWalletEntity) {
                    walletSuccess.postValue(t)
                }

                // Only NetCallback's default handling runs here. walletSuccess is left unchanged,
                // and no failure LiveData exists for this call.
                override fun onErr(e: BusinessErrorException) {
                    super.onErr(e)
                }
            })
    }

    //  课程订单钱包支付
    fun courseOrderWalletPay(orderId: String, courseIds: List<String>) {
        // Only orderId reaches the request, with null as the second argument. courseIds is used
        // solely in the wallet-changed event posted on success.
        model.courseOrderWalletPay(orderId,
            null)
            .subscribe(object : NetCallback<OrderDetailEntity>() {
                override fun onSuccess(t: OrderDetailEntity) {
                    courseOrderPaySuccess.postValue(t)
                    // After a successful payment the order is posted first. Then a wallet-changed
                    // event carrying the paid course ids and order id is broadcast, followed by a
                    // challenge event.
                    CommonEventHelper.postWalletChangedOnOrderPaymentFinished(courseIds, orderId, null)
                    CommonEventHelper.postChallengePurchasedOrUpdated(null)
                }

                override fun onErr(e: BusinessErrorException) {
                    super.onErr(e)
                    courseOrderPayFail.postValue(e)
                    // A failed payment still broadcasts a wallet change, with null in place of any
                    // order details.
                    CommonEventHelper.postWalletChanged(null)
                }
            })
    }

    //  支付选择
    fun postRechargeOrder(channel: Int, coinId: String?, source: Int) {
        // coinId must be non-null; the !! throws NullPointerException before any request is made.
        // Failures get NetCallback's default handling and are then posted to walletRechargeFail.
        model.postRechargeOrder(channel, coinId!!, source)
            .subscribe(object : NetCallback<RechargeOrderEntity>() {
                override fun onErr(e: BusinessErrorException) {
                    super.onErr(e)
                    walletRechargeFail.postValue(e.message)
                }

                override fun onSuccess(entity: RechargeOrderEntity) {
                    walletRechargeSuccess.postValue(entity)
                }
            })
    }

    //  任意金额支付
    fun postRechargeOrderArbitrary(channel: Int, amount: String?, source: Int){
        // A null or unparsable amount becomes 0.0, and the value is then rounded up to a whole
        // number. For example, "12.3" is sent as "13", "abc" is sent as "0", and "-1.5" is sent as
        // "-1".
        val originalAmount = amount?.toDoubleOrNull() ?: 0.0
        val roundedAmount: Int = Math.ceil(originalAmount).toInt()
        model.postRechargeOrderArbitrary(channel, roundedAmount.toString(), source)
            .subscribe(object : NetCallback<RechargeOrderEntity>() {
                override fun onErr(e: BusinessErrorException) {
                    super.onErr(e)
                    walletRechargeFail.postValue(e.message)
                }

                override fun onSuccess(entity: RechargeOrderEntity) {
                    walletRechargeSuccess.postValue(entity)
                }
            })
    }

    //  课程订单支付钱包支付选择
    fun courseOrderWalletPayWayChange(orderId: String?, courseOrderId:String?, payWay: Int) {
        // Both ids must be non-null; either !! throws NullPointerException before any request is
        // made.
        model.courseOrderWalletPayWayChange(orderId!!,
            courseOrderId!!,payWay)
            .subscribe(object : NetCallback<PayWayConfigEntity>() {
                override fun onSuccess(t: PayWayConfigEntity) {
                    courseOrderWalletPayWayChangeSuccess.postValue(t)
                }
                override fun onErr(e: BusinessErrorException) {
                    super.onErr(e)
                    courseOrderWalletPayWayChangeFail.postValue(e.msg)
                }
            })
    }

    //  支付祥情支付确认
    fun courseOrderWalletPayConfirm(orderId: String?, payWay: Int) {
        // orderId must be non-null, because the !! throws before the request. Failures post e.msg
        // to courseOrderWalletPayConfirmFail after the default handling.
        model.courseOrderWalletPayConfirm(orderId!!,payWay)
            .subscribe(object : NetCallback<CommonOrderEntity>() {
                override fun onErr(e: BusinessErrorException) {
                    super.onErr(e)
                    courseOrderWalletPayConfirmFail.postValue(e.msg)
                }
                override fun onSuccess(entity: CommonOrderEntity) {
                    courseOrderWalletPayConfirmSuccess.postValue(entity)
                }
            })
    }
}
