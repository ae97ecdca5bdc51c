package app.math

/**
 * Small arithmetic steps shared by generated equals/hashCode code and canvas drawing.
 */
object ComposeNodeHelpers {
    /** One step of a data-class hash: (hash + the float's hash) × multiplier. */
    @JvmStatic
    fun combine(hash: Int, multiplier: Int, value: Float): Int = (hash + value.hashCode()) * multiplier

    /** [base] + [fraction] × [span], scaled to [max]; e.g. (0.5, 0.6, 0.4, 255) gives 178.5. */
    @JvmStatic
    fun scaledAlpha(fraction: Float, span: Float, base: Float, max: Int): Float = (base + fraction * span) * max
}
