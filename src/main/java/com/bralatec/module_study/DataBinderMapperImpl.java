package com.bralatec.module_study;

import androidx.databinding.DataBinderMapper;

/**
 * Data-binding mapper of the study module. The layout-id constants map generated
 * data-binding layout names to integer identifiers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Identifiers start at 1 and rise by exactly one per constant, with no gaps or repeats, in
   * alphabetical order of the name after the LAYOUT_ prefix. The last value, 231, therefore equals
   * the number of layouts, and 0 is never assigned. Keep every value unique, because two layouts
   * sharing a number could not be told apart by it.
   */
  private static final int LAYOUT_ACTIVITYADPLAYER = 1;

  /**
   * A "V2" name is its base name plus a suffix, so it sorts right after the base. Here
   * ACTIVITYADPLAYER is 1 and ACTIVITYADPLAYERV2 is 2; 25/27, 38/39 and 13/14 (ACTIVITYPARTTIMEH5)
   * follow the same pattern.
   */
  private static final int LAYOUT_ACTIVITYADPLAYERV2 = 2;

  private static final int LAYOUT_ACTIVITYENGLISHBEGINNER = 3;

  private static final int LAYOUT_ACTIVITYENGLISHEXAM = 4;

  private static final int LAYOUT_ACTIVITYENGLISHTEST = 5;

  private static final int LAYOUT_ACTIVITYFREETUITIONCOURSES = 6;

  private static final int LAYOUT_ACTIVITYLAYOUTAUTOPLAYCOURSES = 7;

  private static final int LAYOUT_ACTIVITYLAYOUTAUTOPLAYCOURSESV2 = 8;

  private static final int LAYOUT_ACTIVITYMYNEWSSIMPLE = 9;

  private static final int LAYOUT_ACTIVITYNEWSEDITOR = 10;

  private static final int LAYOUT_ACTIVITYPARTTIMEAPPLYRESULT = 11;

  private static final int LAYOUT_ACTIVITYPARTTIMEAPPLYV3 = 12;

  private static final int LAYOUT_ACTIVITYPARTTIMEH5 = 13;

  private static final int LAYOUT_ACTIVITYPARTTIMEH5V2 = 14;

  private static final int LAYOUT_ACTIVITYPHONETICSTUDYING = 15;

  private static final int LAYOUT_ACTIVITYSENTENCEPICKERTEST = 16;

  private static final int LAYOUT_ACTIVITYSTUDYASSISTANT = 17;

  private static final int LAYOUT_ACTIVITYSTUDYASSISTANTANSWERDETAIL = 18;

  private static final int LAYOUT_ACTIVITYSTUDYASSISTANTSEARCH = 19;

  private static final int LAYOUT_ACTIVITYSTUDYCALENDAR = 20;

  private static final int LAYOUT_ACTIVITYSTUDYSENTENCEREPORTERROR = 21;

  private static final int LAYOUT_ACTIVITYWORDLISTENINGTEST = 22;

  private static final int LAYOUT_ACTIVITYWORDPICKERTEST = 23;

  private static final int LAYOUT_ACTIVITYWORDREADINGTEST = 24;

  private static final int LAYOUT_ACTIVITYWORDSTUDYHOMEV3 = 25;

  private static final int LAYOUT_ACTIVITYWORDWRITINGTEST = 26;

  private static final int LAYOUT_ACTIVITYWORDWRITINGTESTV2 = 27;

  /**
   * Ordering is by the whole name, not by its leading word. ACTIVITYWORDWRITINGTESTV2 (27) is
   * followed directly by COMMONFRAGMENTWRAPPER (28), and the DIALOG, FRAGMENT and LAYOUT groups
   * follow in the same way.
   */
  private static final int LAYOUT_COMMONFRAGMENTWRAPPER = 28;

  private static final int LAYOUT_COMMONVIDEOPLAYERACTIVITY = 29;

  private static final int LAYOUT_DIALOGEARNRULES = 30;

  private static final int LAYOUT_DIALOGPACKAGERECHARGEANDPAY = 31;

  private static final int LAYOUT_FRAGMENTENGLISHTESTORALTRANSLATION = 32;

  private static final int LAYOUT_FRAGMENTENGLISHTESTWORDMEANINGPICKER = 33;

  private static final int LAYOUT_FRAGMENTENGLISHTESTWORDREADING = 34;

  private static final int LAYOUT_FRAGMENTEXAMSENTENCEPICKERTEST = 35;

  private static final int LAYOUT_FRAGMENTEXAMWORDPICKERTEST = 36;

  private static final int LAYOUT_FRAGMENTEXAMWORDWRITINGTEST = 37;

  /**
   * LAYOUTAUTOPLAYCOURSES (38) is a separate entry from ACTIVITYLAYOUTAUTOPLAYCOURSES (7). Each
   * layout name gets its own number even when one name is contained in another.
   */
  private static final int LAYOUT_LAYOUTAUTOPLAYCOURSES = 38;

  private static final int LAYOUT_LAYOUTAUTOPLAYCOURSESV2 = 39;

  private static final int LAYOUT_LAYOUTCOURSESDETAILNORMALV2 = 40;

  private static final int LAYOUT_LAYOUTCOURSESDETAILPORTRAITV2 = 41;

  private static final int LAYOUT_LAYOUTFLOATINGCOURSE = 42;

  private static final int LAYOUT_LAYOUTGRIDITEMTARGETBOUGHTCOURSECONTENT = 43;

  private static final int LAYOUT_LAYOUTGRIDITEMTARGETNORMALCOURSECONTENT = 44;

  private static final int LAYOUT_LAYOUTITEMASSISTANTANSWERDETAILCOURSEHEADER = 45;

  private static final int LAYOUT_LAYOUTITEMASSISTANTANSWERDETAILQUESTIONS = 46;

  private static final int LAYOUT_LAYOUTITEMASSISTANTCOMMONLEFT = 47;

  private static final int LAYOUT_LAYOUTITEMASSISTANTCOMMONRIGHT = 48;

  private static final int LAYOUT_LAYOUTITEMASSISTANTECHOFEEDBACK = 49;

  private static final int LAYOUT_LAYOUTITEMASSISTANTHEADER = 50;

  private static final int LAYOUT_LAYOUTITEMASSISTANTLEFTCOURSE = 51;

  private static final int LAYOUT_LAYOUTITEMASSISTANTLEFTIMAGE = 52;

  private static final int LAYOUT_LAYOUTITEMASSISTANTLEFTLOADING = 53;

  private static final int LAYOUT_LAYOUTITEMASSISTANTLEFTVIDEO = 54;

  private static final int LAYOUT_LAYOUTITEMAUTOPLAYCOURSE = 55;

  private static final int LAYOUT_LAYOUTITEMBEGINNERGUIDE = 56;

  private static final int LAYOUT_LAYOUTITEMBEGINNERGUIDEINDICATOR = 57;

  private static final int LAYOUT_LAYOUTITEMCHALLENGEFINISHRECORD = 58;

  private static final int LAYOUT_LAYOUTITEMFREECOURSE = 59;

  private static final int LAYOUT_LAYOUTITEMFREETUITIONCOURSE = 60;

  private static final int LAYOUT_LAYOUTITEMNEWSADDITIONSECTION = 61;

  private static final int LAYOUT_LAYOUTITEMNEWSCONTENTHEADER = 62;

  private static final int LAYOUT_LAYOUTITEMNEWSDRAFT = 63;

  private static final int LAYOUT_LAYOUTITEMNEWSEDITORIMAGELIMIT = 64;

  private static final int LAYOUT_LAYOUTITEMNEWSEDITORTEXT = 65;

  private static final int LAYOUT_LAYOUTITEMNEWSEDITORTITLE = 66;

  private static final int LAYOUT_LAYOUTNEWSEDITORIMAGEITEM = 67;

  private static final int LAYOUT_LAYOUTRECORDSECTIONFORLEARNING = 68;

  private static final int LAYOUT_LAYOUTRECORDSECTIONFORREADINGTEST = 69;

  private static final int LAYOUT_LAYOUTSTUDYEARNCHALLENGEFAIL = 70;

  private static final int LAYOUT_LAYOUTSTUDYEARNCHALLENGEFINISHRECORD = 71;

  private static final int LAYOUT_LAYOUTSTUDYEARNPACKAGEPURCHASE = 72;

  private static final int LAYOUT_LAYOUTSTUDYEARNWITHDRAWV2 = 73;

  private static final int LAYOUT_LISTITEMASSISTANTCOURSE = 74;

  private static final int LAYOUT_LISTITEMASSISTANTDETAILCOURSE = 75;

  /**
   * Names starting with STUDY run from 76 to 231 and take up most of the table. Within that run
   * the next word decides the order: ACTIVITY, then ADAPTER, BILL, COURSE, DIALOG, EARN, EXPLAIN,
   * FRAGMENT, GRIDITEM, ITEM and LAYOUT.
   */
  private static final int LAYOUT_STUDYACTIVITYAPPLYSUCCESS = 76;

  private static final int LAYOUT_STUDYACTIVITYBILL = 77;

  private static final int LAYOUT_STUDYACTIVITYCARDORDERPAYRESULT = 78;

  private static final int LAYOUT_STUDYACTIVITYCART = 79;

  private static final int LAYOUT_STUDYACTIVITYCHALLENGEPAYRESULT = 80;

  private static final int LAYOUT_STUDYACTIVITYCHALLENGERECORDSV2 = 81;

  private static final int LAYOUT_STUDYACTIVITYCHATPARTNERTEACHEREDIT = 82;

  private static final int LAYOUT_STUDYACTIVITYCHATPARTNERTEACHEREDITALBUM = 83;

  private static final int LAYOUT_STUDYACTIVITYCHATPARTNERTEACHEREDITNICKNAME = 84;

  private static final int LAYOUT_STUDYACTIVITYCHATPARTNERTEACHEREDITVIDEO = 85;

  private static final int LAYOUT_STUDYACTIVITYCHATPARTNERTEACHERHOMEPAGEV2 = 86;

  private static final int LAYOUT_STUDYACTIVITYCLASSTEACHERHOMEPAGE = 87;

  private static final int LAYOUT_STUDYACTIVITYCOLLEGE = 88;

  private static final int LAYOUT_STUDYACTIVITYCOMMISSIONRECORD = 89;

  private static final int LAYOUT_STUDYACTIVITYCOUPONCOURSE = 90;

  private static final int LAYOUT_STUDYACTIVITYCOURSECLASSIFYV2 = 91;

  private static final int LAYOUT_STUDYACTIVITYCOURSECLASSIFYV4 = 92;

  private static final int LAYOUT_STUDYACTIVITYCOURSEPICKER = 93;

  private static final int LAYOUT_STUDYACTIVITYCOURSESEARCH = 94;

  private static final int LAYOUT_STUDYACTIVITYCOURSESDETAILV3 = 95;

  private static final int LAYOUT_STUDYACTIVITYINVITATION = 96;

  private static final int LAYOUT_STUDYACTIVITYINVITATIONCOURSE = 97;

  private static final int LAYOUT_STUDYACTIVITYINVITATIONDETAILS = 98;

  private static final int LAYOUT_STUDYACTIVITYMAJORQUICKCATEGORYV3 = 99;

  private static final int LAYOUT_STUDYACTIVITYMEMBEREQUITY = 100;

  private static final int LAYOUT_STUDYACTIVITYMINEORDER = 101;

  private static final int LAYOUT_STUDYACTIVITYMYSHOP = 102;

  private static final int LAYOUT_STUDYACTIVITYMYTARGETV4 = 103;

  private static final int LAYOUT_STUDYACTIVITYNEWSDETAILS = 104;

  private static final int LAYOUT_STUDYACTIVITYNEWSDRAFT = 105;

  private static final int LAYOUT_STUDYACTIVITYNEWSKEYWORDS = 106;

  private static final int LAYOUT_STUDYACTIVITYNEWSLIST = 107;

  private static final int LAYOUT_STUDYACTIVITYNEWSSHARE = 108;

  private static final int LAYOUT_STUDYACTIVITYONEFORONECHATV3 = 109;

  private static final int LAYOUT_STUDYACTIVITYORDERDETAIL = 110;

  private static final int LAYOUT_STUDYACTIVITYORDERPREPARE = 111;

  private static final int LAYOUT_STUDYACTIVITYPUBLISHCOURSEPICKER = 112;

  private static final int LAYOUT_STUDYACTIVITYQUALIFICATIONAPPLICATION = 113;

  private static final int LAYOUT_STUDYACTIVITYQUALIFICATIONAPPLICATIONDETAIL = 114;

  private static final int LAYOUT_STUDYACTIVITYQUICKCUSTOMIZEDV2 = 115;

  private static final int LAYOUT_STUDYACTIVITYQUICKSTUDYPREORDERV2 = 116;

  private static final int LAYOUT_STUDYACTIVITYRANKING = 117;

  private static final int LAYOUT_STUDYACTIVITYREALNAMEVERIFY = 118;

  private static final int LAYOUT_STUDYACTIVITYREALNAMEVERIFYRESULT = 119;

  private static final int LAYOUT_STUDYACTIVITYREFUNDFEESCHOLARSHIP = 120;

  private static final int LAYOUT_STUDYACTIVITYROOMLISTV2 = 121;

  private static final int LAYOUT_STUDYACTIVITYSCHOLARSHIPWITHDRAW = 122;

  private static final int LAYOUT_STUDYACTIVITYSEARCHWORD = 123;

  private static final int LAYOUT_STUDYACTIVITYSELECTBOOKS = 124;

  private static final int LAYOUT_STUDYACTIVITYSHOPPACKAGE = 125;

  private static final int LAYOUT_STUDYACTIVITYSTUDYCHALLENGE = 126;

  private static final int LAYOUT_STUDYACTIVITYSTUDYPLANTARGETV3 = 127;

  private static final int LAYOUT_STUDYACTIVITYSTUDYRECORD = 128;

  private static final int LAYOUT_STUDYACTIVITYSTUDYING = 129;

  private static final int LAYOUT_STUDYACTIVITYTESTREPORT = 130;

  private static final int LAYOUT_STUDYACTIVITYTESTRESULTS = 131;

  private static final int LAYOUT_STUDYACTIVITYTESTSHARE = 132;

  private static final int LAYOUT_STUDYACTIVITYWALLET = 133;

  private static final int LAYOUT_STUDYACTIVITYWELFARE = 134;

  private static final int LAYOUT_STUDYACTIVITYWITHDRAWRECORDS = 135;

  private static final int LAYOUT_STUDYACTIVITYWORD = 136;

  private static final int LAYOUT_STUDYACTIVITYWORDCOLLECTION = 137;

  private static final int LAYOUT_STUDYACTIVITYWORDDETAILV2 = 138;

  private static final int LAYOUT_STUDYACTIVITYWORDPLANSELECTBOOKS = 139;

  private static final int LAYOUT_STUDYACTIVITYWORDPLANSETTINGS = 140;

  private static final int LAYOUT_STUDYACTIVITYWORDPLANSETTINGSCONTAINER = 141;

  private static final int LAYOUT_STUDYACTIVITYWORDTASKFINISH = 142;

  /**
   * Each constant is a private static final int set from a literal. That makes it a compile-time
   * constant, so it can be used as a switch case label inside this class.
   */
  private static final int LAYOUT_STUDYADAPTEREDITVIDEO = 143;

  private static final int LAYOUT_STUDYADAPTERFAMOUSTEACHERFREECOURSEDOUBLE = 144;

  private static final int LAYOUT_STUDYADAPTERFAMOUSTEACHERFREECOURSESINGLE = 145;

  private static final int LAYOUT_STUDYADAPTERLEARNEDWORDS = 146;

  private static final int LAYOUT_STUDYADAPTERORDERLISTCONTEXTVIPCARD = 147;

  private static final int LAYOUT_STUDYADAPTERORDERLISTGPTMEMBERCARD = 148;

  private static final int LAYOUT_STUDYADAPTERORDERLISTMEMBERCARD = 149;

  private static final int LAYOUT_STUDYADAPTERORDERLISTPACKAGE = 150;

  private static final int LAYOUT_STUDYADAPTERRECOMMENDCHAT = 151;

  private static final int LAYOUT_STUDYADAPTERSCHOLARSHIP = 152;

  private static final int LAYOUT_STUDYADAPTERSTUDYORDERLISTFRAGMENT = 153;

  private static final int LAYOUT_STUDYADAPTERSTUDYPLANTARGETCHILD = 154;

  private static final int LAYOUT_STUDYADAPTERSTUDYPLANTARGETS = 155;

  private static final int LAYOUT_STUDYADAPTERWORDDETAILLIKE = 156;

  private static final int LAYOUT_STUDYADAPTERWORDDETAILRELATIVEWORD = 157;

  private static final int LAYOUT_STUDYADAPTERWORDDETAILSENTENCE = 158;

  private static final int LAYOUT_STUDYBILLDETAIL = 159;

  private static final int LAYOUT_STUDYBILLHEADERITEM = 160;

  private static final int LAYOUT_STUDYBILLITEM = 161;

  private static final int LAYOUT_STUDYCOURSEDETAILPACKAGESINGLE = 162;

  private static final int LAYOUT_STUDYCOURSEDETAILTARGETHEADER = 163;

  private static final int LAYOUT_STUDYCOURSEITEMIMAGE = 164;

  private static final int LAYOUT_STUDYCOURSEPICKERWEBVIEWDESCRIPTION = 165;

  private static final int LAYOUT_STUDYDIALOGCARTCOUNPS = 166;

  private static final int LAYOUT_STUDYDIALOGCOURSEPACKAGE = 167;

  private static final int LAYOUT_STUDYDIALOGGIVEUPTOBUY = 168;

  private static final int LAYOUT_STUDYDIALOGPAYCOURSEBOTTOM = 169;

  private static final int LAYOUT_STUDYDIALOGPROMOTIONCOURSEV2 = 170;

  private static final int LAYOUT_STUDYDIALOGRULES = 171;

  private static final int LAYOUT_STUDYDIALOGSELECTCHALLENGEAMOUNT = 172;

  private static final int LAYOUT_STUDYDIALOGSELECTCOUPON = 173;

  private static final int LAYOUT_STUDYDIALOGSELECTPLAN = 174;

  private static final int LAYOUT_STUDYDIALOGSORT = 175;

  private static final int LAYOUT_STUDYDIALOGSTUDYINGEXIT = 176;

  private static final int LAYOUT_STUDYDIALOGTARGETSELECTCOUPON = 177;

  private static final int LAYOUT_STUDYDIALOGTIMESLOTPICKER = 178;

  private static final int LAYOUT_STUDYDIALOGTIMESLOTSELECT = 179;

  private static final int LAYOUT_STUDYDIALOGWECHATGROUP = 180;

  private static final int LAYOUT_STUDYDIALOGWORD = 181;

  private static final int LAYOUT_STUDYDIALOGWORDREVIEWGAMES = 182;

  private static final int LAYOUT_STUDYDIALOGWORDTASKADDITION = 183;

  private static final int LAYOUT_STUDYDIALOGWORDV2 = 184;

  private static final int LAYOUT_STUDYEARNFRAGMENT = 185;

  private static final int LAYOUT_STUDYEXPLAINPICKERCOURSEDIALOGWEBFRAGMENT = 186;

  /**
   * Digits sort before letters, so the "1V1" names (187 to 189) come ahead of
   * STUDYFRAGMENTBOOKADDORSWITCH (190) rather than after the other STUDYFRAGMENT entries. A new
   * constant must follow the same character order to keep the sequence consistent.
   */
  private static final int LAYOUT_STUDYFRAGMENT1V1PERSONALCOMMENT2 = 187;

  private static final int LAYOUT_STUDYFRAGMENT1V1PERSONALHOME = 188;

  private static final int LAYOUT_STUDYFRAGMENT1V1PERSONALREADINGPARTNER = 189;

  private static final int LAYOUT_STUDYFRAGMENTBOOKADDORSWITCH = 190;

  private static final int LAYOUT_STUDYFRAGMENTCHALLENGERECORD = 191;

  private static final int LAYOUT_STUDYFRAGMENTCHATPARTNERTEACHERHOMEPAGE = 192;

  private static final int LAYOUT_STUDYFRAGMENTCLASSTEACHERCLASS = 193;

  private static final int LAYOUT_STUDYFRAGMENTCLASSTEACHERINTRODUCE = 194;

  private static final int LAYOUT_STUDYFRAGMENTCOURSECLASSIFY = 195;

  private static final int LAYOUT_STUDYFRAGMENTCOURSESEARCHMAIN = 196;

  private static final int LAYOUT_STUDYFRAGMENTCOURSESEARCHRESULT = 197;

  private static final int LAYOUT_STUDYFRAGMENTCOURSESDETAILINTRODUCEV2 = 198;

  private static final int LAYOUT_STUDYFRAGMENTCOURSESLIST = 199;

  private static final int LAYOUT_STUDYFRAGMENTFAMOUSTEACHER = 200;

  private static final int LAYOUT_STUDYFRAGMENTFREETUITIONINHOME = 201;

  private static final int LAYOUT_STUDYFRAGMENTGROUPCHAT = 202;

  private static final int LAYOUT_STUDYFRAGMENTHANDOUT = 203;

  private static final int LAYOUT_STUDYFRAGMENTINVITATIONDETAILS = 204;

  private static final int LAYOUT_STUDYFRAGMENTLEARNEDWORDS = 205;

  private static final int LAYOUT_STUDYFRAGMENTMAJORQUICKCOURSE = 206;

  private static final int LAYOUT_STUDYFRAGMENTMINEORDER = 207;

  private static final int LAYOUT_STUDYFRAGMENTMONTHRECORD = 208;

  private static final int LAYOUT_STUDYFRAGMENTMYSTUDYING = 209;

  private static final int LAYOUT_STUDYFRAGMENTONEFORONECHAT = 210;

  private static final int LAYOUT_STUDYFRAGMENTPICKCOURSELIST = 211;

  private static final int LAYOUT_STUDYFRAGMENTPLANPACKAGECOURSE = 212;

  private static final int LAYOUT_STUDYFRAGMENTPLANPACKAGEINFO = 213;

  private static final int LAYOUT_STUDYFRAGMENTPLANSETTING = 214;

  private static final int LAYOUT_STUDYFRAGMENTRECENTREAD = 215;

  private static final int LAYOUT_STUDYFRAGMENTRECENTRECORD = 216;

  private static final int LAYOUT_STUDYFRAGMENTSEARCHCHATPARTNER = 217;

  private static final int LAYOUT_STUDYFRAGMENTSELECTBOOKS = 218;

  private static final int LAYOUT_STUDYFRAGMENTSIMPLEGUIDE = 219;

  private static final int LAYOUT_STUDYFRAGMENTSTUDYV6 = 220;

  private static final int LAYOUT_STUDYFRAGMENTWORDCOLLECTION = 221;

  private static final int LAYOUT_STUDYFRAGMENTWORDDETAILV2 = 222;

  private static final int LAYOUT_STUDYFRAGMENTWORDPLANSELECTBOOKS = 223;

  private static final int LAYOUT_STUDYFRAGMENTWORDSTUDY = 224;

  private static final int LAYOUT_STUDYGRIDITEMCOIN = 225;

  private static final int LAYOUT_STUDYITEMTARGETSTAGEHEADER = 226;

  /**
   * The digit rule applies here as well. STUDYLAYOUT1V1APPLYSTATUS (227) comes before
   * STUDYLAYOUTCOURSECLASSIFYBANNER (228).
   */
  private static final int LAYOUT_STUDYLAYOUT1V1APPLYSTATUS = 227;

  private static final int LAYOUT_STUDYLAYOUTCOURSECLASSIFYBANNER = 228;

  private static final int LAYOUT_STUDYLAYOUTFAMOUSTEACHERHEADER = 229;

  private static final int LAYOUT_STUDYLAYOUTFREECOURSEBANNER = 230;

  /**
   * This is the highest identifier. A new layout inserted at its alphabetical position moves every
   * later constant up by one, for example to 232 at the end. All constants are private, so only
   * this class sees that renumbering.
   */
  private static final int LAYOUT_STUDYLAYOUTORDERCONTEXTVIPCARD = 231;
}
