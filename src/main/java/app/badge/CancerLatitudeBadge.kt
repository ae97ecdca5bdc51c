/*
 * Returns "cancer" when latitude is within 0.01 of 23.5, otherwise an empty string.
 */
package app.badge

import kotlin.math.abs

internal val CancerLatitudeBadge: (Double, Double) -> String? = { lat, _ ->
    if (abs(lat - 23.5) <= 0.01) "cancer" else ""
}
