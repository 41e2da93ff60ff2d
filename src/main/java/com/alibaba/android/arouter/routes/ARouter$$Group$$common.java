/*
 * Registers two activity routes of the "common" group into the shared route table when ARouter
 * first resolves a "/common/..." path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bralatec.lib_common.ui.ContainerActivity;
import com.bralatec.module_login.ui.activity.ViewPagerActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

public class ARouter$$Group$$common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key must equal the path argument, because lookups use the requested path string as the
    // key into this table.
    atlas.put("/common/container", RouteMeta.build(RouteType.ACTIVITY, ContainerActivity.class, "/common/container", "common", null, -1, -2147483648));
    atlas.put("/common/image-view", RouteMeta.build(RouteType.ACTIVITY, ViewPagerActivity.class, "/common/image-view", "common", null, -1, -2147483648));
  }
}
