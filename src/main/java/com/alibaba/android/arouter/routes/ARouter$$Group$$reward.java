/*
 * Registers one fragment route in the "reward" group, so navigation returns a new dialog instance
 * for the caller to handle.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bralatec.lib_common.payment.dialog.RewardReceiveDialog;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

public class ARouter$$Group$$reward implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The FRAGMENT type here decides how navigation behaves, even though the target class is a
    // dialog.
    atlas.put("/reward/receive", RouteMeta.build(RouteType.FRAGMENT, RewardReceiveDialog.class, "/reward/receive", "reward", null, -1, -2147483648));
  }
}
