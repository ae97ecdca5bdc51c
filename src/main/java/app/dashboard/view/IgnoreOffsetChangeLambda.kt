/*
 * Singleton callback that takes a pointer change and an offset and does nothing with either.
 */
package app.dashboard.view

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

object IgnoreOffsetChangeLambda : (PointerInputChange, Offset) -> Unit {
    override fun invoke(p1: PointerInputChange, p2: Offset) {
        // ignore
    }
}
