// Stand-in for Tencent Map SDK's Circle (com.tencent.tencentmap.mapsdk.maps.model): a circle's state, kept as set.
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.List;

public final class Circle {
    private final List<Object> owner;
    private final CircleOptions options;
    private LatLng center;
    private int fillColor;

    public Circle(CircleOptions options, List<Object> owner) {
        this.owner = owner;
        this.options = options;
        center = options.center;
        fillColor = options.fillColor;
    }

    public LatLng getCenter() { return center; }
    public void setCenter(LatLng center) { this.center = center; }
    public int getFillColor() { return fillColor; }
    public void setFillColor(int color) { fillColor = color; }
    public void remove() { owner.remove(this); }
}
