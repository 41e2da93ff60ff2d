/*
 * Plans driving routes through the AMap route service and draws them on a 2D AMap map.
 * drivingSearch with two Locations starts an asynchronous query and records whether the answer
 * should be drawn. onDriveRouteSearched flattens the first path's step polylines into latLngs, may
 * redraw the line with start and end markers, and derives a heading from the first step. It then
 * reports distance, duration, heading, an overlay and the start point to every listener. polyline,
 * markers, latLngs and distance are shared by drawing, clearRoute, drawRoute and zoomToSpan, so
 * the last two need a completed search first.
 */
package com.bralatec.lib_common.map.gaodemap;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.bralatec.lib_common.map.IRoutePlanSearch;
import com.bralatec.lib_common.map.Location;

import java.util.ArrayList;
import java.util.List;

public class GaoDeRoutePlanSearch implements IRoutePlanSearch, RouteSearch.OnRouteSearchListener{
    private RouteSearch routeSearch;
    private List<IRoutePlanSearchListener> iRoutePlanSearchListeners=new ArrayList<>();
    /**
     * Points of the newest first path, replaced by a new list on each result.
     */
    private List<LatLng> latLngs;
    private AMap aMap;
    private Polyline polyline;
    private int mapPadding;
    private int width;
    /**
     * Distance of the route currently drawn, cast to int. A new path is drawn only if it is at
     * least this long; clearRoute resets it to 0.
     */
    private int distance;
    private int height;
    private IRouteLineStyle iRouteLineStyle;
    /**
     * Set from isPopBook by each location-based search and read when the asynchronous answer
     * arrives, so a later search changes it for any answer still pending.
     */
    private boolean needDraw;
    private List<Marker> markers;
    private Context context;
    /**
     * aMap may be null here and supplied later through setaMap. Results that arrive while it is
     * null are dropped and no listener is notified.
     */
    public GaoDeRoutePlanSearch(Context context, AMap aMap, IRouteLineStyle iRouteLineStyle, int mapPadding, int width, int height) throws AMapException {
        routeSearch = new RouteSearch(context);
        this.mapPadding=mapPadding;
        routeSearch.setRouteSearchListener(this);
        this.aMap = aMap;
        this.width = width;
        this.height=height;
        this.iRouteLineStyle=iRouteLineStyle;
        markers=new ArrayList<>();
        this.context=context;
    }

    public void setaMap(AMap aMap) {
        this.aMap = aMap;
    }

    @Override
    public void addListener(IRoutePlanSearchListener iRoutePlanSearchListener) {
    iRoutePlanSearchListeners.add(iRoutePlanSearchListener);
    }

    @Override
    public void drivingSearch(Location from, Location to, int policy, boolean isPopBook) {
        // Null endpoints end the call silently: no query is sent and no listener is told.
        if (from==null || to==null){
            return;
        }
        RouteSearch.FromAndTo fromAndTo=new RouteSearch.FromAndTo(new LatLonPoint(from.getGaoDeLatitude(),from.getGaoDeLongitude()),new LatLonPoint(to.getGaoDeLatitude(),to.getGaoDeLongitude()));
        // No waypoints, no avoid areas and an empty avoid-road string; policy goes to the service
        // unchanged.
        RouteSearch.DriveRouteQuery drivingRouteQuery=new RouteSearch.DriveRouteQuery(fromAndTo,policy,null,null,"");
        routeSearch.calculateDriveRouteAsyn(drivingRouteQuery);
        needDraw=isPopBook;
    }

    @Override
    public void drivingSearch(String startCity, String endCity, int policy) {
        // Every call reports failure to each listener at once, without any query.
        if (iRoutePlanSearchListeners!=null){
            for (IRoutePlanSearchListener listener:iRoutePlanSearchListeners){
                listener.onGetDrivingFail();
            }
        }
    }

    @Override
    public void zoomToSpan() {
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
            // Fits the bounds into a width by height area with mapPadding on each side, animated
            // over 250 ms with no callback.
            CameraUpdate u = CameraUpdateFactory.newLatLngBounds(b.build(), width, height, mapPadding);
            aMap.animateCamera(u, 250, null);
        }
    }

    @Override
    public void clearRoute() {
       // latLngs is kept, so zoomToSpan still frames the last path after clearing. Resetting
       // distance lets the next drawable result of any length pass the check in
       // onDriveRouteSearched.
       if (polyline!=null){
           polyline.remove();
       }
       for (Marker marker:markers){
           marker.remove();
       }
       markers.clear();
       distance=0;
    }

    @Override
    public void drawRoute(Location location) {
        // The new line and markers are added before the old ones are removed, so the route never
        // disappears in between. With location P and path [A, B, C], the route is drawn as P, A,
        // B, C, with markers at P and C. The markers are copied before draw appends two new ones,
        // so removeAll strips only the old markers.
        Polyline  oldpolyline=polyline;
        List<Marker> oldMarkers=new ArrayList<>(markers);
        List<LatLng> newLatlngs=new ArrayList<>();
        newLatlngs.add(new LatLng(location.getGaoDeLatitude(),location.getGaoDeLongitude()));
        newLatlngs.addAll(latLngs);
        draw(newLatlngs);
        if (oldpolyline!=null){
            oldpolyline.remove();
        }
        for (Marker oldMarker:oldMarkers){
            oldMarker.remove();
        }
        markers.removeAll(oldMarkers);

    }

    @Override
    public void destroy() {

    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int i) {
        // An empty path list matches neither this branch nor the next, so no listener is called
        // for it.
        if (result==null || result.getPaths()==null){
            if (iRoutePlanSearchListeners!=null){
                for (IRoutePlanSearchListener listener:iRoutePlanSearchListeners){
                    listener.onGetDrivingFail();
                }
            }
            return;
        }
        if (result.getPaths().size()>0){

            if (aMap==null){
                return;
            }
            latLngs = new ArrayList<>();
            DrivePath drivePath = result.getPaths().get(0);

            for (DriveStep workStep:drivePath.getSteps()){
                for (LatLonPoint polylineLatlngs:workStep.getPolyline()){
                    latLngs.add(new LatLng(polylineLatlngs.getLatitude(),polylineLatlngs.getLongitude()));
                }

            }
            // Example: after clearRoute, distance is 0 and any path is drawn; with 5000 drawn, a
            // 4200 path is skipped. distance is stored after clearRoute because clearRoute zeroes
            // it.
            if (needDraw && distance<=drivePath.getDistance()) {
                clearRoute();
                draw(latLngs);
               distance= (int)drivePath.getDistance();
            }
            // The eight compass names, north through northwest clockwise, map to 0 to 315 degrees
            // in 45-degree steps. Orientation stays 0 when there are no steps or the text matches
            // none of the names.
            int orientation=0;
            // 方位角	正北方向顺时针旋转到图标方向的角度（从正北开始，0 - 360 度）。
            if (drivePath.getSteps()!=null && drivePath.getSteps().size()>0){
                String  str= drivePath.getSteps().get(0).getOrientation();
                switch (str){
                    case "北":
                        orientation=0;
                        break;
                    case "东北":
                        orientation=45;
                        break;
                    case "东":
                        orientation=90;
                        break;
                    case "东南":
                        orientation=135;
                        break;
                    case "南":
                        orientation=180;
                        break;
                    case "西南":
                        orientation=225;
                        break;
                    case "西":
                        orientation=270;
                        break;
                    case "西北":
                        orientation=315;
                        break;
                }
            }
            Location location=null;
            // The start point reported to listeners is the first path point, or null when the path
            // has no points.
            if (latLngs.size()>0){
                location=new Location(0,0);
                location.setGaoDeLatitude(latLngs.get(0).latitude);
                location.setGaoDeLongitude(latLngs.get(0).longitude);
            }
            if (iRoutePlanSearchListeners!=null){
                for (IRoutePlanSearchListener listener:iRoutePlanSearchListeners){
                    // Duration is sent only when the drawn distance does not exceed this path's
                    // length, otherwise 0. A freshly drawn path always passes this check. The
                    // overlay receives the current polyline, which belongs to this result only if
                    // it was drawn, and shares the latLngs list.
                    listener.onGetDrivingRouteResult((int)drivePath.getDistance(), distance <= drivePath.getDistance() ?(int) drivePath.getDuration():0,orientation,new GaodeRouteOverlay( polyline, aMap,latLngs,mapPadding,width,height),location );
                }
            }


        }
    }

    /**
     * Needs a non-null aMap and at least one point, because the first and last points become the
     * start and terminal markers; a single point puts both markers on the same spot. The previous
     * polyline is overwritten, not removed, so callers must remove the old one themselves.
     */
    private void draw(List<LatLng> drawLat) {
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.color(iRouteLineStyle.getLineColor());
        polylineOptions.width(iRouteLineStyle.getLineWidth());
        polylineOptions.addAll(drawLat);
        polyline =  aMap.addPolyline(polylineOptions);
        LatLng start=drawLat.get(0);
        LatLng end=drawLat.get(drawLat.size()-1);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(start);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(iRouteLineStyle.getStartMarkerResource()));
        Marker marker=   aMap.addMarker(markerOptions);
        markers.add(marker);

        MarkerOptions markerOptions2 = new MarkerOptions();
        markerOptions2.position(end);
        markerOptions2.icon(BitmapDescriptorFactory.fromResource(iRouteLineStyle.getTerminalMarkerResource()));
        Marker marker2 =  aMap.addMarker(markerOptions2);
        markers.add(marker2);

        aMap.getUiSettings().setZoomGesturesEnabled(true);//控制缩放手势
        aMap.getUiSettings().setScrollGesturesEnabled(true);//控制拖拽手势
        aMap.getUiSettings().setScaleControlsEnabled(true);//控制比例尺
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }
}
