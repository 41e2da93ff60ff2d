/*
 * Registers the four routes of the "chatmate" group, two activities and two fragments, into the
 * route table the caller passes in. ARouter loads a group lazily: it calls loadInto when a path in
 * that group is first resolved, so these entries exist only after that call.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bralatec.module_chatmate.ui.activity.ChatmateDriftCityActivity;
import com.bralatec.module_chatmate.ui.activity.ChatmateFinderActivityV2;
import com.bralatec.module_chatmate.ui.fragment.ChatmateMomentCityFragmentV2;
import com.bralatec.module_chatmate.ui.fragment.ChatmateMomentTimelineFragmentV2;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

public class ARouter$$Group$$chatmate implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteMeta.build takes the route type, target class, path, group, parameter-type map,
    // priority and extra flags. A null map means no typed extras are declared; -1 and
    // Integer.MIN_VALUE are the priority and extra values used by each route here.
    atlas.put("/chatmate/city", RouteMeta.build(RouteType.ACTIVITY, ChatmateDriftCityActivity.class, "/chatmate/city", "chatmate", null, -1, -2147483648));
    atlas.put("/chatmate/find", RouteMeta.build(RouteType.ACTIVITY, ChatmateFinderActivityV2.class, "/chatmate/find", "chatmate", null, -1, -2147483648));
    atlas.put("/chatmate/moment_city", RouteMeta.build(RouteType.FRAGMENT, ChatmateMomentCityFragmentV2.class, "/chatmate/moment_city", "chatmate", null, -1, -2147483648));
    atlas.put("/chatmate/time_line", RouteMeta.build(RouteType.FRAGMENT, ChatmateMomentTimelineFragmentV2.class, "/chatmate/time_line", "chatmate", null, -1, -2147483648));
  }
}
