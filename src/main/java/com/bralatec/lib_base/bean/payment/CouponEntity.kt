/*
 * Coupon data with discount terms, status, timing and optional course, display and
 * selection-context objects. Status helpers read the codes 2 (used) and 3 (expired), and
 * isCouponExpired(compareTime) also checks expireTime against a time the caller supplies.
 * getCouponIdCompat falls back to the inherited id when couponId is empty.
 */
package com.bralatec.lib_base.bean.payment

import android.text.TextUtils
import com.bralatec.lib_base.bean.base.BaseEntity

import java.io.Serializable

class CouponEntity(

    /**
     * 优惠券名称
     */
    var name: String? = "",

    /**
     * 优惠券码，用于兑换
     */
    var code: String? = "",

    /**
     * 优惠券id
     */
    var couponId: String? = "",

    /**
     * 优惠券封面
     */

    var cover: String? = "",

    /**
     * 创建时间
     */
    var createTime: Long = 0,

    /**
     * 过期时间
     */
    var expireTime: Long = 0,

    /**
     * 优惠券折扣
     */
    var discount: Float = 1f,

    /**
     * 优惠金额
     */
    var fixAmount: Float = 0f,

    /**
     * 最低消费
     */
    var minAmount: Float = 0f,

    /**
     * 优惠券状态，2=已使用，3=已失效
     */
    var status: Int = -1,

    /**
     * 优惠券类型
     */
    var type: Int = -1,

    /**
     * 使用条件
     */
    var userCondition: Float = -1f,

    /**
     *  优惠券使用条件类型
     */
    var couponConditionType: Int = -1,

    var subjectType: Int = -1,

    var received: Boolean = false,

    var studyTargetLabelId: String? = "",

    var enableUse: Boolean = false,

    var multiple: Boolean = false,

    var priceDiscount: Float = 0f,

    var showInfo: ShowInfoEntity? = null,

    var couponCourseResponse: CouponCourseEntity? = null,

    var invitationCode: String? = ""

) : BaseEntity(), Serializable {

    /**
     * 额外的对象功能相关参数
     */
    var extraObject: CouponExtraObject? = null

    /**
     * Returns couponId if non-empty, otherwise the id inherited from BaseEntity; the !! cannot
     * fail because the isEmpty check also catches null.
     */
    fun getCouponIdCompat() : String {
        return if (TextUtils.isEmpty(this.couponId)) {
            this.id
        } else {
            couponId!!
        }
    }

    fun isCouponUsed() = status == 2

    /**
     * Expired if status is 3, or if expireTime is positive and not after compareTime; e.g.
     * expireTime 1000 with compareTime 1000 gives true, while expireTime 0 never expires by time.
     */
    fun isCouponExpired(compareTime: Long) : Boolean {
        return if (isCouponExpired()) {
            true
        } else {
           expireTime > 0 && expireTime <= compareTime
        }
    }

    fun isCouponExpired() = status == 3

    fun isCouponForNewer() = subjectType == 1


    fun isSuccessMsg() = received

}
