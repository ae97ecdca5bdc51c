package app.badge2

class CachePutTask(
    private val owner: UserBadgeManager,
    private val code: String,
    private val value: Double,
    private val count: Int,
    private val mode: Int
) : Runnable {
    /**
     * Mode 0 writes the continent, 1 the country and any other value the province; the same
     * code overwrites.
     */
    override fun run() {
        when (mode) {
            0 -> UserBadgeManager.state.continent[code] = Pair(value, count)
            1 -> UserBadgeManager.state.country[code] = Pair(value, count)
            else -> UserBadgeManager.state.province[code] = Pair(value, count)
        }
    }
}
