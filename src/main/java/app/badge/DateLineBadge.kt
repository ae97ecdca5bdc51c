package app.badge

import kotlin.math.abs

/**
 * Matches longitudes 179.99 to 180.01, ignores latitude, and returns "" otherwise.
 */
internal val DateLineBadge: (Double, Double) -> String? = { _, lon ->
    if (abs(lon - 180) <= 0.01) "date_line" else ""
}
