// Stand-in for Baidu Map SDK's Marker (com.baidu.mapapi.map): a marker's state, kept as set.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    private final MarkerOptions options;
    private LatLng position;
    private BitmapDescriptor icon;
    private float rotate;
    private float scale = 1f;

    Marker(MarkerOptions options) {
        this.options = options;
        position = options.position;
        icon = options.icon;
        rotate = options.rotate;
        visible = options.visible;
    }

    public LatLng getPosition() { return position; }

    /**
     * Null is kept here, while the real Marker.setPosition throws IllegalArgumentException for
     * null.
     */
    public void setPosition(LatLng position) { this.position = position; }

    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }

    public float getRotate() { return rotate; }

    public void setRotate(float rotate) { this.rotate = rotate; }

    public void setScale(float scale) { this.scale = scale; }
}
