/*
 * Collects the shared string keys of the study module: page argument names, bundle keys for
 * passing a title and word, task or chatmate entities, and event names for changes to words,
 * courses, search, orders, payments and applications. Because this is an interface, every field is
 * implicitly public static final. Classes can implement it or name the constants directly.
 */
package com.bralatec.module_study.constants;

/**
 * common constants
 */
public interface StudyConstantsInternal {

    /**
     * Each PAGE_ARG_ value names a page argument. The page that puts an argument and the page that
     * reads it must use the same string, so changing a value here breaks that pairing.
     */
    String PAGE_ARG_COURSES_ID = "arg_id";
    String PAGE_ARG_COURSES_INTRODUCE_URL = "url";
    String PAGE_ARG_COURSES_REFUND_URL = "refund_url";
    String PAGE_ARG_COURSE_BOUGHT = "course_bought";

    String PAGE_ARG_WORD_TYPE = "type";
    String PAGE_ARG_WORD_COUNT = "number";

    String KEY_TITLE = "title";

    String KEY_WORD_ID = "word_id";
    String KEY_WORD_TEXT = "word_text";
    String KEY_WORD_ENTITY = "word_entity";
    String KEY_WORD_TASK_ENTITY = "word_task_entity";
    String KEY_CHATMATE_ENTITY = "chatmate_entity";

    String KEY_SHOW_FINISH_BUTTON_FOR_WORD_DETAIL = "show_finish";

    String KEY_SHOW_CHANGE_WORD_PLAN_VIEW = "show_change_plan";

    /**
     * Each EVENT_ value is a distinct string in this interface. Keep new values distinct, because
     * two events with equal strings could not be told apart by their key.
     */
    String EVENT_KEY_CHAT_MATE_LOADED = "chat_mate_loaded";

    String EVENT_GET_COURSE_CHAPTER = "get_course_chapter";

    @Deprecated
    String EVENT_SHOW_WORD_DETAIL = "show_word_detail";
    @Deprecated
    String EVENT_KEY_WORD_PRONOUNCE_SCORE = "word_pronounce_score";
    @Deprecated
    String EVENT_KEY_WORD_PRONOUNCE_RECORDING_STOP = "word_pronounce_stopped";

    String EVENT_RECITE_WORD_PLAN_HAS_SET = "recite_word_plan_set";

    String EVENT_KEY_WORD_LIKE_COUNT_CHANGED = "word_like_count_changed";

    String EVENT_KEY_WORD_LIKE_UPDATED = "word_like_updated";

    String EVENT_COURSE_CHAPTER_CLICK_OR_TO_PLAY = "play_target_course";

    String EVENT_COURSE_PLAY_PROGRESS_CHANGED = "course_play_progress";

    String EVENT_COURSE_PLAY_FINISH = "course_finish_play";

    String EVENT_COURSE_REPLAY_OR_START = "course_play_click";

    String EVENT_COURSE_SEARCH_SUGGESTIONS = "study_search";

    String EVENT_STUDY_SEARCH_CHANGE_PAGE = "StudySearchChangePage";

    String EVENT_STUDY_SEARCH_NO_RECORD = "study_search_no_record";

    String EVENT_ORDER_PAYMENT_FINISHED = "order_payment_finish";

    /**
     * call after paid vip card order
     */
    String EVENT_VIP_CARD_ORDER_PAYMENT_FINISHED = "vip_card_order_payment_finish";

    String EVENT_KEY_CHAT_PARTNER_BOOKING_STATUS_CHANGE = "chatmate_booking_change";

    String EVENT_CHATE_MATE_APPLY_STATUS_UPDATED = "chatmate_apply_status_updated";

    String EVENT_KEY_RECITE_A_WORD = "recite_a_word";

    /**
     * The leading and trailing underscores here and in the order keys below are part of the key
     * and must be copied exactly.
     */
    String EVENT_KEY_STUDY_PLAN_BOUGHT = "_study_plan_bought_";

    String EVENT_STUDY_CLASS_TEACHER_INFO_LOADED = "study_class_teacher_info";

    String EVENT_KEY_ORDER_STATUS_CHANGED = "_order_status_change";

    String EVENT_KEY_ORDER_ITEM_CHANGED = "_order_item_changed_";

    String EVENT_STUDY_APPLY_VIDEO_UPDATED = "study_apply_update_video";

    String EVENT_STUDY_APPLY_AVATAR_UPDATED = "study_apply_update_avatar";

    String EVENT_ONE_FOR_ONE_INFO_UPLOADED = "one_for_one_uploaded";
}
