/*
 * Sets up the map's location puck: a marker icon that scales with zoom and follows the device
 * heading, shown only when the owner's cameraDirty flag is set.
 */
package app.map

import plugin.CourseType
import app.icon.IconImages
import com.mapbox.maps.ImageHolder
import com.dalvoro.voyagerevealedandroid.R
import puck.PuckBuilder

class ConfigureLocationPuck(private val owner: MapboxMapController):  (PuckBuilder) -> Unit {
    override fun invoke(settings: PuckBuilder) {
        settings.isScaleWithZoom = true
        settings.bearingMode = CourseType.HEADING
        // Visibility is read once, when this runs, and does not follow later changes to
        // cameraDirty.
        settings.isPuckVisible = owner.cameraDirty
        settings.locationPuck = IconImages(ImageHolder.from(R.drawable.ic_location_marker_dir))
    }
}
