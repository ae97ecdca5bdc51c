// Stand-in for Tencent Map SDK's BitmapDescriptor (com.tencent.tencentmap.mapsdk.maps.model): an overlay image.
package com.tencent.tencentmap.mapsdk.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
