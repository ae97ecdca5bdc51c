package util

/** The value, or 0 when there is none. */
fun Int?.takeOrZero(): Int = this ?: 0
