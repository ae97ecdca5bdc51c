/*
 * Renders a fog bitmap for the given bounds and zoom, sized to the map view, then puts it into the
 * style's image source and moves that source's corners. After the render, this job's bounds array
 * is compared by identity with the owner's fogBounds, so only the latest refresh reaches the
 * style.
 */
package app.map

import app.gps.FogRenderer
import com.mapbox.bindgen.Value
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.toMapboxImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateImageSourceCoroutine(
    private val map: MapboxMap,
    private val owner: MapboxMapController,
    private val bounds: DoubleArray,
    private val zoom: Double,
    private val mapView: MapView
) {
    suspend fun run() {
        // The bitmap is rendered off the main thread; the style is updated on the caller's context.
        val (bitmap, image, coords) = withContext(Dispatchers.IO) {
            // The view's pixel width and height set the bitmap size, so the view must already be
            // laid out.
            val fogResult = FogRenderer.createFogBitmap(
                location = bounds,
                zoom = zoom,
                screenWidth = mapView.width,
                screenHeight = mapView.height,
                maxMercatorLat = 90.0
            )
            val bitmap = fogResult.first
            val coords = fogResult.second
            // The conversion to a Mapbox image also runs on the IO dispatcher.
            Triple(bitmap, bitmap.toMapboxImage(), coords)
        }
        // A newer refresh has replaced fogBounds, so this older render is not applied.
        if (owner.fogBounds !== bounds) return

        map.updateStyleImageSourceImage("image-source-id", image)

        // Image source corners go clockwise from top-left as [longitude, latitude], so coords are
        // read as north, west, south, east; the top-left corner is (coords[1], coords[0]).
        val coordsArray = arrayOf(
            Value(listOf(Value(coords[1]), Value(coords[0]))),
            Value(listOf(Value(coords[3]), Value(coords[0]))),
            Value(listOf(Value(coords[3]), Value(coords[2]))),
            Value(listOf(Value(coords[1]), Value(coords[2])))
        )
        map.setStyleSourceProperty(
            "image-source-id",
            "coordinates",
            Value(listOf(*coordsArray))
        )
        // The bitmap is recycled only after the style has taken the image.
        bitmap.recycle()
    }
}
