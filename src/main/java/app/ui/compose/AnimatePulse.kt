package app.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.keyframes

/** Shakes the value sideways around 0 once (it is used as a translationX), to draw the eye. */
suspend fun animatePulse(animatable: Animatable<Float, AnimationVector1D>) {
    animatable.animateTo(0f, keyframes {
        durationMillis = 300
        -12f at 50
        12f at 100
        -8f at 150
        8f at 200
        -4f at 250
    })
}
