/*
 * Composable slot that uses kind to show either a transport label or a PathSegmentsView, both
 * taken from the same State, so the value's type must match the kind.
 */
package app.dashboard.view

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import app.datamanagement.ui.PathSegmentsView
import com.dalvoro.voyagerevealedandroid.R

class TransportLabelLambda(
    private val kind: Int,
    private val transportMode: State<*>
) : @Composable (Any?) -> Unit {
    @Composable
    override fun invoke(scope: Any?) {
        when (kind) {
            0 -> { // transportLabel
                // Kind 0 needs the state to hold an Int. Any other type throws ClassCastException
                // here.
                val mode = transportMode.value as Int
                // Mode 1 maps to transportation_2 and mode 2 to transportation_1. Any other mode,
                // such as 0 or 5, falls back to transportation_0.
                val label = when (mode) {
                    1 -> stringResource(R.string.navigation_trace_transportation_2)
                    2 -> stringResource(R.string.navigation_trace_transportation_1)
                    else -> stringResource(R.string.navigation_trace_transportation_0)
                }
                Text(label)
            }
            else -> { // pathItems
                // Every other kind expects a List<String>.
                val items = transportMode.value as List<String>
                PathSegmentsView(itemList = items)
            }
        }
    }
}
