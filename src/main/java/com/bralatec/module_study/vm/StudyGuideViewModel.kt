/*
 * Loads the pieces of a study guide screen from `model` and hands each result to the UI through
 * one of two channels. Most getters subscribe to a model call with a `NetCallback` and post the
 * success value or error message into a public `MutableLiveData` pair. The other methods go
 * through the inherited `requestOrLoadData` or `requestDataInternal` under a private string
 * request key. Each such key is shared by a load method and an observe method, so a screen
 * registers through the observe method and triggers the load with the same key. Those observers
 * are typed to receive a `Tuple5` of a `String`, a `Boolean`, the `ArgsWrapper`, the data type and
 * `BusinessErrorException`.
 */
package com.bralatec.module_study.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.rxjava.rxlife.RxLife
import com.rxjava.rxlife.RxLifeEx
import com.bralatec.lib_base.bean.app.AppSettingsEntity
import com.bralatec.lib_base.bean.common.Tuple3
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.label.CommonCategoryEntityV2
import com.bralatec.lib_base.bean.news.NewsEntryEntity
import com.bralatec.lib_base.bean.payment.CouponEntity
import com.bralatec.lib_base.bean.statistic.StudyStatisticsEntity
import com.bralatec.lib_base.bean.study.BenefitEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.FreeCourseWrapperEntity
import com.bralatec.lib_base.bean.study.InvitationCodeCourseEntity
import com.bralatec.lib_base.bean.study.MajorCategoryCourseEntity
import com.bralatec.lib_base.bean.study.ReciteWordTaskEntity
import com.bralatec.lib_base.bean.study.StudyBannerEntity
import com.bralatec.lib_base.bean.study.TargetStudyPlanEntity
import com.bralatec.lib_base.bean.study.TeacherPlanEntity
import com.bralatec.lib_base.event.UnPeekLiveData
import com.bralatec.lib_base.net.NetCallback
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.vm.ArgsWrapper
import com.bralatec.lib_base.vm.BaseUserViewModel

import io.reactivex.rxjava3.functions.Consumer

/**
 * The class is open, as are the keyed load and observe methods for statistics, teacher plan, free
 * courses and major quick, so a subclass can replace them while the private tags stay fixed.
 */
open class StudyGuideViewModel : BaseUserViewModel() {

    /**
     * 获取一级课程类别成功，并处理
     */
    val courseCategorySuccess = MutableLiveData<List<CommonCategoryEntityV2>>()

    /**
     * 获取一级课程类别失败
     */
    val courseCategoryFail = MutableLiveData<String>()

    /**
     * 请求学习指南Banner成功
     */
    var bannerSuccess = MutableLiveData<List<StudyBannerEntity>>()

    /**
     * 请求学习指南Banner失败
     */
    var bannerFail = MutableLiveData<String>()

    /**
     * 分销权益
     */
    val benefitSuccess = MutableLiveData<BenefitEntity>()

    /**
     * 时讯成功
     */

    val newsListSuccess = MutableLiveData<List<NewsEntryEntity>?>()

    /**
     * 获取学习计划成功
     * Tuple3 =  (studyTargetId, data, isExpose)
     */
    val studyPlanSuccess = MutableLiveData<Tuple3<String,  TargetStudyPlanEntity, Boolean>>()

    /**
     * 获取学习计划失败
     */
    val studyPlanFail = MutableLiveData<Tuple3<String,  String, Boolean>>()

    /**
     * 推荐课程列表成功
     */
    val recommendCoursesSuccess = MutableLiveData<List<CourseEntity>?>()

    /**
     * 推荐课程列表失败
     */
    val recommendCoursesFail = MutableLiveData<String?>()

    /** 优惠券变化   */
    val couponEvent = UnPeekLiveData<List<CouponEntity>>()

    /**
     * 黄金勋章课程列表成功
     */
    val goldMedalCoursesSuccess = MutableLiveData<List<CourseEntity>?>()

    /**
     * App设置成功
     */
    val appSettingsSuccess = MutableLiveData<AppSettingsEntity?>()

    /**
     * Results pass through `RxLife.toMain(this)`, scoped to this view model. Success posts the
     * category list and failure posts only the exception message. `postValue` means two quick
     * calls may collapse into one delivery of the latest value.
     */
    fun getStudyCourseCategory(page: Int, size: Int) {
        model.getCoursesCategoriesV2(page, size)
            .to(RxLife.toMain(this))
            .subscribe(object : NetCallback<List<CommonCategoryEntityV2>>() {
                override fun onSuccess(categoryList: List<CommonCategoryEntityV2>) {
                    courseCategorySuccess.postValue(categoryList)
                }

                override fun onErr(e: BusinessErrorException) {
                    courseCategoryFail.postValue(e.message)
                }
            })
    }

    /**
     * Same shape as the category request: the banner list on success, and only the error message
     * on failure.
     */
    fun getStudyBanner(page: Int, size: Int) {
        model.getStudyBanner(page, size)
            .to(RxLife.toMain(this))
            .subscribe(object : NetCallback<List<StudyBannerEntity>>() {
                override fun onSuccess(entityList: List<StudyBannerEntity>) {
                    bannerSuccess.postValue(entityList)
                }

                override fun onErr(e: BusinessErrorException) {
                    bannerFail.postValue(e.message)
                }
            })
    }

    /**
     * The callback posts whatever data arrives, including null, and returns true to
     * `requestOrLoadData`. `getGoldMedalCourses` and `getAppSettings` use this same argument
     * pattern, and `getNewsList` differs only by passing true in the ninth position.
     */
    fun getBenefitCourse(page: Int,size: Int) {

        val callback: Function4<Any?, Int, Any?, BenefitEntity?, Boolean> =
            { requestKey: Any?, what: Int, argWrapper: Any?, data: BenefitEntity? ->
                benefitSuccess.postValue(data)
                true
            }

        requestOrLoadData(model.getBenefitCourse(page, size), false, "getBenefitCourse", 0, null, false, false, callback, false, null)
    }

    /**
     * Posts the news list as received, so a null result reaches observers as null.
     */
    fun getNewsList(page: Int,size: Int) {

        val callback: Function4<Any?, Int, Any?, List<NewsEntryEntity>?, Boolean> = {

            requestKey: Any?, what: Int, argWrapper: Any?, data: List<NewsEntryEntity>? ->
            newsListSuccess.postValue(data)
            true
        }

        requestOrLoadData(model.getNewsList(page, size), false, "getNewsList", 0, null, false, false, callback, true, null)
    }
    /**
     * Posts a `Tuple3` that echoes `studyTargetId` and `isExpose` together with either the plan or
     * the error text, so an observer can match a response to the target it asked for. `isExpose`
     * defaults to true and is never sent to the model.
     */
    fun getStudyPlanInfo(
        courseStudyPlanStageId: String,
        studyTargetId: String,
        isExpose: Boolean = true
    ) {
        model.getStudyPlanInfo(courseStudyPlanStageId, studyTargetId)
            .to(RxLife.toMain(this))
            .subscribe(object : NetCallback<TargetStudyPlanEntity>() {
                override fun onSuccess(entity: TargetStudyPlanEntity) {
                    studyPlanSuccess.postValue(Tuple3(studyTargetId,entity, isExpose))
                }

                override fun onErr(e: BusinessErrorException) {
                        studyPlanFail.postValue(Tuple3(studyTargetId,e.msg,isExpose))
                }

            })
    }

    /**
     * The list comes from `model.getSellRankCourse`, and the subscription is bound to a scope from
     * `createUniqueScope()` rather than to this view model directly.
     */
    fun getRecommendCourses(page: Int,size: Int) {
        model.getSellRankCourse(page,size)
            .to(RxLifeEx.toMain(createUniqueScope()))
            .subscribe(object : NetCallback<List<CourseEntity>>() {
                override fun onSuccess(courseBeans: List<CourseEntity>) {
                    recommendCoursesSuccess.postValue(courseBeans)
                }

                override fun onErr(e: BusinessErrorException) {
                    recommendCoursesFail.postValue(e.message)
                }

            })
    }

    /**
     * On any error, null is posted into `couponEvent`, so observers must read null as a failed
     * load rather than an empty coupon list.
     */
    fun loadCoupons(type: Int) {
        model.getCouponsByStatus(type)
            .to(RxLifeEx.toMain(createUniqueScope()))
            .subscribe(Consumer {
                couponEvent.postValue(it)
            }, Consumer {
                couponEvent.postValue(null)
            })
    }

    /**
     * Requests with the arguments 0 and 6 and always posts a non-null list: if the entity or its
     * courses field is null, an empty list is posted instead. For example, entity = null gives
     * `listOf()`.
     */
    fun getGoldMedalCourses() {

        val callback: Function4<Any?, Int, Any?, InvitationCodeCourseEntity?, Boolean> =
            { requestKey: Any?, what: Int, argWrapper: Any?, entity: InvitationCodeCourseEntity? ->

                if (entity?.courses != null) {
                    goldMedalCoursesSuccess.postValue(entity.courses!!)
                }else {
                    goldMedalCoursesSuccess.postValue(listOf())
                }

                true
            }

        requestOrLoadData(model.getInvitationCodeCourse(0, 6), false, "getGoldMedalCourses", 0, null, false, false, callback, false, null)
    }

    /**
     * Posts the settings entity as received, which may be null.
     */
    fun getAppSettings() {

        val callback: Function4<Any?, Int, Any?, AppSettingsEntity?, Boolean> =
            { requestKey: Any?, what: Int, argWrapper: Any?, entity: AppSettingsEntity? ->
                appSettingsSuccess.postValue(entity)
                true
            }

        requestOrLoadData(model.getAppSettings(), false, "getAppSettings", 0, null, false, false, callback, false, null)
    }

    /**
     * Request key shared by `observeStudyingCourse` and `getStudyingCourse`; the two must keep the
     * same key for results to reach the observer.
     */
    private val mTagStudyingCourse = "tag_studying_course"
    /**
     * Clears observers on this key before adding the new one. With a null owner the observer is
     * added through `observeForever`, so it is not tied to any lifecycle.
     */
    fun observeStudyingCourse(owner: LifecycleOwner?, observer: Observer<Tuple5<String, Boolean, ArgsWrapper<Any>?, List<CourseEntity>, BusinessErrorException>>) {
        val requestKey = mTagStudyingCourse
        removeObservers(requestKey)
        if (owner == null) {
            observeForever(requestKey, observer)
        } else {
            observe(requestKey, owner, observer)
        }
    }

    /**
     * Requests with the arguments 0 and 1 and an `ArgsWrapper` whose Boolean is true. No callback
     * is given, so the result is read through observers registered on this key.
     */
    fun getStudyingCourse() {
        val requestKey = mTagStudyingCourse
        requestOrLoadData(model.getMyStudyingCourses(0,1), false, requestKey, 0, ArgsWrapper<Any>(null, true), true, false, null, true, null)
    }

    /**
     * Key shared by `observeWordTasks` and `getWordTasks`.
     */
    private val mTagWordTasks = "tag_word_tasks"
    /**
     * Same registration pattern as `observeStudyingCourse`, bound to the word-task key.
     */
    fun observeWordTasks(owner: LifecycleOwner?, observer: Observer<Tuple5<String, Boolean, ArgsWrapper<Any>?, ReciteWordTaskEntity, BusinessErrorException>>) {
        val requestKey = mTagWordTasks
        removeObservers(requestKey)
        if (owner == null) {
            observeForever(requestKey, observer)
        } else {
            observe(requestKey, owner, observer)
        }
    }

    /**
     * Same call shape as `getStudyingCourse`, except that the ninth argument is false and the
     * model call takes no paging arguments.
     */
    fun getWordTasks() {
        val requestKey = mTagWordTasks
        requestOrLoadData(model.getStudyTasksToday(), false, requestKey, 0, ArgsWrapper<Any>(null, true), true, false, null, false, null)
    }


    /**
     * Key shared by `observeLoadStudyStatistic` and `loadStudyStatistic`.
     */
    private val mTagLoadStudyStatics = "tag_study_statics"

    /**
     * Same registration pattern as the other observe methods, bound to the statistics key.
     */
    open fun observeLoadStudyStatistic(owner: LifecycleOwner?, observer: Observer<Tuple5<String, Boolean, ArgsWrapper<Any>?, StudyStatisticsEntity, BusinessErrorException>>) {
        val requestKey = mTagLoadStudyStatics
        removeObservers(requestKey)
        if (owner == null) {
            observeForever(requestKey, observer)
        } else {
            observe(requestKey, owner, observer)
        }
    }

    /**
     * Uses `requestDataInternal`, which takes nine arguments here instead of ten. `userRefresh` is
     * stored in the `ArgsWrapper`, so it travels with the `Tuple5` that observers receive.
     */
    open fun loadStudyStatistic(userRefresh:Boolean) {
        val requestKey = mTagLoadStudyStatics
        requestDataInternal(model.getStudyStatistic(), false, requestKey, 0, ArgsWrapper<Any>(null, userRefresh), true, null, false, null)
    }

    /**
     * Key shared by `loadTeacherPlan` and `observeLoadTeacherPlan`.
     */
    private val mTagLoadTeacherPlan = "tag_teacher_plan"

    /**
     * Same call shape as `loadStudyStatistic`, but it targets the teacher-plan model call and key.
     */
    open fun loadTeacherPlan(userRefresh:Boolean) {
        val requestKey = mTagLoadTeacherPlan
        requestDataInternal(model.getTeacherPlan(), false, requestKey, 0, ArgsWrapper<Any>(null, userRefresh), true, null, false, null)
    }

    /**
     * Registers for the teacher-plan key using the same owner or observe-forever rule.
     */
    open fun observeLoadTeacherPlan(owner: LifecycleOwner?, observer: Observer<Tuple5<String, Boolean, ArgsWrapper<Any>?, TeacherPlanEntity, BusinessErrorException>>) {
        val requestKey = mTagLoadTeacherPlan
        removeObservers(requestKey)
        if (owner == null) {
            observeForever(requestKey, observer)
        } else {
            observe(requestKey, owner, observer)
        }
    }


    /**
     * Key shared by `loadFreeCourses` and `observeFreeCourses`.
     */
    private val mTagLoadFreeCourses = "tag_free_courses"

    /**
     * Always asks the model for free courses with false; `userRefresh` only travels in the
     * `ArgsWrapper`.
     */
    open fun loadFreeCourses(userRefresh:Boolean) {
        val requestKey = mTagLoadFreeCourses
        requestDataInternal(model.getFreeCourses(false), false, requestKey, 0, ArgsWrapper<Any>(null, userRefresh), true, null, false, null)
    }

    /**
     * Registers for the free-course key using the same owner or observe-forever rule.
     */
    open fun observeFreeCourses(owner: LifecycleOwner?, observer: Observer<Tuple5<String, Boolean, ArgsWrapper<Any>?, List<FreeCourseWrapperEntity>, BusinessErrorException>>) {
        val requestKey = mTagLoadFreeCourses
        removeObservers(requestKey)
        if (owner == null) {
            observeForever(requestKey, observer)
        } else {
            observe(requestKey, owner, observer)
        }
    }


    /**
     * Key shared by `loadMajorQuick` and `observeMajorQuick`.
     */
    private val mTagLoadMajorQuick = "tag_major_quick"

    /**
     * Same `requestDataInternal` shape as the other user-refresh loads, applied to the major-quick
     * model call.
     */
    open fun loadMajorQuick(userRefresh:Boolean) {
        val requestKey = mTagLoadMajorQuick
        requestDataInternal(model.getMajorQuick(), false, requestKey, 0, ArgsWrapper<Any>(null, userRefresh), true, null, false, null)
    }

    /**
     * Registers for the major-quick key using the same owner or observe-forever rule.
     */
    open fun observeMajorQuick(owner: LifecycleOwner?, observer: Observer<Tuple5<String, Boolean, ArgsWrapper<Any>?, List<MajorCategoryCourseEntity>, BusinessErrorException>>) {
        val requestKey = mTagLoadMajorQuick
        removeObservers(requestKey)
        if (owner == null) {
            observeForever(requestKey, observer)
        } else {
            observe(requestKey, owner, observer)
        }
    }
}
