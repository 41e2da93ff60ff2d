/*
 * Registers the "login" group: feedback, report and the sign-in flow activities. Two different
 * paths point at the same basic-profile activity class. Only the phone-binding route declares
 * typed extras. ARouter loads the group the first time a "/login/..." path is resolved.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bralatec.module_login.ui.activity.FeedbackActivity;
import com.bralatec.module_login.ui.activity.LoginThreadInviteCodeActivity;
import com.bralatec.module_login.ui.activity.LoginThreadLoginActivity;
import com.bralatec.module_login.ui.activity.LoginThreadPhoneBindingActivity;
import com.bralatec.module_login.ui.activity.LoginThreadUserBasicProfileActivity;
import com.bralatec.module_login.ui.activity.ReportActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/login/feedback", RouteMeta.build(RouteType.ACTIVITY, FeedbackActivity.class, "/login/feedback", "login", null, -1, -2147483648));
    atlas.put("/login/login", RouteMeta.build(RouteType.ACTIVITY, LoginThreadLoginActivity.class, "/login/login", "login", null, -1, -2147483648));
    // This path and "/login/update_basic_info" each get their own RouteMeta for the same activity
    // class, so both open that activity.
    atlas.put("/login/login_thread_basic_info", RouteMeta.build(RouteType.ACTIVITY, LoginThreadUserBasicProfileActivity.class, "/login/login_thread_basic_info", "login", null, -1, -2147483648));
    atlas.put("/login/login_thread_invite_code", RouteMeta.build(RouteType.ACTIVITY, LoginThreadInviteCodeActivity.class, "/login/login_thread_invite_code", "login", null, -1, -2147483648));
    // login_type is 3 (int). The four third_* keys are 8 (String), so callers must supply them as
    // Strings for injection to pick them up.
    atlas.put("/login/login_thread_phone_binding", RouteMeta.build(RouteType.ACTIVITY, LoginThreadPhoneBindingActivity.class, "/login/login_thread_phone_binding", "login", new java.util.HashMap<String, Integer>(){{put("login_type", 3); put("third_open_id", 8); put("third_token", 8); put("third_nickname", 8); put("third_avatar", 8); }}, -1, -2147483648));
    atlas.put("/login/report", RouteMeta.build(RouteType.ACTIVITY, ReportActivity.class, "/login/report", "login", null, -1, -2147483648));
    // Keys are unique paths, so reusing a target class is allowed; reusing a path here would
    // overwrite the earlier entry in the map.
    atlas.put("/login/update_basic_info", RouteMeta.build(RouteType.ACTIVITY, LoginThreadUserBasicProfileActivity.class, "/login/update_basic_info", "login", null, -1, -2147483648));
  }
}
