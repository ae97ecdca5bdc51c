/*
 * Turns a [latitude, longitude] array into a longitude-first Mapbox Point.
 */
package app.map

import com.mapbox.geojson.Point

fun DoubleArray.toPoint(): Point {
    return Point.fromLngLat(this[1], this[0])
}
