/*
 * Registers one activity route in the "ugc" group that targets a camera class from a library
 * package.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tencent.qcloud.ugckit.ui.TCCamera;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

public class ARouter$$Group$$ugc implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A class outside the com.bralatec packages can be routed as long as it is an activity.
    atlas.put("/ugc/tc-camera", RouteMeta.build(RouteType.ACTIVITY, TCCamera.class, "/ugc/tc-camera", "ugc", null, -1, -2147483648));
  }
}
