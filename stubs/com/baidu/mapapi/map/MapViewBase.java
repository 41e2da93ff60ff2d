// Stand-in for the map SDK's map views (SDK not served here): shared FrameLayout of MapView and TextureMapView.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * A FrameLayout holding a {@link BaiduMap}. Its children start as: 0 the map surface (draws the
 * overlays and the my-location dot), 1 a logo, 2 zoom controls, 3 a scale control. Children with
 * {@link MapViewLayoutParams} in mapMode (and info window views) are placed at their point.
 */
abstract class MapViewBase extends FrameLayout {

    private final BaiduMap map;
    private final View zoomControls;
    private final View scaleControl;
    private boolean resumed;
    private boolean destroyed;

    MapViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = context.getResources().getDisplayMetrics().density;
        addView(new MapSurface(context, this), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The logo here is a blank view, whereas the SDK's map view shows its logo image in this
        // corner.
        View logo = new View(context);
        addView(logo, new LayoutParams((int) (48 * d), (int) (16 * d), Gravity.BOTTOM | Gravity.START));
        zoomControls = new View(context);
        addView(zoomControls, new LayoutParams((int) (36 * d), (int) (72 * d), Gravity.BOTTOM | Gravity.END));
        scaleControl = new View(context);
        addView(scaleControl, new LayoutParams((int) (64 * d), (int) (8 * d), Gravity.TOP | Gravity.START));
        map = new BaiduMap(this);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControls.setVisibility(show ? VISIBLE : GONE);
    }

    public void showScaleControl(boolean show) {
        scaleControl.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * onResume and onPause only flip a flag in this stub, while the SDK's view resumes and pauses
     * its map rendering.
     */
    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    /** Releases the map: overlays, info windows and pending callbacks are dropped. */
    public void onDestroy() {
        resumed = false;
        destroyed = true;
        map.destroy();
    }

    boolean isResumed() {
        return resumed;
    }

    boolean isDestroyed() {
        return destroyed;
    }

    void mapChanged() {
        requestLayout();
        invalidate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof MapSurface) {
                child.invalidate();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        map.onViewAttached();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mapChanged();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Projection projection = map.getProjection();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || !(child.getLayoutParams() instanceof MapViewLayoutParams)) {
                continue;
            }
            MapViewLayoutParams lp = (MapViewLayoutParams) child.getLayoutParams();
            if (lp.layoutMode != MapViewLayoutParams.ELayoutMode.mapMode || lp.position == null) {
                continue;
            }
            Point p = projection.toScreenLocation(lp.position);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int l = p.x - w / 2;
            int b = p.y - lp.yOffset;
            child.layout(l, b - h, l + w, b);
        }
    }

    /** Child 0: draws the map background, the overlays and the my-location dot. */
    static final class MapSurface extends View {
        private final MapViewBase host;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Matrix matrix = new Matrix();

        MapSurface(Context context, MapViewBase host) {
            super(context);
            this.host = host;
        }

        /**
         * The SDK renders map tiles, but this surface only fills a flat colour and draws
         * polylines, markers and a plain my-location icon, with no accuracy circle.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            BaiduMap map = host.map;
            canvas.drawColor(map.getMapType() == BaiduMap.MAP_TYPE_NONE ? Color.WHITE : 0xFFF2EFE9);
            Projection projection = map.getProjection();
            List<Overlay> overlays = map.overlaysForDrawing();
            for (Overlay o : overlays) {
                if (o instanceof Polyline) {
                    drawPolyline(canvas, projection, (Polyline) o);
                } else if (o instanceof Marker) {
                    drawMarker(canvas, projection, (Marker) o);
                }
            }
            MyLocationData data = map.getMyLocationData();
            if (map.isMyLocationEnabled() && data != null) {
                Point p = projection.toScreenLocation(new LatLng(data.latitude, data.longitude));
                BitmapDescriptor custom = map.getMyLocationConfiguration().customMarker;
                Bitmap icon = custom == null ? null : custom.resolve(getContext());
                if (icon != null) {
                    canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight() / 2f, paint);
                } else {
                    float r = 8 * getResources().getDisplayMetrics().density;
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(0xFF3385FF);
                    canvas.drawCircle(p.x, p.y, r, paint);
                }
            }
        }

        private void drawPolyline(Canvas canvas, Projection projection, Polyline line) {
            List<LatLng> points = line.getPoints();
            if (points.size() < 2) {
                return;
            }
            Path path = new Path();
            for (int i = 0; i < points.size(); i++) {
                Point p = projection.toScreenLocation(points.get(i));
                if (i == 0) {
                    path.moveTo(p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(line.getWidth());
            // A line with a texture is drawn in a fixed green here rather than with its texture
            // image as in the SDK.
            paint.setColor(line.getTexture() != null ? 0xFF4CAF50 : line.getColor());
            canvas.drawPath(path, paint);
        }

        private void drawMarker(Canvas canvas, Projection projection, Marker marker) {
            BitmapDescriptor icon = marker.getIcon();
            Bitmap bitmap = icon == null ? null : icon.resolve(getContext());
            Point p = projection.toScreenLocation(marker.getPosition());
            if (bitmap == null) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.RED);
                canvas.drawCircle(p.x, p.y, 6 * getResources().getDisplayMetrics().density, paint);
                return;
            }
            matrix.reset();
            matrix.postTranslate(-marker.anchorX * bitmap.getWidth(), -marker.anchorY * bitmap.getHeight());
            matrix.postRotate(-marker.getRotate());
            matrix.postTranslate(p.x, p.y);
            canvas.drawBitmap(bitmap, matrix, paint);
        }
    }
}
