/*
 * Describes a challenge package with its course, prices and sales count, which Gson maps from JSON
 * with several renamed keys. The two parse methods resolve a coin price in the same fallback
 * order: first priceAsCoin, then price times ten, and finally zero.
 */
package com.bralatec.lib_base.bean.study

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.bralatec.lib_base.bean.base.BaseEntity

open class ChallengePackageSummaryEntity : BaseEntity {

    @SerializedName("challengePopTip")
    var challengeTips: String? = null

    @SerializedName("cover")
    var courseCover: String? = null
    var courseName: String? = null
    var coursePrice: Float = 0f

    @SerializedName("courseId")
    var presentCourseId: String? = null

    var name: String? = null
    @SerializedName("summary")
    var desc: String? = null
    var price: String? = null
    var originalPrice: String? = null

    @SerializedName("coin")
    var priceAsCoin: String? = null

    @SerializedName("applyCount")
    var salesCount: Int = 0


    constructor() : super()

    /**
     * A null id becomes an empty string, and soldoutCount is stored as salesCount.
     */
    constructor(id: String?, name: String?, desc: String?, price: String?, originalPrice: String?, priceAsCoin: String?, soldoutCount: Int) {
        this.id = id ?: ""
        this.name = name
        this.desc = desc
        this.price = price
        this.originalPrice = originalPrice
        this.priceAsCoin = priceAsCoin
        this.salesCount = soldoutCount
    }

    /**
     * Works like the constructor above but always sets an empty id.
     */
    constructor(name: String?, desc: String?, price: String?, originalPrice: String?, priceAsCoin: String?, soldoutCount: Int) {
        this.id = ""
        this.name = name
        this.desc = desc
        this.price = price
        this.originalPrice = originalPrice
        this.priceAsCoin = priceAsCoin
        this.salesCount = soldoutCount
    }

    /**
     * Returns a non-empty priceAsCoin unchanged, without checking that it is numeric. Otherwise a
     * price of "2.5" gives "25.0", and an empty or non-numeric price gives "0".
     */
    fun parsePriceCoinAsString(): String {
        if (!TextUtils.isEmpty(priceAsCoin)) {
            try {
                return priceAsCoin!!
            } catch (ignore: NumberFormatException) {
            }
        }

        if (!TextUtils.isEmpty(price)) {
            try {
                return (price!!.toFloat() * 10).toString()
            } catch (ignore: NumberFormatException) {
            }
        }
        return "0"
    }

    /**
     * Unlike the string form, a non-numeric priceAsCoin falls through to price. For example,
     * priceAsCoin "abc" with price "3" gives 30.0, and if both are empty the result is 0.0.
     */
    fun parsePriceCoinAsFloat(): Float {
        if (!TextUtils.isEmpty(priceAsCoin)) {
            try {
                return priceAsCoin!!.toFloat()
            } catch (ignore: NumberFormatException) {
            }
        }

        if (!TextUtils.isEmpty(price)) {
            try {
                return (price!!.toFloat() * 10)
            } catch (ignore: NumberFormatException) {
            }
        }
        return 0.0f
    }
}
