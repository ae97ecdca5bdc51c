/*
 * Renders a fog bitmap sized to the Baidu map view and packages it for use as a map overlay,
 * together with the status array FogRenderer returns.
 */
package app.map.compose

import android.graphics.Bitmap
import app.gps.FogRenderer
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapView

internal class MapSnapshotCoroutine(
    private val mapStatus: DoubleArray,
    private val zoom: Double,
    private val mapView: MapView
) {

    suspend fun run(): Triple<Bitmap, BitmapDescriptor, DoubleArray> {
        // The size is read when run is called, so a view not yet laid out yields a width and
        // height of 0.
        val width = mapView.width
        val height = mapView.height
        val pair = FogRenderer.createFogBitmap(mapStatus, zoom, width, height, 75.0)
        val bitmap = pair.first
        val newStatus = pair.second
        return Triple(bitmap, BitmapDescriptorFactory.fromBitmap(bitmap), newStatus)
    }
}
