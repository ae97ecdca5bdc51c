// Stand-in for Tencent Map SDK's TencentMap (com.tencent.tencentmap.mapsdk.maps): no render engine. It keeps the
// camera and the overlays the app adds, computes the visible region and screen positions with plain Web
// Mercator over the view's size (256-dp tiles, tilt and bearing ignored), tells the camera-change listener
// after each move (an animation finishes at once), keeps the click and gesture listeners, and snapshots the view.
package com.tencent.tencentmap.mapsdk.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.Circle;
import com.tencent.tencentmap.mapsdk.maps.model.CircleOptions;
import com.tencent.tencentmap.mapsdk.maps.model.GroundOverlay;
import com.tencent.tencentmap.mapsdk.maps.model.GroundOverlayOptions;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.Polygon;
import com.tencent.tencentmap.mapsdk.maps.model.PolygonOptions;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;

import java.util.ArrayList;
import java.util.List;

import standin.WebMercator;

public final class TencentMap {
    private final MapView view;
    private final List<Object> overlays = new ArrayList<>();
    final List<TencentMapGestureListener> gestureListeners = new ArrayList<>();
    private final Projection projection = new Projection(this);
    private final TencentMapContext mapContext = new TencentMapContext();
    private CameraPosition camera = new CameraPosition(new LatLng(39.914935, 116.403119), 10f, 0f, 0f);
    private OnCameraChangeListener cameraListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;

    TencentMap(MapView view) {
        this.view = view;
    }

    double tile() { return 256.0 * view.getResources().getDisplayMetrics().density; }

    LatLng fromScreen(double x, double y) {
        double[] latLng = WebMercator.fromScreen(camera.target.latitude, camera.target.longitude, camera.zoom, tile(),
                view.getWidth(), view.getHeight(), x, y);
        return new LatLng(latLng[0], latLng[1]);
    }

    LatLngBounds visibleBounds() {
        LatLng northWest = fromScreen(0, 0);
        LatLng southEast = fromScreen(view.getWidth(), view.getHeight());
        return new LatLngBounds(new LatLng(southEast.latitude, northWest.longitude),
                new LatLng(northWest.latitude, southEast.longitude));
    }

    private <T> T add(T overlay) {
        overlays.add(overlay);
        return overlay;
    }

    public Marker addMarker(MarkerOptions options) { return add(new Marker(options, overlays)); }

    public Circle addCircle(CircleOptions options) { return add(new Circle(options, overlays)); }

    public Polygon addPolygon(PolygonOptions options) { return add(new Polygon(options, overlays)); }

    public Polyline addPolyline(PolylineOptions options) { return add(new Polyline(options, overlays)); }

    public GroundOverlay addGroundOverlay(GroundOverlayOptions options) { return add(new GroundOverlay(options, overlays)); }

    public void clearAllOverlays() { overlays.clear(); }

    public void moveCamera(CameraUpdate update) {
        LatLng target = update.target != null ? update.target : camera.target;
        float zoom = update.zoom != null ? update.zoom : camera.zoom;
        if (update.bounds != null) {
            LatLngBounds b = update.bounds;
            double[] fit = WebMercator.fit(b.northeast.latitude, b.southwest.longitude, b.southwest.latitude,
                    b.northeast.longitude, tile(), view.getWidth() - 2.0 * update.padding, view.getHeight() - 2.0 * update.padding);
            target = new LatLng(fit[0], fit[1]);
            if (!Double.isNaN(fit[2])) zoom = (float) fit[2];
        }
        camera = new CameraPosition(target, zoom,
                update.tilt != null ? update.tilt : camera.tilt, update.bearing != null ? update.bearing : camera.bearing);
        if (cameraListener != null) {
            cameraListener.onCameraChange(camera);
            cameraListener.onCameraChangeFinished(camera);
        }
    }

    /**
     * This stub ignores durationMs, calls callback.onFinish before returning and never calls
     * onCancel, whereas the real map animates over durationMs and reports the end afterwards.
     */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) callback.onFinish();
    }

    public CameraPosition getCameraPosition() { return camera; }

    public Projection getProjection() { return projection; }

    public TencentMapContext getMapContext() { return mapContext; }

    /** Hands over a Bitmap of the view's size with what the view draws. */
    public void snapshot(SnapshotReadyCallback callback) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        callback.onSnapshotReady(bitmap);
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) { cameraListener = listener; }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }

    public void setOnMapClickListener(OnMapClickListener listener) { mapClickListener = listener; }

    public void addTencentMapGestureListener(TencentMapGestureListener listener) { gestureListeners.add(listener); }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinished(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }
}
