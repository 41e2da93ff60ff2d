package com.bralatec.module_study;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.bralatec.module_study.databinding.StudyFragmentFreeTuitionInHomeBindingImpl;
import com.bralatec.module_study.databinding.StudyFragmentGroupChatBindingImpl;
import com.bralatec.module_study.databinding.StudyFragmentHandoutBindingImpl;
import com.bralatec.module_study.databinding.StudyFragmentInvitationDetailsBindingImpl;
import com.bralatec.module_study.databinding.StudyFragmentLearnedWordsBindingImpl;
import com.bralatec.module_study.databinding.StudyFragmentMajorQuickCourseBindingImpl;
import com.bralatec.module_study.databinding.StudyFragmentMineOrderBindingImpl;
import com.bralatec.module_study.databinding.StudyFragmentMonthRecordBindingImpl;
import com.bralatec.module_study.databinding.StudyFragmentMyStudyingBindingImpl;
import com.bralatec.module_study.databinding.StudyFragmentOneForOneChatBindingImpl;
import com.bralatec.module_study.databinding.StudyFragmentPickCourseListBindingImpl;
import com.bralatec.module_study.databinding.StudyFragmentPlanPackageCourseBindingImpl;
import com.bralatec.module_study.databinding.StudyFragmentPlanPackageInfoBindingImpl;
import com.bralatec.module_study.databinding.StudyFragmentPlanSettingBindingImpl;
import com.bralatec.module_study.databinding.StudyFragmentRecentReadBindingImpl;
import com.bralatec.module_study.databinding.StudyFragmentRecentRecordBindingImpl;
import com.bralatec.module_study.databinding.StudyFragmentSearchChatPartnerBindingImpl;
import com.bralatec.module_study.databinding.StudyFragmentSelectBooksBindingImpl;
import com.bralatec.module_study.databinding.StudyFragmentSimpleGuideBindingImpl;
import com.bralatec.module_study.databinding.StudyFragmentStudyV6BindingImpl;
import com.bralatec.module_study.databinding.StudyFragmentWordCollectionBindingImpl;
import com.bralatec.module_study.databinding.StudyFragmentWordDetailV2BindingImpl;
import com.bralatec.module_study.databinding.StudyFragmentWordPlanSelectBooksBindingImpl;
import com.bralatec.module_study.databinding.StudyFragmentWordStudyBindingImpl;
import com.bralatec.module_study.databinding.StudyGridItemCoinBindingImpl;
import com.bralatec.module_study.databinding.StudyItemTargetStageHeaderBindingImpl;
import com.bralatec.module_study.databinding.StudyLayout1v1ApplyStatusBindingImpl;
import com.bralatec.module_study.databinding.StudyLayoutCourseClassifyBannerBindingImpl;
import com.bralatec.module_study.databinding.StudyLayoutFamousTeacherHeaderBindingImpl;
import com.bralatec.module_study.databinding.StudyLayoutFreeCourseBannerBindingImpl;
import com.bralatec.module_study.databinding.StudyLayoutOrderContextVipCardBindingImpl;
import com.bralatec.module_study.databinding.StudyLayoutOrderDetailedBindingImpl;
import com.bralatec.module_study.databinding.StudyLayoutOrderGptMemberCardBindingImpl;
import com.bralatec.module_study.databinding.StudyLayoutOrderMemberCardBindingImpl;
import com.bralatec.module_study.databinding.StudyLayoutOrderPackageInfoBindingImpl;
import com.bralatec.module_study.databinding.StudyLayoutOrderPrepareHeaderBindingImpl;
import com.bralatec.module_study.databinding.StudyLayoutPosterQrCodeBindingImpl;
import com.bralatec.module_study.databinding.StudyLayoutQaFooterBindingImpl;
import com.bralatec.module_study.databinding.StudyLayoutRankingBottomBindingImpl;
import com.bralatec.module_study.databinding.StudyLayoutRankingTopV2BindingImpl;
import com.bralatec.module_study.databinding.StudyLayoutTestResultsHeaderBindingImpl;
import com.bralatec.module_study.databinding.StudyLayoutWordsHeaderBindingImpl;
import com.bralatec.module_study.databinding.StudyLayoutWordsStatusBindingImpl;
import com.bralatec.module_study.databinding.StudyLayoutWordsStatusV2BindingImpl;
import com.bralatec.module_study.databinding.StudyLearnToShareFragmentBindingImpl;
import com.bralatec.module_study.databinding.StudyPayIncludeMidCourseOrderInfoBindingImpl;
import com.bralatec.module_study.databinding.StudyPayIncludeTopCourseInfoBindingImpl;
import com.bralatec.module_study.databinding.StudyPayIncludeTopCourseInfoV2BindingImpl;
import com.bralatec.module_study.databinding.StudyShowJoinGroupInfoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout resource id to an internal id from 1 to 249. The capacity 249 matches the
   * highest internal id in use. A key that is not in the table reads back as 0, so 0 is reserved
   * to mean "not a layout of this module" and must never be used as an internal id.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(249);

  /**
   * Builds the binding for internal ids 201 to 249, the fifth block of 50. Each case only accepts
   * a view whose tag is exactly "layout/<name>_0" for its own layout. Any other tag throws instead
   * of returning null, so a view inflated from the wrong layout fails at once rather than getting
   * a mismatched binding.
   */
  private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Case numbers here must stay contiguous and agree with the values stored in
      // INTERNAL_LAYOUT_ID_LOOKUP. If an id moves past 250, the divide-by-50 routing in
      // getDataBinder sends it to a different helper, and that helper would return null for it.
      case  201: {
        if ("layout/study_fragment_free_tuition_in_home_0".equals(tag)) {
          return new StudyFragmentFreeTuitionInHomeBindingImpl(component, view);
        }
        // The message carries the received tag so a mismatch can be traced to the view that
        // supplied it. The comparison is a plain string equals, so a tag of another type never
        // matches and always ends here.
        throw new IllegalArgumentException("The tag for study_fragment_free_tuition_in_home is invalid. Received: " + tag);
      }
      case  202: {
        if ("layout/study_fragment_group_chat_0".equals(tag)) {
          return new StudyFragmentGroupChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_fragment_group_chat is invalid. Received: " + tag);
      }
      case  203: {
        if ("layout/study_fragment_handout_0".equals(tag)) {
          return new StudyFragmentHandoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_fragment_handout is invalid. Received: " + tag);
      }
      case  204: {
        if ("layout/study_fragment_invitation_details_0".equals(tag)) {
          return new StudyFragmentInvitationDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_fragment_invitation_details is invalid. Received: " + tag);
      }
      case  205: {
        if ("layout/study_fragment_learned_words_0".equals(tag)) {
          return new StudyFragmentLearnedWordsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_fragment_learned_words is invalid. Received: " + tag);
      }
      case  206: {
        if ("layout/study_fragment_major_quick_course_0".equals(tag)) {
          return new StudyFragmentMajorQuickCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_fragment_major_quick_course is invalid. Received: " + tag);
      }
      case  207: {
        if ("layout/study_fragment_mine_order_0".equals(tag)) {
          return new StudyFragmentMineOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_fragment_mine_order is invalid. Received: " + tag);
      }
      case  208: {
        if ("layout/study_fragment_month_record_0".equals(tag)) {
          return new StudyFragmentMonthRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_fragment_month_record is invalid. Received: " + tag);
      }
      case  209: {
        if ("layout/study_fragment_my_studying_0".equals(tag)) {
          return new StudyFragmentMyStudyingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_fragment_my_studying is invalid. Received: " + tag);
      }
      case  210: {
        if ("layout/study_fragment_one_for_one_chat_0".equals(tag)) {
          return new StudyFragmentOneForOneChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_fragment_one_for_one_chat is invalid. Received: " + tag);
      }
      case  211: {
        if ("layout/study_fragment_pick_course_list_0".equals(tag)) {
          return new StudyFragmentPickCourseListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_fragment_pick_course_list is invalid. Received: " + tag);
      }
      case  212: {
        if ("layout/study_fragment_plan_package_course_0".equals(tag)) {
          return new StudyFragmentPlanPackageCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_fragment_plan_package_course is invalid. Received: " + tag);
      }
      case  213: {
        if ("layout/study_fragment_plan_package_info_0".equals(tag)) {
          return new StudyFragmentPlanPackageInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_fragment_plan_package_info is invalid. Received: " + tag);
      }
      case  214: {
        if ("layout/study_fragment_plan_setting_0".equals(tag)) {
          return new StudyFragmentPlanSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_fragment_plan_setting is invalid. Received: " + tag);
      }
      case  215: {
        if ("layout/study_fragment_recent_read_0".equals(tag)) {
          return new StudyFragmentRecentReadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_fragment_recent_read is invalid. Received: " + tag);
      }
      case  216: {
        if ("layout/study_fragment_recent_record_0".equals(tag)) {
          return new StudyFragmentRecentRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_fragment_recent_record is invalid. Received: " + tag);
      }
      case  217: {
        if ("layout/study_fragment_search_chat_partner_0".equals(tag)) {
          return new StudyFragmentSearchChatPartnerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_fragment_search_chat_partner is invalid. Received: " + tag);
      }
      case  218: {
        if ("layout/study_fragment_select_books_0".equals(tag)) {
          return new StudyFragmentSelectBooksBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_fragment_select_books is invalid. Received: " + tag);
      }
      case  219: {
        if ("layout/study_fragment_simple_guide_0".equals(tag)) {
          return new StudyFragmentSimpleGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_fragment_simple_guide is invalid. Received: " + tag);
      }
      case  220: {
        if ("layout/study_fragment_study_v6_0".equals(tag)) {
          return new StudyFragmentStudyV6BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_fragment_study_v6 is invalid. Received: " + tag);
      }
      case  221: {
        if ("layout/study_fragment_word_collection_0".equals(tag)) {
          return new StudyFragmentWordCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_fragment_word_collection is invalid. Received: " + tag);
      }
      case  222: {
        if ("layout/study_fragment_word_detail_v2_0".equals(tag)) {
          return new StudyFragmentWordDetailV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_fragment_word_detail_v2 is invalid. Received: " + tag);
      }
      case  223: {
        if ("layout/study_fragment_word_plan_select_books_0".equals(tag)) {
          return new StudyFragmentWordPlanSelectBooksBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_fragment_word_plan_select_books is invalid. Received: " + tag);
      }
      case  224: {
        if ("layout/study_fragment_word_study_0".equals(tag)) {
          return new StudyFragmentWordStudyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_fragment_word_study is invalid. Received: " + tag);
      }
      case  225: {
        if ("layout/study_grid_item_coin_0".equals(tag)) {
          return new StudyGridItemCoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_grid_item_coin is invalid. Received: " + tag);
      }
      case  226: {
        if ("layout/study_item_target_stage_header_0".equals(tag)) {
          return new StudyItemTargetStageHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_item_target_stage_header is invalid. Received: " + tag);
      }
      case  227: {
        if ("layout/study_layout_1v1_apply_status_0".equals(tag)) {
          return new StudyLayout1v1ApplyStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_layout_1v1_apply_status is invalid. Received: " + tag);
      }
      case  228: {
        if ("layout/study_layout_course_classify_banner_0".equals(tag)) {
          return new StudyLayoutCourseClassifyBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_layout_course_classify_banner is invalid. Received: " + tag);
      }
      case  229: {
        if ("layout/study_layout_famous_teacher_header_0".equals(tag)) {
          return new StudyLayoutFamousTeacherHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_layout_famous_teacher_header is invalid. Received: " + tag);
      }
      case  230: {
        if ("layout/study_layout_free_course_banner_0".equals(tag)) {
          return new StudyLayoutFreeCourseBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_layout_free_course_banner is invalid. Received: " + tag);
      }
      case  231: {
        if ("layout/study_layout_order_context_vip_card_0".equals(tag)) {
          return new StudyLayoutOrderContextVipCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_layout_order_context_vip_card is invalid. Received: " + tag);
      }
      case  232: {
        if ("layout/study_layout_order_detailed_0".equals(tag)) {
          return new StudyLayoutOrderDetailedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_layout_order_detailed is invalid. Received: " + tag);
      }
      case  233: {
        if ("layout/study_layout_order_gpt_member_card_0".equals(tag)) {
          return new StudyLayoutOrderGptMemberCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_layout_order_gpt_member_card is invalid. Received: " + tag);
      }
      case  234: {
        if ("layout/study_layout_order_member_card_0".equals(tag)) {
          return new StudyLayoutOrderMemberCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_layout_order_member_card is invalid. Received: " + tag);
      }
      case  235: {
        if ("layout/study_layout_order_package_info_0".equals(tag)) {
          return new StudyLayoutOrderPackageInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_layout_order_package_info is invalid. Received: " + tag);
      }
      case  236: {
        if ("layout/study_layout_order_prepare_header_0".equals(tag)) {
          return new StudyLayoutOrderPrepareHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_layout_order_prepare_header is invalid. Received: " + tag);
      }
      case  237: {
        if ("layout/study_layout_poster_qr_code_0".equals(tag)) {
          return new StudyLayoutPosterQrCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_layout_poster_qr_code is invalid. Received: " + tag);
      }
      case  238: {
        if ("layout/study_layout_qa_footer_0".equals(tag)) {
          return new StudyLayoutQaFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_layout_qa_footer is invalid. Received: " + tag);
      }
      case  239: {
        if ("layout/study_layout_ranking_bottom_0".equals(tag)) {
          return new StudyLayoutRankingBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_layout_ranking_bottom is invalid. Received: " + tag);
      }
      case  240: {
        if ("layout/study_layout_ranking_top_v2_0".equals(tag)) {
          return new StudyLayoutRankingTopV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_layout_ranking_top_v2 is invalid. Received: " + tag);
      }
      case  241: {
        if ("layout/study_layout_test_results_header_0".equals(tag)) {
          return new StudyLayoutTestResultsHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_layout_test_results_header is invalid. Received: " + tag);
      }
      case  242: {
        if ("layout/study_layout_words_header_0".equals(tag)) {
          return new StudyLayoutWordsHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_layout_words_header is invalid. Received: " + tag);
      }
      case  243: {
        if ("layout/study_layout_words_status_0".equals(tag)) {
          return new StudyLayoutWordsStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_layout_words_status is invalid. Received: " + tag);
      }
      case  244: {
        if ("layout/study_layout_words_status_v2_0".equals(tag)) {
          return new StudyLayoutWordsStatusV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_layout_words_status_v2 is invalid. Received: " + tag);
      }
      case  245: {
        if ("layout/study_learn_to_share_fragment_0".equals(tag)) {
          return new StudyLearnToShareFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_learn_to_share_fragment is invalid. Received: " + tag);
      }
      case  246: {
        if ("layout/study_pay_include_mid_course_order_info_0".equals(tag)) {
          return new StudyPayIncludeMidCourseOrderInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_pay_include_mid_course_order_info is invalid. Received: " + tag);
      }
      case  247: {
        if ("layout/study_pay_include_top_course_info_0".equals(tag)) {
          return new StudyPayIncludeTopCourseInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_pay_include_top_course_info is invalid. Received: " + tag);
      }
      case  248: {
        if ("layout/study_pay_include_top_course_info_v2_0".equals(tag)) {
          return new StudyPayIncludeTopCourseInfoV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_pay_include_top_course_info_v2 is invalid. Received: " + tag);
      }
      case  249: {
        if ("layout/study_show_join_group_info_0".equals(tag)) {
          return new StudyShowJoinGroupInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_show_join_group_info is invalid. Received: " + tag);
      }
    }
    // Reached only for an internal id with no case in this block. The caller passes this null
    // straight back.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // layoutId is the resource id of the inflated layout, not an internal id. SparseIntArray.get
    // returns 0 when the key is absent.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means this module does not own the layout. Returning null then lets the other mappers
    // from collectDependencies be asked.
    if(localizedLayoutId > 0) {
      // A view inflated from a layout in this module is expected to carry its layout tag. A null
      // tag means the view did not come from such a layout, so no binding is built for it.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each helper covers a block of 50 internal layout ids.
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked example: internal id 201 gives (201 - 1) / 50 = 4, so it goes to the fourth-index
      // helper. Id 200 gives 199 / 50 = 3, and ids 1 to 50 give 0. Subtracting 1 first keeps 50,
      // 100, 150 and 200 in the same block as the ids just below them. Any index above 4 falls
      // through to null.
      if (methodIndex == 0) {
        return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
      }
      if (methodIndex == 1) {
        return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
      }
      if (methodIndex == 2) {
        return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
      }
      if (methodIndex == 3) {
        return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
      }
      if (methodIndex == 4) {
        return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array is rejected before any lookup, so views[0] below is never out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same rule as the single-view overload: 0 from the lookup means the layout belongs to another
    // mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are never read. When no
      // exception is thrown, this overload returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag is treated the same as an unknown tag. Both give 0, the value used throughout
    // this class for "no layout".
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The explicit null check keeps the auto-unboxing of a missing entry from throwing a
    // NullPointerException. The result is either a stored layout id or 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The id passed in is used as the lookup key unchanged. Whatever the lookup yields is returned
    // as is, with no fallback value.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 8 matches the eight mappers added below, so the list never has to grow. Each
    // call builds new mapper instances instead of sharing them. Anything that relies on a
    // particular order depends on the order of the add calls below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.hyphenate.easeui.DataBinderMapperImpl());
    result.add(new com.tencent.qcloud.ugckit.DataBinderMapperImpl());
    result.add(new com.bralatec.lib_base.DataBinderMapperImpl());
    result.add(new com.bralatec.lib_common.DataBinderMapperImpl());
    result.add(new com.bralatec.lib_lbs.DataBinderMapperImpl());
    result.add(new com.bralatec.module_video.DataBinderMapperImpl());
    return result;
  }

  /**
   * The map lives in a nested class, so it is filled only when getLayoutId first reads sKeys, not
   * when this mapper is created. Keys are tags of the form "layout/<name>_0" and values are layout
   * resource ids; the capacity of 249 matches the number of layouts handled here.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(249);
  }
}
