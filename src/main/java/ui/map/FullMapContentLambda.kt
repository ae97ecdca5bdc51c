package ui.map

import app.util.AppUtils
import app.util.DrawTraceMapContentView
import backup.BackupExporter
import gpx.GpxParser
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import map.MapCameraParams
import map.MapState
import map.getMapProvider

class FullMapContentLambda(
    val state: MapState,
    val caseIndex: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * caseIndex picks the behaviour: 0 draws the map overlays from the provider, and any other
     * value stores the two arguments as bounds and camera.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (caseIndex) {
        0 -> {
            AppUtils.DrawTraceMapContentView(getMapProvider(state))
            BackupExporter.MapControlsView(getMapProvider(state))
            GpxParser.GpxTracksView(getMapProvider(state))
            Unit
        }

        else -> {
            // Throws ClassCastException unless the arguments are a DoubleArray and a
            // MapCameraParams, in that order.
            val bounds = p1 as DoubleArray
            val camera = p2 as MapCameraParams
            state.ready.value = false
            state.bounds.value = bounds
            state.cameraParams.value = camera
            Unit
        }
    }
}
