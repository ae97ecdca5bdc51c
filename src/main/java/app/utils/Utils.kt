package app.utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.security.MessageDigest

object Utils {
    val alphanumericChars = ArrayList<Char>(('a'..'z') + ('A'..'Z') + ('0'..'9'))
    fun randomAlphanumeric(length: Int): String {
        // A zero or negative length gives an empty string.
        return (0 until length).map { alphanumericChars.random() }.joinToString("")
    }

    // Type 1 multiplies by 1,000,000, type 2 by 0.386102159; any other type leaves the value as is
    fun scaleValue(value: Double, type: Int): Double {
        return when (type) {
            1 -> value * 1_000_000.0
            2 -> value * 0.386102159
            else -> value
        }
    }

    /** Rounds half up to [places] decimal places. */
    fun round(value: Double, places: Int): Double =
        BigDecimal(value.toString()).setScale(places, RoundingMode.HALF_UP).toDouble()

    fun md5Hex(str: String): String {
        return try {
            val md = MessageDigest.getInstance("MD5")
            // Each digest byte becomes two lowercase hex digits, so the result has 32 characters.
            md.digest(str.toByteArray()).joinToString("") { "%02x".format(it) }
        } catch (e: Throwable) {
            ""
        }
    }
}
