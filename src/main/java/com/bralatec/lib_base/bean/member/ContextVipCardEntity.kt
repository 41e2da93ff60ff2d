/*
 * Holds one membership card offer as mutable fields extending BaseEntity, with nullable text, day
 * count and expiry values.
 */
package com.bralatec.lib_base.bean.member

import com.bralatec.lib_base.bean.base.BaseEntity

/**
 * This is a plain class, not a data class, so Kotlin generates no equals or copy for it here.
 */
class ContextVipCardEntity(
    var cover: String?,
    var discount: Float,
    var priceDiscount: Float,
    var displayOrder: Int,
    var duration: Int,
    var name: String?,
    var price: Float,
    var pricePaid: Float,
    var coin: Float,
    var originalPrice: Float,
    var summary: String?,

    var paid: Boolean,
    var selected: Boolean,

    var saleCount: Int,
    var challengeAmount: Float,
    var days: Int?,
    var expireDate: Long?
) : BaseEntity()
