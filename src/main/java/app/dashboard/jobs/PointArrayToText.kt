/*
 * Converts one WGS-84 point to GCJ-02 text as comma-joined numbers, shared through one DEFAULT
 * instance.
 */
package app.dashboard.jobs

import location.wgs84ToGcj02

internal class PointArrayToText : Function1<DoubleArray, String> {
    override fun invoke(it: DoubleArray): String {
        return it.wgs84ToGcj02().joinToString(",")
    }

    companion object{
        val DEFAULT = PointArrayToText()
    }
}
