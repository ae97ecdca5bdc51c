package util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Local date and time of [millis] in a form that is safe in file names, e.g. 2024-08-09_14-05-30.
 */
fun formatTimestamp(millis: Long): String =
    SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(Date(millis))

/**
 * Local date and time of [millis] for display, e.g. 2024-08-09 14:05.
 */
fun formatTime(millis: Long): String =
    SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(millis))
