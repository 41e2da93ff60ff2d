/*
 * Registers the "main" group's home, scene-home and web-view activities. Two web-view paths map to
 * one class with identical parameter maps.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bralatec.module_main.ui.MainActivity;
import com.bralatec.module_main.ui.SceneHomeActivity;
import com.bralatec.module_main.ui.WebViewX5Activity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // _next_page_main_arg is 10 (Parcelable) and _main_profile_posted_ is 3 (int); the other three
    // keys are booleans.
    atlas.put("/main/home", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main/home", "main", new java.util.HashMap<String, Integer>(){{put("_next_page_main_arg", 10); put("_main_profile_posted_", 3); put("_main_check_user_", 0); put("_main_is_newer_", 0); put("_main_has_navi_", 0); }}, -1, -2147483648));
    atlas.put("/main/scene_home", RouteMeta.build(RouteType.ACTIVITY, SceneHomeActivity.class, "/main/scene_home", "main", null, -1, -2147483648));
    // title and url are Strings (8) and the two display flags are booleans (0). Adding a key here
    // without adding it to "/main/webview_x5" would make the two routes to this class declare
    // different extras.
    atlas.put("/main/webview", RouteMeta.build(RouteType.ACTIVITY, WebViewX5Activity.class, "/main/webview", "main", new java.util.HashMap<String, Integer>(){{put("title", 8); put("url", 8); put("hide_title", 0); put("transparent_status_bar", 0); }}, -1, -2147483648));
    atlas.put("/main/webview_x5", RouteMeta.build(RouteType.ACTIVITY, WebViewX5Activity.class, "/main/webview_x5", "main", new java.util.HashMap<String, Integer>(){{put("title", 8); put("url", 8); put("hide_title", 0); put("transparent_status_bar", 0); }}, -1, -2147483648));
  }
}
