// Stand-in for the map SDK's map controller (SDK not served here): keeps the map state in memory.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * The map of a {@link MapView} or {@link TextureMapView}. It keeps its overlays, map status,
 * my-location data and info windows, and its view draws them (see {@link #snapshot}). Status
 * changes are reported to the status listener on the main thread: start and change at once,
 * finish at once for {@link #setMapStatus} and after the duration for {@link #animateMapStatus}.
 * The status itself changes at once in both cases.
 */
public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NONE = 3;

    /** The reason given to onMapStatusChangeStart(MapStatus, int) for changes made through the API. */
    public static final int REASON_DEVELOPER_ANIMATION = 3;

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    private final MapViewBase view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();
    private final Map<InfoWindow, View> infoWindows = new IdentityHashMap<>();
    private final List<InfoWindow> infoWindowOrder = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), MapStatus.DEFAULT_ZOOM);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private MyLocationConfiguration myLocationConfiguration =
            new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
    private MyLocationData myLocationData;
    private OnMapStatusChangeListener statusListener;
    private OnMapLoadedCallback loadedCallback;
    private boolean loaded;
    private boolean destroyed;

    BaiduMap(MapViewBase view) {
        this.view = view;
    }

    // ---- status ----

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        changeStatus(update, 0);
    }

    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        changeStatus(update, Math.max(0, durationMs));
    }

    public void animateMapStatus(MapStatusUpdate update) {
        changeStatus(update, 300);
    }

    private void changeStatus(MapStatusUpdate update, int finishDelayMs) {
        if (update == null || destroyed) {
            return;
        }
        final MapStatus next = update.resolve(status, viewWidth(), viewHeight());
        status = next;
        view.mapChanged();
        handler.post(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener l = statusListener;
                if (l != null && !destroyed) {
                    l.onMapStatusChangeStart(next);
                    l.onMapStatusChangeStart(next, REASON_DEVELOPER_ANIMATION);
                    // Only one onMapStatusChange call is made, and it carries the final status,
                    // unlike the SDK, which also reports in-between statuses while an animation
                    // runs.
                    l.onMapStatusChange(next);
                }
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener l = statusListener;
                if (l != null && !destroyed) {
                    l.onMapStatusChangeFinish(next);
                }
            }
        }, finishDelayMs);
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    /** The callback runs on the main thread once the map view is attached to a window. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
        if (loaded) {
            postLoaded();
        }
    }

    public void setMapType(int type) {
        mapType = type;
        view.mapChanged();
    }

    public int getMapType() {
        return mapType;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    // ---- my location ----

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.mapChanged();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        if (configuration != null) {
            myLocationConfiguration = configuration;
            view.mapChanged();
        }
    }

    public MyLocationConfiguration getMyLocationConfiguration() {
        return myLocationConfiguration;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        view.mapChanged();
    }

    public MyLocationData getMyLocationData() {
        return myLocationData;
    }

    // ---- overlays ----

    public Overlay addOverlay(OverlayOptions options) {
        if (options == null || destroyed) {
            return null;
        }
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        view.mapChanged();
        return overlay;
    }

    /** The overlays on the map, bottom first (a copy). */
    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(new ArrayList<>(overlays));
    }

    /** The markers whose position lies in the bounds. */
    public List<Marker> getMarkersInBounds(LatLngBounds bounds) {
        List<Marker> result = new ArrayList<>();
        for (Overlay o : overlays) {
            if (o instanceof Marker && bounds != null && bounds.contains(((Marker) o).getPosition())) {
                result.add((Marker) o);
            }
        }
        return result;
    }

    /** Removes every overlay and info window. */
    public void clear() {
        for (Overlay o : overlays) {
            o.map = null;
        }
        overlays.clear();
        hideInfoWindow();
        view.mapChanged();
    }

    void removeOverlay(Overlay overlay) {
        if (overlays.remove(overlay)) {
            overlay.map = null;
            view.mapChanged();
        }
    }

    void bringToTop(Overlay overlay) {
        if (overlays.remove(overlay)) {
            overlays.add(overlay);
            view.mapChanged();
        }
    }

    void overlaysChanged() {
        view.mapChanged();
    }

    List<Overlay> overlaysForDrawing() {
        return overlays;
    }

    // ---- info windows ----

    /** Shows the window's view above its point, in addition to the windows already shown. */
    public void showInfoWindow(InfoWindow window) {
        if (window == null || destroyed || infoWindows.containsKey(window)) {
            return;
        }
        View v = window.view;
        if (v != null && window.position != null) {
            ViewGroup parent = (ViewGroup) v.getParent();
            if (parent != null) {
                parent.removeView(v);
            }
            view.addView(v, new MapViewLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, MapViewLayoutParams.ELayoutMode.mapMode,
                    window.position, window.yOffset));
        }
        infoWindows.put(window, v);
        infoWindowOrder.add(window);
    }

    public void showInfoWindows(List<InfoWindow> windows) {
        if (windows != null) {
            for (InfoWindow w : windows) {
                showInfoWindow(w);
            }
        }
    }

    /** Hides every info window. */
    public void hideInfoWindow() {
        for (InfoWindow w : infoWindowOrder) {
            View v = infoWindows.get(w);
            if (v != null && v.getParent() == view) {
                view.removeView(v);
            }
        }
        infoWindows.clear();
        infoWindowOrder.clear();
    }

    public List<InfoWindow> getAllInfoWindows() {
        return Collections.unmodifiableList(new ArrayList<>(infoWindowOrder));
    }

    // ---- snapshot ----

    /** Draws the map view into a bitmap of its size (at least 1 x 1) and posts it to the callback. */
    public void snapshot(final SnapshotReadyCallback callback) {
        if (callback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The bitmap holds only what the view itself draws, with no map tiles behind it,
                // unlike the SDK, whose snapshot shows the rendered map.
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, viewWidth()), Math.max(1, viewHeight()),
                        Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
                callback.onSnapshotReady(bitmap);
            }
        });
    }

    // ---- view hooks ----

    int viewWidth() {
        return view.getWidth();
    }

    int viewHeight() {
        return view.getHeight();
    }

    void onViewAttached() {
        if (!loaded && !destroyed) {
            loaded = true;
            postLoaded();
        }
    }

    private void postLoaded() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                OnMapLoadedCallback c = loadedCallback;
                if (c != null && !destroyed) {
                    c.onMapLoaded();
                }
            }
        });
    }

    void destroy() {
        hideInfoWindow();
        for (Overlay o : overlays) {
            o.map = null;
        }
        overlays.clear();
        destroyed = true;
        statusListener = null;
        loadedCallback = null;
        handler.removeCallbacksAndMessages(null);
    }
}
