/*
 * Collects the study module's route paths and the Bundle keys its screens read, plus helpers that
 * fill a Bundle and hand it with a path to RouteCenter.navigate. Most paths are built from the
 * private "/study" prefix, but the wallet and bill-flow paths sit under "/money". Several course,
 * target and plan helpers first call AntiShakeHelper.checkIfTooFast with the same tag and 1000,
 * and return without navigating when it reports true. The caller and the target screen must agree
 * on the key names, some of which are literal strings inside the helpers rather than constants.
 */
package com.bralatec.lib_common.router

import android.os.Bundle
import android.text.TextUtils
import com.bralatec.lib_base.bean.parttime.PartTimeApplyResultEntity
import com.bralatec.lib_base.bean.parttime.PartTimeSummaryEntity
import com.bralatec.lib_base.bean.study.EnglishWordEntity
import com.bralatec.lib_base.bean.study.OrderPrepareEntity
import com.bralatec.lib_base.bean.study.WordInterface
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.AntiShakeHelper
import java.util.ArrayList

object RouterStudy {

    //学习模块统一前缀
    private const val STUDY_BASE = "/study"

    //=========================学习主页/广告播放页/学习目标设置========================
    //
    //学习主页
    const val STUDYING_HOME = "$STUDY_BASE/studying"

    //广告播控页面
    const val STUDY_STUDY_AD_CONTROLLER = "$STUDY_BASE/study-ad-controller"

    //广告播放页面
    const val STUDY_STUDY_AD = "$STUDY_BASE/study-ad"

    //广告视频地址
    const val KEY_STUDY_STUDY_AD_URL = "_key_url_"

    //学习定制计划
    const val STUDY_CUSTOMIZED_PLAN = "$STUDY_BASE/customized_plan"

    //我的学习目标
    const val STUDY_MY_TARGET = "$STUDY_BASE/MyTarget"

    //学习计划目标
    const val STUDY_PLAN_TARGET = "$STUDY_BASE/StudyPlanTarget"

    //学习计划网页
    const val STUDY_PLAN_WEB_VIEW = "$STUDY_BASE/StudyPlanWebView"

    //搜索
    const val STUDY_SEARCH = "$STUDY_BASE/search"

    //每日福利
    const val STUDY_DAILY_WELFARE = "$STUDY_BASE/daily-welfare"

    /**
     * Opens the study home route with no arguments.
     */
    @JvmStatic
    fun navigateStudyHome() {
        RouteCenter.navigate(STUDYING_HOME)
    }

    /**
     * The URL goes under KEY_STUDY_STUDY_AD_URL, the same key navigateFullscreenPlayerScreen uses,
     * so a screen reading that key works for both routes.
     */
    @JvmStatic
    fun navigateAdPlayerScreen(videoUrl: String) {
        val bundle = Bundle()
        bundle.putString(KEY_STUDY_STUDY_AD_URL, videoUrl)
        RouteCenter.navigate(STUDY_STUDY_AD, bundle)
    }
    //
    //==========================学习房间===============================

    //房间界面
    const val STUDY_ROOM_LIST = "$STUDY_BASE/study-rooms"
    //
    //
    //==========================学校===============================
    //
    //学校
    const val STUDY_COLLEGE = "$STUDY_BASE/College"

    //学校主页
    const val TAB_STUDY_HOME = "$STUDY_BASE/home-frag"

    //学校-入门
    const val STUDY_BEGINNER_STARTER = "$STUDY_BASE/beginner_starter"

    //学校-入门等级
    const val STUDY_BEGINNER_LEVEL = "$STUDY_BASE/beginner-level"

    //学校-课程分类
    const val STUDYING_COURSE_CATEGORY = "$STUDY_BASE/course-category"

    //==========================AI-Learning===============================
    //
    const val KEY_ASSISTANT_FROM = "_key_from_"

    /**
     * Values stored under KEY_ASSISTANT_FROM to tell the assistant screen which module opened it:
     * 1 study, 2 film, 3 drama.
     */
    const val KEY_ASSISTANT_FROM_STUDY = 1

    const val KEY_ASSISTANT_FROM_FILM = 2

    const val KEY_ASSISTANT_FROM_DRAMA = 3

    //小助手
    const val APP_ASSISTANT_HOME = "$STUDY_BASE/app-assistant"

    /**
     * Any Int is passed through unchecked, so callers should use the KEY_ASSISTANT_FROM_* values.
     */
    @JvmStatic
    fun navigateAppAssistantScreen(module: Int) {
        val bundle = Bundle()
        bundle.putInt(KEY_ASSISTANT_FROM, module)
        RouteCenter.navigate(APP_ASSISTANT_HOME, bundle)
    }

    /**
     * 学习挑战活动
     */
    const val STUDY_CHALLENGE_ACTIVITY = "$STUDY_BASE/study-challenge-activity"

    /**
     * 挑战记录页面
     */
    const val CHALLENGE_RECORDS ="$STUDY_BASE/challenge-records"

    /**
     * 学习挑战-邀请主页
     */
    const val STUDY_INVITATION="$STUDY_BASE/challenge-invitation"

    /**
     * 邀请课程
     */
    const val STUDY_INVITATION_COURSE = "$STUDY_BASE/invitation-course"


    /**
     * 课程套餐弹窗
     */
    const val DIALOG_COURSE_PACKAGE = "$STUDY_BASE/DialogCoursePackage"

    //
    //==========================公众号 相关===============================
    //
    /**
     * dialog 弹出微信群
     */
    const val DIALOG_WECHAT_GROUP = "$STUDY_BASE/DialogWechatGroup"

    //
    //==========================My Shop 相关===============================

    const val STUDY_MY_SHOP = "$STUDY_BASE/MyShop"
    /**
     * 店铺套餐
     */
    const val STUDY_SHOP_PACKAGE = "$STUDY_BASE/ShopPackage"
    /**
     * 发布课程-选择课程
     */
    const val PUBLISH_COURSE_PICKER = "$STUDY_BASE/publish-course-picker"
    /**
     * Dialog form of the publish course picker, kept as a separate route so it can be opened apart
     * from the full page.
     */
    const val PUBLISH_COURSE_PICKER_DIALOG = "$STUDY_BASE/publish-course-picker_dialog"
    /**
     * 发布课程-选择课程说明
     */
    const val COURSE_PICKER_DESC = "$STUDY_BASE/publish-course-picker-desc"
    /**
     * 课程购物车
     */
    const val COURSE_CART = "$STUDY_BASE/course-cart"

    //==========================会员相关===============================
    const val MEMBER_EQUITY = "$STUDY_BASE/member-equity"

    //==========================用户资产钱包相关===============================
    const val WALLET_HOME = "/money/wallet"

    //==========================房间课程选择============================
    const val ROOM_COURSE_PICKER = "$STUDY_BASE/course-picker"


    //=========================================================

    //
    //====================英语水平测试页面=============================
    //
    //英语水平测试
    const val ENGLISH_LEVEL_TEST = "$STUDY_BASE/english-level-test"

    /**
     * Shared "from" key, read by the customized plan, order prepare, quick study order and member
     * equity routes.
     */
    const val KEY_ARG_FROM = "arg_from"

    //====================公告（文章）页面===============================


    const val NEWS_LIST ="$STUDY_BASE/news-list"

    /**
     * News detail route; the file defines no key or helper for it, so callers build their own
     * Bundle.
     */
    const val NEWS_DETAILS = "$STUDY_BASE/news-details"
    //
    //===================== GPT Question ==============================
    //

    //AppGPT 生成的问题收藏
    const val APP_GPT_QUESTION_REPO = "$STUDY_BASE/gpt-question-repo"

    /**
     * Key for handing back a question chosen in the GPT question store.
     */
    const val KEY_GPT_RETURN_QUESTION = "_key_return_q_"

    /**
     * Stores the from value under KEY_ARG_FROM and opens STUDY_CUSTOMIZED_PLAN; callers pass one
     * of the TEST_FROM_* values.
     */
    @JvmStatic
    fun navigateEnglishLevelTestScreen(from: Int) {
        val bundle = Bundle()
        bundle.putInt(KEY_ARG_FROM, from)
        RouteCenter.navigate(STUDY_CUSTOMIZED_PLAN, bundle)
    }

    const val TEST_FROM_FAMOUS_TEACHER = 0

    const val TEST_FROM_FAST_STUDY = 1

    @Deprecated("")
    const val TEST_FROM_SPEAK = 2

    const val TEST_FROM_BEGINNER = 3

    //
    //====================单词/词汇相关页面=============================
    //

    //单词详情 + 页面
    const val STUDY_WORD_DETAIL_FRAGMENT = "$STUDY_BASE/word-detail-frag"

    //单词详情
    const val STUDY_WORD_DETAIL = "$STUDY_BASE/word-detail"

    //单词本主页
    const val VOCABULARY_BOOK_HOME = "$STUDY_BASE/word-books"

    //单词本设置
    const val VOCABULARY_BOOK_SETTING = "$STUDY_BASE/book-settings"

    //选择单词书
    const val STUDY_SELECT_BOOKS = "$STUDY_BASE/select_books"

    //单词弹窗
    const val STUDY_DIALOG_WORD = "$STUDY_BASE/word-dialog"

    //单词弹窗 v2
    const val STUDY_DIALOG_WORD_V2 = "$STUDY_BASE/word-dialog_v2"

    //新增单词
    const val VOCABULARY_ADD = "$STUDY_BASE/vocabulary-add"

    //搜索单词
    const val SEARCH_WORD = "$STUDY_BASE/search-word"

    //背单词任务管理
    const val WORD_PLAN_SETTING = "$STUDY_BASE/plan"

    //背单词页面
    const val RECITE_WORD_HOME = "$STUDY_BASE/recite-words"

    //我的单词
    const val MY_WORDS_PAGE = "$STUDY_BASE/my-word"

    /**
     * Bundle keys for the word screens; the detail helpers below write only KEY_WORD_ENTITY or
     * KEY_WORD_ID.
     */
    const val KEY_WORD = "key_word"

    const val KEY_WORD_TEXT = "word_text"

    const val KEY_WORD_ID = "word_id"

    const val KEY_WORD_ENTITY = "word_entity"

    //任务完成界面
    const val STUDY_WORD_TASK_FINISH = "$STUDY_BASE/task-finished"

    /**
     * A full EnglishWordEntity is serialized whole; any other WordInterface sends only
     * getWordId(), so the detail screen must handle either key. Kotlin picks this overload only
     * when the argument's static type is WordInterface; a value typed as EnglishWordEntity goes to
     * the next overload.
     */
    @JvmStatic
    fun navigateEnglishWordDetailPage(word: WordInterface) {
        val bundle = Bundle()
        if (word is EnglishWordEntity){
            bundle.putSerializable(KEY_WORD_ENTITY, word)
        }else {
            bundle.putString(KEY_WORD_ID, word.getWordId())
        }
        RouteCenter.navigate(STUDY_WORD_DETAIL, bundle)
    }

    /**
     * Always sends the whole entity, so the detail screen can show it without looking it up by id.
     */
    @JvmStatic
    fun navigateEnglishWordDetailPage(word: EnglishWordEntity) {
        val bundle = Bundle()
        bundle.putSerializable(KEY_WORD_ENTITY, word)
        RouteCenter.navigate(STUDY_WORD_DETAIL, bundle)
    }

    /**
     * Sends only the id, leaving the detail screen to load the word itself.
     */
    @JvmStatic
    fun navigateEnglishWordDetailPage(wordId: String) {
        val bundle = Bundle()
        bundle.putString(KEY_WORD_ID, wordId)
        RouteCenter.navigate(STUDY_WORD_DETAIL, bundle)
    }

    //
    //====================教师 相关页面=============================
    //

    const val TEACHER_HOME_PAGE = "$STUDY_BASE/teacher-home"

    //
    //====================我的学习页面=============================
    //

    const val STUDY_ME = "$STUDY_BASE/study-me"

    //
    //====================课程列表页面 详情页面=============================
    //
    //课程搜索
    const val STUDY_COURSE_SEARCH = "$STUDY_BASE/course-search"

    //优惠券课程
    const val STUDY_COUPON_COURSE = "$STUDY_BASE/CouponCourse"

    //课程详情页面
    const val USE_COURSE_DETAIL = true

    /**
     * Keys for the course list, course picker and quick-study screens; KEY_COURSE_IDS and
     * KEY_COURSE_PICKER_ROOM_ID are written by helpers below.
     */
    const val KEY_FREE_COURSE_INDEX = "_free_course_index_"

    const val KEY_COURSE_IDS = "course_ids"

    const val KEY_COURSE_PICKER_ROOM_ID = "room_id"

    const val KEY_STAGE_ID = "stage_id"

    const val KEY_IS_FROM_FREE_COURSES = "_is_from_free_course_"

    //课程订单相关的
    const val COURSE_DETAIL = "$STUDY_BASE/course/detail"
    /**
     * Every course detail helper in this object opens this v2 route; COURSE_DETAIL is not used by
     * any of them.
     */
    const val COURSE_DETAIL_V2 = "$STUDY_BASE/course/detail-v2"
    const val MY_STUDY_V0 = "$STUDY_BASE/my-study"
    const val MY_COURSES_V0 = "$STUDY_BASE/my-course"
    //准备订单信息
    const val ORDER_PREPARE = "$STUDY_BASE/course/order-prepare"
    /**
     * Quick study has its own order prepare route, filled by navigateQuickStudyOrderPreparePage
     * instead of the order prepare entity.
     */
    const val QUICK_STUDY_ORDER_PREPARE = "$STUDY_BASE/course/quick_study_order-prepare"
    /**
     * Order prepare keys: the serialized OrderPrepareEntity, the free-course flag and an optional
     * starting coupon id.
     */
    const val KEY_ARG_ORDER_PREPARE_META = "arg_order_prepare_meta"
    const val KEY_ARG_ORDER_IS_FREE = "arg_order_is_free_course"
    const val KEY_ARG_ORDER_PREPARE_INITIAL_COUPON = "arg_order_initial_coupon"

    //课程订单详情
    const val KEY_TARGET_ID = "target_id"
    /**
     * Order and payment routes; KEY_TARGET_ID above is also reused by the study target and plan
     * web view helpers.
     */
    const val ORDER_DETAIL = "$STUDY_BASE/order/detail"
    const val ORDER_PAY_RESULT = "$STUDY_BASE/order/pay-result" //支付成功之后
    const val ORDER_PAY_RESULT_CARD = "$STUDY_BASE/order/pay-result-card" //卡支付结果
    const val REFUND_FEE_SCHOLARSHIP = "$STUDY_BASE/refund_fee_scholarship" //退费奖学金页面
    const val MY_COURSE_ORDERS = "$STUDY_BASE/course/orders" //我的订单


    /**
     * Forwards with a null coupon, so a call such as (entity, 3, true) reaches ORDER_PREPARE with
     * no coupon key and the free flag set to true.
     */
    @JvmStatic
    fun navigateOrderPreparePage(
        prepareEntity: OrderPrepareEntity,
        from: Int,
        isFreeCourse: Boolean = false
    ) {
        navigateOrderPreparePage(prepareEntity, from, null, isFreeCourse)
    }

    //免学费课程
    const val PATH_FREE_TUITION_COURSES = "$STUDY_BASE/free-tuition-courses"

    /**
     * Sends an empty Bundle, so the screen gets no arguments.
     */
    @JvmStatic
    fun navigateFreeTuitionCoursesScreen() {
        val bundle = Bundle()
        RouteCenter.navigate(PATH_FREE_TUITION_COURSES, bundle)
    }

    /**
     * The entity, from and free flag are always written, but the coupon key is written only when
     * non-null, so the screen should treat a missing key as no starting coupon.
     */
    @JvmStatic
    fun navigateOrderPreparePage(
        prepareEntity: OrderPrepareEntity,
        from: Int,
        initialCouponId: String? = null,
        isFreeCourse: Boolean = false
    ) {
        val bundle = Bundle()
        bundle.putSerializable(KEY_ARG_ORDER_PREPARE_META, prepareEntity)
        bundle.putInt(KEY_ARG_FROM, from)
        bundle.putBoolean(KEY_ARG_ORDER_IS_FREE, isFreeCourse)
        if (initialCouponId != null) {
            bundle.putString(KEY_ARG_ORDER_PREPARE_INITIAL_COUPON, initialCouponId)
        }
        RouteCenter.navigate(ORDER_PREPARE, bundle)
    }

    /**
     * Each optional argument is written only when non-null, so a call with only from = 2 sends a
     * Bundle holding just KEY_ARG_FROM = 2.
     */
    @JvmStatic
    fun navigateQuickStudyOrderPreparePage(
        from: Int,
        initialCouponId: String? = null,
        targetId: String? = null,
        courseIds: ArrayList<String>? = null
    ) {
        val bundle = Bundle()
        bundle.putInt(KEY_ARG_FROM, from)
        if (initialCouponId != null) {
            bundle.putString(KEY_ARG_ORDER_PREPARE_INITIAL_COUPON, initialCouponId)
        }

        if (targetId != null) {
            bundle.putString(KEY_TARGET_ID, targetId)
        }

        if (courseIds != null) {
            bundle.putStringArrayList(KEY_COURSE_IDS, courseIds)
        }
        RouteCenter.navigate(QUICK_STUDY_ORDER_PREPARE, bundle)
    }

    fun navigateCoursePickerPage(roomId: String) {
        val bundle = Bundle()
        bundle.putString(KEY_COURSE_PICKER_ROOM_ID, roomId)
        RouteCenter.navigate(ROOM_COURSE_PICKER, bundle)
    }

    //单个课程
    @JvmStatic
    fun navigateCourseDetailPage(courseId: String, source: Int = 100, isAddIntentClearTopFlag: Boolean? = true, childIndex: Int = -1) {
        // Forwards with an empty source id, which the target method stores as "".
        navigateCourseDetailPageWithSourceId(courseId, source, isAddIntentClearTopFlag, "", childIndex)
    }

    //单个课程
    @JvmStatic
    fun navigateCourseDetailPage(courseId: String, source: Int = 100, isAddIntentClearTopFlag: Boolean? = true) {
        // Same as the overload above, but with child index -1.
        navigateCourseDetailPageWithSourceId(courseId, source, isAddIntentClearTopFlag, "", -1)
    }

    /**
     * Coupon key constant; none of the helpers here write it.
     */
    const val KEY_COUPON = "coupon"

    //单个课程
    @JvmStatic
    fun navigateCourseDetailPageWithSourceId(courseId: String, source: Int = 100, isAddIntentClearTopFlag: Boolean? = true, sourceId: String? = "", childIndex: Int = -1) {
        // Returns early when checkIfTooFast reports true for this tag and 1000; the same tag is
        // passed by the other course detail, study target and plan web view helpers.
        if (AntiShakeHelper.newInstance().checkIfTooFast("navigateCourseDetailPage", 1000)){
            return
        }
        val bundle = Bundle()
        // These literal keys must match what the course detail screen reads; no constants here
        // name them.
        bundle.putString("arg_id", courseId)
        bundle.putInt("arg_action", source)
        bundle.putInt("arg_child_index", childIndex)
        // TextUtils.isEmpty is true for both null and "", so both store "" and the screen always
        // finds a non-null string: a null source id sends "", while "abc" sends "abc".
        if (!TextUtils.isEmpty(sourceId)){
            bundle.putString("arg_other_id", sourceId)
        } else {
            bundle.putString("arg_other_id", "")
        }

        RouteCenter.navigate(COURSE_DETAIL_V2, bundle)
    }

    @JvmStatic
    fun navigateCourseDetailCommon(courseId: String, source: Int = 100, sourceId: String? = "", isAddIntentClearTopFlag: Boolean? = true, childIndex: Int = -1, isFromCourseDetail: Boolean) {
        // Uses the same tag and 1000 as navigateCourseDetailPageWithSourceId and builds the same
        // Bundle.
        if (AntiShakeHelper.newInstance().checkIfTooFast("navigateCourseDetailPage", 1000)){
            return
        }
        val bundle = Bundle()
        bundle.putString("arg_id", courseId)
        bundle.putInt("arg_action", source)
        bundle.putInt("arg_child_index", childIndex)
        if (!TextUtils.isEmpty(sourceId)){
            bundle.putString("arg_other_id", sourceId)
        } else {
            bundle.putString("arg_other_id", "")
        }

        RouteCenter.navigate(COURSE_DETAIL_V2, bundle)
    }

    //会员权益
    @JvmStatic
    fun navigateMemberEquityPage(from: Int) {
        // Passes only the from value to the member equity screen.
        val bundle = Bundle()
        bundle.putInt(KEY_ARG_FROM, from)
        RouteCenter.navigate(MEMBER_EQUITY, bundle)
    }

    /**
     * Written only by the course detail overload with initialCheckedTargetPlanId, and only when
     * that id is non-null.
     */
    const val KEY_INITIAL_TARGET_PLAN_ID = "_target_id_"

    //带初始目标计划的课程详情
    @JvmStatic
    fun navigateCourseDetailPage(
        courseId: String,
        source: Int = 100,
        initialCheckedTargetPlanId: String? = null,
        isAddIntentClearTopFlag: Boolean? = true,
    ) {
        // This overload writes no "arg_child_index" or "arg_other_id", so the screen must cope
        // with their absence.
        if (AntiShakeHelper.newInstance().checkIfTooFast("navigateCourseDetailPage", 1000)){
            return
        }
        val bundle = Bundle()
        bundle.putString("arg_id", courseId)
        if (initialCheckedTargetPlanId != null) {
            bundle.putString(KEY_INITIAL_TARGET_PLAN_ID, initialCheckedTargetPlanId)
        }
        bundle.putInt("arg_action", source)
        RouteCenter.navigate(COURSE_DETAIL_V2, bundle)
    }


    /**
     * Key for the starting amount sent with KEY_TO_ZERO.
     */
    const val KEY_INITIAL_AMOUNT = "_initial_amount_"
    @JvmStatic
    fun navigateCourseDetailForZero(
        courseId: String,
        source: Int = 100,
        amount: Float
    ) {
        // Shares the course detail tag, so it can be skipped just after another course detail
        // call.
        if (AntiShakeHelper.newInstance().checkIfTooFast("navigateCourseDetailPage", 1000)){
            return
        }
        val bundle = Bundle()
        bundle.putString("arg_id", courseId)
        // KEY_TO_ZERO is declared further down; within an object, a const can be used before its
        // declaration.
        bundle.putBoolean(KEY_TO_ZERO, true)
        bundle.putFloat(KEY_INITIAL_AMOUNT, amount)
        bundle.putInt("arg_action", source)

        RouteCenter.navigate(COURSE_DETAIL_V2, bundle)
    }

    /**
     * Uses the course detail tag, so opening a study target right after a course detail call can
     * be skipped.
     */
    @JvmStatic
    fun navigateStudyTarget(
        targetId: String?,
        source: Int = 100,
        stageId: String? = null
    ) {
        // Null target and stage ids are left out rather than stored as null, so the screen must
        // check for missing keys.
        if (AntiShakeHelper.newInstance().checkIfTooFast("navigateCourseDetailPage", 1000)){
            return
        }
        val bundle = Bundle()
        if (targetId != null) {
            bundle.putString(KEY_TARGET_ID, targetId)
        }
        bundle.putInt("arg_action", source)
        if (stageId != null) {
            bundle.putString(KEY_STAGE_ID, stageId)
        }

        RouteCenter.navigate(STUDY_MY_TARGET, bundle)
    }

    /**
     * Opens the plan web page with an optional target id and the source under "arg_action".
     */
    @JvmStatic
    fun navigateStudyPlanWebView(
        targetId: String?,
        source: Int = 100) {
        if (AntiShakeHelper.newInstance().checkIfTooFast("navigateCourseDetailPage", 1000)){
            return
        }
        val bundle = Bundle()
        if (targetId != null) {
            bundle.putString(KEY_TARGET_ID, targetId)
        }
        bundle.putInt("arg_action", source)
        RouteCenter.navigate(STUDY_PLAN_WEB_VIEW, bundle)
    }

    /**
     * Has its own tag and 600 rather than the shared course detail tag, so it is checked apart
     * from the course helpers.
     */
    @JvmStatic
    fun navigateWalletHome(
        source: Int = 100
    ) {
        // Returns early when checkIfTooFast reports true for this tag and 600.
        if (AntiShakeHelper.newInstance().checkIfTooFast("navigateWalletHome", 600)){
            return
        }
        val bundle = Bundle()
        bundle.putInt("arg_action", source)
        RouteCenter.navigate(WALLET_HOME, bundle)
    }

    //=================弹窗参数==================
    const val KEY_DIALOG_ACTION = "dialog_action"

    /**
     * Key for a dialog's entity argument, paired with KEY_DIALOG_ACTION.
     */
    const val KEY_DIALOG_ENTITY = "dialog_entity"

    /**
     * Flag for the zero-amount course detail entry, set to true by navigateCourseDetailForZero.
     */
    const val KEY_TO_ZERO = "_to_zero_"
    //
    //====================兼职/试训老师相关页面=============================
    //

    ///申请兼职
    const val PART_TIME_APPLY = "$STUDY_BASE/part-time-apply"

    /**
     * Chat-mate qualification upload route, a separate route from PART_TIME_APPLY.
     */
    const val CHAT_MATE_QUALIFICATION_UPLOAD = "$STUDY_BASE/chat-mate/apply"

    ///申请结果
    const val PART_TIME_APPLY_RESULT = "$STUDY_BASE/part-time-apply-result"

    /**
     * The apply result screen reads its PartTimeApplyResultEntity from this key.
     */
    const val KEY_PART_TIME_RESULT_ENTITY = "_key_entity_"

    const val CHAT_MATE_APPLICATION_UPLOAD_SUCCESS = "$STUDY_BASE/chat-mate/apply-result"

    const val CHAT_MATE_QUALIFICATION_APPLICATION_DETAIL = "$STUDY_BASE/chat-mate/apply-detail"

    ///快速学习
    const val QUICK_STUDY = "$STUDY_BASE/quick-study"

    ///兼职主页
    const val PART_TIME_HOME = "$STUDY_BASE/part-time-home"

    /**
     * Three chat-mate home routes under separate paths; this object has no helper for them.
     */
    const val CHAT_MATE_HOME = "$STUDY_BASE/chat-mate/home"

    const val CHAT_MATE_HOME_V2 = "$STUDY_BASE/chat-mate/home-v2"

    const val CHAT_MATE_HOME_V3 = "$STUDY_BASE/chat-mate/home-v3"

    const val CHAT_MATE_USER_HOME_PAGE = "$STUDY_BASE/chat-mate/profile/home"

    /**
     * Chat-mate profile edit routes for settings, album, video and nickname.
     */
    const val CHAT_CHAT_TEACHER_EDIT = "$STUDY_BASE/chat-mate/profile/settings"

    const val CHAT_MATE_TEACHER_EDIT_ALBUM = "$STUDY_BASE/chat-mate/profile/album"

    const val CHAT_MATE_TEACHER_EDIT_VIDEO = "$STUDY_BASE/chat-mate/profile/video"

    const val CHAT_MATE_TEACHER_EDIT_NICKNAME = "$STUDY_BASE/chat-mate/profile/nickname"

    /**
     * Part-time apply flags; navigatePartTimeApplyScreen always writes both.
     */
    const val KEY_PART_TIME_AS_TRANSFER = "_key_as_transfer_"

    const val KEY_PART_TIME_MUST_VERIFY_USER = "_key_verify_user_"

    /**
     * The transfer flag is always false here, so only the verify-user flag changes from call to
     * call.
     */
    @JvmStatic
    fun navigatePartTimeApplyScreen(mustVerifyUser: Boolean = false) {
        val bundle = Bundle()
        bundle.putBoolean(KEY_PART_TIME_AS_TRANSFER, false)
        bundle.putBoolean(KEY_PART_TIME_MUST_VERIFY_USER, mustVerifyUser)
        RouteCenter.navigate(PART_TIME_APPLY, bundle)
    }

    /**
     * Copies only audit status, failure reason, URL and invitation code into a new
     * PartTimeApplyResultEntity, so the result screen receives just these four fields and not the
     * whole summary.
     */
    @JvmStatic
    fun navigatePartTimeApplyResultScreen(data: PartTimeSummaryEntity) {
        val bundle = Bundle()
        val entity = PartTimeApplyResultEntity()
        entity.auditStatus = data.auditStatus
        entity.failureReason = data.failureReason
        entity.url = data.url
        entity.invitationCode = data.invitationCode
        bundle.putSerializable(KEY_PART_TIME_RESULT_ENTITY, entity)
        RouteCenter.navigate(PART_TIME_APPLY_RESULT, bundle)
    }

    //
    //====================资金相关页面=============================
    //

    const val MY_BILL_FLOW = "/money/bill-flow"

    //
    //====================播放页=============================
    //

    // 全屏播放页面
    const val PLAYER_FULLSCREEN = "$STUDY_BASE/player"

    /**
     * Reuses KEY_STUDY_STUDY_AD_URL for the video URL, so the player reads the same key as the ad
     * player.
     */
    @JvmStatic
    fun navigateFullscreenPlayerScreen(videoUrl: String) {
        val bundle = Bundle()
        bundle.putString(KEY_STUDY_STUDY_AD_URL, videoUrl)
        RouteCenter.navigate(PLAYER_FULLSCREEN, bundle)
    }

}
