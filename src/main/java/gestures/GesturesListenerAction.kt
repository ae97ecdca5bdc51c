/*
 * When invoked with a settings-screen content that is a GesturesPlugin, adds the listener for
 * KIND_ADD and removes it for any other kind; any other argument throws ClassCastException.
 */
package gestures

import app.map.ScaleGestureListener

/** Adds or removes a [GesturesPlugin] listener, depending on [kind]. */
class GesturesListenerAction(
    val listener: ScaleGestureListener,
    val kind: Int
) : (AreaUnitSettingsScreenContent) -> Unit {
    companion object {
        const val KIND_ADD = 0
    }

    override fun invoke(gesturesPlugin: AreaUnitSettingsScreenContent) {
        when (kind) {
            KIND_ADD -> (gesturesPlugin as GesturesPlugin).addListener(listener)
            else -> (gesturesPlugin as GesturesPlugin).listeners.remove(listener)
        }
    }
}
