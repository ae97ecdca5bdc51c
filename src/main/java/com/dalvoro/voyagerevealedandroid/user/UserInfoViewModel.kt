package com.dalvoro.voyagerevealedandroid.user

import androidx.lifecycle.ViewModel
import app.badge2.UserBadgeManager
import kotlinx.coroutines.flow.MutableStateFlow

/** The user's level, explored area (km²) and explored share of the Earth (%), kept in step with UserBadgeManager. */
class UserInfoViewModel : ViewModel() {
    val level = MutableStateFlow(0)
    val area = MutableStateFlow(0.0)
    val percentage = MutableStateFlow(0.0)

    private val listenerId: Int

    init {
        UserBadgeManager.addListener(::update)
        listenerId = UserBadgeManager.version++
        update()
    }

    fun update() {
        // The state is read once, so level, area and percentage come from the same snapshot.
        val state = UserBadgeManager.state
        level.value = state.level
        area.value = state.area
        // 510072000 is the Earth's total surface area
        percentage.value = state.area * 100 / 510072000
    }

    override fun onCleared() {
        UserBadgeManager.removeListener(listenerId)
    }
}
