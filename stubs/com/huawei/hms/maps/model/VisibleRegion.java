// Stand-in for Huawei Maps' com.huawei.hms.maps.model.VisibleRegion (not served here): the bounds
// the view shows.
package com.huawei.hms.maps.model;

public final class VisibleRegion {
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
