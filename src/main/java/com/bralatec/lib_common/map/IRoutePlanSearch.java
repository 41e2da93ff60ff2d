/*
 * Driving route search, styled by an IRouteLineStyle. Listeners added with addListener get
 * distance, duration, orientation, the drawn overlay and a location on success, or
 * onGetDrivingFail otherwise. Searches go either by two Locations or by two city names.
 */
package com.bralatec.lib_common.map;

public interface IRoutePlanSearch {

    /**
     * Line colour and width, plus drawable resource ids for the start, end and node markers.
     */
    interface IRouteLineStyle {
        int getLineColor();

        int getLineWidth();

        int getStartMarkerResource();

        int getTerminalMarkerResource();

        /** 0 means no texture: the line is drawn in getLineColor. */
        int getNodeMarkerResource();
    }

    interface IRoutePlanSearchListener {
        void onGetDrivingRouteResult(int distance, int duration, int orientation, IOverlay overlay, Location location);

        void onGetDrivingFail();
    }

    void addListener(IRoutePlanSearchListener iRoutePlanSearchListener);

    void drivingSearch(Location from, Location to, int policy, boolean isPopBook);

    void drivingSearch(String startCity, String endCity, int policy);

    void drawRoute(Location location);

    void zoomToSpan();

    void clearRoute();

    void destroy();
}
