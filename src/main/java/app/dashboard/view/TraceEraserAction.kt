/*
 * Zero-argument action that runs one trace eraser operation chosen by actionIndex. Index 0 tries
 * to clear, 1 toggles the bounds type and 2 dismisses the quit dialog. Any other index dismisses
 * the clear confirm dialog.
 */
package app.dashboard.view

import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.TraceEraserViewModel

class TraceEraserAction(
    private val traceEraserViewModel: TraceEraserViewModel,
    private val actionIndex: Int,
): () -> Unit {
    override fun invoke()
    {
        when (actionIndex)
        {
            0 -> traceEraserViewModel.tryToClear()
            1 -> traceEraserViewModel.toggleBoundsType()
            2 -> traceEraserViewModel.dismissQuitConfirmDialog()
            else -> traceEraserViewModel.dismissClearConfirmDialog()
        }
    }
}
