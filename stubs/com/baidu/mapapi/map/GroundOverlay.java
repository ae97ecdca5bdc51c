// Stand-in for Baidu Map SDK's GroundOverlay (com.baidu.mapapi.map): an image over a box, kept as set.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public final class GroundOverlay extends Overlay {
    private LatLngBounds bounds;
    private BitmapDescriptor image;

    public void setPositionFromBounds(LatLngBounds bounds) { this.bounds = bounds; }

    public void setImage(BitmapDescriptor image) { this.image = image; }
}
