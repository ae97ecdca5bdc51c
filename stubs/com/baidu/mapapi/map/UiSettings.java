// Stand-in for Baidu Map SDK's UiSettings (com.baidu.mapapi.map): gesture and control switches, kept as set.
package com.baidu.mapapi.map;

/**
 * Only records the switches, whereas Baidu's UiSettings turns the map's gestures and compass on or
 * off.
 */
public final class UiSettings {
    private boolean overlooking = true, compass = true, rotate = true, scroll = true, zoom = true, fling = true, inertial = true;

    public void setOverlookingGesturesEnabled(boolean enabled) { overlooking = enabled; }
    public void setCompassEnabled(boolean enabled) { compass = enabled; }
    public void setRotateGesturesEnabled(boolean enabled) { rotate = enabled; }
    public void setScrollGesturesEnabled(boolean enabled) { scroll = enabled; }
    public void setZoomGesturesEnabled(boolean enabled) { zoom = enabled; }
    public void setFlingEnable(boolean enabled) { fling = enabled; }
    public void setInertialAnimation(boolean enabled) { inertial = enabled; }
}
