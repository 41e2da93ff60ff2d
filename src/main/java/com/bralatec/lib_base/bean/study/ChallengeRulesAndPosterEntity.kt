/*
 * Holds challenge settings that Gson reads from JSON: the unlock amount, rules, exchange rules,
 * poster and banner images, and verification and store flags. The exchangeChannel integer is a bit
 * mask, and getAvailableExchangeChannelList turns it into a list of the flag constants that are
 * set in it.
 */
package com.bralatec.lib_base.bean.study

import com.google.gson.annotations.SerializedName
import com.bralatec.lib_base.bean.base.BaseEntity

open class ChallengeRulesAndPosterEntity: BaseEntity() {

    @SerializedName("challengeAmount")
    var challengeAmountToUnlock: String? = null

    @SerializedName("agreement")
    var challengeRules: String? = null

    @SerializedName("exchangeRules")
    var exchangeRules: String? = null

    /**
     * 挑战失败或未解锁时今豆兑换百分比
     */
    @SerializedName("failExchangePercent")
    var failExchangePercent: String? = null

    @SerializedName("challengeSuccessRecords")
    var finishedChallengeRecordsTexts: List<String>? = null

    @SerializedName("openStore")
    var hasOpenChallenge = false

    @SerializedName("invitationBanner")
    var invitationAdImageUrl: String? = null

    @SerializedName("certifyVerify")
    var isRealNameVerified = false

    /**
     * 海报
     */
    @SerializedName("introImage")
    var posterImageUrl: String? = null

    @SerializedName("studyBanner")
    var studyBanner: String? = null

    @SerializedName("exchangeChannel")
    var availableExchangeChannels: Int? = 0

    /**
     * 转换为集合
     */
    fun getAvailableExchangeChannelList(): List<Int> {
        val list = ArrayList<Int>()
        // A null mask is treated as 0, which yields an empty list.
        val intValue = availableExchangeChannels ?: 0
        // Flags are added in the order coin, points, WeChat, Alipay, not by value. For example,
        // mask 13 (8+4+1) gives [4, 8, 1].
        if (intValue and FLAG_CHANNEL_COIN > 0) {
            list.add(FLAG_CHANNEL_COIN)
        }
        if (intValue and FLAG_CHANNEL_POINTS > 0) {
            list.add(FLAG_CHANNEL_POINTS)
        }
        if (intValue and FLAG_CHANNEL_WECHAT > 0) {
            list.add(FLAG_CHANNEL_WECHAT)
        }
        if (intValue and FLAG_CHANNEL_ALIPAY > 0) {
            list.add(FLAG_CHANNEL_ALIPAY)
        }

        return list
    }

    /**
     * Each flag is a distinct power of two, so several can be combined in one mask.
     */
    companion object {
        const val FLAG_CHANNEL_ALIPAY = 1
        const val FLAG_CHANNEL_WECHAT = 2
        const val FLAG_CHANNEL_POINTS = 8
        const val FLAG_CHANNEL_COIN = 4
    }
}
