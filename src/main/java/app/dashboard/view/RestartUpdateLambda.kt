/*
 * Restart callback that re-runs one of three map content composables, chosen by kind, with the
 * stored changed flags. The parameter passed to invoke is ignored.
 */
package app.dashboard.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import app.util.AppUtils
import backup.BackupExporter
import gpx.GpxParser
import map.MapProvider

/** Restart update lambda that re-invokes the map content composables with the forwarded changed flags. */
class RestartUpdateLambda(
    private val content: MapProvider,
    private val changedFlags: Int,
    private val kind: Int,
): (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, parameter: Int)
    {
        // ORs in the lowest bit before remapping through updateChangedFlags.
        val forwardedChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags or 1)
        when (kind)
        {
            // Kinds 0 and 1 share the draw-trace view, kinds 2 and 3 share ProviderContent, and
            // every other kind goes to ProviderLayer.
            0, 1 -> AppUtils.DrawTraceMapContentView(content, composer, forwardedChanged)
            2, 3 -> BackupExporter.ProviderContent(content, composer, forwardedChanged)
            else -> GpxParser.ProviderLayer(content, composer, forwardedChanged)
        }
    }

}
