package puck

import plugin.CourseType
import plugin.LocationPuck

/** The location puck's settings as PuckBuilder.build() copies them. */
data class PuckOptions(
    val puckVisible: Boolean,
    val accuracyVisible: Boolean,
    val primaryColor: Int,
    val puckScale: Float,
    val shadowVisible: Boolean,
    val accuracyRadiusFillColor: Int,
    val accuracyRadiusBorderColor: Int,
    val topImageName: String?,
    val bearingImageName: String?,
    val scaleWithZoom: Boolean,
    val bearingMode: CourseType,
    val shadowImageName: String?,
    val locationPuck: LocationPuck,
)
