package points

/** A growing list of floats (x, y pairs for Canvas.drawPoints); [size] counts the used slots of [values]. */
class PointList {
    var values = FloatArray(16)
    var size = 0

    fun add(value: Float) {
        if (size == values.size) {
            values = values.copyOf(values.size * 2)
        }
        values[size++] = value
    }
}
