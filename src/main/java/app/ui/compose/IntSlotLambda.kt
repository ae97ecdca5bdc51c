/*
 * Holds the arguments of one composable call and repeats that call when invoked with a Composer.
 * kind picks the target: 0 and 1 both call SlotContent.content with a Modifier. Any other kind
 * calls ListContent.item, and the ActionRunnable constructor sets that kind to 2.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.attribution.ActionRunnable
import app.dashboard.view.ListContent

internal class IntSlotLambda : (Composer, Int) -> Unit {
    val kind: Int
    val count: Int
    val content: Any
    val extraFlags: Int
    val changed: Int

    constructor(count: Int, content: Modifier, extraFlags: Int, changed: Int, kind: Int) {
        this.kind = kind
        this.count = count
        this.content = content
        this.extraFlags = extraFlags
        this.changed = changed
    }

    constructor(count: Int, extraFlags: Int, content: ActionRunnable, changed: Int) {
        this.kind = 2
        this.count = count
        this.extraFlags = extraFlags
        this.content = content
        this.changed = changed
    }

    override fun invoke(composer: Composer, ignoredFlags: Int) {
        // Sets bit 0 of the stored changed flags before updateChangedFlags, so changed 4 becomes
        // 5; the flags argument passed to invoke is ignored.
        val updatedFlags = updateChangedFlags(changed or 1)
        when (kind) {
            0 -> SlotContent.content(count, content as Modifier, composer, extraFlags, updatedFlags)
            1 -> SlotContent.content(count, content as Modifier, composer, extraFlags, updatedFlags)
            else -> ListContent.item(count, extraFlags, content as ActionRunnable, composer, updatedFlags)
        }
    }
}
