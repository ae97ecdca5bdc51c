/*
 * Puck settings that only hide the puck and change nothing else.
 */
package app.map

import puck.PuckBuilder

object DisableCompassSettings : (PuckBuilder) -> Unit{
    override fun invoke(settings: PuckBuilder) {
        settings.isPuckVisible = false
    }
}
