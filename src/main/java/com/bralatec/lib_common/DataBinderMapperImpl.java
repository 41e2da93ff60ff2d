/*
 * Connects inflated layout roots in this module to their binding classes, and tag strings back to
 * R.layout values. getDataBinder first turns the R.layout value into a local id from 1 to 64
 * through a static SparseIntArray. It then sends that id to one of two helper switches, which
 * compare the root view's tag with the expected tag string and either build the matching binding
 * or throw. getLayoutId works in the opposite direction, from a tag string to an R.layout value,
 * through a nested map. convertBrIdToString reads a one-entry nested table, and
 * collectDependencies returns three further mappers from other packages. All tables are static,
 * filled once in class initializers and only read afterwards.
 */
package com.bralatec.lib_common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.databinding.ActivityNotesListBindingImpl;
import com.bralatec.lib_common.databinding.CommonActivityNotesShareBindingImpl;
import com.bralatec.lib_common.databinding.CommonChatGroupLayoutBindingImpl;
import com.bralatec.lib_common.databinding.CommonDialogCommentInputBackBindingImpl;
import com.bralatec.lib_common.databinding.CommonDialogCommentInputBindingImpl;
import com.bralatec.lib_common.databinding.CommonDialogNotesToastBindingImpl;
import com.bralatec.lib_common.databinding.CommonDialogRefundTipsBindingImpl;
import com.bralatec.lib_common.databinding.CommonFragmentCommentBindingImpl;
import com.bralatec.lib_common.databinding.CommonFragmentCommentDialog2BindingImpl;
import com.bralatec.lib_common.databinding.CommonFragmentCommentDialogBindingImpl;
import com.bralatec.lib_common.databinding.CommonLayoutErrorBindingImpl;
import com.bralatec.lib_common.databinding.CommonLayoutLoadSirChatmateEmptyBindingImpl;
import com.bralatec.lib_common.databinding.CommonLayoutLoadSirEmptyChatmateBindingImpl;
import com.bralatec.lib_common.databinding.CommonLayoutLoadSirImEmptyV2BindingImpl;
import com.bralatec.lib_common.databinding.CommonLayoutLoadSirPh16R12GraBindingImpl;
import com.bralatec.lib_common.databinding.CommonSearchUserItemHorizontalBindingImpl;
import com.bralatec.lib_common.databinding.CommonSearchUserItemVerticalBindingImpl;
import com.bralatec.lib_common.databinding.DialogAppUpdateBindingImpl;
import com.bralatec.lib_common.databinding.DialogAppUpdateLoadProgressBindingImpl;
import com.bralatec.lib_common.databinding.DialogCourseCartHintBindingImpl;
import com.bralatec.lib_common.databinding.DialogLoaddingBindingImpl;
import com.bralatec.lib_common.databinding.DialogLoadingBindingImpl;
import com.bralatec.lib_common.databinding.DialogLoadingPurpleBindingImpl;
import com.bralatec.lib_common.databinding.DialogNewTaskSuccessBindingImpl;
import com.bralatec.lib_common.databinding.DialogPermissionsExplainBindingImpl;
import com.bralatec.lib_common.databinding.DialogToastWithIconBindingImpl;
import com.bralatec.lib_common.databinding.DialogVoiceRecordBindingImpl;
import com.bralatec.lib_common.databinding.FragmentShareSimpleBindingImpl;
import com.bralatec.lib_common.databinding.LayoutBottomListActionPopupBindingImpl;
import com.bralatec.lib_common.databinding.LayoutDialogNotesBindingImpl;
import com.bralatec.lib_common.databinding.LayoutItemNewsActionBindingImpl;
import com.bralatec.lib_common.databinding.LayoutItemRollingCommentBindingImpl;
import com.bralatec.lib_common.databinding.LayoutNotesStyleColorItemBindingImpl;
import com.bralatec.lib_common.databinding.LayoutNotesV2BindingImpl;
import com.bralatec.lib_common.databinding.LayoutPaymentPickerBindingImpl;
import com.bralatec.lib_common.databinding.LayoutPaymentPickerV2BindingImpl;
import com.bralatec.lib_common.databinding.LayoutTemplateAvatarPendantBindingImpl;
import com.bralatec.lib_common.databinding.LayoutTemplateAvatarPendantStubBindingImpl;
import com.bralatec.lib_common.databinding.LoginAdapterCountryHeaderBindingImpl;
import com.bralatec.lib_common.databinding.LoginAdapterCountryItemBindingImpl;
import com.bralatec.lib_common.databinding.LoginDialogCountryCodeBindingImpl;
import com.bralatec.lib_common.databinding.MyActivityCouponWebViewBindingImpl;
import com.bralatec.lib_common.databinding.MyDialogContextVipBindingImpl;
import com.bralatec.lib_common.databinding.MyDialogCouponCommonBindingImpl;
import com.bralatec.lib_common.databinding.MyDialogCouponConfirmBindingImpl;
import com.bralatec.lib_common.databinding.MyDialogCouponNewerBindingImpl;
import com.bralatec.lib_common.databinding.MyDialogCouponNormalV2BindingImpl;
import com.bralatec.lib_common.databinding.MyDialogCouponNoticeBindingImpl;
import com.bralatec.lib_common.databinding.MyDialogCouponPromotionCourseBindingImpl;
import com.bralatec.lib_common.databinding.MyDialogCouponSuccessBindingImpl;
import com.bralatec.lib_common.databinding.MyDialogCouponZeroCourseBindingImpl;
import com.bralatec.lib_common.databinding.MyDialogFreeTuitionCoursesBindingImpl;
import com.bralatec.lib_common.databinding.MyDialogGptPromotionBindingImpl;
import com.bralatec.lib_common.databinding.MyDialogRedeemCouponBindingImpl;
import com.bralatec.lib_common.databinding.MyDialogRedeemSuccessBindingImpl;
import com.bralatec.lib_common.databinding.MyDialogVipCardPromotionBindingImpl;
import com.bralatec.lib_common.databinding.RewardDialogReceivedBindingImpl;
import com.bralatec.lib_common.databinding.RewardDialogReceivedBindingLandImpl;
import com.bralatec.lib_common.databinding.ShareFragmentFriendBindingImpl;
import com.bralatec.lib_common.databinding.ShareFragmentOtherBindingImpl;
import com.bralatec.lib_common.databinding.ShareFragmentShareDialogBindingImpl;
import com.bralatec.lib_common.databinding.ShareFragmentStationBindingImpl;
import com.bralatec.lib_common.databinding.VlogDialogRewardPickBindingImpl;
import com.bralatec.lib_common.databinding.VlogDialogRewardSuccessBindingImpl;
import com.bralatec.lib_common.databinding.VlogGridItemCoinBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Has no instance state, because every lookup reads static tables, so all instances behave alike.
 * Four structures must agree for each layout: INTERNAL_LAYOUT_ID_LOOKUP, the LAYOUT_ constant, the
 * case in the right helper switch, and the tag key in InnerLayoutIdLookup. A layout present in
 * some of them but missing from another yields null from getDataBinder or throws when the tag is
 * compared.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids begin at 1 because SparseIntArray.get returns 0 for an absent key, and getDataBinder
   * treats 0 as a layout it does not handle. The ids run without gaps up to 64. Ids 1 to 50 are
   * served by internalGetViewDataBinding0 and ids 51 to 64 by internalGetViewDataBinding1, so
   * renumbering a constant may mean moving its case to the other helper.
   */
  private static final int LAYOUT_ACTIVITYNOTESLIST = 1;

  private static final int LAYOUT_COMMONACTIVITYNOTESSHARE = 2;

  private static final int LAYOUT_COMMONCHATGROUPLAYOUT = 3;

  private static final int LAYOUT_COMMONDIALOGCOMMENTINPUT = 4;

  private static final int LAYOUT_COMMONDIALOGCOMMENTINPUTBACK = 5;

  private static final int LAYOUT_COMMONDIALOGNOTESTOAST = 6;

  private static final int LAYOUT_COMMONDIALOGREFUNDTIPS = 7;

  private static final int LAYOUT_COMMONFRAGMENTCOMMENT = 8;

  private static final int LAYOUT_COMMONFRAGMENTCOMMENTDIALOG = 9;

  private static final int LAYOUT_COMMONFRAGMENTCOMMENTDIALOG2 = 10;

  private static final int LAYOUT_COMMONLAYOUTERROR = 11;

  /**
   * LAYOUT_COMMONLAYOUTLOADSIRCHATMATEEMPTY (12) and LAYOUT_COMMONLAYOUTLOADSIREMPTYCHATMATE (13)
   * name two separate layouts whose words come in swapped order. Each has its own tag string and
   * binding class, so swapping the two cases would build the wrong class without any error.
   */
  private static final int LAYOUT_COMMONLAYOUTLOADSIRCHATMATEEMPTY = 12;

  private static final int LAYOUT_COMMONLAYOUTLOADSIREMPTYCHATMATE = 13;

  private static final int LAYOUT_COMMONLAYOUTLOADSIRIMEMPTYV2 = 14;

  private static final int LAYOUT_COMMONLAYOUTLOADSIRPH16R12GRA = 15;

  private static final int LAYOUT_COMMONSEARCHUSERITEMHORIZONTAL = 16;

  private static final int LAYOUT_COMMONSEARCHUSERITEMVERTICAL = 17;

  private static final int LAYOUT_DIALOGAPPUPDATE = 18;

  private static final int LAYOUT_DIALOGAPPUPDATELOADPROGRESS = 19;

  private static final int LAYOUT_DIALOGCOURSECARTHINT = 20;

  /**
   * LAYOUT_DIALOGLOADDING (21) and LAYOUT_DIALOGLOADING (22) also refer to two distinct layouts,
   * dialog_loadding and dialog_loading. Each has its own tag and binding class.
   */
  private static final int LAYOUT_DIALOGLOADDING = 21;

  private static final int LAYOUT_DIALOGLOADING = 22;

  private static final int LAYOUT_DIALOGLOADINGPURPLE = 23;

  private static final int LAYOUT_DIALOGNEWTASKSUCCESS = 24;

  private static final int LAYOUT_DIALOGPERMISSIONSEXPLAIN = 25;

  private static final int LAYOUT_DIALOGTOASTWITHICON = 26;

  private static final int LAYOUT_DIALOGVOICERECORD = 27;

  private static final int LAYOUT_FRAGMENTSHARESIMPLE = 28;

  private static final int LAYOUT_LAYOUTBOTTOMLISTACTIONPOPUP = 29;

  private static final int LAYOUT_LAYOUTDIALOGNOTES = 30;

  private static final int LAYOUT_LAYOUTITEMNEWSACTION = 31;

  private static final int LAYOUT_LAYOUTITEMROLLINGCOMMENT = 32;

  private static final int LAYOUT_LAYOUTNOTESSTYLECOLORITEM = 33;

  private static final int LAYOUT_LAYOUTNOTESV2 = 34;

  private static final int LAYOUT_LAYOUTPAYMENTPICKER = 35;

  private static final int LAYOUT_LAYOUTPAYMENTPICKERV2 = 36;

  /**
   * The avatar pendant layout (37) and its _stub layout (38) are separate entries, each with its
   * own tag and binding class.
   */
  private static final int LAYOUT_LAYOUTTEMPLATEAVATARPENDANT = 37;

  private static final int LAYOUT_LAYOUTTEMPLATEAVATARPENDANTSTUB = 38;

  private static final int LAYOUT_LOGINADAPTERCOUNTRYHEADER = 39;

  private static final int LAYOUT_LOGINADAPTERCOUNTRYITEM = 40;

  private static final int LAYOUT_LOGINDIALOGCOUNTRYCODE = 41;

  private static final int LAYOUT_MYACTIVITYCOUPONWEBVIEW = 42;

  private static final int LAYOUT_MYDIALOGCONTEXTVIP = 43;

  private static final int LAYOUT_MYDIALOGCOUPONCOMMON = 44;

  private static final int LAYOUT_MYDIALOGCOUPONCONFIRM = 45;

  private static final int LAYOUT_MYDIALOGCOUPONNEWER = 46;

  private static final int LAYOUT_MYDIALOGCOUPONNORMALV2 = 47;

  private static final int LAYOUT_MYDIALOGCOUPONNOTICE = 48;

  private static final int LAYOUT_MYDIALOGCOUPONPROMOTIONCOURSE = 49;

  /**
   * 50 is the last id handled by the first helper: (50 - 1) / 50 = 0.
   */
  private static final int LAYOUT_MYDIALOGCOUPONSUCCESS = 50;

  /**
   * 51 is the first id handled by the second helper: (51 - 1) / 50 = 1.
   */
  private static final int LAYOUT_MYDIALOGCOUPONZEROCOURSE = 51;

  private static final int LAYOUT_MYDIALOGFREETUITIONCOURSES = 52;

  private static final int LAYOUT_MYDIALOGGPTPROMOTION = 53;

  private static final int LAYOUT_MYDIALOGREDEEMCOUPON = 54;

  private static final int LAYOUT_MYDIALOGREDEEMSUCCESS = 55;

  private static final int LAYOUT_MYDIALOGVIPCARDPROMOTION = 56;

  /**
   * reward_dialog_received has a single local id but accepts two tag strings, each mapped to its
   * own binding class. The choice between them is made inside internalGetViewDataBinding1.
   */
  private static final int LAYOUT_REWARDDIALOGRECEIVED = 57;

  private static final int LAYOUT_SHAREFRAGMENTFRIEND = 58;

  private static final int LAYOUT_SHAREFRAGMENTOTHER = 59;

  private static final int LAYOUT_SHAREFRAGMENTSHAREDIALOG = 60;

  private static final int LAYOUT_SHAREFRAGMENTSTATION = 61;

  private static final int LAYOUT_VLOGDIALOGREWARDPICK = 62;

  private static final int LAYOUT_VLOGDIALOGREWARDSUCCESS = 63;

  /**
   * 64 is the highest local id, and (64 - 1) / 50 = 1. A third helper would be needed only once
   * some id reached 101.
   */
  private static final int LAYOUT_VLOGGRIDITEMCOIN = 64;

  /**
   * Keys are R.layout values and values are the LAYOUT_ constants above. The capacity of 64
   * matches the 64 put calls in the static block below. SparseIntArray keeps its keys sorted and
   * finds them by binary search, so the order of the put calls has no effect on lookups.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(64);

  static {
    // Runs once when the class is initialised, before any of its methods can run. Each entry pairs
    // R.layout.x with the LAYOUT_ constant of the same name. An R.layout value left out here makes
    // getDataBinder return null for that layout, even though a case for it exists below.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notes_list, LAYOUT_ACTIVITYNOTESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_activity_notes_share, LAYOUT_COMMONACTIVITYNOTESSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_chat_group_layout, LAYOUT_COMMONCHATGROUPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_comment_input, LAYOUT_COMMONDIALOGCOMMENTINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_comment_input_back, LAYOUT_COMMONDIALOGCOMMENTINPUTBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_notes_toast, LAYOUT_COMMONDIALOGNOTESTOAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_refund_tips, LAYOUT_COMMONDIALOGREFUNDTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_fragment_comment, LAYOUT_COMMONFRAGMENTCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_fragment_comment_dialog, LAYOUT_COMMONFRAGMENTCOMMENTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_fragment_comment_dialog2, LAYOUT_COMMONFRAGMENTCOMMENTDIALOG2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_layout_error, LAYOUT_COMMONLAYOUTERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_layout_load_sir_chatmate_empty, LAYOUT_COMMONLAYOUTLOADSIRCHATMATEEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_layout_load_sir_empty_chatmate, LAYOUT_COMMONLAYOUTLOADSIREMPTYCHATMATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_layout_load_sir_im_empty_v2, LAYOUT_COMMONLAYOUTLOADSIRIMEMPTYV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_layout_load_sir_ph16_r12_gra, LAYOUT_COMMONLAYOUTLOADSIRPH16R12GRA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_search_user_item_horizontal, LAYOUT_COMMONSEARCHUSERITEMHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_search_user_item_vertical, LAYOUT_COMMONSEARCHUSERITEMVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_app_update, LAYOUT_DIALOGAPPUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_app_update_load_progress, LAYOUT_DIALOGAPPUPDATELOADPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_course_cart_hint, LAYOUT_DIALOGCOURSECARTHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loadding, LAYOUT_DIALOGLOADDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading, LAYOUT_DIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading_purple, LAYOUT_DIALOGLOADINGPURPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_new_task_success, LAYOUT_DIALOGNEWTASKSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permissions_explain, LAYOUT_DIALOGPERMISSIONSEXPLAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_toast_with_icon, LAYOUT_DIALOGTOASTWITHICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_voice_record, LAYOUT_DIALOGVOICERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_simple, LAYOUT_FRAGMENTSHARESIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bottom_list_action_popup, LAYOUT_LAYOUTBOTTOMLISTACTIONPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dialog_notes, LAYOUT_LAYOUTDIALOGNOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_news_action, LAYOUT_LAYOUTITEMNEWSACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_rolling_comment, LAYOUT_LAYOUTITEMROLLINGCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_notes_style_color_item, LAYOUT_LAYOUTNOTESSTYLECOLORITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_notes_v2, LAYOUT_LAYOUTNOTESV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_payment_picker, LAYOUT_LAYOUTPAYMENTPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_payment_picker_v2, LAYOUT_LAYOUTPAYMENTPICKERV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_template_avatar_pendant, LAYOUT_LAYOUTTEMPLATEAVATARPENDANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_template_avatar_pendant_stub, LAYOUT_LAYOUTTEMPLATEAVATARPENDANTSTUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_adapter_country_header, LAYOUT_LOGINADAPTERCOUNTRYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_adapter_country_item, LAYOUT_LOGINADAPTERCOUNTRYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_dialog_country_code, LAYOUT_LOGINDIALOGCOUNTRYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_coupon_web_view, LAYOUT_MYACTIVITYCOUPONWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_dialog_context_vip, LAYOUT_MYDIALOGCONTEXTVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_dialog_coupon_common, LAYOUT_MYDIALOGCOUPONCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_dialog_coupon_confirm, LAYOUT_MYDIALOGCOUPONCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_dialog_coupon_newer, LAYOUT_MYDIALOGCOUPONNEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_dialog_coupon_normal_v2, LAYOUT_MYDIALOGCOUPONNORMALV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_dialog_coupon_notice, LAYOUT_MYDIALOGCOUPONNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_dialog_coupon_promotion_course, LAYOUT_MYDIALOGCOUPONPROMOTIONCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_dialog_coupon_success, LAYOUT_MYDIALOGCOUPONSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_dialog_coupon_zero_course, LAYOUT_MYDIALOGCOUPONZEROCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_dialog_free_tuition_courses, LAYOUT_MYDIALOGFREETUITIONCOURSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_dialog_gpt_promotion, LAYOUT_MYDIALOGGPTPROMOTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_dialog_redeem_coupon, LAYOUT_MYDIALOGREDEEMCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_dialog_redeem_success, LAYOUT_MYDIALOGREDEEMSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_dialog_vip_card_promotion, LAYOUT_MYDIALOGVIPCARDPROMOTION);
    // Appears only once, even though the layout has two tag variants, because both variants share
    // this single R.layout value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reward_dialog_received, LAYOUT_REWARDDIALOGRECEIVED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_fragment_friend, LAYOUT_SHAREFRAGMENTFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_fragment_other, LAYOUT_SHAREFRAGMENTOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_fragment_share_dialog, LAYOUT_SHAREFRAGMENTSHAREDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_fragment_station, LAYOUT_SHAREFRAGMENTSTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vlog_dialog_reward_pick, LAYOUT_VLOGDIALOGREWARDPICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vlog_dialog_reward_success, LAYOUT_VLOGDIALOGREWARDSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vlog_grid_item_coin, LAYOUT_VLOGGRIDITEMCOIN);
  }

  /**
   * Builds the binding for one inflated root view. An R.layout value that is not in the table
   * returns null at once, without the tag ever being read. A known layout whose root has no tag
   * throws RuntimeException. Otherwise the local id picks a helper, and that helper compares the
   * tag and either builds the binding or throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.dialog_loading gives 22, while a value missing from the table gives 0,
    // which fails the next test.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of this module's, so unrelated
      // layouts never reach the null-tag error.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag is an error rather than a null result. The helpers need the tag both to
        // validate the root and to tell apart variants such as the two reward_dialog_received
        // tags.
        throw new RuntimeException("view must have a tag");
      }
      // Layout ids start at 1 and are split over the helper methods, 50 per method
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Example: local id 22 gives (22 - 1) / 50 = 0 and goes to helper 0, while local id 57 gives
      // (57 - 1) / 50 = 1 and goes to helper 1. There is no default branch; with ids capped at 64,
      // methodIndex can only be 0 or 1.
      switch(methodIndex) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for any layout not in INTERNAL_LAYOUT_ID_LOOKUP. It would also be reached for a
    // methodIndex other than 0 or 1, which the current ids never produce.
    return null;
  }

  /**
   * Overload for a binding whose content is given as several root views; only views[0] supplies
   * the tag. A null or empty array returns null before any table is read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The views.length test keeps the views[0] access below from running on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the tags of any further views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases. A layout known to this mapper therefore passes the tag check and
      // still returns null, so none of the 64 layouts gets a binding through this overload.
      switch(localizedLayoutId) {
      }
    }
    // Also the result for layouts that are not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Turns a root tag such as "layout/dialog_loading_0" back into R.layout.dialog_loading. A null
   * or unknown tag gives 0, the same value that INTERNAL_LAYOUT_ID_LOOKUP returns for an absent
   * key.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered here without touching InnerLayoutIdLookup, so that class is not
    // initialised by this call.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs its static block, so the 65-entry map is
    // built on the first non-null call. Both "layout-land/reward_dialog_received_0" and
    // "layout/reward_dialog_received_0" return the same R.layout value.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test comes before unboxing, because auto-unboxing a null Integer into the int
    // return value would throw NullPointerException for every unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Reads InnerBrLookup. Id 0 returns "_all", and any other id returns null, because
   * SparseArray.get returns null for an absent key and the result is passed back unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list with three new mapper instances on every call: the androidx base-adapters
   * mapper followed by two mappers from other packages. The capacity of 3 matches the three add
   * calls, and nothing is cached between calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.bralatec.lib_base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Serves local ids 1 to 50. Every case follows one pattern. The expected tag is "layout/" plus
   * the layout name plus "_0". It is compared with equals, called on the string literal. On a
   * match the binding is built from the component and the root view. Any other tag throws
   * IllegalArgumentException naming the layout and the tag received.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Example: R.layout.activity_notes_list maps to local id 1, and (1 - 1) / 50 = 0, so it
      // lands here. The tag "layout/activity_notes_list_0" builds ActivityNotesListBindingImpl.
      // The tag "layout/other_0" throws "The tag for activity_notes_list is invalid. Received:
      // layout/other_0".
      case  LAYOUT_ACTIVITYNOTESLIST: {
        // Because equals is called on the literal, a tag that is not a String, such as an Integer,
        // simply fails the comparison and falls through to the throw. The caller has already
        // rejected a null tag.
        if ("layout/activity_notes_list_0".equals(tag)) {
          return new ActivityNotesListBindingImpl(component, view);
        }
        // The message is built by string concatenation, so it shows the tag's toString value,
        // which helps find a root inflated from a different layout.
        throw new IllegalArgumentException("The tag for activity_notes_list is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONACTIVITYNOTESSHARE: {
        if ("layout/common_activity_notes_share_0".equals(tag)) {
          return new CommonActivityNotesShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_activity_notes_share is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONCHATGROUPLAYOUT: {
        if ("layout/common_chat_group_layout_0".equals(tag)) {
          return new CommonChatGroupLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_chat_group_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONDIALOGCOMMENTINPUT: {
        if ("layout/common_dialog_comment_input_0".equals(tag)) {
          return new CommonDialogCommentInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_dialog_comment_input is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONDIALOGCOMMENTINPUTBACK: {
        if ("layout/common_dialog_comment_input_back_0".equals(tag)) {
          return new CommonDialogCommentInputBackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_dialog_comment_input_back is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONDIALOGNOTESTOAST: {
        if ("layout/common_dialog_notes_toast_0".equals(tag)) {
          return new CommonDialogNotesToastBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_dialog_notes_toast is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONDIALOGREFUNDTIPS: {
        if ("layout/common_dialog_refund_tips_0".equals(tag)) {
          return new CommonDialogRefundTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_dialog_refund_tips is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONFRAGMENTCOMMENT: {
        if ("layout/common_fragment_comment_0".equals(tag)) {
          return new CommonFragmentCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_fragment_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONFRAGMENTCOMMENTDIALOG: {
        if ("layout/common_fragment_comment_dialog_0".equals(tag)) {
          return new CommonFragmentCommentDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_fragment_comment_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONFRAGMENTCOMMENTDIALOG2: {
        if ("layout/common_fragment_comment_dialog2_0".equals(tag)) {
          return new CommonFragmentCommentDialog2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_fragment_comment_dialog2 is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONLAYOUTERROR: {
        if ("layout/common_layout_error_0".equals(tag)) {
          return new CommonLayoutErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_layout_error is invalid. Received: " + tag);
      }
      // This case and the next accept tags that differ only in word order, "chatmate_empty" versus
      // "empty_chatmate". Each tag string must stay with its own binding class.
      case  LAYOUT_COMMONLAYOUTLOADSIRCHATMATEEMPTY: {
        if ("layout/common_layout_load_sir_chatmate_empty_0".equals(tag)) {
          return new CommonLayoutLoadSirChatmateEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_layout_load_sir_chatmate_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONLAYOUTLOADSIREMPTYCHATMATE: {
        if ("layout/common_layout_load_sir_empty_chatmate_0".equals(tag)) {
          return new CommonLayoutLoadSirEmptyChatmateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_layout_load_sir_empty_chatmate is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONLAYOUTLOADSIRIMEMPTYV2: {
        if ("layout/common_layout_load_sir_im_empty_v2_0".equals(tag)) {
          return new CommonLayoutLoadSirImEmptyV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_layout_load_sir_im_empty_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONLAYOUTLOADSIRPH16R12GRA: {
        if ("layout/common_layout_load_sir_ph16_r12_gra_0".equals(tag)) {
          return new CommonLayoutLoadSirPh16R12GraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_layout_load_sir_ph16_r12_gra is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONSEARCHUSERITEMHORIZONTAL: {
        if ("layout/common_search_user_item_horizontal_0".equals(tag)) {
          return new CommonSearchUserItemHorizontalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_search_user_item_horizontal is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONSEARCHUSERITEMVERTICAL: {
        if ("layout/common_search_user_item_vertical_0".equals(tag)) {
          return new CommonSearchUserItemVerticalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_search_user_item_vertical is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGAPPUPDATE: {
        if ("layout/dialog_app_update_0".equals(tag)) {
          return new DialogAppUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_app_update is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGAPPUPDATELOADPROGRESS: {
        if ("layout/dialog_app_update_load_progress_0".equals(tag)) {
          return new DialogAppUpdateLoadProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_app_update_load_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCOURSECARTHINT: {
        if ("layout/dialog_course_cart_hint_0".equals(tag)) {
          return new DialogCourseCartHintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_course_cart_hint is invalid. Received: " + tag);
      }
      // The tag and class here belong to dialog_loadding; the next case handles dialog_loading
      // with its own tag and class.
      case  LAYOUT_DIALOGLOADDING: {
        if ("layout/dialog_loadding_0".equals(tag)) {
          return new DialogLoaddingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_loadding is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLOADING: {
        if ("layout/dialog_loading_0".equals(tag)) {
          return new DialogLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLOADINGPURPLE: {
        if ("layout/dialog_loading_purple_0".equals(tag)) {
          return new DialogLoadingPurpleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_loading_purple is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNEWTASKSUCCESS: {
        if ("layout/dialog_new_task_success_0".equals(tag)) {
          return new DialogNewTaskSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_new_task_success is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPERMISSIONSEXPLAIN: {
        if ("layout/dialog_permissions_explain_0".equals(tag)) {
          return new DialogPermissionsExplainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_permissions_explain is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTOASTWITHICON: {
        if ("layout/dialog_toast_with_icon_0".equals(tag)) {
          return new DialogToastWithIconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_toast_with_icon is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVOICERECORD: {
        if ("layout/dialog_voice_record_0".equals(tag)) {
          return new DialogVoiceRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_voice_record is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHARESIMPLE: {
        if ("layout/fragment_share_simple_0".equals(tag)) {
          return new FragmentShareSimpleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_share_simple is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBOTTOMLISTACTIONPOPUP: {
        if ("layout/layout_bottom_list_action_popup_0".equals(tag)) {
          return new LayoutBottomListActionPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bottom_list_action_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDIALOGNOTES: {
        if ("layout/layout_dialog_notes_0".equals(tag)) {
          return new LayoutDialogNotesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_notes is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMNEWSACTION: {
        if ("layout/layout_item_news_action_0".equals(tag)) {
          return new LayoutItemNewsActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_news_action is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMROLLINGCOMMENT: {
        if ("layout/layout_item_rolling_comment_0".equals(tag)) {
          return new LayoutItemRollingCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_rolling_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNOTESSTYLECOLORITEM: {
        if ("layout/layout_notes_style_color_item_0".equals(tag)) {
          return new LayoutNotesStyleColorItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_notes_style_color_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNOTESV2: {
        if ("layout/layout_notes_v2_0".equals(tag)) {
          return new LayoutNotesV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_notes_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPAYMENTPICKER: {
        if ("layout/layout_payment_picker_0".equals(tag)) {
          return new LayoutPaymentPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_payment_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPAYMENTPICKERV2: {
        if ("layout/layout_payment_picker_v2_0".equals(tag)) {
          return new LayoutPaymentPickerV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_payment_picker_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTEMPLATEAVATARPENDANT: {
        if ("layout/layout_template_avatar_pendant_0".equals(tag)) {
          return new LayoutTemplateAvatarPendantBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_template_avatar_pendant is invalid. Received: " + tag);
      }
      // This tag carries the "_stub" suffix, so the pendant layout's tag from the previous case
      // does not match here, and the reverse holds as well.
      case  LAYOUT_LAYOUTTEMPLATEAVATARPENDANTSTUB: {
        if ("layout/layout_template_avatar_pendant_stub_0".equals(tag)) {
          return new LayoutTemplateAvatarPendantStubBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_template_avatar_pendant_stub is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINADAPTERCOUNTRYHEADER: {
        if ("layout/login_adapter_country_header_0".equals(tag)) {
          return new LoginAdapterCountryHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for login_adapter_country_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINADAPTERCOUNTRYITEM: {
        if ("layout/login_adapter_country_item_0".equals(tag)) {
          return new LoginAdapterCountryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for login_adapter_country_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINDIALOGCOUNTRYCODE: {
        if ("layout/login_dialog_country_code_0".equals(tag)) {
          return new LoginDialogCountryCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for login_dialog_country_code is invalid. Received: " + tag);
      }
      case  LAYOUT_MYACTIVITYCOUPONWEBVIEW: {
        if ("layout/my_activity_coupon_web_view_0".equals(tag)) {
          return new MyActivityCouponWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_activity_coupon_web_view is invalid. Received: " + tag);
      }
      case  LAYOUT_MYDIALOGCONTEXTVIP: {
        if ("layout/my_dialog_context_vip_0".equals(tag)) {
          return new MyDialogContextVipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_dialog_context_vip is invalid. Received: " + tag);
      }
      case  LAYOUT_MYDIALOGCOUPONCOMMON: {
        if ("layout/my_dialog_coupon_common_0".equals(tag)) {
          return new MyDialogCouponCommonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_dialog_coupon_common is invalid. Received: " + tag);
      }
      case  LAYOUT_MYDIALOGCOUPONCONFIRM: {
        if ("layout/my_dialog_coupon_confirm_0".equals(tag)) {
          return new MyDialogCouponConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_dialog_coupon_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_MYDIALOGCOUPONNEWER: {
        if ("layout/my_dialog_coupon_newer_0".equals(tag)) {
          return new MyDialogCouponNewerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_dialog_coupon_newer is invalid. Received: " + tag);
      }
      case  LAYOUT_MYDIALOGCOUPONNORMALV2: {
        if ("layout/my_dialog_coupon_normal_v2_0".equals(tag)) {
          return new MyDialogCouponNormalV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_dialog_coupon_normal_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_MYDIALOGCOUPONNOTICE: {
        if ("layout/my_dialog_coupon_notice_0".equals(tag)) {
          return new MyDialogCouponNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_dialog_coupon_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_MYDIALOGCOUPONPROMOTIONCOURSE: {
        if ("layout/my_dialog_coupon_promotion_course_0".equals(tag)) {
          return new MyDialogCouponPromotionCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_dialog_coupon_promotion_course is invalid. Received: " + tag);
      }
      // Id 50 is the last case in this helper, which matches the (localizedLayoutId - 1) / 50
      // split done in getDataBinder.
      case  LAYOUT_MYDIALOGCOUPONSUCCESS: {
        if ("layout/my_dialog_coupon_success_0".equals(tag)) {
          return new MyDialogCouponSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_dialog_coupon_success is invalid. Received: " + tag);
      }
    }
    // Every case above either returns or throws, and getDataBinder passes only ids 1 to 50 here.
    // So this null is reached only if the helper is called with an id outside that range.
    return null;
  }

  /**
   * Serves local ids 51 to 64 with the same compare, build or throw pattern as
   * internalGetViewDataBinding0. Only reward_dialog_received accepts more than one tag.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Example: R.layout.my_dialog_coupon_zero_course maps to local id 51, and (51 - 1) / 50 = 1,
      // so it lands in this helper.
      case  LAYOUT_MYDIALOGCOUPONZEROCOURSE: {
        if ("layout/my_dialog_coupon_zero_course_0".equals(tag)) {
          return new MyDialogCouponZeroCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_dialog_coupon_zero_course is invalid. Received: " + tag);
      }
      case  LAYOUT_MYDIALOGFREETUITIONCOURSES: {
        if ("layout/my_dialog_free_tuition_courses_0".equals(tag)) {
          return new MyDialogFreeTuitionCoursesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_dialog_free_tuition_courses is invalid. Received: " + tag);
      }
      case  LAYOUT_MYDIALOGGPTPROMOTION: {
        if ("layout/my_dialog_gpt_promotion_0".equals(tag)) {
          return new MyDialogGptPromotionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_dialog_gpt_promotion is invalid. Received: " + tag);
      }
      case  LAYOUT_MYDIALOGREDEEMCOUPON: {
        if ("layout/my_dialog_redeem_coupon_0".equals(tag)) {
          return new MyDialogRedeemCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_dialog_redeem_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_MYDIALOGREDEEMSUCCESS: {
        if ("layout/my_dialog_redeem_success_0".equals(tag)) {
          return new MyDialogRedeemSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_dialog_redeem_success is invalid. Received: " + tag);
      }
      case  LAYOUT_MYDIALOGVIPCARDPROMOTION: {
        if ("layout/my_dialog_vip_card_promotion_0".equals(tag)) {
          return new MyDialogVipCardPromotionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_dialog_vip_card_promotion is invalid. Received: " + tag);
      }
      // The two accepted tags differ only in their "layout-land/" or "layout/" prefix. The first
      // builds RewardDialogReceivedBindingLandImpl and the second builds
      // RewardDialogReceivedBindingImpl, and both are returned as ViewDataBinding. Because the two
      // strings differ, the order of the two checks does not change the result.
      case  LAYOUT_REWARDDIALOGRECEIVED: {
        if ("layout-land/reward_dialog_received_0".equals(tag)) {
          return new RewardDialogReceivedBindingLandImpl(component, view);
        }
        if ("layout/reward_dialog_received_0".equals(tag)) {
          return new RewardDialogReceivedBindingImpl(component, view);
        }
        // Any tag matching neither variant throws, including the tag of another layout in this
        // module.
        throw new IllegalArgumentException("The tag for reward_dialog_received is invalid. Received: " + tag);
      }
      case  LAYOUT_SHAREFRAGMENTFRIEND: {
        if ("layout/share_fragment_friend_0".equals(tag)) {
          return new ShareFragmentFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for share_fragment_friend is invalid. Received: " + tag);
      }
      case  LAYOUT_SHAREFRAGMENTOTHER: {
        if ("layout/share_fragment_other_0".equals(tag)) {
          return new ShareFragmentOtherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for share_fragment_other is invalid. Received: " + tag);
      }
      case  LAYOUT_SHAREFRAGMENTSHAREDIALOG: {
        if ("layout/share_fragment_share_dialog_0".equals(tag)) {
          return new ShareFragmentShareDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for share_fragment_share_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_SHAREFRAGMENTSTATION: {
        if ("layout/share_fragment_station_0".equals(tag)) {
          return new ShareFragmentStationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for share_fragment_station is invalid. Received: " + tag);
      }
      case  LAYOUT_VLOGDIALOGREWARDPICK: {
        if ("layout/vlog_dialog_reward_pick_0".equals(tag)) {
          return new VlogDialogRewardPickBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vlog_dialog_reward_pick is invalid. Received: " + tag);
      }
      case  LAYOUT_VLOGDIALOGREWARDSUCCESS: {
        if ("layout/vlog_dialog_reward_success_0".equals(tag)) {
          return new VlogDialogRewardSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vlog_dialog_reward_success is invalid. Received: " + tag);
      }
      // Id 64 is the last case, which matches the highest LAYOUT_ constant.
      case  LAYOUT_VLOGGRIDITEMCOIN: {
        if ("layout/vlog_grid_item_coin_0".equals(tag)) {
          return new VlogGridItemCoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vlog_grid_item_coin is invalid. Received: " + tag);
      }
    }
    // Unreachable from getDataBinder in the same way as in the first helper, since ids 51 to 64
    // are all handled above.
    return null;
  }

  /**
   * Holder for the id-to-name table read by convertBrIdToString. As a nested class, it is
   * initialised on its first use rather than together with the outer class.
   */
  private static class InnerBrLookup {
    /**
     * Has a capacity of 1, matching its single entry.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-R.layout map read by getLayoutId. Like InnerBrLookup, it is initialised
   * on first access.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 65 matches the 65 put calls below: one per layout, plus a second tag for
     * reward_dialog_received. Keys are tag strings and values are R.layout values, which skips the
     * local-id step used by getDataBinder.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(65);

    static {
      // Each key must be exactly the literal compared in the helper switch for the same layout. If
      // the two differed, getLayoutId would accept a tag that getDataBinder rejects, or the
      // reverse.
      sKeys.put("layout/activity_notes_list_0", com.bralatec.lib_common.R.layout.activity_notes_list);
      sKeys.put("layout/common_activity_notes_share_0", com.bralatec.lib_common.R.layout.common_activity_notes_share);
      sKeys.put("layout/common_chat_group_layout_0", com.bralatec.lib_common.R.layout.common_chat_group_layout);
      sKeys.put("layout/common_dialog_comment_input_0", com.bralatec.lib_common.R.layout.common_dialog_comment_input);
      sKeys.put("layout/common_dialog_comment_input_back_0", com.bralatec.lib_common.R.layout.common_dialog_comment_input_back);
      sKeys.put("layout/common_dialog_notes_toast_0", com.bralatec.lib_common.R.layout.common_dialog_notes_toast);
      sKeys.put("layout/common_dialog_refund_tips_0", com.bralatec.lib_common.R.layout.common_dialog_refund_tips);
      sKeys.put("layout/common_fragment_comment_0", com.bralatec.lib_common.R.layout.common_fragment_comment);
      sKeys.put("layout/common_fragment_comment_dialog_0", com.bralatec.lib_common.R.layout.common_fragment_comment_dialog);
      sKeys.put("layout/common_fragment_comment_dialog2_0", com.bralatec.lib_common.R.layout.common_fragment_comment_dialog2);
      sKeys.put("layout/common_layout_error_0", com.bralatec.lib_common.R.layout.common_layout_error);
      sKeys.put("layout/common_layout_load_sir_chatmate_empty_0", com.bralatec.lib_common.R.layout.common_layout_load_sir_chatmate_empty);
      sKeys.put("layout/common_layout_load_sir_empty_chatmate_0", com.bralatec.lib_common.R.layout.common_layout_load_sir_empty_chatmate);
      sKeys.put("layout/common_layout_load_sir_im_empty_v2_0", com.bralatec.lib_common.R.layout.common_layout_load_sir_im_empty_v2);
      sKeys.put("layout/common_layout_load_sir_ph16_r12_gra_0", com.bralatec.lib_common.R.layout.common_layout_load_sir_ph16_r12_gra);
      sKeys.put("layout/common_search_user_item_horizontal_0", com.bralatec.lib_common.R.layout.common_search_user_item_horizontal);
      sKeys.put("layout/common_search_user_item_vertical_0", com.bralatec.lib_common.R.layout.common_search_user_item_vertical);
      sKeys.put("layout/dialog_app_update_0", com.bralatec.lib_common.R.layout.dialog_app_update);
      sKeys.put("layout/dialog_app_update_load_progress_0", com.bralatec.lib_common.R.layout.dialog_app_update_load_progress);
      sKeys.put("layout/dialog_course_cart_hint_0", com.bralatec.lib_common.R.layout.dialog_course_cart_hint);
      sKeys.put("layout/dialog_loadding_0", com.bralatec.lib_common.R.layout.dialog_loadding);
      sKeys.put("layout/dialog_loading_0", com.bralatec.lib_common.R.layout.dialog_loading);
      sKeys.put("layout/dialog_loading_purple_0", com.bralatec.lib_common.R.layout.dialog_loading_purple);
      sKeys.put("layout/dialog_new_task_success_0", com.bralatec.lib_common.R.layout.dialog_new_task_success);
      sKeys.put("layout/dialog_permissions_explain_0", com.bralatec.lib_common.R.layout.dialog_permissions_explain);
      sKeys.put("layout/dialog_toast_with_icon_0", com.bralatec.lib_common.R.layout.dialog_toast_with_icon);
      sKeys.put("layout/dialog_voice_record_0", com.bralatec.lib_common.R.layout.dialog_voice_record);
      sKeys.put("layout/fragment_share_simple_0", com.bralatec.lib_common.R.layout.fragment_share_simple);
      sKeys.put("layout/layout_bottom_list_action_popup_0", com.bralatec.lib_common.R.layout.layout_bottom_list_action_popup);
      sKeys.put("layout/layout_dialog_notes_0", com.bralatec.lib_common.R.layout.layout_dialog_notes);
      sKeys.put("layout/layout_item_news_action_0", com.bralatec.lib_common.R.layout.layout_item_news_action);
      sKeys.put("layout/layout_item_rolling_comment_0", com.bralatec.lib_common.R.layout.layout_item_rolling_comment);
      sKeys.put("layout/layout_notes_style_color_item_0", com.bralatec.lib_common.R.layout.layout_notes_style_color_item);
      sKeys.put("layout/layout_notes_v2_0", com.bralatec.lib_common.R.layout.layout_notes_v2);
      sKeys.put("layout/layout_payment_picker_0", com.bralatec.lib_common.R.layout.layout_payment_picker);
      sKeys.put("layout/layout_payment_picker_v2_0", com.bralatec.lib_common.R.layout.layout_payment_picker_v2);
      sKeys.put("layout/layout_template_avatar_pendant_0", com.bralatec.lib_common.R.layout.layout_template_avatar_pendant);
      sKeys.put("layout/layout_template_avatar_pendant_stub_0", com.bralatec.lib_common.R.layout.layout_template_avatar_pendant_stub);
      sKeys.put("layout/login_adapter_country_header_0", com.bralatec.lib_common.R.layout.login_adapter_country_header);
      sKeys.put("layout/login_adapter_country_item_0", com.bralatec.lib_common.R.layout.login_adapter_country_item);
      sKeys.put("layout/login_dialog_country_code_0", com.bralatec.lib_common.R.layout.login_dialog_country_code);
      sKeys.put("layout/my_activity_coupon_web_view_0", com.bralatec.lib_common.R.layout.my_activity_coupon_web_view);
      sKeys.put("layout/my_dialog_context_vip_0", com.bralatec.lib_common.R.layout.my_dialog_context_vip);
      sKeys.put("layout/my_dialog_coupon_common_0", com.bralatec.lib_common.R.layout.my_dialog_coupon_common);
      sKeys.put("layout/my_dialog_coupon_confirm_0", com.bralatec.lib_common.R.layout.my_dialog_coupon_confirm);
      sKeys.put("layout/my_dialog_coupon_newer_0", com.bralatec.lib_common.R.layout.my_dialog_coupon_newer);
      sKeys.put("layout/my_dialog_coupon_normal_v2_0", com.bralatec.lib_common.R.layout.my_dialog_coupon_normal_v2);
      sKeys.put("layout/my_dialog_coupon_notice_0", com.bralatec.lib_common.R.layout.my_dialog_coupon_notice);
      sKeys.put("layout/my_dialog_coupon_promotion_course_0", com.bralatec.lib_common.R.layout.my_dialog_coupon_promotion_course);
      sKeys.put("layout/my_dialog_coupon_success_0", com.bralatec.lib_common.R.layout.my_dialog_coupon_success);
      sKeys.put("layout/my_dialog_coupon_zero_course_0", com.bralatec.lib_common.R.layout.my_dialog_coupon_zero_course);
      sKeys.put("layout/my_dialog_free_tuition_courses_0", com.bralatec.lib_common.R.layout.my_dialog_free_tuition_courses);
      sKeys.put("layout/my_dialog_gpt_promotion_0", com.bralatec.lib_common.R.layout.my_dialog_gpt_promotion);
      sKeys.put("layout/my_dialog_redeem_coupon_0", com.bralatec.lib_common.R.layout.my_dialog_redeem_coupon);
      sKeys.put("layout/my_dialog_redeem_success_0", com.bralatec.lib_common.R.layout.my_dialog_redeem_success);
      sKeys.put("layout/my_dialog_vip_card_promotion_0", com.bralatec.lib_common.R.layout.my_dialog_vip_card_promotion);
      // This key and the next map to the same R.layout value. They are different strings, so
      // neither HashMap entry replaces the other.
      sKeys.put("layout-land/reward_dialog_received_0", com.bralatec.lib_common.R.layout.reward_dialog_received);
      sKeys.put("layout/reward_dialog_received_0", com.bralatec.lib_common.R.layout.reward_dialog_received);
      sKeys.put("layout/share_fragment_friend_0", com.bralatec.lib_common.R.layout.share_fragment_friend);
      sKeys.put("layout/share_fragment_other_0", com.bralatec.lib_common.R.layout.share_fragment_other);
      sKeys.put("layout/share_fragment_share_dialog_0", com.bralatec.lib_common.R.layout.share_fragment_share_dialog);
      sKeys.put("layout/share_fragment_station_0", com.bralatec.lib_common.R.layout.share_fragment_station);
      sKeys.put("layout/vlog_dialog_reward_pick_0", com.bralatec.lib_common.R.layout.vlog_dialog_reward_pick);
      sKeys.put("layout/vlog_dialog_reward_success_0", com.bralatec.lib_common.R.layout.vlog_dialog_reward_success);
      sKeys.put("layout/vlog_grid_item_coin_0", com.bralatec.lib_common.R.layout.vlog_grid_item_coin);
    }
  }
}
