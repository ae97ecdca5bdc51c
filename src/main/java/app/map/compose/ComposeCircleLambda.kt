/*
 * Wraps one circle layer composable with its arguments fixed, so it can be invoked later from
 * composition. Kind 0 draws through BaiduCircleLayer and every other kind through
 * drawTencentCircle, each given the same overlays list, colors, radius and stroke width unchanged.
 */
package app.map.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.common.drawTencentCircle
import app.sysinfo.BaiduCircleLayer

class ComposeCircleLambda(
    private val kind: Int,
    private val overlays: List<Any?>,
    private val fillColor: Color,
    private val radius: Double,
    private val strokeColor: Color,
    private val strokeWidth: Float
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> return BaiduCircleLayer(
                overlays,
                fillColor,
                radius,
                strokeColor,
                strokeWidth
            )
            else -> return drawTencentCircle(
                overlays,
                fillColor,
                radius,
                strokeColor,
                strokeWidth
            )
        }
    }
}
