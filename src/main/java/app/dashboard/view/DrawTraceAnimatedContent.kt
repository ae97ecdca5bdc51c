/*
 * Composes the draw-trace overlay inside a full-size centered Box: a rounded card pinned to the
 * bottom start holding DrawTraceCardContent, then DistanceView, then show(), then an optional
 * progress indicator. Later children draw above earlier ones, so the progress indicator sits on
 * top of the card.
 */
package app.dashboard.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dashboard.widget.show
import app.dashboard.widget.showOperationProgress
import app.ui.compose.RoundCard
import app.utils.ButtonAction
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.DrawTraceViewModel

@Composable
fun DrawTraceAnimatedContent(
    modifier: Modifier,
    bottomPadding: Float,
    pointsState: List<*>,
    selectedState: Int,
    editingState: Boolean,
    onEvent: (ButtonAction) -> Unit,
    viewModel: DrawTraceViewModel,
    pointCount: Int,
    isVisible: State<Boolean>,
    progress: State<Int?>,
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // Only the caller's modifier is applied to the card, not to the Box, and bottomPadding is
        // taken as dp, so 24f gives 24.dp above and below the card.
        RoundCard(
            modifier = modifier
                .align(Alignment.BottomStart)
                .padding(
                    horizontal = 16.dp,
                    vertical = bottomPadding.dp,
                ),
            containerColor = MaterialTheme.colorScheme.surface,
            content = { DrawTraceCardContent(pointsState, selectedState, editingState, onEvent, viewModel) },
        )
        DistanceView(pointCount)
        show()
        if (isVisible.value) {
            // Progress is read only while isVisible is true, and the non-null assertion requires
            // it to hold a value then.
            showOperationProgress(progress.value!!)
        }
    }
}
