/*
 * Renders a dialog body from the text and callbacks given at construction: invoke() lays out an
 * optional title, the message and a right-aligned row of buttons inside one Column. The properties
 * are set once in init and never change, so different content needs a new instance.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class CommonDialogContent(
    title: String?,
    message: String,
    onCancel: Function0<Unit?>?,
    onConfirm: Function0<Unit>,
    cancelText: String,
    confirmText: String
) {
    private val title: String?
    private val message: String
    private val onCancel: Function0<Unit?>?
    private val onConfirm: Function0<Unit>
    private val cancelText: String
    private val confirmText: String
    @Composable
    operator fun invoke() {
        // Bottom padding is 14dp against 24dp on the other sides, and the button row below is
        // fixed at 40dp high.
        Column(
            modifier = Modifier.padding(
                start = 24.dp,
                top = 24.dp,
                end = 24.dp,
                bottom = 14.dp
            ),
            verticalArrangement = Arrangement.Top
        ) {
            if (title != null) {
                androidx.compose.material3.Text(
                    title,
                    style = MaterialTheme.typography.headlineSmall
                )
                // This 16dp gap is added only with a title, so a dialog without one starts
                // directly with the message.
                Spacer(Modifier.height(16.dp))
            }
            Row(
                horizontalArrangement = Arrangement.Start
            ) {
                androidx.compose.material3.Text(
                    message,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            Spacer(Modifier.height(24.dp))
            Row(
                modifier = Modifier
                    .height(40.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End
            ) {
                // With a null onCancel only the confirm button shows; otherwise cancel sits to its
                // left, because Arrangement.End packs both buttons to the right in the order they
                // are emitted.
                if (onCancel != null) {
                    // The extra lambda is needed because onClick takes () -> Unit while onCancel
                    // returns Unit?, and its result is dropped; onConfirm already has the right
                    // type and is passed as is.
                    TextButton(onClick = { onCancel() }) { androidx.compose.material3.Text(cancelText) }
                }
                TextButton(onClick = onConfirm) { androidx.compose.material3.Text(confirmText) }
            }
        }
    }

    init {
        this.title = title
        this.message = message
        this.onCancel = onCancel
        this.onConfirm = onConfirm
        this.cancelText = cancelText
        this.confirmText = confirmText
    }
}
