// Stand-in for Tencent Map SDK's Projection (com.tencent.tencentmap.mapsdk.maps): visible region and screen
// pixel to coordinate.
package com.tencent.tencentmap.mapsdk.maps;

import android.graphics.Point;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.VisibleRegion;

public final class Projection {
    private final TencentMap map;

    Projection(TencentMap map) {
        this.map = map;
    }

    public VisibleRegion getVisibleRegion() { return new VisibleRegion(map.visibleBounds()); }

    public LatLng fromScreenLocation(Point point) { return map.fromScreen(point.x, point.y); }
}
