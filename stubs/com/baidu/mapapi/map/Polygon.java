// Stand-in for Baidu Map SDK's Polygon (com.baidu.mapapi.map): a polygon's state, kept as set.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class Polygon extends Overlay {
    private List<LatLng> points;
    private Stroke stroke;
    private int fillColor;

    public void setPoints(List<LatLng> points) { this.points = points; }

    public void setStroke(Stroke stroke) { this.stroke = stroke; }

    public void setFillColor(int color) { fillColor = color; }
}
