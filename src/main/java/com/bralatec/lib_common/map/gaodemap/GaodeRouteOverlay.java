/*
 * Handle for one driving route that GaoDeRoutePlanSearch hands to its listeners, holding the
 * route's polyline, map, points and framing sizes. remove deletes only the polyline, so the start
 * and end markers stay on the map. zoomToSpan fits the camera to the stored points.
 */
package com.bralatec.lib_common.map.gaodemap;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Polyline;
import com.bralatec.lib_common.map.IOverlay;
import com.bralatec.lib_common.map.Location;

import java.util.List;

public class GaodeRouteOverlay implements IOverlay {
  /**
   * Null when no route had been drawn at construction; remove then does nothing.
   */
  private  Polyline polyline;
  private AMap aMap;
  private List<LatLng> latLngs;
  private int mapPadding;
  private int width;
  private int height;

    public GaodeRouteOverlay(Polyline polyline, AMap aMap,List<LatLng> latLngs, int mapPadding, int width, int height) {
      this.polyline = polyline;
        this.aMap = aMap;
        this.latLngs=latLngs;
        this.mapPadding=mapPadding;
        this.width = width;
        this.height=height;
    }

    @Override
    public void remove() {
          if (polyline!=null){
              polyline.remove();
          }
    }

    @Override
    public void zoomToSpan(Context context) {
        // The context argument is not read. The points are shared with the search object, which
        // replaces its list on the next result instead of changing it, so this overlay keeps
        // framing its own route.
        if (latLngs == null) {
            return;
        }
        if (latLngs != null && latLngs.size() > 0) {
            if ( aMap==null){
                return;
            }
            LatLngBounds.Builder b = new LatLngBounds.Builder();
            for(LatLng p : latLngs) {
                b = b.include(p);
            }
            // Same framing as the search object's zoomToSpan: width by height with mapPadding,
            // animated over 250 ms.
            CameraUpdate u = CameraUpdateFactory.newLatLngBounds(b.build(), width, height, mapPadding);
            aMap.animateCamera(u, 250, null);
        }
    }

    @Override
    public Location getLocation() {
        return null;
    }

    @Override
    public void setPosition(Location location) {

    }

    @Override
    public void setToTop() {

    }

    @Override
    public void setRotate(float rotateAngle) {

    }
}
