/*
 * Runs animatePulse on the animatable unless the pause flag is set; a set flag is only cleared,
 * skipping that one run.
 */
package app.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState

suspend fun AnimationResetEffect(animatable: Animatable<Float, AnimationVector1D>, pauseAnimation: MutableState<Boolean>) {
    if(pauseAnimation.value){
        pauseAnimation.value = false
    }else {
        animatePulse(animatable)
    }
}
