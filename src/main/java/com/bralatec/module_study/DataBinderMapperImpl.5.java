package com.bralatec.module_study;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.bralatec.module_study.databinding.StudyAdapterRecommendChatBindingImpl;
import com.bralatec.module_study.databinding.StudyAdapterScholarshipBindingImpl;
import com.bralatec.module_study.databinding.StudyAdapterStudyOrderListFragmentBindingImpl;
import com.bralatec.module_study.databinding.StudyAdapterStudyPlanTargetChildBindingImpl;
import com.bralatec.module_study.databinding.StudyAdapterStudyPlanTargetsBindingImpl;
import com.bralatec.module_study.databinding.StudyAdapterWordDetailLikeBindingImpl;
import com.bralatec.module_study.databinding.StudyAdapterWordDetailRelativeWordBindingImpl;
import com.bralatec.module_study.databinding.StudyAdapterWordDetailSentenceBindingImpl;
import com.bralatec.module_study.databinding.StudyBillDetailBindingImpl;
import com.bralatec.module_study.databinding.StudyBillHeaderItemBindingImpl;
import com.bralatec.module_study.databinding.StudyBillItemBindingImpl;
import com.bralatec.module_study.databinding.StudyCourseDetailPackageSingleBindingImpl;
import com.bralatec.module_study.databinding.StudyCourseDetailTargetHeaderBindingImpl;
import com.bralatec.module_study.databinding.StudyCourseItemImageBindingImpl;
import com.bralatec.module_study.databinding.StudyCoursePickerWebviewDescriptionBindingImpl;
import com.bralatec.module_study.databinding.StudyDialogCartCounpsBindingImpl;
import com.bralatec.module_study.databinding.StudyDialogCoursePackageBindingImpl;
import com.bralatec.module_study.databinding.StudyDialogGiveUpToBuyBindingImpl;
import com.bralatec.module_study.databinding.StudyDialogPayCourseBottomBindingImpl;
import com.bralatec.module_study.databinding.StudyDialogPromotionCourseV2BindingImpl;
import com.bralatec.module_study.databinding.StudyDialogRulesBindingImpl;
import com.bralatec.module_study.databinding.StudyDialogSelectChallengeAmountBindingImpl;
import com.bralatec.module_study.databinding.StudyDialogSelectCouponBindingImpl;
import com.bralatec.module_study.databinding.StudyDialogSelectPlanBindingImpl;
import com.bralatec.module_study.databinding.StudyDialogSortBindingImpl;
import com.bralatec.module_study.databinding.StudyDialogStudyingExitBindingImpl;
import com.bralatec.module_study.databinding.StudyDialogTargetSelectCouponBindingImpl;
import com.bralatec.module_study.databinding.StudyDialogTimeSlotPickerBindingImpl;
import com.bralatec.module_study.databinding.StudyDialogTimeSlotSelectBindingImpl;
import com.bralatec.module_study.databinding.StudyDialogWechatGroupBindingImpl;
import com.bralatec.module_study.databinding.StudyDialogWordBindingImpl;
import com.bralatec.module_study.databinding.StudyDialogWordReviewGamesBindingImpl;
import com.bralatec.module_study.databinding.StudyDialogWordTaskAdditionBindingImpl;
import com.bralatec.module_study.databinding.StudyDialogWordV2BindingImpl;
import com.bralatec.module_study.databinding.StudyEarnFragmentBindingImpl;
import com.bralatec.module_study.databinding.StudyExplainPickerCourseDialogWebFragmentBindingImpl;
import com.bralatec.module_study.databinding.StudyFragment1v1PersonalComment2BindingImpl;
import com.bralatec.module_study.databinding.StudyFragment1v1PersonalHomeBindingImpl;
import com.bralatec.module_study.databinding.StudyFragment1v1PersonalReadingPartnerBindingImpl;
import com.bralatec.module_study.databinding.StudyFragmentBookAddOrSwitchBindingImpl;
import com.bralatec.module_study.databinding.StudyFragmentChallengeRecordBindingImpl;
import com.bralatec.module_study.databinding.StudyFragmentChatPartnerTeacherHomePageBindingImpl;
import com.bralatec.module_study.databinding.StudyFragmentClassTeacherClassBindingImpl;
import com.bralatec.module_study.databinding.StudyFragmentClassTeacherIntroduceBindingImpl;
import com.bralatec.module_study.databinding.StudyFragmentCourseClassifyBindingImpl;
import com.bralatec.module_study.databinding.StudyFragmentCourseSearchMainBindingImpl;
import com.bralatec.module_study.databinding.StudyFragmentCourseSearchResultBindingImpl;
import com.bralatec.module_study.databinding.StudyFragmentCoursesDetailIntroduceV2BindingImpl;
import com.bralatec.module_study.databinding.StudyFragmentCoursesListBindingImpl;
import com.bralatec.module_study.databinding.StudyFragmentFamousTeacherBindingImpl;

/**
 * Data binding mapper for the study module's layouts. It extends DataBinderMapper, which turns a
 * layout id plus an inflated root view into the matching generated ViewDataBinding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Builds the generated binding for a root view from its internal layout id and the tag on that
   * view. It covers only ids 151 through 200. For those ids the tag must match the one expected
   * string exactly, or the call throws. Any other id returns null.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Each case is a braced block that always ends in a return or a throw. No case can fall
    // through into the next one, and each case has its own scope.
    switch(internalId) {
      // In this block the ids rise by one in the alphabetical order of the layout names, from 151
      // to 200. Each number, tag string and binding class form one triple. Moving any one part of
      // a triple without the other two makes that layout throw here or bind the wrong class.
      case  151: {
        // The literal is the receiver of equals, so a null tag does not throw a
        // NullPointerException here. It falls through to the IllegalArgumentException, whose
        // message then ends in "Received: null".
        if ("layout/study_adapter_recommend_chat_0".equals(tag)) {
          return new StudyAdapterRecommendChatBindingImpl(component, view);
        }
        // A mismatched tag throws instead of returning null. A view inflated from another layout,
        // or whose root tag was changed, fails here rather than being bound to the wrong generated
        // class.
        throw new IllegalArgumentException("The tag for study_adapter_recommend_chat is invalid. Received: " + tag);
      }
      case  152: {
        if ("layout/study_adapter_scholarship_0".equals(tag)) {
          return new StudyAdapterScholarshipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_adapter_scholarship is invalid. Received: " + tag);
      }
      case  153: {
        if ("layout/study_adapter_study_order_list_fragment_0".equals(tag)) {
          return new StudyAdapterStudyOrderListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_adapter_study_order_list_fragment is invalid. Received: " + tag);
      }
      case  154: {
        if ("layout/study_adapter_study_plan_target_child_0".equals(tag)) {
          return new StudyAdapterStudyPlanTargetChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_adapter_study_plan_target_child is invalid. Received: " + tag);
      }
      case  155: {
        if ("layout/study_adapter_study_plan_targets_0".equals(tag)) {
          return new StudyAdapterStudyPlanTargetsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_adapter_study_plan_targets is invalid. Received: " + tag);
      }
      case  156: {
        if ("layout/study_adapter_word_detail_like_0".equals(tag)) {
          return new StudyAdapterWordDetailLikeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_adapter_word_detail_like is invalid. Received: " + tag);
      }
      case  157: {
        if ("layout/study_adapter_word_detail_relative_word_0".equals(tag)) {
          return new StudyAdapterWordDetailRelativeWordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_adapter_word_detail_relative_word is invalid. Received: " + tag);
      }
      case  158: {
        if ("layout/study_adapter_word_detail_sentence_0".equals(tag)) {
          return new StudyAdapterWordDetailSentenceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_adapter_word_detail_sentence is invalid. Received: " + tag);
      }
      // The bill layouts, from 159 to 161, are separate ids with separate tags. A bill item view
      // tagged as the bill header is rejected by the tag check rather than bound as a header.
      case  159: {
        if ("layout/study_bill_detail_0".equals(tag)) {
          return new StudyBillDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_bill_detail is invalid. Received: " + tag);
      }
      case  160: {
        if ("layout/study_bill_header_item_0".equals(tag)) {
          return new StudyBillHeaderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_bill_header_item is invalid. Received: " + tag);
      }
      case  161: {
        if ("layout/study_bill_item_0".equals(tag)) {
          return new StudyBillItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_bill_item is invalid. Received: " + tag);
      }
      case  162: {
        if ("layout/study_course_detail_package_single_0".equals(tag)) {
          return new StudyCourseDetailPackageSingleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_course_detail_package_single is invalid. Received: " + tag);
      }
      case  163: {
        if ("layout/study_course_detail_target_header_0".equals(tag)) {
          return new StudyCourseDetailTargetHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_course_detail_target_header is invalid. Received: " + tag);
      }
      case  164: {
        if ("layout/study_course_item_image_0".equals(tag)) {
          return new StudyCourseItemImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_course_item_image is invalid. Received: " + tag);
      }
      case  165: {
        if ("layout/study_course_picker_webview_description_0".equals(tag)) {
          return new StudyCoursePickerWebviewDescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_course_picker_webview_description is invalid. Received: " + tag);
      }
      // Worked example: id 166 with tag "layout/study_dialog_cart_counps_0" yields
      // StudyDialogCartCounpsBindingImpl. The same id with tag "layout/study_dialog_sort_0"
      // throws, and the message ends in "Received: layout/study_dialog_sort_0". The tag must carry
      // the layout name spelled exactly as it stands, "counps" included.
      case  166: {
        if ("layout/study_dialog_cart_counps_0".equals(tag)) {
          return new StudyDialogCartCounpsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_dialog_cart_counps is invalid. Received: " + tag);
      }
      case  167: {
        if ("layout/study_dialog_course_package_0".equals(tag)) {
          return new StudyDialogCoursePackageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_dialog_course_package is invalid. Received: " + tag);
      }
      case  168: {
        if ("layout/study_dialog_give_up_to_buy_0".equals(tag)) {
          return new StudyDialogGiveUpToBuyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_dialog_give_up_to_buy is invalid. Received: " + tag);
      }
      case  169: {
        if ("layout/study_dialog_pay_course_bottom_0".equals(tag)) {
          return new StudyDialogPayCourseBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_dialog_pay_course_bottom is invalid. Received: " + tag);
      }
      // Version suffixes such as "_v2" are part of the layout name. The tag match is exact, so a
      // "_v2" layout and its unsuffixed counterpart never resolve to each other.
      case  170: {
        if ("layout/study_dialog_promotion_course_v2_0".equals(tag)) {
          return new StudyDialogPromotionCourseV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_dialog_promotion_course_v2 is invalid. Received: " + tag);
      }
      case  171: {
        if ("layout/study_dialog_rules_0".equals(tag)) {
          return new StudyDialogRulesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_dialog_rules is invalid. Received: " + tag);
      }
      case  172: {
        if ("layout/study_dialog_select_challenge_amount_0".equals(tag)) {
          return new StudyDialogSelectChallengeAmountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_dialog_select_challenge_amount is invalid. Received: " + tag);
      }
      case  173: {
        if ("layout/study_dialog_select_coupon_0".equals(tag)) {
          return new StudyDialogSelectCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_dialog_select_coupon is invalid. Received: " + tag);
      }
      case  174: {
        if ("layout/study_dialog_select_plan_0".equals(tag)) {
          return new StudyDialogSelectPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_dialog_select_plan is invalid. Received: " + tag);
      }
      case  175: {
        if ("layout/study_dialog_sort_0".equals(tag)) {
          return new StudyDialogSortBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_dialog_sort is invalid. Received: " + tag);
      }
      case  176: {
        if ("layout/study_dialog_studying_exit_0".equals(tag)) {
          return new StudyDialogStudyingExitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_dialog_studying_exit is invalid. Received: " + tag);
      }
      case  177: {
        if ("layout/study_dialog_target_select_coupon_0".equals(tag)) {
          return new StudyDialogTargetSelectCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_dialog_target_select_coupon is invalid. Received: " + tag);
      }
      case  178: {
        if ("layout/study_dialog_time_slot_picker_0".equals(tag)) {
          return new StudyDialogTimeSlotPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_dialog_time_slot_picker is invalid. Received: " + tag);
      }
      case  179: {
        if ("layout/study_dialog_time_slot_select_0".equals(tag)) {
          return new StudyDialogTimeSlotSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_dialog_time_slot_select is invalid. Received: " + tag);
      }
      case  180: {
        if ("layout/study_dialog_wechat_group_0".equals(tag)) {
          return new StudyDialogWechatGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_dialog_wechat_group is invalid. Received: " + tag);
      }
      case  181: {
        if ("layout/study_dialog_word_0".equals(tag)) {
          return new StudyDialogWordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_dialog_word is invalid. Received: " + tag);
      }
      case  182: {
        if ("layout/study_dialog_word_review_games_0".equals(tag)) {
          return new StudyDialogWordReviewGamesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_dialog_word_review_games is invalid. Received: " + tag);
      }
      case  183: {
        if ("layout/study_dialog_word_task_addition_0".equals(tag)) {
          return new StudyDialogWordTaskAdditionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_dialog_word_task_addition is invalid. Received: " + tag);
      }
      // The "_v2" tag and the "_0" tag suffix both belong to the expected string. Comparing only a
      // prefix of the tag would let study_dialog_word and study_dialog_word_v2 be confused.
      case  184: {
        if ("layout/study_dialog_word_v2_0".equals(tag)) {
          return new StudyDialogWordV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_dialog_word_v2 is invalid. Received: " + tag);
      }
      case  185: {
        if ("layout/study_earn_fragment_0".equals(tag)) {
          return new StudyEarnFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_earn_fragment is invalid. Received: " + tag);
      }
      case  186: {
        if ("layout/study_explain_picker_course_dialog_web_fragment_0".equals(tag)) {
          return new StudyExplainPickerCourseDialogWebFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_explain_picker_course_dialog_web_fragment is invalid. Received: " + tag);
      }
      // Layout names that start with a digit group, as in "1v1", keep that spelling in the tag.
      // Only the class name is camel-cased from it.
      case  187: {
        if ("layout/study_fragment_1v1_personal_comment2_0".equals(tag)) {
          return new StudyFragment1v1PersonalComment2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_fragment_1v1_personal_comment2 is invalid. Received: " + tag);
      }
      case  188: {
        if ("layout/study_fragment_1v1_personal_home_0".equals(tag)) {
          return new StudyFragment1v1PersonalHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_fragment_1v1_personal_home is invalid. Received: " + tag);
      }
      case  189: {
        if ("layout/study_fragment_1v1_personal_reading_partner_0".equals(tag)) {
          return new StudyFragment1v1PersonalReadingPartnerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_fragment_1v1_personal_reading_partner is invalid. Received: " + tag);
      }
      case  190: {
        if ("layout/study_fragment_book_add_or_switch_0".equals(tag)) {
          return new StudyFragmentBookAddOrSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_fragment_book_add_or_switch is invalid. Received: " + tag);
      }
      case  191: {
        if ("layout/study_fragment_challenge_record_0".equals(tag)) {
          return new StudyFragmentChallengeRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_fragment_challenge_record is invalid. Received: " + tag);
      }
      case  192: {
        if ("layout/study_fragment_chat_partner_teacher_home_page_0".equals(tag)) {
          return new StudyFragmentChatPartnerTeacherHomePageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_fragment_chat_partner_teacher_home_page is invalid. Received: " + tag);
      }
      case  193: {
        if ("layout/study_fragment_class_teacher_class_0".equals(tag)) {
          return new StudyFragmentClassTeacherClassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_fragment_class_teacher_class is invalid. Received: " + tag);
      }
      case  194: {
        if ("layout/study_fragment_class_teacher_introduce_0".equals(tag)) {
          return new StudyFragmentClassTeacherIntroduceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_fragment_class_teacher_introduce is invalid. Received: " + tag);
      }
      case  195: {
        if ("layout/study_fragment_course_classify_0".equals(tag)) {
          return new StudyFragmentCourseClassifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_fragment_course_classify is invalid. Received: " + tag);
      }
      case  196: {
        if ("layout/study_fragment_course_search_main_0".equals(tag)) {
          return new StudyFragmentCourseSearchMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_fragment_course_search_main is invalid. Received: " + tag);
      }
      case  197: {
        if ("layout/study_fragment_course_search_result_0".equals(tag)) {
          return new StudyFragmentCourseSearchResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_fragment_course_search_result is invalid. Received: " + tag);
      }
      case  198: {
        if ("layout/study_fragment_courses_detail_introduce_v2_0".equals(tag)) {
          return new StudyFragmentCoursesDetailIntroduceV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_fragment_courses_detail_introduce_v2 is invalid. Received: " + tag);
      }
      case  199: {
        if ("layout/study_fragment_courses_list_0".equals(tag)) {
          return new StudyFragmentCoursesListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_fragment_courses_list is invalid. Received: " + tag);
      }
      // Last id covered by this method. An id of 201 or above skips every case and reaches the
      // null return below.
      case  200: {
        if ("layout/study_fragment_famous_teacher_0".equals(tag)) {
          return new StudyFragmentFamousTeacherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_fragment_famous_teacher is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 151 through 200. Callers must treat null as "not handled by
    // this method", not as a failed bind. No exception is raised for an unknown id.
    return null;
  }
}
