/*
 * Turns the single BORDER string into three parallel per-region tables: flat coordinate arrays,
 * per-point threshold arrays and bounding boxes. Regions are split on '|' and points on ';'.
 * Because polygons and thresholds split the same string the same way, point j of region i sits at
 * coordinates 2j and 2j+1 and at threshold j. boundingBoxes reads polygons, so it must stay
 * declared after it, since object properties initialize in declaration order.
 */
package location

// 每个区域为一组点，点的前两个逗号分隔字段是坐标
object RegionData {

    /** Coarse outline of mainland China and of Hainan, as "lng,lat,flag" points. */
    private const val BORDER =
        "134.7,48.3,1;133.1,45.3,1;131.2,44.9,1;130.6,42.4,1;128.1,41.9,1;126.2,41.1,1;124.4,40.0,1;121.2,38.8,0;" +
        "122.2,40.7,0;119.6,39.9,0;117.8,38.9,0;118.9,37.8,0;120.7,37.8,0;122.7,37.4,0;120.3,36.0,0;119.2,34.8,0;" +
        "120.9,32.6,0;121.9,31.7,0;121.9,30.9,0;121.9,29.9,0;120.9,27.9,0;119.8,25.5,1;118.1,24.4,1;117.2,23.6,1;" +
        "114.5,22.55,1;113.93,22.52,1;113.55,22.22,1;112.0,21.7,0;110.2,20.25,0;109.1,21.45,0;108.0,21.55,1;106.7,22.0,1;" +
        "105.3,23.3,1;103.9,22.5,1;101.2,21.15,1;99.2,22.1,1;97.8,24.0,1;98.7,27.5,1;97.3,28.2,1;92.0,27.8,1;" +
        "88.9,27.3,1;85.0,28.3,1;81.0,30.2,1;78.5,32.5,1;77.8,35.5,1;75.4,36.9,1;73.5,39.4,1;80.2,42.1,1;" +
        "82.5,45.2,1;83.0,47.2,1;87.3,49.1,1;90.9,46.0,1;96.4,42.7,1;101.8,42.5,1;105.0,41.6,1;112.0,43.65,1;" +
        "116.0,44.9,1;119.9,46.7,1;115.6,47.9,1;117.4,49.6,1;120.0,52.6,1;122.3,53.5,1;127.5,50.2,1;130.6,48.9,1|" +
        "108.6,19.1,0;109.5,18.2,0;110.5,18.7,0;111.0,19.6,0;110.7,20.1,0;109.7,20.0,0"

    @JvmField
    val polygons: Array<DoubleArray> = BORDER.split('|').map { p ->
        p.split(';').let { s ->
            val coords = DoubleArray(s.size * 2)
            // Each point fills two slots, x then y, so coords holds twice as many entries as the
            // region has points.
            for (index in s.indices) {
                val point = s[index]
                val first = point.indexOf(',')
                val start = first + 1
                // The search starts past the first comma, so "114.5,22.55,1" yields 114.5 and
                // 22.55, and the flag after the second comma is not read here.
                val second = point.indexOf(',', start)
                coords[index * 2] = point.substring(0, first).toDouble()
                coords[index * 2 + 1] = point.substring(start, second).toDouble()
            }
            coords
        }
    }.toTypedArray()

    // 末位为 '1' 的点取 30，否则取 100
    @JvmField
    val thresholds: Array<DoubleArray> = BORDER.split('|').map { p ->
        p.split(';').map { l -> if (l[l.length - 1] == '1') 30.0 else 100.0 }.toDoubleArray()
    }.toTypedArray()

    // 每个区域的包围盒：minX, minY, maxX, maxY
    @JvmField
    val boundingBoxes: Array<DoubleArray> = polygons.map { poly ->
        var minX = Double.MAX_VALUE
        var minY = Double.MAX_VALUE
        // Starting from -Double.MAX_VALUE rather than Double.MIN_VALUE, which is the smallest
        // positive double, keeps the maxima correct even when every coordinate is negative.
        var maxX = -Double.MAX_VALUE
        var maxY = -Double.MAX_VALUE
        for (index in poly.indices step 2) {
            val x = poly[index]
            val y = poly[index + 1]
            if (x < minX) minX = x
            if (x > maxX) maxX = x
            if (y < minY) minY = y
            if (y > maxY) maxY = y
        }
        doubleArrayOf(minX, minY, maxX, maxY)
    }.toTypedArray()
}
