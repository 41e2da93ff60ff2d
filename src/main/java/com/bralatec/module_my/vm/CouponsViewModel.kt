/*
 * Loads the user's coupons for a given status, redeems a coupon code, and opens a main-screen tab.
 * Results go to paired success and failure LiveData, and failures are converted by
 * ExceptionHandel.handleException before posting. Each request is bound to a fresh scope from
 * createUniqueScope through RxLifeEx.toMain.
 */
package com.bralatec.module_my.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.jeremyliao.liveeventbus.LiveEventBus
import com.rxjava.rxlife.RxLifeEx
import com.bralatec.lib_base.bean.payment.CouponEntity
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.net.error.ExceptionHandel
import com.bralatec.lib_base.vm.BaseUserViewModel
import com.bralatec.lib_common.router.RouterMain

class CouponsViewModel : BaseUserViewModel() {

    /**
     * 加载的优惠券列表成功
     */
    val couponsSuccessNotifier: MutableLiveData<List<CouponEntity>> = MutableLiveData()

    /**
     * 加载的优惠券列表失败
     */
    val couponsFailNotifier: MutableLiveData<BusinessErrorException?> = MutableLiveData()

    /**
     * 兑换成功
     */
    val redeemSuccessNotifier: MutableLiveData<CouponEntity> = MutableLiveData()

    /**
     * 兑换失败
     */
    val redeemFailNotifier: MutableLiveData<BusinessErrorException?> = MutableLiveData()

    /**
     * 刷新用户优惠券列表
     *
     * @param status 优惠券状态
     * */
    fun loadCoupons(status: Int) {
        // Success posts the whole list for that status as the new value, replacing the previous
        // one without merging.
        model.getCouponsByStatus(status)
            .to(RxLifeEx.toMain(createUniqueScope()))
            .subscribe(
                { couponEntityList ->
                    couponsSuccessNotifier.postValue(couponEntityList)
                },
                { e ->
                    couponsFailNotifier.postValue(ExceptionHandel.handleException(e))
                }
            )
    }

    fun redeemCoupon(code: String) {
        model.redeemCoupon(code).to(RxLifeEx.toMain(createUniqueScope()))
            .subscribe(
                { couponEntity ->
                    redeemSuccessNotifier.postValue(couponEntity)
                    // After the coupon is posted locally, a null value is sent on the
                    // KEY_REDEEM_SUCCESS channel, so other subscribers get only the signal and not
                    // the coupon.
                    LiveEventBus.get(KEY_REDEEM_SUCCESS, CouponEntity::class.java).post(null)
                }
            ) { e ->
                redeemFailNotifier.postValue(ExceptionHandel.handleException(e))
            }
    }

    fun navigateStudy(context: Context) {
        // Opens the main screen on tab index 3.
        RouterMain.navigateMainScreenForTab(false, 3)
    }

    companion object {
        /**
         * Channel name shared with LiveEventBus subscribers, who must use the same string and the
         * CouponEntity type to receive the redeem signal.
         */
        const val KEY_REDEEM_SUCCESS: String = "key_redeem_success"
    }
}
