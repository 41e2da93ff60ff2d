/*
 * Resolves data bindings for the study module's 249 layouts. A static SparseIntArray turns a
 * layout resource id into an internal id from 1 to 249. getDataBinder splits that id into blocks
 * of 50 and passes it to one of five switch helpers, where each case checks the root view's tag
 * before it constructs the matching binding class. getLayoutId runs the reverse path, from a tag
 * string through a HashMap to the resource id, and convertBrIdToString names the two binding
 * variable ids. The constants, the tables, the case labels and the tag strings must all agree, or
 * a lookup yields null or throws.
 */
package com.bralatec.module_study;

import android.util.SparseArray;
import android.util.SparseIntArray;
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

/**
 * Data-binding mapper of the study module. The layout-id constants map generated
 * data-binding layout names to integer identifiers.
 *
 * Resolves a view into the binding class for one of this module's layouts. Each layout is keyed by
 * an internal int ID and a fixed tag string. The ID picks the layout, and the tag must confirm it,
 * or no binding is built.
 *
 * Maps a numeric layout id plus the root view's tag to the generated binding class for that
 * layout. Each case builds a new binding object on every call; nothing is cached, so two calls for
 * the same view yield two separate bindings.
 *
 * Resolves a binding for this module's study layouts from a layout id and the tag found on the
 * view. Every successful call builds a new binding object, and nothing here is cached between
 * calls.
 *
 * Data binding mapper for the study module's layouts. It extends DataBinderMapper, which turns a
 * layout id plus an inflated root view into the matching generated ViewDataBinding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1, never 0, because SparseIntArray.get returns 0 for an absent key and
   * getDataBinder treats only values above 0 as known. Id 1 goes to helper (1 - 1) / 50 = 0 and
   * needs the tag "layout/activity_ad_player_0".
   */
  private static final int LAYOUT_ACTIVITYADPLAYER = 1;

  /**
   * Id 2 goes to helper (2 - 1) / 50 = 0, and its case builds a binding only when the root tag is
   * "layout/activity_ad_player_v2_0". The tag for id 1 is rejected here even though both names
   * share a prefix.
   */
  private static final int LAYOUT_ACTIVITYADPLAYERV2 = 2;

  /**
   * Id 3 goes to helper (3 - 1) / 50 = 0, where the case accepts only
   * "layout/activity_english_beginner_0".
   */
  private static final int LAYOUT_ACTIVITYENGLISHBEGINNER = 3;

  /**
   * Id 4 goes to helper (4 - 1) / 50 = 0, which checks for "layout/activity_english_exam_0" before
   * it constructs anything.
   */
  private static final int LAYOUT_ACTIVITYENGLISHEXAM = 4;

  /**
   * Id 5 goes to helper (5 - 1) / 50 = 0, whose case requires the exact tag
   * "layout/activity_english_test_0".
   */
  private static final int LAYOUT_ACTIVITYENGLISHTEST = 5;

  /**
   * Id 6 goes to helper (6 - 1) / 50 = 0, and any tag other than
   * "layout/activity_free_tuition_courses_0" makes that case throw.
   */
  private static final int LAYOUT_ACTIVITYFREETUITIONCOURSES = 6;

  /**
   * Id 7 goes to helper (7 - 1) / 50 = 0, where the case compares the root tag with
   * "layout/activity_layout_auto_play_courses_0".
   */
  private static final int LAYOUT_ACTIVITYLAYOUTAUTOPLAYCOURSES = 7;

  /**
   * Id 8 goes to helper (8 - 1) / 50 = 0, and its tag
   * "layout/activity_layout_auto_play_courses_v2_0" differs from id 7's tag only by the v2 part.
   */
  private static final int LAYOUT_ACTIVITYLAYOUTAUTOPLAYCOURSESV2 = 8;

  /**
   * Id 9 goes to helper (9 - 1) / 50 = 0, which accepts only "layout/activity_my_news_simple_0".
   */
  private static final int LAYOUT_ACTIVITYMYNEWSSIMPLE = 9;

  /**
   * Id 10 goes to helper (10 - 1) / 50 = 0, where the case needs "layout/activity_news_editor_0".
   */
  private static final int LAYOUT_ACTIVITYNEWSEDITOR = 10;

  /**
   * Id 11 goes to helper (11 - 1) / 50 = 0, and the case checks for
   * "layout/activity_part_time_apply_result_0".
   */
  private static final int LAYOUT_ACTIVITYPARTTIMEAPPLYRESULT = 11;

  /**
   * Id 12 goes to helper (12 - 1) / 50 = 0, whose case accepts
   * "layout/activity_part_time_apply_v3_0" and nothing else.
   */
  private static final int LAYOUT_ACTIVITYPARTTIMEAPPLYV3 = 12;

  /**
   * Id 13 goes to helper (13 - 1) / 50 = 0, where "layout/activity_part_time_h5_0" is the only tag
   * that yields a binding.
   */
  private static final int LAYOUT_ACTIVITYPARTTIMEH5 = 13;

  /**
   * Id 14 goes to helper (14 - 1) / 50 = 0 and needs "layout/activity_part_time_h5_v2_0". This
   * value and the case label 14 must change together.
   */
  private static final int LAYOUT_ACTIVITYPARTTIMEH5V2 = 14;

  /**
   * Id 15 goes to helper (15 - 1) / 50 = 0, which compares the tag with
   * "layout/activity_phonetic_studying_0".
   */
  private static final int LAYOUT_ACTIVITYPHONETICSTUDYING = 15;

  /**
   * Id 16 goes to helper (16 - 1) / 50 = 0, and the case requires
   * "layout/activity_sentence_picker_test_0".
   */
  private static final int LAYOUT_ACTIVITYSENTENCEPICKERTEST = 16;

  /**
   * Id 17 goes to helper (17 - 1) / 50 = 0, where only "layout/activity_study_assistant_0" builds
   * a binding.
   */
  private static final int LAYOUT_ACTIVITYSTUDYASSISTANT = 17;

  /**
   * Id 18 goes to helper (18 - 1) / 50 = 0, which needs
   * "layout/activity_study_assistant_answer_detail_0".
   */
  private static final int LAYOUT_ACTIVITYSTUDYASSISTANTANSWERDETAIL = 18;

  /**
   * Id 19 goes to helper (19 - 1) / 50 = 0, and the case checks for
   * "layout/activity_study_assistant_search_0".
   */
  private static final int LAYOUT_ACTIVITYSTUDYASSISTANTSEARCH = 19;

  /**
   * Id 20 goes to helper (20 - 1) / 50 = 0, whose case accepts only
   * "layout/activity_study_calendar_0".
   */
  private static final int LAYOUT_ACTIVITYSTUDYCALENDAR = 20;

  /**
   * Id 21 goes to helper (21 - 1) / 50 = 0, where the tag must be
   * "layout/activity_study_sentence_report_error_0".
   */
  private static final int LAYOUT_ACTIVITYSTUDYSENTENCEREPORTERROR = 21;

  /**
   * Id 22 goes to helper (22 - 1) / 50 = 0, which compares the tag with
   * "layout/activity_word_listening_test_0".
   */
  private static final int LAYOUT_ACTIVITYWORDLISTENINGTEST = 22;

  /**
   * Id 23 goes to helper (23 - 1) / 50 = 0 and needs "layout/activity_word_picker_test_0".
   */
  private static final int LAYOUT_ACTIVITYWORDPICKERTEST = 23;

  /**
   * Id 24 goes to helper (24 - 1) / 50 = 0, and its case requires
   * "layout/activity_word_reading_test_0".
   */
  private static final int LAYOUT_ACTIVITYWORDREADINGTEST = 24;

  /**
   * Id 25 goes to helper (25 - 1) / 50 = 0, where only "layout/activity_word_study_home_v3_0" is
   * accepted.
   */
  private static final int LAYOUT_ACTIVITYWORDSTUDYHOMEV3 = 25;

  /**
   * Id 26 goes to helper (26 - 1) / 50 = 0, which checks for
   * "layout/activity_word_writing_test_0".
   */
  private static final int LAYOUT_ACTIVITYWORDWRITINGTEST = 26;

  /**
   * Id 27 goes to helper (27 - 1) / 50 = 0 and needs "layout/activity_word_writing_test_v2_0". The
   * tag of id 26 throws in this case.
   */
  private static final int LAYOUT_ACTIVITYWORDWRITINGTESTV2 = 27;

  /**
   * Id 28 goes to helper (28 - 1) / 50 = 0, whose case accepts only
   * "layout/common_fragment_wrapper_0".
   */
  private static final int LAYOUT_COMMONFRAGMENTWRAPPER = 28;

  /**
   * Id 29 goes to helper (29 - 1) / 50 = 0, where the tag must be
   * "layout/common_video_player_activity_0".
   */
  private static final int LAYOUT_COMMONVIDEOPLAYERACTIVITY = 29;

  /**
   * Id 30 goes to helper (30 - 1) / 50 = 0, which compares the tag with
   * "layout/dialog_earn_rules_0".
   */
  private static final int LAYOUT_DIALOGEARNRULES = 30;

  /**
   * Id 31 goes to helper (31 - 1) / 50 = 0 and needs "layout/dialog_package_recharge_and_pay_0".
   */
  private static final int LAYOUT_DIALOGPACKAGERECHARGEANDPAY = 31;

  /**
   * Id 32 goes to helper (32 - 1) / 50 = 0, and its case requires
   * "layout/fragment_english_test_oral_translation_0".
   */
  private static final int LAYOUT_FRAGMENTENGLISHTESTORALTRANSLATION = 32;

  /**
   * Id 33 goes to helper (33 - 1) / 50 = 0, where only
   * "layout/fragment_english_test_word_meaning_picker_0" yields a binding.
   */
  private static final int LAYOUT_FRAGMENTENGLISHTESTWORDMEANINGPICKER = 33;

  /**
   * Id 34 goes to helper (34 - 1) / 50 = 0, which checks for
   * "layout/fragment_english_test_word_reading_0".
   */
  private static final int LAYOUT_FRAGMENTENGLISHTESTWORDREADING = 34;

  /**
   * Id 35 goes to helper (35 - 1) / 50 = 0 and needs
   * "layout/fragment_exam_sentence_picker_test_0".
   */
  private static final int LAYOUT_FRAGMENTEXAMSENTENCEPICKERTEST = 35;

  /**
   * Id 36 goes to helper (36 - 1) / 50 = 0, whose case accepts only
   * "layout/fragment_exam_word_picker_test_0".
   */
  private static final int LAYOUT_FRAGMENTEXAMWORDPICKERTEST = 36;

  /**
   * Id 37 goes to helper (37 - 1) / 50 = 0, where the tag must be
   * "layout/fragment_exam_word_writing_test_0".
   */
  private static final int LAYOUT_FRAGMENTEXAMWORDWRITINGTEST = 37;

  /**
   * Id 38 goes to helper (38 - 1) / 50 = 0, which compares the tag with
   * "layout/layout_auto_play_courses_0". This is not the same tag as id 7's "activity_layout_"
   * name.
   */
  private static final int LAYOUT_LAYOUTAUTOPLAYCOURSES = 38;

  /**
   * Id 39 goes to helper (39 - 1) / 50 = 0 and needs "layout/layout_auto_play_courses_v2_0".
   */
  private static final int LAYOUT_LAYOUTAUTOPLAYCOURSESV2 = 39;

  /**
   * Id 40 goes to helper (40 - 1) / 50 = 0, and its case requires
   * "layout/layout_courses_detail_normal_v2_0".
   */
  private static final int LAYOUT_LAYOUTCOURSESDETAILNORMALV2 = 40;

  /**
   * Id 41 goes to helper (41 - 1) / 50 = 0, where only
   * "layout/layout_courses_detail_portrait_v2_0" is accepted.
   */
  private static final int LAYOUT_LAYOUTCOURSESDETAILPORTRAITV2 = 41;

  /**
   * Id 42 goes to helper (42 - 1) / 50 = 0, which checks for "layout/layout_floating_course_0".
   */
  private static final int LAYOUT_LAYOUTFLOATINGCOURSE = 42;

  /**
   * Id 43 goes to helper (43 - 1) / 50 = 0 and needs
   * "layout/layout_grid_item_target_bought_course_content_0".
   */
  private static final int LAYOUT_LAYOUTGRIDITEMTARGETBOUGHTCOURSECONTENT = 43;

  /**
   * Id 44 goes to helper (44 - 1) / 50 = 0, whose case accepts only
   * "layout/layout_grid_item_target_normal_course_content_0".
   */
  private static final int LAYOUT_LAYOUTGRIDITEMTARGETNORMALCOURSECONTENT = 44;

  /**
   * Id 45 goes to helper (45 - 1) / 50 = 0, where the tag must be
   * "layout/layout_item_assistant_answer_detail_course_header_0".
   */
  private static final int LAYOUT_LAYOUTITEMASSISTANTANSWERDETAILCOURSEHEADER = 45;

  /**
   * Id 46 goes to helper (46 - 1) / 50 = 0, which compares the tag with
   * "layout/layout_item_assistant_answer_detail_questions_0".
   */
  private static final int LAYOUT_LAYOUTITEMASSISTANTANSWERDETAILQUESTIONS = 46;

  /**
   * Id 47 goes to helper (47 - 1) / 50 = 0 and needs "layout/layout_item_assistant_common_left_0".
   */
  private static final int LAYOUT_LAYOUTITEMASSISTANTCOMMONLEFT = 47;

  /**
   * Id 48 goes to helper (48 - 1) / 50 = 0, and its case requires
   * "layout/layout_item_assistant_common_right_0".
   */
  private static final int LAYOUT_LAYOUTITEMASSISTANTCOMMONRIGHT = 48;

  /**
   * Id 49 goes to helper (49 - 1) / 50 = 0, where only
   * "layout/layout_item_assistant_echo_feedback_0" yields a binding.
   */
  private static final int LAYOUT_LAYOUTITEMASSISTANTECHOFEEDBACK = 49;

  /**
   * Id 50 is the last id of helper 0, since (50 - 1) / 50 = 0 while 51 gives 1. Its case needs
   * "layout/layout_item_assistant_header_0".
   */
  private static final int LAYOUT_LAYOUTITEMASSISTANTHEADER = 50;

  /**
   * Id 51 is the first id of helper 1, since (51 - 1) / 50 = 1. Its case accepts only
   * "layout/layout_item_assistant_left_course_0".
   */
  private static final int LAYOUT_LAYOUTITEMASSISTANTLEFTCOURSE = 51;

  /**
   * Id 52 goes to helper (52 - 1) / 50 = 1, where the tag must be
   * "layout/layout_item_assistant_left_image_0".
   */
  private static final int LAYOUT_LAYOUTITEMASSISTANTLEFTIMAGE = 52;

  /**
   * Id 53 goes to helper (53 - 1) / 50 = 1, which compares the tag with
   * "layout/layout_item_assistant_left_loading_0".
   */
  private static final int LAYOUT_LAYOUTITEMASSISTANTLEFTLOADING = 53;

  /**
   * Id 54 goes to helper (54 - 1) / 50 = 1 and needs "layout/layout_item_assistant_left_video_0".
   */
  private static final int LAYOUT_LAYOUTITEMASSISTANTLEFTVIDEO = 54;

  /**
   * Id 55 goes to helper (55 - 1) / 50 = 1, and its case requires
   * "layout/layout_item_auto_play_course_0".
   */
  private static final int LAYOUT_LAYOUTITEMAUTOPLAYCOURSE = 55;

  /**
   * Id 56 goes to helper (56 - 1) / 50 = 1, where only "layout/layout_item_beginner_guide_0" is
   * accepted.
   */
  private static final int LAYOUT_LAYOUTITEMBEGINNERGUIDE = 56;

  /**
   * Id 57 goes to helper (57 - 1) / 50 = 1, which checks for
   * "layout/layout_item_beginner_guide_indicator_0". Id 56's tag is rejected here.
   */
  private static final int LAYOUT_LAYOUTITEMBEGINNERGUIDEINDICATOR = 57;

  /**
   * Id 58 goes to helper (58 - 1) / 50 = 1 and needs
   * "layout/layout_item_challenge_finish_record_0".
   */
  private static final int LAYOUT_LAYOUTITEMCHALLENGEFINISHRECORD = 58;

  /**
   * Id 59 goes to helper (59 - 1) / 50 = 1, whose case accepts only
   * "layout/layout_item_free_course_0".
   */
  private static final int LAYOUT_LAYOUTITEMFREECOURSE = 59;

  /**
   * Id 60 goes to helper (60 - 1) / 50 = 1, where the tag must be
   * "layout/layout_item_free_tuition_course_0".
   */
  private static final int LAYOUT_LAYOUTITEMFREETUITIONCOURSE = 60;

  /**
   * Id 61 goes to helper (61 - 1) / 50 = 1, which compares the tag with
   * "layout/layout_item_news_addition_section_0".
   */
  private static final int LAYOUT_LAYOUTITEMNEWSADDITIONSECTION = 61;

  /**
   * Id 62 goes to helper (62 - 1) / 50 = 1 and needs "layout/layout_item_news_content_header_0".
   */
  private static final int LAYOUT_LAYOUTITEMNEWSCONTENTHEADER = 62;

  /**
   * Id 63 goes to helper (63 - 1) / 50 = 1, and its case requires
   * "layout/layout_item_news_draft_0".
   */
  private static final int LAYOUT_LAYOUTITEMNEWSDRAFT = 63;

  /**
   * Id 64 goes to helper (64 - 1) / 50 = 1, where only
   * "layout/layout_item_news_editor_image_limit_0" yields a binding.
   */
  private static final int LAYOUT_LAYOUTITEMNEWSEDITORIMAGELIMIT = 64;

  /**
   * Id 65 goes to helper (65 - 1) / 50 = 1, which checks for
   * "layout/layout_item_news_editor_text_0".
   */
  private static final int LAYOUT_LAYOUTITEMNEWSEDITORTEXT = 65;

  /**
   * Id 66 goes to helper (66 - 1) / 50 = 1 and needs "layout/layout_item_news_editor_title_0".
   */
  private static final int LAYOUT_LAYOUTITEMNEWSEDITORTITLE = 66;

  /**
   * Id 67 goes to helper (67 - 1) / 50 = 1, whose case accepts only
   * "layout/layout_news_editor_image_item_0".
   */
  private static final int LAYOUT_LAYOUTNEWSEDITORIMAGEITEM = 67;

  /**
   * Id 68 goes to helper (68 - 1) / 50 = 1, where the tag must be
   * "layout/layout_record_section_for_learning_0".
   */
  private static final int LAYOUT_LAYOUTRECORDSECTIONFORLEARNING = 68;

  /**
   * Id 69 goes to helper (69 - 1) / 50 = 1, which compares the tag with
   * "layout/layout_record_section_for_reading_test_0".
   */
  private static final int LAYOUT_LAYOUTRECORDSECTIONFORREADINGTEST = 69;

  /**
   * Id 70 goes to helper (70 - 1) / 50 = 1 and needs "layout/layout_study_earn_challenge_fail_0".
   */
  private static final int LAYOUT_LAYOUTSTUDYEARNCHALLENGEFAIL = 70;

  /**
   * Id 71 goes to helper (71 - 1) / 50 = 1, and its case requires
   * "layout/layout_study_earn_challenge_finish_record_0".
   */
  private static final int LAYOUT_LAYOUTSTUDYEARNCHALLENGEFINISHRECORD = 71;

  /**
   * Id 72 goes to helper (72 - 1) / 50 = 1, where only
   * "layout/layout_study_earn_package_purchase_0" is accepted.
   */
  private static final int LAYOUT_LAYOUTSTUDYEARNPACKAGEPURCHASE = 72;

  /**
   * Id 73 goes to helper (73 - 1) / 50 = 1, which checks for
   * "layout/layout_study_earn_withdraw_v2_0".
   */
  private static final int LAYOUT_LAYOUTSTUDYEARNWITHDRAWV2 = 73;

  /**
   * Id 74 goes to helper (74 - 1) / 50 = 1 and needs "layout/list_item_assistant_course_0".
   */
  private static final int LAYOUT_LISTITEMASSISTANTCOURSE = 74;

  /**
   * Id 75 goes to helper (75 - 1) / 50 = 1, whose case accepts only
   * "layout/list_item_assistant_detail_course_0".
   */
  private static final int LAYOUT_LISTITEMASSISTANTDETAILCOURSE = 75;

  /**
   * Id 76 goes to helper (76 - 1) / 50 = 1, where the tag must be
   * "layout/study_activity_apply_success_0".
   */
  private static final int LAYOUT_STUDYACTIVITYAPPLYSUCCESS = 76;

  /**
   * Id 77 goes to helper (77 - 1) / 50 = 1, which compares the tag with
   * "layout/study_activity_bill_0".
   */
  private static final int LAYOUT_STUDYACTIVITYBILL = 77;

  /**
   * Id 78 goes to helper (78 - 1) / 50 = 1 and needs
   * "layout/study_activity_card_order_pay_result_0".
   */
  private static final int LAYOUT_STUDYACTIVITYCARDORDERPAYRESULT = 78;

  /**
   * Id 79 goes to helper (79 - 1) / 50 = 1, and its case requires "layout/study_activity_cart_0".
   */
  private static final int LAYOUT_STUDYACTIVITYCART = 79;

  /**
   * Id 80 goes to helper (80 - 1) / 50 = 1, where only
   * "layout/study_activity_challenge_pay_result_0" yields a binding.
   */
  private static final int LAYOUT_STUDYACTIVITYCHALLENGEPAYRESULT = 80;

  /**
   * Id 81 goes to helper (81 - 1) / 50 = 1, which checks for
   * "layout/study_activity_challenge_records_v2_0".
   */
  private static final int LAYOUT_STUDYACTIVITYCHALLENGERECORDSV2 = 81;

  /**
   * Id 82 goes to helper (82 - 1) / 50 = 1 and needs
   * "layout/study_activity_chat_partner_teacher_edit_0". The longer edit tags of ids 83 to 85 do
   * not match it.
   */
  private static final int LAYOUT_STUDYACTIVITYCHATPARTNERTEACHEREDIT = 82;

  /**
   * Id 83 goes to helper (83 - 1) / 50 = 1, whose case accepts only
   * "layout/study_activity_chat_partner_teacher_edit_album_0".
   */
  private static final int LAYOUT_STUDYACTIVITYCHATPARTNERTEACHEREDITALBUM = 83;

  /**
   * Id 84 goes to helper (84 - 1) / 50 = 1, where the tag must be
   * "layout/study_activity_chat_partner_teacher_edit_nickname_0".
   */
  private static final int LAYOUT_STUDYACTIVITYCHATPARTNERTEACHEREDITNICKNAME = 84;

  /**
   * Id 85 goes to helper (85 - 1) / 50 = 1, which compares the tag with
   * "layout/study_activity_chat_partner_teacher_edit_video_0".
   */
  private static final int LAYOUT_STUDYACTIVITYCHATPARTNERTEACHEREDITVIDEO = 85;

  /**
   * Id 86 goes to helper (86 - 1) / 50 = 1 and needs
   * "layout/study_activity_chat_partner_teacher_home_page_v2_0".
   */
  private static final int LAYOUT_STUDYACTIVITYCHATPARTNERTEACHERHOMEPAGEV2 = 86;

  /**
   * Id 87 goes to helper (87 - 1) / 50 = 1, and its case requires
   * "layout/study_activity_class_teacher_home_page_0".
   */
  private static final int LAYOUT_STUDYACTIVITYCLASSTEACHERHOMEPAGE = 87;

  /**
   * Id 88 goes to helper (88 - 1) / 50 = 1, where only "layout/study_activity_college_0" is
   * accepted.
   */
  private static final int LAYOUT_STUDYACTIVITYCOLLEGE = 88;

  /**
   * Id 89 goes to helper (89 - 1) / 50 = 1, which checks for
   * "layout/study_activity_commission_record_0".
   */
  private static final int LAYOUT_STUDYACTIVITYCOMMISSIONRECORD = 89;

  /**
   * Id 90 goes to helper (90 - 1) / 50 = 1 and needs "layout/study_activity_coupon_course_0".
   */
  private static final int LAYOUT_STUDYACTIVITYCOUPONCOURSE = 90;

  /**
   * Id 91 goes to helper (91 - 1) / 50 = 1, whose case accepts only
   * "layout/study_activity_course_classify_v2_0".
   */
  private static final int LAYOUT_STUDYACTIVITYCOURSECLASSIFYV2 = 91;

  /**
   * Id 92 goes to helper (92 - 1) / 50 = 1, where the tag must be
   * "layout/study_activity_course_classify_v4_0". A v2 tag passed here throws.
   */
  private static final int LAYOUT_STUDYACTIVITYCOURSECLASSIFYV4 = 92;

  /**
   * Id 93 goes to helper (93 - 1) / 50 = 1, which compares the tag with
   * "layout/study_activity_course_picker_0".
   */
  private static final int LAYOUT_STUDYACTIVITYCOURSEPICKER = 93;

  /**
   * Id 94 goes to helper (94 - 1) / 50 = 1 and needs "layout/study_activity_course_search_0".
   */
  private static final int LAYOUT_STUDYACTIVITYCOURSESEARCH = 94;

  /**
   * Id 95 goes to helper (95 - 1) / 50 = 1, and its case requires
   * "layout/study_activity_courses_detail_v3_0".
   */
  private static final int LAYOUT_STUDYACTIVITYCOURSESDETAILV3 = 95;

  /**
   * Id 96 goes to helper (96 - 1) / 50 = 1, where only "layout/study_activity_invitation_0" yields
   * a binding.
   */
  private static final int LAYOUT_STUDYACTIVITYINVITATION = 96;

  /**
   * Id 97 goes to helper (97 - 1) / 50 = 1, which checks for
   * "layout/study_activity_invitation_course_0".
   */
  private static final int LAYOUT_STUDYACTIVITYINVITATIONCOURSE = 97;

  /**
   * Id 98 goes to helper (98 - 1) / 50 = 1 and needs "layout/study_activity_invitation_details_0".
   */
  private static final int LAYOUT_STUDYACTIVITYINVITATIONDETAILS = 98;

  /**
   * Id 99 goes to helper (99 - 1) / 50 = 1, whose case accepts only
   * "layout/study_activity_major_quick_category_v3_0".
   */
  private static final int LAYOUT_STUDYACTIVITYMAJORQUICKCATEGORYV3 = 99;

  /**
   * Id 100 is the last id of helper 1, since (100 - 1) / 50 = 1 while 101 gives 2. Its tag is
   * "layout/study_activity_member_equity_0".
   */
  private static final int LAYOUT_STUDYACTIVITYMEMBEREQUITY = 100;

  /**
   * Id 101 opens helper 2, since (101 - 1) / 50 = 2. Its case accepts only
   * "layout/study_activity_mine_order_0".
   */
  private static final int LAYOUT_STUDYACTIVITYMINEORDER = 101;

  /**
   * Id 102 goes to helper (102 - 1) / 50 = 2, where the tag must be
   * "layout/study_activity_my_shop_0".
   */
  private static final int LAYOUT_STUDYACTIVITYMYSHOP = 102;

  /**
   * Id 103 goes to helper (103 - 1) / 50 = 2, which compares the tag with
   * "layout/study_activity_my_target_v4_0".
   */
  private static final int LAYOUT_STUDYACTIVITYMYTARGETV4 = 103;

  /**
   * Id 104 goes to helper (104 - 1) / 50 = 2 and needs "layout/study_activity_news_details_0".
   */
  private static final int LAYOUT_STUDYACTIVITYNEWSDETAILS = 104;

  /**
   * Id 105 goes to helper (105 - 1) / 50 = 2, and its case requires
   * "layout/study_activity_news_draft_0".
   */
  private static final int LAYOUT_STUDYACTIVITYNEWSDRAFT = 105;

  /**
   * Id 106 goes to helper (106 - 1) / 50 = 2, where only "layout/study_activity_news_key_words_0"
   * is accepted.
   */
  private static final int LAYOUT_STUDYACTIVITYNEWSKEYWORDS = 106;

  /**
   * Id 107 goes to helper (107 - 1) / 50 = 2, which checks for
   * "layout/study_activity_news_list_0".
   */
  private static final int LAYOUT_STUDYACTIVITYNEWSLIST = 107;

  /**
   * Id 108 goes to helper (108 - 1) / 50 = 2 and needs "layout/study_activity_news_share_0".
   */
  private static final int LAYOUT_STUDYACTIVITYNEWSSHARE = 108;

  /**
   * Id 109 goes to helper (109 - 1) / 50 = 2, whose case accepts only
   * "layout/study_activity_one_for_one_chat_v3_0".
   */
  private static final int LAYOUT_STUDYACTIVITYONEFORONECHATV3 = 109;

  /**
   * Id 110 goes to helper (110 - 1) / 50 = 2, where the tag must be
   * "layout/study_activity_order_detail_0".
   */
  private static final int LAYOUT_STUDYACTIVITYORDERDETAIL = 110;

  /**
   * Id 111 goes to helper (111 - 1) / 50 = 2, which compares the tag with
   * "layout/study_activity_order_prepare_0".
   */
  private static final int LAYOUT_STUDYACTIVITYORDERPREPARE = 111;

  /**
   * Id 112 goes to helper (112 - 1) / 50 = 2 and needs
   * "layout/study_activity_publish_course_picker_0".
   */
  private static final int LAYOUT_STUDYACTIVITYPUBLISHCOURSEPICKER = 112;

  /**
   * Id 113 goes to helper (113 - 1) / 50 = 2, and its case requires
   * "layout/study_activity_qualification_application_0".
   */
  private static final int LAYOUT_STUDYACTIVITYQUALIFICATIONAPPLICATION = 113;

  /**
   * Id 114 goes to helper (114 - 1) / 50 = 2, where only
   * "layout/study_activity_qualification_application_detail_0" yields a binding.
   */
  private static final int LAYOUT_STUDYACTIVITYQUALIFICATIONAPPLICATIONDETAIL = 114;

  /**
   * Id 115 goes to helper (115 - 1) / 50 = 2, which checks for
   * "layout/study_activity_quick_customized_v2_0".
   */
  private static final int LAYOUT_STUDYACTIVITYQUICKCUSTOMIZEDV2 = 115;

  /**
   * Id 116 goes to helper (116 - 1) / 50 = 2 and needs
   * "layout/study_activity_quick_study_pre_order_v2_0".
   */
  private static final int LAYOUT_STUDYACTIVITYQUICKSTUDYPREORDERV2 = 116;

  /**
   * Id 117 goes to helper (117 - 1) / 50 = 2, whose case accepts only
   * "layout/study_activity_ranking_0".
   */
  private static final int LAYOUT_STUDYACTIVITYRANKING = 117;

  /**
   * Id 118 goes to helper (118 - 1) / 50 = 2, where the tag must be
   * "layout/study_activity_realname_verify_0".
   */
  private static final int LAYOUT_STUDYACTIVITYREALNAMEVERIFY = 118;

  /**
   * Id 119 goes to helper (119 - 1) / 50 = 2, which compares the tag with
   * "layout/study_activity_realname_verify_result_0".
   */
  private static final int LAYOUT_STUDYACTIVITYREALNAMEVERIFYRESULT = 119;

  /**
   * Id 120 goes to helper (120 - 1) / 50 = 2 and needs
   * "layout/study_activity_refund_fee_scholarship_0".
   */
  private static final int LAYOUT_STUDYACTIVITYREFUNDFEESCHOLARSHIP = 120;

  /**
   * Id 121 goes to helper (121 - 1) / 50 = 2, and its case requires
   * "layout/study_activity_room_list_v2_0".
   */
  private static final int LAYOUT_STUDYACTIVITYROOMLISTV2 = 121;

  /**
   * Id 122 goes to helper (122 - 1) / 50 = 2, where only
   * "layout/study_activity_scholarship_withdraw_0" is accepted.
   */
  private static final int LAYOUT_STUDYACTIVITYSCHOLARSHIPWITHDRAW = 122;

  /**
   * Id 123 goes to helper (123 - 1) / 50 = 2, which checks for
   * "layout/study_activity_search_word_0".
   */
  private static final int LAYOUT_STUDYACTIVITYSEARCHWORD = 123;

  /**
   * Id 124 goes to helper (124 - 1) / 50 = 2 and needs "layout/study_activity_select_books_0".
   */
  private static final int LAYOUT_STUDYACTIVITYSELECTBOOKS = 124;

  /**
   * Id 125 goes to helper (125 - 1) / 50 = 2, whose case accepts only
   * "layout/study_activity_shop_package_0".
   */
  private static final int LAYOUT_STUDYACTIVITYSHOPPACKAGE = 125;

  /**
   * Id 126 goes to helper (126 - 1) / 50 = 2, where the tag must be
   * "layout/study_activity_study_challenge_0".
   */
  private static final int LAYOUT_STUDYACTIVITYSTUDYCHALLENGE = 126;

  /**
   * Id 127 goes to helper (127 - 1) / 50 = 2, which compares the tag with
   * "layout/study_activity_study_plan_target_v3_0".
   */
  private static final int LAYOUT_STUDYACTIVITYSTUDYPLANTARGETV3 = 127;

  /**
   * Id 128 goes to helper (128 - 1) / 50 = 2 and needs "layout/study_activity_study_record_0".
   */
  private static final int LAYOUT_STUDYACTIVITYSTUDYRECORD = 128;

  /**
   * Id 129 goes to helper (129 - 1) / 50 = 2, and its case requires
   * "layout/study_activity_studying_0".
   */
  private static final int LAYOUT_STUDYACTIVITYSTUDYING = 129;

  /**
   * Id 130 goes to helper (130 - 1) / 50 = 2, where only "layout/study_activity_test_report_0"
   * yields a binding.
   */
  private static final int LAYOUT_STUDYACTIVITYTESTREPORT = 130;

  /**
   * Id 131 goes to helper (131 - 1) / 50 = 2, which checks for
   * "layout/study_activity_test_results_0".
   */
  private static final int LAYOUT_STUDYACTIVITYTESTRESULTS = 131;

  /**
   * Id 132 goes to helper (132 - 1) / 50 = 2 and needs "layout/study_activity_test_share_0".
   */
  private static final int LAYOUT_STUDYACTIVITYTESTSHARE = 132;

  /**
   * Id 133 goes to helper (133 - 1) / 50 = 2, whose case accepts only
   * "layout/study_activity_wallet_0".
   */
  private static final int LAYOUT_STUDYACTIVITYWALLET = 133;

  /**
   * Id 134 goes to helper (134 - 1) / 50 = 2, where the tag must be
   * "layout/study_activity_welfare_0".
   */
  private static final int LAYOUT_STUDYACTIVITYWELFARE = 134;

  /**
   * Id 135 goes to helper (135 - 1) / 50 = 2, which compares the tag with
   * "layout/study_activity_withdraw_records_0".
   */
  private static final int LAYOUT_STUDYACTIVITYWITHDRAWRECORDS = 135;

  /**
   * Id 136 goes to helper (136 - 1) / 50 = 2 and needs "layout/study_activity_word_0". The
   * comparison is exact, so the longer word tags of ids 137 to 142 do not match it.
   */
  private static final int LAYOUT_STUDYACTIVITYWORD = 136;

  /**
   * Id 137 goes to helper (137 - 1) / 50 = 2, and its case requires
   * "layout/study_activity_word_collection_0".
   */
  private static final int LAYOUT_STUDYACTIVITYWORDCOLLECTION = 137;

  /**
   * Id 138 goes to helper (138 - 1) / 50 = 2, where only "layout/study_activity_word_detail_v2_0"
   * is accepted.
   */
  private static final int LAYOUT_STUDYACTIVITYWORDDETAILV2 = 138;

  /**
   * Id 139 goes to helper (139 - 1) / 50 = 2, which checks for
   * "layout/study_activity_word_plan_select_books_0".
   */
  private static final int LAYOUT_STUDYACTIVITYWORDPLANSELECTBOOKS = 139;

  /**
   * Id 140 goes to helper (140 - 1) / 50 = 2 and needs
   * "layout/study_activity_word_plan_settings_0".
   */
  private static final int LAYOUT_STUDYACTIVITYWORDPLANSETTINGS = 140;

  /**
   * Id 141 goes to helper (141 - 1) / 50 = 2, whose case accepts only
   * "layout/study_activity_word_plan_settings_container_0".
   */
  private static final int LAYOUT_STUDYACTIVITYWORDPLANSETTINGSCONTAINER = 141;

  /**
   * Id 142 goes to helper (142 - 1) / 50 = 2, where the tag must be
   * "layout/study_activity_word_task_finish_0".
   */
  private static final int LAYOUT_STUDYACTIVITYWORDTASKFINISH = 142;

  /**
   * Id 143 goes to helper (143 - 1) / 50 = 2, which compares the tag with
   * "layout/study_adapter_edit_video_0".
   */
  private static final int LAYOUT_STUDYADAPTEREDITVIDEO = 143;

  /**
   * Id 144 goes to helper (144 - 1) / 50 = 2 and needs
   * "layout/study_adapter_famous_teacher_free_course_double_0".
   */
  private static final int LAYOUT_STUDYADAPTERFAMOUSTEACHERFREECOURSEDOUBLE = 144;

  /**
   * Id 145 goes to helper (145 - 1) / 50 = 2, and its case requires
   * "layout/study_adapter_famous_teacher_free_course_single_0".
   */
  private static final int LAYOUT_STUDYADAPTERFAMOUSTEACHERFREECOURSESINGLE = 145;

  /**
   * Id 146 goes to helper (146 - 1) / 50 = 2, where only "layout/study_adapter_learned_words_0"
   * yields a binding.
   */
  private static final int LAYOUT_STUDYADAPTERLEARNEDWORDS = 146;

  /**
   * Id 147 goes to helper (147 - 1) / 50 = 2, which checks for
   * "layout/study_adapter_order_list_context_vip_card_0".
   */
  private static final int LAYOUT_STUDYADAPTERORDERLISTCONTEXTVIPCARD = 147;

  /**
   * Id 148 goes to helper (148 - 1) / 50 = 2 and needs
   * "layout/study_adapter_order_list_gpt_member_card_0".
   */
  private static final int LAYOUT_STUDYADAPTERORDERLISTGPTMEMBERCARD = 148;

  /**
   * Id 149 goes to helper (149 - 1) / 50 = 2, whose case accepts only
   * "layout/study_adapter_order_list_member_card_0".
   */
  private static final int LAYOUT_STUDYADAPTERORDERLISTMEMBERCARD = 149;

  /**
   * Id 150 closes helper 2, since (150 - 1) / 50 = 2 while 151 gives 3. Its tag is
   * "layout/study_adapter_order_list_package_0".
   */
  private static final int LAYOUT_STUDYADAPTERORDERLISTPACKAGE = 150;

  /**
   * Id 151 opens helper 3, since (151 - 1) / 50 = 3. Its case accepts only
   * "layout/study_adapter_recommend_chat_0".
   */
  private static final int LAYOUT_STUDYADAPTERRECOMMENDCHAT = 151;

  /**
   * Id 152 goes to helper (152 - 1) / 50 = 3, where the tag must be
   * "layout/study_adapter_scholarship_0".
   */
  private static final int LAYOUT_STUDYADAPTERSCHOLARSHIP = 152;

  /**
   * Id 153 goes to helper (153 - 1) / 50 = 3, which compares the tag with
   * "layout/study_adapter_study_order_list_fragment_0".
   */
  private static final int LAYOUT_STUDYADAPTERSTUDYORDERLISTFRAGMENT = 153;

  /**
   * Id 154 goes to helper (154 - 1) / 50 = 3 and needs
   * "layout/study_adapter_study_plan_target_child_0".
   */
  private static final int LAYOUT_STUDYADAPTERSTUDYPLANTARGETCHILD = 154;

  /**
   * Id 155 goes to helper (155 - 1) / 50 = 3, and its case requires
   * "layout/study_adapter_study_plan_targets_0".
   */
  private static final int LAYOUT_STUDYADAPTERSTUDYPLANTARGETS = 155;

  /**
   * Id 156 goes to helper (156 - 1) / 50 = 3, where only "layout/study_adapter_word_detail_like_0"
   * is accepted.
   */
  private static final int LAYOUT_STUDYADAPTERWORDDETAILLIKE = 156;

  /**
   * Id 157 goes to helper (157 - 1) / 50 = 3, which checks for
   * "layout/study_adapter_word_detail_relative_word_0".
   */
  private static final int LAYOUT_STUDYADAPTERWORDDETAILRELATIVEWORD = 157;

  /**
   * Id 158 goes to helper (158 - 1) / 50 = 3 and needs
   * "layout/study_adapter_word_detail_sentence_0".
   */
  private static final int LAYOUT_STUDYADAPTERWORDDETAILSENTENCE = 158;

  /**
   * Id 159 goes to helper (159 - 1) / 50 = 3, whose case accepts only
   * "layout/study_bill_detail_0".
   */
  private static final int LAYOUT_STUDYBILLDETAIL = 159;

  /**
   * Id 160 goes to helper (160 - 1) / 50 = 3, where the tag must be
   * "layout/study_bill_header_item_0".
   */
  private static final int LAYOUT_STUDYBILLHEADERITEM = 160;

  /**
   * Id 161 goes to helper (161 - 1) / 50 = 3, which compares the tag with
   * "layout/study_bill_item_0".
   */
  private static final int LAYOUT_STUDYBILLITEM = 161;

  /**
   * Id 162 goes to helper (162 - 1) / 50 = 3 and needs
   * "layout/study_course_detail_package_single_0".
   */
  private static final int LAYOUT_STUDYCOURSEDETAILPACKAGESINGLE = 162;

  /**
   * Id 163 goes to helper (163 - 1) / 50 = 3, and its case requires
   * "layout/study_course_detail_target_header_0".
   */
  private static final int LAYOUT_STUDYCOURSEDETAILTARGETHEADER = 163;

  /**
   * Id 164 goes to helper (164 - 1) / 50 = 3, where only "layout/study_course_item_image_0" yields
   * a binding.
   */
  private static final int LAYOUT_STUDYCOURSEITEMIMAGE = 164;

  /**
   * Id 165 goes to helper (165 - 1) / 50 = 3, which checks for
   * "layout/study_course_picker_webview_description_0".
   */
  private static final int LAYOUT_STUDYCOURSEPICKERWEBVIEWDESCRIPTION = 165;

  /**
   * Id 166 goes to helper (166 - 1) / 50 = 3 and needs "layout/study_dialog_cart_counps_0",
   * spelled exactly as the resource name spells it.
   */
  private static final int LAYOUT_STUDYDIALOGCARTCOUNPS = 166;

  /**
   * Id 167 goes to helper (167 - 1) / 50 = 3, whose case accepts only
   * "layout/study_dialog_course_package_0".
   */
  private static final int LAYOUT_STUDYDIALOGCOURSEPACKAGE = 167;

  /**
   * Id 168 goes to helper (168 - 1) / 50 = 3, where the tag must be
   * "layout/study_dialog_give_up_to_buy_0".
   */
  private static final int LAYOUT_STUDYDIALOGGIVEUPTOBUY = 168;

  /**
   * Id 169 goes to helper (169 - 1) / 50 = 3, which compares the tag with
   * "layout/study_dialog_pay_course_bottom_0".
   */
  private static final int LAYOUT_STUDYDIALOGPAYCOURSEBOTTOM = 169;

  /**
   * Id 170 goes to helper (170 - 1) / 50 = 3 and needs
   * "layout/study_dialog_promotion_course_v2_0".
   */
  private static final int LAYOUT_STUDYDIALOGPROMOTIONCOURSEV2 = 170;

  /**
   * Id 171 goes to helper (171 - 1) / 50 = 3, and its case requires "layout/study_dialog_rules_0".
   */
  private static final int LAYOUT_STUDYDIALOGRULES = 171;

  /**
   * Id 172 goes to helper (172 - 1) / 50 = 3, where only
   * "layout/study_dialog_select_challenge_amount_0" is accepted.
   */
  private static final int LAYOUT_STUDYDIALOGSELECTCHALLENGEAMOUNT = 172;

  /**
   * Id 173 goes to helper (173 - 1) / 50 = 3, which checks for
   * "layout/study_dialog_select_coupon_0".
   */
  private static final int LAYOUT_STUDYDIALOGSELECTCOUPON = 173;

  /**
   * Id 174 goes to helper (174 - 1) / 50 = 3 and needs "layout/study_dialog_select_plan_0".
   */
  private static final int LAYOUT_STUDYDIALOGSELECTPLAN = 174;

  /**
   * Id 175 goes to helper (175 - 1) / 50 = 3, whose case accepts only
   * "layout/study_dialog_sort_0".
   */
  private static final int LAYOUT_STUDYDIALOGSORT = 175;

  /**
   * Id 176 goes to helper (176 - 1) / 50 = 3, where the tag must be
   * "layout/study_dialog_studying_exit_0".
   */
  private static final int LAYOUT_STUDYDIALOGSTUDYINGEXIT = 176;

  /**
   * Id 177 goes to helper (177 - 1) / 50 = 3, which compares the tag with
   * "layout/study_dialog_target_select_coupon_0".
   */
  private static final int LAYOUT_STUDYDIALOGTARGETSELECTCOUPON = 177;

  /**
   * Id 178 goes to helper (178 - 1) / 50 = 3 and needs "layout/study_dialog_time_slot_picker_0".
   */
  private static final int LAYOUT_STUDYDIALOGTIMESLOTPICKER = 178;

  /**
   * Id 179 goes to helper (179 - 1) / 50 = 3, and its case requires
   * "layout/study_dialog_time_slot_select_0".
   */
  private static final int LAYOUT_STUDYDIALOGTIMESLOTSELECT = 179;

  /**
   * Id 180 goes to helper (180 - 1) / 50 = 3, where only "layout/study_dialog_wechat_group_0"
   * yields a binding.
   */
  private static final int LAYOUT_STUDYDIALOGWECHATGROUP = 180;

  /**
   * Id 181 goes to helper (181 - 1) / 50 = 3, which checks for "layout/study_dialog_word_0". The
   * tags of ids 182 to 184 are longer and fail the equals test.
   */
  private static final int LAYOUT_STUDYDIALOGWORD = 181;

  /**
   * Id 182 goes to helper (182 - 1) / 50 = 3 and needs "layout/study_dialog_word_review_games_0".
   */
  private static final int LAYOUT_STUDYDIALOGWORDREVIEWGAMES = 182;

  /**
   * Id 183 goes to helper (183 - 1) / 50 = 3, whose case accepts only
   * "layout/study_dialog_word_task_addition_0".
   */
  private static final int LAYOUT_STUDYDIALOGWORDTASKADDITION = 183;

  /**
   * Id 184 goes to helper (184 - 1) / 50 = 3, where the tag must be
   * "layout/study_dialog_word_v2_0".
   */
  private static final int LAYOUT_STUDYDIALOGWORDV2 = 184;

  /**
   * Id 185 goes to helper (185 - 1) / 50 = 3, which compares the tag with
   * "layout/study_earn_fragment_0".
   */
  private static final int LAYOUT_STUDYEARNFRAGMENT = 185;

  /**
   * Id 186 goes to helper (186 - 1) / 50 = 3 and needs
   * "layout/study_explain_picker_course_dialog_web_fragment_0".
   */
  private static final int LAYOUT_STUDYEXPLAINPICKERCOURSEDIALOGWEBFRAGMENT = 186;

  /**
   * Id 187 goes to helper (187 - 1) / 50 = 3, and its case requires
   * "layout/study_fragment_1v1_personal_comment2_0". The digit 2 belongs to the name, not to the
   * "_0" suffix.
   */
  private static final int LAYOUT_STUDYFRAGMENT1V1PERSONALCOMMENT2 = 187;

  /**
   * Id 188 goes to helper (188 - 1) / 50 = 3, where only
   * "layout/study_fragment_1v1_personal_home_0" is accepted.
   */
  private static final int LAYOUT_STUDYFRAGMENT1V1PERSONALHOME = 188;

  /**
   * Id 189 goes to helper (189 - 1) / 50 = 3, which checks for
   * "layout/study_fragment_1v1_personal_reading_partner_0".
   */
  private static final int LAYOUT_STUDYFRAGMENT1V1PERSONALREADINGPARTNER = 189;

  /**
   * Id 190 goes to helper (190 - 1) / 50 = 3 and needs
   * "layout/study_fragment_book_add_or_switch_0".
   */
  private static final int LAYOUT_STUDYFRAGMENTBOOKADDORSWITCH = 190;

  /**
   * Id 191 goes to helper (191 - 1) / 50 = 3, whose case accepts only
   * "layout/study_fragment_challenge_record_0".
   */
  private static final int LAYOUT_STUDYFRAGMENTCHALLENGERECORD = 191;

  /**
   * Id 192 goes to helper (192 - 1) / 50 = 3, where the tag must be
   * "layout/study_fragment_chat_partner_teacher_home_page_0".
   */
  private static final int LAYOUT_STUDYFRAGMENTCHATPARTNERTEACHERHOMEPAGE = 192;

  /**
   * Id 193 goes to helper (193 - 1) / 50 = 3, which compares the tag with
   * "layout/study_fragment_class_teacher_class_0".
   */
  private static final int LAYOUT_STUDYFRAGMENTCLASSTEACHERCLASS = 193;

  /**
   * Id 194 goes to helper (194 - 1) / 50 = 3 and needs
   * "layout/study_fragment_class_teacher_introduce_0".
   */
  private static final int LAYOUT_STUDYFRAGMENTCLASSTEACHERINTRODUCE = 194;

  /**
   * Id 195 goes to helper (195 - 1) / 50 = 3, and its case requires
   * "layout/study_fragment_course_classify_0".
   */
  private static final int LAYOUT_STUDYFRAGMENTCOURSECLASSIFY = 195;

  /**
   * Id 196 goes to helper (196 - 1) / 50 = 3, where only
   * "layout/study_fragment_course_search_main_0" yields a binding.
   */
  private static final int LAYOUT_STUDYFRAGMENTCOURSESEARCHMAIN = 196;

  /**
   * Id 197 goes to helper (197 - 1) / 50 = 3, which checks for
   * "layout/study_fragment_course_search_result_0".
   */
  private static final int LAYOUT_STUDYFRAGMENTCOURSESEARCHRESULT = 197;

  /**
   * Id 198 goes to helper (198 - 1) / 50 = 3 and needs
   * "layout/study_fragment_courses_detail_introduce_v2_0".
   */
  private static final int LAYOUT_STUDYFRAGMENTCOURSESDETAILINTRODUCEV2 = 198;

  /**
   * Id 199 goes to helper (199 - 1) / 50 = 3, whose case accepts only
   * "layout/study_fragment_courses_list_0".
   */
  private static final int LAYOUT_STUDYFRAGMENTCOURSESLIST = 199;

  /**
   * Id 200 closes helper 3, since (200 - 1) / 50 = 3 while 201 gives 4. Its tag is
   * "layout/study_fragment_famous_teacher_0".
   */
  private static final int LAYOUT_STUDYFRAGMENTFAMOUSTEACHER = 200;

  /**
   * Id 201 opens the last helper, 4, since (201 - 1) / 50 = 4. Its case accepts only
   * "layout/study_fragment_free_tuition_in_home_0".
   */
  private static final int LAYOUT_STUDYFRAGMENTFREETUITIONINHOME = 201;

  /**
   * Id 202 goes to helper (202 - 1) / 50 = 4, where the tag must be
   * "layout/study_fragment_group_chat_0".
   */
  private static final int LAYOUT_STUDYFRAGMENTGROUPCHAT = 202;

  /**
   * Id 203 goes to helper (203 - 1) / 50 = 4, which compares the tag with
   * "layout/study_fragment_handout_0".
   */
  private static final int LAYOUT_STUDYFRAGMENTHANDOUT = 203;

  /**
   * Id 204 goes to helper (204 - 1) / 50 = 4 and needs
   * "layout/study_fragment_invitation_details_0". This tag differs from id 98's activity tag, so
   * the two never cross-match.
   */
  private static final int LAYOUT_STUDYFRAGMENTINVITATIONDETAILS = 204;

  /**
   * Id 205 goes to helper (205 - 1) / 50 = 4, and its case requires
   * "layout/study_fragment_learned_words_0".
   */
  private static final int LAYOUT_STUDYFRAGMENTLEARNEDWORDS = 205;

  /**
   * Id 206 goes to helper (206 - 1) / 50 = 4, where only
   * "layout/study_fragment_major_quick_course_0" is accepted.
   */
  private static final int LAYOUT_STUDYFRAGMENTMAJORQUICKCOURSE = 206;

  /**
   * Id 207 goes to helper (207 - 1) / 50 = 4, which checks for
   * "layout/study_fragment_mine_order_0".
   */
  private static final int LAYOUT_STUDYFRAGMENTMINEORDER = 207;

  /**
   * Id 208 goes to helper (208 - 1) / 50 = 4 and needs "layout/study_fragment_month_record_0".
   */
  private static final int LAYOUT_STUDYFRAGMENTMONTHRECORD = 208;

  /**
   * Id 209 goes to helper (209 - 1) / 50 = 4, whose case accepts only
   * "layout/study_fragment_my_studying_0".
   */
  private static final int LAYOUT_STUDYFRAGMENTMYSTUDYING = 209;

  /**
   * Id 210 goes to helper (210 - 1) / 50 = 4, where the tag must be
   * "layout/study_fragment_one_for_one_chat_0".
   */
  private static final int LAYOUT_STUDYFRAGMENTONEFORONECHAT = 210;

  /**
   * Id 211 goes to helper (211 - 1) / 50 = 4, which compares the tag with
   * "layout/study_fragment_pick_course_list_0".
   */
  private static final int LAYOUT_STUDYFRAGMENTPICKCOURSELIST = 211;

  /**
   * Id 212 goes to helper (212 - 1) / 50 = 4 and needs
   * "layout/study_fragment_plan_package_course_0".
   */
  private static final int LAYOUT_STUDYFRAGMENTPLANPACKAGECOURSE = 212;

  /**
   * Id 213 goes to helper (213 - 1) / 50 = 4, and its case requires
   * "layout/study_fragment_plan_package_info_0".
   */
  private static final int LAYOUT_STUDYFRAGMENTPLANPACKAGEINFO = 213;

  /**
   * Id 214 goes to helper (214 - 1) / 50 = 4, where only "layout/study_fragment_plan_setting_0"
   * yields a binding.
   */
  private static final int LAYOUT_STUDYFRAGMENTPLANSETTING = 214;

  /**
   * Id 215 goes to helper (215 - 1) / 50 = 4, which checks for
   * "layout/study_fragment_recent_read_0".
   */
  private static final int LAYOUT_STUDYFRAGMENTRECENTREAD = 215;

  /**
   * Id 216 goes to helper (216 - 1) / 50 = 4 and needs "layout/study_fragment_recent_record_0".
   */
  private static final int LAYOUT_STUDYFRAGMENTRECENTRECORD = 216;

  /**
   * Id 217 goes to helper (217 - 1) / 50 = 4, whose case accepts only
   * "layout/study_fragment_search_chat_partner_0".
   */
  private static final int LAYOUT_STUDYFRAGMENTSEARCHCHATPARTNER = 217;

  /**
   * Id 218 goes to helper (218 - 1) / 50 = 4, where the tag must be
   * "layout/study_fragment_select_books_0".
   */
  private static final int LAYOUT_STUDYFRAGMENTSELECTBOOKS = 218;

  /**
   * Id 219 goes to helper (219 - 1) / 50 = 4, which compares the tag with
   * "layout/study_fragment_simple_guide_0".
   */
  private static final int LAYOUT_STUDYFRAGMENTSIMPLEGUIDE = 219;

  /**
   * Id 220 goes to helper (220 - 1) / 50 = 4 and needs "layout/study_fragment_study_v6_0".
   */
  private static final int LAYOUT_STUDYFRAGMENTSTUDYV6 = 220;

  /**
   * Id 221 goes to helper (221 - 1) / 50 = 4, and its case requires
   * "layout/study_fragment_word_collection_0".
   */
  private static final int LAYOUT_STUDYFRAGMENTWORDCOLLECTION = 221;

  /**
   * Id 222 goes to helper (222 - 1) / 50 = 4, where only "layout/study_fragment_word_detail_v2_0"
   * is accepted.
   */
  private static final int LAYOUT_STUDYFRAGMENTWORDDETAILV2 = 222;

  /**
   * Id 223 goes to helper (223 - 1) / 50 = 4, which checks for
   * "layout/study_fragment_word_plan_select_books_0".
   */
  private static final int LAYOUT_STUDYFRAGMENTWORDPLANSELECTBOOKS = 223;

  /**
   * Id 224 goes to helper (224 - 1) / 50 = 4 and needs "layout/study_fragment_word_study_0".
   */
  private static final int LAYOUT_STUDYFRAGMENTWORDSTUDY = 224;

  /**
   * Id 225 goes to helper (225 - 1) / 50 = 4, whose case accepts only
   * "layout/study_grid_item_coin_0".
   */
  private static final int LAYOUT_STUDYGRIDITEMCOIN = 225;

  /**
   * Id 226 goes to helper (226 - 1) / 50 = 4, where the tag must be
   * "layout/study_item_target_stage_header_0".
   */
  private static final int LAYOUT_STUDYITEMTARGETSTAGEHEADER = 226;

  /**
   * Id 227 goes to helper (227 - 1) / 50 = 4, which compares the tag with
   * "layout/study_layout_1v1_apply_status_0".
   */
  private static final int LAYOUT_STUDYLAYOUT1V1APPLYSTATUS = 227;

  /**
   * Id 228 goes to helper (228 - 1) / 50 = 4 and needs
   * "layout/study_layout_course_classify_banner_0".
   */
  private static final int LAYOUT_STUDYLAYOUTCOURSECLASSIFYBANNER = 228;

  /**
   * Id 229 goes to helper (229 - 1) / 50 = 4, and its case requires
   * "layout/study_layout_famous_teacher_header_0".
   */
  private static final int LAYOUT_STUDYLAYOUTFAMOUSTEACHERHEADER = 229;

  /**
   * Id 230 goes to helper (230 - 1) / 50 = 4, where only
   * "layout/study_layout_free_course_banner_0" yields a binding.
   */
  private static final int LAYOUT_STUDYLAYOUTFREECOURSEBANNER = 230;

  /**
   * Id 231 goes to helper (231 - 1) / 50 = 4, which checks for
   * "layout/study_layout_order_context_vip_card_0". This is separate from id 147's adapter tag.
   */
  private static final int LAYOUT_STUDYLAYOUTORDERCONTEXTVIPCARD = 231;

  /**
   * Id 232 goes to helper (232 - 1) / 50 = 4 and needs "layout/study_layout_order_detailed_0".
   */
  private static final int LAYOUT_STUDYLAYOUTORDERDETAILED = 232;

  /**
   * Id 233 goes to helper (233 - 1) / 50 = 4, whose case accepts only
   * "layout/study_layout_order_gpt_member_card_0".
   */
  private static final int LAYOUT_STUDYLAYOUTORDERGPTMEMBERCARD = 233;

  /**
   * Id 234 goes to helper (234 - 1) / 50 = 4, where the tag must be
   * "layout/study_layout_order_member_card_0".
   */
  private static final int LAYOUT_STUDYLAYOUTORDERMEMBERCARD = 234;

  /**
   * Id 235 goes to helper (235 - 1) / 50 = 4, which compares the tag with
   * "layout/study_layout_order_package_info_0".
   */
  private static final int LAYOUT_STUDYLAYOUTORDERPACKAGEINFO = 235;

  /**
   * Id 236 goes to helper (236 - 1) / 50 = 4 and needs
   * "layout/study_layout_order_prepare_header_0".
   */
  private static final int LAYOUT_STUDYLAYOUTORDERPREPAREHEADER = 236;

  /**
   * Id 237 goes to helper (237 - 1) / 50 = 4, and its case requires
   * "layout/study_layout_poster_qr_code_0".
   */
  private static final int LAYOUT_STUDYLAYOUTPOSTERQRCODE = 237;

  /**
   * Id 238 goes to helper (238 - 1) / 50 = 4, where only "layout/study_layout_qa_footer_0" is
   * accepted.
   */
  private static final int LAYOUT_STUDYLAYOUTQAFOOTER = 238;

  /**
   * Id 239 goes to helper (239 - 1) / 50 = 4, which checks for
   * "layout/study_layout_ranking_bottom_0".
   */
  private static final int LAYOUT_STUDYLAYOUTRANKINGBOTTOM = 239;

  /**
   * Id 240 goes to helper (240 - 1) / 50 = 4 and needs "layout/study_layout_ranking_top_v2_0".
   */
  private static final int LAYOUT_STUDYLAYOUTRANKINGTOPV2 = 240;

  /**
   * Id 241 goes to helper (241 - 1) / 50 = 4, whose case accepts only
   * "layout/study_layout_test_results_header_0".
   */
  private static final int LAYOUT_STUDYLAYOUTTESTRESULTSHEADER = 241;

  /**
   * Id 242 goes to helper (242 - 1) / 50 = 4, where the tag must be
   * "layout/study_layout_words_header_0".
   */
  private static final int LAYOUT_STUDYLAYOUTWORDSHEADER = 242;

  /**
   * Id 243 goes to helper (243 - 1) / 50 = 4, which compares the tag with
   * "layout/study_layout_words_status_0".
   */
  private static final int LAYOUT_STUDYLAYOUTWORDSSTATUS = 243;

  /**
   * Id 244 goes to helper (244 - 1) / 50 = 4 and needs "layout/study_layout_words_status_v2_0".
   * The tag of id 243 is rejected here.
   */
  private static final int LAYOUT_STUDYLAYOUTWORDSSTATUSV2 = 244;

  /**
   * Id 245 goes to helper (245 - 1) / 50 = 4, and its case requires
   * "layout/study_learn_to_share_fragment_0".
   */
  private static final int LAYOUT_STUDYLEARNTOSHAREFRAGMENT = 245;

  /**
   * Id 246 goes to helper (246 - 1) / 50 = 4, where only
   * "layout/study_pay_include_mid_course_order_info_0" yields a binding.
   */
  private static final int LAYOUT_STUDYPAYINCLUDEMIDCOURSEORDERINFO = 246;

  /**
   * Id 247 goes to helper (247 - 1) / 50 = 4, which checks for
   * "layout/study_pay_include_top_course_info_0".
   */
  private static final int LAYOUT_STUDYPAYINCLUDETOPCOURSEINFO = 247;

  /**
   * Id 248 goes to helper (248 - 1) / 50 = 4 and needs
   * "layout/study_pay_include_top_course_info_v2_0".
   */
  private static final int LAYOUT_STUDYPAYINCLUDETOPCOURSEINFOV2 = 248;

  /**
   * Id 249 is the highest id, and (249 - 1) / 50 = 4, so helper 4 holds only 49 ids, 201 to 249.
   * An id of 250 or more would give 5, which no branch of getDataBinder handles, so it would
   * return null.
   */
  private static final int LAYOUT_STUDYSHOWJOINGROUPINFO = 249;

  /**
   * Maps an R.layout resource id to the internal id above. The 249 matches the number of puts in
   * the static block below, so the array holds every entry from the start.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(249);

  static {
    // Runs once when the class is initialised, before any getDataBinder call can read the table.
    // Here the resource for activity_ad_player maps to internal id 1, which later selects helper 0
    // and case 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.activity_ad_player, LAYOUT_ACTIVITYADPLAYER);
    // Every put pairs a resource with the constant of the same name. A put that pointed at the
    // wrong constant would route a view to another layout's case, and the tag check there would
    // throw.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.activity_ad_player_v2, LAYOUT_ACTIVITYADPLAYERV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.activity_english_beginner, LAYOUT_ACTIVITYENGLISHBEGINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.activity_english_exam, LAYOUT_ACTIVITYENGLISHEXAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.activity_english_test, LAYOUT_ACTIVITYENGLISHTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.activity_free_tuition_courses, LAYOUT_ACTIVITYFREETUITIONCOURSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.activity_layout_auto_play_courses, LAYOUT_ACTIVITYLAYOUTAUTOPLAYCOURSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.activity_layout_auto_play_courses_v2, LAYOUT_ACTIVITYLAYOUTAUTOPLAYCOURSESV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.activity_my_news_simple, LAYOUT_ACTIVITYMYNEWSSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.activity_news_editor, LAYOUT_ACTIVITYNEWSEDITOR);
    // Put order only follows the constants; because SparseIntArray keys on the resource id, the
    // order of these calls does not affect what get returns.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.activity_part_time_apply_result, LAYOUT_ACTIVITYPARTTIMEAPPLYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.activity_part_time_apply_v3, LAYOUT_ACTIVITYPARTTIMEAPPLYV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.activity_part_time_h5, LAYOUT_ACTIVITYPARTTIMEH5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.activity_part_time_h5_v2, LAYOUT_ACTIVITYPARTTIMEH5V2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.activity_phonetic_studying, LAYOUT_ACTIVITYPHONETICSTUDYING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.activity_sentence_picker_test, LAYOUT_ACTIVITYSENTENCEPICKERTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.activity_study_assistant, LAYOUT_ACTIVITYSTUDYASSISTANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.activity_study_assistant_answer_detail, LAYOUT_ACTIVITYSTUDYASSISTANTANSWERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.activity_study_assistant_search, LAYOUT_ACTIVITYSTUDYASSISTANTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.activity_study_calendar, LAYOUT_ACTIVITYSTUDYCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.activity_study_sentence_report_error, LAYOUT_ACTIVITYSTUDYSENTENCEREPORTERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.activity_word_listening_test, LAYOUT_ACTIVITYWORDLISTENINGTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.activity_word_picker_test, LAYOUT_ACTIVITYWORDPICKERTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.activity_word_reading_test, LAYOUT_ACTIVITYWORDREADINGTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.activity_word_study_home_v3, LAYOUT_ACTIVITYWORDSTUDYHOMEV3);
    // The resource for activity_word_writing_test maps to 26; (26 - 1) / 50 = 0 sends views of
    // that layout to the first helper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.activity_word_writing_test, LAYOUT_ACTIVITYWORDWRITINGTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.activity_word_writing_test_v2, LAYOUT_ACTIVITYWORDWRITINGTESTV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.common_fragment_wrapper, LAYOUT_COMMONFRAGMENTWRAPPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.common_video_player_activity, LAYOUT_COMMONVIDEOPLAYERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.dialog_earn_rules, LAYOUT_DIALOGEARNRULES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.dialog_package_recharge_and_pay, LAYOUT_DIALOGPACKAGERECHARGEANDPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.fragment_english_test_oral_translation, LAYOUT_FRAGMENTENGLISHTESTORALTRANSLATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.fragment_english_test_word_meaning_picker, LAYOUT_FRAGMENTENGLISHTESTWORDMEANINGPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.fragment_english_test_word_reading, LAYOUT_FRAGMENTENGLISHTESTWORDREADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.fragment_exam_sentence_picker_test, LAYOUT_FRAGMENTEXAMSENTENCEPICKERTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.fragment_exam_word_picker_test, LAYOUT_FRAGMENTEXAMWORDPICKERTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.fragment_exam_word_writing_test, LAYOUT_FRAGMENTEXAMWORDWRITINGTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.layout_auto_play_courses, LAYOUT_LAYOUTAUTOPLAYCOURSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.layout_auto_play_courses_v2, LAYOUT_LAYOUTAUTOPLAYCOURSESV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.layout_courses_detail_normal_v2, LAYOUT_LAYOUTCOURSESDETAILNORMALV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.layout_courses_detail_portrait_v2, LAYOUT_LAYOUTCOURSESDETAILPORTRAITV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.layout_floating_course, LAYOUT_LAYOUTFLOATINGCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.layout_grid_item_target_bought_course_content, LAYOUT_LAYOUTGRIDITEMTARGETBOUGHTCOURSECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.layout_grid_item_target_normal_course_content, LAYOUT_LAYOUTGRIDITEMTARGETNORMALCOURSECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.layout_item_assistant_answer_detail_course_header, LAYOUT_LAYOUTITEMASSISTANTANSWERDETAILCOURSEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.layout_item_assistant_answer_detail_questions, LAYOUT_LAYOUTITEMASSISTANTANSWERDETAILQUESTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.layout_item_assistant_common_left, LAYOUT_LAYOUTITEMASSISTANTCOMMONLEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.layout_item_assistant_common_right, LAYOUT_LAYOUTITEMASSISTANTCOMMONRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.layout_item_assistant_echo_feedback, LAYOUT_LAYOUTITEMASSISTANTECHOFEEDBACK);
    // The last entry that routes to helper 0: id 50, from (50 - 1) / 50 = 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.layout_item_assistant_header, LAYOUT_LAYOUTITEMASSISTANTHEADER);
    // The first entry that routes to helper 1: id 51, from (51 - 1) / 50 = 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.layout_item_assistant_left_course, LAYOUT_LAYOUTITEMASSISTANTLEFTCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.layout_item_assistant_left_image, LAYOUT_LAYOUTITEMASSISTANTLEFTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.layout_item_assistant_left_loading, LAYOUT_LAYOUTITEMASSISTANTLEFTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.layout_item_assistant_left_video, LAYOUT_LAYOUTITEMASSISTANTLEFTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.layout_item_auto_play_course, LAYOUT_LAYOUTITEMAUTOPLAYCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.layout_item_beginner_guide, LAYOUT_LAYOUTITEMBEGINNERGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.layout_item_beginner_guide_indicator, LAYOUT_LAYOUTITEMBEGINNERGUIDEINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.layout_item_challenge_finish_record, LAYOUT_LAYOUTITEMCHALLENGEFINISHRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.layout_item_free_course, LAYOUT_LAYOUTITEMFREECOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.layout_item_free_tuition_course, LAYOUT_LAYOUTITEMFREETUITIONCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.layout_item_news_addition_section, LAYOUT_LAYOUTITEMNEWSADDITIONSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.layout_item_news_content_header, LAYOUT_LAYOUTITEMNEWSCONTENTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.layout_item_news_draft, LAYOUT_LAYOUTITEMNEWSDRAFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.layout_item_news_editor_image_limit, LAYOUT_LAYOUTITEMNEWSEDITORIMAGELIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.layout_item_news_editor_text, LAYOUT_LAYOUTITEMNEWSEDITORTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.layout_item_news_editor_title, LAYOUT_LAYOUTITEMNEWSEDITORTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.layout_news_editor_image_item, LAYOUT_LAYOUTNEWSEDITORIMAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.layout_record_section_for_learning, LAYOUT_LAYOUTRECORDSECTIONFORLEARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.layout_record_section_for_reading_test, LAYOUT_LAYOUTRECORDSECTIONFORREADINGTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.layout_study_earn_challenge_fail, LAYOUT_LAYOUTSTUDYEARNCHALLENGEFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.layout_study_earn_challenge_finish_record, LAYOUT_LAYOUTSTUDYEARNCHALLENGEFINISHRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.layout_study_earn_package_purchase, LAYOUT_LAYOUTSTUDYEARNPACKAGEPURCHASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.layout_study_earn_withdraw_v2, LAYOUT_LAYOUTSTUDYEARNWITHDRAWV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.list_item_assistant_course, LAYOUT_LISTITEMASSISTANTCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.list_item_assistant_detail_course, LAYOUT_LISTITEMASSISTANTDETAILCOURSE);
    // The resource for study_activity_apply_success maps to 76, so getDataBinder calls
    // internalGetViewDataBinding1 for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_apply_success, LAYOUT_STUDYACTIVITYAPPLYSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_bill, LAYOUT_STUDYACTIVITYBILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_card_order_pay_result, LAYOUT_STUDYACTIVITYCARDORDERPAYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_cart, LAYOUT_STUDYACTIVITYCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_challenge_pay_result, LAYOUT_STUDYACTIVITYCHALLENGEPAYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_challenge_records_v2, LAYOUT_STUDYACTIVITYCHALLENGERECORDSV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_chat_partner_teacher_edit, LAYOUT_STUDYACTIVITYCHATPARTNERTEACHEREDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_chat_partner_teacher_edit_album, LAYOUT_STUDYACTIVITYCHATPARTNERTEACHEREDITALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_chat_partner_teacher_edit_nickname, LAYOUT_STUDYACTIVITYCHATPARTNERTEACHEREDITNICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_chat_partner_teacher_edit_video, LAYOUT_STUDYACTIVITYCHATPARTNERTEACHEREDITVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_chat_partner_teacher_home_page_v2, LAYOUT_STUDYACTIVITYCHATPARTNERTEACHERHOMEPAGEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_class_teacher_home_page, LAYOUT_STUDYACTIVITYCLASSTEACHERHOMEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_college, LAYOUT_STUDYACTIVITYCOLLEGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_commission_record, LAYOUT_STUDYACTIVITYCOMMISSIONRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_coupon_course, LAYOUT_STUDYACTIVITYCOUPONCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_course_classify_v2, LAYOUT_STUDYACTIVITYCOURSECLASSIFYV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_course_classify_v4, LAYOUT_STUDYACTIVITYCOURSECLASSIFYV4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_course_picker, LAYOUT_STUDYACTIVITYCOURSEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_course_search, LAYOUT_STUDYACTIVITYCOURSESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_courses_detail_v3, LAYOUT_STUDYACTIVITYCOURSESDETAILV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_invitation, LAYOUT_STUDYACTIVITYINVITATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_invitation_course, LAYOUT_STUDYACTIVITYINVITATIONCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_invitation_details, LAYOUT_STUDYACTIVITYINVITATIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_major_quick_category_v3, LAYOUT_STUDYACTIVITYMAJORQUICKCATEGORYV3);
    // Id 100 is the last value of the second block, since 99 / 50 = 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_member_equity, LAYOUT_STUDYACTIVITYMEMBEREQUITY);
    // Id 101 begins the third block, since 100 / 50 = 2, and it is the first id handled by
    // internalGetViewDataBinding2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_mine_order, LAYOUT_STUDYACTIVITYMINEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_my_shop, LAYOUT_STUDYACTIVITYMYSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_my_target_v4, LAYOUT_STUDYACTIVITYMYTARGETV4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_news_details, LAYOUT_STUDYACTIVITYNEWSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_news_draft, LAYOUT_STUDYACTIVITYNEWSDRAFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_news_key_words, LAYOUT_STUDYACTIVITYNEWSKEYWORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_news_list, LAYOUT_STUDYACTIVITYNEWSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_news_share, LAYOUT_STUDYACTIVITYNEWSSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_one_for_one_chat_v3, LAYOUT_STUDYACTIVITYONEFORONECHATV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_order_detail, LAYOUT_STUDYACTIVITYORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_order_prepare, LAYOUT_STUDYACTIVITYORDERPREPARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_publish_course_picker, LAYOUT_STUDYACTIVITYPUBLISHCOURSEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_qualification_application, LAYOUT_STUDYACTIVITYQUALIFICATIONAPPLICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_qualification_application_detail, LAYOUT_STUDYACTIVITYQUALIFICATIONAPPLICATIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_quick_customized_v2, LAYOUT_STUDYACTIVITYQUICKCUSTOMIZEDV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_quick_study_pre_order_v2, LAYOUT_STUDYACTIVITYQUICKSTUDYPREORDERV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_ranking, LAYOUT_STUDYACTIVITYRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_realname_verify, LAYOUT_STUDYACTIVITYREALNAMEVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_realname_verify_result, LAYOUT_STUDYACTIVITYREALNAMEVERIFYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_refund_fee_scholarship, LAYOUT_STUDYACTIVITYREFUNDFEESCHOLARSHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_room_list_v2, LAYOUT_STUDYACTIVITYROOMLISTV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_scholarship_withdraw, LAYOUT_STUDYACTIVITYSCHOLARSHIPWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_search_word, LAYOUT_STUDYACTIVITYSEARCHWORD);
    // The resource for study_activity_select_books maps to 124, which is a different id from the
    // fragment layout study_fragment_select_books that maps to 218.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_select_books, LAYOUT_STUDYACTIVITYSELECTBOOKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_shop_package, LAYOUT_STUDYACTIVITYSHOPPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_study_challenge, LAYOUT_STUDYACTIVITYSTUDYCHALLENGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_study_plan_target_v3, LAYOUT_STUDYACTIVITYSTUDYPLANTARGETV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_study_record, LAYOUT_STUDYACTIVITYSTUDYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_studying, LAYOUT_STUDYACTIVITYSTUDYING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_test_report, LAYOUT_STUDYACTIVITYTESTREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_test_results, LAYOUT_STUDYACTIVITYTESTRESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_test_share, LAYOUT_STUDYACTIVITYTESTSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_wallet, LAYOUT_STUDYACTIVITYWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_welfare, LAYOUT_STUDYACTIVITYWELFARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_withdraw_records, LAYOUT_STUDYACTIVITYWITHDRAWRECORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_word, LAYOUT_STUDYACTIVITYWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_word_collection, LAYOUT_STUDYACTIVITYWORDCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_word_detail_v2, LAYOUT_STUDYACTIVITYWORDDETAILV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_word_plan_select_books, LAYOUT_STUDYACTIVITYWORDPLANSELECTBOOKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_word_plan_settings, LAYOUT_STUDYACTIVITYWORDPLANSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_word_plan_settings_container, LAYOUT_STUDYACTIVITYWORDPLANSETTINGSCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_activity_word_task_finish, LAYOUT_STUDYACTIVITYWORDTASKFINISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_adapter_edit_video, LAYOUT_STUDYADAPTEREDITVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_adapter_famous_teacher_free_course_double, LAYOUT_STUDYADAPTERFAMOUSTEACHERFREECOURSEDOUBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_adapter_famous_teacher_free_course_single, LAYOUT_STUDYADAPTERFAMOUSTEACHERFREECOURSESINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_adapter_learned_words, LAYOUT_STUDYADAPTERLEARNEDWORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_adapter_order_list_context_vip_card, LAYOUT_STUDYADAPTERORDERLISTCONTEXTVIPCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_adapter_order_list_gpt_member_card, LAYOUT_STUDYADAPTERORDERLISTGPTMEMBERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_adapter_order_list_member_card, LAYOUT_STUDYADAPTERORDERLISTMEMBERCARD);
    // Id 150 is the last value for helper 2, since 149 / 50 = 2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_adapter_order_list_package, LAYOUT_STUDYADAPTERORDERLISTPACKAGE);
    // Id 151 starts helper 3, since 150 / 50 = 3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_adapter_recommend_chat, LAYOUT_STUDYADAPTERRECOMMENDCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_adapter_scholarship, LAYOUT_STUDYADAPTERSCHOLARSHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_adapter_study_order_list_fragment, LAYOUT_STUDYADAPTERSTUDYORDERLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_adapter_study_plan_target_child, LAYOUT_STUDYADAPTERSTUDYPLANTARGETCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_adapter_study_plan_targets, LAYOUT_STUDYADAPTERSTUDYPLANTARGETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_adapter_word_detail_like, LAYOUT_STUDYADAPTERWORDDETAILLIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_adapter_word_detail_relative_word, LAYOUT_STUDYADAPTERWORDDETAILRELATIVEWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_adapter_word_detail_sentence, LAYOUT_STUDYADAPTERWORDDETAILSENTENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_bill_detail, LAYOUT_STUDYBILLDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_bill_header_item, LAYOUT_STUDYBILLHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_bill_item, LAYOUT_STUDYBILLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_course_detail_package_single, LAYOUT_STUDYCOURSEDETAILPACKAGESINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_course_detail_target_header, LAYOUT_STUDYCOURSEDETAILTARGETHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_course_item_image, LAYOUT_STUDYCOURSEITEMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_course_picker_webview_description, LAYOUT_STUDYCOURSEPICKERWEBVIEWDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_dialog_cart_counps, LAYOUT_STUDYDIALOGCARTCOUNPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_dialog_course_package, LAYOUT_STUDYDIALOGCOURSEPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_dialog_give_up_to_buy, LAYOUT_STUDYDIALOGGIVEUPTOBUY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_dialog_pay_course_bottom, LAYOUT_STUDYDIALOGPAYCOURSEBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_dialog_promotion_course_v2, LAYOUT_STUDYDIALOGPROMOTIONCOURSEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_dialog_rules, LAYOUT_STUDYDIALOGRULES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_dialog_select_challenge_amount, LAYOUT_STUDYDIALOGSELECTCHALLENGEAMOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_dialog_select_coupon, LAYOUT_STUDYDIALOGSELECTCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_dialog_select_plan, LAYOUT_STUDYDIALOGSELECTPLAN);
    // The resource for study_dialog_sort maps to 175, and (175 - 1) / 50 = 3 routes it to the
    // fourth helper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_dialog_sort, LAYOUT_STUDYDIALOGSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_dialog_studying_exit, LAYOUT_STUDYDIALOGSTUDYINGEXIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_dialog_target_select_coupon, LAYOUT_STUDYDIALOGTARGETSELECTCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_dialog_time_slot_picker, LAYOUT_STUDYDIALOGTIMESLOTPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_dialog_time_slot_select, LAYOUT_STUDYDIALOGTIMESLOTSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_dialog_wechat_group, LAYOUT_STUDYDIALOGWECHATGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_dialog_word, LAYOUT_STUDYDIALOGWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_dialog_word_review_games, LAYOUT_STUDYDIALOGWORDREVIEWGAMES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_dialog_word_task_addition, LAYOUT_STUDYDIALOGWORDTASKADDITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_dialog_word_v2, LAYOUT_STUDYDIALOGWORDV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_earn_fragment, LAYOUT_STUDYEARNFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_explain_picker_course_dialog_web_fragment, LAYOUT_STUDYEXPLAINPICKERCOURSEDIALOGWEBFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_fragment_1v1_personal_comment2, LAYOUT_STUDYFRAGMENT1V1PERSONALCOMMENT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_fragment_1v1_personal_home, LAYOUT_STUDYFRAGMENT1V1PERSONALHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_fragment_1v1_personal_reading_partner, LAYOUT_STUDYFRAGMENT1V1PERSONALREADINGPARTNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_fragment_book_add_or_switch, LAYOUT_STUDYFRAGMENTBOOKADDORSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_fragment_challenge_record, LAYOUT_STUDYFRAGMENTCHALLENGERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_fragment_chat_partner_teacher_home_page, LAYOUT_STUDYFRAGMENTCHATPARTNERTEACHERHOMEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_fragment_class_teacher_class, LAYOUT_STUDYFRAGMENTCLASSTEACHERCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_fragment_class_teacher_introduce, LAYOUT_STUDYFRAGMENTCLASSTEACHERINTRODUCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_fragment_course_classify, LAYOUT_STUDYFRAGMENTCOURSECLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_fragment_course_search_main, LAYOUT_STUDYFRAGMENTCOURSESEARCHMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_fragment_course_search_result, LAYOUT_STUDYFRAGMENTCOURSESEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_fragment_courses_detail_introduce_v2, LAYOUT_STUDYFRAGMENTCOURSESDETAILINTRODUCEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_fragment_courses_list, LAYOUT_STUDYFRAGMENTCOURSESLIST);
    // Id 200 is the final value for helper 3, since 199 / 50 = 3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_fragment_famous_teacher, LAYOUT_STUDYFRAGMENTFAMOUSTEACHER);
    // Id 201 starts helper 4, the last block, since 200 / 50 = 4.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_fragment_free_tuition_in_home, LAYOUT_STUDYFRAGMENTFREETUITIONINHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_fragment_group_chat, LAYOUT_STUDYFRAGMENTGROUPCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_fragment_handout, LAYOUT_STUDYFRAGMENTHANDOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_fragment_invitation_details, LAYOUT_STUDYFRAGMENTINVITATIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_fragment_learned_words, LAYOUT_STUDYFRAGMENTLEARNEDWORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_fragment_major_quick_course, LAYOUT_STUDYFRAGMENTMAJORQUICKCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_fragment_mine_order, LAYOUT_STUDYFRAGMENTMINEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_fragment_month_record, LAYOUT_STUDYFRAGMENTMONTHRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_fragment_my_studying, LAYOUT_STUDYFRAGMENTMYSTUDYING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_fragment_one_for_one_chat, LAYOUT_STUDYFRAGMENTONEFORONECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_fragment_pick_course_list, LAYOUT_STUDYFRAGMENTPICKCOURSELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_fragment_plan_package_course, LAYOUT_STUDYFRAGMENTPLANPACKAGECOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_fragment_plan_package_info, LAYOUT_STUDYFRAGMENTPLANPACKAGEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_fragment_plan_setting, LAYOUT_STUDYFRAGMENTPLANSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_fragment_recent_read, LAYOUT_STUDYFRAGMENTRECENTREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_fragment_recent_record, LAYOUT_STUDYFRAGMENTRECENTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_fragment_search_chat_partner, LAYOUT_STUDYFRAGMENTSEARCHCHATPARTNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_fragment_select_books, LAYOUT_STUDYFRAGMENTSELECTBOOKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_fragment_simple_guide, LAYOUT_STUDYFRAGMENTSIMPLEGUIDE);
    // The resource for study_fragment_study_v6 maps to 220; the case for 220 in helper 4 then
    // checks for the tag "layout/study_fragment_study_v6_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_fragment_study_v6, LAYOUT_STUDYFRAGMENTSTUDYV6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_fragment_word_collection, LAYOUT_STUDYFRAGMENTWORDCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_fragment_word_detail_v2, LAYOUT_STUDYFRAGMENTWORDDETAILV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_fragment_word_plan_select_books, LAYOUT_STUDYFRAGMENTWORDPLANSELECTBOOKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_fragment_word_study, LAYOUT_STUDYFRAGMENTWORDSTUDY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_grid_item_coin, LAYOUT_STUDYGRIDITEMCOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_item_target_stage_header, LAYOUT_STUDYITEMTARGETSTAGEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_layout_1v1_apply_status, LAYOUT_STUDYLAYOUT1V1APPLYSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_layout_course_classify_banner, LAYOUT_STUDYLAYOUTCOURSECLASSIFYBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_layout_famous_teacher_header, LAYOUT_STUDYLAYOUTFAMOUSTEACHERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_layout_free_course_banner, LAYOUT_STUDYLAYOUTFREECOURSEBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_layout_order_context_vip_card, LAYOUT_STUDYLAYOUTORDERCONTEXTVIPCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_layout_order_detailed, LAYOUT_STUDYLAYOUTORDERDETAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_layout_order_gpt_member_card, LAYOUT_STUDYLAYOUTORDERGPTMEMBERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_layout_order_member_card, LAYOUT_STUDYLAYOUTORDERMEMBERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_layout_order_package_info, LAYOUT_STUDYLAYOUTORDERPACKAGEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_layout_order_prepare_header, LAYOUT_STUDYLAYOUTORDERPREPAREHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_layout_poster_qr_code, LAYOUT_STUDYLAYOUTPOSTERQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_layout_qa_footer, LAYOUT_STUDYLAYOUTQAFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_layout_ranking_bottom, LAYOUT_STUDYLAYOUTRANKINGBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_layout_ranking_top_v2, LAYOUT_STUDYLAYOUTRANKINGTOPV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_layout_test_results_header, LAYOUT_STUDYLAYOUTTESTRESULTSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_layout_words_header, LAYOUT_STUDYLAYOUTWORDSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_layout_words_status, LAYOUT_STUDYLAYOUTWORDSSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_layout_words_status_v2, LAYOUT_STUDYLAYOUTWORDSSTATUSV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_learn_to_share_fragment, LAYOUT_STUDYLEARNTOSHAREFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_pay_include_mid_course_order_info, LAYOUT_STUDYPAYINCLUDEMIDCOURSEORDERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_pay_include_top_course_info, LAYOUT_STUDYPAYINCLUDETOPCOURSEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_pay_include_top_course_info_v2, LAYOUT_STUDYPAYINCLUDETOPCOURSEINFOV2);
    // This final entry is the 249th put, which matches the capacity given to the array and the
    // highest constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bralatec.module_study.R.layout.study_show_join_group_info, LAYOUT_STUDYSHOWJOINGROUPINFO);
  }

  /**
   * Checks the layout tag for internal IDs 1 through 50 and returns the matching binding object,
   * or null for any other ID.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The case labels here are literal numbers, so they must equal the values of the constants
    // stored in the lookup table; each case either returns a binding or throws, so no case falls
    // through to the next one.
    switch(internalId) {
      // The tag test uses the literal's equals, so a tag that is not a String, or a String with
      // any other text, takes the throw branch.
      case 1: {
        if ("layout/activity_ad_player_0".equals(tag)) {
          return new ActivityAdPlayerBindingImpl(component, view);
        }
        // With a wrong tag such as "layout/activity_ad_player_v2_0", the message reads "The tag
        // for activity_ad_player is invalid. Received: layout/activity_ad_player_v2_0", naming
        // both the expected layout and the tag found.
        throw new IllegalArgumentException("The tag for activity_ad_player is invalid. Received: " + tag);
      }
      // Id 2 can only reach this case when its resource id was looked up, so the tag normally
      // carries the same layout name; a mismatch shows the root view came from another layout.
      case 2: {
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
      // The same check-then-construct pattern repeats: the binding constructor receives the
      // component and root view unchanged from getDataBinder.
      case 6: {
        if ("layout/activity_free_tuition_courses_0".equals(tag)) {
          return new ActivityFreeTuitionCoursesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_free_tuition_courses is invalid. Received: " + tag);
      }
      case 7: {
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
      // Id 12 resolves here only for the v3 tag; a tag without "_v3" fails the equals test and
      // throws.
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
      // The case for common_fragment_wrapper follows the same contract; only its own tag is
      // accepted.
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
      // The tag test on this case rejects a tag from another helper's block as well; for example,
      // "layout/study_dialog_rules_0" (id 171) throws here.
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
      // Case 38 needs "layout/layout_auto_play_courses_0"; a tag from id 7 such as
      // "layout/activity_layout_auto_play_courses_0" fails here.
      case 38: {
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
      // The tags are compared in full, including the trailing "_0"; a tag ending in any other
      // suffix throws.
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
      // Case 50 is the highest label here; getDataBinder sends id 51 to the next helper instead,
      // so no case 51 is needed in this switch.
      case 50: {
        if ("layout/layout_item_assistant_header_0".equals(tag)) {
          return new LayoutItemAssistantHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_assistant_header is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 1 to 50. getDataBinder never sends such an id here, because (n
    // - 1) / 50 = 0 holds only for n from 1 to 50.
    return null;
  }

  /**
   * Handles internal ids 51 to 100, the values for which (id - 1) / 50 equals 1. A matching tag
   * yields the layout's binding, any other tag throws IllegalArgumentException naming the expected
   * layout, and an id outside the block falls through to null.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Labels run from 51 to 100 without gaps, so every id that getDataBinder routes here has a
    // case.
    switch(internalId) {
      // The first case of this block. An id 51 view tagged with id 50's header tag
      // "layout/layout_item_assistant_header_0" fails the exact match and throws.
      case  51: {
        if ("layout/layout_item_assistant_left_course_0".equals(tag)) {
          return new LayoutItemAssistantLeftCourseBindingImpl(component, view);
        }
        // For id 51 the message names layout_item_assistant_left_course and appends whatever tag
        // the root view carried.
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
        if ("layout/layout_item_assistant_left_video_0".equals(tag)) {
          return new LayoutItemAssistantLeftVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_assistant_left_video is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/layout_item_auto_play_course_0".equals(tag)) {
          return new LayoutItemAutoPlayCourseBindingImpl(component, view);
        }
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
      // Case 59 accepts only "layout/layout_item_free_course_0"; the longer "free_tuition" tag of
      // case 60 fails equals.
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
      // This case's tag starts with "layout/layout_news_" rather than "layout/layout_item_news_",
      // so the neighbouring tags do not match it.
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
      // Cases 82 to 85 share a prefix, but equals requires the whole string, so each only accepts
      // its own tag.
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
      // The highest label in this block. Id 101 gives (101 - 1) / 50 = 2 and is handled by the
      // next helper.
      case  100: {
        if ("layout/study_activity_member_equity_0".equals(tag)) {
          return new StudyActivityMemberEquityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_activity_member_equity is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 51 to 100, which getDataBinder does not pass here.
    return null;
  }

  /**
   * Maps layout IDs to their generated binding implementations, checking each layout tag and
   * returning the matching binding, or null when the ID is unknown.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Labels 101 to 150 without gaps; each id whose (id - 1) / 50 is 2 finds its case.
    switch (internalId) {
        // The first case of the third block. A root tagged "layout/study_fragment_mine_order_0"
        // (id 207) fails here even though the names share "mine_order".
        case  101: {
          if ("layout/study_activity_mine_order_0".equals(tag)) {
            return new StudyActivityMineOrderBindingImpl(component, view);
          }
          // The message includes the tag actually received, so a mix-up between the activity and
          // fragment mine_order layouts shows up in the exception text.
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
        // Id 136's tag is the shortest of the word activity tags, yet equals still needs the whole
        // string, so "layout/study_activity_word_collection_0" throws here.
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
        // The highest label in this block; 151 gives (151 - 1) / 50 = 3 and is handled by the next
        // helper.
        case  150: {
          if ("layout/study_adapter_order_list_package_0".equals(tag)) {
            return new StudyAdapterOrderListPackageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_adapter_order_list_package is invalid. Received: " + tag);
        }
    }
    // Reached only for ids outside 101 to 150, which getDataBinder does not route here.
    return null;
  }

  /**
   * Handles internal ids 151 to 200, the ids whose (id - 1) / 50 equals 3. As in the other
   * helpers, a matching tag yields the binding, a wrong tag throws IllegalArgumentException, and
   * an id outside the block falls through to null.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Labels 151 to 200 follow without gaps.
    switch(internalId) {
      // The first case of the fourth block; it needs "layout/study_adapter_recommend_chat_0".
      case  151: {
        if ("layout/study_adapter_recommend_chat_0".equals(tag)) {
          return new StudyAdapterRecommendChatBindingImpl(component, view);
        }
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
      // The tag keeps the resource's own spelling "counps"; any other spelling of the tag would
      // throw here.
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
      // Case 181 rejects the tags of 182, 183 and 184 because equals compares the full strings,
      // not their prefixes.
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
      // The name itself ends in "comment2", so the full tag is
      // "layout/study_fragment_1v1_personal_comment2_0", and both digits must be present.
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
      // The last label of this block; 201 gives (201 - 1) / 50 = 4 and is handled by the last
      // helper.
      case  200: {
        if ("layout/study_fragment_famous_teacher_0".equals(tag)) {
          return new StudyFragmentFamousTeacherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_fragment_famous_teacher is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 151 to 200, which getDataBinder does not route here.
    return null;
  }

  /**
   * Handles internal ids 201 to 249, the ids whose (id - 1) / 50 equals 4. This block has 49
   * cases, not 50, because 249 is the highest id. The result contract is the same as in the other
   * helpers.
   */
  private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Labels 201 to 249 follow without gaps.
    switch(internalId) {
      // The first case of the last block; it needs "layout/study_fragment_free_tuition_in_home_0".
      case  201: {
        if ("layout/study_fragment_free_tuition_in_home_0".equals(tag)) {
          return new StudyFragmentFreeTuitionInHomeBindingImpl(component, view);
        }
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
      // The tag for id 227 contains "1v1", and the comparison is exact, so the tag must carry
      // those same characters.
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
      // Case 244 needs the v2 tag; the plain words_status tag of case 243 throws here.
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
      // Case 249 is the highest label in the mapper; no internal id above it exists in the lookup
      // table.
      case  249: {
        if ("layout/study_show_join_group_info_0".equals(tag)) {
          return new StudyShowJoinGroupInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_show_join_group_info is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 201 to 249; getDataBinder never produces an index above 4 for
    // the ids in the table.
    return null;
  }

  /**
   * Looks up the internal id for a layout resource, checks that the root view carries a tag, and
   * delegates to the helper for that id's block of 50. It returns null for a resource id this
   * module does not list. For a listed resource it either returns a binding or throws, because
   * every routed id has a case that returns or throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, and since every internal id is at least 1, a
    // 0 here means the layout is not one of this module's 249.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts go past this check; an unknown resource id skips the tag read and returns
    // null below.
    if(localizedLayoutId > 0) {
      // The tag is read from the root view passed in, and only after the layout is known, so views
      // of other layouts are never inspected.
      final Object tag = view.getTag();
      if(tag == null) {
        // This runs before any helper, so a tagless root of a known layout fails with this
        // RuntimeException rather than with a helper's IllegalArgumentException.
        throw new RuntimeException("view must have a tag");
      }
      // Each helper covers a block of 50 internal layout ids.
      int methodIndex = (localizedLayoutId - 1) / 50;
      // For internal id 37 the index is (37 - 1) / 50 = 0, so the first helper receives it.
      if (methodIndex == 0) {
        return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
      }
      // Ids 51 to 100 give index 1; for example, id 76 gives 75 / 50 = 1.
      if (methodIndex == 1) {
        return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
      }
      // Ids 101 to 150 give index 2; for example, id 137 gives 136 / 50 = 2.
      if (methodIndex == 2) {
        return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
      }
      // Ids 151 to 200 give index 3; for example, id 175 gives 174 / 50 = 3.
      if (methodIndex == 3) {
        return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
      }
      // Ids 201 to 249 give index 4; for example, id 249 gives 248 / 50 = 4, the largest index the
      // table can produce.
      if (methodIndex == 4) {
        return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for a resource id absent from INTERNAL_LAYOUT_ID_LOOKUP; the five index checks above
    // cover every id from 1 to 249.
    return null;
  }

  /**
   * Variant that takes an array of root views. It performs the same id lookup and tag check as the
   * single-view method, but only for the first view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method: a 0 result means the resource is not listed here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the remaining views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A known layout whose first view has no tag fails here with the same message as in the
        // single-view method.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so the shown method returns null whether or not
    // the layout is known.
    return null;
  }

  /**
   * Maps a tag string back to a layout resource id, returning 0 when the tag is null or not one of
   * this module's tags.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked first because HashMap.get accepts a null key; returning 0 directly gives null the
    // same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The first call here loads InnerLayoutIdLookup and fills its map; for example,
    // "layout/study_bill_item_0" yields R.layout.study_bill_item.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key yields a null Integer, and the ternary maps it to 0 instead of unboxing it,
    // which would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a binding variable id from InnerBrLookup: 0 gives "_all", 1 gives "vm",
   * and any other id gives null, since SparseArray.get returns null for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call loads InnerBrLookup, so its two entries are created only when a variable name
    // is first needed.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a list of the mappers of other modules and libraries that this one depends on. Each
   * call creates a new list and new mapper instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 8 equals the number of add calls below, so the list does not grow while it
    // is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    // The first entry is the data binding library's own base adapter mapper; the others follow in
    // the order they are added.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.hyphenate.easeui.DataBinderMapperImpl());
    result.add(new com.tencent.qcloud.ugckit.DataBinderMapperImpl());
    // From here the entries are mappers in other packages under this application's root package;
    // like the others, each is constructed fresh on every call.
    result.add(new com.bralatec.lib_base.DataBinderMapperImpl());
    result.add(new com.bralatec.lib_common.DataBinderMapperImpl());
    result.add(new com.bralatec.lib_lbs.DataBinderMapperImpl());
    // The eighth and last mapper added; the list returned is exactly these eight in this order.
    result.add(new com.bralatec.module_video.DataBinderMapperImpl());
    return result;
  }

    /**
     * Holds the binding variable names in a nested class, so its static block runs only when
     * convertBrIdToString first reads sKeys, and once only, since class initialisation happens
     * once.
     */
    private static class InnerBrLookup {
        /**
         * Capacity 2 matches the two puts below.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            // Id 0 is mapped to "_all".
            sKeys.put(0, "_all");
            // Id 1 maps to "vm", so a binding variable with that name in these layouts has id 1 in
            // this mapping.
            sKeys.put(1, "vm");
        }
    }

    /**
     * The map lives in a nested class, so it is filled only when getLayoutId first reads sKeys, not
     * when this mapper is created. Keys are tags of the form "layout/<name>_0" and values are layout
     * resource ids; the capacity of 249 matches the number of layouts handled here.
     *
     * Another nested holder, kept apart from InnerBrLookup, so the 249-entry map is built only
     * when this class is first touched. Using one lookup class does not force the other to load.
     * As with the other holder, the JVM runs the static block once, and other threads see the
     * finished map. The shown code writes to sKeys only inside that block.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Each key must equal, character for character, the string that the matching helper case
         * compares against; otherwise a tag accepted by getLayoutId would be rejected by
         * getDataBinder, or the reverse.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(249);

        static {
            // Round trip for the first layout: this key returns R.layout.activity_ad_player, which
            // INTERNAL_LAYOUT_ID_LOOKUP maps to 1, and case 1 accepts this same tag.
            sKeys.put("layout/activity_ad_player_0", com.bralatec.module_study.R.layout.activity_ad_player);
            // The v2 tag is a separate key; getLayoutId("layout/activity_ad_player_v2_0") returns
            // the v2 resource, not the one above.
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
            // The tag "layout/common_fragment_wrapper_0" returns its resource id, which maps to
            // internal id 28 and helper 0.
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
            // The key for internal id 50, the last layout handled by the first helper.
            sKeys.put("layout/layout_item_assistant_header_0", com.bralatec.module_study.R.layout.layout_item_assistant_header);
            // The key for internal id 51, the first layout handled by internalGetViewDataBinding1.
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
            // Round trip: this tag returns R.layout.study_activity_apply_success, which maps to
            // 76; (76 - 1) / 50 = 1 selects helper 1, whose case 76 accepts the same tag.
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
            // The key for internal id 100, the last of the second helper's block.
            sKeys.put("layout/study_activity_member_equity_0", com.bralatec.module_study.R.layout.study_activity_member_equity);
            // The key for internal id 101, the first id of the third helper's block.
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
            // This key is a distinct entry from the longer word keys that follow, because HashMap
            // matches whole strings.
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
            // The key for internal id 150, which ends the third block.
            sKeys.put("layout/study_adapter_order_list_package_0", com.bralatec.module_study.R.layout.study_adapter_order_list_package);
            // The key for internal id 151, which starts the fourth block.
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
            // The key keeps the "counps" spelling of the resource name, matching the string in
            // case 166.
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
            // The key for internal id 200, the last one routed to helper 3.
            sKeys.put("layout/study_fragment_famous_teacher_0", com.bralatec.module_study.R.layout.study_fragment_famous_teacher);
            // The key for internal id 201, the first one routed to helper 4.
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
            // Round trip: this tag returns R.layout.study_fragment_study_v6, which maps to 220;
            // (220 - 1) / 50 = 4 selects the last helper.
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
            // The 249th key, matching the map's initial capacity; getLayoutId returns 0 for any
            // tag not entered here.
            sKeys.put("layout/study_show_join_group_info_0", com.bralatec.module_study.R.layout.study_show_join_group_info);
        }
    }
}
