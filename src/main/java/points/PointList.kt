package points

/** A growable list of floats: [values] holds them (it may be longer), [size] counts those added. */
class PointList {
    var values = FloatArray(16)
    var size = 0

    fun add(value: Float) {
        if (size == values.size) values = values.copyOf(maxOf(16, size * 2))
        values[size++] = value
    }
}
