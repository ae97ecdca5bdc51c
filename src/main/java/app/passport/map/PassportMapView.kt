/*
 * Builds the square passport map: one Box stacks the map image, a gesture layer and three overlays
 * over a vertical gradient background. The zone selection is collected once from the view model
 * and passed to the image, flag and count layers, so each recomposition gives all three the same
 * value.
 */
package app.passport.map

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalConfiguration
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dalvoro.voyagerevealedandroid.business.passport.viewmodel.PassportViewModel
import ui.theme.ColorPalette
import ui.theme.packedColor

@Composable
fun PassportMapView() {
    /* ------ 主要 UI 容器 ------ */
    val passportViewModel: PassportViewModel = viewModel()
    // Each emission of zoneSelection recomposes this function and passes the new value to the
    // three layers that take it.
    val mapGlobalStateFlow by passportViewModel.zoneSelection.collectAsState()
    val windowInfo = LocalConfiguration.current
    // Box stacks its children in order, so later layers draw on top and receive pointer events
    // first; the gesture layer sits above the image but below the three overlays.
    Box(
        Modifier
            .background(
                Brush.verticalGradient(
                    listOf(ColorPalette.swatch74.packedColor, ColorPalette.swatch75.packedColor),
                    startY = windowInfo.screenHeightDp * 0.6f
                )
            )
            // 容器一定要正方形
            .aspectRatio(1.0f)
            // 为了方便处理始终把宽度最大化
            .fillMaxWidth()
    ) {
        // 实际的地图显示层
        PassportMapImageView(zoneSelection = mapGlobalStateFlow)
        // 手势交互层
        PassportMapGestureView()
        // 城市列表浮层
        PassportMapCityListView()
        // 国旗列表浮层
        PassportMapFlagListView(zoneSelection = mapGlobalStateFlow)
        // 数字浮层
        PassportMapRegionCountView(zoneSelection = mapGlobalStateFlow)
    }
}
