// Stand-in for Tencent Map SDK's Polyline (com.tencent.tencentmap.mapsdk.maps.model): a line's state, kept as set.
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.List;

public final class Polyline {
    private final List<Object> owner;
    private final List<LatLng> points;

    public Polyline(PolylineOptions options, List<Object> owner) {
        this.owner = owner;
        points = options.points;
    }

    public void remove() { owner.remove(this); }
}
