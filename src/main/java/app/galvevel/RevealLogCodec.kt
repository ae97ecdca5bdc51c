/*
 * Converts reveal logs between bytes and maps: an 8-byte header (4 magic bytes, a version byte, 3
 * unchecked bytes) followed by 8-byte little-endian records. decodeRecords folds the records into
 * a map keyed by a packed long and sums repeated keys. encodeRecords writes a map back as bare
 * records and leaves the header to the caller. The day helpers convert between calendar dates and
 * UTC day numbers counted from 2000-01-01.
 */
package app.galvevel

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Calendar
import java.util.TimeZone

/** 1970-01-01 至 2000-01-01 的天數 */
const val EPOCH_TO_1970_DAYS = 10957L

/**
 * 揭示足跡日誌編解碼器
 *
 * 文件格式：8 字節 header + 每條 8 字節的 records。
 */
object RevealLogCodec {
    const val HEADER_BYTES = 8
    const val RECORD_BYTES = 8
    const val VERSION = 1
    const val LOG_DIR_NAME = "reveal_log"
    const val LOG_FILE_PREFIX = "reveal_log_"
    const val LOG_FILE_SUFFIX = ".bin"

    val MAGIC = byteArrayOf('V'.code.toByte(), 'R'.code.toByte(), 'L'.code.toByte(), 'G'.code.toByte())

    /**
     * matches() covers the whole name, so only exactly four digits qualify; ".tmp" names never
     * match.
     */
    val LOG_FILE_PATTERN = Regex("reveal_log_\\d{4}\\.bin")

    /** 年、月（1 起）→ 該月 1 號自 2000-01-01 起的日序（UTC） */
    fun toEpochDayOfMonth(year: Int, month1: Int): Int {
        val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        cal.clear()
        cal.set(year, month1 - 1, 1)
        // Example: year 2000, month 3 gives 60 (31 days of January plus 29 of a leap February).
        return (cal.timeInMillis / 86_400_000L - EPOCH_TO_1970_DAYS).toInt()
    }

    /** Day number since 2000-01-01 (UTC) → (year, month from 1, day of month); inverse of toEpochDayOfMonth. */
    fun epochDayToYearMonthDay(day: Int): Triple<Int, Int, Int> {
        val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        cal.clear()
        cal.timeInMillis = (day + EPOCH_TO_1970_DAYS) * 86_400_000L
        return Triple(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH))
    }

    fun hasValidHeader(header: ByteArray): Boolean {
        if (header.size < HEADER_BYTES) return false
        for (i in 0 until 4) {
            if (header[i] != MAGIC[i]) return false
        }
        // Bytes 5 to 7 are not checked.
        return header[4].toInt() == VERSION
    }

    fun decodeRecords(data: ByteArray): LinkedHashMap<Long, Int>? {
        if (!hasValidHeader(data)) return null
        // A trailing partial record is ignored, so 8 + 8*3 + 5 bytes give 3 records.
        val recordCount = (data.size - HEADER_BYTES) / RECORD_BYTES
        val buffer = ByteBuffer.wrap(data, HEADER_BYTES, recordCount * RECORD_BYTES)
            .order(ByteOrder.LITTLE_ENDIAN)
        val daily = kotlin.collections.LinkedHashMap<Long, Int>()
        repeat(recordCount) {
            val unixDay = buffer.int
            val localId = buffer.short.toInt() and 0xFFFF
            val delta = buffer.short.toInt() and 0xFFFF
            // The int fills bits 16 to 47 and the first short bits 0 to 15, so 1 and 5 give 65541.
            // Repeated ids are summed, and map order is order of first appearance.
            val id = ((unixDay.toLong() and 0xFFFFFFFFL) shl 16) or (localId.toLong() and 0xFFFFL)
            daily[id] = (daily[id] ?: 0) + delta
        }
        return daily
    }

    fun encodeRecords(mergedDaily: LinkedHashMap<Long, Int>): ByteArray {
        val orderedIndexes = mergedDaily.keys.toList()
        val buffer = ByteBuffer.allocate(orderedIndexes.size * RECORD_BYTES)
            .order(ByteOrder.LITTLE_ENDIAN)
        orderedIndexes.forEach { globalTileIndex: Long ->
            val unixDay = (globalTileIndex ushr 16).toInt()
            val localId = (globalTileIndex and 0xFFFFL).toInt()
            // Counts are clamped to the unsigned-short range: 70000 is written as 65535 and -2 as
            // 0, and decodeRecords reads 0xFFFF back as 65535.
            val delta = mergedDaily.getValue(globalTileIndex).coerceIn(
                0,
                0xFFFF
            )
            buffer.putInt(unixDay)
            buffer.putShort(localId.toShort())
            buffer.putShort(delta.toShort())
        }
        return buffer.array()
    }
}
