/*
 * Builds the draw-trace card body as a padded column with a description row above a row of
 * buttons, both driven by the size of the point list.
 */
package app.dashboard.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.utils.ButtonAction
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.DrawTraceViewModel

@Composable
fun DrawTraceCardContent(
    points: List<*>,
    selectedIndex: Int,
    isEditing: Boolean,
    onPointSelected: (ButtonAction) -> Unit,
    viewModel: DrawTraceViewModel,
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        // DescView receives the column scope itself and only the number of points, not the points.
        DescView(this, points.size, selectedIndex, isEditing)
        // Adding is enabled only while editing; forward and back differ only by index 0 and 1, and
        // quit calls viewModel.tryToImport() through TraceEraserActionLambda index 0.
        ButtonsView(
            tracePointSize = points.size,
            validToAdd = isEditing,
            forwardClick = DrawTraceButtonLambda(0, onPointSelected, viewModel),
            backClick = DrawTraceButtonLambda(1, onPointSelected, viewModel),
            onQuitClicked = TraceEraserActionLambda(viewModel, 0),
        )
    }
}
