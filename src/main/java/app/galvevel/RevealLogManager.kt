/*
 * Buffers per-key counts in memory and persists them as one binary log file per year. flushPending
 * hands pending counts to appendRecords, which appends to each year's file or creates it when it
 * is absent or invalid. compactAll, run by exportLogFiles, rewrites files so each key appears
 * once. Imports merge by keeping the larger count per key. In this object, flushPending takes
 * pendingLock inside fileLock, and no method takes fileLock inside pendingLock.
 */
package app.galvevel

import com.dalvoro.voyagerevealedandroid.manager.AppContext
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.io.File
import java.io.FileOutputStream
import java.io.RandomAccessFile
import java.util.Calendar
import java.util.TimeZone

object RevealLogManager {
    /**
     * Values are counts waiting for flushPending; every access in this object holds pendingLock.
     */
    val pending = mutableMapOf<Long, Int>()
    val pendingLock = Any()
    val fileLock = Any()
    /**
     * SupervisorJob keeps one failing child from cancelling the others; work runs on the IO
     * dispatcher.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun deleteTempFiles(){
        // Removes leftovers of writeLogFile's temporary copies; a null listing yields an empty
        // list.
        val tmpFiles = logDirectory().listFiles()?.filter { it.name.endsWith(".tmp") } ?: emptyList()
        tmpFiles.forEach { it.delete() }
    }

    fun appendRecords(dailyNow: HashMap<Long, Int>) {
        // 按年分組：記錄鍵的低 16 位為自 2000-01-01 起的日序。
        val byYear = dailyNow.entries.groupBy { entry ->
            val epochDay = (entry.key and 0xFFFFL).toInt()
            Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                timeInMillis = (epochDay + EPOCH_TO_1970_DAYS) * 86_400_000L
            }.get(Calendar.YEAR)
        }
        byYear.forEach { (year, entries) ->
            val file = logFileForYear(year)
            val merged = LinkedHashMap<Long, Int>()
            entries.forEach { merged[it.key] = it.value }
            // A missing, short or invalid file is replaced wholesale by writeLogFile with just
            // these entries.
            val fileHasHeader = file.exists() && file.length() >= RevealLogCodec.HEADER_BYTES && run {
                val header = ByteArray(RevealLogCodec.HEADER_BYTES)
                file.inputStream().use { it.read(header) }
                RevealLogCodec.hasValidHeader(header)
            }
            if (!fileHasHeader) {
                writeLogFile(file, merged)
            } else {
                val dataBytes = file.length() - RevealLogCodec.HEADER_BYTES
                // Example: a 37-byte file has 29 data bytes, 5 of them broken, so it is cut to 32
                // bytes before appending; otherwise the new records would be misaligned.
                val broken = dataBytes % RevealLogCodec.RECORD_BYTES
                if (broken != 0L) {
                    AppLogger.logInfo(
                        "tile",
                        "RevealLogManager append: truncate broken tail: ${file.name}, brokenBytes=$broken"
                    )
                    RandomAccessFile(file, "rw").use { raf ->
                        raf.setLength(file.length() - broken)
                    }
                }
                // Only records are appended, so a key already in the file appears twice until
                // decodeRecords sums the copies or compactAll rewrites the file.
                FileOutputStream(file, true).use { out ->
                    out.write(RevealLogCodec.encodeRecords(merged))
                }
            }
            // Entries of a year once written leave dailyNow, so only unwritten entries remain.
            entries.forEach { dailyNow.remove(it.key) }
        }
    }

    fun clear() {
        // The two locks are taken one after the other, never nested. Every file in the directory
        // is removed, including ".tmp" files and names that do not match the pattern.
        synchronized(pendingLock) {
            pending.clear()
        }
        synchronized(fileLock) {
            logDirectory().listFiles()?.forEach { it.delete() }
        }
    }

    /**
     * Takes no lock itself; exportLogFiles calls it while holding fileLock.
     */
    fun compactAll() {
        listLogFiles().forEach { file ->
            val records = readLogFile(file)
            if (records == null) {
                AppLogger.logInfo(
                    "tile",
                    "RevealLogManager compact: invalid log file skipped: ${file.name}"
                )
                return@forEach
            }
            // Decoding sums duplicate keys, so the rewritten file has one record per key, each
            // clamped to 65535.
            writeLogFile(file, records)
        }
    }

    fun flushPending() {
        val snapshot = synchronized(pendingLock) {
            if (pending.isEmpty()) return
            val copied = HashMap(pending)
            pending.clear()
            copied
        }
        // Writing happens outside pendingLock, so callers can keep adding deltas during the write.
        // On failure the snapshot entries not yet written are added back, summing with anything added meanwhile.
        synchronized(fileLock) {
            runCatching { appendRecords(snapshot) }
                .onFailure { t ->
                    AppLogger.logInfo("tile", "RevealLogManager flush failed: ${t.message}")
                    synchronized(pendingLock) {
                        snapshot.forEach { (id, delta) ->
                            pending[id] = (pending[id] ?: 0) + delta
                        }
                    }
                }
        }
    }

    fun exportLogFiles(): List<File> {
        // Flushing first puts pending counts into the files that are then compacted and returned.
        flushPending()
        synchronized(fileLock) {
            runCatching { compactAll() }
                .onFailure { t ->
                    AppLogger.logInfo(
                        "tile",
                        "RevealLogManager compact before export failed: ${t.message}"
                    )
                }
            return listLogFiles()
        }
    }

    fun listLogFiles(): List<File> {
        // Names are a fixed prefix plus four digits, so name order is year order.
        return logDirectory().listFiles()
            ?.filter { RevealLogCodec.LOG_FILE_PATTERN.matches(it.name) }
            ?.sortedWith(compareBy<File> { it.name })
            ?: emptyList()
    }

    private fun logDirectory(): File {
        val dir = File(AppContext.getApplication().filesDir, RevealLogCodec.LOG_DIR_NAME)
        dir.mkdirs()
        return dir
    }

    private fun logFileForYear(year: Int): File {
        return File(logDirectory(), RevealLogCodec.LOG_FILE_PREFIX + "$year" + RevealLogCodec.LOG_FILE_SUFFIX)
    }

    fun mergeImportedLogFiles(importedFiles: List<File>) {
        // Flushing first means the local files include pending counts before the merge.
        flushPending()
        synchronized(fileLock) {
            // Any exception ends the merge and is only logged. All imports are read before any
            // year is written, so a failed read changes no file.
            runCatching {
                val mergedDaily = LinkedHashMap<Long, Int>()
                importedFiles.forEach { file ->
                    val imported = RevealLogCodec.decodeRecords(file.readBytes())
                    if (imported == null) {
                        AppLogger.logInfo(
                            "tile",
                            "RevealLogManager merge: invalid log file skipped: ${file.name}"
                        )
                        return@forEach
                    }
                    imported.forEach { (id, delta) ->
                        mergedDaily[id] = maxOf(mergedDaily[id] ?: 0, delta)
                    }
                }

                if (mergedDaily.isNotEmpty()) {
                    mergedDaily.entries
                        .groupBy { entry ->
                            val epochDay = (entry.key and 0xFFFFL).toInt()
                            Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                                timeInMillis = (epochDay + EPOCH_TO_1970_DAYS) * 86_400_000L
                            }.get(Calendar.YEAR)
                        }
                        .forEach { (year, entries) ->
                        val file = logFileForYear(year)
                        // A missing local file reads as an empty map and is created. A file with a
                        // bad header gives null, and that year is skipped and left untouched.
                        val existingDaily = readLogFile(file)
                        if (existingDaily == null) {
                            AppLogger.logInfo(
                                "tile",
                                "RevealLogManager merge: local log unreadable, skip year $year"
                            )
                            return@forEach
                        }
                        entries.forEach { (id, delta) ->
                            existingDaily[id] = maxOf(existingDaily[id] ?: 0, delta)
                        }
                            writeLogFile(file, existingDaily)
                    }

                    AppLogger.logDebug(
                        "tile",
                        "RevealLogManager merge imported logs: files=${importedFiles.size}, records=${mergedDaily.size}"
                    )
                }
            }.onFailure { t ->
                AppLogger.logInfo(
                    "tile",
                    "RevealLogManager mergeImportedLogFiles failed: ${t.message}"
                )
            }
        }
    }

    fun readLogFile(file: File): LinkedHashMap<Long, Int>? {
        if (!file.exists()) return LinkedHashMap()
        val data = file.readBytes()
        return RevealLogCodec.decodeRecords(data)
    }

    private fun writeLogFile(file: File, daily: LinkedHashMap<Long, Int>) {
        // Empty content deletes the file rather than leaving a header-only file.
        if (daily.isEmpty()) {
            file.delete()
            return
        }

        // The ".tmp" name never matches LOG_FILE_PATTERN; deleteTempFiles clears any that are left
        // over.
        val tmpFile = File(file.parentFile, file.name + ".tmp")
        tmpFile.outputStream().use { out ->
            out.write(RevealLogCodec.MAGIC)
            out.write(ByteArray(1) { RevealLogCodec.VERSION.toByte() })
            // Three zero bytes pad the header to HEADER_BYTES.
            out.write(ByteArray(3))
            out.write(RevealLogCodec.encodeRecords(daily))
            // The data is synced to disk before the rename replaces the old file.
            out.fd.sync()
        }
        // If the rename fails, the original file stays as it was and the temporary copy is
        // removed.
        if (!tmpFile.renameTo(file)) {
            AppLogger.logInfo("tile", "RevealLogManager rewrite rename failed: ${file.name}")
            tmpFile.delete()
        }
    }
}
