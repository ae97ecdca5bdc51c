/*
 * Converts [lat, lng] arrays to Baidu LatLng values and back through CoordUtils, and turns Baidu
 * bounds into arrays.
 */
package app.util4

import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import location.CoordUtils

fun DoubleArray.toLatLng(): LatLng {
    val values = CoordUtils.toBaiduCoords(this[0], this[1])
    return LatLng(values[0], values[1])
}

/**
 * The array order is north, west, south, east.
 */
fun LatLngBounds.toCoordBounds(): DoubleArray {
    val ne = northeast.toCoords()
    val sw = southwest.toCoords()
    return doubleArrayOf(ne[0], sw[1], sw[0], ne[1])
}

fun LatLng.toCoords(): DoubleArray {
    val values = CoordUtils.fromBaiduCoords(latitude, longitude)
    return doubleArrayOf(values[0], values[1])
}
