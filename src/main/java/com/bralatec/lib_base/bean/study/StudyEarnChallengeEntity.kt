/*
 * Holds one study challenge parsed from JSON: status takes the companion's STATUS values and
 * challengeFrom its order type. createEmpty gives a placeholder marked by EMPTY_ID, which isEmpty
 * detects, so a non-null object can exist before real data is loaded. updateFrom copies a newer
 * instance's fields into this object in place, so code holding this reference sees the new values.
 */
package com.bralatec.lib_base.bean.study

import com.google.gson.annotations.SerializedName
import com.bralatec.lib_base.bean.base.BaseEntity

class StudyEarnChallengeEntity(id: String, status: Int, expiredAt: Long) : BaseEntity() {

    /**
     * 状态
     * 1：挑战中
     * 2：挑战失败-待退款
     * 3：挑战成功-已完结
     * 4:  首次挑战失败-已退款
     * 5:  挑战失败-其他（已过期或失败）
     * 6： 待激活
     */
    var status = -1

    /**
     * Null when absent from the response; updateFrom then keeps the value already held.
     */
    var serverTime: Long? = null

    @SerializedName(value = "startTime")
    var startedAt: Long = -1
    @SerializedName(value = "endTime")
    var expiredAt: Long = -1
    @SerializedName(value = "orderId")
    var challengeOrderId: String? = null
    @SerializedName(value = "amount")
    var gainedChallengeAmount: String? = null
    @SerializedName(value = "unlockAmount")
    var finishedChallengeAmount: String? = null
    @SerializedName(value = "retrieveAmount")
    var amountMayTransfer: String? = null
    @SerializedName(value = "exchangeAmount")
    var transferCoin: String? = null
    @SerializedName(value = "orderPricePaid")
    var paidMoney: String? = null
    @SerializedName(value = "orderType")
    var challengeFrom = 0
    /**
     * Uses EMPTY_ID.equals(id), so a null id yields false rather than throwing.
     */
    val isEmpty: Boolean
        get() = EMPTY_ID.equals(id)

    var updateTime:Long = -1

    init {
        this.id = id
        this.status = status
        this.expiredAt = expiredAt
    }

    /**
     * Does not copy challengeFrom, paidMoney or updateTime, which keep their current values.
     */
    fun updateFrom(another: StudyEarnChallengeEntity) {
        this.id = another.id
        this.status = another.status
        this.startedAt = another.startedAt
        this.expiredAt = another.expiredAt
        this.challengeOrderId = another.challengeOrderId
        this.gainedChallengeAmount = another.gainedChallengeAmount
        this.finishedChallengeAmount = another.finishedChallengeAmount
        this.amountMayTransfer = another.amountMayTransfer
        this.transferCoin = another.transferCoin
        this.serverTime = if (another.serverTime != null) another.serverTime else this.serverTime
    }

    companion object {

        /**
         * Not listed in the status comment above; createEmpty uses 0 for its placeholder.
         */
        const val STATUS_PENDING = 0
        const val STATUS_IN_PROGRESS = 1
        const val STATUS_FAILURE_PENDING_RECALL = 2
        const val STATUS_SUCCESS = 3
        const val STATUS_FAILURE_RECALLED = 4
        const val STATUS_FAILURE_OTHER = 5
        const val STATUS_PENDING_ACTIVATE = 6

        //1 课程购买， 2 课程挑战， 3 存钱罐，4 课程内订阅系列课， 5 书架订阅的课程， 6 书架订阅的资源
        const val CHALLENGE_FROM_COURSE = 2
        const val CHALLENGE_FROM_COURSE_TARGET_PLAN = 4
        const val CHALLENGE_FROM_COURSES = 5
        const val CHALLENGE_FROM_RESOURCE_PACKAGE = 6

        const val EMPTY_ID = "empty_id"

        @JvmStatic
        fun createEmpty(): StudyEarnChallengeEntity {
            // Status 0 is STATUS_PENDING and expiredAt is 0; every other field keeps its declared
            // default, such as -1 for startedAt.
            return StudyEarnChallengeEntity(EMPTY_ID, 0, 0)
        }
    }
}
