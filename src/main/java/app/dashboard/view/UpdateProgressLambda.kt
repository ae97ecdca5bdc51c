package app.dashboard.view

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope

class UpdateProgressLambda(
    private val currentSection: Int,
    private val totalSections: Int,
    private val onDismiss: MutableFloatState,
    private val sheetState: MutableIntState
) : suspend (CoroutineScope) -> Unit {
    @Suppress("unused")
    override suspend fun invoke(p1: CoroutineScope) {
        // This maps a section to the range 0..1. For example, section 2 of 5 gives 2/4 = 0.5. With
        // one section, the divisor is held at 1 so the result stays finite.
        val progress = currentSection.toFloat() / (totalSections - 1).coerceAtLeast(1)
        onDismiss.floatValue = progress
        sheetState.intValue = currentSection
    }
}
