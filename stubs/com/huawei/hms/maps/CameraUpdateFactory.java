// Stand-in for Huawei Maps' com.huawei.hms.maps.CameraUpdateFactory (not served here): the camera
// moves the app asks for. Fitting bounds picks the largest zoom (at most 20) at which the bounds
// fit inside the view less the padding, centred; on a view with no room left the zoom is kept.
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;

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
            double x1 = Projection.worldX(bounds.southwest.longitude);
            double x2 = Projection.worldX(bounds.northeast.longitude);
            double y1 = Projection.worldY(bounds.southwest.latitude);
            double y2 = Projection.worldY(bounds.northeast.latitude);
            LatLng center = Projection.fromWorld((x1 + x2) / 2, (y1 + y2) / 2);
            float zoom = cur.zoom;
            int availW = w - 2 * padding;
            int availH = h - 2 * padding;
            if (availW > 0 && availH > 0) {
                double fit = Math.min(zoomToFit(availW, Math.abs(x2 - x1)), zoomToFit(availH, Math.abs(y2 - y1)));
                zoom = (float) Math.max(0.0, Math.min(MAX_ZOOM, fit));
            }
            return new CameraPosition(center, zoom, cur.tilt, cur.bearing);
        });
    }

    private static double zoomToFit(int pixels, double worldSpan) {
        if (worldSpan <= 0) {
            return MAX_ZOOM;
        }
        return Math.log(pixels / (Projection.TILE_SIZE * worldSpan)) / Math.log(2);
    }
}
