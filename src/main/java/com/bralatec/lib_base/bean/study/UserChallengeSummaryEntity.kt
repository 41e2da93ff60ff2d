/*
 * Summarises a user's challenge amounts, tasks and current challenge as parsed by Gson, and adds
 * transient fields filled in from poster and shop objects. Each update method writes its own set
 * of fields, so they can be called in any order. A refreshed summary is merged in without touching
 * poster or shop data.
 */
package com.bralatec.lib_base.bean.study

import com.google.gson.annotations.SerializedName

class UserChallengeSummaryEntity {

    @SerializedName(value = "amount")
    var totalChallengeAmount: String? = null

    /**
     * 已解锁金额
     */
    @SerializedName(value = "unlockAmount")
    var totalFinishedChallengeAmount: String? = null

    @Transient
    var availableWithdrawAmount: String? = null

    @Transient
    var exchangeRules: CharSequence? = null

    @Transient
    var challengePoster: ChallengeRulesAndPosterEntity? = null

    fun updateDataFromPoster(poster: ChallengeRulesAndPosterEntity) {
        isRealNameVerified = poster.isRealNameVerified
        challengePoster = poster
    }

    fun updateDataFromShop(shop: UserShopEntity) {
        isInBlackList = shop.isInBlackList()
        availableWithdrawAmount = shop.commission
    }

    /**
     * Copies only the four Gson-mapped fields from a freshly parsed summary, keeping the transient
     * values already set.
     */
    fun updateDataFromUserChallengeSummaryEntity(summaryEntity: UserChallengeSummaryEntity) {
        currentChallenge = summaryEntity.currentChallenge
        totalChallengeAmount = summaryEntity.totalChallengeAmount
        totalFinishedChallengeAmount = summaryEntity.totalFinishedChallengeAmount
        challengeTasks = summaryEntity.challengeTasks
    }

    @Transient
    var serverTime: Long? = null

    @Transient
    var isRealNameVerified: Boolean = false

    @SerializedName(value = "studyChallengeTasks")
    var challengeTasks: List<ChallengeTaskEntity>? = null

    @SerializedName(value = "orderStudyChallenge")
    var currentChallenge: StudyEarnChallengeEntity? = null

    @Transient
    var isInBlackList: Boolean? = null

    @Transient
    var hasOpenChallenge: Boolean? = null
}
