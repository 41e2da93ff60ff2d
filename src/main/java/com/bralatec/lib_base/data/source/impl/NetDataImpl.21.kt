package com.bralatec.lib_base.data.source.impl

import android.text.TextUtils
import com.bralatec.lib_base.bean.app.GiftPackageEntity
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.gpt.ChatgptAnswerEntity
import com.bralatec.lib_base.bean.gpt.ChatgptEntity
import com.bralatec.lib_base.bean.gpt.GptVipCardEntity
import com.bralatec.lib_base.bean.member.ContextVipCardEntity
import com.bralatec.lib_base.bean.study.CourseAdContainerEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.CoursePeriodEntity
import com.bralatec.lib_base.bean.study.FreeCourseCategoryEntity
import com.bralatec.lib_base.bean.study.FreeCourseContainerEntity
import com.bralatec.lib_base.bean.study.FreeCourseEntity
import com.bralatec.lib_base.bean.study.FreeCourseStaticsEntity
import com.bralatec.lib_base.bean.study.FreeCourseWrapperEntity
import com.bralatec.lib_base.bean.study.MajorCategoryCourseEntity
import com.bralatec.lib_base.bean.study.OrderDetailEntity
import com.bralatec.lib_base.bean.study.QuickStudyPackageEntity
import com.bralatec.lib_base.bean.study.StudyTargetEntity
import com.bralatec.lib_base.bean.study.TeacherPlanEntity
import com.bralatec.lib_base.data.source.NetDataSource

import io.reactivex.rxjava3.core.Observable

import rxhttp.wrapper.cahce.CacheMode
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.asResponse

class NetDataImpl : NetDataSource {

    override fun getTeacherPlan(): Observable<TeacherPlanEntity> {
        return RxHttp.get("plaza/teacher-plan/index")
                .asResponse<TeacherPlanEntity>()
    }

    override fun getCourseAd(courseId: String, from: String?): Observable<CourseAdContainerEntity> {
        return RxHttp.get("plaza/teacher-plan/ad")
                .add("courseId", courseId)
                .add("from", from, !TextUtils.isEmpty(from))
                .setCacheMode(CacheMode.ONLY_NETWORK)
                .asResponse<CourseAdContainerEntity>()
                .concatMap {
                    // The container is held until the recommendation call (first 10 items,
                    // starting at index 0) emits. An error from that call fails the whole ad
                    // request.
                    getRecommendedCourses(courseId, 0, 10).map { list ->
                        list.filter { it.isBought }
                        // The ad shows the first recommended course that is not bought yet
                        it.adCourse = list.firstOrNull { !it.isBought }
                        // The same container is emitted again. adCourse stays null when the
                        // recommendation list is empty or every entry is already bought.
                        it
                    }
                }
    }

    override fun getAllFreeCourses(): Observable<List<FreeCourseContainerEntity>> {
        return RxHttp.get("plaza/course-free/all/v2")
                .asResponse<List<FreeCourseContainerEntity>>()
                .doOnNext { all ->
                    all.forEach { container ->
                        container.courses?.forEach { group ->
                            group.courses?.forEach { it.updateExpireAt() }
                        }
                    }
                }
    }

    override fun getFreeCourses(isLoadAll: Boolean): Observable<List<FreeCourseWrapperEntity>> {
        // Both endpoints are parsed into the same wrapper shape, so only the path changes.
        return RxHttp.get(if (isLoadAll) "plaza/course-free/all" else "plaza/course-free/index/v2")
                .asResponse<List<FreeCourseWrapperEntity>>()
                .doOnNext { all ->
                    all.forEach { wrapper ->
                        wrapper.courses?.forEach { it.updateExpireAt() }
                    }
                }
    }

    override fun getFreeCourses(studyTargetId: String): Observable<List<FreeCourseEntity>> {
        return RxHttp.get("/plaza/course-free/courses")
                .add("studyTargetId", studyTargetId)
                .asResponse<List<FreeCourseEntity>>()
                .concatMap {
                    // Three courses or fewer fall back to the sample course periods
                    if (it.size <= 3) {
                        // An empty list also lands here. The server's own courses are dropped and
                        // replaced by the sample periods.
                        testGetFreeCourses()
                    } else {
                        Observable.just(it)
                    }
                }
    }

    override fun getFreeCourseCategory(): Observable<List<FreeCourseCategoryEntity>> {
        return RxHttp.get("plaza/login/labels/study-target/v2")
                .asResponse<List<StudyTargetEntity>>().map { list ->
                    list.map {
                        // Only id, name and nameEn carry over from each study target. Other fields
                        // keep their defaults.
                        FreeCourseCategoryEntity().apply {
                            id = it.id
                            name = it.name
                            nameEn = it.nameEn
                        }
                    }
                }
    }

    /**
     * Each period of one fixed course becomes its own FreeCourseEntity, named after the period,
     * with that single period as its only free chapter.
     */
    private fun testGetFreeCourses(): Observable<List<FreeCourseEntity>> {
        return RxHttp.get("plaza/courses/periods").apply {
            add("courseId", "2c909087798d82de01798df98c9c030e")
        }.asResponse<List<CoursePeriodEntity>>()
                .map { list ->
                    list.map {
                        FreeCourseEntity().apply {
                            name = it.name
                            freeChapters = listOf(it)
                        }
                    }
                }
    }

    override fun getQuickStudyCourses(studyTargetId: String): Observable<QuickStudyPackageEntity> {
        return RxHttp.get("plaza/quick-study/index/v3")
                .add("studyTargetId", studyTargetId)
                .asResponse<QuickStudyPackageEntity>()
    }

    override fun getGptVipCardList(): Observable<List<GptVipCardEntity>> {
        return RxHttp.get("home/chatgpt/card/list")
                .asResponse<List<GptVipCardEntity>>()
    }

    /**
     * source is sent as a JSON number, not a string.
     */
    override fun createGptVipCardOrder(vipCardId:String, source:Int): Observable<OrderDetailEntity> {
        return RxHttp.postJson("home/orders/chatgpt/add")
                .add("vipCardId", vipCardId)
                .add("source", source)
                .asResponse<OrderDetailEntity>()
    }

    override fun getChatgpt(): Observable<ChatgptEntity> {
        return RxHttp.get("home/chatgpt/index")
                .asResponse<ChatgptEntity>()
    }

    override fun submitGptQuestion(question: String, userId: String): Observable<ChatgptAnswerEntity> {
        return RxHttp.postJson("home/chatgpt/completions")
                .add("question", question)
                .add("userId", userId)
                .asResponse<ChatgptAnswerEntity>()
    }

    override fun getMajorQuick(): Observable<List<MajorCategoryCourseEntity>> {
        return RxHttp.get("plaza/course/major/index")
                .asResponse<List<MajorCategoryCourseEntity>>()
    }

    override fun getFreeCourseStatics(): Observable<FreeCourseStaticsEntity> {
        // POST with an empty JSON body. It also runs inside takeFreeCourse.
        return RxHttp.postJson("plaza/course-free/count")
                .asResponse<FreeCourseStaticsEntity>()
    }

    /**
     * The course id is sent under both "courseId" and "id". The count request starts only after
     * the add succeeds, so the pair carries counts fetched after the course was taken.
     */
    override fun takeFreeCourse(courseId: String): Observable<Tuple2<FreeCourseEntity, FreeCourseStaticsEntity>> {
        return RxHttp.postJson("plaza/course-free/add")
                .add("courseId", courseId)
                .add("id", courseId)
                .asResponse<FreeCourseEntity>()
                .concatMap {
                    // Expiry is filled in before pairing, so subscribers never see the raw entity.
                    it.updateExpireAt()
                    getFreeCourseStatics().map { entity ->
                        Tuple2(it, entity)
                    }
                }
    }

    override fun getGiftPackage(): Observable<GiftPackageEntity> {
        return RxHttp.get("home/users/gift-package/get")
                .asResponse<GiftPackageEntity>()
    }

    override fun getPhoneticCourse(): Observable<CourseEntity> {
        return RxHttp.get("plaza/courses/phonetic")
                .asResponse<CourseEntity>()
    }

    override fun getContextVipCardList(): Observable<List<ContextVipCardEntity>> {
        return RxHttp.get("home/power-vip-card/list")
                .asResponse<List<ContextVipCardEntity>>()
    }

    override fun createContextVipCardOrder(vipCardId: String, source: Int): Observable<OrderDetailEntity> {
        return RxHttp.postJson("home/orders/power-vip-card/add")
                .add("vipCardId", vipCardId)
                .add("source", source)
                .asResponse<OrderDetailEntity>()
    }

}
