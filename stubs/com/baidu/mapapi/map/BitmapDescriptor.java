// Stand-in for Baidu Map SDK's BitmapDescriptor (com.baidu.mapapi.map): an overlay image.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
