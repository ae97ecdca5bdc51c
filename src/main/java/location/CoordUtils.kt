package location

import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/** Baidu's BD-09 coordinates: GCJ-02 (see wgs84ToGcj02) with Baidu's own offset on top. */
object CoordUtils {
    private const val X_PI = PI * 3000.0 / 180.0

    /** WGS-84 [lat, lng] to BD-09 [lat, lng]. */
    fun toBaiduCoords(lat: Double, lng: Double): DoubleArray {
        val (gcjLat, gcjLng) = wgs84ToGcj02(lat, lng)
        val z = sqrt(gcjLng * gcjLng + gcjLat * gcjLat) + 0.00002 * sin(gcjLat * X_PI)
        val theta = atan2(gcjLat, gcjLng) + 0.000003 * cos(gcjLng * X_PI)
        return doubleArrayOf(z * sin(theta) + 0.006, z * cos(theta) + 0.0065)
    }

    /** BD-09 [lat, lng] back to WGS-84 [lat, lng]. */
    fun fromBaiduCoords(lat: Double, lng: Double): DoubleArray {
        val x = lng - 0.0065
        val y = lat - 0.006
        val z = sqrt(x * x + y * y) - 0.00002 * sin(y * X_PI)
        val theta = atan2(y, x) - 0.000003 * cos(x * X_PI)
        return gcj02ToWgs84(z * sin(theta), z * cos(theta))
    }
}
