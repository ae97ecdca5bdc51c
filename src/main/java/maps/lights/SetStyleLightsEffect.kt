package maps.lights

import com.mapbox.bindgen.Value
import com.mapbox.maps.MapboxMap
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.gestures.snapping.a_2

/**
 * Effect that resets the style lights of [mapboxMap].
 */
fun setStyleLightsEffect(mapboxMap: MapboxMap): suspend CoroutineScope.() -> Unit = {
    val value = Value.nullValue()
    mapboxMap.setStyleLights(value)
        .onError(a_2(21))
        .onValue(a_2(22))
}
