/*
 * Registers the single "lbs" route, a location activity, into the route table when the group is
 * first loaded.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bralatec.lib_lbs.ui.LbsLocationActivityV2;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

public class ARouter$$Group$$lbs implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/lbs/home", RouteMeta.build(RouteType.ACTIVITY, LbsLocationActivityV2.class, "/lbs/home", "lbs", null, -1, -2147483648));
  }
}
