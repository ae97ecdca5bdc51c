// Stand-in for Tencent Map SDK's GroundOverlayOptions (com.tencent.tencentmap.mapsdk.maps.model).
package com.tencent.tencentmap.mapsdk.maps.model;

public final class GroundOverlayOptions {
    int level;
    LatLngBounds bounds;
    BitmapDescriptor bitmap;
    int zIndex;

    public GroundOverlayOptions level(int level) { this.level = level; return this; }
    public GroundOverlayOptions latLngBounds(LatLngBounds bounds) { this.bounds = bounds; return this; }
    public GroundOverlayOptions bitmap(BitmapDescriptor bitmap) { this.bitmap = bitmap; return this; }
    public GroundOverlayOptions zIndex(int zIndex) { this.zIndex = zIndex; return this; }
}
