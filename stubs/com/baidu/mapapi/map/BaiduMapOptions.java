// Stand-in for Baidu Map SDK's BaiduMapOptions (com.baidu.mapapi.map): start settings of a MapView.
package com.baidu.mapapi.map;

public final class BaiduMapOptions {
    MapStatus status;
    /**
     * MapView reads only status, so these flags are stored but, unlike in Baidu's SDK, switch off
     * no gesture or control.
     */
    boolean rotateGestures = true, overlookingGestures = true, scaleControl = true, compass = true;
    boolean zoomControls = true, scrollGestures = true, zoomGestures = true;

    public BaiduMapOptions mapStatus(MapStatus status) { this.status = status; return this; }
    public BaiduMapOptions rotateGesturesEnabled(boolean enabled) { rotateGestures = enabled; return this; }
    public BaiduMapOptions overlookingGesturesEnabled(boolean enabled) { overlookingGestures = enabled; return this; }
    public BaiduMapOptions scaleControlEnabled(boolean enabled) { scaleControl = enabled; return this; }
    public BaiduMapOptions compassEnabled(boolean enabled) { compass = enabled; return this; }
    public BaiduMapOptions zoomControlsEnabled(boolean enabled) { zoomControls = enabled; return this; }
    public BaiduMapOptions scrollGesturesEnabled(boolean enabled) { scrollGestures = enabled; return this; }
    public BaiduMapOptions zoomGesturesEnabled(boolean enabled) { zoomGestures = enabled; return this; }
}
