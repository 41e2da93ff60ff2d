/*
 * Adapts the AMap 2D SDK to the app's IMap interface, wrapping one MapView and its AMap that
 * createMapView builds and onDestroy tears down. Most other methods check that the map exists and
 * quietly do nothing otherwise. Markers are kept in three lists: info-window markers holding
 * ShowInfoWindowData, overlay markers holding their Location, and near-point markers. Plain
 * Android views laid over the map sit in a fourth list, tagged with their Location. Camera
 * callbacks reposition the first two kinds of markers and the overlaid views, and pass camera
 * events on to the registered status listeners. Search, geocoder and route helpers are created
 * lazily and share this class's context and map.
 */
package com.bralatec.lib_common.map.gaodemap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapOptions;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.CoordinateConverter;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.AMapException;
import com.bralatec.lib_common.map.IDistrictSearch;
import com.bralatec.lib_common.map.IGeoCoder;
import com.bralatec.lib_common.map.ILocationService;
import com.bralatec.lib_common.map.IMap;
import com.bralatec.lib_common.map.IMapScreenShotListener;
import com.bralatec.lib_common.map.IMapStatusChangeListener;
import com.bralatec.lib_common.map.IOfflineMapService;
import com.bralatec.lib_common.map.IOnMapLoadedCallback;
import com.bralatec.lib_common.map.IOverlay;
import com.bralatec.lib_common.map.IRoutePlanManager;
import com.bralatec.lib_common.map.IRoutePlanSearch;
import com.bralatec.lib_common.map.ISuggestionSearch;
import com.bralatec.lib_common.map.Location;
import com.bralatec.lib_common.map.ShowInfoWindowData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class GaoDeMap implements IMap, AMap.OnCameraChangeListener, AMap.OnMapTouchListener {

    /**
     * Null until createMapView runs and again after onDestroy; most methods use this as the sign
     * that the map is live.
     */
    private MapView       textureMapView;
    private AMap          aMap;
    /**
     * Created on the first registration; createMapView empties it, so listeners must be registered
     * after the map view is built.
     */
    private List<IMapStatusChangeListener> iMapStatusChangeListeners;
    /**
     * Info-window markers from showInfoWindow; each marker's object is its ShowInfoWindowData, and
     * onCameraChange casts it back without a check.
     */
    private List<Marker> markers   = new ArrayList<>();
    private List<Polyline> polyLines = new ArrayList<>();
    private Context    context;
    private GaoDeSuggestionSearch gaoDeSuggestionSearch;
    private GaoDeRoutePlanSearch gaoDeRoutePlanSearch;
    private GaoDeDistrictSearch gaoDeDistrictSearch;
    private OfflineMapService offlineMapService;
    /**
     * Views overlaid with addView; each view's tag holds the Location it is pinned to, which
     * resetAddView reads.
     */
    private List<View> viewList = new ArrayList<>();
    private IOnMapLoadedCallback iOnMapLoadedCallback;
    private MyGeoCoder myGeoCoder;
    /**
     * Markers from drawNearPoint, kept apart so clearNearPoint can remove them without touching
     * the other markers.
     */
    private List<Marker> nearPoint   = new ArrayList<>();
    private CoordinateConverter converter;
    /**
     * Overlay markers from addOverlay; each marker's object is a Location, read back in
     * onCameraChange.
     */
    private List<Marker> addMarkList = new ArrayList<>();
    /**
     * Static, so one path is shared by every instance of this class.
     */
    private static String customMapStylePath;
    /**
     * Base zoom from createMapView; the camera is usually set to this value minus 2.5, but a
     * single-location animateMapStatus uses it unchanged.
     */
    private float zoom;
    private int   mapPadding;
    private int locationRes;


    /**
     * mapPadding is the pixel margin used when fitting bounds and building the route search; a
     * locationRes of 0 keeps the SDK's default my-location icon.
     */
    public GaoDeMap(Context context, int mapPadding, int locationRes) {
        this.context = context;
        this.mapPadding = mapPadding;
        this.locationRes = locationRes;
    }

    @Override
    public void initMapSdk() {
    }

    @Override
    public View createMapView(Context context, Location location, int zoom) {
        // Converts the start point from Baidu coordinates and writes the result back into the
        // caller's Location through its GaoDe setters.
        formatLocation(location);
        // Listeners, overlaid views and overlay markers from an earlier map would point at a
        // discarded map, so they are dropped before a new view is built.
        if (iMapStatusChangeListeners != null) {
            iMapStatusChangeListeners.clear();
        }
        viewList.clear();
        this.zoom = zoom;
        addMarkList.clear();
        // The camera first opens at the requested zoom; the moveCamera call at the end shifts it
        // to zoom minus 2.5, so a zoom of 16 ends at 13.5.
        CameraPosition cameraPosition = new CameraPosition.Builder().zoom(this.zoom)
                                                                    .target(new LatLng(location.getLatitude(),
                                                                            location.getLongitude()))
                                                                    .build();
        AMapOptions aMapOptions = new AMapOptions();
        aMapOptions.camera(cameraPosition);
        textureMapView = new MapView(context, aMapOptions);
        aMap = textureMapView.getMap();
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Updates the my-location layer every 2000 ms.
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationType(6);
        // Alpha 0 makes the accuracy circle's outline invisible; radiusFillColor below does the
        // same for its fill.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        if (locationRes != 0){
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                    context.getResources(),
                    locationRes))); //设置小蓝点的图标
        }

        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));

        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        // The load callback is only hooked if it was set before this call, which the four-argument
        // createMapView does.
        if (iOnMapLoadedCallback!= null){
            aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
                @Override
                public void onMapLoaded() {
                    iOnMapLoadedCallback.onLoad();
                }
            });
        }
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
            }
        });
        // A route search made for an earlier map is kept across onDestroy, so it is given the new
        // AMap here.
        if (gaoDeRoutePlanSearch != null) {
            gaoDeRoutePlanSearch.setaMap(aMap);
        }
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMapTouchListener(this);
        // The MapView gets an empty Bundle, so no earlier map state is restored.
        textureMapView.onCreate(new Bundle());
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(zoom - 2.5f));
        return textureMapView;
    }

    @Override
    public View createMapView(Context context, IOnMapLoadedCallback iOnMapLoadedCallback,  Location location, int zoom) {
        // Stored in a field and kept, so later calls to the three-argument overload also register
        // it.
        this.iOnMapLoadedCallback = iOnMapLoadedCallback;
        return createMapView(context, location, zoom);
    }

    @Override
    public void onResume() {
        if (textureMapView != null) {
            textureMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (textureMapView != null) {
            textureMapView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        if (textureMapView != null) {
            // Info windows are removed first, while aMap and the marker list still exist, because
            // hideAllInfoWidow does nothing once aMap is null.
            hideAllInfoWidow();
            for (Polyline polyline : polyLines) {
                polyline.remove();
            }
            clearNearPoint(null);
            nearPoint.clear();
            addMarkList.clear();
            polyLines.clear();
            if (aMap != null) {
                aMap.clear();
            }
            textureMapView.removeAllViews();
            textureMapView.onDestroy();
            aMap = null;
            textureMapView = null;
        }
        if (gaoDeSuggestionSearch != null) {
            gaoDeSuggestionSearch.clear();
            gaoDeSuggestionSearch = null;
        }
        // Only dropped without cleanup; the next getDistrictSearch builds a new one.
        gaoDeDistrictSearch  =null;
        if (offlineMapService != null) {
            offlineMapService.destroy();
            offlineMapService = null;
        }
        // The route search object is cleared but kept, and createMapView hands it the next AMap.
        if (gaoDeRoutePlanSearch != null) {
            gaoDeRoutePlanSearch.clearRoute();
        }
    }

    @Override
    public IOverlay addOverlay(Location location, Bitmap bitmap) {
        if (aMap != null) {
            MarkerOptions markerOption = new MarkerOptions();
            // Round-trips the bitmap through a lossless PNG at quality 100 and decodes it again,
            // so the marker icon is built from a fresh decoded bitmap and not the caller's
            // instance.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
            markerOption.position(new LatLng(location.getLatitude(), location.getLongitude()));
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeStream(isBm)));
            Marker addMarker = aMap.addMarker(markerOption);
            // The Location is stored on the marker so onCameraChange can reset the marker to it.
            addMarker.setObject(location);
            addMarkList.add(addMarker);
            // Rotates the icon by the Location's direction.
            addMarker.setRotateAngle(location.getDirection());
            return new MyOverlay(addMarker);
        }
        return null;
    }

    @Override
    public IOverlay addOverlay(Location location, int resourceId) {
        if (aMap != null) {
            MarkerOptions markerOption = new MarkerOptions();

            //获取点的bitmap
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);

            //创建标记物
            markerOption.position(new LatLng(location.getLatitude(), location.getLongitude()));
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            Marker addMarker = aMap.addMarker(markerOption);
            addMarker.setObject(location);
            addMarker.setRotateAngle(location.getDirection());
            addMarkList.add(addMarker);
            return new MyOverlay(addMarker);
        }
        return null;
    }

    @Override
    public IOverlay addOverlay(Location location, View view) {
        if (aMap != null) {
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(new LatLng(location.getLatitude(), location.getLongitude()));
            markerOption.icon(BitmapDescriptorFactory.fromView(view));
            // Anchors the view's bottom centre on the point, so the view appears above the spot
            // rather than centred on it.
            markerOption.anchor(0.5f, 1f);
            Marker addMarker = aMap.addMarker(markerOption);
            addMarker.setObject(location);
            addMarker.setRotateAngle(location.getDirection());
            addMarkList.add(addMarker);
            return new MyOverlay(addMarker);
        }
        return null;
    }

    @Override
    public void setLocationData(Location location) {
        if (aMap != null) {
            // Recentres on the location at the stored base zoom minus 2.5, then schedules a
            // reposition of the overlaid views.
            CameraUpdate center_Information = CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(),
                    location.getLongitude()),
                    zoom - 2.5f);
            aMap.moveCamera(center_Information);
            resetAddView();
        }
    }

    @Override
    public void setLocationData(Location location, int zoom) {
        if (aMap != null) {
            // Uses the zoom argument instead of the field; with zoom 15 the camera goes to 12.5.
            CameraUpdate center_Information = CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(),
                    location.getLongitude()),
                    zoom - 2.5f);
            aMap.moveCamera(center_Information);
            resetAddView();
        }
    }

    @Override
    public void setLocationDataAndMapStatus(Location location, int zoom) {
        if (aMap != null) {
            // Sets centre, zoom minus 2.5, the location's direction as bearing, and a tilt of 0 in
            // one move.
            CameraUpdate center_Information = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(location.getLatitude(),
                    location.getLongitude()),
                    zoom - 2.5f,
                    location.getDirection(),
                    0));
            aMap.moveCamera(center_Information);
            resetAddView();
        }
    }

    @Override
    public void setOnMapStatusChangeListener(IMapStatusChangeListener iMapStatusChangeListener) {
        if (iMapStatusChangeListeners == null) {
            iMapStatusChangeListeners = new ArrayList<>();
        }
        iMapStatusChangeListeners.add(iMapStatusChangeListener);
    }

    @Override
    public IRoutePlanSearch getRoutePlanSearch(IRoutePlanSearch.IRouteLineStyle iRouteLineStyle) {
        // Built once, so only the first caller's line style is used. textureMapView is
        // dereferenced here, so createMapView must have run; if the constructor throws, the method
        // returns null.
        if (gaoDeRoutePlanSearch == null) {
            try {
                gaoDeRoutePlanSearch = new GaoDeRoutePlanSearch(context, aMap, iRouteLineStyle, mapPadding, textureMapView.getWidth(),
                        textureMapView.getHeight());
            } catch (AMapException e) {
            }
        }
        return gaoDeRoutePlanSearch;
    }

    @Override
    public ILocationService getLocationService() {
        // Returns a new LocationService each call; nothing is cached.
        return new LocationService(context);
    }

    @Override
    public IRoutePlanManager getRoutePlanManager() {
        return null;
    }

    @Override
    public void drawRoute(List<Location> locations, IRoutePlanSearch.IRouteLineStyle iRouteLineStyle) {
        if (aMap == null) {
            return;
        }
        List<LatLng> latLngArrayList = new ArrayList<>();
        for (Location location : locations) {
            latLngArrayList.add(new LatLng(location.getLatitude(), location.getLongitude()));
        }
        // Adds to the existing route lines without clearing them, unlike drawTask.
        Polyline polyline = aMap.addPolyline(new PolylineOptions().width(iRouteLineStyle.getLineWidth())
                                                                  .visible(true)
                                                                  .addAll(latLngArrayList));
        polyline.setColor(iRouteLineStyle.getLineColor());
        polyLines.add(polyline);
    }

    @Override
    public void showInfoWindow(List<ShowInfoWindowData> showInfoWindowDataList) {
        if (aMap != null) {
            // Locks on the AMap instance so concurrent calls do not interleave their marker and
            // list updates.
            synchronized (aMap) {
                for (ShowInfoWindowData showInfoWindowData : showInfoWindowDataList) {
                    Location location = showInfoWindowData.getLocation();
                    // A non-zero height shifts the anchor by that many screen pixels: screen point
                    // (200, 300) with height 40 becomes (200, 340), which is turned back into a
                    // map position.
                    if (showInfoWindowData.getHeight() != 0) {
                        Point point = toScreenLocation(location);
                        point.set(point.x, point.y + showInfoWindowData.getHeight());
                        location = getFromScreenLocation(point);
                    }
                    MarkerOptions markerOption = new MarkerOptions();
                    markerOption.position(new LatLng(location.getLatitude(), location.getLongitude()));
                    markerOption.icon(BitmapDescriptorFactory.fromView(showInfoWindowData.getView()));
                    Marker addMarker = aMap.addMarker(markerOption);
                    addMarker.setObject(showInfoWindowData);
                    // Runs after the new marker is added but before it goes into the list, so the
                    // old-marker search cannot match the new marker itself.
                    removeOldInfoWindow(showInfoWindowData);
                    markers.add(addMarker);
                }
            }
        }
    }

    @Override
    public void showInfoWindow(ShowInfoWindowData showInfoWindowData) {
        if (aMap != null) {
            synchronized (aMap) {
                Location location = showInfoWindowData.getLocation();
                if (showInfoWindowData.getHeight() != 0) {
                    Point point = toScreenLocation(location);
                    point.set(point.x, point.y + showInfoWindowData.getHeight());
                    location = getFromScreenLocation(point);
                }
                MarkerOptions markerOption = new MarkerOptions();
                markerOption.position(new LatLng(location.getLatitude(), location.getLongitude()));
                markerOption.icon(BitmapDescriptorFactory.fromView(showInfoWindowData.getView()));
                Marker addMarker = aMap.addMarker(markerOption);
                addMarker.setObject(showInfoWindowData);
                removeOldInfoWindow(showInfoWindowData);
                markers.add(addMarker);
            }
        }
    }


    @Override
    public void animateMapStatus(List<Location> locations, int duration, int width, int height) {
        if (aMap == null) {
            return;
        }
        // Two or more points are fitted into a bounds box over the given width and height with
        // mapPadding, animated over the duration.
        if (locations.size() > 1) {
            LatLngBounds.Builder latLngBounds = new LatLngBounds.Builder();
            for (Location location : locations) {
                latLngBounds = latLngBounds.include(new LatLng(location.getLatitude(), location.getLongitude()));
            }
            CameraUpdate latLngBoundsCame = CameraUpdateFactory.newLatLngBounds(latLngBounds.build(), width, height, mapPadding);
            aMap.animateCamera(latLngBoundsCame, duration, null);
        } else if (locations.size() == 1) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(locations.get(
                    0).getLatitude(), locations.get(0).getLongitude()), zoom, locations.get(0).getDirection(), 0));
            aMap.animateCamera(cameraUpdate);
        }
        // Runs even for an empty list, when the camera is not moved.
        resetAddView();
    }

    @Override
    public void animateMapStatus(List<Location> locations, int duration, int leftPadding, int rightPadding, int topPadding, int bottomPadding) {
        if (aMap == null) {
            return;
        }
        if (locations.size() > 1) {
            LatLngBounds.Builder latLngBounds = new LatLngBounds.Builder();
            for (Location location : locations) {
                latLngBounds = latLngBounds.include(new LatLng(location.getLatitude(), location.getLongitude()));
            }
            // Same as the other overload, but the four paddings are passed separately instead of a
            // size plus mapPadding.
            CameraUpdate latLngBoundsCame = CameraUpdateFactory.newLatLngBounds(latLngBounds.build(), leftPadding, topPadding, rightPadding, bottomPadding);
            aMap.animateCamera(latLngBoundsCame, duration, null);
        } else if (locations.size() == 1){
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(locations.get(
                    0).getLatitude(), locations.get(0).getLongitude()), zoom, locations.get(0).getDirection(), 0));
            aMap.animateCamera(cameraUpdate);
        }
        resetAddView();
    }

    @Override
    public void hideAllInfoWidow() {
        if (aMap != null) {
            // Each marker's view is also detached from any parent ViewGroup, so that view can be
            // added to a layout again.
            for (Marker marker : markers) {
                marker.remove();
                if (marker.getObject() != null) {
                    ShowInfoWindowData showInfoWindowData = (ShowInfoWindowData) marker.getObject();
                    if (showInfoWindowData.getView().getParent() != null) {
                        ((ViewGroup) showInfoWindowData.getView().getParent()).removeView(showInfoWindowData.getView());
                    }
                }
            }
            markers.clear();
        }
    }

    @Override
    public Location getFromScreenLocation(Point point) {
        // Returns null when there is no map or the projection is not yet available.
        if (aMap != null && aMap.getProjection() != null) {
            LatLng latLng = aMap.getProjection().fromScreenLocation(point);
            // The zero constructor values are placeholders; the real coordinates are set through
            // the GaoDe setters below.
            Location location = new Location(0, 0);
            location.setGaoDeLongitude(latLng.longitude);
            location.setGaoDeLatitude(latLng.latitude);
            return location;
        }
        return null;
    }

    @Override
    public IGeoCoder getGeoCoder() {
        // Created lazily and reused for the life of this object; onDestroy does not reset it.
        if (myGeoCoder == null) {
            myGeoCoder = new MyGeoCoder(context);
        }
        return myGeoCoder;
    }

    @Override
    public void clearAllData() {
        onDestroy();
    }

    @Override
    public Point toScreenLocation(Location location) {
        if (aMap != null && aMap.getProjection() != null) {
            // Returns null without a map or projection, and callers such as addView dereference
            // the result directly.
            return aMap.getProjection().toScreenLocation(new LatLng(location.getLatitude(), location.getLongitude()));
        }
        return null;
    }

    @Override
    public void drawTask(List<Location> locations, IRoutePlanSearch.IRouteLineStyle iRouteLineStyle) {
        if (aMap != null) {
            // Replaces every earlier line, including those from drawRoute, with this one.
            for (Polyline polyline : polyLines) {
                polyline.remove();
            }
            polyLines.clear();
            List<LatLng> latLngArrayList = new ArrayList<>();
            for (Location location : locations) {
                latLngArrayList.add(new LatLng(location.getLatitude(), location.getLongitude()));
            }
            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.setDottedLine(false);
            polylineOptions.geodesic(false);
            polylineOptions.visible(true);
            // Width is fixed at 15 here; only the colour is taken from the style.
            polylineOptions.width(15);
            polylineOptions.color(iRouteLineStyle.getLineColor());
            polylineOptions.addAll(latLngArrayList);
            Polyline polyline = aMap.addPolyline(polylineOptions);
            polyLines.add(polyline);
            // Animates the camera so the whole new line fits the view.
            zoomToSpan(latLngArrayList);
        }
    }

    @Override
    public double getDistance(Location startLocation, Location endLocation) {
        // The AMap SDK returns the straight-line distance in metres between the two points, not a
        // road distance.
        double roadDistance = AMapUtils.calculateLineDistance(new LatLng(startLocation.getLatitude(), startLocation.getLongitude()),
                new LatLng(endLocation.getLatitude(), endLocation.getLongitude()));
        return roadDistance;
    }

    @Override
    public void setMyLocationEnabled(boolean myLocationEnabled) {
        if (aMap != null) {
            aMap.setMyLocationEnabled(myLocationEnabled);
        }
    }

    @Override
    public void addView(int height, int width, int yOffset, Location location, View v) {
        if (textureMapView != null) {
            // Centres the view on the location's screen point: point (500, 800) with width 100 and
            // height 60 gives left 450 and top 770.
            Point point = toScreenLocation(location);
            int left = point.x - width / 2;
            int top = point.y - height / 2;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.setMargins(left, top, 0, 0);
            textureMapView.addView(v, params);
            // Lays the view out now as well, so it has its size before the next layout pass.
            v.layout(left, top, width + left, height + top);
            v.setTag(location);
            viewList.add(v);
            textureMapView.postInvalidate();
            // Zoom, scroll and scale are turned off so the map stays still under the overlaid
            // view; setGesturesEnabled can turn them back on.
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.getUiSettings().setZoomGesturesEnabled(false);
            aMap.getUiSettings().setScrollGesturesEnabled(false);
            aMap.getUiSettings().setScaleControlsEnabled(false);
        }
    }

    @Override
    public ISuggestionSearch getSuggestionSearch() {
        // Created lazily; onDestroy clears and nulls it, so a later call builds a new one.
        if (gaoDeSuggestionSearch == null) {
            gaoDeSuggestionSearch = new GaoDeSuggestionSearch(context);
        }
        return gaoDeSuggestionSearch;
    }

    @Override
    public IDistrictSearch getDistrictSearch() {
        if (gaoDeDistrictSearch == null) {
            try {
                // If construction throws, the stack trace is printed and null is returned, and the
                // next call tries again.
                gaoDeDistrictSearch = new GaoDeDistrictSearch(context);
            } catch (AMapException e) {
                e.printStackTrace();
            }
        }
        return gaoDeDistrictSearch;
    }

    @Override
    public IOfflineMapService getOfflineMapService() {
        return offlineMapService;
    }

    @Override
    public void setMapCustomEnable(boolean isCustom) {

    }

    @Override
    public void setShowLocation(boolean isShowLocation) {
        if (aMap != null) {
            // A fresh style replaces the one set in createMapView, so the custom icon, interval
            // and transparent colours are no longer applied.
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.showMyLocation(isShowLocation);
            aMap.setMyLocationStyle(myLocationStyle);
        }
    }

    @Override
    public void setCustomMapStylePath(String customMapStylePath) {
        // Appends the suffix to the given name, so "night" is stored as "night.data".
        GaoDeMap.customMapStylePath = customMapStylePath + ".data";
    }

    @Override
    public void setGesturesEnabled(boolean enabled) {
        if (aMap != null) {
            aMap.getUiSettings().setZoomGesturesEnabled(enabled);
            aMap.getUiSettings().setScrollGesturesEnabled(enabled);
            aMap.getUiSettings().setScaleControlsEnabled(enabled);
        }
    }

    @Override
    public void drawNearPoint(List<ShowInfoWindowData> markers) {
        // No aMap check is made here, so this must only be called while the map exists.
        for (ShowInfoWindowData data : markers) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(data.getLocation().getLatitude(), data.getLocation().getLongitude()));
            markerOptions.icon(BitmapDescriptorFactory.fromView(data.getView()));
            Marker mMarker = aMap.addMarker(markerOptions);
            mMarker.setRotateAngle(data.getLocation().getDirection());
            nearPoint.add(mMarker);
        }
    }

    @Override
    public void clearNearPoint(List<ShowInfoWindowData> markers) {
        // Removes every near-point marker no matter what list is passed in.
        for (Marker marker : nearPoint) {
            marker.remove();
        }
        nearPoint.clear();
    }

    @Override
    public void getMapScreenShot(IMapScreenShotListener listener) {
        if (aMap != null) {
            // The listener is only called back if the map exists; otherwise nothing happens.
            aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                @Override
                public void onMapScreenShot(Bitmap bitmap) {
                    listener.onMapScreenShot(bitmap);
                }
            });
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Pixel offsets are recomputed at the new camera, because the same number of pixels covers
        // a different map distance after a zoom or pan.
        for (Marker marker : markers) {
            ShowInfoWindowData showInfoWindowData = (ShowInfoWindowData) marker.getObject();
            Location location = showInfoWindowData.getLocation();
            if (showInfoWindowData.getHeight() != 0) {
                Point point = toScreenLocation(location);
                point.set(point.x, point.y + showInfoWindowData.getHeight());
                location = getFromScreenLocation(point);
            }
            marker.setPosition(new LatLng(location.getLatitude(), location.getLongitude()));
        }
        // Overlay markers are set back to their stored Location on every camera change.
        for (Marker marker : addMarkList) {
            Location location = (Location) marker.getObject();
            marker.setPosition(new LatLng(location.getLatitude(), location.getLongitude()));
        }
        resetAddView();
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (iMapStatusChangeListeners != null) {
            for (IMapStatusChangeListener iMapStatusChangeListener : iMapStatusChangeListeners) {
                // Each listener gets its own Location built from the camera target.
                Location location = new Location(0, 0);
                location.setGaoDeLatitude(cameraPosition.target.latitude);
                location.setGaoDeLongitude(cameraPosition.target.longitude);
                iMapStatusChangeListener.onMapStatusChangeFinish(location);
            }
        }
    }

    /**
     * Does nothing for a null or empty list, or before the map view exists; otherwise animates
     * over 250 ms to fit all points inside the view with mapPadding.
     */
    public void zoomToSpan(List<LatLng> latLngList) {
        if (latLngList == null || latLngList.size() <= 0) {
            return;
        }
        if (textureMapView != null) {
            LatLngBounds.Builder bounds = new LatLngBounds.Builder();
            for (LatLng latLng : latLngList) {
                bounds = bounds.include(latLng);
            }
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds.build(), textureMapView.getWidth(), textureMapView.getHeight(),
                    mapPadding);
            aMap.animateCamera(cameraUpdate, 250, null);
        }
    }

    private void formatLocation(Location location) {
        // One converter is reused for every call; the source type is set again each time before
        // converting.
        if (converter == null) {
            converter = new CoordinateConverter();
        }
        converter.from(CoordinateConverter.CoordType.BAIDU);
        converter.coord(new LatLng(location.getLatitude(), location.getLongitude()));
        LatLng gaoDeLocation = converter.convert();
        location.setGaoDeLatitude(gaoDeLocation.latitude);
        location.setGaoDeLongitude(gaoDeLocation.longitude);
    }

    /**
     * A marker matches if it holds the same view object, or a view whose tag has the same string
     * form. Each match is removed from the map and its view detached, but only the last match
     * found is taken out of the list.
     */
    private void removeOldInfoWindow(ShowInfoWindowData showInfoWindowData) {
        Marker oldMarker = null;
        for (Marker marker : markers) {
            if (marker.getObject() != null) {
                ShowInfoWindowData oldShowInfoWindowData = (ShowInfoWindowData) marker.getObject();
                if (showInfoWindowData.getView() == oldShowInfoWindowData.getView() ||
                        (showInfoWindowData.getView().getTag() != null &&
                                oldShowInfoWindowData.getView().getTag() != null &&
                                showInfoWindowData.getView()
                                        .getTag()
                                        .toString()
                                        .equals(oldShowInfoWindowData.getView().getTag().toString()))) {
                    if (oldShowInfoWindowData.getView().getParent() != null) {
                        ((ViewGroup) oldShowInfoWindowData.getView().getParent()).removeView(oldShowInfoWindowData.getView());
                    }
                    marker.remove();
                    oldMarker = marker;
                }
            }
        }
        markers.remove(oldMarker);
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        // Fires on each move event of a drag, so listeners get onMapStatusChangeStart many times
        // during one gesture.
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            if (iMapStatusChangeListeners != null) {
                for (IMapStatusChangeListener iMapStatusChangeListener : iMapStatusChangeListeners) {
                    iMapStatusChangeListener.onMapStatusChangeStart();
                }
            }
        }
    }

    private void resetAddView() {
        if (textureMapView != null) {
            // Waits 300 ms so the camera move has taken effect before screen points are read.
            // textureMapView is checked again because onDestroy may have run in that time.
            textureMapView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (textureMapView != null) {
                        for (View v : viewList) {
                            Location location = (Location) v.getTag();
                            Point point = toScreenLocation(location);
                            // Uses each view's current laid-out size to centre it again on its
                            // location's new screen point.
                            int left = point.x - v.getWidth() / 2;
                            int top = point.y - v.getHeight() / 2;
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(v.getWidth(), v.getHeight());
                            params.setMargins(left, top, 0, 0);
                            v.setLayoutParams(params);
                            v.layout(left, top, v.getWidth() + left, v.getHeight() + top);
                            v.setTag(location);
                            textureMapView.postInvalidate();
                        }
                    }
                }
            }, 300);
        }
    }
}
