// Stand-in for Mapbox Maps annotation plugin's PointAnnotation (com.mapbox.maps.plugin.annotation.generated):
// a point marker's state, kept as set; nothing is drawn.
package com.mapbox.maps.plugin.annotation.generated

import android.graphics.Bitmap
import com.mapbox.geojson.Point

class PointAnnotation internal constructor(val id: String, var point: Point) {
    var iconImageBitmap: Bitmap? = null
    var iconOpacity: Double? = null
    var iconSize: Double? = null
}
