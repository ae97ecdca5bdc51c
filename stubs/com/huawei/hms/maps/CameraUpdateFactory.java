// Stand-in for Huawei Maps' com.huawei.hms.maps.CameraUpdateFactory (not served here): the camera
// moves the app asks for. Fitting bounds picks the largest zoom (at most 20) at which the bounds
// fit inside the view less the padding, centred (standin.WebMercator); on a view with no room left,
// or for a single point, the zoom is kept.
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;

import standin.WebMercator;

public final class CameraUpdateFactory {
    private static final float MAX_ZOOM = 20f;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate((cur, w, h) -> new CameraPosition(latLng, cur.zoom, cur.tilt, cur.bearing));
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate((cur, w, h) -> position);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((cur, w, h) -> {
            double[] fit = WebMercator.fit(bounds.northeast.latitude, bounds.southwest.longitude,
                    bounds.southwest.latitude, bounds.northeast.longitude, 256.0, w - 2 * padding, h - 2 * padding);
            float zoom = Double.isNaN(fit[2]) ? cur.zoom : (float) Math.max(0.0, Math.min(MAX_ZOOM, fit[2]));
            return new CameraPosition(new LatLng(fit[0], fit[1]), zoom, cur.tilt, cur.bearing);
        });
    }
}
