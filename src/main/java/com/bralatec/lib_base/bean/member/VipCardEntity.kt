/*
 * Models one membership card offer, mapping its numeric type code to tiers and deriving a clamped
 * countdown and the amount to charge.
 */
package com.bralatec.lib_base.bean.member

import com.google.gson.annotations.SerializedName
import com.bralatec.lib_base.bean.base.BaseEntity

data class VipCardEntity(
    var cover: String?,
    var thumb: String?,
    var discount: Float,
    var displayOrder: Int,
    var duration: Int,
    var name: String?,
    var price: Float,
    var pricePaid: Float,
    var coin: Float,
    var originalPrice: Float,
    var summary: String?,
    var type: Int,
    var paid: Boolean,
    //for select purpose
    var selected: Boolean,
    var saleCount: Int,
    var challengeAmount: Float,
    var timeLimit: Long,
    var initTime: Long = 0,
    var days: Int,
    var expireDate: Long?,
    @SerializedName("difference")
     var priceDiff: Float?
) : BaseEntity() {
    fun isVip(): Boolean {
        return type != 0
    }

    fun isVipGold() = type == 1
    fun isVipDiamond() = type == 2
    fun isVipLifetime() = type == 3 || type == 4

    // Remaining time in seconds, counted from initTime
    val currentTimeLimit: Long
        get() {
            when (timeLimit) {
                // A zero timeLimit means there is no countdown, so the clock is never read.
                0L -> return 0
                else -> {
                    // timeLimit and initTime are in milliseconds. For example, timeLimit 60000
                    // with 15000 ms elapsed gives 45; once the elapsed time passes the limit, the
                    // negative result becomes 0.
                    val l = (timeLimit - (System.currentTimeMillis() - initTime)) / 1000
                    return if (l < 0) 0 else l
                }
            }
        }

    /**
     * A non-null priceDiff, read from the "difference" field, replaces pricePaid.
     */
    val buyingPrice: Float
        get() = priceDiff ?: pricePaid


}
