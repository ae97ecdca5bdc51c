package com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel

import androidx.lifecycle.ViewModel
import app.dashboard.jobs.HideFlashAfterDelay
import app.dashboard.jobs.UpdateLocationAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import map.MapState

/**
 * Holds screenshot-mode state for the screen: map tilt, a cover toggle, the shown address and a
 * flash flag. The tilt and quit calls apply their value to the map through the map owner, while
 * address lookup and hiding the flash run as jobs on the main dispatcher that are given this view
 * model.
 */
class ScreenshotViewModel : ViewModel() {
    var isTilt = MutableStateFlow(false)
    var showingCover = MutableStateFlow(false)
    var address = MutableStateFlow("")
    var flashVisible = MutableStateFlow(false)

    ///////////////////////////////////////////////////////////////////////////
    // Business logic
    ///////////////////////////////////////////////////////////////////////////

    fun toggleMapCover() {
        showingCover.value = !showingCover.value
    }

    fun quitScreenshotMode(mapState: MapState) {
        showingCover.value = false
        address.value = ""
        isTilt.value = false
        // Resets the camera as well as the flag, so the map is flat after leaving the mode.
        mapState.owner.setTilt(0.0)
    }

    fun toggleMapTile(mapState: MapState) {
        val currentTile = isTilt.value
        val newTile = !currentTile
        isTilt.value = newTile
        // Tilted means 45 degrees; untilted means 0, the same value quitScreenshotMode uses.
        val tiltAngle = if (newTile) 45.0 else 0.0
        mapState.owner.setTilt(tiltAngle)
    }

    fun fetchLocation(mapState: MapState, showingLocalName: Boolean) {
        val currentAddress = address.value
        // Works as a toggle: a shown address is cleared without a lookup, and only an empty one
        // starts UpdateLocationAddress.
        if (currentAddress.isNotEmpty()) {
            this.address.value = ""
            return
        }
        CoroutineScope(Dispatchers.Main).launch {
            UpdateLocationAddress(mapState, showingLocalName, this@ScreenshotViewModel).run()
        }
    }

    fun triggerFlash() {
        flashVisible.value = true
        // The flash is shown at once; hiding it is left to the launched job.
        CoroutineScope(Dispatchers.Main).launch {
            HideFlashAfterDelay(this@ScreenshotViewModel).run()
        }
    }
}
