// Stand-in for Tencent Map SDK's Polygon (com.tencent.tencentmap.mapsdk.maps.model): a polygon's state, kept as set.
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.List;

public final class Polygon {
    private final List<Object> owner;
    private final List<LatLng> points;
    private final int strokeColor, fillColor;

    public Polygon(PolygonOptions options, List<Object> owner) {
        this.owner = owner;
        points = options.points;
        strokeColor = options.strokeColor;
        fillColor = options.fillColor;
    }

    public void remove() { owner.remove(this); }
}
