/*
 * Holds puck display settings as mutable fields with defaults, then copies them into a new
 * PuckOptions when build is called. Fields may be set in any order, and every build call snapshots
 * the current values while passing on the same LocationPuck reference.
 */
package puck

import android.graphics.Color
import plugin.CourseType
import plugin.LocationPuck

/**
 * locationPuck is the only value without a default.
 */
class PuckBuilder(var locationPuck: LocationPuck) {
    var isPuckVisible = false

    var isAccuracyVisible: Boolean = false

    var isShadowVisible: Boolean = false

    var topImageName: String? = null

    var bearingImageName: String? = null

    var isScaleWithZoom = false

    var shadowImageName: String? = null

    /**
     * Colours are parsed once when the builder is created; fill and border start with the same
     * colour.
     */
    var primaryColor = Color.parseColor("#4A90E2")

    var puckScale = 10f

    var accuracyFillColor = Color.parseColor("#4d89cff0")

    var accuracyBorderColor = Color.parseColor("#4d89cff0")

    var bearingMode = CourseType.HEADING

    /**
     * Named arguments map each field onto its parameter, which drops the "is" prefix.
     */
    fun build(): PuckOptions {
        return PuckOptions(
            puckVisible = isPuckVisible,
            accuracyVisible = isAccuracyVisible,
            primaryColor = primaryColor,
            puckScale = puckScale,
            shadowVisible = isShadowVisible,
            accuracyRadiusFillColor = accuracyFillColor,
            accuracyRadiusBorderColor = accuracyBorderColor,
            topImageName = topImageName,
            bearingImageName = bearingImageName,
            scaleWithZoom = isScaleWithZoom,
            bearingMode = bearingMode,
            shadowImageName = shadowImageName,
            locationPuck = locationPuck
        )
    }
}
