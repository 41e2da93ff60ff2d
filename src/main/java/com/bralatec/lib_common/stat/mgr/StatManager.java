/*
 * Builds analytics event records and hands them to a StatAPI instance: each record is an event
 * code from the constants below plus a property map keyed by the PROP_ names. A single shared
 * instance from getInstance holds the StatAPI. One-shot events go through trackEvent. Timed events
 * begin with trackEventStart, which can also store extra properties per event name, and end with
 * trackEventEnd, which merges those extras, can drop spans shorter than a threshold, and sends the
 * map. EVENT_INNER_APP_RUNNING_DURATION is sent by a 30-second main-thread ticker and by the
 * listener that startTrackApp installs, and markExitApp shuts all of this down.
 */
package com.bralatec.lib_common.stat.mgr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_common.stat.StatAPI;

import java.util.HashMap;
import java.util.Map;

/**
 * Every public method except the static helpers dereferences mStatAPI, so callers must go through
 * getInstance and must not keep the old object after markExitApp. markExitApp clears both the
 * shared instance and its StatAPI.
 */
public class StatManager {


    /*
    Events
     */

    @Deprecated
    public static final String EVENT_JOIN_ROOM = "";


    public static final String EVENT_USER_STUDY_TARGET_LABEL_CLICK = "DDDD-2"; //用户设置学习目标标签 用户点击自己学习目标标签


    public static final String EVENT_ENTER_USER_STUDY_TARGET = "DDDD-1";//用户设置学习目标标签 用户进入自己设置的学习目标标签
    public static final String EVENT_MAJOR_QUICK_STUDY_LABEL_CLICK = "BBBB-2";
    public static final String EVENT_MAJOR_QUICK_STUDY_EXPOSURE = "BBBB-3";
    public static final String EVENT_ENTER_MAJOR_QUICK_STUDY = "BBBB-1";
    public static final String DURATION_MAJOR_QUICK_STUDY = "BBBB-6";

    //主页:【特别】掌控你的学习时间  EVENT_ENTER_SELF_STUDY
    public static final String EVENT_SELF_STUDY_LABEL_CLICK = "AAAA-2"; //主页:᯾掌控你的学习时间᯾  用户点击掌控你的学习时间标签  EVENT_SELF_STUDY_LABEL_CLICK
    public static final String EVENT_SELF_STUDY_EXPOSURE = "AAAA-3"; //主页:᯾掌控你的学习时间᯾ 用户掌控你的学习时间曝光(主页icon) EVENT_SELF_STUDY_EXPOSURE
    public static final String EVENT_ENTER_SELF_STUDY = "AAAA-1"; //主页:᯾掌控你的学习时间᯾ 用户进入掌控你的学习时间 EVENT_ENTER_SELF_STUDY


    public static final String DURATION_SELF_STUDY = "AAAA-6"; //主页:᯾掌控你的学习时间᯾ 掌控你的学习时间资源曝光时长

    public static final String EVENT_ENTER_DRAMA_DETAIL = "BB-2-1";    //选集 进入选集
    public static final String EVENT_ENTER_DRAMA_LIST_FULLSCREEN = "BB-2"; //选集 进入选集
    public static final String EVENT_DURATION_DRAMA_LIST = "BB-1-1"; //选集列表 选集详情/剧集列表 列表页停留时长
    public static final String EVENT_DURATION_DRAMA_DETAIL = "BB-1-2"; //选集 选集详情/剧集列表 详情页停留时长
    public static final String EVENT_DURATION_DRAMA_SINGLE = "BB-3"; //选集 选集详情/剧集列表 详情页停留时长


    public static final String EVENT_ENTER_ONE_FOR_ONE = "HH-5"; //一对一 用户领取一对一计划 提交成功
    public static final String EVENT_QUALIFICATION_APPLY_ONE_FOR_ONE = "HH-6-4"; //一对一【测】 用户进入申请一对一 获取资格页面
    public static final String EVENT_APPLY_ONE_FOR_ONE = "HH-6-3"; //一对一【测】 用户进入申请一对一 获取一对一码)成功
    public static final String EVENT_ACCEPT_ONE_FOR_ONE = "HH-6-5"; //一对一【测】 用户进入申请一对一 接收到一对一邀请
    public static final String EVENT_DURATION_ONE_FOR_ONE = "HH-6-1"; //一对一匹配页停留时长

    public static final String EVENT_ENTER_RECITE_WORD_HOME = "HH-4"; //背单词首页 背单词首页页面路由跳转
    public static final String EVENT_SET_WORD_PLAN = "HH-4-1"; //词汇量 用户单词词汇量设置成功
    public static final String EVENT_ENTER_RECITE_WORD = "HH-4-2-2"; //词汇量 单词点亮/背单词页面路由跳转至单词详情/Video-step3
    public static final String EVENT_FINISH_RECITE_WORD = "HH-4-2-3"; //词汇量 完成背单词/Video-step3
    public static final String EVENT_DURATION_RECITE_WORD = "HH-4-2"; //词汇量 单词点亮/单词详情
    public static final String EVENT_ENTER_REVIEW_WORD = "HH-4-2-4"; //词汇量复习 单词复习/回顾 击入单词复习
    public static final String EVENT_FINISH_REVIEW_WORD = "HH-4-2-5"; //词汇量复习 单词复习/回顾 完成复习回顾
    public static final String EVENT_DURATION_REVIEW_WORD = "HH-4-2-1"; //词汇量复习 单词复习/回顾 单词复习累计时长
    public static final String EVENT_WORD_AD_COURSE_POPUP = "HH-4-6"; //词汇量 单词复习/回顾 单词广告推课弹窗-资源

    public static final String EVENT_DURATION_STUDYING_PAGE = "HH-1-2"; //个人中心/完整学习页 个人中心/完整学习页停留时长
    public static final String EVENT_ENTER_STUDYING_PAGE = "HH-1-1"; //个人中心/完整学习页 进入完整学习页页面路由跳转


    public static final String EVENT_ENTER_STUDY_PAGE_HOME = "HH-1"; //学习首页（课程默认tab) 进入完整学习页
    public static final String EVENT_DURATION_STUDY_PAGE_HOME = "HH-2"; //学习首页（课程默认tab) 课程列表停留时长

    public static final String EVENT_ENTER_ORAL_CAMP = "CCCC-1"; //口语集训营 口语集训营资源曝光

    public static final String EVENT_DURATION_USER_CENTER = "GG-1"; //个人中心 个人中心停留时长
    public static final String EVENT_FINISH_ALL_USER_INFO = "GG-2"; //个人中心 用户完成"我的"中所有信息填写
    public static final String EVENT_ENTER_CHAT_MATE_MORE = "EE-2-1";  //口语陪练/英语角 点击”查看更多“

    public static final String EVENT_DURATION_CHAT_MATE = "EE-1"; //口语陪练 口语陪练页面停留时长

    public static final String EVENT_DURATION_ENGLISH_CORNER = "EE-3"; //英语角 英语角page停留时长

    public static final String EVENT_ENTER_ENGLISH_CORNER = "EE-3-1";  //口语陪练/英语角 点击”查看更多“


    public static final String EVENT_DURATION_CHAT_MATE_MORE = "EE-2"; //英语角 口语陪练/英语角列表停留时长

    public static final String EVENT_INTERACTION_CHAT_PRIVATE = "FF-3"; //口语陪练界面/英语角群聊 私聊 点击跳转个人界面
    public static final String EVENT_FILM_PLAY_START = "DD-3"; //选集影院 用户进入选/单集影院背景视频播放状态
    public static final String EVENT_ENTER_FILM_FULLSCREEN = "DD-2-2"; //选集影院 视频播放成功/片源播放成功


    public static final String EVENT_ENTER_VLOG_LIST_FULLSCREEN = "CC-2-1"; //Vlog 视频进入开屏广告(资源曝光)
    public static final String EVENT_DURATION_VLOG_LIST = "CC-1"; //Vlog 视频进入开屏广告(资源曝光)
    public static final String EVENT_DURATION_VLOG_AD = "BBB-4"; //Vlog 二级页面视频/单视频播放 广告

    public static final String EVENT_DURATION_VLOG_PLAY = "BBB-3"; //Vlog 二级页面视频/单视频播放 二级页面视频/单视频播放

    public static final String EVENT_DURATION_FILM_DETAIL = "DD-1-1"; //选集影院 影片详情公介停留时长
    public static final String EVENT_DURATION_ROOM_DETAIL = "DD-1-2"; //选集影院 影院房间停留时长
    public static final String EVENT_CREATE_ROOM = "DD-DD-2-1"; //选集影院 创建影院房间
    public static final String EVENT_CREATE_OR_JOIN_ROOM = "DD-DD-2-1"; //选集影院 创建或加入影院房间


    public static final String EVENT_DURATION_SINGLE_FILM_PLAY = "DD-4"; //选集影院 单集开屏广告
    public static final String EVENT_ENTER_STUDY_VIDEO_AD = "GGG-25"; //课程小广告 广告曝光
    @Deprecated
    public static final String EVENT_DURATION_STUDY_VIDEO_AD = "GGG-25"; //课程小广告 开始点击播放按钮

    public static final String EVENT_DURATION_DAILY_TASK = "KKKK-1"; // 房主端/当当app/每日任务页面  每日任务页面停留时长(tab页)
    public static final String EVENT_DURATION_DAILY_WELFARE = "MMMM-1-1"; // 房主端/当当app/每日任务页面  每日福利停留时长

    public static final String EVENT_EXPOSURE_DAILY_WELFARE = "MMMM-1"; // 房主端/当当app/每日任务页面  曝光每日福利(代金券）一次

    public static final String EVENT_CLICK_COURSE_IN_DAILY_WELFARE = "MMMM-2"; // 房主端/当当app/每日任务页面  每日福利点击课程一次

    public static final String EVENT_CLICK_STUDY_ROOM_CART = "JJ-2"; // 房主端/当当app/每日任务页面  房主/上课车暴露
    public static final String EVENT_SCROLL_COURSE_LIST = "JJJ-1"; // 房主端/当当app/每日任务页面  登录用户滚动课程列表
    public static final String EVENT_CLICK_RECOMMENDED_COURSE = "LLL-1"; //推荐课程点击一次  推荐课程点击
    public static final String DURATION_COURSE_CART = "JJJJ-1"; //课程购物车  上课车digit
    public static final String EVENT_HOME_BANNER_CLICK = "HH-8-1"; //课程Tab页banner点击自然周期
    public static final String EVENT_HOME_BANNER_EXPOSE = "HH-8-2"; //课程Tab页banner曝光自然周期
    public static final String EVENT_HOME_HOT_SELL_EXPOSURE = "GGGG-1"; //课程Tab页最热集训营资源曝光
    public static final String EVENT_ENTER_HOT_SELL = "GGGG-2"; //课程Tab页最热集训营点击进入
    public static final String EVENT_HOME_COMMENT_BOARD_EXPOSURE = "HHHH-1"; //课程Tab页评论看板
    public static final String EVENT_PLAN_CLICK_IN_HOME_COMMENT_BOARD = "HHHH-2"; //课程Tab页评论看板点击进入计划广场
    public static final String EVENT_CREATE_CHAT_GROUP = "FF-4-1"; //创建群聊

    //course
    public static final String EVENT_ENTER_COURSE_DETAIL = "HH-7-9"; //课程详情子页
    public static final String EVENT_DURATION_COURSE_CHAPTER = "HH-7-11"; //课程子页
    public static final String EVENT_DURATION_NORMAL_COURSE = "HH-7-1-2"; //普通课程
    public static final String EVENT_DURATION_BOUGHT_COURSE = "HH-7-1-1"; // 已购课程
    public static final String EVENT_DURATION_WAIT_TO_BUY = "HH-7-3"; // 即将购买课程
    public static final String EVENT_DURATION_COURSE_CHAPTER_FLOATING = "HH-7-12"; //课程悬浮窗


    public static final String EVENT_POINT_FIRST_LAUNCH = "KK-1"; // kk-1	App首次启动		如果要强制打开应用引导页也可在引导页布点
    private static final String EVENT_INNER_APP_RUNNING_DURATION = "KK-7";

    /**
     * Holds the same code as EVENT_INNER_APP_RUNNING_DURATION, so calls made with either name act
     * on the same timed event in StatAPI.
     */
    private static final String EVENT_INTERNAL_APP_LAUNCH_TIME = "KK-7";


    /*
    Properties
     */

    // 事件发生的用户id;用户未登录时，此属性不传入
    public static final String PROP_UID = "$_event_uid";


    // 事件的来源页面
    public static final String PROP_EVENT_FROM = "$_event_from";

    // 事件的来源页面的ID
    public static final String PROP_EVENT_FROM_ID = "$_event_from_id";

    // 事件的主体类型 ，常用的如 对数据的处理，则上传被处理的数据类型 如动态、短视频、课程等事件的来源页面的ID
    public static final String PROP_TRACK_SUBJECT = "$_event_subject";

    // 事件的主体数据对应的ID 如视频ID、课程ID、动态ID等
    public static final String PROP_TRACK_SUBJECT_ID = "$_event_subject_id";

    //模块名称
    public static final String PROP_EVENT_MODULE = "$_event_module";

    /**
     * Subjects
     */
    public static final String SUBJECT_COURSE_CHAPTER = "courseChapterPeriod";


    /**
     * Shared instance, created on the first getInstance call and reset to null by markExitApp.
     */
    static StatManager sStatManager;

    /**
     * Set by getInstance and nulled by markExitApp; TickerHandler checks it for null to end its
     * repeating tick.
     */
    private StatAPI mStatAPI;

    /**
     * Creates the instance if it is missing, then attaches a StatAPI if that field is null,
     * turning its logging off each time one is attached. The context is only used when a StatAPI
     * has to be fetched, so later calls can pass any context. The same object is returned on every
     * call until markExitApp resets it.
     */
    public static StatManager getInstance(Context context){
        if(sStatManager ==null){
            sStatManager = new StatManager();
        }
        if(sStatManager.mStatAPI == null){
            sStatManager.mStatAPI = StatAPI.getInstance(context);
            sStatManager.mStatAPI.setEnableLogging(false);
        }

        return sStatManager;
    }

    /**
     * Order matters here. The ticker is stopped before the final EVENT_INNER_APP_RUNNING_DURATION
     * event, so no tick fires after that event. The foreground listener is detached before stop(),
     * so no callback reaches a StatAPI that is shutting down.
     */
    public void markExitApp() {
        mStatAPI.getEventElapsedTime(EVENT_INTERNAL_APP_LAUNCH_TIME, true);

        stopTimer();
        trackEvent(EVENT_INNER_APP_RUNNING_DURATION);

        // Clearing mStatAPI on this object also makes any tick still queued on the main looper
        // return without rescheduling, and nulling sStatManager makes the next getInstance build a
        // new manager.
        if (sStatManager != null && sStatManager.mStatAPI != null) {
            sStatManager.mStatAPI.setAppForegroundListener(null);
            sStatManager.mStatAPI.stop();
            sStatManager.mStatAPI = null;
        }
        sStatManager = null;
    }

    /**
     * Extra start properties keyed by event name. trackEventStart adds an entry, replacing any
     * earlier one for the same name. Only the trackEventEnd variants take an entry out, so extras
     * for an event that is never ended stay in the map.
     */
    private final Map<String, Map<String, Object>> mEventStartExtra = new HashMap<>();

    public void trackEventStart(String event) {
        mStatAPI.timeEvent(event);
    }

    /**
     * A null extra map stores nothing, and any extras saved by an earlier start of the same event
     * are kept. The timer restarts either way.
     */
    public void trackEventStart(String event, Map<String, Object> extra) {
        if (extra != null) {
            mEventStartExtra.put(event, extra);
        }
        mStatAPI.timeEvent(event);
    }

    /**
     * Stores the progress under both "startProcess" and "startProgress", so readers of either key
     * see it. It is meant as the extra map for trackEventStart, so the value comes back when the
     * event ends.
     */
    public static HashMap<String, Object> makeVideoProgressStarTime(long videoProgressInMills) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("startProcess", videoProgressInMills);
        properties.put("startProgress", videoProgressInMills);
        return properties;
    }

    /**
     * The end-side counterpart, written under "endProcess" and "endProgress". For example,
     * starting with makeVideoProgressStarTime(1000) and ending with makeVideoProgressEndTime(5000)
     * as endProps sends all four keys, 1000 for the start pair and 5000 for the end pair.
     */
    public static HashMap<String, Object> makeVideoProgressEndTime(long videoProgressInMills) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("endProcess", videoProgressInMills);
        properties.put("endProgress", videoProgressInMills);
        return properties;
    }

    /**
     * Writes straight into the caller's map when it is not null, so that map gains the uid, from
     * and start-extra entries. Start extras are applied last, so they replace any same-named key
     * put earlier. There is no duration check in this variant.
     */
    public void trackEventEnd(String event, boolean withUid, String from, Map<String, Object> properties) {

        if(properties == null){
            properties = new HashMap<>();
        }

        if(withUid){
            properties.put(PROP_UID, UserManager.getInstance().getUserId());
        }

        properties.put(PROP_EVENT_FROM, from);

        // Removing the entry, rather than reading it, keeps a later end of the same event from
        // sending these extras a second time.
        Map<String, Object> startExtra = mEventStartExtra.remove(event);
        if (startExtra != null) {
            properties.putAll(startExtra);
        }

        mStatAPI.trackMap(event, properties);
    }

    /**
     * Same as the full variant with no fromID and no end properties.
     */
    public void trackEventEnd(String event, boolean withUid, String from, String subject, String subjectID, boolean checkDuration, long durationInMills) {
        trackEventEnd(event, withUid, from, subject, subjectID, null, checkDuration, durationInMills);
    }

    public void trackEventEnd(String event, boolean withUid, String from, String subject, String subjectID, Map<String, Object> endProps, boolean checkDuration, long durationInMills) {
        trackEventEnd(event, withUid, from, null, subject, subjectID, endProps, checkDuration, durationInMills);
    }

    /**
     * Reads the elapsed time first, then builds a new map in this order: uid, from, fromID,
     * subject, subjectID, start extras, end properties. Later puts win, so endProps override
     * everything else, including the built-in keys.
     */
    public void trackEventEnd(String event, boolean withUid, String from, String fromID, String subject, String subjectID, Map<String, Object> endProps, boolean checkDuration, long durationInMills) {

        long elapsedTime = mStatAPI.getEventElapsedTime(event, true);

        // The span is dropped when it is shorter than durationInMills. For example, with the
        // default 1000, an elapsed value of 800 sends nothing while 1200 goes through. A dropped
        // call returns before the start extras are removed, so they stay stored for the next end
        // of this event.
        if (checkDuration) {
            if (elapsedTime < durationInMills) {
                return;
            }
        }

            // Always a fresh map, so, unlike the map-taking variant above, the caller's endProps
            // is never modified.
            Map<String, Object> properties = new HashMap<>();

        if(withUid){
            properties.put(PROP_UID, UserManager.getInstance().getUserId());
        }
        properties.put(PROP_EVENT_FROM, from);
            properties.put(PROP_EVENT_FROM_ID, fromID);

        properties.put(PROP_TRACK_SUBJECT, subject);
        properties.put(PROP_TRACK_SUBJECT_ID, subjectID);

        Map<String, Object> startExtra = mEventStartExtra.remove(event);
        if (startExtra != null) {
            properties.putAll(startExtra);
        }

        if (endProps != null) {
            properties.putAll(endProps);
        }

        mStatAPI.trackMap(event, properties);
    }

    /**
     * Sends the event whatever its length: the check is off, and Long.MIN_VALUE could never fail
     * it anyway.
     */
    public void trackEventEnd(String event, boolean withUid, String from, String subject, String subjectID) {
        trackEventEnd(event, withUid, from, subject, subjectID, false, Long.MIN_VALUE);
    }

    /**
     * Uses a 1000 threshold when checkDuration is true, in the same unit getEventElapsedTime
     * returns.
     */
    public void trackEventEnd(String event, boolean withUid, String from, String subject, String subjectID, boolean checkDuration) {
        trackEventEnd(event, withUid, from, subject, subjectID, checkDuration, 1000);
    }

    /**
     * The full variant with the 1000 default threshold.
     */
    public void trackEventEnd(String event, boolean withUid, String from, String fromID, String subject, String subjectID, Map<String, Object> endProps, boolean checkDuration) {
        trackEventEnd(event, withUid, from, fromID, subject, subjectID, endProps, checkDuration, 1000);
    }

    /**
     * Goes through the variant without fromID, so PROP_EVENT_FROM_ID is sent as null.
     */
    public void trackEventEnd(String event, boolean withUid, String from, String subject, String subjectID, Map<String, Object> endProps, boolean checkDuration) {
        trackEventEnd(event, withUid, from, subject, subjectID, endProps, checkDuration, 1000);
    }

    /**
     * Always attaches the current user id and an empty source, merges any stored start extras and
     * sends the event without reading the elapsed time.
     */
    public void trackEventEnd(String event) {

        Map<String, Object> properties = new HashMap<>();

        properties.put(PROP_UID, UserManager.getInstance().getUserId());

            properties.put(PROP_EVENT_FROM, "");

            Map<String, Object> startExtra = mEventStartExtra.remove(event);
            if (startExtra != null) {
                properties.putAll(startExtra);
            }

            mStatAPI.trackMap(event, properties);
    }

    /**
     * Like the map-taking trackEventEnd, this writes into the caller's map when one is given. It
     * never touches the stored start extras, so a pending trackEventStart for the same name keeps
     * its extras.
     */
    public void trackEvent(String event, boolean withUid, String from, String fromID, Map<String, Object> properties) {

        if(properties == null){
            properties = new HashMap<>();
        }

        if(withUid){
            properties.put(PROP_UID, UserManager.getInstance().getUserId());
        }

        properties.put(PROP_EVENT_FROM, from);
        properties.put(PROP_EVENT_FROM_ID, fromID);

        mStatAPI.trackMap(event, properties);
    }

    /**
     * Same as the variant above without the source ID key.
     */
    public void trackEvent(String event, boolean withUid, String from, Map<String, Object> properties) {

        if(properties == null){
            properties = new HashMap<>();
        }

        if(withUid){
            properties.put(PROP_UID, UserManager.getInstance().getUserId());
        }

        properties.put(PROP_EVENT_FROM, from);

        mStatAPI.trackMap(event, properties);
    }

    /**
     * Builds a new map with the uid, source, subject and subject ID. Null arguments are stored as
     * null values rather than skipped.
     */
    public void trackEvent(String event, boolean withUid, String from, String subject, String subjectID) {
        Map<String, Object> properties = new HashMap<>();

        if(withUid){
            properties.put(PROP_UID, UserManager.getInstance().getUserId());
        }

        properties.put(PROP_EVENT_FROM, from);

        properties.put(PROP_TRACK_SUBJECT, subject);
        properties.put(PROP_TRACK_SUBJECT_ID, subjectID);

        mStatAPI.trackMap(event, properties);
    }

    /**
     * Same as the variant above, with the source ID key added.
     */
    public void trackEvent(String event, boolean withUid, String from, String fromID, String subject, String subjectID) {
        Map<String, Object> properties = new HashMap<>();

        if(withUid){
            properties.put(PROP_UID, UserManager.getInstance().getUserId());
        }

        properties.put(PROP_EVENT_FROM, from);
        properties.put(PROP_EVENT_FROM_ID, fromID);

        properties.put(PROP_TRACK_SUBJECT, subject);
        properties.put(PROP_TRACK_SUBJECT_ID, subjectID);

        mStatAPI.trackMap(event, properties);
    }

    /**
     * Passes a new map, so the map-taking variant never modifies caller data through this
     * shortcut. The user id is always included and the source is empty.
     */
    public void trackEvent(String event) {
        trackEvent(event, true, "", new HashMap<>());
    }


    /**
     * Created lazily by startTimer on the main looper. It is kept afterwards, so stopTimer and
     * trackAppPoint do nothing to it until the timer has first started.
     */
    private Handler mHandler;

    /**
     * The wait, in milliseconds, between two running-duration reports while the ticker runs.
     */
    final static long TICKER_DELAY = 30000;// 30 seconds
    /**
     * Message code that marks a pending tick. stopTimer and startTimer remove messages by this
     * code to cancel a tick.
     */
    final static int WHAT_TICKER = 100;

    /**
     * Cancels any pending tick, sends a report right away and schedules the next one in 30
     * seconds. The ticker's 30-second cycle therefore restarts from this call.
     */
    public void trackAppPoint() {

        // reset
        if(mHandler != null) {
            mHandler.removeMessages(WHAT_TICKER);
        }

        trackAppPointInternal();

        startTimer();
    }

    /**
     * The event is sent before timeEvent restarts the timer. Each report therefore uses the timer
     * set by the previous report or by the foreground callback, and a new timing starts right
     * after it.
     */
    private void trackAppPointInternal() {
        trackEvent(EVENT_INNER_APP_RUNNING_DURATION);
        mStatAPI.timeEvent(EVENT_INNER_APP_RUNNING_DURATION);
    }

    /**
     * Removing any queued tick before posting keeps at most one WHAT_TICKER message in the queue,
     * so calling this twice does not double the report rate.
     */
    private void startTimer() {

        if (mHandler == null) {
            mHandler = new TickerHandler(Looper.getMainLooper());
        } else {
            mHandler.removeMessages(WHAT_TICKER);
        }

        mHandler.sendEmptyMessageDelayed(WHAT_TICKER, TICKER_DELAY);
    }

    /**
     * Leaves the handler in place, so startTimer can reuse it later.
     */
    private void stopTimer() {
        if(mHandler != null) {
            mHandler.removeMessages(WHAT_TICKER);
        }
    }

    /**
     * Must run after getInstance has attached a StatAPI. The listener ties the ticker to app
     * visibility: in the background it stops ticking and sends one last report, and in the
     * foreground it restarts the timer and the ticker. markExitApp removes this listener.
     */
    public void startTrackApp() {
        mStatAPI.setAppForegroundListener(new StatAPI.AppForegroundListener() {
            @Override
            public void onAppBackground(String lastVisibleActivityName) {
                // The elapsed value is read and discarded; the report itself goes out after the
                // ticker is stopped, so no queued tick can send another one in the background.
                mStatAPI.getEventElapsedTime(EVENT_INNER_APP_RUNNING_DURATION, true);
                stopTimer();
                trackEvent(EVENT_INNER_APP_RUNNING_DURATION);
            }

            @Override
            public void onAppForeground(String firstVisibleActivityName) {
                // timeEvent starts a new span for the foreground period. startTimer then posts the
                // first tick 30 seconds later, without an immediate report.
                mStatAPI.timeEvent(EVENT_INNER_APP_RUNNING_DURATION);
                mStatAPI.getEventElapsedTime(EVENT_INNER_APP_RUNNING_DURATION, true);
                startTimer();
            }
        });
    }

    public void flushStatics() {
        mStatAPI.flush();
    }

    /**
     * Inner (non-static) class, so each tick reads the fields of the manager that created it
     * rather than whatever getInstance returns later.
     */
    class TickerHandler extends Handler {

        public TickerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Each tick sends a report and then posts the next one. The chain keeps going until
            // stopTimer removes the queued message or mStatAPI becomes null.
            if (msg.what == WHAT_TICKER) {
                if (mStatAPI == null) {
                    return;
                }

                trackAppPointInternal();

                sendEmptyMessageDelayed(WHAT_TICKER, TICKER_DELAY);
            }
        }
    }

    public static void testId(Context context) {
    }
}
