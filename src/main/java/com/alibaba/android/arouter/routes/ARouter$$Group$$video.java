/*
 * Registers the "video" group: drama collection and detail activities, a vlog player activity, and
 * three fragments for dramas, films and vlogs.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bralatec.module_video.ui.drama.DramaCollectionActivity;
import com.bralatec.module_video.ui.drama.DramaDetailActivity;
import com.bralatec.module_video.ui.drama.DramaParentFragment;
import com.bralatec.module_video.ui.film.FilmParentFragment;
import com.bralatec.module_vlog.ui.VlogPlayerActivityV2;
import com.bralatec.module_vlog.ui.VlogPlayerFragmentV1;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

public class ARouter$$Group$$video implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // None of the video routes declare typed extras, so each is built with a null parameter map.
    atlas.put("/video/drama-collections", RouteMeta.build(RouteType.ACTIVITY, DramaCollectionActivity.class, "/video/drama-collections", "video", null, -1, -2147483648));
    atlas.put("/video/drama/detail", RouteMeta.build(RouteType.ACTIVITY, DramaDetailActivity.class, "/video/drama/detail", "video", null, -1, -2147483648));
    // Fragment routes in this group return new instances, which the caller must place itself.
    atlas.put("/video/dramas-frag", RouteMeta.build(RouteType.FRAGMENT, DramaParentFragment.class, "/video/dramas-frag", "video", null, -1, -2147483648));
    atlas.put("/video/films-frag", RouteMeta.build(RouteType.FRAGMENT, FilmParentFragment.class, "/video/films-frag", "video", null, -1, -2147483648));
    // The fragment and activity vlog routes target different player classes, so "/video/vlog-frag"
    // and "/video/vlogs" are not interchangeable.
    atlas.put("/video/vlog-frag", RouteMeta.build(RouteType.FRAGMENT, VlogPlayerFragmentV1.class, "/video/vlog-frag", "video", null, -1, -2147483648));
    atlas.put("/video/vlogs", RouteMeta.build(RouteType.ACTIVITY, VlogPlayerActivityV2.class, "/video/vlogs", "video", null, -1, -2147483648));
  }
}
