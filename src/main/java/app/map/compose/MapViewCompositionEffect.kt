package app.map.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.State
import com.baidu.mapapi.map.MapView
import kotlinx.coroutines.awaitCancellation
import map.MapNodeApplier

// Keeps a child composition bound to the map alive until the calling effect is cancelled.
internal suspend inline fun MapViewCompositionEffect(
    mapView: MapView,
    compositionContext: CompositionContext,
    state: State<@Composable () -> Unit>
) {
    // The child composition uses the calling composition's context, so it shares its recomposer
    // and sees its composition locals.
    Composition(MapNodeApplier(null, mapView), compositionContext).apply {
        setContent { state.value() }
        try {
            awaitCancellation()
        } finally {
            // Runs on cancellation, disposing the child composition so its map nodes are released.
            this.dispose()
        }
    }
}
