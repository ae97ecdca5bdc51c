// Stand-in for Tencent Map SDK's Marker (com.tencent.tencentmap.mapsdk.maps.model): a marker's state, kept as set.
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.List;

public final class Marker {
    private final List<Object> owner;
    private final MarkerOptions options;
    private LatLng position;
    private BitmapDescriptor icon;
    private boolean visible;
    private boolean clickable;
    private Object tag;
    private float rotation;
    private Animation animation;

    public Marker(MarkerOptions options, List<Object> owner) {
        this.owner = owner;
        this.options = options;
        position = options.position;
        icon = options.icon;
        visible = options.visible;
        rotation = options.rotation;
    }

    public LatLng getPosition() { return position; }
    public void setPosition(LatLng position) { this.position = position; }
    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public void setClickable(boolean clickable) { this.clickable = clickable; }
    public Object getTag() { return tag; }
    public void setTag(Object tag) { this.tag = tag; }
    public float getRotation() { return rotation; }
    public void setRotation(float rotation) { this.rotation = rotation; }
    /**
     * Only stores the animation; the SDK plays it on the marker, but here nothing moves or scales,
     * and the marker's state is unchanged.
     */
    public void startAnimation(Animation animation) { this.animation = animation; }
    public void remove() { owner.remove(this); }
}
