/*
 * Supplies uppercased labels for the consent dialog's three buttons, with one shared instance per
 * button. The RowScope receiver lets Content be placed directly inside a button row.
 */
package app.attribution

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dalvoro.voyagerevealedandroid.R

class TextButtonLambda(val kind: Int) {
    @Composable
    fun RowScope.Content() {
        val text = when (kind) {
            0 -> stringResource(R.string.attrib_use).uppercase()

            1 -> stringResource(R.string.attrib_do_not_use).uppercase()

            else -> stringResource(R.string.frag_help_dialog_more_info).uppercase()
        }
        Text(text)
    }

    companion object {
        @JvmField val ACCEPT_BUTTON = TextButtonLambda(0)
        @JvmField val DECLINE_BUTTON = TextButtonLambda(1)
        @JvmField val MORE_INFO_BUTTON = TextButtonLambda(2)
    }
}
