package app.backup

import callbacks.ErrorCallback
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import http.HttpRequest
import httputil.HttpUtil
import model.BackupFile
import app.network.NetworkTask

/**
 * 删除文件的异步操作
 */
class CloudFileDeleter(private val task: BackupFile) {

    /**
     * Failure comes back in the Result instead of being thrown, and is also logged. Success is
     * logged only when execute returns without throwing.
     */
    suspend fun run(): Result<Unit> {
        val url = task.url
        val result = runCatching {
            CloudBackup.client.execute(
                HttpRequest(
                    NetworkTask(3).apply {
                        setUrl(url)
                        setMethod("DELETE", HttpUtil.EMPTY_REQUEST)
                    },
                ),
                ErrorCallback(1)
            )
            AppLogger.logDebug("http_request", "cloud backup delete file success: $url")
        }

        result.onFailure { exception ->
            AppLogger.logInfo("http_request", "cloud backup delete file failed: $url | $exception")
        }

        return result
    }
}
