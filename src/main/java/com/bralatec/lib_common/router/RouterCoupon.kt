/*
 * Lists the coupon module's route paths under the /coupon prefix, followed by the Bundle key names
 * that pages use to pass a coupon object as Serializable or Parcelable.
 */
package com.bralatec.lib_common.router

object RouterCoupon {

    private const val COUPON = "/coupon"

    const val COUPON_NEWER = "$COUPON/newer"

    const val COUPON_NORMAL = "$COUPON/normal"

    const val COUPON_COMMON = "$COUPON/common"

    const val COUPON_SUCCESS= "$COUPON/success"

    const val COUPON_CONFIRM = "$COUPON/confirm"

    const val COUPON_NOTICE = "$COUPON/notice"

    const val COUPON_PROMOTION_COURSE = "$COUPON/promotion"

    const val COUPON_ZERO_COURSE = "$COUPON/zero_course"

    const val KEY_COUPON_ENTITY = "coupon_entity"
    const val KEY_COUPON_EXTRA_SERIALIZABLE = "coupon_extra_serializable"
    const val KEY_COUPON_EXTRA_PARCELABLE = "coupon_extra_parcelable"

}
