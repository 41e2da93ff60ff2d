/*
 * Adapts the Baidu Maps SDK to the app's map abstraction by wrapping a TextureMapView and its map
 * controller behind IMap calls. createMapView builds and configures the view; the lifecycle
 * methods, markers, routes, info windows and camera moves then act on that one view and map pair,
 * and most of them do nothing while it is absent. The class registers itself as the SDK's status
 * listener and forwards start and finish events to its own list of listeners. Search, geocoding,
 * district and offline services are created lazily and cached. onDestroy or clearAllData releases
 * them and nulls the view, so createMapView must run again before map calls have any effect.
 */
package com.bralatec.lib_common.map.baidumap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.View;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.DistanceUtil;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 百度地图实现类
 */

public class BaiduMap implements IMap, com.baidu.mapapi.map.BaiduMap.OnMapStatusChangeListener {


    /**
     * Set together in createMapView and nulled together in onDestroy, so a null check on either
     * one guards both.
     */
    private TextureMapView mMapView;
    private com.baidu.mapapi.map.BaiduMap mBaiduMap;
    /**
     * Replaced by each createMapView call; initMapSdk, getLocationService and
     * setCustomMapStylePath use whichever context was stored last.
     */
    private Context context;
    private MyGeoCoder geoCoder;
    private BaiduSuggestionSearch baiduSuggestionSearch;
    private BaiduDistrictSearch baiduDistrictSearch;
    /**
     * Kept across createMapView calls, so a later three-argument createMapView still reports to a
     * callback given earlier.
     */
    private IOnMapLoadedCallback onMapLoadedCallback;
    /**
     * Created on the first registration and emptied by every createMapView, so listeners must be
     * added after the view is built.
     */
    private List<IMapStatusChangeListener> iMapStatusChangeListeners;
    private OfflineMapService offlineMapService;

    public BaiduMap(Context context) {
        this.context = context;
    }


    @Override
    public View createMapView(Context context, Location location, int zoomLevel) {
        this.context = context;
        // Drops listeners registered for a previous view, because the new view is bound to this
        // object as its status listener again below.
        if (iMapStatusChangeListeners != null) {
            iMapStatusChangeListeners.clear();
        }
        mMapView = new TextureMapView(context, new BaiduMapOptions());
        mBaiduMap = mMapView.getMap();
        // The SDK load hook is installed only when a callback was stored beforehand, through the
        // four-argument overload or an earlier call.
        if (onMapLoadedCallback != null) {
            mBaiduMap.setOnMapLoadedCallback(new com.baidu.mapapi.map.BaiduMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    onMapLoadedCallback.onLoad();
                }
            });
        }
        mBaiduMap.setMapType(com.baidu.mapapi.map.BaiduMap.MAP_TYPE_NORMAL);
        MapStatus mapStatus = new MapStatus.Builder().target(new LatLng(location.getLatitude(), location.getLongitude())).zoom(zoomLevel).build();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
        mMapView.showZoomControls(false);
        // The second removal sees the remaining children already shifted down by one, so index 2
        // here is the child that sat at index 3 before.
        mMapView.removeViewAt(1);
        mMapView.removeViewAt(2);
        mMapView.showScaleControl(false);
        mBaiduMap.getUiSettings().setRotateGesturesEnabled(false);
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        // NORMAL mode shows the location marker without moving the camera; the null icon leaves
        // the SDK's default marker.
        MyLocationConfiguration myLocationConfiguration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
        mBaiduMap.setMyLocationConfiguration(myLocationConfiguration);
        // Must follow the map's creation; only onMapStatusChangeStart(MapStatus) and
        // onMapStatusChangeFinish reach the registered listeners.
        mBaiduMap.setOnMapStatusChangeListener(this);
        return mMapView;
    }

    @Override
    public View createMapView(Context context, IOnMapLoadedCallback onMapLoadedCallback, Location location, int zoomLevel) {
        // Stores the callback first because the three-argument overload reads the field when it
        // builds the new view.
        this.onMapLoadedCallback = onMapLoadedCallback;
        return createMapView(context, location, zoomLevel);
    }

    @Override
    public void onResume() {
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        if (mMapView != null) {
            // Info windows and overlays are cleared and child views detached before the SDK view
            // is destroyed; nulling both fields afterwards turns later map calls into no-ops.
            hideAllInfoWidow();
            if (mBaiduMap != null) {
                mBaiduMap.clear();
            }
            mMapView.removeAllViews();
            mMapView.onDestroy();
            mBaiduMap = null;
            mMapView = null;
        }
        if (baiduSuggestionSearch != null) {
            baiduSuggestionSearch.clear();
            baiduSuggestionSearch = null;
        }
        // The geocoder is left alone here; clearAllData destroys it as well.
        baiduDistrictSearch = null;
        if (offlineMapService != null) {
            offlineMapService.destroy();
            offlineMapService = null;
        }
    }


    @Override
    public IOverlay addOverlay(Location location, Bitmap iconId) {
        if (mMapView != null) {
            MarkerOptions ooA;
            // Only a strictly positive direction rotates the marker, so a heading of 0 and
            // negative values both draw it unrotated.
            if (location.getDirection() > 0) {
                ooA = new MarkerOptions().position(new LatLng(location.getLatitude(), location.getLongitude())).rotate(location.getDirection())
                        .icon(BitmapDescriptorFactory
                                .fromBitmap(iconId));
            } else {
                ooA = new MarkerOptions().position(new LatLng(location.getLatitude(), location.getLongitude())).icon(BitmapDescriptorFactory
                        .fromBitmap(iconId));
            }
            if (mBaiduMap != null) {
                Overlay overlay = mBaiduMap.addOverlay(ooA);
                return new MyOverlay(overlay);
            }
        }
        // Returns null when no view exists, so callers must check before using the handle.
        return null;
    }


    @Override
    public IOverlay addOverlay(Location location, int iconId) {
        if (mMapView != null) {
            MarkerOptions ooA;
            if (location.getDirection() > 0) {
                ooA = new MarkerOptions().position(new LatLng(location.getLatitude(), location.getLongitude())).rotate(location.getDirection())
                        .icon(BitmapDescriptorFactory
                                .fromResource(iconId));
            } else {
                ooA = new MarkerOptions().position(new LatLng(location.getLatitude(), location.getLongitude())).icon(BitmapDescriptorFactory
                        .fromResource(iconId));
            }
            if (mBaiduMap != null) {
                Overlay overlay = mBaiduMap.addOverlay(ooA);
                return new MyOverlay(overlay);
            }
        }
        return null;
    }


    @Override
    public IOverlay addOverlay(Location location, View view) {
        if (mMapView != null) {
            MarkerOptions markerOptions;
            if (location.getDirection() > 0) {
                markerOptions = new MarkerOptions().position(new LatLng(location.getLatitude(), location.getLongitude())).rotate(location.getDirection())
                        .icon(BitmapDescriptorFactory
                                .fromView(view)).anchor(0.5f, 1);
            } else {
                markerOptions = new MarkerOptions().position(new LatLng(location.getLatitude(), location.getLongitude())).icon(BitmapDescriptorFactory
                        .fromView(view)).anchor(0.5f, 1);
            }
            if (mBaiduMap != null) {
                Overlay overlay = mBaiduMap.addOverlay(markerOptions);
                return new MyOverlay(overlay);
            }
        }
        return null;
    }


    @Override
    public void setLocationData(Location location) {
        if (mBaiduMap != null) {
            // Always recentres at zoom 18, whatever zoom the map had.
            MapStatus mapStatus = new MapStatus.Builder().target(new LatLng(location.getLatitude(), location.getLongitude())).zoom(18).build();
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
        }
    }


    @Override
    public void setLocationData(Location location, int zoomLevel) {
        if (mBaiduMap != null) {
            MapStatus mapStatus = new MapStatus.Builder().target(new LatLng(location.getLatitude(), location.getLongitude())).zoom(zoomLevel).build();
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
        }
    }


    @Override
    public void setLocationDataAndMapStatus(Location location, int zoomLevel) {
        if (mBaiduMap != null) {
            MapStatus mapStatus = new MapStatus.Builder().target(new LatLng(location.getLatitude(), location.getLongitude())).zoom(zoomLevel).build();
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
            // Besides moving the camera, feeds the SDK's my-location layer: accuracy 0 draws no
            // accuracy circle, and the direction turns the location marker.
            MyLocationData locationData = new MyLocationData.Builder().accuracy(0)
                    .direction(location.getDirection())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locationData);
        }
    }

    @Override
    public void setOnMapStatusChangeListener(IMapStatusChangeListener iMapStatusChangeListener) {
        // No duplicate check, so a listener added twice is called twice for each event.
        if (iMapStatusChangeListeners == null) {
            iMapStatusChangeListeners = new ArrayList<>();
        }
        iMapStatusChangeListeners.add(iMapStatusChangeListener);
    }

    @Override
    public void setGesturesEnabled(boolean enabled) {

    }

    @Override
    public ILocationService getLocationService() {
        // Builds a new service on every call instead of caching one.
        return new LocationService(context);
    }

    @Override
    public IRoutePlanSearch getRoutePlanSearch(IRoutePlanSearch.IRouteLineStyle iRouteLineStyle) {
        return null;
    }

    @Override
    public void drawRoute(List<Location> locations, IRoutePlanSearch.IRouteLineStyle iRouteLineStyle) {
        if (mBaiduMap != null) {
            // Clears every overlay first, including markers added through addOverlay, so only the
            // new line remains.
            mBaiduMap.clear();
            List<LatLng> dataLatLngList = new ArrayList<>();
            for (Location location : locations) {
                dataLatLngList.add(new LatLng(location.getLatitude(), location.getLongitude()));
            }
            PolylineOptions polylineOptions = new PolylineOptions().width(iRouteLineStyle.getLineWidth()).points(dataLatLngList);
            // A nonzero node marker resource is drawn as a texture along the line and the line
            // colour is ignored; zero falls back to the plain colour.
            if (iRouteLineStyle.getNodeMarkerResource() != 0) {
                polylineOptions.customTexture(BitmapDescriptorFactory.fromResource(iRouteLineStyle.getNodeMarkerResource()));
            } else {
                polylineOptions.color(iRouteLineStyle.getLineColor());
            }
            mBaiduMap.addOverlay(polylineOptions);
        }
    }

    @Override
    public void clearNearPoint(List<ShowInfoWindowData> pointList) {
    }

    @Override
    public void drawNearPoint(List<ShowInfoWindowData> pointList) {
    }

    @Override
    public void showInfoWindow(List<ShowInfoWindowData> infoWindowDatas) {
        if (mBaiduMap != null) {
            List<InfoWindow> infoWindows = new ArrayList<>();
            for (ShowInfoWindowData data : infoWindowDatas) {
                InfoWindow infoWindow = new InfoWindow(data.getView(), new LatLng(data.getLocation().getLatitude(), data.getLocation().getLongitude()), data.getHeight());
                infoWindows.add(infoWindow);
            }
            // Shows all windows at once; data.getHeight() is the vertical offset passed to each
            // InfoWindow.
            mBaiduMap.showInfoWindows(infoWindows);
        }
    }

    @Override
    public void showInfoWindow(ShowInfoWindowData data) {
        if (mBaiduMap != null) {
            InfoWindow infoWindow = new InfoWindow(data.getView(), new LatLng(data.getLocation().getLatitude(), data.getLocation().getLongitude()), data.getHeight());
            // The single-window form uses the SDK's showInfoWindow, which displays one window at a
            // time.
            mBaiduMap.showInfoWindow(infoWindow);
        }
    }

    @Override
    public void initMapSdk() {
        // Uses the stored context, so it works before any view exists; HTTPS is switched on
        // straight after.
        SDKInitializer.initialize(context);
        SDKInitializer.setHttpsEnable(true);
    }

    @Override
    public void animateMapStatus(List<Location> locations, int durationMs, int currentWidth, int currentHeight) {
        if (mMapView != null) {
            LatLngBounds.Builder latLngBoundsBuilder = new LatLngBounds.Builder();
            for (Location location : locations) {
                // The bounds grow to enclose every given point, so the camera fits the whole set
                // rather than only the endpoints.
                latLngBoundsBuilder = latLngBoundsBuilder.include(new LatLng(location.getLatitude(), location.getLongitude()));
            }
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(
                    latLngBoundsBuilder.build(), currentWidth, currentHeight);
            mBaiduMap.animateMapStatus(mapStatusUpdate, durationMs);
        }
    }

    @Override
    public void animateMapStatus(List<Location> locations, int durationMs, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        if (mMapView != null) {
            LatLngBounds.Builder latLngBoundsBuilder = new LatLngBounds.Builder();
            for (Location location : locations) {
                latLngBoundsBuilder = latLngBoundsBuilder.include(new LatLng(location.getLatitude(), location.getLongitude()));
            }
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(
                    latLngBoundsBuilder.build(), paddingLeft, paddingTop, paddingRight, paddingBottom);
            mBaiduMap.animateMapStatus(mapStatusUpdate, durationMs);
        }
    }

    @Override
    public void hideAllInfoWidow() {
        if (mBaiduMap != null) {
            mBaiduMap.hideInfoWindow();
        }
    }

    @Override
    public Location getFromScreenLocation(Point point) {
        // Returns null while the SDK has no projection yet, for example before the map has been
        // laid out.
        if (mBaiduMap.getProjection() == null) {
            return null;
        }
        LatLng latLng = mBaiduMap.getProjection().fromScreenLocation(point);
        return new Location(latLng.latitude, latLng.longitude);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        // Forwarded with no payload; the SDK's two-argument variant with a reason code below is
        // left empty.
        if (iMapStatusChangeListeners != null && iMapStatusChangeListeners.size() > 0) {
            for (IMapStatusChangeListener iMapStatusChangeListener : iMapStatusChangeListeners) {
                iMapStatusChangeListener.onMapStatusChangeStart();
            }
        }
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        if (iMapStatusChangeListeners != null && iMapStatusChangeListeners.size() > 0) {
            for (IMapStatusChangeListener iMapStatusChangeListener : iMapStatusChangeListeners) {
                // Each listener receives a new Location built from the camera target where the
                // move ended.
                iMapStatusChangeListener.onMapStatusChangeFinish(new Location(mapStatus.target.latitude, mapStatus.target.longitude));
            }
        }
    }

    @Override
    public IGeoCoder getGeoCoder() {
        // Cached, so every caller shares one geocoder until clearAllData destroys it.
        if (geoCoder == null) {
            geoCoder = new MyGeoCoder();
        }
        return geoCoder;
    }

    @Override
    public void clearAllData() {
        // Does everything onDestroy does and also destroys the geocoder, so a later getGeoCoder
        // builds a new one.
        onDestroy();
        if (geoCoder != null) {
            geoCoder.destroy();
            geoCoder = null;
        }
    }

    @Override
    public Point toScreenLocation(Location location) {
        if (mBaiduMap.getProjection() == null) {
            return null;
        }
        return mBaiduMap.getProjection().toScreenLocation(new LatLng(location.getLatitude(), location.getLongitude()));
    }

    @Override
    public IRoutePlanManager getRoutePlanManager() {
        return null;
    }

    @Override
    public void drawTask(List<Location> locations, IRoutePlanSearch.IRouteLineStyle iRouteLineStyle) {
        hideAllInfoWidow();
        // Reads the first and last entries, so the list must hold at least one location; with a
        // single entry both ends are the same point.
        Location startLocation = locations.get(0);
        Location endLocation = locations.get(locations.size() - 1);
        // Only the two endpoints shape the camera bounds; points in between may fall outside the
        // fitted view.
        LatLngBounds.Builder latLngBoundsBuilder = new LatLngBounds.Builder();
        latLngBoundsBuilder = latLngBoundsBuilder.include(new LatLng(startLocation.getLatitude(), startLocation.getLongitude()));
        latLngBoundsBuilder = latLngBoundsBuilder.include(new LatLng(endLocation.getLatitude(), endLocation.getLongitude()));
        // The bounds are fitted into 80% of the view's current size, e.g. a 1000×2000 px view fits
        // them into 800×1600 px, leaving a margin around the route.
        MapStatusUpdate mapStatus = MapStatusUpdateFactory.newLatLngBounds(latLngBoundsBuilder.build(), (int) (mMapView.getWidth() * 0.8), (int) (mMapView.getHeight() * 0.8));
        List<LatLng> dataLatLngList = new ArrayList<>();
        for (Location location : locations) {
            dataLatLngList.add(new LatLng(location.getLatitude(), location.getLongitude()));
        }
        // The width here is fixed at 15 regardless of the style's line width, and unlike drawRoute
        // the existing overlays are kept.
        PolylineOptions polylineOptions = new PolylineOptions().width(15).points(dataLatLngList);
        if (iRouteLineStyle.getNodeMarkerResource() != 0) {
            polylineOptions.customTexture(BitmapDescriptorFactory.fromResource(iRouteLineStyle.getNodeMarkerResource()));
        } else {
            polylineOptions.color(iRouteLineStyle.getLineColor());
        }
        mBaiduMap.addOverlay(polylineOptions);
        // The line is added first and the camera then animates over 2000 ms to the endpoint
        // bounds.
        mBaiduMap.animateMapStatus(mapStatus, 2000);
    }

    @Override
    public double getDistance(Location startLocation, Location endLocation) {
        // Great-circle distance between the two points as computed by the SDK, in metres.
        return DistanceUtil.getDistance(new LatLng(startLocation.getLatitude(), startLocation.getLongitude()), new LatLng(endLocation.getLatitude(), endLocation.getLongitude()));
    }

    @Override
    public void setMyLocationEnabled(boolean enable) {
        // Unlike setShowLocation this has no null check and needs a created map.
        mBaiduMap.setMyLocationEnabled(enable);
    }

    @Override
    public void addView(int paramsHeight, int paramsWith, int paramsBottomMargin, Location location, View view) {
        // mapMode pins the child view to a geographic position so it moves with the map; the
        // bottom-margin argument becomes the SDK's vertical offset.
        MapViewLayoutParams mapViewLayoutParams = new MapViewLayoutParams.Builder()
                .layoutMode(MapViewLayoutParams.ELayoutMode.mapMode)
                .height(paramsHeight)
                .width(paramsWith)
                .yOffset(paramsBottomMargin)
                .position(new LatLng(location.getLatitude(), location.getLongitude()))
                .build();
        mMapView.addView(view, mapViewLayoutParams);
        mMapView.refreshDrawableState();
    }

    @Override
    public ISuggestionSearch getSuggestionSearch() {
        if (baiduSuggestionSearch == null) {
            baiduSuggestionSearch = new BaiduSuggestionSearch();
        }
        return baiduSuggestionSearch;
    }

    @Override
    public IDistrictSearch getDistrictSearch() {
        if (baiduDistrictSearch == null) {
            baiduDistrictSearch = new BaiduDistrictSearch();
        }
        return baiduDistrictSearch;
    }

    @Override
    public IOfflineMapService getOfflineMapService() {
        if (offlineMapService == null) {
            offlineMapService = new OfflineMapService();
        }
        return offlineMapService;
    }

    @Override
    public void setMapCustomEnable(boolean isCustom) {
        // Static setters, so the flag applies to both SDK view classes and every instance of them,
        // not just this map.
        MapView.setMapCustomEnable(isCustom);
        TextureMapView.setMapCustomEnable(isCustom);

    }

    @Override
    public void setShowLocation(boolean isShow) {
        if (mBaiduMap != null) mBaiduMap.setMyLocationEnabled(isShow);
    }


    @Override
    public void setCustomMapStylePath(String stylePath) {

        // The name is treated as an asset base name; ".json" is appended before opening it from
        // the app's assets.
        String targetTheme = stylePath + ".json";
        InputStream is = null;
        FileOutputStream fos = null;
        // Stays null when the asset could not be opened or read
        String path = null;
        try {
            is = context.getAssets().open(targetTheme);
            // The buffer is sized from available() and filled with a single read call, so the
            // whole asset must come through in that one read.
            byte[] b = new byte[is.available()];
            is.read(b);
            path = context.getFilesDir().getAbsolutePath();
            // The style is copied to a fixed file in the app's private files directory, replacing
            // any earlier copy.
            File file = new File(path + "/style.json");
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            fos = new FileOutputStream(file);
            fos.write(b);
        } catch (IOException e) {
            e.printStackTrace();
            // Returning from the catch block skips the style call below; the finally block still
            // closes both streams.
            return;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Points the SDK at the copied file; this runs only when the copy above finished without
        // an IOException.
        TextureMapView.setCustomMapStylePath(path + "/style.json");

    }

    @Override
    public void getMapScreenShot(IMapScreenShotListener listener) {
        if (mBaiduMap != null) {
            // The snapshot arrives later through the SDK callback; with no map the listener is
            // never called.
            mBaiduMap.snapshot(new com.baidu.mapapi.map.BaiduMap.SnapshotReadyCallback() {
                @Override
                public void onSnapshotReady(Bitmap bitmap) {
                    listener.onMapScreenShot(bitmap);
                }
            });
        }
    }

}
