package app.badge2

class CachePutTask(
    private val owner: UserBadgeManager,
    private val code: String,
    private val value: Double,
    private val count: Int,
    private val mode: Int
) : Runnable {
    /**
     * Mode 0 writes to added, 1 to removed, and any other value to changed; the same code
     * overwrites.
     */
    override fun run() {
        when (mode) {
            0 -> UserBadgeManager.state.added[code] = Pair(value, count)
            1 -> UserBadgeManager.state.removed[code] = Pair(value, count)
            else -> UserBadgeManager.state.changed[code] = Pair(value, count)
        }
    }
}
