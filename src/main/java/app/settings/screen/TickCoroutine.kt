package app.settings.screen

import androidx.compose.runtime.MutableState
import app.utils.ButtonAction
import kotlinx.coroutines.CoroutineScope

/**
 * The flag outlives each run, so only the first run on a given flag is skipped.
 */
class TickCoroutine(
    val flag: MutableState<Boolean>,
    val onTickChange: (ButtonAction) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    // The first run only arms the flag; every later run reports a tick.
    override suspend fun invoke(scope: CoroutineScope) {
        if (flag.value) {
            onTickChange.invoke(ButtonAction.TICK)
        } else {
            flag.value = true
        }
    }
}
