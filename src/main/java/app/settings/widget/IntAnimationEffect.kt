/*
 * Pulses a scale Animatable when an integer signal changes, keeping the last seen value in a
 * MutableIntState; a false payload or null value is ignored.
 */
package app.settings.widget

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableIntState
import app.sysinfo.SystemInfoUtils

suspend fun AnimationEffect(
    payload: Boolean,
    aniValue: Int?,
    compositeBoxScale: Animatable<Float, AnimationVector1D>,
    prevRawAnimationSignal: MutableIntState
) {
    if (!payload) return
    val currentSignal = aniValue ?: return
    // A stored -1 means no baseline yet. The first value is only recorded. For example, receiving
    // 3 stores 3 with no pulse, and a later 4 pulses.
    if (prevRawAnimationSignal.intValue == -1) {
        prevRawAnimationSignal.intValue = currentSignal
        return
    }
    if (currentSignal != prevRawAnimationSignal.intValue) {
        prevRawAnimationSignal.intValue = currentSignal
        SystemInfoUtils.animatePulse(compositeBoxScale)
    }
}
