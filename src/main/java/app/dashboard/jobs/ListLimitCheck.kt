/*
 * Returns true only when there are at most 100 points and the distance is at most 2,000.
 */
package app.dashboard.jobs

internal suspend fun ListLimitCheck(points: List<DoubleArray>, distance: Int) : Boolean {
    return points.size <= 100 && distance <= 2_000
}
