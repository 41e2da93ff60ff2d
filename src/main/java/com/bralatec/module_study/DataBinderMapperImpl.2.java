package com.bralatec.module_study;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.databinding.ActivityAdPlayerBindingImpl;
import com.bralatec.module_study.databinding.ActivityAdPlayerV2BindingImpl;
import com.bralatec.module_study.databinding.ActivityEnglishBeginnerBindingImpl;
import com.bralatec.module_study.databinding.ActivityEnglishExamBindingImpl;
import com.bralatec.module_study.databinding.ActivityEnglishTestBindingImpl;
import com.bralatec.module_study.databinding.ActivityFreeTuitionCoursesBindingImpl;
import com.bralatec.module_study.databinding.ActivityLayoutAutoPlayCoursesBindingImpl;
import com.bralatec.module_study.databinding.ActivityLayoutAutoPlayCoursesV2BindingImpl;
import com.bralatec.module_study.databinding.ActivityMyNewsSimpleBindingImpl;
import com.bralatec.module_study.databinding.ActivityNewsEditorBindingImpl;
import com.bralatec.module_study.databinding.ActivityPartTimeApplyResultBindingImpl;
import com.bralatec.module_study.databinding.ActivityPartTimeApplyV3BindingImpl;
import com.bralatec.module_study.databinding.ActivityPartTimeH5BindingImpl;
import com.bralatec.module_study.databinding.ActivityPartTimeH5V2BindingImpl;
import com.bralatec.module_study.databinding.ActivityPhoneticStudyingBindingImpl;
import com.bralatec.module_study.databinding.ActivitySentencePickerTestBindingImpl;
import com.bralatec.module_study.databinding.ActivityStudyAssistantAnswerDetailBindingImpl;
import com.bralatec.module_study.databinding.ActivityStudyAssistantBindingImpl;
import com.bralatec.module_study.databinding.ActivityStudyAssistantSearchBindingImpl;
import com.bralatec.module_study.databinding.ActivityStudyCalendarBindingImpl;
import com.bralatec.module_study.databinding.ActivityStudySentenceReportErrorBindingImpl;
import com.bralatec.module_study.databinding.ActivityWordListeningTestBindingImpl;
import com.bralatec.module_study.databinding.ActivityWordPickerTestBindingImpl;
import com.bralatec.module_study.databinding.ActivityWordReadingTestBindingImpl;
import com.bralatec.module_study.databinding.ActivityWordStudyHomeV3BindingImpl;
import com.bralatec.module_study.databinding.ActivityWordWritingTestBindingImpl;
import com.bralatec.module_study.databinding.ActivityWordWritingTestV2BindingImpl;
import com.bralatec.module_study.databinding.CommonFragmentWrapperBindingImpl;
import com.bralatec.module_study.databinding.CommonVideoPlayerActivityBindingImpl;
import com.bralatec.module_study.databinding.DialogEarnRulesBindingImpl;
import com.bralatec.module_study.databinding.DialogPackageRechargeAndPayBindingImpl;
import com.bralatec.module_study.databinding.FragmentEnglishTestOralTranslationBindingImpl;
import com.bralatec.module_study.databinding.FragmentEnglishTestWordMeaningPickerBindingImpl;
import com.bralatec.module_study.databinding.FragmentEnglishTestWordReadingBindingImpl;
import com.bralatec.module_study.databinding.FragmentExamSentencePickerTestBindingImpl;
import com.bralatec.module_study.databinding.FragmentExamWordPickerTestBindingImpl;
import com.bralatec.module_study.databinding.FragmentExamWordWritingTestBindingImpl;
import com.bralatec.module_study.databinding.LayoutAutoPlayCoursesBindingImpl;
import com.bralatec.module_study.databinding.LayoutAutoPlayCoursesV2BindingImpl;
import com.bralatec.module_study.databinding.LayoutCoursesDetailNormalV2BindingImpl;
import com.bralatec.module_study.databinding.LayoutCoursesDetailPortraitV2BindingImpl;
import com.bralatec.module_study.databinding.LayoutFloatingCourseBindingImpl;
import com.bralatec.module_study.databinding.LayoutGridItemTargetBoughtCourseContentBindingImpl;
import com.bralatec.module_study.databinding.LayoutGridItemTargetNormalCourseContentBindingImpl;
import com.bralatec.module_study.databinding.LayoutItemAssistantAnswerDetailCourseHeaderBindingImpl;
import com.bralatec.module_study.databinding.LayoutItemAssistantAnswerDetailQuestionsBindingImpl;
import com.bralatec.module_study.databinding.LayoutItemAssistantCommonLeftBindingImpl;
import com.bralatec.module_study.databinding.LayoutItemAssistantCommonRightBindingImpl;
import com.bralatec.module_study.databinding.LayoutItemAssistantEchoFeedbackBindingImpl;
import com.bralatec.module_study.databinding.LayoutItemAssistantHeaderBindingImpl;

/**
 * Resolves a view into the binding class for one of this module's layouts. Each layout is keyed by
 * an internal int ID and a fixed tag string. The ID picks the layout, and the tag must confirm it,
 * or no binding is built.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Checks the layout tag for internal IDs 1 through 50 and returns the matching binding object,
   * or null for any other ID.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // An ID outside 1 through 50 matches no case and falls through to the null return below, so 0,
    // negative IDs and IDs above 50 never throw here. An ID inside the range commits to exactly
    // one layout: the tag must then equal that layout's string, or the call throws instead of
    // trying other cases.
    switch(internalId) {
      case 1: {
        // The literal is the receiver of equals, so a null tag, or a tag that is not a String,
        // compares false and reaches the throw rather than causing a NullPointerException. The
        // match is exact and case sensitive, with no prefix matching. The leading layout/ and the
        // trailing _0 must both be present, so a tag with a different folder part or suffix is
        // rejected.
        if ("layout/activity_ad_player_0".equals(tag)) {
          // Only the tag is checked before construction. The view is passed through without being
          // examined, and component is forwarded unchanged to the binding constructor.
          return new ActivityAdPlayerBindingImpl(component, view);
        }
        // The received tag is joined by string concatenation, so a null tag prints as "null" and
        // any other object prints its toString(). Because the message names the expected layout, a
        // pairing of the wrong ID with an inflated layout can be traced from the log alone.
        throw new IllegalArgumentException("The tag for activity_ad_player is invalid. Received: " + tag);
      }
      case 2: {
        // Because matching is exact, the v2 tag never satisfies case 1, and the plain tag never
        // satisfies this case. Each variant therefore needs its own ID, tag literal and binding
        // class; sharing a name prefix gains nothing here.
        if ("layout/activity_ad_player_v2_0".equals(tag)) {
          return new ActivityAdPlayerV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ad_player_v2 is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_english_beginner_0".equals(tag)) {
          return new ActivityEnglishBeginnerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_english_beginner is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_english_exam_0".equals(tag)) {
          return new ActivityEnglishExamBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_english_exam is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_english_test_0".equals(tag)) {
          return new ActivityEnglishTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_english_test is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_free_tuition_courses_0".equals(tag)) {
          return new ActivityFreeTuitionCoursesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_free_tuition_courses is invalid. Received: " + tag);
      }
      case 7: {
        // This is a different layout from case 38 (layout_auto_play_courses). The activity_ prefix
        // is part of the layout name, each has its own binding class, and a tag for one is
        // rejected by the other's case.
        if ("layout/activity_layout_auto_play_courses_0".equals(tag)) {
          return new ActivityLayoutAutoPlayCoursesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_layout_auto_play_courses is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/activity_layout_auto_play_courses_v2_0".equals(tag)) {
          return new ActivityLayoutAutoPlayCoursesV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_layout_auto_play_courses_v2 is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/activity_my_news_simple_0".equals(tag)) {
          return new ActivityMyNewsSimpleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_news_simple is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/activity_news_editor_0".equals(tag)) {
          return new ActivityNewsEditorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_news_editor is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/activity_part_time_apply_result_0".equals(tag)) {
          return new ActivityPartTimeApplyResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_part_time_apply_result is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/activity_part_time_apply_v3_0".equals(tag)) {
          return new ActivityPartTimeApplyV3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_part_time_apply_v3 is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/activity_part_time_h5_0".equals(tag)) {
          return new ActivityPartTimeH5BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_part_time_h5 is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/activity_part_time_h5_v2_0".equals(tag)) {
          return new ActivityPartTimeH5V2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_part_time_h5_v2 is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/activity_phonetic_studying_0".equals(tag)) {
          return new ActivityPhoneticStudyingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_phonetic_studying is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/activity_sentence_picker_test_0".equals(tag)) {
          return new ActivitySentencePickerTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sentence_picker_test is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/activity_study_assistant_0".equals(tag)) {
          return new ActivityStudyAssistantBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_study_assistant is invalid. Received: " + tag);
      }
      case 18: {
        // This tag shares the activity_study_assistant prefix with cases 17 and 19, but exact
        // comparison keeps the three apart. Passing the plain assistant tag with ID 18 throws
        // rather than building ActivityStudyAssistantBindingImpl.
        if ("layout/activity_study_assistant_answer_detail_0".equals(tag)) {
          return new ActivityStudyAssistantAnswerDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_study_assistant_answer_detail is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/activity_study_assistant_search_0".equals(tag)) {
          return new ActivityStudyAssistantSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_study_assistant_search is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/activity_study_calendar_0".equals(tag)) {
          return new ActivityStudyCalendarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_study_calendar is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/activity_study_sentence_report_error_0".equals(tag)) {
          return new ActivityStudySentenceReportErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_study_sentence_report_error is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/activity_word_listening_test_0".equals(tag)) {
          return new ActivityWordListeningTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_word_listening_test is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/activity_word_picker_test_0".equals(tag)) {
          return new ActivityWordPickerTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_word_picker_test is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/activity_word_reading_test_0".equals(tag)) {
          return new ActivityWordReadingTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_word_reading_test is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/activity_word_study_home_v3_0".equals(tag)) {
          return new ActivityWordStudyHomeV3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_word_study_home_v3 is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/activity_word_writing_test_0".equals(tag)) {
          return new ActivityWordWritingTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_word_writing_test is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/activity_word_writing_test_v2_0".equals(tag)) {
          return new ActivityWordWritingTestV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_word_writing_test_v2 is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/common_fragment_wrapper_0".equals(tag)) {
          return new CommonFragmentWrapperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_fragment_wrapper is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/common_video_player_activity_0".equals(tag)) {
          return new CommonVideoPlayerActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_video_player_activity is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/dialog_earn_rules_0".equals(tag)) {
          return new DialogEarnRulesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_earn_rules is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/dialog_package_recharge_and_pay_0".equals(tag)) {
          return new DialogPackageRechargeAndPayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_package_recharge_and_pay is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/fragment_english_test_oral_translation_0".equals(tag)) {
          return new FragmentEnglishTestOralTranslationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_english_test_oral_translation is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/fragment_english_test_word_meaning_picker_0".equals(tag)) {
          return new FragmentEnglishTestWordMeaningPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_english_test_word_meaning_picker is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/fragment_english_test_word_reading_0".equals(tag)) {
          return new FragmentEnglishTestWordReadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_english_test_word_reading is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/fragment_exam_sentence_picker_test_0".equals(tag)) {
          return new FragmentExamSentencePickerTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exam_sentence_picker_test is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/fragment_exam_word_picker_test_0".equals(tag)) {
          return new FragmentExamWordPickerTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exam_word_picker_test is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/fragment_exam_word_writing_test_0".equals(tag)) {
          return new FragmentExamWordWritingTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exam_word_writing_test is invalid. Received: " + tag);
      }
      case 38: {
        // The counterpart of case 7 without the activity_ prefix. The two are checked
        // independently, so renaming either layout means changing only its own case's literal and
        // message.
        if ("layout/layout_auto_play_courses_0".equals(tag)) {
          return new LayoutAutoPlayCoursesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_auto_play_courses is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/layout_auto_play_courses_v2_0".equals(tag)) {
          return new LayoutAutoPlayCoursesV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_auto_play_courses_v2 is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/layout_courses_detail_normal_v2_0".equals(tag)) {
          return new LayoutCoursesDetailNormalV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_courses_detail_normal_v2 is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/layout_courses_detail_portrait_v2_0".equals(tag)) {
          return new LayoutCoursesDetailPortraitV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_courses_detail_portrait_v2 is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/layout_floating_course_0".equals(tag)) {
          return new LayoutFloatingCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_floating_course is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/layout_grid_item_target_bought_course_content_0".equals(tag)) {
          return new LayoutGridItemTargetBoughtCourseContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_grid_item_target_bought_course_content is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/layout_grid_item_target_normal_course_content_0".equals(tag)) {
          return new LayoutGridItemTargetNormalCourseContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_grid_item_target_normal_course_content is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/layout_item_assistant_answer_detail_course_header_0".equals(tag)) {
          return new LayoutItemAssistantAnswerDetailCourseHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_assistant_answer_detail_course_header is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/layout_item_assistant_answer_detail_questions_0".equals(tag)) {
          return new LayoutItemAssistantAnswerDetailQuestionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_assistant_answer_detail_questions is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/layout_item_assistant_common_left_0".equals(tag)) {
          return new LayoutItemAssistantCommonLeftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_assistant_common_left is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/layout_item_assistant_common_right_0".equals(tag)) {
          return new LayoutItemAssistantCommonRightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_assistant_common_right is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/layout_item_assistant_echo_feedback_0".equals(tag)) {
          return new LayoutItemAssistantEchoFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_assistant_echo_feedback is invalid. Received: " + tag);
      }
      // This is the last case handled by this method. An ID of 51 or above is not matched here and
      // takes the null return, however well its tag is formed.
      case 50: {
        if ("layout/layout_item_assistant_header_0".equals(tag)) {
          return new LayoutItemAssistantHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_assistant_header is invalid. Received: " + tag);
      }
    }
    // Null is the only miss that does not throw. It means this method has no entry for the ID,
    // which differs from a known ID with a wrong tag, since that throws above. Callers must check
    // for null before using the result, and must not read null as proof that the tag itself was
    // bad, because the tag is never looked at for unlisted IDs.
    return null;
  }
}
