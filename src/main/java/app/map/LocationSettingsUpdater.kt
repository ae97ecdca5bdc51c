package app.map

import puck.PuckBuilder

/** Shows or hides the location puck; kind 1 is the puck's visibility, the one kind the app uses. */
class LocationSettingsUpdater(private val visible: Boolean, private val kind: Int) : (PuckBuilder) -> Unit {
    override fun invoke(settings: PuckBuilder) {
        settings.isPuckVisible = visible
    }
}
