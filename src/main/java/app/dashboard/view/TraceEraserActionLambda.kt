/*
 * Maps an index to one DrawTraceViewModel call for use as a click handler: 0 tries an import, 1
 * dismisses the quit dialog, and any other value dismisses the import dialog.
 */
package app.dashboard.view

import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.DrawTraceViewModel

class TraceEraserActionLambda(
    private val viewModel: DrawTraceViewModel,
    private val actionIndex: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (actionIndex) {
            0 -> viewModel.tryToImport()

            1 -> viewModel.dismissQuitConfirmDialog()

            else -> viewModel.dismissImportConfirmDialog()
        }
    }
}
