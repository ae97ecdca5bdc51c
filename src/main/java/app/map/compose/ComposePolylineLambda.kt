/*
 * Holds the arguments for a polyline layer and replays them into one of three composables when
 * invoked inside composition. Kind 0 selects BaiduPolylineLayer, kind 1 TrackPolylineLayer and any
 * other kind TencentPolylineLayer, and all three receive the same positions, color, width and
 * points list.
 */
package app.map.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.common.TencentPolylineLayer
import app.util2.BaiduPolylineLayer
import app.util4.TrackPolylineLayer

class ComposePolylineLambda(
    private val kind: Int,
    private val positions: List<Any?>,
    private val color: Color,
    private val width: Float,
    private val points: List<Int>
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> return BaiduPolylineLayer(
                positions,
                color, width,
                points
            )
            1 -> return TrackPolylineLayer(
                positions,
                color, width,
                points
            )
            else -> return TencentPolylineLayer(
                positions,
                color, width,
                points
            )
        }
    }
}
