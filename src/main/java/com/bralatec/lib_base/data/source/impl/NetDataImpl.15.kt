package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.common.NullableDataAndExactTypeResultEntity
import com.bralatec.lib_base.bean.common.NullableDataResultEntity
import com.bralatec.lib_base.bean.common.TimedResultEntity
import com.bralatec.lib_base.bean.study.ChallengePackageEntity
import com.bralatec.lib_base.bean.study.ChallengePackageEquityEntity
import com.bralatec.lib_base.bean.study.ChallengePackageInner
import com.bralatec.lib_base.bean.study.ChallengeRulesAndPosterEntity
import com.bralatec.lib_base.bean.study.RankingEntity
import com.bralatec.lib_base.bean.study.SimpleUserShopEntity
import com.bralatec.lib_base.bean.study.StoreCommissionEntity
import com.bralatec.lib_base.bean.study.StudyChallengeWithdrawRecordEntity
import com.bralatec.lib_base.bean.study.StudyEarnChallengeEntity
import com.bralatec.lib_base.bean.study.UserChallengeSummaryEntity
import com.bralatec.lib_base.bean.study.UserShopEntity
import com.bralatec.lib_base.bean.user.RealNameVerifyMetaEntity
import com.bralatec.lib_base.bean.user.RealNameVerifyResultEntity
import com.bralatec.lib_base.data.source.NetDataSource
import com.bralatec.lib_base.net.error.ExceptionHandel
import com.bralatec.lib_base.util.TimeSyncHelper

import io.reactivex.rxjava3.core.Observable

import rxhttp.wrapper.cahce.CacheMode
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.asResponse

/**
 * Each method builds one request; nothing is sent until the returned Observable is subscribed.
 */
class NetDataImpl : NetDataSource {

    override fun getUserShopSimple(): Observable<SimpleUserShopEntity> {
        // Same endpoint as getUserShop, but cache is read first and the network is hit only when
        // the cache read fails, so this may return older data than getUserShop.
        val request = RxHttp.get("home/study-challenge/store/info").setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)
        return request.asResponse<SimpleUserShopEntity>()
    }

    override fun getFinishedChallengeRecordsTexts(): Observable<List<String>> {
        val request =
            RxHttp.get("home/study-challenge/rule").setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
        return request
            .asResponse<ChallengeRulesAndPosterEntity>()
            .map {
                // A missing list becomes an empty one, so subscribers never receive null.
                return@map it.finishedChallengeRecordsTexts ?: arrayListOf()
            }
    }

    override fun getChallengeRulesAndPoster(): Observable<ChallengeRulesAndPosterEntity> {
        // Same endpoint and cache mode as getFinishedChallengeRecordsTexts, which keeps only one
        // field of this response.
        val request =
            RxHttp.get("home/study-challenge/rule").setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
        return request
            .asResponse<ChallengeRulesAndPosterEntity>()
    }

    override fun getChallengePackageResource(): Observable<ChallengePackageEntity> {
        // No cache mode is set here, unlike the other challenge info requests.
        val request = RxHttp.get("home/study-challenge/recourse-package/info")

        return request.asResponse<ChallengePackageInner>().map {
            // The equity name is used as both id and title; a null equityList becomes an empty
            // list.
            ChallengePackageEntity(
                challengePackage = it,
                equityList = it.equityList?.map { innerEquity ->
                    ChallengePackageEquityEntity(
                        id = innerEquity.name,
                        title = innerEquity.name,
                        gained = innerEquity.gained
                    )
                }?: arrayListOf()
            )
        }
    }

    override fun getUserShop(): Observable<UserShopEntity> {
        // Network first, with a cached copy as the fallback when the request fails.
        val request = RxHttp.get("home/study-challenge/store/info")
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
        return request.asResponse<UserShopEntity>()
    }

    override fun getChallengeHomeSummaryAndTasks(): Observable<UserChallengeSummaryEntity> {
        val request =
            RxHttp.get("home/study-challenge/index").setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
        return request
            .asResponse<TimedResultEntity<UserChallengeSummaryEntity>>()
            .map {
                //用服务器时间计算本地时间的偏差
                TimeSyncHelper.adjustCurrentTime(it.serverTime)

                // The envelope's serverTime is copied onto the payload, so the data carries the
                // same time that was just used to sync the clock.
                val data = it.getData()
                data.serverTime = it.serverTime
                return@map data
            }
    }

    override fun postWithdraw(
        amount: String,
        challengeId: String,
        channel: Int
    ): Observable<Any> {
        val request = RxHttp.postJson("home/study-challenge/withdraw")
            .add("amount", amount)
            .add("challengeId", challengeId)
            .add("exchangeChannel", channel)

        // The response body is dropped and an empty string is emitted, because an Observable
        // cannot emit null; callers only use this as a success signal.
        return request.asResponse<NullableDataResultEntity>().map<Any> { "" }
    }

    override fun postWithdrawForScholarship(amount: String, scholarshipId: String, channel: Int): Observable<Any> {
        // Same endpoint as postWithdraw, but scholarshipId is sent in place of challengeId, plus a
        // source field.
        val request = RxHttp.postJson("home/study-challenge/withdraw")
                .add("amount", amount)
                .add("scholarshipId", scholarshipId)
                .add("exchangeChannel", channel)
                .add("source", 3)

        return request.asResponse<NullableDataResultEntity>().map<Any> { "" }
    }

    override fun postRecallChallengeCommission(challengeId: String): Observable<StudyEarnChallengeEntity> {
        val request = RxHttp.postJson("home/study-challenge/exchange")
            .add("challengeId", challengeId)

        return request.asResponse<StudyEarnChallengeEntity>()
    }

    override fun initializeRealNameVerify(realName: String, idCardNo: String, callbackUrl: String): Observable<RealNameVerifyMetaEntity> {
        val request = RxHttp.postJson("home/study-challenge/face-certify/init")
                .add("certName", realName)
                .add("certNo", idCardNo)
                .add("returnUrl", callbackUrl)
        return request.asResponse<RealNameVerifyMetaEntity>()
    }

    override fun queryRealNameVerifyResult(certifyId: String, realName: String, idCardNo: String): Observable<RealNameVerifyResultEntity> {
        val request = RxHttp.postJson("home/study-challenge/face-certify/verify")
                .add("certId", certifyId)
                .add("idCardNo", idCardNo)
                .add("certName", realName)
        // Any successful response counts as passed; the response data is never read, and a fresh
        // entity is returned with verified set to true.
        return request.asResponse<NullableDataAndExactTypeResultEntity<RealNameVerifyResultEntity>>()
                .map {
                    RealNameVerifyResultEntity().apply { verified = true }
                }
                .onErrorResumeNext {
                    // 业务错误码视为未通过认证，其余错误继续抛出
                    val exception = ExceptionHandel.handleException(it)
                    // A business error code becomes a normal emission with verified false, so the
                    // subscriber's error path only sees network and other failures.
                    if (exception.isBusinessCodeError) {
                        Observable.just(
                                RealNameVerifyResultEntity().apply {
                                    verified = false
                                }
                        )
                    } else {
                        Observable.error(it)
                    }
                }
    }

    override fun getChallengeWithdrawRecords(page: Int, pageSize: Int): Observable<List<StudyChallengeWithdrawRecordEntity>> {
        val request = RxHttp.get("home/study-challenge/withdraw")
                .add("page", page)
                .add("size", pageSize)

        return request.asResponse<List<StudyChallengeWithdrawRecordEntity>>()
    }

    override fun getChallengeRecords(
        isHistoricalRecord: Boolean,
        page: Int,
        pageSize: Int
    ): Observable<List<StudyEarnChallengeEntity>> {
        val request =
            RxHttp.get("home/user/study-challenge")
                .add("page", page)
                .add("size", pageSize)
                .add(
                    "status",
                    if (isHistoricalRecord) 2 else 1
                )
                .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)

        return request.asResponse<TimedResultEntity<List<StudyEarnChallengeEntity>>>().map {
            //用服务器时间计算本地时间的偏差
            TimeSyncHelper.adjustCurrentTime(it.serverTime)

            // Every challenge in the page gets the same envelope serverTime; an empty list passes
            // through unchanged.
            val challenges = it.getData()
            challenges
                .forEach {challenge ->
                    challenge.serverTime = it.serverTime
                }

            return@map challenges
        }
    }

    override fun getWaitWithdrawChallenges(page: Int, pageSize: Int): Observable<List<StudyEarnChallengeEntity>> {
        val request =
            RxHttp.get("home/user/study-challenge")
                .add("page", page)
                .add("size", pageSize)
                .add(
                    "status", 3
                )

        return request.asResponse<TimedResultEntity<List<StudyEarnChallengeEntity>>>().map {
            //用服务器时间计算本地时间的偏差
            TimeSyncHelper.adjustCurrentTime(it.serverTime)

            val challenges = it.getData()
            challenges.forEach {challenge ->  challenge.serverTime = it.serverTime }

            return@map challenges
        }
    }

    override fun getSaleRanking(page: Int, size: Int): Observable<List<RankingEntity>> {
        val request = RxHttp.get("home/study-challenge/store/rank")
            .add("page", page)
            .add("size", size)
        return request.asResponse<List<RankingEntity>>()
    }

    override fun getChallengeRanking(page: Int, size: Int): Observable<List<RankingEntity>> {
        val request = RxHttp.get("home/study-challenge/invitation/rank")
                .add("page", page)
                .add("size", size)
        return request.asResponse<List<RankingEntity>>()
    }

    override fun getStoreCommission(page: Int, size: Int): Observable<List<StoreCommissionEntity>> {
        val request = RxHttp.get("home/study-challenge/store/commission")
                .add("page", page)
                .add("size", size)
        return request.asResponse<List<StoreCommissionEntity>>()
    }
}
