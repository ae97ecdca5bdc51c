package app.util

object AppUtils {
    /** The value, or 0 when it is null. */
    fun unboxOrZero(value: Int?): Int = value ?: 0
}
