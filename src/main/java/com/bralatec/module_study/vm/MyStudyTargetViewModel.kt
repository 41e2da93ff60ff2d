/*
 * Backs the study-target and checkout screens. It loads study targets and study-plan targets
 * through tagged loads that callers observe by the same tag. It also runs the purchase calls:
 * price calculation, wallet and coupons, claiming a coupon, order creation, wallet payment,
 * pay-way switching and confirmation, recharge, and VIP cards. Each request subscribes a
 * NetCallback whose onSuccess posts the result to its own LiveData field. Failures run the base
 * NetCallback handling, and some calls also post to a matching fail field. The methods share no
 * state beyond these LiveData fields, so screens call them in checkout order and observe the
 * fields they need.
 */
package com.bralatec.module_study.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.rxjava.rxlife.RxLife
import com.rxjava.rxlife.RxLifeEx
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.member.VipCardEntity
import com.bralatec.lib_base.bean.payment.CouponEntity
import com.bralatec.lib_base.bean.payment.PayWayConfigEntity
import com.bralatec.lib_base.bean.payment.RechargeOrderEntity
import com.bralatec.lib_base.bean.payment.UserWalletEntity
import com.bralatec.lib_base.bean.study.CommonOrderEntity
import com.bralatec.lib_base.bean.study.OrderDetailEntity
import com.bralatec.lib_base.bean.study.SimpleCourseOrderCalEntity
import com.bralatec.lib_base.bean.study.StudyTargetEntity
import com.bralatec.lib_base.event.CommonEventHelper
import com.bralatec.lib_base.net.NetCallback
import com.bralatec.lib_base.net.error.BusinessErrorException

class MyStudyTargetViewModel : StudyGuideViewModel() {

    /**
     * Each tag links a load method to its observe method; loadStudyTarget publishes under this tag
     * and observeStudyTarget listens on it.
     */
    private val mTagStudyTarget = "mTagStudyTarget"
    private val mTagStudyPlanTarget = "mTagStudyPlanTarget"

    // 课程计划
    val calOrderSuccess = MutableLiveData<Tuple2<List<String>, SimpleCourseOrderCalEntity>>()
    val walletSuccess = MutableLiveData<UserWalletEntity>()
    val couponsSuccess = MutableLiveData<List<CouponEntity>?>()
    val catchCouponSuccess = MutableLiveData<String>()

    /**
     * Only createStudyPlanOrder posts to this field and to createOrderFail; VIP card orders post
     * to createOrderSuccessNotifier and createOrderErrorNotifier instead.
     */
    val createOrderSuccess = MutableLiveData<OrderDetailEntity>()
    val createOrderFail = MutableLiveData<String>()

    var courseOrderPaySuccess = MutableLiveData<OrderDetailEntity>()
    var courseOrderPayFail = MutableLiveData<BusinessErrorException>()


    // 钱包充值
    var walletRechargeSuccess = MutableLiveData<RechargeOrderEntity>()
    var walletRechargeFail = MutableLiveData<String>()

    // 余额支付方式切换
    var courseOrderWalletPayWayChangeSuccess = MutableLiveData<PayWayConfigEntity>()
    var courseOrderWalletPayWayChangeFail = MutableLiveData<String>()

    // 余额支付确认
    var courseOrderWalletPayConfirmSuccess = MutableLiveData<CommonOrderEntity>()
    var courseOrderWalletPayConfirmFail = MutableLiveData<String>()

    //会员套餐购买
    val vipCardSuccess = MutableLiveData<List<VipCardEntity>>()
    val createOrderSuccessNotifier = MutableLiveData<OrderDetailEntity>()
    /**
     * Unlike createOrderFail, this carries the whole exception rather than only its message.
     */
    val createOrderErrorNotifier = MutableLiveData<BusinessErrorException>()

    fun loadStudyTarget(showLoading: Boolean) {
        // firstLoadCache is true here and in loadStudyPlanTarget; results arrive under
        // mTagStudyTarget for observeStudyTarget.
        requestOrLoadData({ model.getStudyTarget() }, showLoading, mTagStudyTarget, 0, null, firstLoadCache = true)
    }

    fun observeStudyTarget(owner: LifecycleOwner, observer: Observer<Tuple5<Any?, Boolean, Any?, List<StudyTargetEntity>, BusinessErrorException>>) {
        // Removes the observers already on this tag before adding the new one, so repeated calls
        // from the screen do not stack observers.
        removeObservers(mTagStudyTarget)
        observe(mTagStudyTarget, owner, observer)
    }

    fun loadStudyPlanTarget(showLoading: Boolean) {
        requestOrLoadData({ model.getStudyPlanTarget() }, showLoading, mTagStudyPlanTarget, 0, null, firstLoadCache = true)
    }

    fun observeStudyPlanTarget(owner: LifecycleOwner, observer: Observer<Tuple5<Any?, Boolean, Any?, List<StudyTargetEntity>, BusinessErrorException>>) {
        removeObservers(mTagStudyPlanTarget)
        observe(mTagStudyPlanTarget, owner, observer)
    }

    fun calStudyPlanOrder(coursePlanId: String, useIntegral: Boolean, couponIds: List<String>, courseIds: List<String>) {
        model.calStudyPlanOrder(coursePlanId, useIntegral, couponIds, courseIds)
            .to(RxLife.toMain(this))
            .subscribe(object : NetCallback<SimpleCourseOrderCalEntity>() {
                override fun onSuccess(entity: SimpleCourseOrderCalEntity) {
                    // Pairs the courseIds argument with the result, because the result alone is
                    // not tied to the selection that produced it.
                    calOrderSuccess.postValue(Tuple2(courseIds, entity))
                }

                override fun onErr(e: BusinessErrorException) {
                    // Only the base handling runs, so no field is posted and observers of
                    // calOrderSuccess hear nothing on failure.
                    super.onErr(e)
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

    fun getAvailableCoupons(coursePlanId: String, couponIds: List<String>, courseIds: List<String>) {
        // toMutableList copies each list, so the model gets new lists and the caller's lists are
        // not handed over.
        model.getAvailableCoupons(coursePlanId, couponIds.toMutableList(), courseIds.toMutableList())
            .to(RxLife.toMain(this))
            .subscribe(object : NetCallback<List<CouponEntity>>() {
                override fun onSuccess(entity: List<CouponEntity>) {
                    couponsSuccess.postValue(entity)
                }

                override fun onErr(e: BusinessErrorException) {
                    super.onErr(e)
                }
            })
    }

    fun catchCoupon(courseStudyPlanId: String, courseId: String, couponId: String) {
        model.catchCoupon(courseStudyPlanId, courseId, couponId)
            .to(RxLife.toMain(this))
            .subscribe(object : NetCallback<String>() {
                override fun onSuccess(s: String) {
                    catchCouponSuccess.postValue(s)
                }

                override fun onErr(e: BusinessErrorException) {
                    super.onErr(e)
                }
            })
    }

    fun createStudyPlanOrder(coursePlanId: String, useIntegral: Boolean, couponIds: List<String>, courseIds: List<String>, source: Int) {
        model.createStudyPlanOrder(coursePlanId, useIntegral, couponIds.toMutableList(), courseIds.toMutableList(), source)
            .to(RxLife.toMain(this))
            .subscribe(object : NetCallback<OrderDetailEntity>() {
                override fun onSuccess(entity: OrderDetailEntity) {
                    createOrderSuccess.postValue(entity)
                }

                override fun onErr(e: BusinessErrorException) {
                    super.onErr(e)
                    // Throwable.message can be null, so an observer of createOrderFail may receive
                    // null.
                    createOrderFail.postValue(e.message)
                }
            })
    }

    fun courseOrderWalletPay(orderId: String, courseIds: List<String>) {
        // The second argument is always null here; courseIds is used only in the event posted
        // after success.
        model.courseOrderWalletPay(orderId, null)
            .subscribe(object : NetCallback<OrderDetailEntity>() {

                override fun onSuccess(orderCourseResponse: OrderDetailEntity) {
                    // The order result is posted first, then the wallet and challenge events, so
                    // screens observing the field see the payment before the broadcasts.
                    courseOrderPaySuccess.postValue(orderCourseResponse)

                    // 支付成功后通知钱包及挑战状态更新
                    CommonEventHelper.postWalletChangedOnOrderPaymentFinished(
                        courseIds,
                        orderId,
                        null
                    )
                    CommonEventHelper.postChallengePurchasedOrUpdated(null)
                }

                override fun onErr(error: BusinessErrorException) {
                    super.onErr(error)
                    courseOrderPayFail.postValue(error)

                    // A wallet-changed event is sent even on failure, so listeners refresh the
                    // balance whatever state the payment left it in.
                    CommonEventHelper.postWalletChanged(null)
                }
            })
    }

    /**
     * 钱包充值
     */
    fun postRechargeOrder(channel: Int, coinId: String?, source: Int) {
        // A null coinId throws here, before any request is made. Failures run the base
        // NetCallback handling and then post their message to walletRechargeFail.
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


    /**
     * 钱包充值，任意金额
     */
    fun postRechargeOrderArbitrary(channel: Int, amount: String?, source: Int) {
        //向上取整,选中X块 充值   (输入1充值1，输入1.23充值2，以此类推。)
        val doubleVal = amount?.toDoubleOrNull() ?: 0.0
        // Math.ceil rounds any fraction up, so "1.23" becomes 2.0 and then 2, while "1" stays 1; a
        // value above Int range saturates at Int.MAX_VALUE through toInt.
        val intVal = Math.ceil(doubleVal).toInt()

        // The rounded whole number is sent as a string, so "1.23" is requested as "2".
        model.postRechargeOrderArbitrary(channel, intVal.toString(), source)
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
        // Either id being null throws here, before the request is made.
        model.courseOrderWalletPayWayChange(orderId!!, courseOrderId!!, payWay)
            .subscribe(object : NetCallback<PayWayConfigEntity>() {

                override fun onSuccess(orderCourseResponse: PayWayConfigEntity) {
                    courseOrderWalletPayWayChangeSuccess.postValue(orderCourseResponse)
                }

                override fun onErr(error: BusinessErrorException) {
                    super.onErr(error)
                    // This posts error.msg, while the recharge and order-creation callbacks post
                    // error.message.
                    courseOrderWalletPayWayChangeFail.postValue(error.msg)
                }
            })
    }


    fun courseOrderWalletPayConfirm(orderId: String?, payWay: Int) {
        // A null orderId throws before any request; payWay is passed through unchanged.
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


    /**
     * 加载会员列表
     */
    fun getVipCardList() {
        // No onErr override, so a failure gets only the base NetCallback handling and
        // vipCardSuccess is not posted.
        model.getVipCardList()
            .to(RxLife.toMain(this))
            .subscribe(object : NetCallback<List<VipCardEntity>>() {
                override fun onSuccess(vipCards: List<VipCardEntity>) {
                    vipCardSuccess.postValue(vipCards)
                }
            })
    }

    fun createVipCardOrder(vipCardId: String?, source: Int, courseIds: List<String>) {
        // The loading indicator shown here is dismissed in both onSuccess and onErr, so each path
        // must keep its dismissLoading call.
        showLoading(null)
        // A null vipCardId throws after showLoading has run; no callback fires, so dismissLoading
        // is not reached.
        model.createVipCardOrder(vipCardId!!, source, courseIds)
            .to(RxLifeEx.toMain(createUniqueScope()))
            .subscribe(object : NetCallback<OrderDetailEntity>() {

                override fun onSuccess(orderCourseResponse: OrderDetailEntity) {
                    dismissLoading()
                    createOrderSuccessNotifier.postValue(orderCourseResponse)
                }

                override fun onErr(error: BusinessErrorException) {
                    // The base handling runs before the indicator is dismissed and the error is
                    // posted.
                    super.onErr(error)
                    dismissLoading()
                    createOrderErrorNotifier.postValue(error)
                }
            })
    }
}
