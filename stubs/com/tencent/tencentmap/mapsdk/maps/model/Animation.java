// Stand-in for Tencent Map SDK's Animation (com.tencent.tencentmap.mapsdk.maps.model): a marker animation,
// kept as set; nothing is animated.
package com.tencent.tencentmap.mapsdk.maps.model;

public abstract class Animation {
    private long duration;

    public void setDuration(long duration) { this.duration = duration; }
}
