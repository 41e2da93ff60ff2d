/*
 * Registers the "user" group: account, settings, profile editing, coupons, points, invitation and
 * youth-mode screens, plus two fragments. Four routes declare typed extras. ARouter loads the
 * group when a "/user/..." path is first resolved; after that, each path maps to one RouteMeta in
 * the shared table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bralatec.module_login.ui.activity.UserLabelsUpdateActivity;
import com.bralatec.module_my.activity.AppSettingsActivity;
import com.bralatec.module_my.activity.AvatarActivity;
import com.bralatec.module_my.activity.ClearCacheActivity;
import com.bralatec.module_my.activity.ContextVipActivity;
import com.bralatec.module_my.activity.CouponsActivity;
import com.bralatec.module_my.activity.MyPublishActivity;
import com.bralatec.module_my.activity.SchoolPickerActivity;
import com.bralatec.module_my.activity.StudyTargetActivity;
import com.bralatec.module_my.activity.UserAccountActivity;
import com.bralatec.module_my.activity.UserCenterActivity;
import com.bralatec.module_my.activity.UserInformationSettingsActivity;
import com.bralatec.module_my.activity.UserSchoolActivity;
import com.bralatec.module_my.activity.UserSignatureUpdateActivity;
import com.bralatec.module_my.activity.VoiceRecordActivity;
import com.bralatec.module_my.activity.fission.FissionActivity;
import com.bralatec.module_my.activity.fission.FissionDetailsActivity;
import com.bralatec.module_my.activity.points.PointsExchangerHomeActivity;
import com.bralatec.module_my.activity.points.PointsTaskActivity;
import com.bralatec.module_my.activity.points.PointsTaskHomeSimpleActivityV2;
import com.bralatec.module_my.activity.youth.YouthModeAlertActivity;
import com.bralatec.module_my.fragment.MeFragmentV2;
import com.bralatec.module_my.fragment.UserCenterFragment;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Put order has no effect on lookups, because the table is keyed by path; only a repeated key
 * would matter, since the later put replaces the earlier one.
 */
public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/user/account", RouteMeta.build(RouteType.ACTIVITY, UserAccountActivity.class, "/user/account", "user", null, -1, -2147483648));
    atlas.put("/user/clear-cache", RouteMeta.build(RouteType.ACTIVITY, ClearCacheActivity.class, "/user/clear-cache", "user", null, -1, -2147483648));
    atlas.put("/user/context-vip", RouteMeta.build(RouteType.ACTIVITY, ContextVipActivity.class, "/user/context-vip", "user", null, -1, -2147483648));
    atlas.put("/user/coupons/home", RouteMeta.build(RouteType.ACTIVITY, CouponsActivity.class, "/user/coupons/home", "user", null, -1, -2147483648));
    atlas.put("/user/fission", RouteMeta.build(RouteType.ACTIVITY, FissionActivity.class, "/user/fission", "user", null, -1, -2147483648));
    atlas.put("/user/fission-details", RouteMeta.build(RouteType.ACTIVITY, FissionDetailsActivity.class, "/user/fission-details", "user", null, -1, -2147483648));
    // "/user/home" opens the user-centre activity, while "/user/home-frag" returns a new
    // user-centre fragment; callers pick one by path.
    atlas.put("/user/home", RouteMeta.build(RouteType.ACTIVITY, UserCenterActivity.class, "/user/home", "user", null, -1, -2147483648));
    atlas.put("/user/home-frag", RouteMeta.build(RouteType.FRAGMENT, UserCenterFragment.class, "/user/home-frag", "user", null, -1, -2147483648));
    atlas.put("/user/info", RouteMeta.build(RouteType.ACTIVITY, UserInformationSettingsActivity.class, "/user/info", "user", null, -1, -2147483648));
    // A fragment route, so navigation yields a new instance instead of starting an activity.
    atlas.put("/user/me", RouteMeta.build(RouteType.FRAGMENT, MeFragmentV2.class, "/user/me", "user", null, -1, -2147483648));
    atlas.put("/user/points/exchanger-home", RouteMeta.build(RouteType.ACTIVITY, PointsExchangerHomeActivity.class, "/user/points/exchanger-home", "user", null, -1, -2147483648));
    atlas.put("/user/points/task-home", RouteMeta.build(RouteType.ACTIVITY, PointsTaskHomeSimpleActivityV2.class, "/user/points/task-home", "user", null, -1, -2147483648));
    atlas.put("/user/points/tasks", RouteMeta.build(RouteType.ACTIVITY, PointsTaskActivity.class, "/user/points/tasks", "user", null, -1, -2147483648));
    // _avatar_ and user_id are Strings (8) and may_update is a boolean (0).
    atlas.put("/user/profile/avatar", RouteMeta.build(RouteType.ACTIVITY, AvatarActivity.class, "/user/profile/avatar", "user", new java.util.HashMap<String, Integer>(){{put("_avatar_", 8); put("user_id", 8); put("may_update", 0); }}, -1, -2147483648));
    atlas.put("/user/profile/school", RouteMeta.build(RouteType.ACTIVITY, UserSchoolActivity.class, "/user/profile/school", "user", null, -1, -2147483648));
    atlas.put("/user/profile/settings/archives", RouteMeta.build(RouteType.ACTIVITY, StudyTargetActivity.class, "/user/profile/settings/archives", "user", null, -1, -2147483648));
    // This target lives in the login module but is reached under the "user" group, because the
    // path prefix decides the group.
    atlas.put("/user/profile/settings/labels", RouteMeta.build(RouteType.ACTIVITY, UserLabelsUpdateActivity.class, "/user/profile/settings/labels", "user", null, -1, -2147483648));
    // school_only_pick is a boolean and school_update_type an int (3). The id, name and
    // parent-code keys are Strings.
    atlas.put("/user/profile/settings/pick-school", RouteMeta.build(RouteType.ACTIVITY, SchoolPickerActivity.class, "/user/profile/settings/pick-school", "user", new java.util.HashMap<String, Integer>(){{put("school_only_pick", 0); put("school_update_id", 8); put("school_update_name", 8); put("school_update_type", 3); put("school_update_parent_code", 8); }}, -1, -2147483648));
    atlas.put("/user/profile/signature", RouteMeta.build(RouteType.ACTIVITY, UserSignatureUpdateActivity.class, "/user/profile/signature", "user", null, -1, -2147483648));
    // arg_action is an int (3) and arg_id a String (8).
    atlas.put("/user/profile/voice", RouteMeta.build(RouteType.ACTIVITY, VoiceRecordActivity.class, "/user/profile/voice", "user", new java.util.HashMap<String, Integer>(){{put("arg_action", 3); put("arg_id", 8); }}, -1, -2147483648));
    atlas.put("/user/publish", RouteMeta.build(RouteType.ACTIVITY, MyPublishActivity.class, "/user/publish", "user", null, -1, -2147483648));
    atlas.put("/user/setting", RouteMeta.build(RouteType.ACTIVITY, AppSettingsActivity.class, "/user/setting", "user", null, -1, -2147483648));
    // Registered as ACTIVITY, so navigating starts this class as an activity even though its path
    // names an alert dialog.
    atlas.put("/user/youth/alert-dialog", RouteMeta.build(RouteType.ACTIVITY, YouthModeAlertActivity.class, "/user/youth/alert-dialog", "user", null, -1, -2147483648));
  }
}
