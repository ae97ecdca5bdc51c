/*
 * Supplies the body of an AnimatedVisibility block for the trace-eraser screen as a three-argument
 * function object. Inputs are held as State objects or plain values from construction, and the
 * State values are read inside the composable body, each time invoke runs. The layout is a
 * full-size Box with a bottom card, a top-end shape toggle, and either a progress indicator or a
 * centered bounds view depending on whether the eraser is enabled.
 */
package app.dashboard.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.l_2
import app.dashboard.model.BoundsType
import app.dashboard.widget.SimpleIconButton
import app.dashboard.widget.showOperationProgress
import app.ui.compose.RoundCard
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.TraceEraserViewModel

class TraceEraserAnimatedContent(
    private val modifier: Modifier,
    private val bottomPadding: Float,
    private val topOffset: Float,
    private val eraserSize: State<*>,
    private val eraserOffset: State<*>,
    private val confirmVisible: State<Boolean>,
    private val shape: State<BoundsType>,
    private val viewModel: TraceEraserViewModel,
    private val isEraserEnabled: State<Boolean>,
    private val progress: State<Int?>,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    /**
     * Receives the animated scope, composer and change flags and forwards them unchanged to the
     * composable lambda below.
     */
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int,
    ) {
        // Composable body, run through its compiled (receiver, composer, changed) form.
        val content: @Composable AnimatedVisibilityScope.() -> Unit = {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // The card's content comes from RoundCardLambda, which is handed the eraser size,
                // offset and confirm-visibility State objects rather than their current values.
                RoundCard(
                    modifier = modifier.align(Alignment.BottomStart).padding(
                        horizontal = 16.dp,
                        vertical = bottomPadding.dp,
                    ),
                    color = MaterialTheme.colorScheme.surface,
                    content = RoundCardLambda(eraserSize, eraserOffset, confirmVisible),
                )
                // Top padding is a fixed 96.dp plus topOffset, so a topOffset of 24f places the
                // toggle 120.dp from the top.
                Column(
                    modifier = Modifier.align(Alignment.TopEnd).padding(
                        start = 0.dp,
                        top = (88 + 8).dp + topOffset.dp,
                        end = 14.dp,
                        bottom = 0.dp,
                    ),
                    verticalArrangement = Arrangement.Top,
                ) {
                    // The icon shows the shape not currently selected: a RECTANGLE shape yields
                    // the circle icon, and any other shape yields the rectangle icon.
                    SimpleIconButton(
                        resId = if (shape.value == BoundsType.RECTANGLE) R.drawable.ic_bounds_type_circle else R.drawable.ic_bounds_type_rectangle,
                        descResId = R.string.tilt,
                        onClick = TraceEraserAction(viewModel, 1),
                    )
                }
                // While the eraser is enabled only the progress indicator shows, and progress must
                // be non-null at that point.
                if (isEraserEnabled.value) {
                    showOperationProgress(progress.value!!)
                } else {
                    // The bounds view stays shown for null or any progress other than 100, such as
                    // 40, and disappears only at exactly 100.
                    if (progress.value == null || progress.value != 100) {
                        CenterBoundsView(
                            isVisible = confirmVisible.value,
                            onClick = l_2(viewModel, 6),
                            shape = shape.value,
                        )
                    }
                }
            }
        }
        // The cast lets the composable lambda be called with the same scope, composer and changed
        // flags that were given to invoke.
        @Suppress("UNCHECKED_CAST")
        (content as Function3<AnimatedVisibilityScope, Composer, Int, Unit>).invoke(scope, composer, changed)
    }
}
