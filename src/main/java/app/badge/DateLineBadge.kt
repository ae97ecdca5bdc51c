package app.badge

import kotlin.math.abs

/**
 * Matches longitudes within 0.01 of 180 or -180, ignores latitude, and returns "" otherwise.
 */
internal val DateLineBadge: (Double, Double) -> String? = { _, lon ->
    if (abs(abs(lon) - 180) <= 0.01) "date_line" else ""
}
