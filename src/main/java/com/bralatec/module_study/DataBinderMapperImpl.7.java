package com.bralatec.module_study;

import android.util.SparseArray;

import androidx.databinding.DataBinderMapper;
import java.util.HashMap;

/**
 * Maps binding ids to names, and layout tag strings to layout resource ids, for this module's
 * layouts. The two tables sit in separate nested classes so that each is built only the first time
 * it is used.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * A nested holder, so the static block below runs only when this class is first used, not when
     * DataBinderMapperImpl loads. The JVM runs class initialization once and under its own lock.
     * Every thread that reaches sKeys therefore sees both entries already in place.
     */
    private static class InnerBrLookup {
        /**
         * Maps small int ids back to their names. The initial capacity of 2 fits the two entries
         * below, so the array does not grow while the static block runs. SparseArray.get returns
         * null for any id other than 0 or 1, because no other key is stored.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            // Id 0 is "_all". Data binding uses it to mean every bindable property at once, not
            // one named property. It has to stay at 0, because that id is the one the data binding
            // library uses for a change to all properties.
            sKeys.put(0, "_all");
            // Id 1 maps to the name "vm". A new name needs a new, distinct id. Putting a second
            // name under 0 or 1 replaces the existing one, because SparseArray keeps one value per
            // key.
            sKeys.put(1, "vm");
        }
    }

    /**
     * Another nested holder, kept apart from InnerBrLookup, so the 249-entry map is built only
     * when this class is first touched. Using one lookup class does not force the other to load.
     * As with the other holder, the JVM runs the static block once, and other threads see the
     * finished map. The shown code writes to sKeys only inside that block.
     */
    private static class InnerLayoutIdLookup {
        /**
         * The capacity of 249 matches the 249 entries put below. HashMap rounds it up to a
         * 256-slot table. With the default load factor of 0.75, the resize threshold is 192 (256 ×
         * 0.75), so the table grows once, to 512 slots, while this block fills it. Lookups return
         * the same results either way. If entries are added or removed, updating this number keeps
         * it equal to the count, but a different number does not change which keys are found.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(249);

        static {
            // Each key is "layout/", then the layout file name, then "_0". For this line that
            // gives "layout/activity_ad_player_0". Each value is the matching R.layout id, boxed
            // to an Integer when stored. A lookup has to match the whole string exactly, including
            // the "layout/" prefix and the "_0" suffix. A key that is missing, misspelled or
            // differs only in case makes HashMap.get return null, not an id. If a layout file is
            // renamed, both the key text and the R.layout reference on its line have to change
            // together. Changing only the reference leaves a key that no longer names its layout.
            // Changing only the key leaves a key that nothing asks for.
            sKeys.put("layout/activity_ad_player_0", com.bralatec.module_study.R.layout.activity_ad_player);
            // A "_v2" name still gets its own "_0" suffix after the version part, giving
            // "layout/activity_ad_player_v2_0". It is a separate key from the non-"_v2" entry
            // above, and it maps to its own R.layout id.
            sKeys.put("layout/activity_ad_player_v2_0", com.bralatec.module_study.R.layout.activity_ad_player_v2);
            sKeys.put("layout/activity_english_beginner_0", com.bralatec.module_study.R.layout.activity_english_beginner);
            sKeys.put("layout/activity_english_exam_0", com.bralatec.module_study.R.layout.activity_english_exam);
            sKeys.put("layout/activity_english_test_0", com.bralatec.module_study.R.layout.activity_english_test);
            sKeys.put("layout/activity_free_tuition_courses_0", com.bralatec.module_study.R.layout.activity_free_tuition_courses);
            sKeys.put("layout/activity_layout_auto_play_courses_0", com.bralatec.module_study.R.layout.activity_layout_auto_play_courses);
            sKeys.put("layout/activity_layout_auto_play_courses_v2_0", com.bralatec.module_study.R.layout.activity_layout_auto_play_courses_v2);
            sKeys.put("layout/activity_my_news_simple_0", com.bralatec.module_study.R.layout.activity_my_news_simple);
            sKeys.put("layout/activity_news_editor_0", com.bralatec.module_study.R.layout.activity_news_editor);
            sKeys.put("layout/activity_part_time_apply_result_0", com.bralatec.module_study.R.layout.activity_part_time_apply_result);
            sKeys.put("layout/activity_part_time_apply_v3_0", com.bralatec.module_study.R.layout.activity_part_time_apply_v3);
            sKeys.put("layout/activity_part_time_h5_0", com.bralatec.module_study.R.layout.activity_part_time_h5);
            sKeys.put("layout/activity_part_time_h5_v2_0", com.bralatec.module_study.R.layout.activity_part_time_h5_v2);
            sKeys.put("layout/activity_phonetic_studying_0", com.bralatec.module_study.R.layout.activity_phonetic_studying);
            sKeys.put("layout/activity_sentence_picker_test_0", com.bralatec.module_study.R.layout.activity_sentence_picker_test);
            sKeys.put("layout/activity_study_assistant_0", com.bralatec.module_study.R.layout.activity_study_assistant);
            sKeys.put("layout/activity_study_assistant_answer_detail_0", com.bralatec.module_study.R.layout.activity_study_assistant_answer_detail);
            sKeys.put("layout/activity_study_assistant_search_0", com.bralatec.module_study.R.layout.activity_study_assistant_search);
            sKeys.put("layout/activity_study_calendar_0", com.bralatec.module_study.R.layout.activity_study_calendar);
            sKeys.put("layout/activity_study_sentence_report_error_0", com.bralatec.module_study.R.layout.activity_study_sentence_report_error);
            sKeys.put("layout/activity_word_listening_test_0", com.bralatec.module_study.R.layout.activity_word_listening_test);
            sKeys.put("layout/activity_word_picker_test_0", com.bralatec.module_study.R.layout.activity_word_picker_test);
            sKeys.put("layout/activity_word_reading_test_0", com.bralatec.module_study.R.layout.activity_word_reading_test);
            sKeys.put("layout/activity_word_study_home_v3_0", com.bralatec.module_study.R.layout.activity_word_study_home_v3);
            sKeys.put("layout/activity_word_writing_test_0", com.bralatec.module_study.R.layout.activity_word_writing_test);
            sKeys.put("layout/activity_word_writing_test_v2_0", com.bralatec.module_study.R.layout.activity_word_writing_test_v2);
            // Keys are kept in alphabetical order by layout name, with the "activity_", "common_",
            // "dialog_", "fragment_", "layout_", "list_" and "study_" groups following one
            // another. Order has no effect on HashMap lookups. Keeping it sorted shows where a new
            // entry belongs and makes a duplicate key easy to spot.
            sKeys.put("layout/common_fragment_wrapper_0", com.bralatec.module_study.R.layout.common_fragment_wrapper);
            sKeys.put("layout/common_video_player_activity_0", com.bralatec.module_study.R.layout.common_video_player_activity);
            sKeys.put("layout/dialog_earn_rules_0", com.bralatec.module_study.R.layout.dialog_earn_rules);
            sKeys.put("layout/dialog_package_recharge_and_pay_0", com.bralatec.module_study.R.layout.dialog_package_recharge_and_pay);
            sKeys.put("layout/fragment_english_test_oral_translation_0", com.bralatec.module_study.R.layout.fragment_english_test_oral_translation);
            sKeys.put("layout/fragment_english_test_word_meaning_picker_0", com.bralatec.module_study.R.layout.fragment_english_test_word_meaning_picker);
            sKeys.put("layout/fragment_english_test_word_reading_0", com.bralatec.module_study.R.layout.fragment_english_test_word_reading);
            sKeys.put("layout/fragment_exam_sentence_picker_test_0", com.bralatec.module_study.R.layout.fragment_exam_sentence_picker_test);
            sKeys.put("layout/fragment_exam_word_picker_test_0", com.bralatec.module_study.R.layout.fragment_exam_word_picker_test);
            sKeys.put("layout/fragment_exam_word_writing_test_0", com.bralatec.module_study.R.layout.fragment_exam_word_writing_test);
            // Names starting with "layout_" still take the "layout/" prefix, so the text "layout"
            // appears twice, as in "layout/layout_auto_play_courses_0". Both parts are required
            // for the key to match.
            sKeys.put("layout/layout_auto_play_courses_0", com.bralatec.module_study.R.layout.layout_auto_play_courses);
            sKeys.put("layout/layout_auto_play_courses_v2_0", com.bralatec.module_study.R.layout.layout_auto_play_courses_v2);
            sKeys.put("layout/layout_courses_detail_normal_v2_0", com.bralatec.module_study.R.layout.layout_courses_detail_normal_v2);
            sKeys.put("layout/layout_courses_detail_portrait_v2_0", com.bralatec.module_study.R.layout.layout_courses_detail_portrait_v2);
            sKeys.put("layout/layout_floating_course_0", com.bralatec.module_study.R.layout.layout_floating_course);
            sKeys.put("layout/layout_grid_item_target_bought_course_content_0", com.bralatec.module_study.R.layout.layout_grid_item_target_bought_course_content);
            sKeys.put("layout/layout_grid_item_target_normal_course_content_0", com.bralatec.module_study.R.layout.layout_grid_item_target_normal_course_content);
            sKeys.put("layout/layout_item_assistant_answer_detail_course_header_0", com.bralatec.module_study.R.layout.layout_item_assistant_answer_detail_course_header);
            sKeys.put("layout/layout_item_assistant_answer_detail_questions_0", com.bralatec.module_study.R.layout.layout_item_assistant_answer_detail_questions);
            sKeys.put("layout/layout_item_assistant_common_left_0", com.bralatec.module_study.R.layout.layout_item_assistant_common_left);
            sKeys.put("layout/layout_item_assistant_common_right_0", com.bralatec.module_study.R.layout.layout_item_assistant_common_right);
            sKeys.put("layout/layout_item_assistant_echo_feedback_0", com.bralatec.module_study.R.layout.layout_item_assistant_echo_feedback);
            sKeys.put("layout/layout_item_assistant_header_0", com.bralatec.module_study.R.layout.layout_item_assistant_header);
            sKeys.put("layout/layout_item_assistant_left_course_0", com.bralatec.module_study.R.layout.layout_item_assistant_left_course);
            sKeys.put("layout/layout_item_assistant_left_image_0", com.bralatec.module_study.R.layout.layout_item_assistant_left_image);
            sKeys.put("layout/layout_item_assistant_left_loading_0", com.bralatec.module_study.R.layout.layout_item_assistant_left_loading);
            sKeys.put("layout/layout_item_assistant_left_video_0", com.bralatec.module_study.R.layout.layout_item_assistant_left_video);
            sKeys.put("layout/layout_item_auto_play_course_0", com.bralatec.module_study.R.layout.layout_item_auto_play_course);
            sKeys.put("layout/layout_item_beginner_guide_0", com.bralatec.module_study.R.layout.layout_item_beginner_guide);
            sKeys.put("layout/layout_item_beginner_guide_indicator_0", com.bralatec.module_study.R.layout.layout_item_beginner_guide_indicator);
            sKeys.put("layout/layout_item_challenge_finish_record_0", com.bralatec.module_study.R.layout.layout_item_challenge_finish_record);
            sKeys.put("layout/layout_item_free_course_0", com.bralatec.module_study.R.layout.layout_item_free_course);
            sKeys.put("layout/layout_item_free_tuition_course_0", com.bralatec.module_study.R.layout.layout_item_free_tuition_course);
            sKeys.put("layout/layout_item_news_addition_section_0", com.bralatec.module_study.R.layout.layout_item_news_addition_section);
            sKeys.put("layout/layout_item_news_content_header_0", com.bralatec.module_study.R.layout.layout_item_news_content_header);
            sKeys.put("layout/layout_item_news_draft_0", com.bralatec.module_study.R.layout.layout_item_news_draft);
            sKeys.put("layout/layout_item_news_editor_image_limit_0", com.bralatec.module_study.R.layout.layout_item_news_editor_image_limit);
            sKeys.put("layout/layout_item_news_editor_text_0", com.bralatec.module_study.R.layout.layout_item_news_editor_text);
            sKeys.put("layout/layout_item_news_editor_title_0", com.bralatec.module_study.R.layout.layout_item_news_editor_title);
            sKeys.put("layout/layout_news_editor_image_item_0", com.bralatec.module_study.R.layout.layout_news_editor_image_item);
            sKeys.put("layout/layout_record_section_for_learning_0", com.bralatec.module_study.R.layout.layout_record_section_for_learning);
            sKeys.put("layout/layout_record_section_for_reading_test_0", com.bralatec.module_study.R.layout.layout_record_section_for_reading_test);
            sKeys.put("layout/layout_study_earn_challenge_fail_0", com.bralatec.module_study.R.layout.layout_study_earn_challenge_fail);
            sKeys.put("layout/layout_study_earn_challenge_finish_record_0", com.bralatec.module_study.R.layout.layout_study_earn_challenge_finish_record);
            sKeys.put("layout/layout_study_earn_package_purchase_0", com.bralatec.module_study.R.layout.layout_study_earn_package_purchase);
            sKeys.put("layout/layout_study_earn_withdraw_v2_0", com.bralatec.module_study.R.layout.layout_study_earn_withdraw_v2);
            sKeys.put("layout/list_item_assistant_course_0", com.bralatec.module_study.R.layout.list_item_assistant_course);
            sKeys.put("layout/list_item_assistant_detail_course_0", com.bralatec.module_study.R.layout.list_item_assistant_detail_course);
            // From here every name begins with "study_". The part before the first underscore does
            // not affect the key. It is kept only so the list stays in its sorted place.
            sKeys.put("layout/study_activity_apply_success_0", com.bralatec.module_study.R.layout.study_activity_apply_success);
            sKeys.put("layout/study_activity_bill_0", com.bralatec.module_study.R.layout.study_activity_bill);
            sKeys.put("layout/study_activity_card_order_pay_result_0", com.bralatec.module_study.R.layout.study_activity_card_order_pay_result);
            sKeys.put("layout/study_activity_cart_0", com.bralatec.module_study.R.layout.study_activity_cart);
            sKeys.put("layout/study_activity_challenge_pay_result_0", com.bralatec.module_study.R.layout.study_activity_challenge_pay_result);
            sKeys.put("layout/study_activity_challenge_records_v2_0", com.bralatec.module_study.R.layout.study_activity_challenge_records_v2);
            sKeys.put("layout/study_activity_chat_partner_teacher_edit_0", com.bralatec.module_study.R.layout.study_activity_chat_partner_teacher_edit);
            sKeys.put("layout/study_activity_chat_partner_teacher_edit_album_0", com.bralatec.module_study.R.layout.study_activity_chat_partner_teacher_edit_album);
            sKeys.put("layout/study_activity_chat_partner_teacher_edit_nickname_0", com.bralatec.module_study.R.layout.study_activity_chat_partner_teacher_edit_nickname);
            sKeys.put("layout/study_activity_chat_partner_teacher_edit_video_0", com.bralatec.module_study.R.layout.study_activity_chat_partner_teacher_edit_video);
            sKeys.put("layout/study_activity_chat_partner_teacher_home_page_v2_0", com.bralatec.module_study.R.layout.study_activity_chat_partner_teacher_home_page_v2);
            sKeys.put("layout/study_activity_class_teacher_home_page_0", com.bralatec.module_study.R.layout.study_activity_class_teacher_home_page);
            sKeys.put("layout/study_activity_college_0", com.bralatec.module_study.R.layout.study_activity_college);
            sKeys.put("layout/study_activity_commission_record_0", com.bralatec.module_study.R.layout.study_activity_commission_record);
            sKeys.put("layout/study_activity_coupon_course_0", com.bralatec.module_study.R.layout.study_activity_coupon_course);
            sKeys.put("layout/study_activity_course_classify_v2_0", com.bralatec.module_study.R.layout.study_activity_course_classify_v2);
            sKeys.put("layout/study_activity_course_classify_v4_0", com.bralatec.module_study.R.layout.study_activity_course_classify_v4);
            sKeys.put("layout/study_activity_course_picker_0", com.bralatec.module_study.R.layout.study_activity_course_picker);
            sKeys.put("layout/study_activity_course_search_0", com.bralatec.module_study.R.layout.study_activity_course_search);
            sKeys.put("layout/study_activity_courses_detail_v3_0", com.bralatec.module_study.R.layout.study_activity_courses_detail_v3);
            sKeys.put("layout/study_activity_invitation_0", com.bralatec.module_study.R.layout.study_activity_invitation);
            sKeys.put("layout/study_activity_invitation_course_0", com.bralatec.module_study.R.layout.study_activity_invitation_course);
            sKeys.put("layout/study_activity_invitation_details_0", com.bralatec.module_study.R.layout.study_activity_invitation_details);
            sKeys.put("layout/study_activity_major_quick_category_v3_0", com.bralatec.module_study.R.layout.study_activity_major_quick_category_v3);
            sKeys.put("layout/study_activity_member_equity_0", com.bralatec.module_study.R.layout.study_activity_member_equity);
            sKeys.put("layout/study_activity_mine_order_0", com.bralatec.module_study.R.layout.study_activity_mine_order);
            sKeys.put("layout/study_activity_my_shop_0", com.bralatec.module_study.R.layout.study_activity_my_shop);
            sKeys.put("layout/study_activity_my_target_v4_0", com.bralatec.module_study.R.layout.study_activity_my_target_v4);
            sKeys.put("layout/study_activity_news_details_0", com.bralatec.module_study.R.layout.study_activity_news_details);
            sKeys.put("layout/study_activity_news_draft_0", com.bralatec.module_study.R.layout.study_activity_news_draft);
            sKeys.put("layout/study_activity_news_key_words_0", com.bralatec.module_study.R.layout.study_activity_news_key_words);
            sKeys.put("layout/study_activity_news_list_0", com.bralatec.module_study.R.layout.study_activity_news_list);
            sKeys.put("layout/study_activity_news_share_0", com.bralatec.module_study.R.layout.study_activity_news_share);
            sKeys.put("layout/study_activity_one_for_one_chat_v3_0", com.bralatec.module_study.R.layout.study_activity_one_for_one_chat_v3);
            sKeys.put("layout/study_activity_order_detail_0", com.bralatec.module_study.R.layout.study_activity_order_detail);
            sKeys.put("layout/study_activity_order_prepare_0", com.bralatec.module_study.R.layout.study_activity_order_prepare);
            sKeys.put("layout/study_activity_publish_course_picker_0", com.bralatec.module_study.R.layout.study_activity_publish_course_picker);
            sKeys.put("layout/study_activity_qualification_application_0", com.bralatec.module_study.R.layout.study_activity_qualification_application);
            sKeys.put("layout/study_activity_qualification_application_detail_0", com.bralatec.module_study.R.layout.study_activity_qualification_application_detail);
            sKeys.put("layout/study_activity_quick_customized_v2_0", com.bralatec.module_study.R.layout.study_activity_quick_customized_v2);
            sKeys.put("layout/study_activity_quick_study_pre_order_v2_0", com.bralatec.module_study.R.layout.study_activity_quick_study_pre_order_v2);
            sKeys.put("layout/study_activity_ranking_0", com.bralatec.module_study.R.layout.study_activity_ranking);
            sKeys.put("layout/study_activity_realname_verify_0", com.bralatec.module_study.R.layout.study_activity_realname_verify);
            sKeys.put("layout/study_activity_realname_verify_result_0", com.bralatec.module_study.R.layout.study_activity_realname_verify_result);
            sKeys.put("layout/study_activity_refund_fee_scholarship_0", com.bralatec.module_study.R.layout.study_activity_refund_fee_scholarship);
            sKeys.put("layout/study_activity_room_list_v2_0", com.bralatec.module_study.R.layout.study_activity_room_list_v2);
            sKeys.put("layout/study_activity_scholarship_withdraw_0", com.bralatec.module_study.R.layout.study_activity_scholarship_withdraw);
            sKeys.put("layout/study_activity_search_word_0", com.bralatec.module_study.R.layout.study_activity_search_word);
            sKeys.put("layout/study_activity_select_books_0", com.bralatec.module_study.R.layout.study_activity_select_books);
            sKeys.put("layout/study_activity_shop_package_0", com.bralatec.module_study.R.layout.study_activity_shop_package);
            sKeys.put("layout/study_activity_study_challenge_0", com.bralatec.module_study.R.layout.study_activity_study_challenge);
            sKeys.put("layout/study_activity_study_plan_target_v3_0", com.bralatec.module_study.R.layout.study_activity_study_plan_target_v3);
            sKeys.put("layout/study_activity_study_record_0", com.bralatec.module_study.R.layout.study_activity_study_record);
            sKeys.put("layout/study_activity_studying_0", com.bralatec.module_study.R.layout.study_activity_studying);
            sKeys.put("layout/study_activity_test_report_0", com.bralatec.module_study.R.layout.study_activity_test_report);
            sKeys.put("layout/study_activity_test_results_0", com.bralatec.module_study.R.layout.study_activity_test_results);
            sKeys.put("layout/study_activity_test_share_0", com.bralatec.module_study.R.layout.study_activity_test_share);
            sKeys.put("layout/study_activity_wallet_0", com.bralatec.module_study.R.layout.study_activity_wallet);
            sKeys.put("layout/study_activity_welfare_0", com.bralatec.module_study.R.layout.study_activity_welfare);
            sKeys.put("layout/study_activity_withdraw_records_0", com.bralatec.module_study.R.layout.study_activity_withdraw_records);
            sKeys.put("layout/study_activity_word_0", com.bralatec.module_study.R.layout.study_activity_word);
            sKeys.put("layout/study_activity_word_collection_0", com.bralatec.module_study.R.layout.study_activity_word_collection);
            sKeys.put("layout/study_activity_word_detail_v2_0", com.bralatec.module_study.R.layout.study_activity_word_detail_v2);
            sKeys.put("layout/study_activity_word_plan_select_books_0", com.bralatec.module_study.R.layout.study_activity_word_plan_select_books);
            sKeys.put("layout/study_activity_word_plan_settings_0", com.bralatec.module_study.R.layout.study_activity_word_plan_settings);
            sKeys.put("layout/study_activity_word_plan_settings_container_0", com.bralatec.module_study.R.layout.study_activity_word_plan_settings_container);
            sKeys.put("layout/study_activity_word_task_finish_0", com.bralatec.module_study.R.layout.study_activity_word_task_finish);
            sKeys.put("layout/study_adapter_edit_video_0", com.bralatec.module_study.R.layout.study_adapter_edit_video);
            sKeys.put("layout/study_adapter_famous_teacher_free_course_double_0", com.bralatec.module_study.R.layout.study_adapter_famous_teacher_free_course_double);
            sKeys.put("layout/study_adapter_famous_teacher_free_course_single_0", com.bralatec.module_study.R.layout.study_adapter_famous_teacher_free_course_single);
            sKeys.put("layout/study_adapter_learned_words_0", com.bralatec.module_study.R.layout.study_adapter_learned_words);
            sKeys.put("layout/study_adapter_order_list_context_vip_card_0", com.bralatec.module_study.R.layout.study_adapter_order_list_context_vip_card);
            sKeys.put("layout/study_adapter_order_list_gpt_member_card_0", com.bralatec.module_study.R.layout.study_adapter_order_list_gpt_member_card);
            sKeys.put("layout/study_adapter_order_list_member_card_0", com.bralatec.module_study.R.layout.study_adapter_order_list_member_card);
            sKeys.put("layout/study_adapter_order_list_package_0", com.bralatec.module_study.R.layout.study_adapter_order_list_package);
            sKeys.put("layout/study_adapter_recommend_chat_0", com.bralatec.module_study.R.layout.study_adapter_recommend_chat);
            sKeys.put("layout/study_adapter_scholarship_0", com.bralatec.module_study.R.layout.study_adapter_scholarship);
            sKeys.put("layout/study_adapter_study_order_list_fragment_0", com.bralatec.module_study.R.layout.study_adapter_study_order_list_fragment);
            sKeys.put("layout/study_adapter_study_plan_target_child_0", com.bralatec.module_study.R.layout.study_adapter_study_plan_target_child);
            sKeys.put("layout/study_adapter_study_plan_targets_0", com.bralatec.module_study.R.layout.study_adapter_study_plan_targets);
            sKeys.put("layout/study_adapter_word_detail_like_0", com.bralatec.module_study.R.layout.study_adapter_word_detail_like);
            sKeys.put("layout/study_adapter_word_detail_relative_word_0", com.bralatec.module_study.R.layout.study_adapter_word_detail_relative_word);
            sKeys.put("layout/study_adapter_word_detail_sentence_0", com.bralatec.module_study.R.layout.study_adapter_word_detail_sentence);
            sKeys.put("layout/study_bill_detail_0", com.bralatec.module_study.R.layout.study_bill_detail);
            sKeys.put("layout/study_bill_header_item_0", com.bralatec.module_study.R.layout.study_bill_header_item);
            sKeys.put("layout/study_bill_item_0", com.bralatec.module_study.R.layout.study_bill_item);
            sKeys.put("layout/study_course_detail_package_single_0", com.bralatec.module_study.R.layout.study_course_detail_package_single);
            sKeys.put("layout/study_course_detail_target_header_0", com.bralatec.module_study.R.layout.study_course_detail_target_header);
            sKeys.put("layout/study_course_item_image_0", com.bralatec.module_study.R.layout.study_course_item_image);
            sKeys.put("layout/study_course_picker_webview_description_0", com.bralatec.module_study.R.layout.study_course_picker_webview_description);
            // The key text follows the layout file name exactly as the file is named, spelling
            // included. Changing the spelling here alone would make the lookup for this layout
            // return null.
            sKeys.put("layout/study_dialog_cart_counps_0", com.bralatec.module_study.R.layout.study_dialog_cart_counps);
            sKeys.put("layout/study_dialog_course_package_0", com.bralatec.module_study.R.layout.study_dialog_course_package);
            sKeys.put("layout/study_dialog_give_up_to_buy_0", com.bralatec.module_study.R.layout.study_dialog_give_up_to_buy);
            sKeys.put("layout/study_dialog_pay_course_bottom_0", com.bralatec.module_study.R.layout.study_dialog_pay_course_bottom);
            sKeys.put("layout/study_dialog_promotion_course_v2_0", com.bralatec.module_study.R.layout.study_dialog_promotion_course_v2);
            sKeys.put("layout/study_dialog_rules_0", com.bralatec.module_study.R.layout.study_dialog_rules);
            sKeys.put("layout/study_dialog_select_challenge_amount_0", com.bralatec.module_study.R.layout.study_dialog_select_challenge_amount);
            sKeys.put("layout/study_dialog_select_coupon_0", com.bralatec.module_study.R.layout.study_dialog_select_coupon);
            sKeys.put("layout/study_dialog_select_plan_0", com.bralatec.module_study.R.layout.study_dialog_select_plan);
            sKeys.put("layout/study_dialog_sort_0", com.bralatec.module_study.R.layout.study_dialog_sort);
            sKeys.put("layout/study_dialog_studying_exit_0", com.bralatec.module_study.R.layout.study_dialog_studying_exit);
            sKeys.put("layout/study_dialog_target_select_coupon_0", com.bralatec.module_study.R.layout.study_dialog_target_select_coupon);
            sKeys.put("layout/study_dialog_time_slot_picker_0", com.bralatec.module_study.R.layout.study_dialog_time_slot_picker);
            sKeys.put("layout/study_dialog_time_slot_select_0", com.bralatec.module_study.R.layout.study_dialog_time_slot_select);
            sKeys.put("layout/study_dialog_wechat_group_0", com.bralatec.module_study.R.layout.study_dialog_wechat_group);
            sKeys.put("layout/study_dialog_word_0", com.bralatec.module_study.R.layout.study_dialog_word);
            sKeys.put("layout/study_dialog_word_review_games_0", com.bralatec.module_study.R.layout.study_dialog_word_review_games);
            sKeys.put("layout/study_dialog_word_task_addition_0", com.bralatec.module_study.R.layout.study_dialog_word_task_addition);
            sKeys.put("layout/study_dialog_word_v2_0", com.bralatec.module_study.R.layout.study_dialog_word_v2);
            sKeys.put("layout/study_earn_fragment_0", com.bralatec.module_study.R.layout.study_earn_fragment);
            sKeys.put("layout/study_explain_picker_course_dialog_web_fragment_0", com.bralatec.module_study.R.layout.study_explain_picker_course_dialog_web_fragment);
            // The name ends in a digit ("comment2"), so the key ends in "comment2_0". Only the
            // last "_0" is the suffix. The "2" belongs to the layout name. The same holds for
            // names containing "1v1", which stay exactly as written in the key.
            sKeys.put("layout/study_fragment_1v1_personal_comment2_0", com.bralatec.module_study.R.layout.study_fragment_1v1_personal_comment2);
            sKeys.put("layout/study_fragment_1v1_personal_home_0", com.bralatec.module_study.R.layout.study_fragment_1v1_personal_home);
            sKeys.put("layout/study_fragment_1v1_personal_reading_partner_0", com.bralatec.module_study.R.layout.study_fragment_1v1_personal_reading_partner);
            sKeys.put("layout/study_fragment_book_add_or_switch_0", com.bralatec.module_study.R.layout.study_fragment_book_add_or_switch);
            sKeys.put("layout/study_fragment_challenge_record_0", com.bralatec.module_study.R.layout.study_fragment_challenge_record);
            sKeys.put("layout/study_fragment_chat_partner_teacher_home_page_0", com.bralatec.module_study.R.layout.study_fragment_chat_partner_teacher_home_page);
            sKeys.put("layout/study_fragment_class_teacher_class_0", com.bralatec.module_study.R.layout.study_fragment_class_teacher_class);
            sKeys.put("layout/study_fragment_class_teacher_introduce_0", com.bralatec.module_study.R.layout.study_fragment_class_teacher_introduce);
            sKeys.put("layout/study_fragment_course_classify_0", com.bralatec.module_study.R.layout.study_fragment_course_classify);
            sKeys.put("layout/study_fragment_course_search_main_0", com.bralatec.module_study.R.layout.study_fragment_course_search_main);
            sKeys.put("layout/study_fragment_course_search_result_0", com.bralatec.module_study.R.layout.study_fragment_course_search_result);
            sKeys.put("layout/study_fragment_courses_detail_introduce_v2_0", com.bralatec.module_study.R.layout.study_fragment_courses_detail_introduce_v2);
            sKeys.put("layout/study_fragment_courses_list_0", com.bralatec.module_study.R.layout.study_fragment_courses_list);
            sKeys.put("layout/study_fragment_famous_teacher_0", com.bralatec.module_study.R.layout.study_fragment_famous_teacher);
            sKeys.put("layout/study_fragment_free_tuition_in_home_0", com.bralatec.module_study.R.layout.study_fragment_free_tuition_in_home);
            sKeys.put("layout/study_fragment_group_chat_0", com.bralatec.module_study.R.layout.study_fragment_group_chat);
            sKeys.put("layout/study_fragment_handout_0", com.bralatec.module_study.R.layout.study_fragment_handout);
            sKeys.put("layout/study_fragment_invitation_details_0", com.bralatec.module_study.R.layout.study_fragment_invitation_details);
            sKeys.put("layout/study_fragment_learned_words_0", com.bralatec.module_study.R.layout.study_fragment_learned_words);
            sKeys.put("layout/study_fragment_major_quick_course_0", com.bralatec.module_study.R.layout.study_fragment_major_quick_course);
            sKeys.put("layout/study_fragment_mine_order_0", com.bralatec.module_study.R.layout.study_fragment_mine_order);
            sKeys.put("layout/study_fragment_month_record_0", com.bralatec.module_study.R.layout.study_fragment_month_record);
            sKeys.put("layout/study_fragment_my_studying_0", com.bralatec.module_study.R.layout.study_fragment_my_studying);
            sKeys.put("layout/study_fragment_one_for_one_chat_0", com.bralatec.module_study.R.layout.study_fragment_one_for_one_chat);
            sKeys.put("layout/study_fragment_pick_course_list_0", com.bralatec.module_study.R.layout.study_fragment_pick_course_list);
            sKeys.put("layout/study_fragment_plan_package_course_0", com.bralatec.module_study.R.layout.study_fragment_plan_package_course);
            sKeys.put("layout/study_fragment_plan_package_info_0", com.bralatec.module_study.R.layout.study_fragment_plan_package_info);
            sKeys.put("layout/study_fragment_plan_setting_0", com.bralatec.module_study.R.layout.study_fragment_plan_setting);
            sKeys.put("layout/study_fragment_recent_read_0", com.bralatec.module_study.R.layout.study_fragment_recent_read);
            sKeys.put("layout/study_fragment_recent_record_0", com.bralatec.module_study.R.layout.study_fragment_recent_record);
            sKeys.put("layout/study_fragment_search_chat_partner_0", com.bralatec.module_study.R.layout.study_fragment_search_chat_partner);
            sKeys.put("layout/study_fragment_select_books_0", com.bralatec.module_study.R.layout.study_fragment_select_books);
            sKeys.put("layout/study_fragment_simple_guide_0", com.bralatec.module_study.R.layout.study_fragment_simple_guide);
            sKeys.put("layout/study_fragment_study_v6_0", com.bralatec.module_study.R.layout.study_fragment_study_v6);
            sKeys.put("layout/study_fragment_word_collection_0", com.bralatec.module_study.R.layout.study_fragment_word_collection);
            sKeys.put("layout/study_fragment_word_detail_v2_0", com.bralatec.module_study.R.layout.study_fragment_word_detail_v2);
            sKeys.put("layout/study_fragment_word_plan_select_books_0", com.bralatec.module_study.R.layout.study_fragment_word_plan_select_books);
            sKeys.put("layout/study_fragment_word_study_0", com.bralatec.module_study.R.layout.study_fragment_word_study);
            sKeys.put("layout/study_grid_item_coin_0", com.bralatec.module_study.R.layout.study_grid_item_coin);
            sKeys.put("layout/study_item_target_stage_header_0", com.bralatec.module_study.R.layout.study_item_target_stage_header);
            sKeys.put("layout/study_layout_1v1_apply_status_0", com.bralatec.module_study.R.layout.study_layout_1v1_apply_status);
            sKeys.put("layout/study_layout_course_classify_banner_0", com.bralatec.module_study.R.layout.study_layout_course_classify_banner);
            sKeys.put("layout/study_layout_famous_teacher_header_0", com.bralatec.module_study.R.layout.study_layout_famous_teacher_header);
            sKeys.put("layout/study_layout_free_course_banner_0", com.bralatec.module_study.R.layout.study_layout_free_course_banner);
            sKeys.put("layout/study_layout_order_context_vip_card_0", com.bralatec.module_study.R.layout.study_layout_order_context_vip_card);
            sKeys.put("layout/study_layout_order_detailed_0", com.bralatec.module_study.R.layout.study_layout_order_detailed);
            sKeys.put("layout/study_layout_order_gpt_member_card_0", com.bralatec.module_study.R.layout.study_layout_order_gpt_member_card);
            sKeys.put("layout/study_layout_order_member_card_0", com.bralatec.module_study.R.layout.study_layout_order_member_card);
            sKeys.put("layout/study_layout_order_package_info_0", com.bralatec.module_study.R.layout.study_layout_order_package_info);
            sKeys.put("layout/study_layout_order_prepare_header_0", com.bralatec.module_study.R.layout.study_layout_order_prepare_header);
            sKeys.put("layout/study_layout_poster_qr_code_0", com.bralatec.module_study.R.layout.study_layout_poster_qr_code);
            sKeys.put("layout/study_layout_qa_footer_0", com.bralatec.module_study.R.layout.study_layout_qa_footer);
            sKeys.put("layout/study_layout_ranking_bottom_0", com.bralatec.module_study.R.layout.study_layout_ranking_bottom);
            sKeys.put("layout/study_layout_ranking_top_v2_0", com.bralatec.module_study.R.layout.study_layout_ranking_top_v2);
            sKeys.put("layout/study_layout_test_results_header_0", com.bralatec.module_study.R.layout.study_layout_test_results_header);
            sKeys.put("layout/study_layout_words_header_0", com.bralatec.module_study.R.layout.study_layout_words_header);
            sKeys.put("layout/study_layout_words_status_0", com.bralatec.module_study.R.layout.study_layout_words_status);
            sKeys.put("layout/study_layout_words_status_v2_0", com.bralatec.module_study.R.layout.study_layout_words_status_v2);
            sKeys.put("layout/study_learn_to_share_fragment_0", com.bralatec.module_study.R.layout.study_learn_to_share_fragment);
            sKeys.put("layout/study_pay_include_mid_course_order_info_0", com.bralatec.module_study.R.layout.study_pay_include_mid_course_order_info);
            sKeys.put("layout/study_pay_include_top_course_info_0", com.bralatec.module_study.R.layout.study_pay_include_top_course_info);
            sKeys.put("layout/study_pay_include_top_course_info_v2_0", com.bralatec.module_study.R.layout.study_pay_include_top_course_info_v2);
            // Last entry. A key put twice in this block would leave only the later value, because
            // HashMap.put replaces the earlier mapping for an equal key. The map would then hold
            // fewer than 249 entries.
            sKeys.put("layout/study_show_join_group_info_0", com.bralatec.module_study.R.layout.study_show_join_group_info);
        }
    }
}
