package location

// 每个区域为一组点，点的前两个逗号分隔字段是坐标
object RegionData {

    @JvmField
    val polygons: Array<DoubleArray> = "".split(*charArrayOf()).map { p ->
        p.split(*charArrayOf()).let { s ->
            val coords = DoubleArray(s.size * 2)
            for (index in s.indices) {
                val point = s[index]
                val first = point.indexOf(',')
                val start = first + 1
                val second = point.indexOf(',', start)
                coords[index * 2] = point.substring(0, first).toDouble()
                coords[index * 2 + 1] = point.substring(start, second).toDouble()
            }
            coords
        }
    }.toTypedArray()

    // 末位为 '1' 的点取 30，否则取 100
    @JvmField
    val thresholds: Array<DoubleArray> = "".split(*charArrayOf()).map { p ->
        p.split(*charArrayOf()).map { l -> if (l[l.length - 1] == '1') 30.0 else 100.0 }.toDoubleArray()
    }.toTypedArray()

    // 每个区域的包围盒：minX, minY, maxX, maxY
    @JvmField
    val boundingBoxes: Array<DoubleArray> = polygons.map { poly ->
        var minX = Double.MAX_VALUE
        var minY = Double.MAX_VALUE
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
