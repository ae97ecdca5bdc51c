// Stand-in for Tencent Map SDK's GroundOverlay (com.tencent.tencentmap.mapsdk.maps.model): an image over a box,
// kept as set.
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.List;

public final class GroundOverlay {
    private final List<Object> owner;
    private BitmapDescriptor bitmap;
    private LatLngBounds bounds;

    public GroundOverlay(GroundOverlayOptions options, List<Object> owner) {
        this.owner = owner;
        bitmap = options.bitmap;
        bounds = options.bounds;
    }

    public void setBitmap(BitmapDescriptor bitmap) { this.bitmap = bitmap; }
    public void setLatLongBounds(LatLngBounds bounds) { this.bounds = bounds; }
}
