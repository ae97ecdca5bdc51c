/*
 * Returns "prime_meridian" when longitude is within 0.01 of zero; latitude is ignored.
 */
package app.badge

import kotlin.math.abs

internal val PrimeMeridianBadge: (Double, Double) -> String? = { _, lon ->
    if (abs(lon) <= 0.01) "prime_meridian" else ""
}
