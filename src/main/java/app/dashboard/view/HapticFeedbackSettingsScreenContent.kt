/*
 * Supplies the content of an animated-visibility block as a full-size box with three layers. A
 * rounded card sits at the bottom start, marker buttons sit at the top end, and an add-point
 * marker is shown under one condition. The caller sets the card's vertical padding, and two states
 * decide whether the marker appears.
 */
package app.dashboard.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.dashboard.widget.AddPointMarkerView
import app.ui.compose.RoundCard

internal class HapticFeedbackSettingsScreenContent(
    private val modifier: Modifier,
    private val verticalPadding: Dp,
    private val visibleState: State<Boolean>,
    private val textState: State<String>,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        composer: Composer,
        intValue: Int
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // The caller's modifier comes first in the chain, and alignment and padding are added
            // after it. The card's body is a shared single instance, not built from this object's
            // state.
            RoundCard(
                modifier = modifier
                    .align(Alignment.BottomStart)
                    .padding(horizontal = 16.dp, vertical = verticalPadding),
                color = MaterialTheme.colorScheme.surface,
                content = AutoScalingTextRestartLambda.instance
            )
            MapMarkerViewButtons(modifier = Modifier.align(Alignment.TopEnd))
            // Box draws later children on top, so this marker sits over the card and buttons. It
            // shows only while visibleState is true and the text is empty; any non-empty text,
            // even one space, hides it.
            if (visibleState.value && textState.value.isEmpty()) {
                AddPointMarkerView()
            }
        }
    }
}
