/*
 * Recomposes one passport map view with the captured ZoneSelection, picking the view by caseId:
 * cases 0 and 1 both call flagListView, 2 draws the image view and any other value draws the
 * region count.
 */
package app.passport.map

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import zone.ZoneSelection
import kotlin.jvm.internal.Lambda

class ComposableRecomposeLambda(
    val content: ZoneSelection,
    val changedFlags: Int,
    val caseId: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * p2 is ignored; the stored flags, ORed with 1, go through updateChangedFlags.
     */
    override fun invoke(p1: Composer, p2: Int): Unit = when (caseId) {
        0 -> PassportMapFlags.flagListView(content, p1, updateChangedFlags(changedFlags or 1))
        1 -> PassportMapFlags.flagListView(content, p1, updateChangedFlags(changedFlags or 1))
        2 -> PassportMapImages.PassportMapImageView(content, p1, updateChangedFlags(changedFlags or 1))
        else -> PassportMapRegionCountView.PassportMapRegionCount(content, p1, updateChangedFlags(changedFlags or 1))
    }
}
