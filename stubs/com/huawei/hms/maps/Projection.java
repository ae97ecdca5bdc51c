// Stand-in for Huawei Maps' com.huawei.hms.maps.Projection (not served here): plain Web Mercator
// (standin.WebMercator) with 256 px tiles around the camera target at the view's centre (tilt and
// bearing ignored).
package com.huawei.hms.maps;

import android.graphics.Point;

import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;
import com.huawei.hms.maps.model.VisibleRegion;

import standin.WebMercator;

public class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    public LatLng fromScreenLocation(Point point) {
        double[] latLng = WebMercator.fromScreen(camera.target.latitude, camera.target.longitude, camera.zoom, 256.0,
                width, height, point.x, point.y);
        return new LatLng(latLng[0], latLng[1]);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng southwest = fromScreenLocation(new Point(0, height));
        LatLng northeast = fromScreenLocation(new Point(width, 0));
        return new VisibleRegion(new LatLngBounds(southwest, northeast));
    }
}
