// Stand-in for Baidu Map SDK's PolylineOptions (com.baidu.mapapi.map).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    List<LatLng> points;
    int color;
    int width;
    boolean dotted;

    /**
     * Keeps any list as given; the Baidu SDK rejects a null list or fewer than two points.
     */
    public PolylineOptions points(List<LatLng> points) { this.points = points; return this; }
    public PolylineOptions color(int color) { this.color = color; return this; }
    public PolylineOptions width(int width) { this.width = width; return this; }
    public PolylineOptions dottedLine(boolean dotted) { this.dotted = dotted; return this; }

    @Override
    Overlay create() { return new Polyline(this); }
}
