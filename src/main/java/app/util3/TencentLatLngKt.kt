package app.util3

import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds
import location.gcj02ToWgs84
import location.wgs84ToGcj02

/* The Tencent map works in GCJ-02; the app keeps WGS-84 [lat, lng]. */

fun DoubleArray.toLatLng(): LatLng {
    val values = wgs84ToGcj02(this[0], this[1])
    return LatLng(values[0], values[1])
}

fun latLngToArray(latLng: LatLng): DoubleArray = gcj02ToWgs84(latLng.latitude, latLng.longitude)

/** [north, west, south, east]. */
fun boundsToArray(bounds: LatLngBounds): DoubleArray {
    val ne = latLngToArray(bounds.northeast)
    val sw = latLngToArray(bounds.southwest)
    return doubleArrayOf(ne[0], sw[1], sw[0], ne[1])
}
