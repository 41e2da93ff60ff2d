/*
 * Turns Android layout resource ids into the ViewDataBinding object for each of this module's 83
 * binding layouts, and answers the reverse lookups the data binding runtime asks of a module
 * mapper. A static SparseIntArray maps each R.layout id to a dense internal number from 1 to 83.
 * getDataBinder divides that number into blocks of fifty and hands it to one of two switch
 * methods, which check the root view's tag before constructing the BindingImpl. Tag strings map
 * back to layout ids through one nested table, and BR ids map to property names through another.
 * collectDependencies returns the mappers of seven other packages.
 */
package com.bralatec.module_login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_login.databinding.ActivityAdolescentModeDialogBindingImpl;
import com.bralatec.module_login.databinding.ActivityPointsFlowV2BindingImpl;
import com.bralatec.module_login.databinding.ActivityPointsRankingSimpleV2BindingImpl;
import com.bralatec.module_login.databinding.ActivitySelectTagBindingImpl;
import com.bralatec.module_login.databinding.ActivitySettingAdolescentSetPwdBindingImpl;
import com.bralatec.module_login.databinding.ActivitySettingCloseAdolescentBindingImpl;
import com.bralatec.module_login.databinding.ActivitySettingSchoolNameBindingImpl;
import com.bralatec.module_login.databinding.ActivityUserFavStudyTargetBindingImpl;
import com.bralatec.module_login.databinding.DialogAdolescentModePromptBindingImpl;
import com.bralatec.module_login.databinding.DialogAvatarPendantExchangeBindingImpl;
import com.bralatec.module_login.databinding.DialogMineRecordBindingImpl;
import com.bralatec.module_login.databinding.DialogPointsTaskSuccessBindingImpl;
import com.bralatec.module_login.databinding.FragmentAvatarPointsExchangerBindingImpl;
import com.bralatec.module_login.databinding.FragmentPointsFlowBindingImpl;
import com.bralatec.module_login.databinding.LayoutItemCourseExchangeContentBindingImpl;
import com.bralatec.module_login.databinding.LayoutItemPendantContentBindingImpl;
import com.bralatec.module_login.databinding.LayoutItemPointsFlowBindingImpl;
import com.bralatec.module_login.databinding.LayoutItemPointsRankingBindingImpl;
import com.bralatec.module_login.databinding.LayoutItemPointsRankingWithPendantBindingImpl;
import com.bralatec.module_login.databinding.LayoutItemPointsTaskBindingImpl;
import com.bralatec.module_login.databinding.LayoutItemUserFavTargetBindingImpl;
import com.bralatec.module_login.databinding.LayoutItemUserFavTargetsBindingImpl;
import com.bralatec.module_login.databinding.LayoutPointsCheckInItemBindingImpl;
import com.bralatec.module_login.databinding.LayoutPointsCheckInItemV2BindingImpl;
import com.bralatec.module_login.databinding.LayoutPointsRankingHeaderV2BindingImpl;
import com.bralatec.module_login.databinding.LayoutTaskHomeBindingImpl;
import com.bralatec.module_login.databinding.LoginActivityBindPhoneNumberBindingImpl;
import com.bralatec.module_login.databinding.LoginActivityFeedBindingImpl;
import com.bralatec.module_login.databinding.LoginActivityLoginBindingImpl;
import com.bralatec.module_login.databinding.LoginActivityModifyPasswordBindingImpl;
import com.bralatec.module_login.databinding.LoginActivityOneKeyLoginBindingImpl;
import com.bralatec.module_login.databinding.LoginActivityPassBindingImpl;
import com.bralatec.module_login.databinding.LoginActivityReportBindingImpl;
import com.bralatec.module_login.databinding.LoginActivitySplashBindingImpl;
import com.bralatec.module_login.databinding.LoginActivityUserProfileBindingImpl;
import com.bralatec.module_login.databinding.LoginAdapterFeedbackImageBindingImpl;
import com.bralatec.module_login.databinding.LoginChatVoiceVideoDialogBindingImpl;
import com.bralatec.module_login.databinding.LoginDialogUserAgreeBindingImpl;
import com.bralatec.module_login.databinding.LoginFragmentLoginTypeBindingImpl;
import com.bralatec.module_login.databinding.LoginFrgPassBindingImpl;
import com.bralatec.module_login.databinding.LoginFrgVerifyBindingImpl;
import com.bralatec.module_login.databinding.LoginItemFeedbackAddBindingImpl;
import com.bralatec.module_login.databinding.LoginPopCommentdCodeLayoutBindingImpl;
import com.bralatec.module_login.databinding.LoginViewPagerBindingImpl;
import com.bralatec.module_login.databinding.MyActivityAboutBindingImpl;
import com.bralatec.module_login.databinding.MyActivityAccountAndSafeBindingImpl;
import com.bralatec.module_login.databinding.MyActivityAccountLogoutBindingImpl;
import com.bralatec.module_login.databinding.MyActivityAccountVerifyBindingImpl;
import com.bralatec.module_login.databinding.MyActivityAvatarBindingImpl;
import com.bralatec.module_login.databinding.MyActivityBlackNameBindingImpl;
import com.bralatec.module_login.databinding.MyActivityClearCacheBindingImpl;
import com.bralatec.module_login.databinding.MyActivityContactUsBindingImpl;
import com.bralatec.module_login.databinding.MyActivityContextVipBindingImpl;
import com.bralatec.module_login.databinding.MyActivityCouponsBindingImpl;
import com.bralatec.module_login.databinding.MyActivityFissionBindingImpl;
import com.bralatec.module_login.databinding.MyActivityFissionDetailsBindingImpl;
import com.bralatec.module_login.databinding.MyActivityMineRecordBindingImpl;
import com.bralatec.module_login.databinding.MyActivityNewPhoneNumberBindingImpl;
import com.bralatec.module_login.databinding.MyActivityPasswordRecoveryBindingImpl;
import com.bralatec.module_login.databinding.MyActivityPersonalCenterBindingImpl;
import com.bralatec.module_login.databinding.MyActivityPersonalInformationBindingImpl;
import com.bralatec.module_login.databinding.MyActivityPointsExchangerHomeV2BindingImpl;
import com.bralatec.module_login.databinding.MyActivityPointsTaskV3BindingImpl;
import com.bralatec.module_login.databinding.MyActivityPrivacySettingBindingImpl;
import com.bralatec.module_login.databinding.MyActivityPublishBindingImpl;
import com.bralatec.module_login.databinding.MyActivitySchoolBindingImpl;
import com.bralatec.module_login.databinding.MyActivitySettingBindingImpl;
import com.bralatec.module_login.databinding.MyActivitySettingNotificationV2BindingImpl;
import com.bralatec.module_login.databinding.MyActivitySettingRecommendationBindingImpl;
import com.bralatec.module_login.databinding.MyActivitySignBindingImpl;
import com.bralatec.module_login.databinding.MyActivityStudyTargetBindingImpl;
import com.bralatec.module_login.databinding.MyActivityTaskHomeSimpleV2BindingImpl;
import com.bralatec.module_login.databinding.MyActivityTaskHomeV2BindingImpl;
import com.bralatec.module_login.databinding.MyActivityUserNameBindingImpl;
import com.bralatec.module_login.databinding.MyActivityUserPendantBindingImpl;
import com.bralatec.module_login.databinding.MyActivityVerificationCodeVerificationBindingImpl;
import com.bralatec.module_login.databinding.MyActivityYouthModeBindingImpl;
import com.bralatec.module_login.databinding.MyDialogStudyTargetSettingsBindingImpl;
import com.bralatec.module_login.databinding.MyFragmentCouponsBindingImpl;
import com.bralatec.module_login.databinding.MyFragmentMeV2BindingImpl;
import com.bralatec.module_login.databinding.MyFragmentPointsTaskBindingImpl;
import com.bralatec.module_login.databinding.MyLayoutContextVipOrderDetailedBindingImpl;
import com.bralatec.module_login.databinding.MyOthersPcV3BindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All lookup state is static, filled during class initialization and afterwards only read, so
 * instances carry no fields of their own. A layout this class does not list gives null from
 * getDataBinder and 0 from getLayoutId rather than an error.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  
  /**
   * Internal numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key,
   * and getDataBinder treats 0 as an unknown layout, so no real layout may use it. The numbers
   * must also stay distinct: they are case labels in the switch methods, and a duplicate would not
   * compile.
   */
  private static final int LAYOUT_ACTIVITYADOLESCENTMODEDIALOG = 1;

  /**
   * Consecutive numbering matters because getDataBinder picks the switch method from (id - 1) /
   * 50. Each constant's value alone therefore decides which of the two methods must hold its case.
   */
  private static final int LAYOUT_ACTIVITYPOINTSFLOWV2 = 2;

  private static final int LAYOUT_ACTIVITYPOINTSRANKINGSIMPLEV2 = 3;

  private static final int LAYOUT_ACTIVITYSELECTTAG = 4;

  private static final int LAYOUT_ACTIVITYSETTINGADOLESCENTSETPWD = 5;

  private static final int LAYOUT_ACTIVITYSETTINGCLOSEADOLESCENT = 6;

  private static final int LAYOUT_ACTIVITYSETTINGSCHOOLNAME = 7;

  private static final int LAYOUT_ACTIVITYUSERFAVSTUDYTARGET = 8;

  private static final int LAYOUT_DIALOGADOLESCENTMODEPROMPT = 9;

  private static final int LAYOUT_DIALOGAVATARPENDANTEXCHANGE = 10;

  private static final int LAYOUT_DIALOGMINERECORD = 11;

  private static final int LAYOUT_DIALOGPOINTSTASKSUCCESS = 12;

  private static final int LAYOUT_FRAGMENTAVATARPOINTSEXCHANGER = 13;

  private static final int LAYOUT_FRAGMENTPOINTSFLOW = 14;

  private static final int LAYOUT_LAYOUTITEMCOURSEEXCHANGECONTENT = 15;

  private static final int LAYOUT_LAYOUTITEMPENDANTCONTENT = 16;

  private static final int LAYOUT_LAYOUTITEMPOINTSFLOW = 17;

  private static final int LAYOUT_LAYOUTITEMPOINTSRANKING = 18;

  private static final int LAYOUT_LAYOUTITEMPOINTSRANKINGWITHPENDANT = 19;

  private static final int LAYOUT_LAYOUTITEMPOINTSTASK = 20;

  private static final int LAYOUT_LAYOUTITEMUSERFAVTARGET = 21;

  private static final int LAYOUT_LAYOUTITEMUSERFAVTARGETS = 22;

  private static final int LAYOUT_LAYOUTPOINTSCHECKINITEM = 23;

  private static final int LAYOUT_LAYOUTPOINTSCHECKINITEMV2 = 24;

  private static final int LAYOUT_LAYOUTPOINTSRANKINGHEADERV2 = 25;

  private static final int LAYOUT_LAYOUTTASKHOME = 26;

  private static final int LAYOUT_LOGINACTIVITYBINDPHONENUMBER = 27;

  private static final int LAYOUT_LOGINACTIVITYFEED = 28;

  /**
   * With value 29, (29 - 1) / 50 is 0, so a request for a login_activity_login binding is served
   * by internalGetViewDataBinding0.
   */
  private static final int LAYOUT_LOGINACTIVITYLOGIN = 29;

  private static final int LAYOUT_LOGINACTIVITYMODIFYPASSWORD = 30;

  private static final int LAYOUT_LOGINACTIVITYONEKEYLOGIN = 31;

  private static final int LAYOUT_LOGINACTIVITYPASS = 32;

  private static final int LAYOUT_LOGINACTIVITYREPORT = 33;

  private static final int LAYOUT_LOGINACTIVITYSPLASH = 34;

  private static final int LAYOUT_LOGINACTIVITYUSERPROFILE = 35;

  private static final int LAYOUT_LOGINADAPTERFEEDBACKIMAGE = 36;

  private static final int LAYOUT_LOGINCHATVOICEVIDEODIALOG = 37;

  private static final int LAYOUT_LOGINDIALOGUSERAGREE = 38;

  private static final int LAYOUT_LOGINFRAGMENTLOGINTYPE = 39;

  private static final int LAYOUT_LOGINFRGPASS = 40;

  private static final int LAYOUT_LOGINFRGVERIFY = 41;

  private static final int LAYOUT_LOGINITEMFEEDBACKADD = 42;

  private static final int LAYOUT_LOGINPOPCOMMENTDCODELAYOUT = 43;

  private static final int LAYOUT_LOGINVIEWPAGER = 44;

  private static final int LAYOUT_MYACTIVITYABOUT = 45;

  private static final int LAYOUT_MYACTIVITYACCOUNTANDSAFE = 46;

  private static final int LAYOUT_MYACTIVITYACCOUNTLOGOUT = 47;

  private static final int LAYOUT_MYACTIVITYACCOUNTVERIFY = 48;

  private static final int LAYOUT_MYACTIVITYAVATAR = 49;

  /**
   * 50 is the last number in the first block, since (50 - 1) / 50 = 0. Giving this constant a
   * value above 50 would also require moving its case into internalGetViewDataBinding1.
   */
  private static final int LAYOUT_MYACTIVITYBLACKNAME = 50;

  /**
   * 51 opens the second block, since (51 - 1) / 50 = 1. This constant and every later one
   * therefore have their cases in internalGetViewDataBinding1, not in the first switch.
   */
  private static final int LAYOUT_MYACTIVITYCLEARCACHE = 51;

  private static final int LAYOUT_MYACTIVITYCONTACTUS = 52;

  private static final int LAYOUT_MYACTIVITYCONTEXTVIP = 53;

  private static final int LAYOUT_MYACTIVITYCOUPONS = 54;

  private static final int LAYOUT_MYACTIVITYFISSION = 55;

  private static final int LAYOUT_MYACTIVITYFISSIONDETAILS = 56;

  private static final int LAYOUT_MYACTIVITYMINERECORD = 57;

  private static final int LAYOUT_MYACTIVITYNEWPHONENUMBER = 58;

  private static final int LAYOUT_MYACTIVITYPASSWORDRECOVERY = 59;

  private static final int LAYOUT_MYACTIVITYPERSONALCENTER = 60;

  private static final int LAYOUT_MYACTIVITYPERSONALINFORMATION = 61;

  private static final int LAYOUT_MYACTIVITYPOINTSEXCHANGERHOMEV2 = 62;

  private static final int LAYOUT_MYACTIVITYPOINTSTASKV3 = 63;

  private static final int LAYOUT_MYACTIVITYPRIVACYSETTING = 64;

  private static final int LAYOUT_MYACTIVITYPUBLISH = 65;

  private static final int LAYOUT_MYACTIVITYSCHOOL = 66;

  /**
   * (67 - 1) / 50 is 1, because integer division drops the remainder 16, so my_activity_setting is
   * built by the second switch method.
   */
  private static final int LAYOUT_MYACTIVITYSETTING = 67;

  private static final int LAYOUT_MYACTIVITYSETTINGNOTIFICATIONV2 = 68;

  private static final int LAYOUT_MYACTIVITYSETTINGRECOMMENDATION = 69;

  private static final int LAYOUT_MYACTIVITYSIGN = 70;

  private static final int LAYOUT_MYACTIVITYSTUDYTARGET = 71;

  private static final int LAYOUT_MYACTIVITYTASKHOMESIMPLEV2 = 72;

  private static final int LAYOUT_MYACTIVITYTASKHOMEV2 = 73;

  private static final int LAYOUT_MYACTIVITYUSERNAME = 74;

  private static final int LAYOUT_MYACTIVITYUSERPENDANT = 75;

  private static final int LAYOUT_MYACTIVITYVERIFICATIONCODEVERIFICATION = 76;

  private static final int LAYOUT_MYACTIVITYYOUTHMODE = 77;

  private static final int LAYOUT_MYDIALOGSTUDYTARGETSETTINGS = 78;

  private static final int LAYOUT_MYFRAGMENTCOUPONS = 79;

  private static final int LAYOUT_MYFRAGMENTMEV2 = 80;

  private static final int LAYOUT_MYFRAGMENTPOINTSTASK = 81;

  private static final int LAYOUT_MYLAYOUTCONTEXTVIPORDERDETAILED = 82;

  /**
   * 83 is the highest number and equals the initial capacity given to both
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys. An 84th layout would still land in
   * block 1, since (84 - 1) / 50 = 1. Only from 101 on does (101 - 1) / 50 = 2 arise, and
   * getDataBinder has no case 2, so it would return null.
   */
  private static final int LAYOUT_MYOTHERSPCV3 = 83;

  /**
   * Keys are R.layout resource ids and values are the internal numbers above. SparseIntArray keeps
   * int keys sorted, finds them by binary search and avoids boxing. Its get returns 0 when a key
   * is absent, which is why 0 is reserved as the not-found value.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(83);

  static {
    // The static block runs once, when the class is initialized, so the table is complete before
    // any getDataBinder call can read it. Insertion order does not matter, because SparseIntArray
    // keeps its keys sorted as they are put.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_adolescent_mode_dialog, LAYOUT_ACTIVITYADOLESCENTMODEDIALOG);
    // Each put uses a different R.layout id as key. If two puts shared a key, the later value
    // would overwrite the earlier one, and the overwritten internal number could no longer be
    // reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_points_flow_v2, LAYOUT_ACTIVITYPOINTSFLOWV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_points_ranking_simple_v2, LAYOUT_ACTIVITYPOINTSRANKINGSIMPLEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_tag, LAYOUT_ACTIVITYSELECTTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_adolescent_set_pwd, LAYOUT_ACTIVITYSETTINGADOLESCENTSETPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_close_adolescent, LAYOUT_ACTIVITYSETTINGCLOSEADOLESCENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_school_name, LAYOUT_ACTIVITYSETTINGSCHOOLNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_fav_study_target, LAYOUT_ACTIVITYUSERFAVSTUDYTARGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_adolescent_mode_prompt, LAYOUT_DIALOGADOLESCENTMODEPROMPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_avatar_pendant_exchange, LAYOUT_DIALOGAVATARPENDANTEXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_mine_record, LAYOUT_DIALOGMINERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_points_task_success, LAYOUT_DIALOGPOINTSTASKSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_avatar_points_exchanger, LAYOUT_FRAGMENTAVATARPOINTSEXCHANGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_points_flow, LAYOUT_FRAGMENTPOINTSFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_course_exchange_content, LAYOUT_LAYOUTITEMCOURSEEXCHANGECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_pendant_content, LAYOUT_LAYOUTITEMPENDANTCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_points_flow, LAYOUT_LAYOUTITEMPOINTSFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_points_ranking, LAYOUT_LAYOUTITEMPOINTSRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_points_ranking_with_pendant, LAYOUT_LAYOUTITEMPOINTSRANKINGWITHPENDANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_points_task, LAYOUT_LAYOUTITEMPOINTSTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_user_fav_target, LAYOUT_LAYOUTITEMUSERFAVTARGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_user_fav_targets, LAYOUT_LAYOUTITEMUSERFAVTARGETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_points_check_in_item, LAYOUT_LAYOUTPOINTSCHECKINITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_points_check_in_item_v2, LAYOUT_LAYOUTPOINTSCHECKINITEMV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_points_ranking_header_v2, LAYOUT_LAYOUTPOINTSRANKINGHEADERV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_task_home, LAYOUT_LAYOUTTASKHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity_bind_phone_number, LAYOUT_LOGINACTIVITYBINDPHONENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity_feed, LAYOUT_LOGINACTIVITYFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity_login, LAYOUT_LOGINACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity_modify_password, LAYOUT_LOGINACTIVITYMODIFYPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity_one_key_login, LAYOUT_LOGINACTIVITYONEKEYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity_pass, LAYOUT_LOGINACTIVITYPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity_report, LAYOUT_LOGINACTIVITYREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity_splash, LAYOUT_LOGINACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity_user_profile, LAYOUT_LOGINACTIVITYUSERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_adapter_feedback_image, LAYOUT_LOGINADAPTERFEEDBACKIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_chat_voice_video_dialog, LAYOUT_LOGINCHATVOICEVIDEODIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_dialog_user_agree, LAYOUT_LOGINDIALOGUSERAGREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_fragment_login_type, LAYOUT_LOGINFRAGMENTLOGINTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_frg_pass, LAYOUT_LOGINFRGPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_frg_verify, LAYOUT_LOGINFRGVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_item_feedback_add, LAYOUT_LOGINITEMFEEDBACKADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_pop_commentd_code_layout, LAYOUT_LOGINPOPCOMMENTDCODELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_view_pager, LAYOUT_LOGINVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_about, LAYOUT_MYACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_account_and_safe, LAYOUT_MYACTIVITYACCOUNTANDSAFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_account_logout, LAYOUT_MYACTIVITYACCOUNTLOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_account_verify, LAYOUT_MYACTIVITYACCOUNTVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_avatar, LAYOUT_MYACTIVITYAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_black_name, LAYOUT_MYACTIVITYBLACKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_clear_cache, LAYOUT_MYACTIVITYCLEARCACHE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_contact_us, LAYOUT_MYACTIVITYCONTACTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_context_vip, LAYOUT_MYACTIVITYCONTEXTVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_coupons, LAYOUT_MYACTIVITYCOUPONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_fission, LAYOUT_MYACTIVITYFISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_fission_details, LAYOUT_MYACTIVITYFISSIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_mine_record, LAYOUT_MYACTIVITYMINERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_new_phone_number, LAYOUT_MYACTIVITYNEWPHONENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_password_recovery, LAYOUT_MYACTIVITYPASSWORDRECOVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_personal_center, LAYOUT_MYACTIVITYPERSONALCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_personal_information, LAYOUT_MYACTIVITYPERSONALINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_points_exchanger_home_v2, LAYOUT_MYACTIVITYPOINTSEXCHANGERHOMEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_points_task_v3, LAYOUT_MYACTIVITYPOINTSTASKV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_privacy_setting, LAYOUT_MYACTIVITYPRIVACYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_publish, LAYOUT_MYACTIVITYPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_school, LAYOUT_MYACTIVITYSCHOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_setting, LAYOUT_MYACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_setting_notification_v2, LAYOUT_MYACTIVITYSETTINGNOTIFICATIONV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_setting_recommendation, LAYOUT_MYACTIVITYSETTINGRECOMMENDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_sign, LAYOUT_MYACTIVITYSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_study_target, LAYOUT_MYACTIVITYSTUDYTARGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_task_home_simple_v2, LAYOUT_MYACTIVITYTASKHOMESIMPLEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_task_home_v2, LAYOUT_MYACTIVITYTASKHOMEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_user_name, LAYOUT_MYACTIVITYUSERNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_user_pendant, LAYOUT_MYACTIVITYUSERPENDANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_verification_code_verification, LAYOUT_MYACTIVITYVERIFICATIONCODEVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_youth_mode, LAYOUT_MYACTIVITYYOUTHMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_dialog_study_target_settings, LAYOUT_MYDIALOGSTUDYTARGETSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_fragment_coupons, LAYOUT_MYFRAGMENTCOUPONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_fragment_me_v2, LAYOUT_MYFRAGMENTMEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_fragment_points_task, LAYOUT_MYFRAGMENTPOINTSTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_layout_context_vip_order_detailed, LAYOUT_MYLAYOUTCONTEXTVIPORDERDETAILED);
    // This is the 83rd put. Adding a binding layout takes four matching edits: a new constant, a
    // put here, a case in the switch method chosen by (id - 1) / 50, and a tag entry in
    // InnerLayoutIdLookup. Without the put, getDataBinder returns null for that layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_others_pc_v3, LAYOUT_MYOTHERSPCV3);
  }

  /**
   * Covers internal numbers 1 to 50. Each case compares the view's tag with the single tag string
   * its layout may carry, then either returns a new binding over that view or throws
   * IllegalArgumentException. For any number in this range the method never falls through to null.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    // There is no default branch, so a number outside 1 to 50 skips every case and reaches the
    // return null below.
    switch(internalId) {
      case  LAYOUT_ACTIVITYADOLESCENTMODEDIALOG: {
        // The string literal is the receiver of equals, so a non-String tag just makes the test
        // false instead of throwing ClassCastException; getDataBinder has already rejected a null
        // tag. The comparison is exact: a tag of layout/activity_adolescent_mode_dialog without
        // the _0 suffix fails and leads to the throw.
        if ("layout/activity_adolescent_mode_dialog_0".equals(tag)) {
          // The binding constructor receives the component passed by the caller and the same root
          // view whose tag was just checked.
          return new ActivityAdolescentModeDialogBindingImpl(bindingComponent, view);
        }
        // Reached when the layout id says activity_adolescent_mode_dialog but the root view
        // carries a different tag, for example after application code replaced it through
        // View.setTag before binding. String concatenation puts the received tag's toString into
        // the message.
        throw new IllegalArgumentException("The tag for activity_adolescent_mode_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOINTSFLOWV2: {
        if ("layout/activity_points_flow_v2_0".equals(tag)) {
          return new ActivityPointsFlowV2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_points_flow_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOINTSRANKINGSIMPLEV2: {
        if ("layout/activity_points_ranking_simple_v2_0".equals(tag)) {
          return new ActivityPointsRankingSimpleV2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_points_ranking_simple_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTTAG: {
        if ("layout/activity_select_tag_0".equals(tag)) {
          return new ActivitySelectTagBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_tag is invalid. Received: " + tag);
      }
      // Worked trace: R.layout.activity_setting_adolescent_set_pwd maps to 5, and (5 - 1) / 50 = 0
      // sends it here. Only the tag layout/activity_setting_adolescent_set_pwd_0 produces a
      // binding.
      case  LAYOUT_ACTIVITYSETTINGADOLESCENTSETPWD: {
        if ("layout/activity_setting_adolescent_set_pwd_0".equals(tag)) {
          return new ActivitySettingAdolescentSetPwdBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_adolescent_set_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGCLOSEADOLESCENT: {
        if ("layout/activity_setting_close_adolescent_0".equals(tag)) {
          return new ActivitySettingCloseAdolescentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_close_adolescent is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGSCHOOLNAME: {
        if ("layout/activity_setting_school_name_0".equals(tag)) {
          return new ActivitySettingSchoolNameBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_school_name is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERFAVSTUDYTARGET: {
        if ("layout/activity_user_fav_study_target_0".equals(tag)) {
          return new ActivityUserFavStudyTargetBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_fav_study_target is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGADOLESCENTMODEPROMPT: {
        if ("layout/dialog_adolescent_mode_prompt_0".equals(tag)) {
          return new DialogAdolescentModePromptBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_adolescent_mode_prompt is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGAVATARPENDANTEXCHANGE: {
        if ("layout/dialog_avatar_pendant_exchange_0".equals(tag)) {
          return new DialogAvatarPendantExchangeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_avatar_pendant_exchange is invalid. Received: " + tag);
      }
      // The tag check, the constructor and the error message all name the same layout,
      // dialog_mine_record. A case whose tag named one layout while building another's binding
      // would return the wrong class with no error raised.
      case  LAYOUT_DIALOGMINERECORD: {
        if ("layout/dialog_mine_record_0".equals(tag)) {
          return new DialogMineRecordBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_mine_record is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPOINTSTASKSUCCESS: {
        if ("layout/dialog_points_task_success_0".equals(tag)) {
          return new DialogPointsTaskSuccessBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_points_task_success is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAVATARPOINTSEXCHANGER: {
        if ("layout/fragment_avatar_points_exchanger_0".equals(tag)) {
          return new FragmentAvatarPointsExchangerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_avatar_points_exchanger is invalid. Received: " + tag);
      }
      // fragment_points_flow here and layout_item_points_flow at number 17 share part of their
      // names, but their tags differ as whole strings. A root view tagged for one therefore cannot
      // pass the other's check.
      case  LAYOUT_FRAGMENTPOINTSFLOW: {
        if ("layout/fragment_points_flow_0".equals(tag)) {
          return new FragmentPointsFlowBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_points_flow is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMCOURSEEXCHANGECONTENT: {
        if ("layout/layout_item_course_exchange_content_0".equals(tag)) {
          return new LayoutItemCourseExchangeContentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_course_exchange_content is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMPENDANTCONTENT: {
        if ("layout/layout_item_pendant_content_0".equals(tag)) {
          return new LayoutItemPendantContentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_pendant_content is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMPOINTSFLOW: {
        if ("layout/layout_item_points_flow_0".equals(tag)) {
          return new LayoutItemPointsFlowBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_points_flow is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMPOINTSRANKING: {
        if ("layout/layout_item_points_ranking_0".equals(tag)) {
          return new LayoutItemPointsRankingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_points_ranking is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMPOINTSRANKINGWITHPENDANT: {
        if ("layout/layout_item_points_ranking_with_pendant_0".equals(tag)) {
          return new LayoutItemPointsRankingWithPendantBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_points_ranking_with_pendant is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMPOINTSTASK: {
        if ("layout/layout_item_points_task_0".equals(tag)) {
          return new LayoutItemPointsTaskBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_points_task is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMUSERFAVTARGET: {
        if ("layout/layout_item_user_fav_target_0".equals(tag)) {
          return new LayoutItemUserFavTargetBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_user_fav_target is invalid. Received: " + tag);
      }
      // layout_item_user_fav_targets differs from layout_item_user_fav_target at 21 only by a
      // final s. Because equals compares whole strings, a view tagged for 21 but passed with this
      // layout's id is rejected here.
      case  LAYOUT_LAYOUTITEMUSERFAVTARGETS: {
        if ("layout/layout_item_user_fav_targets_0".equals(tag)) {
          return new LayoutItemUserFavTargetsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_user_fav_targets is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOINTSCHECKINITEM: {
        if ("layout/layout_points_check_in_item_0".equals(tag)) {
          return new LayoutPointsCheckInItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_points_check_in_item is invalid. Received: " + tag);
      }
      // The v2 belongs to the layout name, and the tag still ends with the _0 suffix after it,
      // giving layout/layout_points_check_in_item_v2_0. The plain check-in item at 23 has its own
      // case and its own tag.
      case  LAYOUT_LAYOUTPOINTSCHECKINITEMV2: {
        if ("layout/layout_points_check_in_item_v2_0".equals(tag)) {
          return new LayoutPointsCheckInItemV2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_points_check_in_item_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOINTSRANKINGHEADERV2: {
        if ("layout/layout_points_ranking_header_v2_0".equals(tag)) {
          return new LayoutPointsRankingHeaderV2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_points_ranking_header_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTASKHOME: {
        if ("layout/layout_task_home_0".equals(tag)) {
          return new LayoutTaskHomeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_task_home is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINACTIVITYBINDPHONENUMBER: {
        if ("layout/login_activity_bind_phone_number_0".equals(tag)) {
          return new LoginActivityBindPhoneNumberBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for login_activity_bind_phone_number is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINACTIVITYFEED: {
        if ("layout/login_activity_feed_0".equals(tag)) {
          return new LoginActivityFeedBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for login_activity_feed is invalid. Received: " + tag);
      }
      // Worked trace: getDataBinder with R.layout.login_activity_login reads 29 from the lookup
      // table and computes (29 - 1) / 50 = 0, so it calls this method. This case returns a
      // LoginActivityLoginBindingImpl when the root tag is layout/login_activity_login_0.
      case  LAYOUT_LOGINACTIVITYLOGIN: {
        if ("layout/login_activity_login_0".equals(tag)) {
          return new LoginActivityLoginBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for login_activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINACTIVITYMODIFYPASSWORD: {
        if ("layout/login_activity_modify_password_0".equals(tag)) {
          return new LoginActivityModifyPasswordBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for login_activity_modify_password is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINACTIVITYONEKEYLOGIN: {
        if ("layout/login_activity_one_key_login_0".equals(tag)) {
          return new LoginActivityOneKeyLoginBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for login_activity_one_key_login is invalid. Received: " + tag);
      }
      // login_activity_pass here and login_frg_pass at 40 are distinct layouts. (32 - 1) / 50 and
      // (40 - 1) / 50 both give 0, so both cases live in this method, but each accepts only its
      // own tag.
      case  LAYOUT_LOGINACTIVITYPASS: {
        if ("layout/login_activity_pass_0".equals(tag)) {
          return new LoginActivityPassBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for login_activity_pass is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINACTIVITYREPORT: {
        if ("layout/login_activity_report_0".equals(tag)) {
          return new LoginActivityReportBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for login_activity_report is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINACTIVITYSPLASH: {
        if ("layout/login_activity_splash_0".equals(tag)) {
          return new LoginActivitySplashBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for login_activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINACTIVITYUSERPROFILE: {
        if ("layout/login_activity_user_profile_0".equals(tag)) {
          return new LoginActivityUserProfileBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for login_activity_user_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINADAPTERFEEDBACKIMAGE: {
        if ("layout/login_adapter_feedback_image_0".equals(tag)) {
          return new LoginAdapterFeedbackImageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for login_adapter_feedback_image is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINCHATVOICEVIDEODIALOG: {
        if ("layout/login_chat_voice_video_dialog_0".equals(tag)) {
          return new LoginChatVoiceVideoDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for login_chat_voice_video_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINDIALOGUSERAGREE: {
        if ("layout/login_dialog_user_agree_0".equals(tag)) {
          return new LoginDialogUserAgreeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for login_dialog_user_agree is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINFRAGMENTLOGINTYPE: {
        if ("layout/login_fragment_login_type_0".equals(tag)) {
          return new LoginFragmentLoginTypeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for login_fragment_login_type is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINFRGPASS: {
        if ("layout/login_frg_pass_0".equals(tag)) {
          return new LoginFrgPassBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for login_frg_pass is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINFRGVERIFY: {
        if ("layout/login_frg_verify_0".equals(tag)) {
          return new LoginFrgVerifyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for login_frg_verify is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINITEMFEEDBACKADD: {
        if ("layout/login_item_feedback_add_0".equals(tag)) {
          return new LoginItemFeedbackAddBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for login_item_feedback_add is invalid. Received: " + tag);
      }
      // The layout name is used here exactly as the resource is named. The tag string must be
      // spelled the same way as the key in InnerLayoutIdLookup, or a tag accepted here would not
      // resolve in getLayoutId.
      case  LAYOUT_LOGINPOPCOMMENTDCODELAYOUT: {
        if ("layout/login_pop_commentd_code_layout_0".equals(tag)) {
          return new LoginPopCommentdCodeLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for login_pop_commentd_code_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINVIEWPAGER: {
        if ("layout/login_view_pager_0".equals(tag)) {
          return new LoginViewPagerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for login_view_pager is invalid. Received: " + tag);
      }
      case  LAYOUT_MYACTIVITYABOUT: {
        if ("layout/my_activity_about_0".equals(tag)) {
          return new MyActivityAboutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for my_activity_about is invalid. Received: " + tag);
      }
      case  LAYOUT_MYACTIVITYACCOUNTANDSAFE: {
        if ("layout/my_activity_account_and_safe_0".equals(tag)) {
          return new MyActivityAccountAndSafeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for my_activity_account_and_safe is invalid. Received: " + tag);
      }
      case  LAYOUT_MYACTIVITYACCOUNTLOGOUT: {
        if ("layout/my_activity_account_logout_0".equals(tag)) {
          return new MyActivityAccountLogoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for my_activity_account_logout is invalid. Received: " + tag);
      }
      case  LAYOUT_MYACTIVITYACCOUNTVERIFY: {
        if ("layout/my_activity_account_verify_0".equals(tag)) {
          return new MyActivityAccountVerifyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for my_activity_account_verify is invalid. Received: " + tag);
      }
      case  LAYOUT_MYACTIVITYAVATAR: {
        if ("layout/my_activity_avatar_0".equals(tag)) {
          return new MyActivityAvatarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for my_activity_avatar is invalid. Received: " + tag);
      }
      // Number 50 is the last case this method can be sent, since (50 - 1) / 50 = 0 while 51
      // already maps to the second method.
      case  LAYOUT_MYACTIVITYBLACKNAME: {
        if ("layout/my_activity_black_name_0".equals(tag)) {
          return new MyActivityBlackNameBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for my_activity_black_name is invalid. Received: " + tag);
      }
    }
    // Reached only for a number with no case above. Through getDataBinder that cannot happen:
    // block 0 covers exactly 1 to 50, and every one of those numbers has a case that returns or
    // throws.
    return null;
  }

  /**
   * Covers internal numbers 51 to 83 and follows the same rule as the first switch method: a
   * matching tag gives a new binding, any other tag throws. The split across the two methods
   * follows the block number computed in getDataBinder.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // First number in this block: (51 - 1) / 50 = 1, so my_activity_clear_cache is served here.
      // The first switch has no case 51 and would return null for it.
      case  LAYOUT_MYACTIVITYCLEARCACHE: {
        if ("layout/my_activity_clear_cache_0".equals(tag)) {
          return new MyActivityClearCacheBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for my_activity_clear_cache is invalid. Received: " + tag);
      }
      case  LAYOUT_MYACTIVITYCONTACTUS: {
        if ("layout/my_activity_contact_us_0".equals(tag)) {
          return new MyActivityContactUsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for my_activity_contact_us is invalid. Received: " + tag);
      }
      case  LAYOUT_MYACTIVITYCONTEXTVIP: {
        if ("layout/my_activity_context_vip_0".equals(tag)) {
          return new MyActivityContextVipBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for my_activity_context_vip is invalid. Received: " + tag);
      }
      case  LAYOUT_MYACTIVITYCOUPONS: {
        if ("layout/my_activity_coupons_0".equals(tag)) {
          return new MyActivityCouponsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for my_activity_coupons is invalid. Received: " + tag);
      }
      case  LAYOUT_MYACTIVITYFISSION: {
        if ("layout/my_activity_fission_0".equals(tag)) {
          return new MyActivityFissionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for my_activity_fission is invalid. Received: " + tag);
      }
      case  LAYOUT_MYACTIVITYFISSIONDETAILS: {
        if ("layout/my_activity_fission_details_0".equals(tag)) {
          return new MyActivityFissionDetailsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for my_activity_fission_details is invalid. Received: " + tag);
      }
      // my_activity_mine_record here and dialog_mine_record at 11 live in different switch
      // methods. The block number decides which one is searched: (57 - 1) / 50 = 1, while (11 - 1)
      // / 50 = 0.
      case  LAYOUT_MYACTIVITYMINERECORD: {
        if ("layout/my_activity_mine_record_0".equals(tag)) {
          return new MyActivityMineRecordBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for my_activity_mine_record is invalid. Received: " + tag);
      }
      case  LAYOUT_MYACTIVITYNEWPHONENUMBER: {
        if ("layout/my_activity_new_phone_number_0".equals(tag)) {
          return new MyActivityNewPhoneNumberBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for my_activity_new_phone_number is invalid. Received: " + tag);
      }
      case  LAYOUT_MYACTIVITYPASSWORDRECOVERY: {
        if ("layout/my_activity_password_recovery_0".equals(tag)) {
          return new MyActivityPasswordRecoveryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for my_activity_password_recovery is invalid. Received: " + tag);
      }
      case  LAYOUT_MYACTIVITYPERSONALCENTER: {
        if ("layout/my_activity_personal_center_0".equals(tag)) {
          return new MyActivityPersonalCenterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for my_activity_personal_center is invalid. Received: " + tag);
      }
      case  LAYOUT_MYACTIVITYPERSONALINFORMATION: {
        if ("layout/my_activity_personal_information_0".equals(tag)) {
          return new MyActivityPersonalInformationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for my_activity_personal_information is invalid. Received: " + tag);
      }
      case  LAYOUT_MYACTIVITYPOINTSEXCHANGERHOMEV2: {
        if ("layout/my_activity_points_exchanger_home_v2_0".equals(tag)) {
          return new MyActivityPointsExchangerHomeV2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for my_activity_points_exchanger_home_v2 is invalid. Received: " + tag);
      }
      // Worked trace: R.layout.my_activity_points_task_v3 maps to 63, and (63 - 1) / 50 = 1 routes
      // it here. The accepted tag is layout/my_activity_points_task_v3_0.
      case  LAYOUT_MYACTIVITYPOINTSTASKV3: {
        if ("layout/my_activity_points_task_v3_0".equals(tag)) {
          return new MyActivityPointsTaskV3BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for my_activity_points_task_v3 is invalid. Received: " + tag);
      }
      case  LAYOUT_MYACTIVITYPRIVACYSETTING: {
        if ("layout/my_activity_privacy_setting_0".equals(tag)) {
          return new MyActivityPrivacySettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for my_activity_privacy_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_MYACTIVITYPUBLISH: {
        if ("layout/my_activity_publish_0".equals(tag)) {
          return new MyActivityPublishBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for my_activity_publish is invalid. Received: " + tag);
      }
      case  LAYOUT_MYACTIVITYSCHOOL: {
        if ("layout/my_activity_school_0".equals(tag)) {
          return new MyActivitySchoolBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for my_activity_school is invalid. Received: " + tag);
      }
      case  LAYOUT_MYACTIVITYSETTING: {
        if ("layout/my_activity_setting_0".equals(tag)) {
          return new MyActivitySettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for my_activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_MYACTIVITYSETTINGNOTIFICATIONV2: {
        if ("layout/my_activity_setting_notification_v2_0".equals(tag)) {
          return new MyActivitySettingNotificationV2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for my_activity_setting_notification_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_MYACTIVITYSETTINGRECOMMENDATION: {
        if ("layout/my_activity_setting_recommendation_0".equals(tag)) {
          return new MyActivitySettingRecommendationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for my_activity_setting_recommendation is invalid. Received: " + tag);
      }
      case  LAYOUT_MYACTIVITYSIGN: {
        if ("layout/my_activity_sign_0".equals(tag)) {
          return new MyActivitySignBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for my_activity_sign is invalid. Received: " + tag);
      }
      case  LAYOUT_MYACTIVITYSTUDYTARGET: {
        if ("layout/my_activity_study_target_0".equals(tag)) {
          return new MyActivityStudyTargetBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for my_activity_study_target is invalid. Received: " + tag);
      }
      // my_activity_task_home_simple_v2 and my_activity_task_home_v2 at 73 are separate cases with
      // separate tags. A view tagged for one but passed with the other's layout id throws here.
      case  LAYOUT_MYACTIVITYTASKHOMESIMPLEV2: {
        if ("layout/my_activity_task_home_simple_v2_0".equals(tag)) {
          return new MyActivityTaskHomeSimpleV2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for my_activity_task_home_simple_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_MYACTIVITYTASKHOMEV2: {
        if ("layout/my_activity_task_home_v2_0".equals(tag)) {
          return new MyActivityTaskHomeV2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for my_activity_task_home_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_MYACTIVITYUSERNAME: {
        if ("layout/my_activity_user_name_0".equals(tag)) {
          return new MyActivityUserNameBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for my_activity_user_name is invalid. Received: " + tag);
      }
      case  LAYOUT_MYACTIVITYUSERPENDANT: {
        if ("layout/my_activity_user_pendant_0".equals(tag)) {
          return new MyActivityUserPendantBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for my_activity_user_pendant is invalid. Received: " + tag);
      }
      case  LAYOUT_MYACTIVITYVERIFICATIONCODEVERIFICATION: {
        if ("layout/my_activity_verification_code_verification_0".equals(tag)) {
          return new MyActivityVerificationCodeVerificationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for my_activity_verification_code_verification is invalid. Received: " + tag);
      }
      // (77 - 1) / 50 = 1 with remainder 26, which routes my_activity_youth_mode to this method.
      case  LAYOUT_MYACTIVITYYOUTHMODE: {
        if ("layout/my_activity_youth_mode_0".equals(tag)) {
          return new MyActivityYouthModeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for my_activity_youth_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_MYDIALOGSTUDYTARGETSETTINGS: {
        if ("layout/my_dialog_study_target_settings_0".equals(tag)) {
          return new MyDialogStudyTargetSettingsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for my_dialog_study_target_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_MYFRAGMENTCOUPONS: {
        if ("layout/my_fragment_coupons_0".equals(tag)) {
          return new MyFragmentCouponsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for my_fragment_coupons is invalid. Received: " + tag);
      }
      case  LAYOUT_MYFRAGMENTMEV2: {
        if ("layout/my_fragment_me_v2_0".equals(tag)) {
          return new MyFragmentMeV2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for my_fragment_me_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_MYFRAGMENTPOINTSTASK: {
        if ("layout/my_fragment_points_task_0".equals(tag)) {
          return new MyFragmentPointsTaskBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for my_fragment_points_task is invalid. Received: " + tag);
      }
      case  LAYOUT_MYLAYOUTCONTEXTVIPORDERDETAILED: {
        if ("layout/my_layout_context_vip_order_detailed_0".equals(tag)) {
          return new MyLayoutContextVipOrderDetailedBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for my_layout_context_vip_order_detailed is invalid. Received: " + tag);
      }
      // Highest number handled, since (83 - 1) / 50 = 1. Like every other case it either returns
      // or throws, so control never falls out of it.
      case  LAYOUT_MYOTHERSPCV3: {
        if ("layout/my_others_pc_v3_0".equals(tag)) {
          return new MyOthersPcV3BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for my_others_pc_v3 is invalid. Received: " + tag);
      }
    }
    // Reached only for a number outside 51 to 83, which getDataBinder never passes here.
    return null;
  }

  /**
   * Entry point for a single root view. It looks the layout id up in INTERNAL_LAYOUT_ID_LOOKUP,
   * requires a tag on the view, and picks the switch method by block, which then builds or rejects
   * the binding. It returns null when no entry in this class matches the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A layout id from another module, or any id not put in the static block, yields 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values are valid internal numbers, so the tag is read only for layouts this
    // class knows. Views of other layouts go straight to null without needing a tag.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed into the switch method, so the null check and the later
      // string comparison see the same value.
      final Object tag = view.getTag();
      // A missing tag on a known layout raises RuntimeException rather than returning null, so
      // callers cannot mistake it for an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division groups numbers in fifties: 1 to 50 give 0, and 51 to 100 give 1.
      // Subtracting 1 first keeps 50 in block 0. Without it, 50 / 50 = 1 would send number 50 to
      // the second method, which has no case for it.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          // Block 0 covers internal numbers 1 to 50.
          return internalGetViewDataBinding0(bindingComponent, view, localizedLayoutId, tag);
        }
        case 1: {
          // Block 1 covers 51 to 83 in this class.
          return internalGetViewDataBinding1(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Also the result if the block number had no case, which cannot happen for the 83 numbers
    // here.
    return null;
  }

  /**
   * Overload for a binding spread over several root views. For a known layout it requires the
   * first view to have a tag, then returns null in every case, so none of the layouts listed here
   * is built through this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw
    // NullPointerException or ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; later elements of the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned for unknown layouts and, once the tag check passes, for known ones too.
    return null;
  }

  /**
   * Reverse of the tag checks: turns a tag string such as layout/my_activity_sign_0 into its
   * R.layout id, or into 0 when the tag belongs to no layout listed here.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get would accept a null key and also return null. This early return gives the same 0
    // a lookup would, without touching the map.
    if (tag == null) {
      return 0;
    }
    // The first access to sKeys triggers InnerLayoutIdLookup's initialization, so the 83 string
    // entries are built only when a tag lookup is first made.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check must come before unboxing: returning tmpVal directly for an unknown tag would
    // unbox null and throw NullPointerException. For example, layout/my_activity_sign_0 returns
    // R.layout.my_activity_sign, while layout/my_activity_sign_1 returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Converts a BR property id back to its name, for example 16 to vm and 0 to _all.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that was never put, so any id outside 0 to 16 comes
    // back as null, not as an exception.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of seven other packages, so layouts and BR ids they own can be resolved
   * alongside this module's own. Every call builds a new list with new mapper instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 7 equals the number of add calls below, so the list does not grow
    // while it is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.hyphenate.easeui.DataBinderMapperImpl());
    result.add(new com.bralatec.lib_base.DataBinderMapperImpl());
    result.add(new com.bralatec.lib_common.DataBinderMapperImpl());
    result.add(new com.bralatec.lib_lbs.DataBinderMapperImpl());
    // Last of the seven. If entries are added, the capacity above only affects preallocation;
    // ArrayList grows past it without error.
    result.add(new com.bralatec.module_publish.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class: the JVM initializes it, and runs its static block, only when sKeys is
   * first accessed. The BR name table is therefore not built until convertBrIdToString is called.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 17 matches the ids 0 to 16 put below, so the array does not need to grow.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(17);

    static {
      // Id 0 maps to _all. The remaining ids 1 to 16 follow the alphabetical order of their names,
      // from addonList to vm.
      sKeys.put(0, "_all");
      sKeys.put(1, "addonList");
      sKeys.put(2, "checked");
      sKeys.put(3, "enabled");
      sKeys.put(4, "imageEnabled");
      sKeys.put(5, "index");
      sKeys.put(6, "it");
      sKeys.put(7, "location");
      sKeys.put(8, "mentionList");
      sKeys.put(9, "open");
      sKeys.put(10, "order");
      sKeys.put(11, "summary");
      sKeys.put(12, "topicList");
      sKeys.put(13, "type");
      sKeys.put(14, "videoEnabled");
      sKeys.put(15, "videoItem");
      // 16 is the highest id, so convertBrIdToString(17) returns null.
      sKeys.put(16, "vm");
    }
  }

  /**
   * Second holder class, initialized on the first getLayoutId call that reaches sKeys. It maps
   * each tag string to its R.layout id.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap(83) rounds its table up to 128 buckets. With the default load factor of 0.75 the
     * resize threshold is 96, so the 83 entries below fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(83);

    static {
      // Each key must be exactly the tag string that the matching switch case compares against, so
      // a tag accepted by getDataBinder also resolves here. The fully qualified R is the same
      // class as the bare R in the static block above, since both resolve in this package. The
      // values here therefore equal the keys of INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_adolescent_mode_dialog_0", com.bralatec.module_login.R.layout.activity_adolescent_mode_dialog);
      sKeys.put("layout/activity_points_flow_v2_0", com.bralatec.module_login.R.layout.activity_points_flow_v2);
      sKeys.put("layout/activity_points_ranking_simple_v2_0", com.bralatec.module_login.R.layout.activity_points_ranking_simple_v2);
      sKeys.put("layout/activity_select_tag_0", com.bralatec.module_login.R.layout.activity_select_tag);
      sKeys.put("layout/activity_setting_adolescent_set_pwd_0", com.bralatec.module_login.R.layout.activity_setting_adolescent_set_pwd);
      sKeys.put("layout/activity_setting_close_adolescent_0", com.bralatec.module_login.R.layout.activity_setting_close_adolescent);
      sKeys.put("layout/activity_setting_school_name_0", com.bralatec.module_login.R.layout.activity_setting_school_name);
      sKeys.put("layout/activity_user_fav_study_target_0", com.bralatec.module_login.R.layout.activity_user_fav_study_target);
      sKeys.put("layout/dialog_adolescent_mode_prompt_0", com.bralatec.module_login.R.layout.dialog_adolescent_mode_prompt);
      sKeys.put("layout/dialog_avatar_pendant_exchange_0", com.bralatec.module_login.R.layout.dialog_avatar_pendant_exchange);
      sKeys.put("layout/dialog_mine_record_0", com.bralatec.module_login.R.layout.dialog_mine_record);
      sKeys.put("layout/dialog_points_task_success_0", com.bralatec.module_login.R.layout.dialog_points_task_success);
      sKeys.put("layout/fragment_avatar_points_exchanger_0", com.bralatec.module_login.R.layout.fragment_avatar_points_exchanger);
      sKeys.put("layout/fragment_points_flow_0", com.bralatec.module_login.R.layout.fragment_points_flow);
      sKeys.put("layout/layout_item_course_exchange_content_0", com.bralatec.module_login.R.layout.layout_item_course_exchange_content);
      sKeys.put("layout/layout_item_pendant_content_0", com.bralatec.module_login.R.layout.layout_item_pendant_content);
      sKeys.put("layout/layout_item_points_flow_0", com.bralatec.module_login.R.layout.layout_item_points_flow);
      sKeys.put("layout/layout_item_points_ranking_0", com.bralatec.module_login.R.layout.layout_item_points_ranking);
      sKeys.put("layout/layout_item_points_ranking_with_pendant_0", com.bralatec.module_login.R.layout.layout_item_points_ranking_with_pendant);
      sKeys.put("layout/layout_item_points_task_0", com.bralatec.module_login.R.layout.layout_item_points_task);
      sKeys.put("layout/layout_item_user_fav_target_0", com.bralatec.module_login.R.layout.layout_item_user_fav_target);
      sKeys.put("layout/layout_item_user_fav_targets_0", com.bralatec.module_login.R.layout.layout_item_user_fav_targets);
      sKeys.put("layout/layout_points_check_in_item_0", com.bralatec.module_login.R.layout.layout_points_check_in_item);
      sKeys.put("layout/layout_points_check_in_item_v2_0", com.bralatec.module_login.R.layout.layout_points_check_in_item_v2);
      sKeys.put("layout/layout_points_ranking_header_v2_0", com.bralatec.module_login.R.layout.layout_points_ranking_header_v2);
      sKeys.put("layout/layout_task_home_0", com.bralatec.module_login.R.layout.layout_task_home);
      sKeys.put("layout/login_activity_bind_phone_number_0", com.bralatec.module_login.R.layout.login_activity_bind_phone_number);
      sKeys.put("layout/login_activity_feed_0", com.bralatec.module_login.R.layout.login_activity_feed);
      sKeys.put("layout/login_activity_login_0", com.bralatec.module_login.R.layout.login_activity_login);
      sKeys.put("layout/login_activity_modify_password_0", com.bralatec.module_login.R.layout.login_activity_modify_password);
      sKeys.put("layout/login_activity_one_key_login_0", com.bralatec.module_login.R.layout.login_activity_one_key_login);
      sKeys.put("layout/login_activity_pass_0", com.bralatec.module_login.R.layout.login_activity_pass);
      sKeys.put("layout/login_activity_report_0", com.bralatec.module_login.R.layout.login_activity_report);
      sKeys.put("layout/login_activity_splash_0", com.bralatec.module_login.R.layout.login_activity_splash);
      sKeys.put("layout/login_activity_user_profile_0", com.bralatec.module_login.R.layout.login_activity_user_profile);
      sKeys.put("layout/login_adapter_feedback_image_0", com.bralatec.module_login.R.layout.login_adapter_feedback_image);
      sKeys.put("layout/login_chat_voice_video_dialog_0", com.bralatec.module_login.R.layout.login_chat_voice_video_dialog);
      sKeys.put("layout/login_dialog_user_agree_0", com.bralatec.module_login.R.layout.login_dialog_user_agree);
      sKeys.put("layout/login_fragment_login_type_0", com.bralatec.module_login.R.layout.login_fragment_login_type);
      sKeys.put("layout/login_frg_pass_0", com.bralatec.module_login.R.layout.login_frg_pass);
      sKeys.put("layout/login_frg_verify_0", com.bralatec.module_login.R.layout.login_frg_verify);
      sKeys.put("layout/login_item_feedback_add_0", com.bralatec.module_login.R.layout.login_item_feedback_add);
      sKeys.put("layout/login_pop_commentd_code_layout_0", com.bralatec.module_login.R.layout.login_pop_commentd_code_layout);
      sKeys.put("layout/login_view_pager_0", com.bralatec.module_login.R.layout.login_view_pager);
      sKeys.put("layout/my_activity_about_0", com.bralatec.module_login.R.layout.my_activity_about);
      sKeys.put("layout/my_activity_account_and_safe_0", com.bralatec.module_login.R.layout.my_activity_account_and_safe);
      sKeys.put("layout/my_activity_account_logout_0", com.bralatec.module_login.R.layout.my_activity_account_logout);
      sKeys.put("layout/my_activity_account_verify_0", com.bralatec.module_login.R.layout.my_activity_account_verify);
      sKeys.put("layout/my_activity_avatar_0", com.bralatec.module_login.R.layout.my_activity_avatar);
      sKeys.put("layout/my_activity_black_name_0", com.bralatec.module_login.R.layout.my_activity_black_name);
      sKeys.put("layout/my_activity_clear_cache_0", com.bralatec.module_login.R.layout.my_activity_clear_cache);
      sKeys.put("layout/my_activity_contact_us_0", com.bralatec.module_login.R.layout.my_activity_contact_us);
      sKeys.put("layout/my_activity_context_vip_0", com.bralatec.module_login.R.layout.my_activity_context_vip);
      sKeys.put("layout/my_activity_coupons_0", com.bralatec.module_login.R.layout.my_activity_coupons);
      sKeys.put("layout/my_activity_fission_0", com.bralatec.module_login.R.layout.my_activity_fission);
      sKeys.put("layout/my_activity_fission_details_0", com.bralatec.module_login.R.layout.my_activity_fission_details);
      sKeys.put("layout/my_activity_mine_record_0", com.bralatec.module_login.R.layout.my_activity_mine_record);
      sKeys.put("layout/my_activity_new_phone_number_0", com.bralatec.module_login.R.layout.my_activity_new_phone_number);
      sKeys.put("layout/my_activity_password_recovery_0", com.bralatec.module_login.R.layout.my_activity_password_recovery);
      sKeys.put("layout/my_activity_personal_center_0", com.bralatec.module_login.R.layout.my_activity_personal_center);
      sKeys.put("layout/my_activity_personal_information_0", com.bralatec.module_login.R.layout.my_activity_personal_information);
      sKeys.put("layout/my_activity_points_exchanger_home_v2_0", com.bralatec.module_login.R.layout.my_activity_points_exchanger_home_v2);
      sKeys.put("layout/my_activity_points_task_v3_0", com.bralatec.module_login.R.layout.my_activity_points_task_v3);
      sKeys.put("layout/my_activity_privacy_setting_0", com.bralatec.module_login.R.layout.my_activity_privacy_setting);
      sKeys.put("layout/my_activity_publish_0", com.bralatec.module_login.R.layout.my_activity_publish);
      sKeys.put("layout/my_activity_school_0", com.bralatec.module_login.R.layout.my_activity_school);
      sKeys.put("layout/my_activity_setting_0", com.bralatec.module_login.R.layout.my_activity_setting);
      sKeys.put("layout/my_activity_setting_notification_v2_0", com.bralatec.module_login.R.layout.my_activity_setting_notification_v2);
      sKeys.put("layout/my_activity_setting_recommendation_0", com.bralatec.module_login.R.layout.my_activity_setting_recommendation);
      sKeys.put("layout/my_activity_sign_0", com.bralatec.module_login.R.layout.my_activity_sign);
      sKeys.put("layout/my_activity_study_target_0", com.bralatec.module_login.R.layout.my_activity_study_target);
      sKeys.put("layout/my_activity_task_home_simple_v2_0", com.bralatec.module_login.R.layout.my_activity_task_home_simple_v2);
      sKeys.put("layout/my_activity_task_home_v2_0", com.bralatec.module_login.R.layout.my_activity_task_home_v2);
      sKeys.put("layout/my_activity_user_name_0", com.bralatec.module_login.R.layout.my_activity_user_name);
      sKeys.put("layout/my_activity_user_pendant_0", com.bralatec.module_login.R.layout.my_activity_user_pendant);
      sKeys.put("layout/my_activity_verification_code_verification_0", com.bralatec.module_login.R.layout.my_activity_verification_code_verification);
      sKeys.put("layout/my_activity_youth_mode_0", com.bralatec.module_login.R.layout.my_activity_youth_mode);
      sKeys.put("layout/my_dialog_study_target_settings_0", com.bralatec.module_login.R.layout.my_dialog_study_target_settings);
      sKeys.put("layout/my_fragment_coupons_0", com.bralatec.module_login.R.layout.my_fragment_coupons);
      sKeys.put("layout/my_fragment_me_v2_0", com.bralatec.module_login.R.layout.my_fragment_me_v2);
      sKeys.put("layout/my_fragment_points_task_0", com.bralatec.module_login.R.layout.my_fragment_points_task);
      sKeys.put("layout/my_layout_context_vip_order_detailed_0", com.bralatec.module_login.R.layout.my_layout_context_vip_order_detailed);
      // 83rd entry, matching the count of internal numbers. A tag left out of this map makes
      // getLayoutId return 0 even though getDataBinder still accepts that tag.
      sKeys.put("layout/my_others_pc_v3_0", com.bralatec.module_login.R.layout.my_others_pc_v3);
    }
  }
}
