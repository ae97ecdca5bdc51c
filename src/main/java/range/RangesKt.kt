package range

import kotlin.math.max
import kotlin.math.min

/**
 * Returns the greater of two values.
 */
fun maxDouble(a: Double, b: Double): Double = if (a < b) b else a

/**
 * If either value is NaN, a < b is false and a is returned, so the result depends on argument
 * order.
 */
fun maxFloat(a: Float, b: Float): Float = if (a < b) b else a

fun maxLong(a: Long, b: Long): Long = max(a, b)

/**
 * Returns the smaller of two values.
 */
fun minFloat(a: Float, b: Float): Float = if (a > b) b else a

fun minLong(a: Long, b: Long): Long = min(a, b)

/**
 * Ensures that this value lies in the specified range [minimumValue, maximumValue].
 *
 * @return this value if it's in the range, or [minimumValue] if this value is less than [minimumValue], or [maximumValue] if this value is greater than [maximumValue].
 */
internal fun Double.coerceIn(minimumValue: Double, maximumValue: Double): Double {
    // An inverted range is rejected before clamping. Equal bounds are accepted and return that
    // bound.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    return when {
        this < minimumValue -> minimumValue
        this > maximumValue -> maximumValue
        else -> this
    }
}

/**
 * Ensures that this value lies in the specified range [minimumValue, maximumValue].
 *
 * @return this value if it's in the range, or [minimumValue] if this value is less than [minimumValue], or [maximumValue] if this value is greater than [maximumValue].
 */
internal fun Float.coerceIn(minimumValue: Float, maximumValue: Float): Float {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    return when {
        this < minimumValue -> minimumValue
        this > maximumValue -> maximumValue
        else -> this
    }
}

/**
 * Ensures that this value lies in the specified range [minimumValue, maximumValue].
 *
 * @return this value if it's in the range, or [minimumValue] if this value is less than [minimumValue], or [maximumValue] if this value is greater than [maximumValue].
 */
public fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    // For example, 7.coerceIn(0, 5) is 5, -2.coerceIn(0, 5) is 0 and 3.coerceIn(0, 5) is 3.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    return when {
        this < minimumValue -> minimumValue
        this > maximumValue -> maximumValue
        else -> this
    }
}

/**
 * Ensures that this value lies in the specified range [minimumValue, maximumValue].
 *
 * @return this value if it's in the range, or [minimumValue] if this value is less than [minimumValue], or [maximumValue] if this value is greater than [maximumValue].
 */
public fun Long.coerceIn(minimumValue: Long, maximumValue: Long): Long {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    return when {
        this < minimumValue -> minimumValue
        this > maximumValue -> maximumValue
        else -> this
    }
}

/**
 * Ensures that this value lies in the specified [range].
 *
 * @return this value if it's in the [range], or [range.start] if this value is less than [range.start], or [range.endInclusive] if this value is greater than [range.endInclusive].
 */
public fun <T : Comparable<T>> T.coerceIn(range: ClosedFloatingPointRange<T>): T {
    if (range.isEmpty()) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
    return when {
        // Ordering comes from the range's own lessThanOrEquals, not compareTo. A value is clamped
        // only when it is strictly outside the range by that ordering.
        range.lessThanOrEquals(this, range.start) && !range.lessThanOrEquals(range.start, this) -> range.start
        range.lessThanOrEquals(range.endInclusive, this) && !range.lessThanOrEquals(this, range.endInclusive) -> range.endInclusive
        else -> this
    }
}

/**
 * Returns a progression that goes over the same range in the opposite direction with the same step.
 */
fun IntRange.reversed(): IntProgression = IntProgression.fromClosedRange(last, first, -step)

/**
 * Returns a progression that goes over the same range with the given [step].
 *
 * @param step a positive step of the progression, must be at least 1.
 */
fun IntRange.step(step: Int, ): IntProgression {
    // Only a positive magnitude is accepted. Zero or a negative value throws.
    if (step <= 0) throw IllegalArgumentException("Step must be positive, was: $step.")
    // The sign of the existing step is kept and only its size changes. For example,
    // (1..10).step(3) yields 1, 4, 7, 10.
    return IntProgression.fromClosedRange(first, last, if (this.step > 0) step else -step)
}

/**
 * Returns a range from this value up to but excluding the specified [to] value.
 *
 * It can be useful when you need an open-ended range, for example `0 until n`
 * or `fromIndex until toIndex` that is equal to the `fromIndex..(toIndex - 1)` value.
 *
 * If the [to] value is less than or equal to the first value, the returned range is empty.
 */
internal infix fun Int.until(to: Int): IntRange {
    // to - 1 would overflow at Int.MIN_VALUE, so that case returns EMPTY directly. For example, 0
    // until 3 is 0..2, and 3 until 3 is 3..2, which is empty.
    if (to <= Int.MIN_VALUE) return IntRange.EMPTY
    return this .. (to - 1).toInt()
}
