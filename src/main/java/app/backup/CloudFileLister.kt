package app.backup

import com.thegrizzlylabs.sardineandroid.model.Allprop
import com.thegrizzlylabs.sardineandroid.model.Propfind
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import http.HttpRequest
import http.MediaTypes
import http.RequestBody
import io.ListParser
import java.io.StringWriter
import model.BackupFile
import app.network.NetworkTask
import app.sysinfo.SystemInfoUtils
import xml.XmlSerializer

/**
 * 文件夹下文件列表查询的异步操作
 */
class CloudFileLister(private val path: String) {

    suspend fun run(): List<BackupFile>? {
        val result = runCatching {
            val serverUrl = CloudBackup.getServerUrl()
            // The folder URL must end with "/". No separator is added between the two parts, so
            // "dav/" + "backup" gives "dav/backup/", while "dav/backup/" stays unchanged.
            val targetUrl = if ((serverUrl + path).endsWith("/")) {
                serverUrl + path
            } else {
                "${serverUrl + path}/"
            }

            val propfind = Propfind().apply {
                allprop = Allprop()
            }
            val mediaType = MediaTypes.get("text/xml")
            // 将 PROPFIND 请求体序列化为 XML
            val writer = StringWriter()
            try {
                XmlSerializer.getSerializer().write(propfind, writer)
            } catch (e: Exception) {
                // Rethrown unchecked so runCatching turns it into a null result.
                throw RuntimeException(e.message, e)
            }
            val body = RequestBody.create(mediaType, writer.toString())

            // The server's order is reversed before mapping. The same targetUrl used for the
            // request is passed to every entry.
            CloudBackup.client.execute(
                HttpRequest(
                    NetworkTask(3).apply {
                        setUrl(targetUrl)
                        // Depth 1 asks for the folder and its direct children only.
                        setHeader("Depth", Integer.toString(1))
                        setMethod("PROPFIND", body)
                    },
                ),
                ListParser(4)
            )
                .reversed()
                .map { resource ->
                    SystemInfoUtils.toFileItem(resource, targetUrl)
                }
        }

        result.onFailure { exception ->
            AppLogger.logInfo(
                "http_request",
                "cloud backup listFiles failed: $path, $exception"
            )
        }

        // Null means the request failed. An empty folder gives a list, not null.
        return result.getOrNull()
    }
}
