// Stand-in for Mapbox Maps annotation plugin's PointAnnotationOptions (com.mapbox.maps.plugin.annotation.generated).
package com.mapbox.maps.plugin.annotation.generated

import android.graphics.Bitmap
import com.mapbox.geojson.Point

/**
 * Holds only point, icon bitmap and opacity, unlike Mapbox's much larger option set.
 */
class PointAnnotationOptions {
    internal var point: Point? = null
    internal var iconImageBitmap: Bitmap? = null
    internal var iconOpacity: Double? = null

    fun withPoint(point: Point) = apply { this.point = point }
    fun withIconImage(bitmap: Bitmap) = apply { iconImageBitmap = bitmap }
    fun withIconOpacity(opacity: Double) = apply { iconOpacity = opacity }
}
