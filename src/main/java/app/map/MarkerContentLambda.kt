/*
 * Captures one marker's id, bitmap, [latitude, longitude] coordinates, zoom and anchor, and
 * forwards them as a composable call to DiagnosticsUtils.baiduMarkerLayer. It passes changedFlags
 * with its lowest bit set through updateChangedFlags, and the int argument goes unused.
 */
package app.map

import android.graphics.Bitmap
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import maplayer.MarkerAnchor
import app.diagnostics.DiagnosticsUtils

class MarkerContentLambda(
    private val markerId: String,
    private val markerBitmap: Bitmap,
    private val markerCoordinates: DoubleArray,
    private val zoom: Double,
    private val markerContent: MarkerAnchor,
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, int: Int) {
        DiagnosticsUtils.baiduMarkerLayer(markerId, markerBitmap, markerCoordinates, zoom, markerContent, composer, updateChangedFlags(changedFlags or 0x1))
    }
}
