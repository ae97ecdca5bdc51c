/*
 * Draws a terms-agreement row: a radio that flips the caller's selected state, followed by caller
 * content. A change to agreed restarts an animation effect, and its Animatable drives the radio's
 * graphics layer. The highlight flag picks between two sets of sizes and colors.
 */
package app.ui.compose

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import app.membership.view.ColorTokens
import app.utils.noRippleClickable

@Composable
fun TermsAgreeView(
    selected: MutableState<Boolean>,
    agreed: Boolean,
    highlight: Boolean,
    content: @Composable (RowScope.() -> Unit)
) {
    // targetTrigger and targetAnim are both handed to AnimationResetEffect, and targetAnim also
    // feeds OffsetAnimationLambda, so both survive recomposition.
    val targetTrigger = remember { mutableStateOf(true) }
    val targetAnim = remember { Animatable(0f) }
    // Keyed on agreed, so the effect is cancelled and relaunched each time agreed changes.
    LaunchedEffect(agreed) { AnimationResetEffect(targetAnim, targetTrigger) }

    Row(
        modifier = Modifier
            .noRippleClickable { selected.value = !selected.value }
            .padding(start = 14.dp, top = 0.dp, end = 14.dp, bottom = 0.dp)
            .fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically
    ) {
        // The radio size and bottom offset both depend on highlight.
        val radioOutSize = highlight.judge(13.dp, 15.dp)
        val offsetY = highlight.judge(0.5.dp, 1.dp)
        // The radio is drawn 1.dp smaller than its box, which is 1.5 times as wide as it is tall.
        // For example, 15.dp gives a 14.dp radio in a 22.5.dp by 15.dp box.
        NoClickableRadioButton(
            checked = selected.value,
            size = radioOutSize - 1.dp,
            modifier = Modifier
                .animateContentSize()
                .graphicsLayer(OffsetAnimationLambda(targetAnim, 0))
                .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = offsetY)
                .width(radioOutSize * 1.5f)
                .height(radioOutSize),
            color = highlight.judge(ColorTokens.accent, MaterialTheme.colorScheme.primary),
            defColor = highlight.judge(ColorTokens.outline, MaterialTheme.colorScheme.outlineVariant)
        )

        // The caller's content runs in the same RowScope, after the radio.
        this.content()
    }
}
