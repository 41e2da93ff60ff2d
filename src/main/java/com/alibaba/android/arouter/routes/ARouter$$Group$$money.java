/*
 * Registers the "money" group's two activity routes, bill flow and wallet, into the route table on
 * first lookup.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bralatec.module_study.activity.payment.UserBillFlowActivity;
import com.bralatec.module_study.activity.payment.UserWalletActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

public class ARouter$$Group$$money implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Neither money route declares typed extras, so any values a caller passes are not covered by
    // ARouter's typed injection.
    atlas.put("/money/bill-flow", RouteMeta.build(RouteType.ACTIVITY, UserBillFlowActivity.class, "/money/bill-flow", "money", null, -1, -2147483648));
    atlas.put("/money/wallet", RouteMeta.build(RouteType.ACTIVITY, UserWalletActivity.class, "/money/wallet", "money", null, -1, -2147483648));
  }
}
