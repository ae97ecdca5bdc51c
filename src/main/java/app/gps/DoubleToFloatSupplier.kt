package app.gps

/**
 * Returns the captured double as a float on each [invoke].
 */
internal class DoubleToFloatSupplier(
    private val value: Double,
) : kotlin.jvm.functions.Function0<Float> {
    /**
     * Each call converts again, and precision beyond a float's is lost.
     */
    override fun invoke(): Float = value.toFloat()
}
