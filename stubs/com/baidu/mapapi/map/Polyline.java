// Stand-in for Baidu Map SDK's Polyline (com.baidu.mapapi.map): a line's state, kept as set.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class Polyline extends Overlay {
    private List<LatLng> points;
    private int color;
    private final int width;
    private final boolean dotted;

    Polyline(PolylineOptions options) {
        points = options.points;
        color = options.color;
        width = options.width;
        dotted = options.dotted;
    }

    public void setColor(int color) { this.color = color; }

    public void setPoints(List<LatLng> points) { this.points = points; }
}
