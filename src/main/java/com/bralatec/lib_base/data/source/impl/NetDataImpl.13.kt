package com.bralatec.lib_base.data.source.impl

import android.text.TextUtils
import com.bralatec.lib_base.bean.common.LanguageLevelEntity
import com.bralatec.lib_base.bean.payment.CouponEntity
import com.bralatec.lib_base.bean.payment.PayWayConfigEntity
import com.bralatec.lib_base.bean.payment.RechargeOrderEntity
import com.bralatec.lib_base.bean.points.AvatarPendantEntity
import com.bralatec.lib_base.bean.points.UserPointsEntity
import com.bralatec.lib_base.bean.study.CommonOrderEntity
import com.bralatec.lib_base.bean.study.OrderPrepareEntity
import com.bralatec.lib_base.bean.study.SimpleCourseOrderCalEntity
import com.bralatec.lib_base.bean.study.StudyTargetEntity
import com.bralatec.lib_base.data.source.NetDataSource
import io.reactivex.rxjava3.core.Observable
import rxhttp.wrapper.cahce.CacheMode
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.asResponse

/**
 * Each method builds one RxHttp request and returns its Observable. The request is sent only when
 * that Observable is subscribed.
 */
class NetDataImpl: NetDataSource {

    override fun postRechargeOrder(channel: Int, coinId: String, source: Int): Observable<RechargeOrderEntity> {

        // Source 100 leaves the "source" key out of the body entirely. Any other value is sent
        // as-is.
        return if (source == 100) {
            RxHttp.postJson("home/orders/wallet/add")
                    .add("payWay", channel)
                    .add( "goodsId", coinId)
                    .asResponse<RechargeOrderEntity>()
        } else {
            RxHttp.postJson("home/orders/wallet/add")
                    .add("payWay", channel)
                    .add("goodsId", coinId)
                    .add("source", source)
                    .asResponse<RechargeOrderEntity>()
        }
    }

    /**
     * Sends a free "coin" amount in place of a "goodsId". Unlike postRechargeOrder, "source" is
     * always included, even when it is 100.
     */
    override fun postRechargeOrderArbitrary(channel: Int, amount: String, source: Int): Observable<RechargeOrderEntity> {

        return RxHttp.postJson("home/orders/wallet/add")
                .add("payWay", channel)
                .add( "coin", amount)
                .add("source", source)
                .asResponse<RechargeOrderEntity>()
    }

    override fun courseOrderWalletPayWayChange(rechargeOrderId: String, courseOrderId: String, channel: Int): Observable<PayWayConfigEntity> {
        return RxHttp.postJson("/home/orders/pay-way/change")
                .add("orderId", rechargeOrderId)
                .add("courseOrderId", courseOrderId)
                .add("payWay", channel)
                .asResponse<PayWayConfigEntity>()
    }

    override fun courseOrderWalletPayConfirm(orderId: String, payWay: Int): Observable<CommonOrderEntity> {
        // "receipt" is always sent as an empty string on this path.
        return RxHttp.postJson("/plaza/orders/confirm")
                .add("orderId", orderId)
                .add("payWay", payWay)
                .add("receipt", "")
                .asResponse<CommonOrderEntity>()
    }

    override fun getLanguageLevel(): Observable<List<LanguageLevelEntity>> {
        // With this cache mode, a cached response is returned when one can be read, and the
        // network is hit only if that read fails. A cached list can therefore hide later server
        // changes.
        return RxHttp.get("plaza/login/labels/language-level")
                .setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)
                .asResponse<List<LanguageLevelEntity>>()
    }

    override fun getStudyTarget(): Observable<List<StudyTargetEntity>> {
        return RxHttp.get("plaza/login/labels/study-target")
                .asResponse<List<StudyTargetEntity>>()
    }

    override fun getStudyTargetV2(): Observable<List<StudyTargetEntity>> {
        return RxHttp.get("plaza/login/labels/study-target/v2")
                .asResponse<List<StudyTargetEntity>>()
    }

    override fun getStudyPlanTarget(): Observable<List<StudyTargetEntity>> {
        // Same endpoint as getStudyTargetV2. The "module" parameter limits the result to the
        // study-plan set.
        return RxHttp.get("plaza/login/labels/study-target/v2").add("module", "COURSE_STUDY_PLAN")
                .asResponse<List<StudyTargetEntity>>()
    }

    override fun getCouponsByStatus(status: Int): Observable<List<CouponEntity>> {
        return RxHttp.get("home/users/coupons")
                .add("status", status)
                .asResponse<List<CouponEntity>>()
    }

    override fun getCouponByType(type: Int): Observable<CouponEntity> {
        return RxHttp.get("home/users/coupon/get")
                .add("type", type)
                .asResponse<CouponEntity>()
    }

    /**
     * price is always sent. A null or empty courseId leaves the "courseId" query parameter out,
     * rather than sending it blank.
     */
    override fun getAvailableCoupons(price: Float, courseId: String?): Observable<List<CouponEntity>> {
        return RxHttp.get("home/users/coupons/available")
                .add("price", price)
                .apply {
                    if(!TextUtils.isEmpty(courseId))
                        add("courseId", courseId)
                }
                .asResponse<List<CouponEntity>>()
    }

    override fun getAvailableCouponsExcludeCourse(): Observable<List<CouponEntity>> {
        // Same endpoint as getCouponsByStatus with status fixed at 1. It also adds
        // excludeCourse=true.
        return RxHttp.get("home/users/coupons")
                .add("status", 1)
                .add("excludeCourse", true)
                .asResponse<List<CouponEntity>>()
    }

    override fun redeemCoupon(code: String): Observable<CouponEntity> {
        return RxHttp.get("home/users/coupon/redeem")
                .add("code", code)
                .asResponse<CouponEntity>()
    }

    override fun postAddRoomCourse(roomId: String, courseId: String): Observable<String> {
        return RxHttp.postJson("film/room/study/goods/add")
                .add("filmRoomId", roomId)
                .add("goodsId", courseId)
                .asResponse<String>()
    }

    override fun postCourseOrderCalculation(couponId: String, prepareId: String, useIntegral: Int, exchangeIntegral: Boolean): Observable<SimpleCourseOrderCalEntity> {
        return RxHttp.postJson("plaza/courses/orders/cal")
                .add("couponId", couponId)
                .add("prepareId", prepareId)
                .add("useIntegral", useIntegral)
                .add("exchangeIntegral", exchangeIntegral)
                .asResponse<SimpleCourseOrderCalEntity>()
    }

    /**
     * A null couponId is sent as an empty string, so the "couponId" key is always present. A null
     * or empty sourceId leaves its key out instead.
     */
    override fun prepareCourseOrder(couponId: String?, courseId: String, source: Int, sourceId: String?): Observable<OrderPrepareEntity> {
        return if (TextUtils.isEmpty(sourceId)) {
            RxHttp.postJson("plaza/courses/orders/prepare")
                    .add("couponId", couponId ?: "")
                    .add("courseId", courseId)
                    .add("source", source)
                    .asResponse<OrderPrepareEntity>()
        } else {
            RxHttp.postJson("plaza/courses/orders/prepare")
                    .add("couponId", couponId ?: "")
                    .add("courseId", courseId)
                    .add("source", source)
                    .add("sourceId", sourceId)
                    .asResponse<OrderPrepareEntity>()
        }
    }

    /**
     * Same endpoint and rules as prepareCourseOrder, but sends the ids as a "courseIds" array.
     * Null entries in the list are not filtered out.
     */
    override fun prepareCoursesOrder(couponId: String?, courseIds: List<String?>, source: Int, sourceId: String?): Observable<OrderPrepareEntity> {
        return if (TextUtils.isEmpty(sourceId)) {
            RxHttp.postJson("plaza/courses/orders/prepare")
                    .add("couponId", couponId ?: "")
                    .add("courseIds", courseIds)
                    .add("source", source)
                    .asResponse<OrderPrepareEntity>()
        } else {
            RxHttp.postJson("plaza/courses/orders/prepare")
                    .add("couponId", couponId ?: "")
                    .add("courseIds", courseIds)
                    .add("source", source)
                    .add("sourceId", sourceId)
                    .asResponse<OrderPrepareEntity>()
        }
    }

    override fun preparePackageResourceOrder(packageResourceId: String): Observable<OrderPrepareEntity> {
        // Both keys carry the same id, so the prepare endpoint gets it whichever field name it
        // reads. Dropping either one changes the request body.
        return RxHttp.postJson("plaza/courses/orders/prepare")
                .add("resourcePackageId", packageResourceId)
                // 同一个值也以拼写有误的字段名再发送一次
                .add("recourcePackageId", packageResourceId)
                .asResponse<OrderPrepareEntity>()
    }



    override fun getAllAvatarPendants(): Observable<List<AvatarPendantEntity>> {
        return RxHttp.get("home/users/integral/avatar_pendant")
                .asResponse<List<AvatarPendantEntity>>()
    }


    override fun getMyAvatarPendants(): Observable<List<AvatarPendantEntity>> {
        return RxHttp.get("home/users/integral/avatar_pendant/get")
                .asResponse<List<AvatarPendantEntity>>()
    }

    override fun getMyWearingAvatarPendant(): Observable<AvatarPendantEntity> {
        return RxHttp.get("home/users/integral/avatar_pendant/used/get")
                .asResponse<AvatarPendantEntity>()
    }

    override fun getMyPoints(): Observable<UserPointsEntity> {
        return RxHttp.get("home/users/integral/search")
            .asResponse<UserPointsEntity>()
    }

    override fun takeOffAvatarPendant(): Observable<String> {
        return RxHttp.get("home/users/integral/avatar_pendant/clear")
            .asResponse<String>()
    }

    override fun wearAvatarPendant(id: String): Observable<String> {
        return RxHttp.get("home/users/integral/avatar_pendant/set")
            .add("avatarPendantId", id)
            .asResponse<String>()
    }

    override fun exchangeAvatarPendant(id: String): Observable<String> {
        return RxHttp.get("home/users/integral/avatar_pendant/exchange")
            .add("avatarPendantId", id)
            .asResponse<String>()
    }
}
