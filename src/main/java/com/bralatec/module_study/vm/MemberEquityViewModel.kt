/*
 * Wraps the member-card, wallet and course-order payment requests of the inherited model and turns
 * each request's result into a value posted on one of the LiveData fields below. Every public
 * method starts one request and subscribes a NetCallback whose onSuccess posts to the matching
 * success field and, where overridden, whose onErr posts to the matching fail field, so observers
 * read outcomes only through these fields. The methods share no state beyond these fields and can
 * be called in any order. The two payment-result handlers also broadcast wallet and challenge
 * events through CommonEventHelper.
 */
package com.bralatec.module_study.vm

import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.bralatec.lib_base.bean.member.VipCardEntity
import com.bralatec.lib_base.bean.member.VipCardRightsEntity
import com.bralatec.lib_base.bean.payment.PayWayConfigEntity
import com.bralatec.lib_base.bean.payment.RechargeOrderEntity
import com.bralatec.lib_base.bean.payment.UserWalletEntity
import com.bralatec.lib_base.bean.study.CommonOrderEntity
import com.bralatec.lib_base.bean.study.OrderDetailEntity
import com.bralatec.lib_base.event.CommonEventHelper
import com.bralatec.lib_base.net.NetCallback
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.vm.BaseUserViewModel

class MemberEquityViewModel : BaseUserViewModel() {
    /**
     * Each field is written with postValue from the callbacks, so main-thread observers receive
     * the latest posted value; if two results post before delivery, only the last is seen.
     */
    val vipCardSuccess = MutableLiveData<List<VipCardEntity>>()
    val vipCardRightsSuccess = MutableLiveData<VipCardRightsEntity>()
    val vipCardRightsFail = MutableLiveData<String>()
    val createOrderSuccess = MutableLiveData<CommonOrderEntity>()
    val createOrderFail = MutableLiveData<String>()

    val walletSuccess = MutableLiveData<UserWalletEntity>()

    val courseOrderPaySuccess = MutableLiveData<OrderDetailEntity>()
    /**
     * Carries the whole BusinessErrorException rather than a message string, unlike the other fail
     * fields, so observers can inspect the error object itself.
     */
    val courseOrderPayFail = MutableLiveData<BusinessErrorException>()

    var walletRechargeSuccess = MutableLiveData<RechargeOrderEntity>()
    var walletRechargeFail = MutableLiveData<String>()
    var courseOrderWalletPayWayChangeSuccess = MutableLiveData<PayWayConfigEntity>()
    var courseOrderWalletPayWayChangeFail = MutableLiveData<String>()
    var courseOrderWalletPayConfirmSuccess = MutableLiveData<CommonOrderEntity>()
    var courseOrderWalletPayConfirmFail = MutableLiveData<String>()

    fun getVipCardList() {
        // RxLife.toMain(this) ties the subscription to this ViewModel's lifecycle and delivers
        // callbacks on the main thread; no onErr is overridden here, so a failure posts nothing to
        // this class's fields.
        model.getVipCardList()
                .to(RxLife.toMain(this))
                .subscribe(object : NetCallback<List<VipCardEntity>>() {

                    override fun onSuccess(list: List<VipCardEntity>) {
                        vipCardSuccess.postValue(list)
                    }
                })
    }

    fun getVipCardRights() {
        model.getVipCardRights()
                .to(RxLife.toMain(this))
                .subscribe(object : NetCallback<VipCardRightsEntity>() {

                    override fun onSuccess(entity: VipCardRightsEntity) {
                        vipCardRightsSuccess.postValue(entity)
                    }

                    override fun onErr(error: BusinessErrorException) {
                        super.onErr(error)
                        vipCardRightsFail.postValue(error.msg)
                    }

                })
    }

    fun createVipCardOrder(vipCardId: String, source: Int, courseIds: List<String>) {
        model.createVipCardOrder(vipCardId, source, courseIds)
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


    fun getUserWallet() {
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

    /**
     * courseIds is not sent to the server: the model call receives null as its second argument,
     * and courseIds only goes into the wallet-changed event on success.
     */
    fun courseOrderWalletPay(orderId: String, courseIds: List<String>) {
        model.courseOrderWalletPay(orderId, null)
            .subscribe(object : NetCallback<OrderDetailEntity>() {
                override fun onSuccess(orderCourseResponse: OrderDetailEntity) {
                    courseOrderPaySuccess.postValue(orderCourseResponse)
                    // The view gets the order detail first, then wallet and challenge events are
                    // broadcast, each with null as its last argument.
                    CommonEventHelper.postWalletChangedOnOrderPaymentFinished(courseIds, orderId, null)
                    CommonEventHelper.postChallengePurchasedOrUpdated(null)
                }

                override fun onErr(error: BusinessErrorException) {
                    super.onErr(error)
                    courseOrderPayFail.postValue(error)
                    // A failed payment still broadcasts a wallet change, with null as its
                    // argument.
                    CommonEventHelper.postWalletChanged(null)
                }
            })
    }

    fun postRechargeOrder(channel: Int, coinId: String?, source: Int) {
        // coinId must be non-null: the !! throws a NullPointerException before any request is
        // made.
        model.postRechargeOrder(channel, coinId!!, source)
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

    fun postRechargeOrderArbitrary(channel: Int, amount: String?, source: Int) {

        // Round the entered amount up to a whole coin count; unparsable input counts as 0
        val coin = Math.ceil(amount?.toDoubleOrNull() ?: 0.0).toInt()

        // For example "12.3" rounds up to 13 and is sent as "13", "abc" or null becomes "0", and
        // "-2.5" becomes "-2"; no range check is done before the request.
        model.postRechargeOrderArbitrary(channel, coin.toString(), source)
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

    fun courseOrderWalletPayWayChange(orderId: String?, courseOrderId: String?, payWay: Int) {
        // Both ids must be non-null, otherwise !! throws a NullPointerException before the request
        // starts.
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

    fun courseOrderWalletPayConfirm(orderId: String?, payWay: Int) {
        // orderId must be non-null for the same reason; payWay is passed through unchecked.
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
