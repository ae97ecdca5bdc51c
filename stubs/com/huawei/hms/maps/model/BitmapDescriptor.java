// Stand-in for Huawei Maps' com.huawei.hms.maps.model.BitmapDescriptor (not served here): holds the
// image handed to the map.
package com.huawei.hms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
