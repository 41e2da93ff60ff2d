package com.bralatec.module_study;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.bralatec.module_study.databinding.StudyActivityMineOrderBindingImpl;
import com.bralatec.module_study.databinding.StudyActivityMyShopBindingImpl;
import com.bralatec.module_study.databinding.StudyActivityMyTargetV4BindingImpl;
import com.bralatec.module_study.databinding.StudyActivityNewsDetailsBindingImpl;
import com.bralatec.module_study.databinding.StudyActivityNewsDraftBindingImpl;
import com.bralatec.module_study.databinding.StudyActivityNewsKeyWordsBindingImpl;
import com.bralatec.module_study.databinding.StudyActivityNewsListBindingImpl;
import com.bralatec.module_study.databinding.StudyActivityNewsShareBindingImpl;
import com.bralatec.module_study.databinding.StudyActivityOneForOneChatV3BindingImpl;
import com.bralatec.module_study.databinding.StudyActivityOrderDetailBindingImpl;
import com.bralatec.module_study.databinding.StudyActivityOrderPrepareBindingImpl;
import com.bralatec.module_study.databinding.StudyActivityPublishCoursePickerBindingImpl;
import com.bralatec.module_study.databinding.StudyActivityQualificationApplicationBindingImpl;
import com.bralatec.module_study.databinding.StudyActivityQualificationApplicationDetailBindingImpl;
import com.bralatec.module_study.databinding.StudyActivityQuickCustomizedV2BindingImpl;
import com.bralatec.module_study.databinding.StudyActivityQuickStudyPreOrderV2BindingImpl;
import com.bralatec.module_study.databinding.StudyActivityRankingBindingImpl;
import com.bralatec.module_study.databinding.StudyActivityRealnameVerifyBindingImpl;
import com.bralatec.module_study.databinding.StudyActivityRealnameVerifyResultBindingImpl;
import com.bralatec.module_study.databinding.StudyActivityRefundFeeScholarshipBindingImpl;
import com.bralatec.module_study.databinding.StudyActivityRoomListV2BindingImpl;
import com.bralatec.module_study.databinding.StudyActivityScholarshipWithdrawBindingImpl;
import com.bralatec.module_study.databinding.StudyActivitySearchWordBindingImpl;
import com.bralatec.module_study.databinding.StudyActivitySelectBooksBindingImpl;
import com.bralatec.module_study.databinding.StudyActivityShopPackageBindingImpl;
import com.bralatec.module_study.databinding.StudyActivityStudyChallengeBindingImpl;
import com.bralatec.module_study.databinding.StudyActivityStudyPlanTargetV3BindingImpl;
import com.bralatec.module_study.databinding.StudyActivityStudyRecordBindingImpl;
import com.bralatec.module_study.databinding.StudyActivityStudyingBindingImpl;
import com.bralatec.module_study.databinding.StudyActivityTestReportBindingImpl;
import com.bralatec.module_study.databinding.StudyActivityTestResultsBindingImpl;
import com.bralatec.module_study.databinding.StudyActivityTestShareBindingImpl;
import com.bralatec.module_study.databinding.StudyActivityWalletBindingImpl;
import com.bralatec.module_study.databinding.StudyActivityWelfareBindingImpl;
import com.bralatec.module_study.databinding.StudyActivityWithdrawRecordsBindingImpl;
import com.bralatec.module_study.databinding.StudyActivityWordBindingImpl;
import com.bralatec.module_study.databinding.StudyActivityWordCollectionBindingImpl;
import com.bralatec.module_study.databinding.StudyActivityWordDetailV2BindingImpl;
import com.bralatec.module_study.databinding.StudyActivityWordPlanSelectBooksBindingImpl;
import com.bralatec.module_study.databinding.StudyActivityWordPlanSettingsBindingImpl;
import com.bralatec.module_study.databinding.StudyActivityWordPlanSettingsContainerBindingImpl;
import com.bralatec.module_study.databinding.StudyActivityWordTaskFinishBindingImpl;
import com.bralatec.module_study.databinding.StudyAdapterEditVideoBindingImpl;
import com.bralatec.module_study.databinding.StudyAdapterFamousTeacherFreeCourseDoubleBindingImpl;
import com.bralatec.module_study.databinding.StudyAdapterFamousTeacherFreeCourseSingleBindingImpl;
import com.bralatec.module_study.databinding.StudyAdapterLearnedWordsBindingImpl;
import com.bralatec.module_study.databinding.StudyAdapterOrderListContextVipCardBindingImpl;
import com.bralatec.module_study.databinding.StudyAdapterOrderListGptMemberCardBindingImpl;
import com.bralatec.module_study.databinding.StudyAdapterOrderListMemberCardBindingImpl;
import com.bralatec.module_study.databinding.StudyAdapterOrderListPackageBindingImpl;

/**
 * Resolves a binding for this module's study layouts from a layout id and the tag found on the
 * view. Every successful call builds a new binding object, and nothing here is cached between
 * calls.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps layout IDs to their generated binding implementations, checking each layout tag and
   * returning the matching binding, or null when the ID is unknown.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Every case either returns a new binding or throws, so no case falls through into the next.
    // Each id is paired with one tag string and one binding class, and all three must change
    // together. Giving id 133 the wallet tag but another layout's class would build a binding for
    // the wrong layout.
    switch (internalId) {
        // For example, id 101 with tag "layout/study_activity_mine_order_0" returns a new
        // StudyActivityMineOrderBindingImpl over that view. The same id with tag
        // "layout/study_activity_my_shop_0" throws, even though that tag is the one accepted for
        // id 102.
        case  101: {
          // The literal is the receiver of equals, so a null tag is simply unequal and reaches the
          // throw below rather than raising a NullPointerException. The match is exact and
          // case-sensitive, including the "layout/" prefix and the "_0" suffix.
          if ("layout/study_activity_mine_order_0".equals(tag)) {
            // The component and the view go to the binding constructor as received; this method
            // never inspects either of them.
            return new StudyActivityMineOrderBindingImpl(component, view);
          }
          // A tag mismatch throws instead of returning null, so a null result from this method
          // only ever means the id lay outside 101 to 150. The message names the layout that owns
          // the id and echoes the tag actually found. When the view carried no tag, the message
          // ends in "null".
          throw new IllegalArgumentException("The tag for study_activity_mine_order is invalid. Received: " + tag);
        }
        case  102: {
          if ("layout/study_activity_my_shop_0".equals(tag)) {
            return new StudyActivityMyShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_activity_my_shop is invalid. Received: " + tag);
        }
        case  103: {
          if ("layout/study_activity_my_target_v4_0".equals(tag)) {
            return new StudyActivityMyTargetV4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_activity_my_target_v4 is invalid. Received: " + tag);
        }
        case  104: {
          if ("layout/study_activity_news_details_0".equals(tag)) {
            return new StudyActivityNewsDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_activity_news_details is invalid. Received: " + tag);
        }
        case  105: {
          if ("layout/study_activity_news_draft_0".equals(tag)) {
            return new StudyActivityNewsDraftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_activity_news_draft is invalid. Received: " + tag);
        }
        case  106: {
          if ("layout/study_activity_news_key_words_0".equals(tag)) {
            return new StudyActivityNewsKeyWordsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_activity_news_key_words is invalid. Received: " + tag);
        }
        case  107: {
          if ("layout/study_activity_news_list_0".equals(tag)) {
            return new StudyActivityNewsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_activity_news_list is invalid. Received: " + tag);
        }
        case  108: {
          if ("layout/study_activity_news_share_0".equals(tag)) {
            return new StudyActivityNewsShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_activity_news_share is invalid. Received: " + tag);
        }
        case  109: {
          if ("layout/study_activity_one_for_one_chat_v3_0".equals(tag)) {
            return new StudyActivityOneForOneChatV3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_activity_one_for_one_chat_v3 is invalid. Received: " + tag);
        }
        case  110: {
          if ("layout/study_activity_order_detail_0".equals(tag)) {
            return new StudyActivityOrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_activity_order_detail is invalid. Received: " + tag);
        }
        case  111: {
          if ("layout/study_activity_order_prepare_0".equals(tag)) {
            return new StudyActivityOrderPrepareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_activity_order_prepare is invalid. Received: " + tag);
        }
        case  112: {
          if ("layout/study_activity_publish_course_picker_0".equals(tag)) {
            return new StudyActivityPublishCoursePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_activity_publish_course_picker is invalid. Received: " + tag);
        }
        case  113: {
          if ("layout/study_activity_qualification_application_0".equals(tag)) {
            return new StudyActivityQualificationApplicationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_activity_qualification_application is invalid. Received: " + tag);
        }
        case  114: {
          if ("layout/study_activity_qualification_application_detail_0".equals(tag)) {
            return new StudyActivityQualificationApplicationDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_activity_qualification_application_detail is invalid. Received: " + tag);
        }
        case  115: {
          if ("layout/study_activity_quick_customized_v2_0".equals(tag)) {
            return new StudyActivityQuickCustomizedV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_activity_quick_customized_v2 is invalid. Received: " + tag);
        }
        case  116: {
          if ("layout/study_activity_quick_study_pre_order_v2_0".equals(tag)) {
            return new StudyActivityQuickStudyPreOrderV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_activity_quick_study_pre_order_v2 is invalid. Received: " + tag);
        }
        case  117: {
          if ("layout/study_activity_ranking_0".equals(tag)) {
            return new StudyActivityRankingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_activity_ranking is invalid. Received: " + tag);
        }
        case  118: {
          if ("layout/study_activity_realname_verify_0".equals(tag)) {
            return new StudyActivityRealnameVerifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_activity_realname_verify is invalid. Received: " + tag);
        }
        case  119: {
          if ("layout/study_activity_realname_verify_result_0".equals(tag)) {
            return new StudyActivityRealnameVerifyResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_activity_realname_verify_result is invalid. Received: " + tag);
        }
        case  120: {
          if ("layout/study_activity_refund_fee_scholarship_0".equals(tag)) {
            return new StudyActivityRefundFeeScholarshipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_activity_refund_fee_scholarship is invalid. Received: " + tag);
        }
        case  121: {
          if ("layout/study_activity_room_list_v2_0".equals(tag)) {
            return new StudyActivityRoomListV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_activity_room_list_v2 is invalid. Received: " + tag);
        }
        case  122: {
          if ("layout/study_activity_scholarship_withdraw_0".equals(tag)) {
            return new StudyActivityScholarshipWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_activity_scholarship_withdraw is invalid. Received: " + tag);
        }
        case  123: {
          if ("layout/study_activity_search_word_0".equals(tag)) {
            return new StudyActivitySearchWordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_activity_search_word is invalid. Received: " + tag);
        }
        case  124: {
          if ("layout/study_activity_select_books_0".equals(tag)) {
            return new StudyActivitySelectBooksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_activity_select_books is invalid. Received: " + tag);
        }
        case  125: {
          if ("layout/study_activity_shop_package_0".equals(tag)) {
            return new StudyActivityShopPackageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_activity_shop_package is invalid. Received: " + tag);
        }
        case  126: {
          if ("layout/study_activity_study_challenge_0".equals(tag)) {
            return new StudyActivityStudyChallengeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_activity_study_challenge is invalid. Received: " + tag);
        }
        case  127: {
          if ("layout/study_activity_study_plan_target_v3_0".equals(tag)) {
            return new StudyActivityStudyPlanTargetV3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_activity_study_plan_target_v3 is invalid. Received: " + tag);
        }
        case  128: {
          if ("layout/study_activity_study_record_0".equals(tag)) {
            return new StudyActivityStudyRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_activity_study_record is invalid. Received: " + tag);
        }
        case  129: {
          if ("layout/study_activity_studying_0".equals(tag)) {
            return new StudyActivityStudyingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_activity_studying is invalid. Received: " + tag);
        }
        case  130: {
          if ("layout/study_activity_test_report_0".equals(tag)) {
            return new StudyActivityTestReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_activity_test_report is invalid. Received: " + tag);
        }
        case  131: {
          if ("layout/study_activity_test_results_0".equals(tag)) {
            return new StudyActivityTestResultsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_activity_test_results is invalid. Received: " + tag);
        }
        case  132: {
          if ("layout/study_activity_test_share_0".equals(tag)) {
            return new StudyActivityTestShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_activity_test_share is invalid. Received: " + tag);
        }
        case  133: {
          if ("layout/study_activity_wallet_0".equals(tag)) {
            return new StudyActivityWalletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_activity_wallet is invalid. Received: " + tag);
        }
        case  134: {
          if ("layout/study_activity_welfare_0".equals(tag)) {
            return new StudyActivityWelfareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_activity_welfare is invalid. Received: " + tag);
        }
        case  135: {
          if ("layout/study_activity_withdraw_records_0".equals(tag)) {
            return new StudyActivityWithdrawRecordsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_activity_withdraw_records is invalid. Received: " + tag);
        }
        case  136: {
          if ("layout/study_activity_word_0".equals(tag)) {
            return new StudyActivityWordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_activity_word is invalid. Received: " + tag);
        }
        case  137: {
          if ("layout/study_activity_word_collection_0".equals(tag)) {
            return new StudyActivityWordCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_activity_word_collection is invalid. Received: " + tag);
        }
        case  138: {
          if ("layout/study_activity_word_detail_v2_0".equals(tag)) {
            return new StudyActivityWordDetailV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_activity_word_detail_v2 is invalid. Received: " + tag);
        }
        case  139: {
          if ("layout/study_activity_word_plan_select_books_0".equals(tag)) {
            return new StudyActivityWordPlanSelectBooksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_activity_word_plan_select_books is invalid. Received: " + tag);
        }
        case  140: {
          if ("layout/study_activity_word_plan_settings_0".equals(tag)) {
            return new StudyActivityWordPlanSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_activity_word_plan_settings is invalid. Received: " + tag);
        }
        case  141: {
          if ("layout/study_activity_word_plan_settings_container_0".equals(tag)) {
            return new StudyActivityWordPlanSettingsContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_activity_word_plan_settings_container is invalid. Received: " + tag);
        }
        case  142: {
          if ("layout/study_activity_word_task_finish_0".equals(tag)) {
            return new StudyActivityWordTaskFinishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_activity_word_task_finish is invalid. Received: " + tag);
        }
        // The ids rise with the alphabetical order of the layout names across the whole range. The
        // study_activity names take 101 to 142 and the study_adapter names take 143 to 150, so a
        // layout can be found by name order.
        case  143: {
          if ("layout/study_adapter_edit_video_0".equals(tag)) {
            return new StudyAdapterEditVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_adapter_edit_video is invalid. Received: " + tag);
        }
        case  144: {
          if ("layout/study_adapter_famous_teacher_free_course_double_0".equals(tag)) {
            return new StudyAdapterFamousTeacherFreeCourseDoubleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_adapter_famous_teacher_free_course_double is invalid. Received: " + tag);
        }
        case  145: {
          if ("layout/study_adapter_famous_teacher_free_course_single_0".equals(tag)) {
            return new StudyAdapterFamousTeacherFreeCourseSingleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_adapter_famous_teacher_free_course_single is invalid. Received: " + tag);
        }
        case  146: {
          if ("layout/study_adapter_learned_words_0".equals(tag)) {
            return new StudyAdapterLearnedWordsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_adapter_learned_words is invalid. Received: " + tag);
        }
        case  147: {
          if ("layout/study_adapter_order_list_context_vip_card_0".equals(tag)) {
            return new StudyAdapterOrderListContextVipCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_adapter_order_list_context_vip_card is invalid. Received: " + tag);
        }
        case  148: {
          if ("layout/study_adapter_order_list_gpt_member_card_0".equals(tag)) {
            return new StudyAdapterOrderListGptMemberCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_adapter_order_list_gpt_member_card is invalid. Received: " + tag);
        }
        case  149: {
          if ("layout/study_adapter_order_list_member_card_0".equals(tag)) {
            return new StudyAdapterOrderListMemberCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_adapter_order_list_member_card is invalid. Received: " + tag);
        }
        case  150: {
          if ("layout/study_adapter_order_list_package_0".equals(tag)) {
            return new StudyAdapterOrderListPackageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_adapter_order_list_package is invalid. Received: " + tag);
        }
    }
    // Reached only when internalId matched none of 101 to 150. The caller then gets no binding and
    // no exception.
    return null;
  }
}
