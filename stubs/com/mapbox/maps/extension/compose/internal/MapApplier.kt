// Stand-in for Mapbox Maps compose extension's MapApplier (com.mapbox.maps.extension.compose.internal): the
// applier of map composition nodes; the app only names the type (cast target, ComposeNode's applier type).
package com.mapbox.maps.extension.compose.internal

import androidx.compose.runtime.AbstractApplier
import com.mapbox.maps.MapView

abstract class MapApplier(val mapView: MapView, root: Any) : AbstractApplier<Any>(root)
