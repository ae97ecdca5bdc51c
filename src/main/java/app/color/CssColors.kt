/*
 * Formats a packed ARGB integer as a CSS rgba() string, with alpha as a fraction from 0 to 1.
 */
package app.color

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

internal object CssColors {
    @JvmStatic
    fun Int.toCssRgba(): String {
        // Alpha is the top byte; for example 0x80FF0000 gives red 255 and alpha 128/255, printed
        // as 0.50196078.
        val red = (this shr 16) and 0xFF
        val green = (this shr 8) and 0xFF
        val blue = this and 0xFF
        val alpha = ((this shr 24) and 0xFF).toDouble() / 255.0

        // US locale forces a dot as the decimal separator, which CSS needs.
        val decimalFormat = (NumberFormat.getNumberInstance(Locale.US) as DecimalFormat).apply {
            applyPattern("#.########")
        }

        return String.format(
            Locale.US,
            "rgba(%d, %d, %d, %s)",
            red, green, blue,
            decimalFormat.format(alpha),
        )
    }
}
