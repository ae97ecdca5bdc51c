/*
 * Wraps a MapboxLight behind a private constructor, so outside code can use only the companion's
 * shared default-light instance, whose composable BindToMap passes the map straight to that light.
 */
package app.compose.lights

import androidx.compose.runtime.Composable
import com.mapbox.maps.MapboxMap
import maps.lights.MapboxLight
import maps.lights.MapboxLightDefault
import maps.lights.MapboxLightNoOp

class LightsState private constructor(state: MapboxLight) {

    private val state: MapboxLight

    init {
        this.state = state
    }

    @Composable
    fun BindToMap(mapboxMap: MapboxMap) {
        this.state.BindToMap(mapboxMap)
    }
    companion object  {

        val INSTANCE: LightsState = LightsState(MapboxLightDefault)

        private val noOp = LightsState(MapboxLightNoOp)

    }

}
