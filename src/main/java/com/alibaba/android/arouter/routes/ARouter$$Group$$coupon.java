package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bralatec.lib_common.dialog.coupon.CouponNewerDialog;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

public class ARouter$$Group$$coupon implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/coupon/newer", RouteMeta.build(RouteType.FRAGMENT, CouponNewerDialog.class, "/coupon/newer", "coupon", null, -1, -2147483648));
  }
}
