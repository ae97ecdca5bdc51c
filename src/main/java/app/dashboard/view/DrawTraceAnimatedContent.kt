package app.dashboard.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dashboard.widget.AddPointMarkerView
import app.dashboard.widget.showOperationProgress
import app.ui.compose.RoundCard
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.DrawTraceViewModel

/**
 * Animated content for the draw-trace screen: a bottom card, a distance readout, a point marker,
 * and a progress overlay when isVisible is true.
 */
class DrawTraceAnimatedContent(
    private val modifier: Modifier,
    private val bottomPadding: Float,
    private val pointsState: State<List<*>>,
    private val selectedState: State<Int>,
    private val editingState: State<Boolean>,
    private val onEvent: (Int) -> Unit,
    private val viewModel: DrawTraceViewModel,
    private val pointCount: State<Int>,
    private val isVisible: State<Boolean>,
    private val progress: androidx.compose.runtime.State<Int?>,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int,
    ) {
        // Composable body, run through its compiled (receiver, composer, changed) form.
        val content: @Composable AnimatedVisibilityScope.() -> Unit = {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                RoundCard(
                    modifier = modifier
                        .align(Alignment.BottomStart)
                        .padding(
                            horizontal = 16.dp,
                            vertical = bottomPadding.dp,
                        ),
                    color = MaterialTheme.colorScheme.surface,
                    content = DrawTraceCardContent(pointsState, selectedState, editingState, onEvent, viewModel),
                )
                // The readout uses the separate pointCount state, not pointsState's size, so the
                // two can differ.
                distanceView(pointCount = pointCount.value)
                AddPointMarkerView.show()
                if (isVisible.value) {
                    // When isVisible is true, progress must already be non-null, or the !! throws.
                    showOperationProgress(progress.value!!)
                }
            }
        }
        // The cast passes the caller's composer and changed flags straight into the composable
        // receiver lambda.
        @Suppress("UNCHECKED_CAST")
        (content as Function3<AnimatedVisibilityScope, Composer, Int, Unit>).invoke(scope, composer, changed)
    }
}
