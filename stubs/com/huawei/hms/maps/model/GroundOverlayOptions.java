// Stand-in for Huawei Maps' com.huawei.hms.maps.model.GroundOverlayOptions (not served here): the
// image and the bounds it covers.
package com.huawei.hms.maps.model;

public final class GroundOverlayOptions {
    LatLngBounds bounds;
    BitmapDescriptor image;

    public GroundOverlayOptions positionFromBounds(LatLngBounds bounds) {
        this.bounds = bounds;
        return this;
    }

    public GroundOverlayOptions image(BitmapDescriptor image) {
        this.image = image;
        return this;
    }
}
