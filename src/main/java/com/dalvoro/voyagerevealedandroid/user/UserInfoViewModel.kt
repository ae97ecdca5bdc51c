package com.dalvoro.voyagerevealedandroid.user

import androidx.lifecycle.ViewModel
import app.badge2.UserBadgeManager
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The user's level, revealed area (km²) and its share of the Earth's surface (%), kept in step
 * with UserBadgeManager's state while this view model lives.
 */
class UserInfoViewModel : ViewModel() {

    val level = MutableStateFlow(0)

    val area = MutableStateFlow(0.0)

    val percentage = MutableStateFlow(0.0)

    /** Key of the listener registered with UserBadgeManager. */
    private var callbackId = -1

    init {
        UserBadgeManager.addListener { update() }
        update()
        callbackId = UserBadgeManager.version++
    }

    private fun update() {
        // The state is read once, so level, area and percentage come from the same snapshot.
        val state = UserBadgeManager.state
        level.value = state.level
        area.value = state.area
        // 510072000 km² is the Earth's total surface area
        percentage.value = state.area * 100 / 510072000
    }

    override fun onCleared() {
        super.onCleared()
        UserBadgeManager.removeListener(callbackId)
    }
}
