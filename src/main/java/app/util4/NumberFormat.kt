/*
 * Formats numbers as text with a fixed count of decimals and a separator style picked by an int
 * code. formatRoundedNumber first rounds and trims the value to about nine digits, then hands it
 * to formatToSymbols.
 */
package app.util4

import app.utils.Utils
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import text.StringGroups

// Moved from the ResultKt hub.
fun formatToSymbols(value: Double, pattern: Int, roundMode: Int): String {
    val format = DecimalFormat("", DecimalFormatSymbols(Locale.US))
    // With pattern 2 this gives "#,##0.00", and the US symbols group thousands with commas.
    format.applyPattern("#,##0." + "0".repeat(pattern))
    format.maximumIntegerDigits = 100
    format.minimumIntegerDigits = 1
    format.minimumFractionDigits = pattern
    format.maximumFractionDigits = pattern
    format.isDecimalSeparatorAlwaysShown = pattern > 0
    format.roundingMode = RoundingMode.HALF_UP
    var formatted = format.format(value)
    // With no decimals, any trailing dot is dropped.
    if (formatted.isNotEmpty() && formatted.endsWith(".")) {
        formatted = formatted.dropLast(1)
    }
    // For formatted "1,234.50": code 1 keeps it, 2 gives "1.234,50", 3 gives "1 234,50" and 0
    // gives "1 234.50".
    when (roundMode) {
        1 -> return formatted
        2 -> {
            return formatted.replace(",", "!").replace(".", ",").replace("!", ".")
        }
        3 -> {
            return formatted.replace(",", " ").replace(".", ",")
        }
        0 -> {
            return formatted.replace(",", " ")
        }
        // The grouping commas are removed and the integer part is regrouped with spaces. With no
        // decimals the fraction becomes "0", so ".0" is still appended.
        4 -> {
            val parts = formatted.split(".")
            val groupingPart = parts[0].replace(",", "")
            var fractionPart = "0"
            if (1 <= parts.lastIndex) {
                fractionPart = parts[1]
            }
            val padLength = pattern
            if (padLength < 0) {
                throw IllegalArgumentException("Desired length $padLength is less than zero.")
            }
            fractionPart = if (padLength <= fractionPart.length) {
                fractionPart.subSequence(0, fractionPart.length).toString()
            } else {
                val sb = StringBuilder(padLength)
                sb.append(fractionPart)
                var i = 1
                val end = padLength - fractionPart.length
                while (i <= end) {
                    sb.append('0')
                    i++
                }
                sb.toString()
            }
            return StringGroups.group(groupingPart).joinToString(" ") { it.toString() } + "." + fractionPart
        }
        else -> {
            // Other codes use String.format with the default locale.
            return String.format("%." + pattern + "f", value)
        }
    }
}

/**
 * For a rounded value of 12345.68: five integer digits leave scale 4, and stripping trailing zeros
 * brings the decimals back to 2.
 */
fun formatRoundedNumber(value: Double, rounding: Int, locale: Int): String {
    val roundedValue = Utils.round(value, rounding)
    val absDigits = Math.abs(roundedValue).toLong().toString().length +
            if (roundedValue < 0.0) 1 else 0
    val scale = Math.max(0, 9 - absDigits)
    val decimal = BigDecimal(roundedValue.toString())
        .setScale(scale, RoundingMode.HALF_UP)
    val maxScale = Math.max(
        0,
        (if (decimal.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else decimal.stripTrailingZeros()).scale()
    )
    return formatToSymbols(decimal.toDouble(), maxScale, locale)
}
