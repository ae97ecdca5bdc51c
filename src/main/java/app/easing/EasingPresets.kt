/*
 * Holds shared cubic Bézier interpolators built with PathInterpolatorCompat, reached through the
 * companion object for animation timing.
 */
package app.easing

import androidx.core.view.animation.PathInterpolatorCompat

class EasingPresets {
    companion object {
        private val DecelerateEasing = PathInterpolatorCompat.create(
            0f, 0f,
            1f, 1f
        )

        val StandardEasing = PathInterpolatorCompat.create(
            0.4f, 0f,
            0.4f, 1f
        )
    }
}
