package app.dashboard.jobs

import location.wgs84ToGcj02
import yg.r_2

/**
 * Points are converted from WGS-84 to GCJ-02 before text formatting.
 */
internal class PointArrayToText : Function1<Point, String> {
    override fun invoke(it: Point): String {
        return r_2.T1(wgs84ToGcj02(it))
    }

    companion object{
        val DEFAULT = PointArrayToText()
    }
}
