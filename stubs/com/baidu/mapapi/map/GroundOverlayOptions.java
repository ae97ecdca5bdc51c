// Stand-in for Baidu Map SDK's GroundOverlayOptions (com.baidu.mapapi.map).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public final class GroundOverlayOptions extends OverlayOptions {
    LatLngBounds bounds;
    BitmapDescriptor image;

    /**
     * Null is kept here; the real SDK throws IllegalArgumentException for null bounds or a null
     * image.
     */
    public GroundOverlayOptions positionFromBounds(LatLngBounds bounds) { this.bounds = bounds; return this; }
    public GroundOverlayOptions image(BitmapDescriptor image) { this.image = image; return this; }

    @Override
    Overlay create() {
        GroundOverlay overlay = new GroundOverlay();
        overlay.setPositionFromBounds(bounds);
        overlay.setImage(image);
        return overlay;
    }
}
