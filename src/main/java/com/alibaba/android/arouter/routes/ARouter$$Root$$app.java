/*
 * Fills the router's index of path groups, mapping each of eighteen group names to the class that
 * holds that group's routes. The caller supplies the map, and this class keeps no state of its
 * own.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * ARouter's root index for the app: one group class per path group, loaded on first use of a path in
 * that group.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("chatmate", ARouter$$Group$$chatmate.class);
    routes.put("common", ARouter$$Group$$common.class);
    routes.put("coupon", ARouter$$Group$$coupon.class);
    routes.put("dynamic", ARouter$$Group$$dynamic.class);
    routes.put("film", ARouter$$Group$$film.class);
    routes.put("lbs", ARouter$$Group$$lbs.class);
    routes.put("login", ARouter$$Group$$login.class);
    routes.put("main", ARouter$$Group$$main.class);
    routes.put("message", ARouter$$Group$$message.class);
    routes.put("money", ARouter$$Group$$money.class);
    routes.put("reward", ARouter$$Group$$reward.class);
    routes.put("search", ARouter$$Group$$search.class);
    routes.put("share", ARouter$$Group$$share.class);
    routes.put("splash", ARouter$$Group$$splash.class);
    routes.put("study", ARouter$$Group$$study.class);
    routes.put("ugc", ARouter$$Group$$ugc.class);
    routes.put("user", ARouter$$Group$$user.class);
    routes.put("video", ARouter$$Group$$video.class);
  }
}
