package app.util4

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Moved from the ResultKt hub.
fun formatDate(time: Long): String {
    // A new formatter per call, because SimpleDateFormat instances are not thread-safe. The
    // default time zone and locale apply.
    return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(time))
}
