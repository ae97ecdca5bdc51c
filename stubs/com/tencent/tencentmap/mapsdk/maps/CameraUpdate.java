// Stand-in for Tencent Map SDK's CameraUpdate (com.tencent.tencentmap.mapsdk.maps): a camera change
// (see CameraUpdateFactory).
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;

public final class CameraUpdate {
    LatLng target;
    Float zoom;
    Float bearing;
    Float tilt;
    LatLngBounds bounds;
    int padding;

    CameraUpdate() {
    }
}
