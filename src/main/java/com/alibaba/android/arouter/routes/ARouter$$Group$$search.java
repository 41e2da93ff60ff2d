/*
 * Registers the single "search" route, the main search activity, when a "/search/..." path is
 * first resolved.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bralatec.module_search.activity.SearchMainActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

public class ARouter$$Group$$search implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // No typed extras are declared, so the route carries none into injection.
    atlas.put("/search/home", RouteMeta.build(RouteType.ACTIVITY, SearchMainActivity.class, "/search/home", "search", null, -1, -2147483648));
  }
}
