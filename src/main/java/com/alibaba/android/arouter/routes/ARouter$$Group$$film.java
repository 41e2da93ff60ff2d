/*
 * Registers the "film" group's two activity routes, film detail and viewing history, when a
 * "/film/..." path is first looked up.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bralatec.module_video.ui.film.FilmDetailActivity;
import com.bralatec.module_video.ui.film.MyViewMovieRecordActivityV2;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

public class ARouter$$Group$$film implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // _film_entity_ is typed 9 (Serializable), so the object passed under that key must implement
    // Serializable. _film_id_ is a String and _film_show_add_comment_ a boolean.
    atlas.put("/film/detail", RouteMeta.build(RouteType.ACTIVITY, FilmDetailActivity.class, "/film/detail", "film", new java.util.HashMap<String, Integer>(){{put("_film_id_", 8); put("_film_entity_", 9); put("_film_show_add_comment_", 0); }}, -1, -2147483648));
    atlas.put("/film/viewed-films", RouteMeta.build(RouteType.ACTIVITY, MyViewMovieRecordActivityV2.class, "/film/viewed-films", "film", null, -1, -2147483648));
  }
}
