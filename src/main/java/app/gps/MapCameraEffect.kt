/*
 * Reads the camera center currently held in mapState and passes it to the view model's
 * camera-change handler.
 */
package app.gps

import map.MapState
import com.dalvoro.voyagerevealedandroid.business.record.viewmodel.RecordViewModel

suspend fun MapCameraEffect(
    viewModel: RecordViewModel,
    mapState: MapState
) {

    val cameraMessageFouild =
        mapState.cameraParams.value.center

    viewModel.handleMapCameraChanged(
        mapCenter = cameraMessageFouild
    )
}
