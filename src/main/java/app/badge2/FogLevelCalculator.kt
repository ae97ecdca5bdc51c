package app.badge2

/**
 * Levels 0..3000 by revealed area: level n starts at thresholds[n] = n² / 10 km².
 */
object FogLevelCalculator {
    val thresholds = DoubleArray(3001) { it.toDouble() * it / 10 }

    /** The level reached with [area] km². */
    fun levelFor(area: Double) = calculate(area, 0)

    /** The level reached with [area] km², searching up or down from [from]. */
    fun calculate(area: Double, from: Int): Int {
        var level = from.coerceIn(0, thresholds.lastIndex)
        while (level < thresholds.lastIndex && thresholds[level + 1] <= area) level++
        while (level > 0 && thresholds[level] > area) level--
        return level
    }
}
