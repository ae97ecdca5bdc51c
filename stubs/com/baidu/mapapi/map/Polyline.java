// Stand-in for Baidu Map SDK's Polyline (com.baidu.mapapi.map): a line's state, kept as set.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class Polyline extends Overlay {
    private final List<LatLng> points;
    private final int color;
    private final int width;
    private final boolean dotted;

    Polyline(PolylineOptions options) {
        points = options.points;
        color = options.color;
        width = options.width;
        dotted = options.dotted;
    }
}
