/*
 * A host creates the map view, passes its resume, pause and destroy events on, then adds overlays
 * and views at locations and draws routes and info windows. It also moves the camera with
 * animateMapStatus and takes screenshots. Location, geocoding, route, suggestion, district and
 * offline services are obtained from the same object.
 */
package com.bralatec.lib_common.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.View;

import java.util.List;

/**
 * One map provider (Baidu or AMap) behind a common surface: map view, overlays, location and the
 * search services.
 */
public interface IMap {
    void initMapSdk();

    View createMapView(Context context, Location location, int zoomLevel);

    /**
     * onLoad of the callback is the signal that the created map has loaded.
     */
    View createMapView(Context context, IOnMapLoadedCallback onMapLoadedCallback, Location location, int zoomLevel);

    void onResume();

    void onPause();

    void onDestroy();

    /**
     * Each addOverlay returns the handle used later to move, rotate or remove that marker.
     */
    IOverlay addOverlay(Location location, Bitmap iconId);

    IOverlay addOverlay(Location location, int iconId);

    IOverlay addOverlay(Location location, View view);

    /**
     * Note the order: height, then width, then bottom margin.
     */
    void addView(int paramsHeight, int paramsWith, int paramsBottomMargin, Location location, View view);

    void setLocationData(Location location);

    void setLocationData(Location location, int zoomLevel);

    void setLocationDataAndMapStatus(Location location, int zoomLevel);

    void setOnMapStatusChangeListener(IMapStatusChangeListener iMapStatusChangeListener);

    void setGesturesEnabled(boolean enabled);

    ILocationService getLocationService();

    IRoutePlanSearch getRoutePlanSearch(IRoutePlanSearch.IRouteLineStyle iRouteLineStyle);

    void drawRoute(List<Location> locations, IRoutePlanSearch.IRouteLineStyle iRouteLineStyle);

    void drawTask(List<Location> locations, IRoutePlanSearch.IRouteLineStyle iRouteLineStyle);

    void clearNearPoint(List<ShowInfoWindowData> pointList);

    void drawNearPoint(List<ShowInfoWindowData> pointList);

    void showInfoWindow(List<ShowInfoWindowData> infoWindowDatas);

    void showInfoWindow(ShowInfoWindowData data);

    void animateMapStatus(List<Location> locations, int durationMs, int currentWidth, int currentHeight);

    /**
     * One overload fits the locations into a given view width and height, the other into per-side
     * padding.
     */
    void animateMapStatus(List<Location> locations, int durationMs, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom);

    void hideAllInfoWidow();

    /**
     * Converts a screen point to a Location, and toScreenLocation does the reverse.
     */
    Location getFromScreenLocation(Point point);

    Point toScreenLocation(Location location);

    IGeoCoder getGeoCoder();

    void clearAllData();

    IRoutePlanManager getRoutePlanManager();

    double getDistance(Location startLocation, Location endLocation);

    void setMyLocationEnabled(boolean enable);

    ISuggestionSearch getSuggestionSearch();

    IDistrictSearch getDistrictSearch();

    IOfflineMapService getOfflineMapService();

    void setMapCustomEnable(boolean isCustom);

    void setShowLocation(boolean isShow);

    void setCustomMapStylePath(String stylePath);

    void getMapScreenShot(IMapScreenShotListener listener);
}
