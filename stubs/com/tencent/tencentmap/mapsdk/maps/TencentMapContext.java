// Stand-in for Tencent Map SDK's TencentMapContext (com.tencent.tencentmap.mapsdk.maps): factory of map
// resources (bitmap descriptors, marker animations).
package com.tencent.tencentmap.mapsdk.maps;

import android.graphics.Bitmap;

import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.ScaleAnimation;

public final class TencentMapContext {
    TencentMapContext() {
    }

    public BitmapDescriptor createBitmapDescriptor(Bitmap bitmap, int type) { return BitmapDescriptorFactory.fromBitmap(bitmap); }

    public ScaleAnimation createScaleAnimation(float fromX, float toX, float fromY, float toY) {
        return new ScaleAnimation(fromX, toX, fromY, toY);
    }
}
