/*
 * Course price, name and cover attached to a coupon; Serializable because CouponEntity embeds it.
 */
package com.bralatec.lib_base.bean.payment

import com.bralatec.lib_base.bean.base.BaseEntity

import java.io.Serializable

data class CouponCourseEntity(
    var originalPrice: Float,
    var name: String?,
    var cover: String?
): BaseEntity(), Serializable
