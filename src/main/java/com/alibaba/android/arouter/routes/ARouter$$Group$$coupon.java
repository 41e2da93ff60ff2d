/*
 * Registers eight coupon dialog classes under the "coupon" group. Each is a fragment route, so
 * navigating to one of these paths hands a new instance back to the caller rather than starting an
 * activity. ARouter loads this group the first time a "/coupon/..." path is resolved.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bralatec.lib_common.dialog.coupon.CouponCommonDialog;
import com.bralatec.lib_common.dialog.coupon.CouponConfirmDialog;
import com.bralatec.lib_common.dialog.coupon.CouponNewerDialog;
import com.bralatec.lib_common.dialog.coupon.CouponNormalDialog;
import com.bralatec.lib_common.dialog.coupon.CouponNoticeDialog;
import com.bralatec.lib_common.dialog.coupon.CouponPromotionCourseDialog;
import com.bralatec.lib_common.dialog.coupon.CouponSuccessDialog;
import com.bralatec.lib_common.dialog.coupon.CouponZeroCourseDialog;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Holds no state; each call only adds entries to the map it is given, so a second call overwrites
 * the same eight keys with equal values.
 */
public class ARouter$$Group$$coupon implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // With RouteType.FRAGMENT, ARouter creates the class reflectively through its no-argument
    // constructor and passes the postcard extras as the instance's arguments. Showing the dialog
    // is left to whoever called navigation.
    atlas.put("/coupon/newer", RouteMeta.build(RouteType.FRAGMENT, CouponNewerDialog.class, "/coupon/newer", "coupon", null, -1, -2147483648));
    atlas.put("/coupon/normal", RouteMeta.build(RouteType.FRAGMENT, CouponNormalDialog.class, "/coupon/normal", "coupon", null, -1, -2147483648));
    atlas.put("/coupon/common", RouteMeta.build(RouteType.FRAGMENT, CouponCommonDialog.class, "/coupon/common", "coupon", null, -1, -2147483648));
    atlas.put("/coupon/success", RouteMeta.build(RouteType.FRAGMENT, CouponSuccessDialog.class, "/coupon/success", "coupon", null, -1, -2147483648));
    atlas.put("/coupon/confirm", RouteMeta.build(RouteType.FRAGMENT, CouponConfirmDialog.class, "/coupon/confirm", "coupon", null, -1, -2147483648));
    atlas.put("/coupon/notice", RouteMeta.build(RouteType.FRAGMENT, CouponNoticeDialog.class, "/coupon/notice", "coupon", null, -1, -2147483648));
    atlas.put("/coupon/promotion", RouteMeta.build(RouteType.FRAGMENT, CouponPromotionCourseDialog.class, "/coupon/promotion", "coupon", null, -1, -2147483648));
    atlas.put("/coupon/zero_course", RouteMeta.build(RouteType.FRAGMENT, CouponZeroCourseDialog.class, "/coupon/zero_course", "coupon", null, -1, -2147483648));
  }
}
