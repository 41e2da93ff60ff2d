/*
 * Registers the "dynamic" group: feed and square fragments, moment detail, topic, publishing and
 * gallery activities. Three routes declare typed extras through a key-to-type-code map that
 * ARouter uses when it injects values into fields. The group is loaded on the first lookup of a
 * "/dynamic/..." path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bralatec.lib_gallery.ui.GalleryActivity;
import com.bralatec.module_dynamic.ui.DynamicFragment;
import com.bralatec.module_dynamic.ui.MomentDetailActivity;
import com.bralatec.module_dynamic.ui.SquareFragment;
import com.bralatec.module_dynamic.ui.UserMomentsOrLikesFragment;
import com.bralatec.module_dynamic.ui.topic.TopicActivity;
import com.bralatec.module_publish.ui.PublishActivityV2;
import com.bralatec.module_publish.ui.PublishDraftActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

public class ARouter$$Group$$dynamic implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Routes with a null parameter map declare no typed extras for injection.
    atlas.put("/dynamic/follow", RouteMeta.build(RouteType.FRAGMENT, DynamicFragment.class, "/dynamic/follow", "dynamic", null, -1, -2147483648));
    // Each parameter map pairs an extra key with an ordinal of ARouter's TypeKind, which selects
    // how the value is read. Here dynamicId is 8 (String) and finish_when_data_null is 0
    // (boolean). The double-brace HashMap is an anonymous subclass, built anew on every loadInto
    // call.
    atlas.put("/dynamic/moment/detail", RouteMeta.build(RouteType.ACTIVITY, MomentDetailActivity.class, "/dynamic/moment/detail", "dynamic", new java.util.HashMap<String, Integer>(){{put("dynamicId", 8); put("finish_when_data_null", 0); }}, -1, -2147483648));
    atlas.put("/dynamic/publish/draft", RouteMeta.build(RouteType.ACTIVITY, PublishDraftActivity.class, "/dynamic/publish/draft", "dynamic", null, -1, -2147483648));
    atlas.put("/dynamic/publish/gallery", RouteMeta.build(RouteType.ACTIVITY, GalleryActivity.class, "/dynamic/publish/gallery", "dynamic", null, -1, -2147483648));
    atlas.put("/dynamic/publish/home", RouteMeta.build(RouteType.ACTIVITY, PublishActivityV2.class, "/dynamic/publish/home", "dynamic", null, -1, -2147483648));
    atlas.put("/dynamic/square", RouteMeta.build(RouteType.FRAGMENT, SquareFragment.class, "/dynamic/square", "dynamic", null, -1, -2147483648));
    // Both topic_id and address_name are typed 8, so both are read as Strings.
    atlas.put("/dynamic/topic", RouteMeta.build(RouteType.ACTIVITY, TopicActivity.class, "/dynamic/topic", "dynamic", new java.util.HashMap<String, Integer>(){{put("topic_id", 8); put("address_name", 8); }}, -1, -2147483648));
    // uc_child_page is 3 (int), _uid_s_ is a String, and the two flags are booleans. As a fragment
    // route, these extras reach the instance as its arguments.
    atlas.put("/dynamic/user-moments-or-likes-frag", RouteMeta.build(RouteType.FRAGMENT, UserMomentsOrLikesFragment.class, "/dynamic/user-moments-or-likes-frag", "dynamic", new java.util.HashMap<String, Integer>(){{put("uc_child_page", 3); put("_uid_s_", 8); put("_in_separate_act_", 0); put("_in_publish_act_", 0); }}, -1, -2147483648));
  }
}
