/*
 * Copies the zoom of MapCameraParams and its center, converted from [latitude, longitude] to a
 * Point, into a CameraOptions builder.
 */
package app.map

import com.mapbox.maps.CameraOptions
import map.MapCameraParams

class CameraOptionsLambda(private val cameraState: MapCameraParams) : Function1<CameraOptions.Builder, Unit> {
    override operator fun invoke(builder: CameraOptions.Builder) {
        builder.center(cameraState.center.toPoint())
        builder.zoom(cameraState.zoom)
    }
}
