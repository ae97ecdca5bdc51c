// Stand-in for Mapbox Maps' location component plugin (com.mapbox.maps.plugin.locationcomponent): keeps the
// puck settings the app applies through updateSettings (the app's puck.PuckBuilder); the stand-in map draws no puck.
package com.mapbox.maps.plugin.locationcomponent

import plugin.LocationPuck
import puck.PuckBuilder

class LocationComponentPlugin {
    val settings = PuckBuilder(LocationPuck())

    fun updateSettings(block: (PuckBuilder) -> Unit) = block(settings)
}
