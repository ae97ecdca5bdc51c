package app.map.compose

import android.graphics.Bitmap
import com.baidu.mapapi.map.BaiduMap
import com.huawei.hms.maps.HuaweiMap
import com.mapbox.maps.MapView
import com.tencent.tencentmap.mapsdk.maps.TencentMap

/**
 * Hands a map SDK's snapshot to [callback]. [kind] names the SDK it is passed to (0 Baidu,
 * 1 Huawei, 2 Mapbox, 3 Tencent); every SDK hands the bitmap on the same way.
 */
class SnapshotCallbackWrapper(
    private val callback: (Bitmap) -> Unit,
    val kind: Int = 0,
) : BaiduMap.SnapshotReadyCallback, HuaweiMap.SnapshotReadyCallback, MapView.OnSnapshotReady,
    TencentMap.SnapshotReadyCallback {
    override fun onSnapshotReady(bitmap: Bitmap) {
        callback(bitmap)
    }
}
