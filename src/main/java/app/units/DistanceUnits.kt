package app.units

import kotlin.math.PI

/** Earth radius per unit name, and degree/radian conversion, for distance sums. */
object DistanceUnits {
    val units: Map<String, Any> = mapOf("kilometers" to 6373.0)

    fun toRadians(degrees: Double): Double = degrees % 360 * PI / 180
}
