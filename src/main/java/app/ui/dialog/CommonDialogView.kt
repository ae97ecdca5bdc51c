package app.ui.dialog

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.ui.compose.CommonDialogContent

/**
 * The app's confirm dialog: shown while [show] is true, with an optional title, a message and a
 * cancel and a confirm button. The buttons do not hide the dialog; the callbacks do. Back or an
 * outside tap counts as cancel.
 */
@Composable
fun CommonDialogView(
    show: Boolean,
    title: String? = null,
    message: String = "",
    cancelText: String,
    confirmText: String,
    onCancel: (() -> Unit)?,
    onConfirm: () -> Unit,
) {
    if (!show) return
    Dialog(onDismissRequest = { onCancel?.invoke() }) {
        Surface(
            shape = RoundedCornerShape(28.dp),
            color = MaterialTheme.colorScheme.surfaceContainerHigh,
        ) {
            CommonDialogContent(title, message, onCancel, onConfirm, cancelText, confirmText)()
        }
    }
}
