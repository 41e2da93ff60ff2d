package com.bralatec.module_study;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.bralatec.module_study.databinding.LayoutItemAssistantLeftCourseBindingImpl;
import com.bralatec.module_study.databinding.LayoutItemAssistantLeftImageBindingImpl;
import com.bralatec.module_study.databinding.LayoutItemAssistantLeftLoadingBindingImpl;
import com.bralatec.module_study.databinding.LayoutItemAssistantLeftVideoBindingImpl;
import com.bralatec.module_study.databinding.LayoutItemAutoPlayCourseBindingImpl;
import com.bralatec.module_study.databinding.LayoutItemBeginnerGuideBindingImpl;
import com.bralatec.module_study.databinding.LayoutItemBeginnerGuideIndicatorBindingImpl;
import com.bralatec.module_study.databinding.LayoutItemChallengeFinishRecordBindingImpl;
import com.bralatec.module_study.databinding.LayoutItemFreeCourseBindingImpl;
import com.bralatec.module_study.databinding.LayoutItemFreeTuitionCourseBindingImpl;
import com.bralatec.module_study.databinding.LayoutItemNewsAdditionSectionBindingImpl;
import com.bralatec.module_study.databinding.LayoutItemNewsContentHeaderBindingImpl;
import com.bralatec.module_study.databinding.LayoutItemNewsDraftBindingImpl;
import com.bralatec.module_study.databinding.LayoutItemNewsEditorImageLimitBindingImpl;
import com.bralatec.module_study.databinding.LayoutItemNewsEditorTextBindingImpl;
import com.bralatec.module_study.databinding.LayoutItemNewsEditorTitleBindingImpl;
import com.bralatec.module_study.databinding.LayoutNewsEditorImageItemBindingImpl;
import com.bralatec.module_study.databinding.LayoutRecordSectionForLearningBindingImpl;
import com.bralatec.module_study.databinding.LayoutRecordSectionForReadingTestBindingImpl;
import com.bralatec.module_study.databinding.LayoutStudyEarnChallengeFailBindingImpl;
import com.bralatec.module_study.databinding.LayoutStudyEarnChallengeFinishRecordBindingImpl;
import com.bralatec.module_study.databinding.LayoutStudyEarnPackagePurchaseBindingImpl;
import com.bralatec.module_study.databinding.LayoutStudyEarnWithdrawV2BindingImpl;
import com.bralatec.module_study.databinding.ListItemAssistantCourseBindingImpl;
import com.bralatec.module_study.databinding.ListItemAssistantDetailCourseBindingImpl;
import com.bralatec.module_study.databinding.StudyActivityApplySuccessBindingImpl;
import com.bralatec.module_study.databinding.StudyActivityBillBindingImpl;
import com.bralatec.module_study.databinding.StudyActivityCardOrderPayResultBindingImpl;
import com.bralatec.module_study.databinding.StudyActivityCartBindingImpl;
import com.bralatec.module_study.databinding.StudyActivityChallengePayResultBindingImpl;
import com.bralatec.module_study.databinding.StudyActivityChallengeRecordsV2BindingImpl;
import com.bralatec.module_study.databinding.StudyActivityChatPartnerTeacherEditAlbumBindingImpl;
import com.bralatec.module_study.databinding.StudyActivityChatPartnerTeacherEditBindingImpl;
import com.bralatec.module_study.databinding.StudyActivityChatPartnerTeacherEditNicknameBindingImpl;
import com.bralatec.module_study.databinding.StudyActivityChatPartnerTeacherEditVideoBindingImpl;
import com.bralatec.module_study.databinding.StudyActivityChatPartnerTeacherHomePageV2BindingImpl;
import com.bralatec.module_study.databinding.StudyActivityClassTeacherHomePageBindingImpl;
import com.bralatec.module_study.databinding.StudyActivityCollegeBindingImpl;
import com.bralatec.module_study.databinding.StudyActivityCommissionRecordBindingImpl;
import com.bralatec.module_study.databinding.StudyActivityCouponCourseBindingImpl;
import com.bralatec.module_study.databinding.StudyActivityCourseClassifyV2BindingImpl;
import com.bralatec.module_study.databinding.StudyActivityCourseClassifyV4BindingImpl;
import com.bralatec.module_study.databinding.StudyActivityCoursePickerBindingImpl;
import com.bralatec.module_study.databinding.StudyActivityCourseSearchBindingImpl;
import com.bralatec.module_study.databinding.StudyActivityCoursesDetailV3BindingImpl;
import com.bralatec.module_study.databinding.StudyActivityInvitationBindingImpl;
import com.bralatec.module_study.databinding.StudyActivityInvitationCourseBindingImpl;
import com.bralatec.module_study.databinding.StudyActivityInvitationDetailsBindingImpl;
import com.bralatec.module_study.databinding.StudyActivityMajorQuickCategoryV3BindingImpl;
import com.bralatec.module_study.databinding.StudyActivityMemberEquityBindingImpl;

/**
 * Maps a numeric layout id plus the root view's tag to the generated binding class for that
 * layout. Each case builds a new binding object on every call; nothing is cached, so two calls for
 * the same view yield two separate bindings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Covers only internal ids 51 through 100, one layout per id. For any id outside that range it
   * returns null rather than throwing, so a caller has to read null as "not handled here" and look
   * elsewhere. For an id inside the range the result is never null: it is either a binding or an
   * IllegalArgumentException.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The case numbers follow the alphabetical order of the layout names, from
    // layout_item_assistant_left_course at 51 to study_activity_member_equity at 100. Adding or
    // renaming a layout that sorts inside this range moves every later name to a higher number.
    // The ids handed in by the caller and these cases must therefore change together, or a view
    // would be checked against the wrong layout's tag and rejected.
    switch(internalId) {
      case  51: {
        // The tag string is the receiver of equals so that a null tag gives false instead of a
        // NullPointerException. A view with no tag thus ends in the IllegalArgumentException
        // below, with "null" in its message. The match is exact: the "layout/" prefix, the layout
        // name and the "_0" suffix must all agree, and any other string, including one for the
        // same name under a different folder prefix, is refused.
        if ("layout/layout_item_assistant_left_course_0".equals(tag)) {
          return new LayoutItemAssistantLeftCourseBindingImpl(component, view);
        }
        // Reached when the id names this layout but the tag does not match. Throwing here stops a
        // view that was inflated from some other layout being wrapped in this binding class. The
        // message names the expected layout and echoes the received tag, so a mismatch can be
        // traced from the log alone.
        throw new IllegalArgumentException("The tag for layout_item_assistant_left_course is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/layout_item_assistant_left_image_0".equals(tag)) {
          return new LayoutItemAssistantLeftImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_assistant_left_image is invalid. Received: " + tag);
      }
      case  53: {
        if ("layout/layout_item_assistant_left_loading_0".equals(tag)) {
          return new LayoutItemAssistantLeftLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_assistant_left_loading is invalid. Received: " + tag);
      }
      case  54: {
        // study_activity_chat_partner_teacher_edit sorts before its _album, _nickname and _video
        // variants because it is a prefix of them. That is why it takes 82 and they follow at 83
        // to 85.
        if ("layout/layout_item_assistant_left_video_0".equals(tag)) {
          return new LayoutItemAssistantLeftVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_assistant_left_video is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/layout_item_auto_play_course_0".equals(tag)) {
          return new LayoutItemAutoPlayCourseBindingImpl(component, view);
        }
        // The v2 and v4 course-classify layouts sit at consecutive ids because no other name in
        // this range sorts between them.
        throw new IllegalArgumentException("The tag for layout_item_auto_play_course is invalid. Received: " + tag);
      }
      case  56: {
        if ("layout/layout_item_beginner_guide_0".equals(tag)) {
          return new LayoutItemBeginnerGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_beginner_guide is invalid. Received: " + tag);
      }
      case  57: {
        if ("layout/layout_item_beginner_guide_indicator_0".equals(tag)) {
          return new LayoutItemBeginnerGuideIndicatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_beginner_guide_indicator is invalid. Received: " + tag);
      }
      case  58: {
        if ("layout/layout_item_challenge_finish_record_0".equals(tag)) {
          return new LayoutItemChallengeFinishRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_challenge_finish_record is invalid. Received: " + tag);
      }
      case  59: {
        if ("layout/layout_item_free_course_0".equals(tag)) {
          return new LayoutItemFreeCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_free_course is invalid. Received: " + tag);
      }
      case  60: {
        if ("layout/layout_item_free_tuition_course_0".equals(tag)) {
          return new LayoutItemFreeTuitionCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_free_tuition_course is invalid. Received: " + tag);
      }
      case  61: {
        if ("layout/layout_item_news_addition_section_0".equals(tag)) {
          return new LayoutItemNewsAdditionSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_news_addition_section is invalid. Received: " + tag);
      }
      case  62: {
        if ("layout/layout_item_news_content_header_0".equals(tag)) {
          return new LayoutItemNewsContentHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_news_content_header is invalid. Received: " + tag);
      }
      case  63: {
        if ("layout/layout_item_news_draft_0".equals(tag)) {
          return new LayoutItemNewsDraftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_news_draft is invalid. Received: " + tag);
      }
      case  64: {
        if ("layout/layout_item_news_editor_image_limit_0".equals(tag)) {
          return new LayoutItemNewsEditorImageLimitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_news_editor_image_limit is invalid. Received: " + tag);
      }
      case  65: {
        if ("layout/layout_item_news_editor_text_0".equals(tag)) {
          return new LayoutItemNewsEditorTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_news_editor_text is invalid. Received: " + tag);
      }
      case  66: {
        if ("layout/layout_item_news_editor_title_0".equals(tag)) {
          return new LayoutItemNewsEditorTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_news_editor_title is invalid. Received: " + tag);
      }
      case  67: {
        if ("layout/layout_news_editor_image_item_0".equals(tag)) {
          return new LayoutNewsEditorImageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_news_editor_image_item is invalid. Received: " + tag);
      }
      case  68: {
        if ("layout/layout_record_section_for_learning_0".equals(tag)) {
          return new LayoutRecordSectionForLearningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_record_section_for_learning is invalid. Received: " + tag);
      }
      case  69: {
        if ("layout/layout_record_section_for_reading_test_0".equals(tag)) {
          return new LayoutRecordSectionForReadingTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_record_section_for_reading_test is invalid. Received: " + tag);
      }
      case  70: {
        if ("layout/layout_study_earn_challenge_fail_0".equals(tag)) {
          return new LayoutStudyEarnChallengeFailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_study_earn_challenge_fail is invalid. Received: " + tag);
      }
      case  71: {
        if ("layout/layout_study_earn_challenge_finish_record_0".equals(tag)) {
          return new LayoutStudyEarnChallengeFinishRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_study_earn_challenge_finish_record is invalid. Received: " + tag);
      }
      case  72: {
        if ("layout/layout_study_earn_package_purchase_0".equals(tag)) {
          return new LayoutStudyEarnPackagePurchaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_study_earn_package_purchase is invalid. Received: " + tag);
      }
      case  73: {
        if ("layout/layout_study_earn_withdraw_v2_0".equals(tag)) {
          return new LayoutStudyEarnWithdrawV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_study_earn_withdraw_v2 is invalid. Received: " + tag);
      }
      case  74: {
        if ("layout/list_item_assistant_course_0".equals(tag)) {
          return new ListItemAssistantCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_assistant_course is invalid. Received: " + tag);
      }
      case  75: {
        if ("layout/list_item_assistant_detail_course_0".equals(tag)) {
          return new ListItemAssistantDetailCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_assistant_detail_course is invalid. Received: " + tag);
      }
      case  76: {
        if ("layout/study_activity_apply_success_0".equals(tag)) {
          return new StudyActivityApplySuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_activity_apply_success is invalid. Received: " + tag);
      }
      case  77: {
        if ("layout/study_activity_bill_0".equals(tag)) {
          return new StudyActivityBillBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_activity_bill is invalid. Received: " + tag);
      }
      case  78: {
        if ("layout/study_activity_card_order_pay_result_0".equals(tag)) {
          return new StudyActivityCardOrderPayResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_activity_card_order_pay_result is invalid. Received: " + tag);
      }
      case  79: {
        if ("layout/study_activity_cart_0".equals(tag)) {
          return new StudyActivityCartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_activity_cart is invalid. Received: " + tag);
      }
      case  80: {
        if ("layout/study_activity_challenge_pay_result_0".equals(tag)) {
          return new StudyActivityChallengePayResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_activity_challenge_pay_result is invalid. Received: " + tag);
      }
      case  81: {
        if ("layout/study_activity_challenge_records_v2_0".equals(tag)) {
          return new StudyActivityChallengeRecordsV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_activity_challenge_records_v2 is invalid. Received: " + tag);
      }
      case  82: {
        if ("layout/study_activity_chat_partner_teacher_edit_0".equals(tag)) {
          return new StudyActivityChatPartnerTeacherEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_activity_chat_partner_teacher_edit is invalid. Received: " + tag);
      }
      case  83: {
        if ("layout/study_activity_chat_partner_teacher_edit_album_0".equals(tag)) {
          return new StudyActivityChatPartnerTeacherEditAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_activity_chat_partner_teacher_edit_album is invalid. Received: " + tag);
      }
      case  84: {
        if ("layout/study_activity_chat_partner_teacher_edit_nickname_0".equals(tag)) {
          return new StudyActivityChatPartnerTeacherEditNicknameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_activity_chat_partner_teacher_edit_nickname is invalid. Received: " + tag);
      }
      case  85: {
        if ("layout/study_activity_chat_partner_teacher_edit_video_0".equals(tag)) {
          return new StudyActivityChatPartnerTeacherEditVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_activity_chat_partner_teacher_edit_video is invalid. Received: " + tag);
      }
      case  86: {
        if ("layout/study_activity_chat_partner_teacher_home_page_v2_0".equals(tag)) {
          return new StudyActivityChatPartnerTeacherHomePageV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_activity_chat_partner_teacher_home_page_v2 is invalid. Received: " + tag);
      }
      case  87: {
        if ("layout/study_activity_class_teacher_home_page_0".equals(tag)) {
          return new StudyActivityClassTeacherHomePageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_activity_class_teacher_home_page is invalid. Received: " + tag);
      }
      case  88: {
        if ("layout/study_activity_college_0".equals(tag)) {
          return new StudyActivityCollegeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_activity_college is invalid. Received: " + tag);
      }
      case  89: {
        if ("layout/study_activity_commission_record_0".equals(tag)) {
          return new StudyActivityCommissionRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_activity_commission_record is invalid. Received: " + tag);
      }
      case  90: {
        if ("layout/study_activity_coupon_course_0".equals(tag)) {
          return new StudyActivityCouponCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_activity_coupon_course is invalid. Received: " + tag);
      }
      case  91: {
        if ("layout/study_activity_course_classify_v2_0".equals(tag)) {
          return new StudyActivityCourseClassifyV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_activity_course_classify_v2 is invalid. Received: " + tag);
      }
      case  92: {
        if ("layout/study_activity_course_classify_v4_0".equals(tag)) {
          return new StudyActivityCourseClassifyV4BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_activity_course_classify_v4 is invalid. Received: " + tag);
      }
      case  93: {
        if ("layout/study_activity_course_picker_0".equals(tag)) {
          return new StudyActivityCoursePickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_activity_course_picker is invalid. Received: " + tag);
      }
      case  94: {
        if ("layout/study_activity_course_search_0".equals(tag)) {
          return new StudyActivityCourseSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_activity_course_search is invalid. Received: " + tag);
      }
      case  95: {
        if ("layout/study_activity_courses_detail_v3_0".equals(tag)) {
          return new StudyActivityCoursesDetailV3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_activity_courses_detail_v3 is invalid. Received: " + tag);
      }
      case  96: {
        if ("layout/study_activity_invitation_0".equals(tag)) {
          return new StudyActivityInvitationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_activity_invitation is invalid. Received: " + tag);
      }
      case  97: {
        if ("layout/study_activity_invitation_course_0".equals(tag)) {
          return new StudyActivityInvitationCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_activity_invitation_course is invalid. Received: " + tag);
      }
      case  98: {
        if ("layout/study_activity_invitation_details_0".equals(tag)) {
          return new StudyActivityInvitationDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_activity_invitation_details is invalid. Received: " + tag);
      }
      case  99: {
        if ("layout/study_activity_major_quick_category_v3_0".equals(tag)) {
          return new StudyActivityMajorQuickCategoryV3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_activity_major_quick_category_v3 is invalid. Received: " + tag);
      }
      // 100 is the highest id this method accepts. Any id above it falls through the switch to the
      // null return below.
      case  100: {
        if ("layout/study_activity_member_equity_0".equals(tag)) {
          return new StudyActivityMemberEquityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_activity_member_equity is invalid. Received: " + tag);
      }
    }
    // Every case either returns or throws, so control only gets here when internalId matched no
    // case.
    return null;
  }

}
