/*
 * Turns the root view of an inflated layout into its typed binding object, using three lookups
 * that must agree for every layout. A static sparse table maps each layout id to a small internal
 * number from 1 to 73. getDataBinder uses that number to pick one of two switch methods by blocks
 * of 50, checks the view's tag against the exact string expected for that layout, and constructs
 * the matching binding class. getLayoutId goes the other way, from the same tag strings back to
 * layout ids, through a map built on first use. convertBrIdToString resolves variable ids to
 * names, and collectDependencies returns fresh instances of six mappers from other packages.
 */
package com.hyphenate.easeim;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hyphenate.easeim.databinding.ActivityChatbackgroundSettingBindingImpl;
import com.hyphenate.easeim.databinding.ActivityChatbackgroundSettingDarkBindingImpl;
import com.hyphenate.easeim.databinding.ChatRoomUserItemBindingImpl;
import com.hyphenate.easeim.databinding.ChatmateActivityFindMateV2BindingImpl;
import com.hyphenate.easeim.databinding.ChatmateDriftCityActivityBindingImpl;
import com.hyphenate.easeim.databinding.ChatmateFindMateFilterActivityBindingImpl;
import com.hyphenate.easeim.databinding.ChatmateFindmateNormalfilterFragmentBindingImpl;
import com.hyphenate.easeim.databinding.ChatmateFindmateSuperfilterFragmentBindingImpl;
import com.hyphenate.easeim.databinding.ChatmateMomentCityV2BindingImpl;
import com.hyphenate.easeim.databinding.ChatmateMomentTimelineV2BindingImpl;
import com.hyphenate.easeim.databinding.ChatmateMoregroupActivityBindingImpl;
import com.hyphenate.easeim.databinding.CreateGroupActivityBindingImpl;
import com.hyphenate.easeim.databinding.CreateGroupActivityDarkBindingImpl;
import com.hyphenate.easeim.databinding.CreategroupSelectuserActivityBindingImpl;
import com.hyphenate.easeim.databinding.CreategroupSelectuserActivityDarkBindingImpl;
import com.hyphenate.easeim.databinding.HximFragmentGroupEditAnnounceBindingImpl;
import com.hyphenate.easeim.databinding.HximFragmentGroupEditAnnounceDarkBindingImpl;
import com.hyphenate.easeim.databinding.HximFragmentGroupEditIntroduceBindingImpl;
import com.hyphenate.easeim.databinding.HximFragmentGroupEditIntroduceDarkBindingImpl;
import com.hyphenate.easeim.databinding.HximFragmentGroupEditNicknameBindingImpl;
import com.hyphenate.easeim.databinding.HximFragmentGroupEditNicknameDarkBindingImpl;
import com.hyphenate.easeim.databinding.ImActivityEnglishCornerBindingImpl;
import com.hyphenate.easeim.databinding.ImActivityEnglishCornerDarkBindingImpl;
import com.hyphenate.easeim.databinding.ImActivityGptConversationBindingImpl;
import com.hyphenate.easeim.databinding.ImActivityGptMemberBindingImpl;
import com.hyphenate.easeim.databinding.ImActivityMessageBindingImpl;
import com.hyphenate.easeim.databinding.ImAdapterUserRecommendBindingImpl;
import com.hyphenate.easeim.databinding.ImAllFriendActivityBindingImpl;
import com.hyphenate.easeim.databinding.ImCommentActivityBindingImpl;
import com.hyphenate.easeim.databinding.ImContanctfriendActivityBindingImpl;
import com.hyphenate.easeim.databinding.ImDialogGptCouponBindingImpl;
import com.hyphenate.easeim.databinding.ImEnglishCornerFragmentDarkBindingImpl;
import com.hyphenate.easeim.databinding.ImEnglishCornerFragmentV2BindingImpl;
import com.hyphenate.easeim.databinding.ImEnglishCornerFragmentV3BindingImpl;
import com.hyphenate.easeim.databinding.ImFacetofaceCreatgroupActivityBindingImpl;
import com.hyphenate.easeim.databinding.ImFacetofaceCreatgroupActivityDarkBindingImpl;
import com.hyphenate.easeim.databinding.ImFindMorefriendsActivityBindingImpl;
import com.hyphenate.easeim.databinding.ImFragmentAimeBindingImpl;
import com.hyphenate.easeim.databinding.ImFragmentCommentBindingImpl;
import com.hyphenate.easeim.databinding.ImFragmentDiptokGptBindingImpl;
import com.hyphenate.easeim.databinding.ImFragmentFollowBindingImpl;
import com.hyphenate.easeim.databinding.ImFragmentLikeBindingImpl;
import com.hyphenate.easeim.databinding.ImFragmentMyFriendsBindingImpl;
import com.hyphenate.easeim.databinding.ImFragmentPhonefriendBindingImpl;
import com.hyphenate.easeim.databinding.ImFragmentRecommendBindingImpl;
import com.hyphenate.easeim.databinding.ImFragmentVisitmeBindingImpl;
import com.hyphenate.easeim.databinding.ImFriendsLayoutBindingImpl;
import com.hyphenate.easeim.databinding.ImGroupAtMemberActivityBindingImpl;
import com.hyphenate.easeim.databinding.ImGroupAtMemberActivityDarkBindingImpl;
import com.hyphenate.easeim.databinding.ImGroupFindFragmentBindingImpl;
import com.hyphenate.easeim.databinding.ImGroupFindMoreActivityBindingImpl;
import com.hyphenate.easeim.databinding.ImGroupFindMoreActivityDarkBindingImpl;
import com.hyphenate.easeim.databinding.ImGroupFindMoreGridBindingImpl;
import com.hyphenate.easeim.databinding.ImGroupFindMoreGridDarkBindingImpl;
import com.hyphenate.easeim.databinding.ImGroupNotifyActivityBindingImpl;
import com.hyphenate.easeim.databinding.ImGroupNotifyActivityDarkBindingImpl;
import com.hyphenate.easeim.databinding.ImLayoutGptOrderDetailedBindingImpl;
import com.hyphenate.easeim.databinding.ImLayoutRecommendHeaderBindingImpl;
import com.hyphenate.easeim.databinding.ImMainFragmentBindingImpl;
import com.hyphenate.easeim.databinding.ImMessageFragmentBindingImpl;
import com.hyphenate.easeim.databinding.ImMorefriendsHorizontalFragmentBindingImpl;
import com.hyphenate.easeim.databinding.ImPeopleyoumayknowItemBindingImpl;
import com.hyphenate.easeim.databinding.ImPeopleyoumayknowItemDynamicBindingImpl;
import com.hyphenate.easeim.databinding.ImPeopleyoumayknowVerticalItemBindingImpl;
import com.hyphenate.easeim.databinding.ImUserFriendsActivityBindingImpl;
import com.hyphenate.easeim.databinding.LayoutItemGptConversationHeaderBindingImpl;
import com.hyphenate.easeim.databinding.LayoutItemGptConversationLoadingBindingImpl;
import com.hyphenate.easeim.databinding.LayoutItemGptConversationQuestionBindingImpl;
import com.hyphenate.easeim.databinding.LayoutItemGptConversationQuotaDeficiencyBindingImpl;
import com.hyphenate.easeim.databinding.LayoutItemGptConversationReplyBindingImpl;
import com.hyphenate.easeim.databinding.LayoutItemGptConversationReplyLoadingBindingImpl;
import com.hyphenate.easeim.databinding.SelectuserFromGroupActivityBindingImpl;
import com.hyphenate.easeim.databinding.SelectuserFromGroupActivityDarkBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All state is static and filled in static initializers, so instances hold nothing and any number
 * of them behave alike. Adding a layout needs four edits kept in step: a new constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the switch method for its block of 50, and a tag entry in
 * InnerLayoutIdLookup. Leaving out any one of them makes either getDataBinder return null or
 * getLayoutId return 0 for that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1, not 0, because SparseIntArray.get returns 0 for an absent key,
   * and getDataBinder treats 0 as a layout it does not handle. A constant set to 0 could never
   * reach its case.
   */
  private static final int LAYOUT_ACTIVITYCHATBACKGROUNDSETTING = 1;

  /**
   * A light layout and its dark counterpart get separate numbers, here 1 and 2. They are told
   * apart by layout id and by tag, and they build different binding classes.
   */
  private static final int LAYOUT_ACTIVITYCHATBACKGROUNDSETTINGDARK = 2;

  private static final int LAYOUT_CHATROOMUSERITEM = 3;

  private static final int LAYOUT_CHATMATEACTIVITYFINDMATEV2 = 4;

  private static final int LAYOUT_CHATMATEDRIFTCITYACTIVITY = 5;

  private static final int LAYOUT_CHATMATEFINDMATEFILTERACTIVITY = 6;

  private static final int LAYOUT_CHATMATEFINDMATENORMALFILTERFRAGMENT = 7;

  private static final int LAYOUT_CHATMATEFINDMATESUPERFILTERFRAGMENT = 8;

  private static final int LAYOUT_CHATMATEMOMENTCITYV2 = 9;

  private static final int LAYOUT_CHATMATEMOMENTTIMELINEV2 = 10;

  private static final int LAYOUT_CHATMATEMOREGROUPACTIVITY = 11;

  private static final int LAYOUT_CREATEGROUPACTIVITY = 12;

  private static final int LAYOUT_CREATEGROUPACTIVITYDARK = 13;

  private static final int LAYOUT_CREATEGROUPSELECTUSERACTIVITY = 14;

  private static final int LAYOUT_CREATEGROUPSELECTUSERACTIVITYDARK = 15;

  private static final int LAYOUT_HXIMFRAGMENTGROUPEDITANNOUNCE = 16;

  private static final int LAYOUT_HXIMFRAGMENTGROUPEDITANNOUNCEDARK = 17;

  private static final int LAYOUT_HXIMFRAGMENTGROUPEDITINTRODUCE = 18;

  private static final int LAYOUT_HXIMFRAGMENTGROUPEDITINTRODUCEDARK = 19;

  private static final int LAYOUT_HXIMFRAGMENTGROUPEDITNICKNAME = 20;

  private static final int LAYOUT_HXIMFRAGMENTGROUPEDITNICKNAMEDARK = 21;

  private static final int LAYOUT_IMACTIVITYENGLISHCORNER = 22;

  private static final int LAYOUT_IMACTIVITYENGLISHCORNERDARK = 23;

  private static final int LAYOUT_IMACTIVITYGPTCONVERSATION = 24;

  private static final int LAYOUT_IMACTIVITYGPTMEMBER = 25;

  private static final int LAYOUT_IMACTIVITYMESSAGE = 26;

  private static final int LAYOUT_IMADAPTERUSERRECOMMEND = 27;

  private static final int LAYOUT_IMALLFRIENDACTIVITY = 28;

  private static final int LAYOUT_IMCOMMENTACTIVITY = 29;

  private static final int LAYOUT_IMCONTANCTFRIENDACTIVITY = 30;

  private static final int LAYOUT_IMDIALOGGPTCOUPON = 31;

  private static final int LAYOUT_IMENGLISHCORNERFRAGMENTDARK = 32;

  private static final int LAYOUT_IMENGLISHCORNERFRAGMENTV2 = 33;

  private static final int LAYOUT_IMENGLISHCORNERFRAGMENTV3 = 34;

  private static final int LAYOUT_IMFACETOFACECREATGROUPACTIVITY = 35;

  private static final int LAYOUT_IMFACETOFACECREATGROUPACTIVITYDARK = 36;

  private static final int LAYOUT_IMFINDMOREFRIENDSACTIVITY = 37;

  private static final int LAYOUT_IMFRAGMENTAIME = 38;

  private static final int LAYOUT_IMFRAGMENTCOMMENT = 39;

  private static final int LAYOUT_IMFRAGMENTDIPTOKGPT = 40;

  private static final int LAYOUT_IMFRAGMENTFOLLOW = 41;

  private static final int LAYOUT_IMFRAGMENTLIKE = 42;

  private static final int LAYOUT_IMFRAGMENTMYFRIENDS = 43;

  private static final int LAYOUT_IMFRAGMENTPHONEFRIEND = 44;

  private static final int LAYOUT_IMFRAGMENTRECOMMEND = 45;

  private static final int LAYOUT_IMFRAGMENTVISITME = 46;

  private static final int LAYOUT_IMFRIENDSLAYOUT = 47;

  private static final int LAYOUT_IMGROUPATMEMBERACTIVITY = 48;

  private static final int LAYOUT_IMGROUPATMEMBERACTIVITYDARK = 49;

  /**
   * Number 50 is the last one served by internalGetViewDataBinding0, since (50 - 1) / 50 = 0 in
   * integer division.
   */
  private static final int LAYOUT_IMGROUPFINDFRAGMENT = 50;

  /**
   * Number 51 is the first one served by internalGetViewDataBinding1, since (51 - 1) / 50 = 1.
   * Moving any constant across this boundary means moving its case to the other method as well.
   */
  private static final int LAYOUT_IMGROUPFINDMOREACTIVITY = 51;

  private static final int LAYOUT_IMGROUPFINDMOREACTIVITYDARK = 52;

  private static final int LAYOUT_IMGROUPFINDMOREGRID = 53;

  private static final int LAYOUT_IMGROUPFINDMOREGRIDDARK = 54;

  private static final int LAYOUT_IMGROUPNOTIFYACTIVITY = 55;

  private static final int LAYOUT_IMGROUPNOTIFYACTIVITYDARK = 56;

  private static final int LAYOUT_IMLAYOUTGPTORDERDETAILED = 57;

  private static final int LAYOUT_IMLAYOUTRECOMMENDHEADER = 58;

  private static final int LAYOUT_IMMAINFRAGMENT = 59;

  private static final int LAYOUT_IMMESSAGEFRAGMENT = 60;

  private static final int LAYOUT_IMMOREFRIENDSHORIZONTALFRAGMENT = 61;

  private static final int LAYOUT_IMPEOPLEYOUMAYKNOWITEM = 62;

  private static final int LAYOUT_IMPEOPLEYOUMAYKNOWITEMDYNAMIC = 63;

  private static final int LAYOUT_IMPEOPLEYOUMAYKNOWVERTICALITEM = 64;

  private static final int LAYOUT_IMUSERFRIENDSACTIVITY = 65;

  private static final int LAYOUT_LAYOUTITEMGPTCONVERSATIONHEADER = 66;

  private static final int LAYOUT_LAYOUTITEMGPTCONVERSATIONLOADING = 67;

  private static final int LAYOUT_LAYOUTITEMGPTCONVERSATIONQUESTION = 68;

  private static final int LAYOUT_LAYOUTITEMGPTCONVERSATIONQUOTADEFICIENCY = 69;

  private static final int LAYOUT_LAYOUTITEMGPTCONVERSATIONREPLY = 70;

  private static final int LAYOUT_LAYOUTITEMGPTCONVERSATIONREPLYLOADING = 71;

  private static final int LAYOUT_SELECTUSERFROMGROUPACTIVITY = 72;

  /**
   * 73 is the highest number and also the count of constants, matching the initial capacities of
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys. (73 - 1) / 50 = 1 keeps it in the
   * second block. A number of 101 or above would give block 2, which getDataBinder has no case
   * for, so such a layout would silently produce null.
   */
  private static final int LAYOUT_SELECTUSERFROMGROUPACTIVITYDARK = 73;

  /**
   * Keys are layout ids and values are the internal numbers above. An initial capacity of 73 holds
   * every entry put in the static block without growing. The table is only read after that block
   * has run, because class initialization finishes before any method of the class executes.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(73);

  static {
    // The order of these puts does not affect lookups, since SparseIntArray keeps its keys sorted
    // for binary search. If two layout ids were ever equal, the later put would replace the
    // earlier value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chatbackground_setting, LAYOUT_ACTIVITYCHATBACKGROUNDSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chatbackground_setting_dark, LAYOUT_ACTIVITYCHATBACKGROUNDSETTINGDARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_room_user_item, LAYOUT_CHATROOMUSERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chatmate_activity_find_mate_v2, LAYOUT_CHATMATEACTIVITYFINDMATEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chatmate_drift_city_activity, LAYOUT_CHATMATEDRIFTCITYACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chatmate_find_mate_filter_activity, LAYOUT_CHATMATEFINDMATEFILTERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chatmate_findmate_normalfilter_fragment, LAYOUT_CHATMATEFINDMATENORMALFILTERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chatmate_findmate_superfilter_fragment, LAYOUT_CHATMATEFINDMATESUPERFILTERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chatmate_moment_city_v2, LAYOUT_CHATMATEMOMENTCITYV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chatmate_moment_timeline_v2, LAYOUT_CHATMATEMOMENTTIMELINEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chatmate_moregroup_activity, LAYOUT_CHATMATEMOREGROUPACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_group_activity, LAYOUT_CREATEGROUPACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_group_activity_dark, LAYOUT_CREATEGROUPACTIVITYDARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.creategroup_selectuser_activity, LAYOUT_CREATEGROUPSELECTUSERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.creategroup_selectuser_activity_dark, LAYOUT_CREATEGROUPSELECTUSERACTIVITYDARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hxim_fragment_group_edit_announce, LAYOUT_HXIMFRAGMENTGROUPEDITANNOUNCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hxim_fragment_group_edit_announce_dark, LAYOUT_HXIMFRAGMENTGROUPEDITANNOUNCEDARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hxim_fragment_group_edit_introduce, LAYOUT_HXIMFRAGMENTGROUPEDITINTRODUCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hxim_fragment_group_edit_introduce_dark, LAYOUT_HXIMFRAGMENTGROUPEDITINTRODUCEDARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hxim_fragment_group_edit_nickname, LAYOUT_HXIMFRAGMENTGROUPEDITNICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hxim_fragment_group_edit_nickname_dark, LAYOUT_HXIMFRAGMENTGROUPEDITNICKNAMEDARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_activity_english_corner, LAYOUT_IMACTIVITYENGLISHCORNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_activity_english_corner_dark, LAYOUT_IMACTIVITYENGLISHCORNERDARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_activity_gpt_conversation, LAYOUT_IMACTIVITYGPTCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_activity_gpt_member, LAYOUT_IMACTIVITYGPTMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_activity_message, LAYOUT_IMACTIVITYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_adapter_user_recommend, LAYOUT_IMADAPTERUSERRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_all_friend_activity, LAYOUT_IMALLFRIENDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_comment_activity, LAYOUT_IMCOMMENTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_contanctfriend_activity, LAYOUT_IMCONTANCTFRIENDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_dialog_gpt_coupon, LAYOUT_IMDIALOGGPTCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_english_corner_fragment_dark, LAYOUT_IMENGLISHCORNERFRAGMENTDARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_english_corner_fragment_v2, LAYOUT_IMENGLISHCORNERFRAGMENTV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_english_corner_fragment_v3, LAYOUT_IMENGLISHCORNERFRAGMENTV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_facetoface_creatgroup_activity, LAYOUT_IMFACETOFACECREATGROUPACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_facetoface_creatgroup_activity_dark, LAYOUT_IMFACETOFACECREATGROUPACTIVITYDARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_find_morefriends_activity, LAYOUT_IMFINDMOREFRIENDSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_fragment_aime, LAYOUT_IMFRAGMENTAIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_fragment_comment, LAYOUT_IMFRAGMENTCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_fragment_diptok_gpt, LAYOUT_IMFRAGMENTDIPTOKGPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_fragment_follow, LAYOUT_IMFRAGMENTFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_fragment_like, LAYOUT_IMFRAGMENTLIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_fragment_my_friends, LAYOUT_IMFRAGMENTMYFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_fragment_phonefriend, LAYOUT_IMFRAGMENTPHONEFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_fragment_recommend, LAYOUT_IMFRAGMENTRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_fragment_visitme, LAYOUT_IMFRAGMENTVISITME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_friends_layout, LAYOUT_IMFRIENDSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_group_at_member_activity, LAYOUT_IMGROUPATMEMBERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_group_at_member_activity_dark, LAYOUT_IMGROUPATMEMBERACTIVITYDARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_group_find_fragment, LAYOUT_IMGROUPFINDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_group_find_more_activity, LAYOUT_IMGROUPFINDMOREACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_group_find_more_activity_dark, LAYOUT_IMGROUPFINDMOREACTIVITYDARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_group_find_more_grid, LAYOUT_IMGROUPFINDMOREGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_group_find_more_grid_dark, LAYOUT_IMGROUPFINDMOREGRIDDARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_group_notify_activity, LAYOUT_IMGROUPNOTIFYACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_group_notify_activity_dark, LAYOUT_IMGROUPNOTIFYACTIVITYDARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_layout_gpt_order_detailed, LAYOUT_IMLAYOUTGPTORDERDETAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_layout_recommend_header, LAYOUT_IMLAYOUTRECOMMENDHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_main_fragment, LAYOUT_IMMAINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_message_fragment, LAYOUT_IMMESSAGEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_morefriends_horizontal_fragment, LAYOUT_IMMOREFRIENDSHORIZONTALFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_peopleyoumayknow_item, LAYOUT_IMPEOPLEYOUMAYKNOWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_peopleyoumayknow_item_dynamic, LAYOUT_IMPEOPLEYOUMAYKNOWITEMDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_peopleyoumayknow_vertical_item, LAYOUT_IMPEOPLEYOUMAYKNOWVERTICALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_user_friends_activity, LAYOUT_IMUSERFRIENDSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_gpt_conversation_header, LAYOUT_LAYOUTITEMGPTCONVERSATIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_gpt_conversation_loading, LAYOUT_LAYOUTITEMGPTCONVERSATIONLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_gpt_conversation_question, LAYOUT_LAYOUTITEMGPTCONVERSATIONQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_gpt_conversation_quota_deficiency, LAYOUT_LAYOUTITEMGPTCONVERSATIONQUOTADEFICIENCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_gpt_conversation_reply, LAYOUT_LAYOUTITEMGPTCONVERSATIONREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_gpt_conversation_reply_loading, LAYOUT_LAYOUTITEMGPTCONVERSATIONREPLYLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selectuser_from_group_activity, LAYOUT_SELECTUSERFROMGROUPACTIVITY);
    // This last put brings the table to 73 entries, one per constant. A layout left out of this
    // block gets 0 from the lookup, so getDataBinder returns null for it even if its case exists
    // below.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selectuser_from_group_activity_dark, LAYOUT_SELECTUSERFROMGROUPACTIVITYDARK);
  }

  /**
   * Single-view path; layoutId is a layout id, not an internal number. For example, the id of
   * im_main_fragment looks up 59, and (59 - 1) / 50 = 1 sends it to internalGetViewDataBinding1.
   * With the tag "layout/im_main_fragment_0" on the view, it returns a new
   * ImMainFragmentBindingImpl. An id not in the table returns null without touching the view; a
   * null view with a known id fails at getTag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An absent key comes back as 0, which the next test routes to the null return at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The table holds only positive numbers, so this test separates stored layouts from the 0
    // default.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views of other layouts
      // need no tag to get the null result.
      final Object tag = view.getTag();
      // A root without a tag cannot be matched to its expected string, so this throws a
      // RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Splits the 73 numbers into blocks of 50: 1 to 50 give 0, and 51 to 73 give 1. For example,
      // number 24 gives 23 / 50 = 0, and number 66 gives 65 / 50 = 1. Any other quotient falls out
      // of the switch to the null return.
      switch((localizedLayoutId-1)/50) {
        case 0: {
          // Passes the internal number rather than layoutId, because the cases compare against the
          // LAYOUT_ constants. Passing the raw layout id would miss every case and yield null.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layout ids not in the table and for any block number without a case.
    return null;
  }

  /**
   * Handles internal numbers 1 to 50, and has a case for each of the fifty. Each case accepts only
   * the exact tag string of its layout; otherwise it throws IllegalArgumentException naming the
   * layout and the tag received. A number with a case therefore never gets null. The tag is an
   * Object, so a tag that is not a String fails the equals test and reaches the throw.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // A number without a case here goes straight to the null return after the switch.
    switch(internalId) {
      case  LAYOUT_ACTIVITYCHATBACKGROUNDSETTING: {
        // The string constant is on the left of equals, so the comparison never dereferences tag;
        // getDataBinder has already rejected a null tag in any case.
        if ("layout/activity_chatbackground_setting_0".equals(tag)) {
          // The binding is built from the view and component given. A new instance is returned on
          // every call; nothing here caches it.
          return   new ActivityChatbackgroundSettingBindingImpl(component, view);
        }
        // The message names the layout by the tag string without its "layout/" prefix and "_0"
        // suffix. It appends the received tag through string concatenation, that is, through its
        // toString.
        throw new IllegalArgumentException("The tag for activity_chatbackground_setting is invalid. Received: " + tag);
      }
      // Same check as the case above, but against the dark layout's own tag. A dark layout root
      // carrying the light tag, or the reverse, ends in the throw.
      case  LAYOUT_ACTIVITYCHATBACKGROUNDSETTINGDARK: {
        if ("layout/activity_chatbackground_setting_dark_0".equals(tag)) {
          return   new ActivityChatbackgroundSettingDarkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chatbackground_setting_dark is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATROOMUSERITEM: {
        if ("layout/chat_room_user_item_0".equals(tag)) {
          return   new ChatRoomUserItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_room_user_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATMATEACTIVITYFINDMATEV2: {
        if ("layout/chatmate_activity_find_mate_v2_0".equals(tag)) {
          return   new ChatmateActivityFindMateV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chatmate_activity_find_mate_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATMATEDRIFTCITYACTIVITY: {
        if ("layout/chatmate_drift_city_activity_0".equals(tag)) {
          return   new ChatmateDriftCityActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chatmate_drift_city_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATMATEFINDMATEFILTERACTIVITY: {
        if ("layout/chatmate_find_mate_filter_activity_0".equals(tag)) {
          return   new ChatmateFindMateFilterActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chatmate_find_mate_filter_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATMATEFINDMATENORMALFILTERFRAGMENT: {
        if ("layout/chatmate_findmate_normalfilter_fragment_0".equals(tag)) {
          return   new ChatmateFindmateNormalfilterFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chatmate_findmate_normalfilter_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATMATEFINDMATESUPERFILTERFRAGMENT: {
        if ("layout/chatmate_findmate_superfilter_fragment_0".equals(tag)) {
          return   new ChatmateFindmateSuperfilterFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chatmate_findmate_superfilter_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATMATEMOMENTCITYV2: {
        if ("layout/chatmate_moment_city_v2_0".equals(tag)) {
          return   new ChatmateMomentCityV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chatmate_moment_city_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATMATEMOMENTTIMELINEV2: {
        if ("layout/chatmate_moment_timeline_v2_0".equals(tag)) {
          return   new ChatmateMomentTimelineV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chatmate_moment_timeline_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATMATEMOREGROUPACTIVITY: {
        if ("layout/chatmate_moregroup_activity_0".equals(tag)) {
          return   new ChatmateMoregroupActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chatmate_moregroup_activity is invalid. Received: " + tag);
      }
      // Number 12: (12 - 1) / 50 = 0, so this case is reached through the first block.
      case  LAYOUT_CREATEGROUPACTIVITY: {
        if ("layout/create_group_activity_0".equals(tag)) {
          return   new CreateGroupActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for create_group_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_CREATEGROUPACTIVITYDARK: {
        if ("layout/create_group_activity_dark_0".equals(tag)) {
          return   new CreateGroupActivityDarkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for create_group_activity_dark is invalid. Received: " + tag);
      }
      case  LAYOUT_CREATEGROUPSELECTUSERACTIVITY: {
        if ("layout/creategroup_selectuser_activity_0".equals(tag)) {
          return   new CreategroupSelectuserActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for creategroup_selectuser_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_CREATEGROUPSELECTUSERACTIVITYDARK: {
        if ("layout/creategroup_selectuser_activity_dark_0".equals(tag)) {
          return   new CreategroupSelectuserActivityDarkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for creategroup_selectuser_activity_dark is invalid. Received: " + tag);
      }
      case  LAYOUT_HXIMFRAGMENTGROUPEDITANNOUNCE: {
        if ("layout/hxim_fragment_group_edit_announce_0".equals(tag)) {
          return   new HximFragmentGroupEditAnnounceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hxim_fragment_group_edit_announce is invalid. Received: " + tag);
      }
      case  LAYOUT_HXIMFRAGMENTGROUPEDITANNOUNCEDARK: {
        if ("layout/hxim_fragment_group_edit_announce_dark_0".equals(tag)) {
          return   new HximFragmentGroupEditAnnounceDarkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hxim_fragment_group_edit_announce_dark is invalid. Received: " + tag);
      }
      case  LAYOUT_HXIMFRAGMENTGROUPEDITINTRODUCE: {
        if ("layout/hxim_fragment_group_edit_introduce_0".equals(tag)) {
          return   new HximFragmentGroupEditIntroduceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hxim_fragment_group_edit_introduce is invalid. Received: " + tag);
      }
      case  LAYOUT_HXIMFRAGMENTGROUPEDITINTRODUCEDARK: {
        if ("layout/hxim_fragment_group_edit_introduce_dark_0".equals(tag)) {
          return   new HximFragmentGroupEditIntroduceDarkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hxim_fragment_group_edit_introduce_dark is invalid. Received: " + tag);
      }
      case  LAYOUT_HXIMFRAGMENTGROUPEDITNICKNAME: {
        if ("layout/hxim_fragment_group_edit_nickname_0".equals(tag)) {
          return   new HximFragmentGroupEditNicknameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hxim_fragment_group_edit_nickname is invalid. Received: " + tag);
      }
      case  LAYOUT_HXIMFRAGMENTGROUPEDITNICKNAMEDARK: {
        if ("layout/hxim_fragment_group_edit_nickname_dark_0".equals(tag)) {
          return   new HximFragmentGroupEditNicknameDarkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hxim_fragment_group_edit_nickname_dark is invalid. Received: " + tag);
      }
      case  LAYOUT_IMACTIVITYENGLISHCORNER: {
        if ("layout/im_activity_english_corner_0".equals(tag)) {
          return   new ImActivityEnglishCornerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_activity_english_corner is invalid. Received: " + tag);
      }
      case  LAYOUT_IMACTIVITYENGLISHCORNERDARK: {
        if ("layout/im_activity_english_corner_dark_0".equals(tag)) {
          return   new ImActivityEnglishCornerDarkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_activity_english_corner_dark is invalid. Received: " + tag);
      }
      // Number 24: (24 - 1) / 50 = 0, again the first block.
      case  LAYOUT_IMACTIVITYGPTCONVERSATION: {
        if ("layout/im_activity_gpt_conversation_0".equals(tag)) {
          return   new ImActivityGptConversationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_activity_gpt_conversation is invalid. Received: " + tag);
      }
      case  LAYOUT_IMACTIVITYGPTMEMBER: {
        if ("layout/im_activity_gpt_member_0".equals(tag)) {
          return   new ImActivityGptMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_activity_gpt_member is invalid. Received: " + tag);
      }
      case  LAYOUT_IMACTIVITYMESSAGE: {
        if ("layout/im_activity_message_0".equals(tag)) {
          return   new ImActivityMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_activity_message is invalid. Received: " + tag);
      }
      case  LAYOUT_IMADAPTERUSERRECOMMEND: {
        if ("layout/im_adapter_user_recommend_0".equals(tag)) {
          return   new ImAdapterUserRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_adapter_user_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_IMALLFRIENDACTIVITY: {
        if ("layout/im_all_friend_activity_0".equals(tag)) {
          return   new ImAllFriendActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_all_friend_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_IMCOMMENTACTIVITY: {
        if ("layout/im_comment_activity_0".equals(tag)) {
          return   new ImCommentActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_comment_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_IMCONTANCTFRIENDACTIVITY: {
        if ("layout/im_contanctfriend_activity_0".equals(tag)) {
          return   new ImContanctfriendActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_contanctfriend_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_IMDIALOGGPTCOUPON: {
        if ("layout/im_dialog_gpt_coupon_0".equals(tag)) {
          return   new ImDialogGptCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_dialog_gpt_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_IMENGLISHCORNERFRAGMENTDARK: {
        if ("layout/im_english_corner_fragment_dark_0".equals(tag)) {
          return   new ImEnglishCornerFragmentDarkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_english_corner_fragment_dark is invalid. Received: " + tag);
      }
      case  LAYOUT_IMENGLISHCORNERFRAGMENTV2: {
        if ("layout/im_english_corner_fragment_v2_0".equals(tag)) {
          return   new ImEnglishCornerFragmentV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_english_corner_fragment_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_IMENGLISHCORNERFRAGMENTV3: {
        if ("layout/im_english_corner_fragment_v3_0".equals(tag)) {
          return   new ImEnglishCornerFragmentV3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_english_corner_fragment_v3 is invalid. Received: " + tag);
      }
      case  LAYOUT_IMFACETOFACECREATGROUPACTIVITY: {
        if ("layout/im_facetoface_creatgroup_activity_0".equals(tag)) {
          return   new ImFacetofaceCreatgroupActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_facetoface_creatgroup_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_IMFACETOFACECREATGROUPACTIVITYDARK: {
        if ("layout/im_facetoface_creatgroup_activity_dark_0".equals(tag)) {
          return   new ImFacetofaceCreatgroupActivityDarkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_facetoface_creatgroup_activity_dark is invalid. Received: " + tag);
      }
      case  LAYOUT_IMFINDMOREFRIENDSACTIVITY: {
        if ("layout/im_find_morefriends_activity_0".equals(tag)) {
          return   new ImFindMorefriendsActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_find_morefriends_activity is invalid. Received: " + tag);
      }
      // Number 38 gives 37 / 50 = 0. Every case in this method shares the same two outcomes: a new
      // binding for the matching tag, or an exception.
      case  LAYOUT_IMFRAGMENTAIME: {
        if ("layout/im_fragment_aime_0".equals(tag)) {
          return   new ImFragmentAimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_fragment_aime is invalid. Received: " + tag);
      }
      case  LAYOUT_IMFRAGMENTCOMMENT: {
        if ("layout/im_fragment_comment_0".equals(tag)) {
          return   new ImFragmentCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_fragment_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_IMFRAGMENTDIPTOKGPT: {
        if ("layout/im_fragment_diptok_gpt_0".equals(tag)) {
          return   new ImFragmentDiptokGptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_fragment_diptok_gpt is invalid. Received: " + tag);
      }
      case  LAYOUT_IMFRAGMENTFOLLOW: {
        if ("layout/im_fragment_follow_0".equals(tag)) {
          return   new ImFragmentFollowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_fragment_follow is invalid. Received: " + tag);
      }
      case  LAYOUT_IMFRAGMENTLIKE: {
        if ("layout/im_fragment_like_0".equals(tag)) {
          return   new ImFragmentLikeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_fragment_like is invalid. Received: " + tag);
      }
      case  LAYOUT_IMFRAGMENTMYFRIENDS: {
        if ("layout/im_fragment_my_friends_0".equals(tag)) {
          return   new ImFragmentMyFriendsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_fragment_my_friends is invalid. Received: " + tag);
      }
      case  LAYOUT_IMFRAGMENTPHONEFRIEND: {
        if ("layout/im_fragment_phonefriend_0".equals(tag)) {
          return   new ImFragmentPhonefriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_fragment_phonefriend is invalid. Received: " + tag);
      }
      case  LAYOUT_IMFRAGMENTRECOMMEND: {
        if ("layout/im_fragment_recommend_0".equals(tag)) {
          return   new ImFragmentRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_fragment_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_IMFRAGMENTVISITME: {
        if ("layout/im_fragment_visitme_0".equals(tag)) {
          return   new ImFragmentVisitmeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_fragment_visitme is invalid. Received: " + tag);
      }
      case  LAYOUT_IMFRIENDSLAYOUT: {
        if ("layout/im_friends_layout_0".equals(tag)) {
          return   new ImFriendsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_friends_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_IMGROUPATMEMBERACTIVITY: {
        if ("layout/im_group_at_member_activity_0".equals(tag)) {
          return   new ImGroupAtMemberActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_group_at_member_activity is invalid. Received: " + tag);
      }
      // Number 49, the dark counterpart of number 48. Its tag differs only by "_dark", and the
      // comparison is exact, so the two tags are never interchangeable.
      case  LAYOUT_IMGROUPATMEMBERACTIVITYDARK: {
        if ("layout/im_group_at_member_activity_dark_0".equals(tag)) {
          return   new ImGroupAtMemberActivityDarkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_group_at_member_activity_dark is invalid. Received: " + tag);
      }
      // Number 50. This case must stay in this method, because the block arithmetic never sends 50
      // to internalGetViewDataBinding1. If moved there, it would never be reached, and this switch
      // would return null for it.
      case  LAYOUT_IMGROUPFINDFRAGMENT: {
        if ("layout/im_group_find_fragment_0".equals(tag)) {
          return   new ImGroupFindFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_group_find_fragment is invalid. Received: " + tag);
      }
    }
    // Since all of 1 to 50 have cases above, this is reached only if a caller passes a number
    // outside that range.
    return null;
  }

  /**
   * Handles internal numbers 51 to 73, with a case for each of the twenty-three. It follows the
   * same tag-or-throw rule as internalGetViewDataBinding0.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Number 51, the first case of the second block.
      case  LAYOUT_IMGROUPFINDMOREACTIVITY: {
        if ("layout/im_group_find_more_activity_0".equals(tag)) {
          return   new ImGroupFindMoreActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_group_find_more_activity is invalid. Received: " + tag);
      }
      // Number 52, a dark variant in the second block. Its tag check is exact, just as in the
      // first block.
      case  LAYOUT_IMGROUPFINDMOREACTIVITYDARK: {
        if ("layout/im_group_find_more_activity_dark_0".equals(tag)) {
          return   new ImGroupFindMoreActivityDarkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_group_find_more_activity_dark is invalid. Received: " + tag);
      }
      case  LAYOUT_IMGROUPFINDMOREGRID: {
        if ("layout/im_group_find_more_grid_0".equals(tag)) {
          return   new ImGroupFindMoreGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_group_find_more_grid is invalid. Received: " + tag);
      }
      case  LAYOUT_IMGROUPFINDMOREGRIDDARK: {
        if ("layout/im_group_find_more_grid_dark_0".equals(tag)) {
          return   new ImGroupFindMoreGridDarkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_group_find_more_grid_dark is invalid. Received: " + tag);
      }
      case  LAYOUT_IMGROUPNOTIFYACTIVITY: {
        if ("layout/im_group_notify_activity_0".equals(tag)) {
          return   new ImGroupNotifyActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_group_notify_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_IMGROUPNOTIFYACTIVITYDARK: {
        if ("layout/im_group_notify_activity_dark_0".equals(tag)) {
          return   new ImGroupNotifyActivityDarkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_group_notify_activity_dark is invalid. Received: " + tag);
      }
      case  LAYOUT_IMLAYOUTGPTORDERDETAILED: {
        if ("layout/im_layout_gpt_order_detailed_0".equals(tag)) {
          return   new ImLayoutGptOrderDetailedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_layout_gpt_order_detailed is invalid. Received: " + tag);
      }
      case  LAYOUT_IMLAYOUTRECOMMENDHEADER: {
        if ("layout/im_layout_recommend_header_0".equals(tag)) {
          return   new ImLayoutRecommendHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_layout_recommend_header is invalid. Received: " + tag);
      }
      case  LAYOUT_IMMAINFRAGMENT: {
        if ("layout/im_main_fragment_0".equals(tag)) {
          return   new ImMainFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_main_fragment is invalid. Received: " + tag);
      }
      // Number 60: (60 - 1) / 50 = 1, so this case is reached only through
      // internalGetViewDataBinding1.
      case  LAYOUT_IMMESSAGEFRAGMENT: {
        if ("layout/im_message_fragment_0".equals(tag)) {
          return   new ImMessageFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_message_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_IMMOREFRIENDSHORIZONTALFRAGMENT: {
        if ("layout/im_morefriends_horizontal_fragment_0".equals(tag)) {
          return   new ImMorefriendsHorizontalFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_morefriends_horizontal_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_IMPEOPLEYOUMAYKNOWITEM: {
        if ("layout/im_peopleyoumayknow_item_0".equals(tag)) {
          return   new ImPeopleyoumayknowItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_peopleyoumayknow_item is invalid. Received: " + tag);
      }
      case  LAYOUT_IMPEOPLEYOUMAYKNOWITEMDYNAMIC: {
        if ("layout/im_peopleyoumayknow_item_dynamic_0".equals(tag)) {
          return   new ImPeopleyoumayknowItemDynamicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_peopleyoumayknow_item_dynamic is invalid. Received: " + tag);
      }
      case  LAYOUT_IMPEOPLEYOUMAYKNOWVERTICALITEM: {
        if ("layout/im_peopleyoumayknow_vertical_item_0".equals(tag)) {
          return   new ImPeopleyoumayknowVerticalItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_peopleyoumayknow_vertical_item is invalid. Received: " + tag);
      }
      case  LAYOUT_IMUSERFRIENDSACTIVITY: {
        if ("layout/im_user_friends_activity_0".equals(tag)) {
          return   new ImUserFriendsActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for im_user_friends_activity is invalid. Received: " + tag);
      }
      // Numbers 66 to 71 are six separate item layouts. Each is accepted only with its own tag, so
      // the root of one cannot be bound as another.
      case  LAYOUT_LAYOUTITEMGPTCONVERSATIONHEADER: {
        if ("layout/layout_item_gpt_conversation_header_0".equals(tag)) {
          return   new LayoutItemGptConversationHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_gpt_conversation_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMGPTCONVERSATIONLOADING: {
        if ("layout/layout_item_gpt_conversation_loading_0".equals(tag)) {
          return   new LayoutItemGptConversationLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_gpt_conversation_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMGPTCONVERSATIONQUESTION: {
        if ("layout/layout_item_gpt_conversation_question_0".equals(tag)) {
          return   new LayoutItemGptConversationQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_gpt_conversation_question is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMGPTCONVERSATIONQUOTADEFICIENCY: {
        if ("layout/layout_item_gpt_conversation_quota_deficiency_0".equals(tag)) {
          return   new LayoutItemGptConversationQuotaDeficiencyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_gpt_conversation_quota_deficiency is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMGPTCONVERSATIONREPLY: {
        if ("layout/layout_item_gpt_conversation_reply_0".equals(tag)) {
          return   new LayoutItemGptConversationReplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_gpt_conversation_reply is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMGPTCONVERSATIONREPLYLOADING: {
        if ("layout/layout_item_gpt_conversation_reply_loading_0".equals(tag)) {
          return   new LayoutItemGptConversationReplyLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_gpt_conversation_reply_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_SELECTUSERFROMGROUPACTIVITY: {
        if ("layout/selectuser_from_group_activity_0".equals(tag)) {
          return   new SelectuserFromGroupActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for selectuser_from_group_activity is invalid. Received: " + tag);
      }
      // Number 73, the last constant: (73 - 1) / 50 = 1 keeps it in this method.
      case  LAYOUT_SELECTUSERFROMGROUPACTIVITYDARK: {
        if ("layout/selectuser_from_group_activity_dark_0".equals(tag)) {
          return   new SelectuserFromGroupActivityDarkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for selectuser_from_group_activity_dark is invalid. Received: " + tag);
      }
    }
    // Reached only for a number outside 51 to 73, which getDataBinder does not send here.
    return null;
  }

  /**
   * Path for several views. A null or empty array returns null. For a layout in the table, it
   * throws when the first view has no tag. Every other input also returns null, since no layout in
   * the table is bound here from several views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length test comes before views[0] is read, so an empty array returns null instead of
    // raising ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the other elements of the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // The same rule as the single-view path: a known layout whose first view lacks a tag
        // throws, even though no binding would be returned.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the binding lookup, from a root view's tag to its layout id. For example,
   * "layout/im_fragment_like_0" yields the im_fragment_like id. The same text without the "_0"
   * suffix, or any unknown tag, yields 0. The first call with a non-null tag initializes
   * InnerLayoutIdLookup, which builds its map.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning here gives the same 0 as an absent key, without a map lookup. It also avoids
    // initializing InnerLayoutIdLookup for a null tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only when non-null, so an absent tag gives 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a variable id to its name through InnerBrLookup: 0 gives "_all" and 1 gives "vm". Any
   * other id gives null, as SparseArray.get returns null for an absent key. Nothing is cached
   * here; each call reads the shared static array.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call, holding new mapper instances; this object keeps no reference
   * to them. Callers may modify the returned list without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    // The first entry is the base adapters mapper of the data binding library itself.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The remaining five entries are each their own package's DataBinderMapperImpl. They are
    // written by full name because they share this class's simple name, which an import could not
    // resolve.
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.hyphenate.easeui.DataBinderMapperImpl());
    result.add(new com.bralatec.lib_base.DataBinderMapperImpl());
    result.add(new com.bralatec.lib_common.DataBinderMapperImpl());
    // Last entry added; the list returned holds six mappers in the order added.
    result.add(new com.bralatec.lib_lbs.DataBinderMapperImpl());
    // waits for module_video (video part): result.add(new com.bralatec.module_video.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds variable names indexed by id. As a nested static class, its static block runs only when
   * convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * Initial capacity 2 matches the two entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is stored as "_all" and id 1 as "vm"; these are the only ids convertBrIdToString
      // resolves to a name.
      sKeys.put(0, "_all");
      sKeys.put(1, "vm");
    }
  }

  /**
   * Maps each root tag string to its layout id, the inverse of the strings getDataBinder checks.
   * It is built when getLayoutId first reads sKeys with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With the default 0.75 load factor, an initial capacity of 73 becomes a table of 128 slots
     * with a resize threshold of 96. The 73 puts below therefore never resize it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(73);

    static {
      // Every key has the form "layout/" plus the layout name plus "_0". It must equal, character
      // for character, the string tested in the matching case of internalGetViewDataBinding0 or
      // internalGetViewDataBinding1. Otherwise a tag that resolves here to a layout id would then
      // throw when that id is bound. The fully qualified R.layout is the same class the plain R
      // above resolves to in this package, so both lookups agree on every id.
      sKeys.put("layout/activity_chatbackground_setting_0", com.hyphenate.easeim.R.layout.activity_chatbackground_setting);
      sKeys.put("layout/activity_chatbackground_setting_dark_0", com.hyphenate.easeim.R.layout.activity_chatbackground_setting_dark);
      sKeys.put("layout/chat_room_user_item_0", com.hyphenate.easeim.R.layout.chat_room_user_item);
      sKeys.put("layout/chatmate_activity_find_mate_v2_0", com.hyphenate.easeim.R.layout.chatmate_activity_find_mate_v2);
      sKeys.put("layout/chatmate_drift_city_activity_0", com.hyphenate.easeim.R.layout.chatmate_drift_city_activity);
      sKeys.put("layout/chatmate_find_mate_filter_activity_0", com.hyphenate.easeim.R.layout.chatmate_find_mate_filter_activity);
      sKeys.put("layout/chatmate_findmate_normalfilter_fragment_0", com.hyphenate.easeim.R.layout.chatmate_findmate_normalfilter_fragment);
      sKeys.put("layout/chatmate_findmate_superfilter_fragment_0", com.hyphenate.easeim.R.layout.chatmate_findmate_superfilter_fragment);
      sKeys.put("layout/chatmate_moment_city_v2_0", com.hyphenate.easeim.R.layout.chatmate_moment_city_v2);
      sKeys.put("layout/chatmate_moment_timeline_v2_0", com.hyphenate.easeim.R.layout.chatmate_moment_timeline_v2);
      sKeys.put("layout/chatmate_moregroup_activity_0", com.hyphenate.easeim.R.layout.chatmate_moregroup_activity);
      sKeys.put("layout/create_group_activity_0", com.hyphenate.easeim.R.layout.create_group_activity);
      sKeys.put("layout/create_group_activity_dark_0", com.hyphenate.easeim.R.layout.create_group_activity_dark);
      sKeys.put("layout/creategroup_selectuser_activity_0", com.hyphenate.easeim.R.layout.creategroup_selectuser_activity);
      sKeys.put("layout/creategroup_selectuser_activity_dark_0", com.hyphenate.easeim.R.layout.creategroup_selectuser_activity_dark);
      sKeys.put("layout/hxim_fragment_group_edit_announce_0", com.hyphenate.easeim.R.layout.hxim_fragment_group_edit_announce);
      sKeys.put("layout/hxim_fragment_group_edit_announce_dark_0", com.hyphenate.easeim.R.layout.hxim_fragment_group_edit_announce_dark);
      sKeys.put("layout/hxim_fragment_group_edit_introduce_0", com.hyphenate.easeim.R.layout.hxim_fragment_group_edit_introduce);
      sKeys.put("layout/hxim_fragment_group_edit_introduce_dark_0", com.hyphenate.easeim.R.layout.hxim_fragment_group_edit_introduce_dark);
      sKeys.put("layout/hxim_fragment_group_edit_nickname_0", com.hyphenate.easeim.R.layout.hxim_fragment_group_edit_nickname);
      sKeys.put("layout/hxim_fragment_group_edit_nickname_dark_0", com.hyphenate.easeim.R.layout.hxim_fragment_group_edit_nickname_dark);
      sKeys.put("layout/im_activity_english_corner_0", com.hyphenate.easeim.R.layout.im_activity_english_corner);
      sKeys.put("layout/im_activity_english_corner_dark_0", com.hyphenate.easeim.R.layout.im_activity_english_corner_dark);
      sKeys.put("layout/im_activity_gpt_conversation_0", com.hyphenate.easeim.R.layout.im_activity_gpt_conversation);
      sKeys.put("layout/im_activity_gpt_member_0", com.hyphenate.easeim.R.layout.im_activity_gpt_member);
      sKeys.put("layout/im_activity_message_0", com.hyphenate.easeim.R.layout.im_activity_message);
      sKeys.put("layout/im_adapter_user_recommend_0", com.hyphenate.easeim.R.layout.im_adapter_user_recommend);
      sKeys.put("layout/im_all_friend_activity_0", com.hyphenate.easeim.R.layout.im_all_friend_activity);
      sKeys.put("layout/im_comment_activity_0", com.hyphenate.easeim.R.layout.im_comment_activity);
      sKeys.put("layout/im_contanctfriend_activity_0", com.hyphenate.easeim.R.layout.im_contanctfriend_activity);
      sKeys.put("layout/im_dialog_gpt_coupon_0", com.hyphenate.easeim.R.layout.im_dialog_gpt_coupon);
      sKeys.put("layout/im_english_corner_fragment_dark_0", com.hyphenate.easeim.R.layout.im_english_corner_fragment_dark);
      sKeys.put("layout/im_english_corner_fragment_v2_0", com.hyphenate.easeim.R.layout.im_english_corner_fragment_v2);
      sKeys.put("layout/im_english_corner_fragment_v3_0", com.hyphenate.easeim.R.layout.im_english_corner_fragment_v3);
      sKeys.put("layout/im_facetoface_creatgroup_activity_0", com.hyphenate.easeim.R.layout.im_facetoface_creatgroup_activity);
      sKeys.put("layout/im_facetoface_creatgroup_activity_dark_0", com.hyphenate.easeim.R.layout.im_facetoface_creatgroup_activity_dark);
      sKeys.put("layout/im_find_morefriends_activity_0", com.hyphenate.easeim.R.layout.im_find_morefriends_activity);
      sKeys.put("layout/im_fragment_aime_0", com.hyphenate.easeim.R.layout.im_fragment_aime);
      sKeys.put("layout/im_fragment_comment_0", com.hyphenate.easeim.R.layout.im_fragment_comment);
      sKeys.put("layout/im_fragment_diptok_gpt_0", com.hyphenate.easeim.R.layout.im_fragment_diptok_gpt);
      sKeys.put("layout/im_fragment_follow_0", com.hyphenate.easeim.R.layout.im_fragment_follow);
      sKeys.put("layout/im_fragment_like_0", com.hyphenate.easeim.R.layout.im_fragment_like);
      sKeys.put("layout/im_fragment_my_friends_0", com.hyphenate.easeim.R.layout.im_fragment_my_friends);
      sKeys.put("layout/im_fragment_phonefriend_0", com.hyphenate.easeim.R.layout.im_fragment_phonefriend);
      sKeys.put("layout/im_fragment_recommend_0", com.hyphenate.easeim.R.layout.im_fragment_recommend);
      sKeys.put("layout/im_fragment_visitme_0", com.hyphenate.easeim.R.layout.im_fragment_visitme);
      sKeys.put("layout/im_friends_layout_0", com.hyphenate.easeim.R.layout.im_friends_layout);
      sKeys.put("layout/im_group_at_member_activity_0", com.hyphenate.easeim.R.layout.im_group_at_member_activity);
      sKeys.put("layout/im_group_at_member_activity_dark_0", com.hyphenate.easeim.R.layout.im_group_at_member_activity_dark);
      sKeys.put("layout/im_group_find_fragment_0", com.hyphenate.easeim.R.layout.im_group_find_fragment);
      sKeys.put("layout/im_group_find_more_activity_0", com.hyphenate.easeim.R.layout.im_group_find_more_activity);
      sKeys.put("layout/im_group_find_more_activity_dark_0", com.hyphenate.easeim.R.layout.im_group_find_more_activity_dark);
      sKeys.put("layout/im_group_find_more_grid_0", com.hyphenate.easeim.R.layout.im_group_find_more_grid);
      sKeys.put("layout/im_group_find_more_grid_dark_0", com.hyphenate.easeim.R.layout.im_group_find_more_grid_dark);
      sKeys.put("layout/im_group_notify_activity_0", com.hyphenate.easeim.R.layout.im_group_notify_activity);
      sKeys.put("layout/im_group_notify_activity_dark_0", com.hyphenate.easeim.R.layout.im_group_notify_activity_dark);
      sKeys.put("layout/im_layout_gpt_order_detailed_0", com.hyphenate.easeim.R.layout.im_layout_gpt_order_detailed);
      sKeys.put("layout/im_layout_recommend_header_0", com.hyphenate.easeim.R.layout.im_layout_recommend_header);
      sKeys.put("layout/im_main_fragment_0", com.hyphenate.easeim.R.layout.im_main_fragment);
      sKeys.put("layout/im_message_fragment_0", com.hyphenate.easeim.R.layout.im_message_fragment);
      sKeys.put("layout/im_morefriends_horizontal_fragment_0", com.hyphenate.easeim.R.layout.im_morefriends_horizontal_fragment);
      sKeys.put("layout/im_peopleyoumayknow_item_0", com.hyphenate.easeim.R.layout.im_peopleyoumayknow_item);
      sKeys.put("layout/im_peopleyoumayknow_item_dynamic_0", com.hyphenate.easeim.R.layout.im_peopleyoumayknow_item_dynamic);
      sKeys.put("layout/im_peopleyoumayknow_vertical_item_0", com.hyphenate.easeim.R.layout.im_peopleyoumayknow_vertical_item);
      sKeys.put("layout/im_user_friends_activity_0", com.hyphenate.easeim.R.layout.im_user_friends_activity);
      sKeys.put("layout/layout_item_gpt_conversation_header_0", com.hyphenate.easeim.R.layout.layout_item_gpt_conversation_header);
      sKeys.put("layout/layout_item_gpt_conversation_loading_0", com.hyphenate.easeim.R.layout.layout_item_gpt_conversation_loading);
      sKeys.put("layout/layout_item_gpt_conversation_question_0", com.hyphenate.easeim.R.layout.layout_item_gpt_conversation_question);
      sKeys.put("layout/layout_item_gpt_conversation_quota_deficiency_0", com.hyphenate.easeim.R.layout.layout_item_gpt_conversation_quota_deficiency);
      sKeys.put("layout/layout_item_gpt_conversation_reply_0", com.hyphenate.easeim.R.layout.layout_item_gpt_conversation_reply);
      sKeys.put("layout/layout_item_gpt_conversation_reply_loading_0", com.hyphenate.easeim.R.layout.layout_item_gpt_conversation_reply_loading);
      sKeys.put("layout/selectuser_from_group_activity_0", com.hyphenate.easeim.R.layout.selectuser_from_group_activity);
      // Last of 73 entries. A layout given a case in getDataBinder but no key here can still be
      // bound by layout id, while getLayoutId returns 0 for its tag.
      sKeys.put("layout/selectuser_from_group_activity_dark_0", com.hyphenate.easeim.R.layout.selectuser_from_group_activity_dark);
    }
  }
}
