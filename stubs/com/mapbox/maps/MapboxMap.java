// Stand-in for Mapbox Maps' MapboxMap (com.mapbox.maps): no render engine. It keeps the camera the app
// sets (clamped to the zoom bounds), answers projections with plain Web Mercator over the view's size
// (512-dp tiles, bearing and pitch ignored), tells camera-changed listeners at once, posts map-idle after
// each change, posts style-loaded once after creation (and to anyone subscribing later), and runs
// gesturesPlugin calls on a gestures plugin that keeps the listeners.
package com.mapbox.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.ExpectedFactory;
import com.mapbox.bindgen.None;
import com.mapbox.common.Cancelable;
import com.mapbox.geojson.Point;
import com.mapbox.maps.plugin.gestures.GesturesPlugin;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.WebMercator;

public final class MapboxMap extends MapboxStyleManager {
    private final View view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<CameraChangedCallback> cameraChanged = new CopyOnWriteArrayList<>();
    private final List<MapIdleCallback> mapIdle = new CopyOnWriteArrayList<>();
    private final List<StyleLoadedCallback> styleLoaded = new CopyOnWriteArrayList<>();
    private boolean loaded;
    private boolean idlePending;
    private CameraState camera = new CameraState(Point.fromLngLat(0.0, 0.0), 0, 0, 0);
    private CameraBoundsOptions bounds = new CameraBoundsOptions.Builder().build();
    private final GesturesPlugin gestures = new GesturesPlugin();

    MapboxMap(View view, float pixelRatio) {
        super(pixelRatio);
        this.view = view;
        main.post(() -> {
            loaded = true;
            for (StyleLoadedCallback callback : styleLoaded) callback.run(new StyleLoaded());
            postIdle();
        });
    }

    private static <T> Cancelable add(List<T> list, T callback) {
        list.add(callback);
        return () -> list.remove(callback);
    }

    private void postIdle() {
        if (idlePending) return;
        idlePending = true;
        main.post(() -> {
            idlePending = false;
            for (MapIdleCallback callback : mapIdle) callback.run(new MapIdle());
        });
    }

    private double tile() { return 512.0 * getPixelRatio(); }

    private double clampZoom(double zoom, Double maxZoom) {
        double max = bounds.getMaxZoom() != null ? bounds.getMaxZoom() : 22.0;
        if (maxZoom != null) max = Math.min(max, maxZoom);
        double min = bounds.getMinZoom() != null ? bounds.getMinZoom() : 0.0;
        return Math.max(min, Math.min(max, zoom));
    }

    public Cancelable subscribeCameraChanged(CameraChangedCallback callback) { return add(cameraChanged, callback); }

    public Cancelable subscribeMapIdle(MapIdleCallback callback) { return add(mapIdle, callback); }

    public Cancelable subscribeStyleLoaded(StyleLoadedCallback callback) {
        if (loaded) main.post(() -> {
            if (styleLoaded.contains(callback)) callback.run(new StyleLoaded());
        });
        return add(styleLoaded, callback);
    }

    /** Runs [function] on the map's gestures plugin. */
    public Object gesturesPlugin(kotlin.jvm.functions.Function1<GesturesPlugin, Object> function) {
        return function.invoke(gestures);
    }

    /**
     * Any options are accepted, even a minZoom above maxZoom, and the current camera is not
     * re-clamped; Mapbox's setBounds can return an error.
     */
    public Expected<String, None> setBounds(CameraBoundsOptions options) {
        bounds = options;
        return ExpectedFactory.createNone();
    }

    public CameraState getCameraState() { return camera; }

    public void setCamera(CameraOptions options) {
        CameraState old = camera;
        camera = new CameraState(
                options.getCenter() != null ? options.getCenter() : old.getCenter(),
                clampZoom(options.getZoom() != null ? options.getZoom() : old.getZoom(), null),
                options.getBearing() != null ? options.getBearing() : old.getBearing(),
                options.getPitch() != null ? options.getPitch() : old.getPitch());
        for (CameraChangedCallback callback : cameraChanged) callback.run(new CameraChanged(camera));
        postIdle();
    }

    /**
     * The offset argument is ignored here.
     */
    public CameraOptions cameraForCoordinates(List<Point> coordinates, CameraOptions camera, EdgeInsets padding,
                                              Double maxZoom, ScreenCoordinate offset) {
        if (coordinates.isEmpty()) return camera;
        double north = -90, south = 90, west = 180, east = -180;
        for (Point point : coordinates) {
            north = Math.max(north, point.latitude());
            south = Math.min(south, point.latitude());
            west = Math.min(west, point.longitude());
            east = Math.max(east, point.longitude());
        }
        EdgeInsets insets = padding != null ? padding : new EdgeInsets(0, 0, 0, 0);
        double[] fit = WebMercator.fit(north, west, south, east, tile(),
                view.getWidth() - insets.getLeft() - insets.getRight(),
                view.getHeight() - insets.getTop() - insets.getBottom());
        double zoom = !Double.isNaN(fit[2]) ? fit[2] : camera.getZoom() != null ? camera.getZoom() : this.camera.getZoom();
        return new CameraOptions.Builder()
                .center(Point.fromLngLat(fit[1], fit[0]))
                .zoom(clampZoom(zoom, maxZoom))
                .bearing(camera.getBearing())
                .pitch(camera.getPitch())
                .build();
    }

    public CoordinateBounds coordinateBoundsForCamera(CameraOptions options) {
        Point center = options.getCenter() != null ? options.getCenter() : camera.getCenter();
        double zoom = options.getZoom() != null ? options.getZoom() : camera.getZoom();
        double[] nwse = WebMercator.bounds(center.latitude(), center.longitude(), zoom, tile(), view.getWidth(), view.getHeight());
        return new CoordinateBounds(Point.fromLngLat(nwse[1], nwse[2]), Point.fromLngLat(nwse[3], nwse[0]));
    }

    public Point coordinateForPixel(ScreenCoordinate pixel) {
        Point center = camera.getCenter();
        double[] latLng = WebMercator.fromScreen(center.latitude(), center.longitude(), camera.getZoom(), tile(),
                view.getWidth(), view.getHeight(), pixel.getX(), pixel.getY());
        return Point.fromLngLat(latLng[1], latLng[0]);
    }
}
