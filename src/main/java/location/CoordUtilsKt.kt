/*
 * Offers coordinate helpers for [latitude, longitude] double arrays: it grades GPS accuracy,
 * computes great-circle distance, handles bounds corners and comparison, and converts between
 * WGS-84 and GCJ-02. Both conversions first call isOutOfChina and return the input unchanged when
 * it answers true. isOutOfChina tests the point against RegionData polygons and edge thresholds.
 * Otherwise the conversions evaluate transformLat and transformLng at offsets from (35, 105) and
 * scale the results into degree offsets. No function keeps mutable state, so call order does not
 * matter.
 */
@file:JvmName("CoordUtilsKt")

package location

import app.map.toPoint
import app.units.DistanceUnits
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

@JvmField
val BEIJING_CENTER = doubleArrayOf(39.915, 116.4038)

@JvmField
val ZERO_BOUNDS = doubleArrayOf(0.0, 0.0, 0.0, 0.0)

/**
 * Bounds are inclusive, so 30.0 is GOOD and 45.0 is NORMAL. NaN fails every comparison and lands
 * in NONE.
 */
fun classify(accuracyM: Double): GpsState = when {
    accuracyM <= 30.0 -> GpsState.GOOD
    accuracyM <= 60.0 -> GpsState.NORMAL
    accuracyM <= 120.0 -> GpsState.BAD
    else -> GpsState.NONE
}

/**
 * Uses the haversine formula: h is the squared half-chord and c the central angle in radians. The
 * result scales c by the units table entry for "kilometers" and then by 1000. Points one degree of
 * latitude apart on one meridian give c ≈ 0.01745.
 */
fun DoubleArray.distanceMeters(other: DoubleArray): Double {
    val fromPt = this.toPoint()
    val toPt = other.toPoint()
    val earthRadiusInKm = DistanceUnits.units["kilometers"] as Double

    val dLat = DistanceUnits.toRadians(toPt.latitude() - fromPt.latitude())
    val dLon = DistanceUnits.toRadians(toPt.longitude() - fromPt.longitude())
    val lat1 = DistanceUnits.toRadians(fromPt.latitude())
    val lat2 = DistanceUnits.toRadians(toPt.latitude())

    val h = sin(dLat / 2.0).pow(2.0) +
            cos(lat1) * sin(dLon / 2.0).pow(2.0) * cos(lat2)
    val c = 2.0 * atan2(sqrt(h), sqrt(1.0 - h))

    return earthRadiusInKm * c * 1000.0
}

fun gcj02ToWgs84(lat: Double, lng: Double): DoubleArray {
    if (isOutOfChina(lat, lng)) return doubleArrayOf(lat, lng)

    val dLat = transformLat(lat - 35.0, lng - 105.0)
    val dLng = transformLng(lat - 35.0, lng - 105.0)
    val radLat = lat / 180.0 * PI

    val magic = sin(radLat)
    // The divisors depend on sin(radLat), so the same raw transform value maps to a different
    // degree offset at each latitude.
    val magicFactor = 1 - 0.006693421622965943 * magic * magic
    val magicSqrt = sqrt(magicFactor)

    val dLngConv = (dLng * 180.0) / ((6378245.0 / magicSqrt) * cos(radLat) * PI)
    // The returned pair reduces to lat - dLatConv and lng - dLngConv, with the offset evaluated
    // once at the input point.
    val dLatConv = (dLat * 180.0) / (6335552.717000426 / (magicFactor * magicSqrt) * PI)

    // 近似反算：用正向偏移量从当前坐标回推
    return doubleArrayOf(
        lat * 2 - (lat + dLatConv),
        lng * 2 - (lng + dLngConv)
    )
}

fun LocationPoint.toArray(): DoubleArray = doubleArrayOf(latitude, longitude)

/**
 * Index 2 then 1 build the south-west corner and index 0 then 3 the north-east one, so a bounds
 * array needs at least four entries, as in ZERO_BOUNDS.
 */
fun DoubleArray.southWestCorner(): DoubleArray = doubleArrayOf(this[2], this[1])

fun DoubleArray.northEastCorner(): DoubleArray = doubleArrayOf(this[0], this[3])

fun DoubleArray.boundsEqual(other: DoubleArray): Boolean {
    if (size != other.size) return false
    for (i in indices) {
        // Arrays of different lengths are unequal and two empty arrays are equal. A NaN makes the
        // result false, because the negated comparison rejects it. 39.91501 and 39.915 differ by
        // 1e-5 and match.
        if (!(abs(this[i] - other[i]) < 1e-4)) return false
    }
    return true
}

// 返回 true 表示坐标在中国境外，无需做偏移
fun isOutOfChina(lat: Double, lng: Double): Boolean {
    // Cheap rectangle checks run before the polygon data is touched.
    if (lng < 72.39999999999999 || lng > 136.0) return true
    if (lat < 15.3 || lat > 54.800000000000004) return true

    if (lng in 100.0..116.0 && lat in 30.0..40.0) return false

    val polygons = RegionData.polygons
    val boxes = RegionData.boundingBoxes
    val thresholds = RegionData.thresholds

    // Each polygon is a flat [lng0, lat0, lng1, lat1, ...] array and each box is read as [minLng,
    // minLat, maxLng, maxLat]. A polygon whose box excludes the point is skipped.
    for (idx in polygons.indices) {
        val box = boxes[idx]
        if (lng < box[0] || lng > box[2] || lat < box[1] || lat > box[3]) continue

        val poly = polygons[idx]
        val n = poly.size / 2
        var inside = false
        var j = n - 1
        for (i in 0 until n) {
            val xi = poly[i * 2]
            val yi = poly[i * 2 + 1]
            val xj = poly[j * 2]
            val yj = poly[j * 2 + 1]
            // The half-open test counts a vertex on the ray once and guarantees yj != yi before
            // the division. Each crossing east of the point flips inside.
            if ((yi > lat) != (yj > lat) &&
                lng < (xj - xi) * (lat - yi) / (yj - yi) + xi
            ) {
                inside = !inside
            }
            j = i
        }
        if (inside) return false
    }

    // This second pass catches points just outside every polygon. For each box widened by 1.2, a
    // point nearer an edge than the smaller threshold of its two vertices counts as inside.
    for (idx in polygons.indices) {
        val box = boxes[idx]
        if (lng < box[0] - 1.2 || lng > box[2] + 1.2 ||
            lat < box[1] - 1.2 || lat > box[3] + 1.2
        ) continue

        val poly = polygons[idx]
        val th = thresholds[idx]
        val n = poly.size / 2
        var j = n - 1
        for (i in 0 until n) {
            val threshold = minOf(th[i], th[j])

            // 按两端点平均纬度的余弦缩放经度，换算为公里
            val cosLat = cos(Math.toRadians((poly[i * 2 + 1] + poly[j * 2 + 1]) / 2))
            val px = lng * cosLat * 111.19492664455873
            val py = lat * 111.19492664455873
            val lngI = poly[i * 2] * cosLat * 111.19492664455873
            val latI = poly[i * 2 + 1] * 111.19492664455873
            val lngJ = poly[j * 2] * cosLat * 111.19492664455873
            val latJ = poly[j * 2 + 1] * 111.19492664455873

            // 计算点到线段的距离
            val dx = lngJ - lngI
            val dy = latJ - latI
            val len2 = dx * dx + dy * dy
            // t projects the point onto the edge and is clamped to [0, 1], while a zero-length
            // edge uses its first endpoint. Example: edge (0,0)-(10,0) and point (5,3) give t =
            // 0.5, nearest point (5,0) and dist 3.
            val t = if (len2 == 0.0) 0.0 else max(0.0, min(1.0, ((px - lngI) * dx + (py - latI) * dy) / len2))
            val xx = lngI + t * dx
            val yy = latI + t * dy
            val dist = hypot(px - xx, py - yy)
            if (dist < threshold) return false

            j = i
        }
    }
    return true
}

// y 为纬度偏移（lat - 35），x 为经度偏移（lng - 105）
fun transformLat(y: Double, x: Double): Double {
    // The abs inside sqrt keeps the term defined for points west of longitude 105, where x is
    // negative.
    var ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x))
    ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
    ret += (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0
    ret += (160.0 * sin(y / 12.0 * PI) + 320.0 * sin(y * PI / 30.0)) * 2.0 / 3.0
    return ret
}

// y 为纬度偏移（lat - 35），x 为经度偏移（lng - 105）
fun transformLng(y: Double, x: Double): Double {
    var ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x))
    ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
    ret += (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0
    ret += (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0
    return ret
}

fun wgs84ToGcj02(lat: Double, lng: Double): DoubleArray {
    if (isOutOfChina(lat, lng)) return doubleArrayOf(lat, lng)

    // The raw outputs become degree offsets by dividing through latitude-dependent terms, and are
    // then added to the input.
    var dLat = transformLat(lat - 35.0, lng - 105.0)
    var dLng = transformLng(lat - 35.0, lng - 105.0)
    val radLat = lat / 180.0 * PI
    var magic = sin(radLat)
    magic = 1 - 0.006693421622965943 * magic * magic
    val sqrtMagic = sqrt(magic)
    dLat = (dLat * 180.0) / (6335552.717000426 / (magic * sqrtMagic) * PI)
    dLng = (dLng * 180.0) / (6378245.0 / sqrtMagic * cos(radLat) * PI)
    return doubleArrayOf(lat + dLat, lng + dLng)
}

/**
 * The receiver is read as [lat, lng], so an array with fewer than two entries throws.
 */
fun DoubleArray.wgs84ToGcj02(): DoubleArray = wgs84ToGcj02(
    this[0],
    this[1]
)
