// Stand-in for Huawei Maps' com.huawei.hms.maps.model.Marker (not served here): keeps its position,
// icon, visibility, tag, rotation and animation; nothing is drawn, so an animation starts and ends
// at once. Removing it takes it off the map it was added to.
package com.huawei.hms.maps.model;

import com.huawei.hms.maps.model.animation.Animation;

import java.util.Collection;

public final class Marker {
    private final Collection<Marker> owner;
    private final MarkerOptions options;
    private LatLng position;
    private BitmapDescriptor icon;
    private boolean visible;
    private Object tag;
    private float rotation;
    private Animation animation;

    /** Made by the stand-in HuaweiMap; owner is the map's marker list. */
    public Marker(MarkerOptions options, Collection<Marker> owner) {
        this.options = options;
        this.owner = owner;
        this.position = options.position;
        this.icon = options.icon;
        this.visible = options.visible;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public Animation getAnimation() {
        return animation;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public boolean startAnimation() {
        return animation != null;
    }

    public void remove() {
        owner.remove(this);
    }
}
