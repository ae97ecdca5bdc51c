/*
 * Returns "equator" when latitude is within 0.01 of zero, otherwise an empty string.
 */
package app.badge

import kotlin.math.abs

internal val EquatorLatitudeBadge: (Double, Double) -> String? = { lat, _ ->
    if (abs(lat) <= 0.01) "equator" else ""
}
