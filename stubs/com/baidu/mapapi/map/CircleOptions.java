// Stand-in for Baidu Map SDK's CircleOptions (com.baidu.mapapi.map).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class CircleOptions extends OverlayOptions {
    LatLng center;
    int fillColor;
    int radius;
    Stroke stroke;

    /**
     * Null is kept here; the real SDK throws IllegalArgumentException for a null center.
     */
    public CircleOptions center(LatLng center) { this.center = center; return this; }
    public CircleOptions fillColor(int color) { fillColor = color; return this; }
    public CircleOptions radius(int radius) { this.radius = radius; return this; }
    public CircleOptions stroke(Stroke stroke) { this.stroke = stroke; return this; }

    @Override
    Overlay create() { return new Circle(this); }
}
