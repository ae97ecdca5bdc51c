/*
 * Composable content that draws a 24 dp undo icon labelled with the undo string. Its tint is
 * primary when emphasis is positive and outlineVariant otherwise. When the composer reports it can
 * skip, it leaves the previous output in place instead of redrawing.
 */
package app.dashboard.view

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.unit.dp
import com.dalvoro.voyagerevealedandroid.R

class UndoIconContent(
    private val emphasis: Int,
): (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, parameter: Int)
    {
        // Draws unless parameter masked with 0xB equals 2 and the composer is skipping; only that
        // combination takes the skip branch.
        if ((parameter and 0xB) != 2 || !composer.skipping)
        {
            // Trace start and end are both guarded by the same check, so they stay paired around
            // the drawing.
            if (ComposerKt.isTraceInProgress())
            {
                ComposerKt.traceEventStart(
                    -477324545,
                    parameter,
                    -1,
                    "com.dalvoro.voyagerevealedandroid.business.dashboard.view.ButtonsView.<anonymous>.<anonymous>.<anonymous> (DrawTraceView.kt:288)"
                )
            }
            val painter = PainterResources_androidKt.painterResource(R.drawable.ic_undo, composer, 0)
            // Zero and negative emphasis both take the outlineVariant branch.
            val tint = if (emphasis > 0)
            {
                // Each branch opens its own replaceable group with a distinct key, and the single
                // endReplaceableGroup below closes whichever one was opened; both must stay
                // balanced.
                composer.startReplaceableGroup(1714225247)
                MaterialTheme.colorScheme(composer).primary
            }
            else
            {
                composer.startReplaceableGroup(1714226502)
                MaterialTheme.colorScheme(composer).outlineVariant
            }
            composer.endReplaceableGroup()
            // The last two integers are passed through unchanged as flags to the Icon call.
            IconKt.Icon_ww6aTOc_3(
                painter,
                StringResources_androidKt.stringResource(R.string.undo, composer, 0),
                SizeKt.size_3ABfNKs(Modifier.Companion, 24.dp),
                tint,
                composer,
                392,
                0
            )
            if (ComposerKt.isTraceInProgress())
            {
                ComposerKt.traceEventEnd()
            }
        }
        else
        {
            // Skipping keeps the icon composed earlier rather than drawing it again.
            composer.skipToGroupEnd()
        }
    }

}
