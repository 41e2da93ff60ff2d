package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.payment.CartCouponHintEntity
import com.bralatec.lib_base.bean.payment.CouponEntity
import com.bralatec.lib_base.bean.payment.UserRewardEntity
import com.bralatec.lib_base.bean.points.PointsFlowRecordEntity
import com.bralatec.lib_base.bean.points.PointsRankingUserEntity
import com.bralatec.lib_base.bean.points.PointsTaskEntity
import com.bralatec.lib_base.bean.points.UserCheckInInfoEntity
import com.bralatec.lib_base.bean.points.UserPointsTaskCategoryEntity
import com.bralatec.lib_base.bean.recognition.RecognitionEntity
import com.bralatec.lib_base.bean.study.BenefitEntity
import com.bralatec.lib_base.bean.study.CourseCartWrapperEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.OrderDetailEntity
import com.bralatec.lib_base.bean.study.SimpleCourseOrderCalEntity
import com.bralatec.lib_base.bean.study.StudyTargetCommentEntity
import com.bralatec.lib_base.bean.study.TargetStudyPlanEntity
import com.bralatec.lib_base.data.source.NetDataSource
import io.reactivex.rxjava3.core.Observable
import java.io.File
import java.io.IOException
import okhttp3.Call
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.asResponse

/**
 * NetDataSource backed by RxHttp. Each method maps its arguments one to one onto request
 * parameters and does no validation. Paging values and ids are passed through unchanged.
 */
class NetDataImpl : NetDataSource {

    override fun getPointsFlowRecords(
        inOrOut: Boolean,
        page: Int,
        pageSize: Int
    ): Observable<List<PointsFlowRecordEntity>> {
        // The boolean becomes a numeric filter: true sends type=1 and false sends type=2.
        return RxHttp.get("home/users/integral/logs")
            .add("page", page)
            .add("size", pageSize)
            .add("type", if (inOrOut) 1 else 2)
            .asResponse<List<PointsFlowRecordEntity>>()
    }

    override fun getPointsRanking(): Observable<List<PointsRankingUserEntity>> {
        return RxHttp.get("home/users/integral/rank")
            .asResponse<List<PointsRankingUserEntity>>()
    }

    override fun getPointsTasks(type: Int): Observable<List<PointsTaskEntity>> {
        return RxHttp.get("home/users/integral/task")
            .add("type", type)
            .asResponse<List<PointsTaskEntity>>()
    }

    override fun getAllPointsTaskCategoryList(): Observable<List<UserPointsTaskCategoryEntity>> {
        return RxHttp.get("home/users/integral/task/status")
            .asResponse<List<UserPointsTaskCategoryEntity>>()
    }

    override fun getUserCheckInInfo(): Observable<UserCheckInInfoEntity> {
        return RxHttp.get("home/users/sign-in/index")
            .asResponse<UserCheckInInfoEntity>()
    }

    /**
     * postJson with no fields added sends a POST carrying no parameters.
     */
    override fun postTodayCheckIn(): Observable<String> {
        return RxHttp.postJson("home/users/sign-in")
            .asResponse<String>()
    }

    override fun createRewardOrder(
        goodsId: String,
        subject: String,
        subjectId: String
    ): Observable<OrderDetailEntity> {
        return RxHttp.postJson("home/orders/reward/add")
            .add("goodsId", goodsId)
            .add("subject", subject)
            .add("subjectId", subjectId)
            .asResponse<OrderDetailEntity>()
    }

    override fun getRewardRankList(subjectId: String): Observable<List<UserRewardEntity>> {
        return RxHttp.get("home/reward/rank")
            .add("subjectId", subjectId)
            .asResponse<List<UserRewardEntity>>()
    }

    /**
     * Returns an OkHttp Call that has not run yet. The caller must execute or enqueue it, and can
     * cancel it. The file's existence is not checked here.
     */
    override fun addRecognitionTask(filePath: String): Call {
        val file = File(filePath)
        return RxHttp.postForm("plaza/speed-transcription/task/add")
            .addFile("file", file)
            .newCall()
    }

    /**
     * executeClass runs synchronously and blocks the calling thread until the response is parsed.
     * On Android it must run off the main thread. Network or parse failures come back as
     * IOException.
     */
    @Throws(IOException::class)
    override fun getRecognizeResult(taskId: String): RecognitionEntity {
        return RxHttp.get("plaza/speed-transcription/task/query")
            .add("taskId", taskId)
            .executeClass(RecognitionEntity::class.java)
    }

    override fun getBenefitCourse(
        page: Int,
        size: Int
    ): Observable<BenefitEntity> {
        return RxHttp.get("home/study-plan/benefit")
            .add("page", page)
            .add("size", size)
            .asResponse<BenefitEntity>()
    }

    override fun getStudyPlanInfo(
        courseStudyPlanStageId: String,
        studyTargetId: String
    ): Observable<TargetStudyPlanEntity> {
        return RxHttp.get("home/study-plan/info")
            .add("courseStudyPlanStageId", courseStudyPlanStageId)
            .add("studyTargetId", studyTargetId)
            .asResponse<TargetStudyPlanEntity>()
    }

    override fun getCouponCourse(
        couponId: String,
        page: Int,
        size: Int
    ): Observable<List<CourseEntity>> {
        return RxHttp.get("plaza/coupon/course")
            .add("couponId", couponId)
            .add("page", page)
            .add("size", size)
            .asResponse<List<CourseEntity>>()
    }

    override fun calStudyPlanOrder(
        coursePlanId: String,
        useIntegral: Boolean,
        couponIds: List<String>,
        courseIds: List<String>
    ): Observable<SimpleCourseOrderCalEntity> {
        // The body has the same fields as createStudyPlanOrder except source. This lets the price
        // shown before ordering come from the same inputs. Empty lists are still sent, as JSON
        // arrays.
        return RxHttp.postJson("home/study-plan/orders/cal")
            .add("coursePlanId", coursePlanId)
            .add("useIntegral", useIntegral)
            .add("couponIds", couponIds)
            .add("courseIds", courseIds)
            .asResponse<SimpleCourseOrderCalEntity>()
    }

    override fun getAvailableCoupons(
        coursePlanId: String,
        couponIds: List<String>,
        courseIds: List<String>
    ): Observable<List<CouponEntity>> {
        return RxHttp.postJson("home/study-plan/coupons/available")
            .add("coursePlanId", coursePlanId)
            .add("couponIds", couponIds)
            .add("courseIds", courseIds)
            .asResponse<List<CouponEntity>>()
    }

    override fun receiveCoupon(userCouponId: String): Observable<String> {
        // This is a GET, so userCouponId travels in the query string, not in a body.
        return RxHttp.get("plaza/users/coupon/receive")
            .add("userCouponId", userCouponId)
            .asResponse<String>()
    }

    override fun catchCoupon(
        courseStudyPlanId: String,
        courseId: String,
        couponId: String
    ): Observable<String> {
        return RxHttp.get("plaza/users/coupon/catch")
            .add("courseStudyPlanId", courseStudyPlanId)
            .add("courseId", courseId)
            .add("couponId", couponId)
            .asResponse<String>()
    }

    override fun createStudyPlanOrder(
        coursePlanId: String,
        useIntegral: Boolean,
        couponIds: List<String>,
        courseIds: List<String>,
        source: Int
    ): Observable<OrderDetailEntity> {
        // This call creates an order. Unlike the Observable-returning calls, it is not a read-only
        // query, so repeating the subscription may create another order.
        return RxHttp.postJson("plaza/study-plan/courses/orders")
            .add("coursePlanId", coursePlanId)
            .add("useIntegral", useIntegral)
            .add("couponIds", couponIds)
            .add("courseIds", courseIds)
            .add("source", source)
            .asResponse<OrderDetailEntity>()
    }

    override fun getStudyPlanComments(
        page: Int,
        pageSize: Int,
        all: Boolean
    ): Observable<List<StudyTargetCommentEntity>> {
        return RxHttp.get("home/study-plan/comment")
            .add("page", page)
            .add("size", pageSize)
            .add("all", all)
            .asResponse<List<StudyTargetCommentEntity>>()
    }

    override fun addCourseToCart(courseId: String): Observable<String> {
        // The course id goes under the key goodsId, because the cart endpoints treat courses as
        // goods.
        return RxHttp.postJson("plaza/cart/goods/add")
            .add("goodsId", courseId)
            .asResponse<String>()
    }

    override fun removeCoursesFromCart(courseIds: List<String>): Observable<String> {
        // All ids go in one request under goodsIds, so an empty list still makes a request.
        return RxHttp.postJson("plaza/cart/goods/remove")
            .add("goodsIds", courseIds)
            .asResponse<String>()
    }

    override fun getContainingCourseStudyPlan(courseId: String): Observable<List<TargetStudyPlanEntity>> {
        return RxHttp.get("home/study-plan/course/stages")
            .add("courseId", courseId)
            .asResponse<List<TargetStudyPlanEntity>>()
    }

    override fun getCourseCartCourses(page: Int, size: Int): Observable<CourseCartWrapperEntity> {
       // Each add call is made for its side effect on the request `it`, and only the last
       // expression is returned. This depends on add changing that request in place. This method
       // and getCoursesCart build the same request to the same endpoint.
       return RxHttp.get("plaza/cart/goods").let {
           it.add("page", page)
           it.add("size", size)
           it.asResponse<CourseCartWrapperEntity>()
       }
    }

    override fun getCoursesCart(page: Int, size: Int): Observable<CourseCartWrapperEntity> {
        return RxHttp.get("plaza/cart/goods").let {
            it.add("page", page)
            it.add("size", size)
            it.asResponse<CourseCartWrapperEntity>()
        }
    }

    override fun getCourseCartCouponsHint(courseIds: List<String>, couponId: String): Observable<CartCouponHintEntity> {
        return RxHttp.postJson("plaza/cart/goods/coupon")
            .add("couponId", couponId)
            .add("courseIds", courseIds)
            .asResponse<CartCouponHintEntity>()
    }

    override fun getSellRankCourse(
        page: Int,
        size: Int
    ): Observable<List<CourseEntity>> {
        return RxHttp.get("home/study-plan/sell/rank")
            .add("page", page)
            .add("size", size)
            .asResponse<List<CourseEntity>>()
    }
}
