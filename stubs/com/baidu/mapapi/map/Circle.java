// Stand-in for Baidu Map SDK's Circle (com.baidu.mapapi.map): a circle's state, kept as set.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Circle extends Overlay {
    private final LatLng center;
    private final int fillColor;
    private final int radius;
    private final Stroke stroke;

    Circle(CircleOptions options) {
        center = options.center;
        fillColor = options.fillColor;
        radius = options.radius;
        stroke = options.stroke;
    }
}
