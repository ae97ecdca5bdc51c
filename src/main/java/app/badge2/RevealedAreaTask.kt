package app.badge2

/**
 * Adds newly revealed area (km²) to the user's total, updates the level and tells the state's
 * listeners; posted to the main thread for each revealed pixel.
 */
class RevealedAreaTask(private val area: Double) : Runnable {
    override fun run() {
        val state = UserBadgeManager.state
        state.area += area
        state.level = FogLevelCalculator.calculate(state.area, state.level)
        UserBadgeManager.notifyListeners()
    }
}
