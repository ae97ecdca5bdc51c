/*
 * Draws a padded, full-width column of three text buttons, and each button runs one of the three
 * stored actions when clicked. Each call takes a Composer and a flags value, and either skips the
 * whole group or emits the column between optional trace markers. Each click handler is an
 * InvokeAction held by remember and keyed on its action, so a new handler is built only when that
 * action changes.
 */
package app.attribution

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

// changedBits is accepted but not used by this content lambda.
class AttributionButtons(
    val onFirstAction: Function0<Unit>,
    changedBits: Int,
    val onSecondAction: Function0<Unit>,
    val onThirdAction: Function0<Unit>
) : Function2<Any?, Any?, Any> {

    override fun invoke(composer: Any?, changed: Any?): Any {
        val composer = composer as Composer
        val changed = (changed as Number).toInt()
        // Masking with 11 keeps bits 0, 1 and 3, and the result equals 2 only when bit 1 is set
        // and bits 0 and 3 are clear. For example, changed = 2 or 6 skips if the composer is also
        // skipping, while 3 or 10 always draws the column.
        if (changed and 11 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(1419602131, changed, -1, "com.mapbox.maps.extension.compose.ornaments.attribution.MapAttributionScope.TelemetryDialog.<anonymous> (MapAttributionScope.kt:290)")
            }
            Column(
                modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
                verticalArrangement = Arrangement.Top
            ) {
                TextButton(
                    onClick = remember(onFirstAction) { InvokeAction(0, onFirstAction) },
                    content = AreaUnitSettingsScreenContent.firstButtonContent
                )
                TextButton(
                    onClick = remember(onSecondAction) { InvokeAction(1, onSecondAction) },
                    content = AreaUnitSettingsScreenContent.secondButtonContent
                )
                TextButton(
                    onClick = remember(onThirdAction) { InvokeAction(2, onThirdAction) },
                    content = AreaUnitSettingsScreenContent.thirdButtonContent
                )
            }
            // The trace end runs under the same check as the start, so a section is closed only
            // when tracing is reported active.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        // Function2 here must return Any, so Unit is returned as a value.
        return Unit
    }
}
