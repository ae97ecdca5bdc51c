/*
 * Downloads one remote backup file into a fixed cache file and returns that file's path. It
 * returns null when any step throws, after logging the error. Every call overwrites the same file,
 * so a path from an earlier call now holds the newest download.
 */
package app.backup

import com.dalvoro.voyagerevealedandroid.manager.AppContext
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import java.io.File
import model.BackupFile

/**
 * 下载文件的异步操作
 */
class CloudFileDownloader(private val task: BackupFile) {

    suspend fun run(): String? {
        val result = runCatching {
            val targetFile = File("${AppContext.getApplication().cacheDir}/cloud_bakup_import.vrss")
            if (targetFile.exists()) {
                targetFile.delete()
            }
            val i = CloudBackup.client.get(task.url)
            try {
                targetFile.outputStream().use { output ->
                    i.copyTo(output, 8192)
                }
            } finally {
                // The stream from get is closed here even if the copy fails; use closes only the
                // file output.
                i.close()
            }

            AppLogger.logDebug(
                "http_request",
                "cloud backup download file success: ${task.url} | ${targetFile.path}"
            )

            targetFile.path
        }

        result.onFailure { exception ->
            AppLogger.logInfo("http_request", "cloud backup download file failed: ${task.url} | $exception")
        }

        return result.getOrNull()
    }
}
