/*
 * Default lighting: launches an effect, keyed on mapboxMap, that sets the map's style lights to a
 * null value.
 */
package maps.lights

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.mapbox.maps.MapboxMap

object MapboxLightDefault : MapboxLight() {

    @Composable
    override fun BindToMap(mapboxMap: MapboxMap) {
        LaunchedEffect(mapboxMap, setStyleLightsEffect(mapboxMap))
    }
}
