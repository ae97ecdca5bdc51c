// Stand-in for Tencent Map SDK's Polyline (com.tencent.tencentmap.mapsdk.maps.model): a line's state, kept as set.
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.List;

public final class Polyline {
    private final List<Object> owner;
    private final PolylineOptions options;
    private List<LatLng> points;
    private int color;

    public Polyline(PolylineOptions options, List<Object> owner) {
        this.owner = owner;
        this.options = options;
        points = options.points;
        color = options.color;
    }

    public void setPoints(List<LatLng> points) { this.points = points; }
    public void setColor(int color) { this.color = color; }
    public void remove() { owner.remove(this); }
}
