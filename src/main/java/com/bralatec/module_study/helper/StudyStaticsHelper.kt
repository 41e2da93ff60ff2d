/*
 * Builds analytics events for the study screens and hands each one to StatManager, using the
 * application context from Utils.getApp(). Callers pass either a module number from the MODULE_
 * constants or plain ids. extractModuleName turns a module number into a subject string, and each
 * method puts these values into a fresh HashMap of event properties before calling trackEvent. The
 * view-batch methods read each view's exposure tag and route course objects to course events and
 * distinct module numbers to trackExposeEvent. Several methods send two events for one action: a
 * general one first, then a module-specific one with the same properties.
 */
package com.bralatec.module_study.helper

import android.view.View
import com.blankj.utilcode.util.Utils
import com.bralatec.lib_base.bean.statistic.ExposureEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.StudyTargetCommentEntity
import com.bralatec.lib_base.logger.LogUtils
import com.bralatec.lib_base.util.TimeSyncHelper
import com.bralatec.lib_common.stat.mgr.StatManager
import com.bralatec.lib_common.utils.getExposureTag

/**
 * Holds no instance state; every constant and method lives in the companion object, so callers
 * never need an instance.
 */
class StudyStaticsHelper {

    companion object{
        /**
         * Log tag passed to LogUtils.e by the click and exposure methods.
         */
        private const val TAG = "StudyStaticsHelper"

        /**
         * Module numbers are offsets from this base, so the constants below run from 101 (banner)
         * to 120 (major quick study); extractModuleName and the when blocks switch on these exact
         * values.
         */
        private const val MODULE_BASE            = 100
        const val MODULE_BANNER_FOR_GUIDE        = MODULE_BASE + 1

        // 分类（课程分类，AI聊伴，自由练口语）
        const val MODULE_COURSE_CATEGORY_FOR_GUIDE = MODULE_BASE + 2
        // 每日福利
        const val MODULE_DAILY_BENEFITS_FOR_GUIDE  = MODULE_BASE + 3
        // 我的目标
        const val MODULE_MY_TARGET_FOR_GUIDE       = MODULE_BASE + 4
        // 火热在售
        const val MODULE_HOT_SELLING_FOR_GUIDE     = MODULE_BASE + 5
        // 单词课
        const val MODULE_ITEM_WORD_STUDY_FOR_ME = MODULE_BASE + 6
        // AI聊伴
        const val MODULE_ITEM_CHAT_MATE_FOR_ME = MODULE_BASE + 7
        // 自习室
        const val MODULE_ITEM_STUDY_ROOM_FOR_ME = MODULE_BASE + 8
        // 正在学习课程专区
        const val MODULE_STUDYING_COURSES_FOR_ME = MODULE_BASE + 9
        // 每日任务
        const val MODULE_ITEM_DAILY_TASKS_FOR_ME = MODULE_BASE + 10
        // 优惠券&福利
        const val MODULE_ITEM_COUPON_FOR_ME = MODULE_BASE + 11
        // 金币中心
        const val MODULE_ITEM_COIN_FOR_ME= MODULE_BASE + 12
        // 学习愿望
        const val MODULE_ITEM_STUDY_WISH_FOR_ME = MODULE_BASE + 13
        // 我的学习目标卡片
        const val MODULE_STUDY_TARGET_FOR_ME = MODULE_BASE + 14
        // 我的留言板
        const val MODULE_COMMENT_BOARD_FOR_ME = MODULE_BASE + 15
        // 金牌推荐
        const val MODULE_GOLD_MEDAL_FOR_GUIDE = MODULE_BASE + 16
        // 口语测试
        const val MODULE_SPEAK_TRAINING_FOR_GUIDE = MODULE_BASE + 17
        // 课程搜索
        const val MODULE_COURSE_SEARCH_FOR_GUIDE = MODULE_BASE + 18
        // 快速学英语
        const val MODULE_LEARN_ENGLISH_QUICKLY_FOR_GUIDE = MODULE_BASE + 19
        // 专业速成学习
        const val MODULE_MAJOR_QUICK_STUDY = MODULE_BASE + 20


        // 课程广告展示曝光
        const val EVENT_COURSE_AD_DISPLAY = "VVV-2-1"

        // 课程广告展示点击
        const val EVENT_COURSE_AD_CLICK = "VVV-2-2"


        // 进入英语水平测试
        const val EVENT_ENTER_ENGLISH_LEVEL_TEST = "XXX-1"

        // 进入英语水平测试结果页
        const val EVENT_ENTER_ENGLISH_LEVEL_TEST_RESULT = "XXX-4"

        /**
         * Reports entering the level test with an empty property map. The third argument is the
         * short string that extractEnglishLevelTestFrom picks for fromPage; for example, 1 gives
         * "ZZZ".
         */
        @JvmStatic
        fun trackEnterEnglishLevelTest(fromPage: Int) {
            StatManager.getInstance(Utils.getApp()).trackEvent(EVENT_ENTER_ENGLISH_LEVEL_TEST, true,
                extractEnglishLevelTestFrom(fromPage),
                HashMap<String, Any>())
        }

        // 提交自测考试
        const val EVENT_CLICK_SELF_ENGLISH_LEVEL_TEST = "XXX-5"

        /**
         * Same shape as trackEnterEnglishLevelTest but with the self-test event id; an unlisted
         * fromPage such as 2 is sent as an empty string.
         */
        @JvmStatic
        fun trackSelfEnglishLevelTestStart(fromPage: Int) {
            StatManager.getInstance(Utils.getApp()).trackEvent(EVENT_CLICK_SELF_ENGLISH_LEVEL_TEST, true,
                extractEnglishLevelTestFrom(fromPage),
                HashMap<String, Any>())
        }

        // 进入英语水平测试(结果页公用)
        const val EVENT_ENTER_TEST_RESULT   = EVENT_ENTER_ENGLISH_LEVEL_TEST_RESULT

        /**
         * Sends the result-page event through the five-argument trackEvent overload with three
         * empty strings; trackEnterTestResultPage below reports the same event id through the
         * overload that takes a string and a map, passing null for the map.
         */
        @JvmStatic
        fun trackEnterEnglishLevelTestResultPage() {
            StatManager.getInstance(Utils.getApp()).trackEvent(EVENT_ENTER_TEST_RESULT, true,
                "",
                "",
                "")
        }

        // 提交系统考试结果
        const val EVENT_FINISH_SYSTEM_ENGLISH_LEVEL_TEST = "XXX-3"

        fun trackEnterTestResultPage() {
            StatManager.getInstance(Utils.getApp()).trackEvent(EVENT_ENTER_TEST_RESULT, true,
                "", null)
        }


        @JvmStatic
        fun trackSystemEnglishLevelTestFinish(studyPlayId: String, duration: Long, startAt: Long, fromPage:Int) {
            // startTime comes from the caller, while endTime is read from
            // TimeSyncHelper.getAdjustCurrentTime() at the moment of this call; duration is sent
            // as passed and is not computed from the two.
            val hashMap = HashMap<String, Any>()
            hashMap.put("startTime", startAt)
            hashMap.put("endTime", TimeSyncHelper.getAdjustCurrentTime())
            hashMap.put("duration", duration)
            // The studyPlayId argument is sent under the key subjectId.
            hashMap.put("subjectId", studyPlayId)

            StatManager.getInstance(Utils.getApp()).trackEvent(EVENT_FINISH_SYSTEM_ENGLISH_LEVEL_TEST, true,
                extractEnglishLevelTestFrom(fromPage),
                hashMap)
        }

        // 点击系统水平测试
        const val EVENT_ENTER_SYSTEM_ENGLISH_LEVEL_TEST = "XXX-1"

        @JvmStatic
        fun trackSystemEnglishLevelTestStart(studyPlanId: String?, fromPage: Int) {
            // Sends the same event id string as trackEnterEnglishLevelTest ("XXX-1"), but this
            // call adds a subjectId property; a null studyPlanId is sent as an empty string.
            val hashMap = HashMap<String, Any>()
            hashMap.put("subjectId", studyPlanId ?: "")

            StatManager.getInstance(Utils.getApp()).trackEvent(EVENT_ENTER_SYSTEM_ENGLISH_LEVEL_TEST, true,
                extractEnglishLevelTestFrom(fromPage),
                hashMap)
        }


        @JvmStatic
        fun trackCourseAdClickEvent(courseId: String, adCourseId: String, fromPage: Int) {
            // Reports the ad course under subjectId with subject fixed to COURSE, and passes an
            // empty string as the third trackEvent argument.
            val hashMap = HashMap<String, Any>()
            hashMap.put("subjectId", adCourseId)
            hashMap.put("subject", "COURSE")

            StatManager.getInstance(Utils.getApp()).trackEvent(EVENT_COURSE_AD_CLICK, true,
                "",
                hashMap)
        }


        @JvmStatic
        fun trackCourseAdDisplayEvent(courseId: String, adCourseId: String, fromPage: Int) {

            // Mirrors trackCourseAdClickEvent with the display event id; the property map has the
            // same two keys.
            val hashMap = HashMap<String, Any>()
            hashMap.put("subjectId", adCourseId)
            hashMap.put("subject", "COURSE")
            StatManager.getInstance(Utils.getApp()).trackEvent(EVENT_COURSE_AD_DISPLAY, true,
                "",
                hashMap)
        }

        // 点击学习模块
        @Deprecated(message = "4.2废弃")
        private const val EVENT_CLICK_FOR_STUDY = "GGG-19"

        // 曝光学习模块
        @Deprecated(message = "4.2废弃")
        private const val EVENT_EXPOSE_FOR_STUDY = "GGG-18"

        /**
         * 引导页点击，打点，通用参数名称：subject
         * @param module: 模块编号 `取值见：MODULE_XXXX`
         * @param props: (非必传）额外不太通用的参数，没有就不传
         */
        @JvmStatic
        fun trackClickEvent(module: Int, from: String? = "", props: Map<String, Any>? = null) {
            // A module number with no branch in extractModuleName gives an empty subject here, and
            // the event is still sent with it.
            val subject = extractModuleName(module)

            val hashMap = HashMap<String, Any>()
            hashMap.put("subject", subject)
            // props are merged after subject, so a props entry keyed "subject" replaces the module
            // name; a null props adds nothing.
            if (props != null) {
                hashMap.putAll(props)
            }
            StatManager.getInstance(Utils.getApp()).trackEvent(EVENT_CLICK_FOR_STUDY, true, from, hashMap)
            LogUtils.e(TAG, "trackClickEvent subject = ${subject}")

            // For the message board, the same map goes out a second time under a separate event
            // id, so one click produces two events.
            if (module == MODULE_COMMENT_BOARD_FOR_ME) {
                StatManager.getInstance(Utils.getApp()).trackEvent("HHHH-2", true, from, hashMap)
            }
        }

        /**
         * 引导页曝光，打点，通用参数名称：subject
         * @param module: 模块编号 `取值见：MODULE_XXXX`
         * @param obj: 事件额外参数，方便特殊处理不同事件的参数
         */
        @JvmStatic
        fun trackExposeEvent(module: Int, from: String? = "", obj: Any? = null) {
            // Unlike trackClickEvent, this takes no extra map; obj is only read in the
            // message-board branch below.
            val subject = extractModuleName(module)

            val hashMap = HashMap<String, Any>()
            hashMap.put("subject", subject)
            // The general exposure event is sent before the when block, so the commentId and
            // subjectId keys added for the message board are put into the map after this call.
            StatManager.getInstance(Utils.getApp()).trackEvent(EVENT_EXPOSE_FOR_STUDY, true, from, hashMap)
            LogUtils.e(TAG, "trackExposeEvent subject = ${subject}")

            // Each listed module gets a second event with its own id and the same map; modules not
            // listed, such as the banner (101), send only the general event.
            when (module) {
                // 独立处理特殊事件
                // 火热在售
                MODULE_HOT_SELLING_FOR_GUIDE -> {
                    StatManager.getInstance(Utils.getApp()).trackEvent("GGGG-1", true, from, hashMap)
                }
                // 课程分类
                MODULE_COURSE_CATEGORY_FOR_GUIDE -> {
                    StatManager.getInstance(Utils.getApp()).trackEvent("AAAA-3", true, from, hashMap)
                }
                // 我的留言板
                MODULE_COMMENT_BOARD_FOR_ME -> {
                    // If obj is not a StudyTargetCommentEntity, the event still goes out with
                    // subject alone; a null id becomes an empty string in both keys.
                    if (obj is StudyTargetCommentEntity) {
                        hashMap.put("commentId", obj.id ?: "")
                        hashMap.put("subjectId", obj.id ?: "")
                    }
                    StatManager.getInstance(Utils.getApp()).trackEvent("HHHH-1", true, from, hashMap)
                }
                // 日常福利
                MODULE_DAILY_BENEFITS_FOR_GUIDE -> {
                    StatManager.getInstance(Utils.getApp()).trackEvent("MMMM-1", true, from, hashMap)
                }
                // 专业速成学习
                MODULE_MAJOR_QUICK_STUDY -> {
                    StatManager.getInstance(Utils.getApp()).trackEvent("BBBB-3", true, from, hashMap)
                }
            }
        }

        /**
         * Maps the caller's page code to a short source string: 0 gives "VVV", 1 gives "ZZZ", and
         * 3 gives "SSS". Any other value, such as 2 or a negative number, gives an empty string.
         */
        private fun extractEnglishLevelTestFrom(fromPage: Int): String {
            return if (fromPage == 0) {
                "VVV"
            } else if (fromPage == 1) {
                "ZZZ"
            } else if (fromPage == 3) {
                "SSS"
            }else {
                ""
            }

        }

        /**
         * Turns a MODULE_ number into the subject string sent with events; for example, 105 gives
         * "HOT_SELLING_MODULE". Any number without a branch gives an empty string.
         */
        private fun extractModuleName(module: Int): String {
            var subject = when (module) {
                MODULE_BANNER_FOR_GUIDE -> "BANNER_MODULE"
                MODULE_COURSE_CATEGORY_FOR_GUIDE -> "COURSE_CATEGORY_MODULE"
                MODULE_DAILY_BENEFITS_FOR_GUIDE -> "DAILY_BENEFITS_MODULE"
                MODULE_MY_TARGET_FOR_GUIDE -> "MY_TARGET_MODULE"
                MODULE_HOT_SELLING_FOR_GUIDE-> "HOT_SELLING_MODULE"
                MODULE_ITEM_WORD_STUDY_FOR_ME -> "WORD_STUDY_MODULE"
                MODULE_ITEM_CHAT_MATE_FOR_ME -> "CHAT_MATE_MODULE"
                MODULE_ITEM_STUDY_ROOM_FOR_ME -> "STUDY_ROOM"
                MODULE_STUDYING_COURSES_FOR_ME -> "STUDY_MODULE"
                MODULE_ITEM_DAILY_TASKS_FOR_ME -> "DAILY_TASKS_MODULE"
                MODULE_ITEM_COUPON_FOR_ME -> "COUPON_MODULE"
                MODULE_ITEM_COIN_FOR_ME -> "COIN_MODULE"
                MODULE_ITEM_STUDY_WISH_FOR_ME -> "STUDY_WISH_MODULE"
                MODULE_STUDY_TARGET_FOR_ME -> "STUDY_TARGET_MODULE"
                MODULE_COMMENT_BOARD_FOR_ME -> "MSG_BOARD_MODULE"
                MODULE_GOLD_MEDAL_FOR_GUIDE -> "GOLD_RECOMMENDATION"
                MODULE_SPEAK_TRAINING_FOR_GUIDE -> "SPEAK_TRAINING"
                MODULE_COURSE_SEARCH_FOR_GUIDE -> "COURSE_SEARCH"
                MODULE_LEARN_ENGLISH_QUICKLY_FOR_GUIDE -> "LEARN_ENGLISH_QUICKLY"
                else -> ""
            }

            return subject
        }


        // 点击开始/继续学习
        const val EVENT_CLICK_COURSE_STUDY_PLAN = "SSSS-2"
        /**
         * 点击开始/继续学习课程打点
         * @param planId
         * @param from
         * @param courseId
         */
        @JvmStatic
        fun trackClickTargetPlanCourseClickEvent(planId: String, from: String? = "", courseId: String? = null) {
            // planId goes under both subject_id and subjectId; a null courseId is sent as an empty
            // string.
            val hashMap = HashMap<String, Any>()
            hashMap.put("subject_id", planId)
            hashMap.put("subjectId", planId)
            hashMap.put("courseId", courseId ?: "")
            StatManager.getInstance(Utils.getApp()).trackEvent(EVENT_CLICK_COURSE_STUDY_PLAN, true, from, hashMap)
            LogUtils.e(TAG, "trackClickTargetPlanCourseEvent subject_id = ${planId}")
        }

        const val EVENT_DURATION_STUDY_PLAN = "SSSS-1"

        // 曝光我的目标
        @Deprecated(message = "4.2废弃")
        private const val EVENT_EXPOSE_COURSE_STUDY_PLAN = "SSS-2"
        @JvmStatic
        @Deprecated(message = "4.2废弃")
        fun trackMyTargetPlanExposeEvent(planId: String, from: String? = "") {
            // Sends the plan id under both id keys with a fixed subject of COURSE_STUDY_PLAN
            // rather than a module name.
            val hashMap = HashMap<String, Any>()
            hashMap.put("subject_id", planId)
            hashMap.put("subjectId", planId)
            hashMap.put("subject", "COURSE_STUDY_PLAN")
            StatManager.getInstance(Utils.getApp()).trackEvent(EVENT_EXPOSE_COURSE_STUDY_PLAN, true, from, hashMap)
            LogUtils.e(TAG, "trackMyTargetPlanExposeEvent , subject_id = ${planId}")
        }

        @JvmStatic
        fun trackExposeForViews(views: List<View>) {
            // Each view list is passed through both batch methods, course exposure first, so one
            // tagged view can produce both a course event and a module event.
            trackCourseExpose(views)
            trackModuleExpose(views)
        }

        /**
         * 批量曝光给定View集合中的所有‘CourseEntity’对象
         * @param views
         */
        @JvmStatic
        fun trackCourseExpose(views: List<View>) {
            views?.let {
                // getExposureTag can return null here. A null tag, or a tag whose obj is not a
                // CourseEntity with a non-null id, produces no event.
                val exposureEntities = it.map { it.getExposureTag() }
                exposureEntities.map {
                    if (it?.obj is CourseEntity) {
                        var courseId = (it.obj as? CourseEntity)?.id
                        if (courseId != null){
                            // Only the daily benefits (103) and hot selling (105) modules send a
                            // course event; a course tagged with any other module is skipped.
                            when (it.module) {
                                MODULE_DAILY_BENEFITS_FOR_GUIDE -> trackCourseDailyBenefitsExposeEvent(it.module, courseId)
                                MODULE_HOT_SELLING_FOR_GUIDE -> trackCourseHotExposeEvent(it.module, courseId)
                            }
                        }
                    }
                }
            }
        }

        /**
         * 批量曝光切面给定View集合中的‘Module’
         */
        private fun trackModuleExpose(views: List<View>) {
            views?.let {
                val exposureEntities = it.map { it.getExposureTag() }
                //去除重复部分的模块，例如banner等，只曝光一次
                val set = HashSet<Int?>()
                val newExposureEntities = ArrayList<ExposureEntity?>()
                exposureEntities.forEach {
                    if (it != null && set.add(it.module)) {
                        newExposureEntities.add(it)
                    }
                }
                newExposureEntities.map {
                    // it!! cannot fail because null tags were left out above. Each kept tag is
                    // sent with an empty from and its obj, which trackExposeEvent reads for the
                    // message board.
                    trackExposeEvent(it!!.module, "", it.obj)
                }
            }
        }

        // 曝光日常福利课程
        @Deprecated(message = "4.2废弃")
        private const val EVENT_EXPOSE_COURSE_DAILY_BENEFITS = "GGG-6"

        private fun trackCourseDailyBenefitsExposeEvent(module: Int, courseId: String, from: String = "") {
            val subject = extractModuleName(module)
            // Course exposure for the daily benefits module: the course id goes under both id keys
            // plus the module subject, sent with the default empty from.
            val hashMap = HashMap<String, Any>()
            hashMap.put("subject_id", courseId)
            hashMap.put("subjectId", courseId)
            hashMap.put("subject", subject)
            StatManager.getInstance(Utils.getApp()).trackEvent(EVENT_EXPOSE_COURSE_DAILY_BENEFITS, true, from, hashMap)
            LogUtils.e(TAG, "trackCourseExposeEvent subject = ${subject} , subject_id = ${courseId}")
        }

        // 曝光火热专售课程
        @Deprecated(message = "4.2废弃")
        private const val EVENT_EXPOSE_COURSE_HOT = "GGG-12"

        private fun trackCourseHotExposeEvent(module: Int, courseId: String, from: String = "") {
            val subject = extractModuleName(module)
            // Same map as the daily benefits version, but sent under the hot selling course event
            // id.
            val hashMap = HashMap<String, Any>()
            hashMap.put("subject_id", courseId)
            hashMap.put("subjectId", courseId)
            hashMap.put("subject", subject)
            StatManager.getInstance(Utils.getApp()).trackEvent(EVENT_EXPOSE_COURSE_HOT, true, from, hashMap)
            LogUtils.e(TAG, "trackCourseExposeEvent subject = ${subject} , subject_id = ${courseId}")
        }

        // 曝光 学习推广奖学金
        private const val EVENT_EXPOSE_FOR_SCHOLARSHIP = "GGG-20"

        /**
         * 批量曝光给定View集合中的奖学金课程
         * @param views
         */
        @JvmStatic
        fun trackFreeTuitionExpose(views: List<View>) {
            views?.let {
                // Unlike trackCourseExpose, every tagged CourseEntity with a non-null id is
                // reported here whatever its module number, and repeated modules are not merged.
                val exposureEntities = it.map { it.getExposureTag() }
                exposureEntities.map {
                    if (it?.obj is CourseEntity) {
                        var courseId = (it.obj as? CourseEntity)?.id
                        courseId?.let{ trackFreeTuitionExposeEvent(it) }
                    }
                }
            }
        }

        private fun trackFreeTuitionExposeEvent(courseId: String, from: String = "") {
            // Uses a fixed subject of SCHOLARSHIP instead of a module name; the course id goes
            // under both subject_id and subjectId.
            val hashMap = HashMap<String, Any>()
            hashMap.put("subject_id", courseId)
            hashMap.put("subjectId", courseId)
            hashMap.put("subject", "SCHOLARSHIP")
            StatManager.getInstance(Utils.getApp()).trackEvent(EVENT_EXPOSE_FOR_SCHOLARSHIP, true, from, hashMap)
            LogUtils.e(TAG, "trackCourseExposeEvent subject = SCHOLARSHIP , subject_id = ${courseId}")
        }

        // 点击 学习推广奖学金
        private const val EVENT_CLICK_FOR_SCHOLARSHIP = "GGG-21"

        fun trackFreeTuitionClickEvent(courseId: String, from: String? = "") {
            // Click counterpart of trackFreeTuitionExposeEvent with the same three keys; from may
            // be null and is passed through as given.
            val hashMap = HashMap<String, Any>()
            hashMap.put("subject_id", courseId)
            hashMap.put("subjectId", courseId)
            hashMap.put("subject", "SCHOLARSHIP")
            StatManager.getInstance(Utils.getApp()).trackEvent(EVENT_CLICK_FOR_SCHOLARSHIP, true, from, hashMap)
            LogUtils.e(TAG, "trackCourseClickEvent subject = SCHOLARSHIP , subject_id = ${courseId}")
        }


        @JvmStatic
        @Deprecated(message = "")
        fun trackBannerClickEvent(module: Int, bannerId: String, from: String? = "") {
            // A banner click sends the general study click event, then the same map under
            // "HH-8-1", the event id that trackBannerClickEventV2 also uses.
            val subject = extractModuleName(module)
            val hashMap = HashMap<String, Any>()
            hashMap.put("subject_id", bannerId)
            hashMap.put("subjectId", bannerId)
            hashMap.put("subject", subject)
            StatManager.getInstance(Utils.getApp()).trackEvent(EVENT_CLICK_FOR_STUDY, true, from, hashMap)
            LogUtils.e(TAG, "trackBannerClickEvent subject = ${subject} , subject_id = ${bannerId}")

            StatManager.getInstance(Utils.getApp()).trackEvent("HH-8-1", true, from, hashMap)
        }


        @JvmStatic
        @Deprecated(message = "")
        fun trackBannerExposeEvent(module: Int, bannerId: String, from: String? = "") {
            // Sends only the general study exposure event, with no banner-specific second event.
            val subject = extractModuleName(module)
            val hashMap = HashMap<String, Any>()
            hashMap.put("subject_id", bannerId)
            hashMap.put("subjectId", bannerId)
            hashMap.put("subject", subject)
            StatManager.getInstance(Utils.getApp()).trackEvent(EVENT_EXPOSE_FOR_STUDY, true, from, hashMap)
            LogUtils.e(TAG, "trackBannerExposeEvent subject = ${subject} , subject_id = ${bannerId}")
        }

        @JvmStatic
        fun trackBannerExposeEventV2(targetType: String,
                                   bannerId: String? = "",
                                   targetPath: String? = "",
                                   from: String? = "") {
            // The V2 banner methods take targetType as the subject directly instead of a module
            // number, and add the jump path; a null bannerId or targetPath becomes an empty
            // string.
            val hashMap = HashMap<String, Any>()
            hashMap.put("subject_id", bannerId ?: "")
            hashMap.put("subjectId", bannerId ?: "")
            hashMap.put("subject", targetType)
            hashMap.put("jumpPath", targetPath ?: "")
            StatManager.getInstance(Utils.getApp()).trackEvent("HH-8-2", true, from, hashMap)
        }

        @JvmStatic
        fun trackBannerClickEventV2(targetType: String,
                                    bannerId: String? = "",
                                    targetPath: String? = "",
                                    from: String? = "") {
            // Same map as trackBannerExposeEventV2, sent under the banner click event id.
            val hashMap = HashMap<String, Any>()
            hashMap.put("subject_id", bannerId ?: "")
            hashMap.put("subjectId", bannerId ?: "")
            hashMap.put("subject", targetType)
            hashMap.put("jumpPath", targetPath ?: "")
            StatManager.getInstance(Utils.getApp()).trackEvent("HH-8-1", true, from, hashMap)
        }


        /**
         * 点击课程时需要传入 id courseId
         * @param from 当前页面具体位置
         * @param module 模块名称
         * @param courseId 课程的id
         */
        @JvmStatic
        fun trackCourseClickEvent(module: Int, courseId: String, from: String? = "") {
            // First sends the general study click with the module subject, then a second event for
            // the two course modules below.
            val subject = extractModuleName(module)
            val hashMap = HashMap<String, Any>()
            hashMap.put("subject_id", courseId)
            hashMap.put("subjectId", courseId)
            hashMap.put("subject", subject)
            StatManager.getInstance(Utils.getApp()).trackEvent(EVENT_CLICK_FOR_STUDY, true, from, hashMap)
            LogUtils.e(TAG, "trackCourseClickEvent subject = ${subject} , subject_id = ${courseId}")

            // These second events use the trackEvent overload that takes "COURSE" and the course
            // id as plain arguments, with an empty from, instead of the property map; other
            // modules get nothing more.
            when (module) {
                // 日常福利-点击课程
                MODULE_DAILY_BENEFITS_FOR_GUIDE -> StatManager.getInstance(Utils.getApp()).trackEvent("MMMM-2", true, "", "COURSE", courseId)
                // 火热在售-点击课程
                MODULE_HOT_SELLING_FOR_GUIDE -> StatManager.getInstance(Utils.getApp()).trackEvent("GGGG-2", true, "", "COURSE", courseId)
            }
        }


        /**
         * 课程曝光打点
         * @param from 当前页面具体位置
         * @param module 模块名称
         * @param courseId 课程的id
         */
        @JvmStatic
        fun trackCourseExposeEvent(module: Int, courseId: String, from: String? = "") {
            // Sends only the general exposure event; the module-specific course exposure ids are
            // sent by trackCourseExpose through its private helpers.
            val subject = extractModuleName(module)
            val hashMap = HashMap<String, Any>()
            hashMap.put("subject_id", courseId)
            hashMap.put("subjectId", courseId)
            hashMap.put("subject", subject)
            StatManager.getInstance(Utils.getApp()).trackEvent(EVENT_EXPOSE_FOR_STUDY, true, from, hashMap)
            LogUtils.e(TAG, "trackCourseExposeEvent subject = ${subject} , subject_id = ${courseId}")
        }

        @Deprecated(message = "4.2废弃了")
        fun trackSelfEnglishLevelTestFinish(fromPage: Int) {
        }
    }
}
