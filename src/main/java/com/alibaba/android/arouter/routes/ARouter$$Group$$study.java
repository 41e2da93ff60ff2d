/*
 * Registers the routes of the "study" group into a path-to-metadata map, so the ARouter runtime
 * can resolve a path string such as "/study/course/detail" to the activity, fragment or provider
 * class it opens. The router hands its shared route map to loadInto when a path in this group is
 * needed, and each put binds one key to a RouteMeta. Each RouteMeta is built from the route type,
 * target class, stored path, group name, a map from extra names to type codes, a priority and an
 * extra-flags value. Nothing here keeps state of its own; the only effect is the entries written
 * into the caller's map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bralatec.module_study.activity.beginner.BeginnerStarterActivity;
import com.bralatec.module_study.activity.challenge.ChallengeCollegeActivity;
import com.bralatec.module_study.activity.challenge.ChallengeRecordsActivity;
import com.bralatec.module_study.activity.challenge.MyShopActivity;
import com.bralatec.module_study.activity.challenge.ShopPackageActivity;
import com.bralatec.module_study.activity.challenge.StudyChallengeActivity;
import com.bralatec.module_study.activity.challenge.UserInvitationActivity;
import com.bralatec.module_study.activity.chatmate.ChatMateQualificationApplyActivity;
import com.bralatec.module_study.activity.chatmate.ChatMateQualificationApplyStartActivity;
import com.bralatec.module_study.activity.chatmate.ChatMateQualificationSuccessActivity;
import com.bralatec.module_study.activity.chatmate.ChatMateTeacherAlbumEditionActivity;
import com.bralatec.module_study.activity.chatmate.ChatMateTeacherHomeActivityV2;
import com.bralatec.module_study.activity.chatmate.ChatMateTeacherNicknameEditionActivity;
import com.bralatec.module_study.activity.chatmate.ChatMateTeacherProfileEditionActivity;
import com.bralatec.module_study.activity.chatmate.ChatMateTeacherVideoIntroductionActivity;
import com.bralatec.module_study.activity.chatmate.OneForOneChatActivityV3;
import com.bralatec.module_study.activity.course.CouponCourseActivity;
import com.bralatec.module_study.activity.course.CourseCartActivity;
import com.bralatec.module_study.activity.course.CourseClassifyActivityV4;
import com.bralatec.module_study.activity.course.CourseDetailActivityV3;
import com.bralatec.module_study.activity.course.CourseDetailExtActivity;
import com.bralatec.module_study.activity.course.CoursePickerActivity;
import com.bralatec.module_study.activity.course.DailyWelfareActivity;
import com.bralatec.module_study.activity.course.FreeTuitionCourseActivity;
import com.bralatec.module_study.activity.course.FullscreenPlayerActivity;
import com.bralatec.module_study.activity.course.InvitationCourseActivity;
import com.bralatec.module_study.activity.course.StudyCoursePickerWebViewDescriptionActivity;
import com.bralatec.module_study.activity.course.StudyPickerPublishCourseActivity;
import com.bralatec.module_study.activity.course.StudyingActivity;
import com.bralatec.module_study.activity.course.TeacherHomeActivity;
import com.bralatec.module_study.activity.member.VipMemberEquityActivity;
import com.bralatec.module_study.activity.news.NewsDetailsActivity;
import com.bralatec.module_study.activity.news.NewsListActivity;
import com.bralatec.module_study.activity.order.CardOrderPayResultActivity;
import com.bralatec.module_study.activity.order.MyCourseOrdersActivity;
import com.bralatec.module_study.activity.order.OrderDetailActivity;
import com.bralatec.module_study.activity.order.OrderPrepareActivityV2;
import com.bralatec.module_study.activity.parttime.PartTimeActivityV2;
import com.bralatec.module_study.activity.parttime.PartTimeApplyActivity;
import com.bralatec.module_study.activity.parttime.PartTimeApplyResultActivity;
import com.bralatec.module_study.activity.plan.MyStudyTargetActivityV4;
import com.bralatec.module_study.activity.plan.StudyPlanTargetActivity;
import com.bralatec.module_study.activity.plan.StudyPlanWebActivity;
import com.bralatec.module_study.activity.qa.AppAssistantHomeActivity;
import com.bralatec.module_study.activity.qa.GptQuestionRepoActivity;
import com.bralatec.module_study.activity.quick.QuickStudyPreOrderActivityV2;
import com.bralatec.module_study.activity.room.StudyRoomListActivityV2;
import com.bralatec.module_study.activity.scholarship.RefundFeeScholarshipActivity;
import com.bralatec.module_study.activity.search.CourseSearchActivity;
import com.bralatec.module_study.activity.test.EnglishLevelTestActivity;
import com.bralatec.module_study.activity.video.AdPlayerActivity;
import com.bralatec.module_study.activity.word.MyWordsActivity;
import com.bralatec.module_study.activity.word.SearchWordActivity;
import com.bralatec.module_study.activity.word.StudyWordDetailActivityV2;
import com.bralatec.module_study.activity.word.WordBookSettingsActivity;
import com.bralatec.module_study.activity.word.WordStudyHomeActivityV3;
import com.bralatec.module_study.dialog.StudyCoursePackageDialog;
import com.bralatec.module_study.dialog.StudyWechatGroupDialog;
import com.bralatec.module_study.dialog.WordDialog;
import com.bralatec.module_study.dialog.WordDialogV2;
import com.bralatec.module_study.fragment.CoursePickerExplainWebFragment;
import com.bralatec.module_study.fragment.StudyFragmentV6;
import com.bralatec.module_study.fragment.StudyWordDetailFragmentV2;
import com.bralatec.module_study.view.AdPlayerControllerProvider;

import java.util.Map;

/**
 * Implements IRouteGroup, whose single method receives the map to fill; the class has no fields,
 * so the same instance gives the same entries on every call.
 */
public class ARouter$$Group$$study implements IRouteGroup {
  /**
   * The order of the puts carries no meaning because every entry is keyed by its path. Calling
   * this twice on one map replaces each entry with an equal new RouteMeta rather than adding more,
   * and a key already placed by other code is overwritten by put. A null atlas fails with a
   * NullPointerException on the first put.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its capitals while the path stored in the RouteMeta is lowercase,
    // "/study/college"; String keys match exactly, so a lookup with "/study/college" finds nothing
    // in this map. The same split between key and stored path holds for every entry from here
    // through StudyPlanWebView.
    atlas.put("/study/College", RouteMeta.build(RouteType.ACTIVITY, ChallengeCollegeActivity.class, "/study/college", "study", null, -1, Integer.MIN_VALUE));
    // The double-brace initializer builds an anonymous HashMap subclass whose instance block puts
    // one extra, "coupon", with type code 9. ARouter reads these codes to convert string query
    // values when a route is opened by URI and to fill autowired fields, so changing a code
    // without its receiving field makes the two disagree.
    atlas.put("/study/CouponCourse", RouteMeta.build(RouteType.ACTIVITY, CouponCourseActivity.class, "/study/couponcourse", "study", new java.util.HashMap<String, Integer>() {{put("coupon", 9); }}, -1, Integer.MIN_VALUE));
    // A dialog class registered as FRAGMENT: navigating here gives back a new instance of the
    // class with the extras as its arguments instead of starting an activity, and the caller has
    // to show it.
    atlas.put("/study/DialogCoursePackage", RouteMeta.build(RouteType.FRAGMENT, StudyCoursePackageDialog.class, "/study/dialogcoursepackage", "study", new java.util.HashMap<String, Integer>() {{put("dialog_entity", 9); }}, -1, Integer.MIN_VALUE));
    // Two extras with different codes, 9 and 3; each name is looked up on its own, so the order of
    // the puts inside the initializer does not matter.
    atlas.put("/study/DialogWechatGroup", RouteMeta.build(RouteType.FRAGMENT, StudyWechatGroupDialog.class, "/study/dialogwechatgroup", "study", new java.util.HashMap<String, Integer>() {{put("dialog_entity", 9); put("dialog_action", 3); }}, -1, Integer.MIN_VALUE));
    // The last two arguments, -1 and Integer.MIN_VALUE, fill the priority and extra-flags slots.
    // Every entry in this method passes the same pair, so no route here differs from another in
    // priority or flags.
    atlas.put("/study/MyShop", RouteMeta.build(RouteType.ACTIVITY, MyShopActivity.class, "/study/myshop", "study", null, -1, Integer.MIN_VALUE));
    // "target_id" uses code 8 and "arg_action" code 3 here, and they keep those codes on the plan
    // web view and quick-study routes below. A caller that fills the same names for any of these
    // routes therefore sends the same forms.
    atlas.put("/study/MyTarget", RouteMeta.build(RouteType.ACTIVITY, MyStudyTargetActivityV4.class, "/study/mytarget", "study", new java.util.HashMap<String, Integer>() {{put("target_id", 8); put("arg_action", 3); }}, -1, Integer.MIN_VALUE));
    // The fourth argument names the group; "study" matches the first path segment of every key in
    // this method, which is what sends a lookup for any of these paths to this loader.
    atlas.put("/study/ShopPackage", RouteMeta.build(RouteType.ACTIVITY, ShopPackageActivity.class, "/study/shoppackage", "study", null, -1, Integer.MIN_VALUE));
    // Only "arg_action" is declared, so a query parameter such as target_id given to this path by
    // URI has no code to convert it.
    atlas.put("/study/StudyPlanTarget", RouteMeta.build(RouteType.ACTIVITY, StudyPlanTargetActivity.class, "/study/studyplantarget", "study", new java.util.HashMap<String, Integer>() {{put("arg_action", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/study/StudyPlanWebView", RouteMeta.build(RouteType.ACTIVITY, StudyPlanWebActivity.class, "/study/studyplanwebview", "study", new java.util.HashMap<String, Integer>() {{put("target_id", 8); put("arg_action", 3); }}, -1, Integer.MIN_VALUE));
    // From here on the key and the stored path are the same string, including hyphens and
    // underscores, so either form finds the entry.
    atlas.put("/study/app-assistant", RouteMeta.build(RouteType.ACTIVITY, AppAssistantHomeActivity.class, "/study/app-assistant", "study", null, -1, Integer.MIN_VALUE));
    atlas.put("/study/beginner_starter", RouteMeta.build(RouteType.ACTIVITY, BeginnerStarterActivity.class, "/study/beginner_starter", "study", null, -1, Integer.MIN_VALUE));
    atlas.put("/study/challenge-invitation", RouteMeta.build(RouteType.ACTIVITY, UserInvitationActivity.class, "/study/challenge-invitation", "study", null, -1, Integer.MIN_VALUE));
    atlas.put("/study/challenge-records", RouteMeta.build(RouteType.ACTIVITY, ChallengeRecordsActivity.class, "/study/challenge-records", "study", null, -1, Integer.MIN_VALUE));
    atlas.put("/study/chat-mate/apply", RouteMeta.build(RouteType.ACTIVITY, ChatMateQualificationApplyStartActivity.class, "/study/chat-mate/apply", "study", null, -1, Integer.MIN_VALUE));
    atlas.put("/study/chat-mate/apply-detail", RouteMeta.build(RouteType.ACTIVITY, ChatMateQualificationApplyActivity.class, "/study/chat-mate/apply-detail", "study", new java.util.HashMap<String, Integer>() {{put("arg_entity", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/study/chat-mate/apply-result", RouteMeta.build(RouteType.ACTIVITY, ChatMateQualificationSuccessActivity.class, "/study/chat-mate/apply-result", "study", null, -1, Integer.MIN_VALUE));
    // A null extras map means no type codes are registered for this route, so the router has no
    // per-extra conversion to apply when it is opened.
    atlas.put("/study/chat-mate/home-v3", RouteMeta.build(RouteType.ACTIVITY, OneForOneChatActivityV3.class, "/study/chat-mate/home-v3", "study", null, -1, Integer.MIN_VALUE));
    atlas.put("/study/chat-mate/profile/album", RouteMeta.build(RouteType.ACTIVITY, ChatMateTeacherAlbumEditionActivity.class, "/study/chat-mate/profile/album", "study", new java.util.HashMap<String, Integer>() {{put("arg_entity", 9); }}, -1, Integer.MIN_VALUE));
    // The same extra name can carry different codes on different routes: "arg_id" is 4 here and 8
    // on the course, order, word-book and teacher routes. Codes are looked up per route, so each
    // caller must send the form its own target expects.
    atlas.put("/study/chat-mate/profile/home", RouteMeta.build(RouteType.ACTIVITY, ChatMateTeacherHomeActivityV2.class, "/study/chat-mate/profile/home", "study", new java.util.HashMap<String, Integer>() {{put("arg_entity", 9); put("arg_id", 4); }}, -1, Integer.MIN_VALUE));
    atlas.put("/study/chat-mate/profile/nickname", RouteMeta.build(RouteType.ACTIVITY, ChatMateTeacherNicknameEditionActivity.class, "/study/chat-mate/profile/nickname", "study", new java.util.HashMap<String, Integer>() {{put("arg_entity", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/study/chat-mate/profile/settings", RouteMeta.build(RouteType.ACTIVITY, ChatMateTeacherProfileEditionActivity.class, "/study/chat-mate/profile/settings", "study", new java.util.HashMap<String, Integer>() {{put("arg_entity", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/study/chat-mate/profile/video", RouteMeta.build(RouteType.ACTIVITY, ChatMateTeacherVideoIntroductionActivity.class, "/study/chat-mate/profile/video", "study", new java.util.HashMap<String, Integer>() {{put("arg_entity", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/study/course-cart", RouteMeta.build(RouteType.ACTIVITY, CourseCartActivity.class, "/study/course-cart", "study", null, -1, Integer.MIN_VALUE));
    atlas.put("/study/course-category", RouteMeta.build(RouteType.ACTIVITY, CourseClassifyActivityV4.class, "/study/course-category", "study", null, -1, Integer.MIN_VALUE));
    // "room_id" with code 8 is declared only on this route.
    atlas.put("/study/course-picker", RouteMeta.build(RouteType.ACTIVITY, CoursePickerActivity.class, "/study/course-picker", "study", new java.util.HashMap<String, Integer>() {{put("room_id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/study/course-search", RouteMeta.build(RouteType.ACTIVITY, CourseSearchActivity.class, "/study/course-search", "study", null, -1, Integer.MIN_VALUE));
    // Nine extras. A caller opening this path by URI gets each listed query value converted by its
    // own code, for example "_free_course_index_" by 3 and "_initial_amount_" by 6, while a query
    // key not listed here has no code at all.
    atlas.put("/study/course/detail", RouteMeta.build(RouteType.ACTIVITY, CourseDetailActivityV3.class, "/study/course/detail", "study", new java.util.HashMap<String, Integer>() {{put("_target_id_", 8); put("_initial_amount_", 6); put("_to_zero_", 0); put("_is_from_free_course_", 0); put("arg_id", 8); put("_free_course_index_", 3); put("arg_other_id", 8); put("arg_action", 3); put("arg_child_index", 3); }}, -1, Integer.MIN_VALUE));
    // Same extras as the entry above but a different target class and path; the two maps are built
    // separately, so editing one route's extras leaves the other as it is.
    atlas.put("/study/course/detail-v2", RouteMeta.build(RouteType.ACTIVITY, CourseDetailExtActivity.class, "/study/course/detail-v2", "study", new java.util.HashMap<String, Integer>() {{put("_target_id_", 8); put("_initial_amount_", 6); put("_to_zero_", 0); put("_is_from_free_course_", 0); put("arg_id", 8); put("_free_course_index_", 3); put("arg_other_id", 8); put("arg_action", 3); put("arg_child_index", 3); }}, -1, Integer.MIN_VALUE));
    // "arg_from" with code 3 also appears on the quick-study and member-equity routes, each time
    // with the same code.
    atlas.put("/study/course/order-prepare", RouteMeta.build(RouteType.ACTIVITY, OrderPrepareActivityV2.class, "/study/course/order-prepare", "study", new java.util.HashMap<String, Integer>() {{put("arg_from", 3); put("arg_order_initial_coupon", 8); put("arg_order_prepare_meta", 9); put("arg_order_is_free_course", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/study/course/orders", RouteMeta.build(RouteType.ACTIVITY, MyCourseOrdersActivity.class, "/study/course/orders", "study", null, -1, Integer.MIN_VALUE));
    // The key mixes an underscore and hyphens and must be matched exactly; "target_id" here keeps
    // code 8 as on the plan routes.
    atlas.put("/study/course/quick_study_order-prepare", RouteMeta.build(RouteType.ACTIVITY, QuickStudyPreOrderActivityV2.class, "/study/course/quick_study_order-prepare", "study", new java.util.HashMap<String, Integer>() {{put("arg_from", 3); put("arg_order_initial_coupon", 8); put("course_ids", 9); put("target_id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/study/daily-welfare", RouteMeta.build(RouteType.ACTIVITY, DailyWelfareActivity.class, "/study/daily-welfare", "study", null, -1, Integer.MIN_VALUE));
    atlas.put("/study/english-level-test", RouteMeta.build(RouteType.ACTIVITY, EnglishLevelTestActivity.class, "/study/english-level-test", "study", null, -1, Integer.MIN_VALUE));
    atlas.put("/study/free-tuition-courses", RouteMeta.build(RouteType.ACTIVITY, FreeTuitionCourseActivity.class, "/study/free-tuition-courses", "study", null, -1, Integer.MIN_VALUE));
    atlas.put("/study/gpt-question-repo", RouteMeta.build(RouteType.ACTIVITY, GptQuestionRepoActivity.class, "/study/gpt-question-repo", "study", null, -1, Integer.MIN_VALUE));
    // A FRAGMENT route with no extras, so the returned instance gets no arguments from this table.
    atlas.put("/study/home-frag", RouteMeta.build(RouteType.FRAGMENT, StudyFragmentV6.class, "/study/home-frag", "study", null, -1, Integer.MIN_VALUE));
    atlas.put("/study/invitation-course", RouteMeta.build(RouteType.ACTIVITY, InvitationCourseActivity.class, "/study/invitation-course", "study", null, -1, Integer.MIN_VALUE));
    atlas.put("/study/member-equity", RouteMeta.build(RouteType.ACTIVITY, VipMemberEquityActivity.class, "/study/member-equity", "study", new java.util.HashMap<String, Integer>() {{put("arg_from", 3); }}, -1, Integer.MIN_VALUE));
    // Pairs an entity extra, code 9, with a child index, code 3, as the course detail routes do
    // for "arg_child_index".
    atlas.put("/study/my-word", RouteMeta.build(RouteType.ACTIVITY, MyWordsActivity.class, "/study/my-word", "study", new java.util.HashMap<String, Integer>() {{put("arg_entity", 9); put("arg_child_index", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/study/news-details", RouteMeta.build(RouteType.ACTIVITY, NewsDetailsActivity.class, "/study/news-details", "study", null, -1, Integer.MIN_VALUE));
    atlas.put("/study/news-list", RouteMeta.build(RouteType.ACTIVITY, NewsListActivity.class, "/study/news-list", "study", null, -1, Integer.MIN_VALUE));
    // "arg_id" is 8 and "arg_action" 3 here, matching the codes on the course detail routes above.
    atlas.put("/study/order/detail", RouteMeta.build(RouteType.ACTIVITY, OrderDetailActivity.class, "/study/order/detail", "study", new java.util.HashMap<String, Integer>() {{put("arg_id", 8); put("arg_action", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/study/order/pay-result-card", RouteMeta.build(RouteType.ACTIVITY, CardOrderPayResultActivity.class, "/study/order/pay-result-card", "study", new java.util.HashMap<String, Integer>() {{put("arg_id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/study/part-time-apply", RouteMeta.build(RouteType.ACTIVITY, PartTimeApplyActivity.class, "/study/part-time-apply", "study", null, -1, Integer.MIN_VALUE));
    atlas.put("/study/part-time-apply-result", RouteMeta.build(RouteType.ACTIVITY, PartTimeApplyResultActivity.class, "/study/part-time-apply-result", "study", null, -1, Integer.MIN_VALUE));
    atlas.put("/study/part-time-home", RouteMeta.build(RouteType.ACTIVITY, PartTimeActivityV2.class, "/study/part-time-home", "study", null, -1, Integer.MIN_VALUE));
    // "_key_url_" with code 8 is declared again on the ad player route below; the two entries are
    // independent.
    atlas.put("/study/player", RouteMeta.build(RouteType.ACTIVITY, FullscreenPlayerActivity.class, "/study/player", "study", new java.util.HashMap<String, Integer>() {{put("_key_url_", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/study/publish-course-picker", RouteMeta.build(RouteType.ACTIVITY, StudyPickerPublishCourseActivity.class, "/study/publish-course-picker", "study", null, -1, Integer.MIN_VALUE));
    atlas.put("/study/publish-course-picker-desc", RouteMeta.build(RouteType.ACTIVITY, StudyCoursePickerWebViewDescriptionActivity.class, "/study/publish-course-picker-desc", "study", null, -1, Integer.MIN_VALUE));
    // Registered as FRAGMENT despite the "_dialog" suffix in its path, so navigating to it returns
    // an instance rather than opening a screen.
    atlas.put("/study/publish-course-picker_dialog", RouteMeta.build(RouteType.FRAGMENT, CoursePickerExplainWebFragment.class, "/study/publish-course-picker_dialog", "study", null, -1, Integer.MIN_VALUE));
    atlas.put("/study/recite-words", RouteMeta.build(RouteType.ACTIVITY, WordStudyHomeActivityV3.class, "/study/recite-words", "study", null, -1, Integer.MIN_VALUE));
    atlas.put("/study/refund_fee_scholarship", RouteMeta.build(RouteType.ACTIVITY, RefundFeeScholarshipActivity.class, "/study/refund_fee_scholarship", "study", null, -1, Integer.MIN_VALUE));
    atlas.put("/study/search-word", RouteMeta.build(RouteType.ACTIVITY, SearchWordActivity.class, "/study/search-word", "study", null, -1, Integer.MIN_VALUE));
    // The path and the class name differ in wording; only the path key is used for lookup.
    atlas.put("/study/select_books", RouteMeta.build(RouteType.ACTIVITY, WordBookSettingsActivity.class, "/study/select_books", "study", new java.util.HashMap<String, Integer>() {{put("arg_id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/study/study-ad", RouteMeta.build(RouteType.ACTIVITY, AdPlayerActivity.class, "/study/study-ad", "study", new java.util.HashMap<String, Integer>() {{put("_key_url_", 8); }}, -1, Integer.MIN_VALUE));
    // A PROVIDER route: ARouter creates the class once, calls its init and hands back that same
    // instance on later lookups, so the class has to implement the library's provider interface
    // instead of being a screen.
    atlas.put("/study/study-ad-controller", RouteMeta.build(RouteType.PROVIDER, AdPlayerControllerProvider.class, "/study/study-ad-controller", "study", null, -1, Integer.MIN_VALUE));
    atlas.put("/study/study-challenge-activity", RouteMeta.build(RouteType.ACTIVITY, StudyChallengeActivity.class, "/study/study-challenge-activity", "study", null, -1, Integer.MIN_VALUE));
    atlas.put("/study/study-rooms", RouteMeta.build(RouteType.ACTIVITY, StudyRoomListActivityV2.class, "/study/study-rooms", "study", null, -1, Integer.MIN_VALUE));
    atlas.put("/study/studying", RouteMeta.build(RouteType.ACTIVITY, StudyingActivity.class, "/study/studying", "study", null, -1, Integer.MIN_VALUE));
    // A single "arg_id" with code 8; a URI query value for it is passed on as a string.
    atlas.put("/study/teacher-home", RouteMeta.build(RouteType.ACTIVITY, TeacherHomeActivity.class, "/study/teacher-home", "study", new java.util.HashMap<String, Integer>() {{put("arg_id", 8); }}, -1, Integer.MIN_VALUE));
    // The activity and the fragment route below declare the same four extras with the same codes,
    // so one set of arguments serves either target.
    atlas.put("/study/word-detail", RouteMeta.build(RouteType.ACTIVITY, StudyWordDetailActivityV2.class, "/study/word-detail", "study", new java.util.HashMap<String, Integer>() {{put("word_id", 8); put("show_finish", 0); put("word_entity", 9); put("word_text", 8); }}, -1, Integer.MIN_VALUE));
    // A FRAGMENT twin of the word detail screen; the caller embeds the returned instance and
    // passes "show_finish" with code 0 and "word_entity" with code 9 as arguments.
    atlas.put("/study/word-detail-frag", RouteMeta.build(RouteType.FRAGMENT, StudyWordDetailFragmentV2.class, "/study/word-detail-frag", "study", new java.util.HashMap<String, Integer>() {{put("word_id", 8); put("show_finish", 0); put("word_entity", 9); put("word_text", 8); }}, -1, Integer.MIN_VALUE));
    // Both word dialogs take only "key_word" with code 8, so either path accepts the same call.
    atlas.put("/study/word-dialog", RouteMeta.build(RouteType.FRAGMENT, WordDialog.class, "/study/word-dialog", "study", new java.util.HashMap<String, Integer>() {{put("key_word", 8); }}, -1, Integer.MIN_VALUE));
    // Last entry; adding a route means one more put with a key not used above, since a repeated
    // key replaces the earlier entry.
    atlas.put("/study/word-dialog_v2", RouteMeta.build(RouteType.FRAGMENT, WordDialogV2.class, "/study/word-dialog_v2", "study", new java.util.HashMap<String, Integer>() {{put("key_word", 8); }}, -1, Integer.MIN_VALUE));
  }
}
