/*
 * Two-argument callback that marks the map state not ready before writing the new bounds and
 * camera parameters. The when has only an else branch, so caseIndex does not change the result.
 */
package ui.map

import kotlin.jvm.internal.Lambda
import map.MapCameraParams
import map.MapState

class FullMapContentLambda(
    val state: MapState,
    val caseIndex: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Stores the two arguments as bounds and camera.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (caseIndex) {
        else -> {
            val bounds = p1 as DoubleArray
            val camera = p2 as MapCameraParams
            state.ready.value = false
            state.bounds.value = bounds
            state.cameraParams.value = camera
            Unit
        }
    }
}
