// Stand-in for Baidu Map SDK's BaiduMap (com.baidu.mapapi.map): no render engine. It keeps the map status
// (zoom clamped to the set range), the overlays the app adds, the settings and listeners; computes visible
// bounds and screen positions with plain Web Mercator over the view's size (256-dp tiles, overlook and rotate
// ignored); tells the status-change listener after each change, and snapshots the view.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

import standin.WebMercator;

public final class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final MapView view;
    final List<Overlay> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private MapStatus status;
    private float maxZoom = 21f;
    private float minZoom = 4f;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean buildings, traffic, indoor, indoorPoi;
    private OnMapStatusChangeListener statusListener;
    private OnMapTouchListener touchListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;

    BaiduMap(MapView view, MapStatus status) {
        this.view = view;
        this.status = status;
    }

    double tile() { return 256.0 * view.getResources().getDisplayMetrics().density; }

    LatLng fromScreen(double x, double y) {
        double[] latLng = WebMercator.fromScreen(status.target.latitude, status.target.longitude, status.zoom, tile(),
                view.getWidth(), view.getHeight(), x, y);
        return new LatLng(latLng[0], latLng[1]);
    }

    public MapStatus getMapStatus() {
        LatLngBounds bound = new LatLngBounds.Builder()
                .include(fromScreen(0, 0)).include(fromScreen(view.getWidth(), view.getHeight())).build();
        return new MapStatus(status.target, status.zoom, status.overlook, status.rotate, bound);
    }

    public void setMapStatus(MapStatusUpdate update) {
        MapStatus.Builder next = new MapStatus.Builder(update.status != null ? update.status : status);
        if (update.target != null) next.target(update.target);
        if (update.zoom != null) next.zoom(update.zoom);
        if (update.bounds != null) {
            LatLngBounds b = update.bounds;
            double[] fit = WebMercator.fit(b.northeast.latitude, b.southwest.longitude, b.southwest.latitude,
                    b.northeast.longitude, tile(), view.getWidth(), view.getHeight());
            next.target(new LatLng(fit[0], fit[1]));
            if (!Double.isNaN(fit[2])) next.zoom((float) fit[2]);
        }
        MapStatus built = next.build();
        status = new MapStatus(built.target, Math.max(minZoom, Math.min(maxZoom, built.zoom)), built.overlook, built.rotate, null);
        if (statusListener != null) {
            statusListener.onMapStatusChange(getMapStatus());
            statusListener.onMapStatusChangeFinish(getMapStatus());
        }
    }

    /**
     * Applies the update at once, so the camera jumps where Baidu's SDK animates it over time.
     */
    public void animateMapStatus(MapStatusUpdate update) { setMapStatus(update); }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    public void clear() {
        for (Overlay overlay : overlays) overlay.map = null;
        overlays.clear();
    }

    /** Hands over a Bitmap of the view's size with what the view draws. */
    public void snapshot(SnapshotReadyCallback callback) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The callback runs before snapshot returns; Baidu's SDK calls it later, once the map has
        // been captured.
        callback.onSnapshotReady(bitmap);
    }

    public Projection getProjection() { return projection; }

    public UiSettings getUiSettings() { return uiSettings; }

    public void setMapType(int type) { mapType = type; }

    public void setBuildingsEnabled(boolean enabled) { buildings = enabled; }

    public void setTrafficEnabled(boolean enabled) { traffic = enabled; }

    public void setIndoorEnable(boolean enabled) { indoor = enabled; }

    public void showMapIndoorPoi(boolean show) { indoorPoi = show; }

    public void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = max;
        minZoom = min;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) { statusListener = listener; }

    /**
     * The touch, marker-click and map-click listeners are only stored and nothing here fires them,
     * whereas Baidu's map calls them on user input.
     */
    public void setOnMapTouchListener(OnMapTouchListener listener) { touchListener = listener; }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }

    public void setOnMapClickListener(OnMapClickListener listener) { mapClickListener = listener; }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }
}
