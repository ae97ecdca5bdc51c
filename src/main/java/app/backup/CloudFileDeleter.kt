/*
 * Deletes one remote backup file by sending a DELETE request with an empty body to the file's url,
 * with ErrorCallback handling the response. Any exception is logged and returned as a failed
 * Result rather than thrown.
 */
package app.backup

import callbacks.ErrorCallback
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import okhttp3.Request
import okhttp3.internal.EMPTY_REQUEST
import model.BackupFile

/**
 * 删除文件的异步操作
 */
class CloudFileDeleter(private val task: BackupFile) {

    suspend fun run(): Result<Unit> {
        val url = task.url
        val result = runCatching {
            CloudBackup.client.execute(
                Request.Builder().apply {
                        url(url)
                        method("DELETE", EMPTY_REQUEST)
                    }.build(),
                ErrorCallback()
            )
            // This line is reached only when execute returns without throwing.
            AppLogger.logDebug("http_request", "cloud backup delete file success: $url")
        }

        result.onFailure { exception ->
            AppLogger.logInfo("http_request", "cloud backup delete file failed: $url | $exception")
        }

        return result
    }
}
