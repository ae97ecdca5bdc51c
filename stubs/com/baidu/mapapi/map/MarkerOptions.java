// Stand-in for Baidu Map SDK's MarkerOptions (com.baidu.mapapi.map).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
    LatLng position;
    BitmapDescriptor icon;
    float anchorX = 0.5f, anchorY = 1f, rotate;
    boolean flat, draggable, clickable = true, visible = true;
    int zIndex;

    public MarkerOptions anchor(float x, float y) { anchorX = x; anchorY = y; return this; }
    /**
     * Null is kept here, as in icon; the real SDK throws IllegalArgumentException for a null
     * position or icon.
     */
    public MarkerOptions position(LatLng position) { this.position = position; return this; }
    public MarkerOptions icon(BitmapDescriptor icon) { this.icon = icon; return this; }
    public MarkerOptions flat(boolean flat) { this.flat = flat; return this; }
    public MarkerOptions draggable(boolean draggable) { this.draggable = draggable; return this; }
    public MarkerOptions clickable(boolean clickable) { this.clickable = clickable; return this; }
    public MarkerOptions visible(boolean visible) { this.visible = visible; return this; }
    public MarkerOptions zIndex(int zIndex) { this.zIndex = zIndex; return this; }
    public MarkerOptions rotate(float rotate) { this.rotate = rotate; return this; }

    @Override
    Overlay create() { return new Marker(this); }
}
