// Stand-in for Tencent Map SDK's VisibleRegion (com.tencent.tencentmap.mapsdk.maps.model): what the view shows.
package com.tencent.tencentmap.mapsdk.maps.model;

public final class VisibleRegion {
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
