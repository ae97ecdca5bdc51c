package app.dashboard.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.DrawTraceViewModel

/**
 * Card body for the draw-trace panel. The point list is only read for its size, so its element
 * type never matters here.
 */
class DrawTraceCardContent(
    private val points: State<List<*>>,
    private val selectedIndex: State<Int>,
    private val isEditing: State<Boolean>,
    private val onPointSelected: (Int) -> Unit,
    private val viewModel: DrawTraceViewModel,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        // Composable body, run through its compiled (receiver, composer, changed) form.
        val content: @Composable ColumnScope.() -> Unit = {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.Top,
            ) {
                // The receiver scope is passed explicitly, along with the point count, selected
                // index and editing flag read during this composition.
                descView(this, points.value.size, selectedIndex.value, isEditing.value)
                // Select and edit share one lambda class and are told apart by index 0 and 1.
                // Tracing uses TraceEraserActionLambda index 0, which calls tryToImport.
                buttonsView(
                    pointCount = points.value.size,
                    isEditing = isEditing.value,
                    onSelectPoint = DrawTraceButtonLambda(onPointSelected, viewModel, 0),
                    onEditPoint = DrawTraceButtonLambda(onPointSelected, viewModel, 1),
                    onTrace = TraceEraserActionLambda(viewModel, 0),
                )
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as Function3<ColumnScope, Composer, Int, Unit>).invoke(scope, composer, changed)
    }
}
