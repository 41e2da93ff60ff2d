/*
 * Describes a VIP card offer: cover image, a tag image that Gson reads from the JSON key thumb,
 * several price fields, paid and selected flags, an optional coupon, and duration data.
 */
package com.bralatec.lib_base.bean.gpt

import com.google.gson.annotations.SerializedName
import com.bralatec.lib_base.bean.base.BaseEntity
import com.bralatec.lib_base.bean.payment.CouponEntity

/**
 * Of the numeric fields, only days and expireDate are nullable.
 */
class GptVipCardEntity(
        var cover: String?,
        @SerializedName("thumb") var tagImage: String?,
        var discount: Float,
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
        var enableTag: Boolean,
        var coupon: CouponEntity?,
        /**
         * VIP天数
         */
        var days: Int?,
        /**
         * 到期日期
         */
        var expireDate: Long?,
) : BaseEntity() {

}
