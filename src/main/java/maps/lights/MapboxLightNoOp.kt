/*
 * A lighting option whose binding does nothing, leaving the map's lights unchanged.
 */
package maps.lights

import androidx.compose.runtime.Composable
import com.mapbox.maps.MapboxMap

object  MapboxLightNoOp : MapboxLight() {

    @Composable
    override fun BindToMap(mapboxMap: MapboxMap) {
    }
}
