/*
 * Returns a badge key for a latitude of 66.5 or higher, and an empty string otherwise. The
 * longitude is ignored.
 */
package app.badge

internal object ArcticCircleBadge : (Double, Double) -> String {
    override fun invoke(latitude: Double, @Suppress("UNUSED_PARAMETER") longitude: Double): String {
        return if (latitude >= 66.5) "arctic_aurora" else ""
    }
}
