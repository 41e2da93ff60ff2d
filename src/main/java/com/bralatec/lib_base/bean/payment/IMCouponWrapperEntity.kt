/*
 * Wraps one nullable, mutable coupon reference in a single-field data holder.
 */
package com.bralatec.lib_base.bean.payment

data class IMCouponWrapperEntity(
    /**
     * 优惠券
     */
    var coupon: CouponEntity?,
)
