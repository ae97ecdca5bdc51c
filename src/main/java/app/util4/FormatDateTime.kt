/*
 * Formats epoch milliseconds as yyyy-MM-dd HH:mm:ss in the default time zone.
 */
package app.util4

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun formatDateTime(time: Long): String {
    return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(time))
}
