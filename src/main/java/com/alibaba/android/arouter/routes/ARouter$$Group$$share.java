/*
 * Registers the share dialog as a fragment route in the "share" group. Its parameter map declares
 * the payload and option extras it accepts.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bralatec.lib_common.share.dialog.ShareDialogFragment;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

public class ARouter$$Group$$share implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // key_share_parcelable and key_share_serializable are typed 10 and key_share_raw_obj 9. The
    // direct-share flag and key_ui_dark are booleans, and share_directly_third_channel is a
    // String.
    atlas.put("/share/share-dialog", RouteMeta.build(RouteType.FRAGMENT, ShareDialogFragment.class, "/share/share-dialog", "share", new java.util.HashMap<String, Integer>(){{put("key_share_parcelable", 10); put("key_share_serializable", 10); put("key_share_raw_obj", 9); put("share_directly_via_third", 0); put("share_directly_third_channel", 8); put("key_ui_dark", 0); }}, -1, -2147483648));
  }
}
