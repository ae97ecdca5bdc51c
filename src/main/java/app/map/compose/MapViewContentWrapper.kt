/*
 * Runs BaiduMapView again with the same arguments when Compose restarts this group. Bit 1 is
 * forced into the changed flags passed on.
 */
package app.map.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import map.MapCameraParams
import map.MapOptions

class MapViewContentWrapper(
    val controller: BaiduMapController,
    val modifier: Modifier,
    val mapOptions: MapOptions,
    val cameraOptions: MapCameraParams,
    val content: Function2<Composer, Int, Unit>,
    val changed1: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        val changed2 = updateChangedFlags(changed1 or 1)
        BaiduMapView(controller, modifier, mapOptions, cameraOptions, content, p1, changed2)
    }
}
