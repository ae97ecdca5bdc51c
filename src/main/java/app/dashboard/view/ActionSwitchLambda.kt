/*
 * Zero-argument callback whose effect depends on kind: kind 0 first calls
 * FogStyleManager.resetToDefault() and then runs the action.
 */
package app.dashboard.view

import app.attribution.ActionRunnable
import com.dalvoro.voyagerevealedandroid.manager.FogStyleManager

class ActionSwitchLambda(
    private val kind: Int,
    private val action: ActionRunnable
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> { 
                FogStyleManager.resetToDefault()
                action.invoke()
            }
            // Every kind other than 0, including 1, only runs the action.
            1 -> { 
                action.invoke()
            }
            else -> {
                action.invoke()
            }
        }
    }
}
