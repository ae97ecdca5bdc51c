/*
 * Lists the entries of a remote WebDAV folder. It sends a PROPFIND request with an allprop body
 * and Depth 1 to the folder URL, and ListParser parses the reply. The parsed list is reversed and
 * each resource is mapped to a BackupFile through toFileItem, which also receives the folder URL.
 * On any failure it logs the error and returns null.
 */
package app.backup

import com.thegrizzlylabs.sardineandroid.model.Allprop
import com.thegrizzlylabs.sardineandroid.model.Propfind
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import io.ListParser
import java.io.StringWriter
import model.BackupFile
import app.sysinfo.toFileItem
import xml.XmlSerializer

/**
 * 文件夹下文件列表查询的异步操作
 */
class CloudFileLister(private val path: String) {

    suspend fun run(): List<BackupFile>? {
        val result = runCatching {
            val serverUrl = CloudBackup.getServerUrl()
            // The folder URL always ends in "/". For example, server URL "A/" with path "b" gives
            // "A/b/", while path "b/" is used as it is.
            val targetUrl = if ((serverUrl + path).endsWith("/")) {
                serverUrl + path
            } else {
                "${serverUrl + path}/"
            }

            val propfind = Propfind().apply {
                allprop = Allprop()
            }
            val mediaType = "text/xml".toMediaType()
            // 将 PROPFIND 请求体序列化为 XML
            val writer = StringWriter()
            try {
                XmlSerializer.getSerializer().write(propfind, writer)
            } catch (e: Exception) {
                // Serializer errors are wrapped with their message and cause. runCatching still
                // catches them, so they end as a null result.
                throw RuntimeException(e.message, e)
            }
            val body = RequestBody.create(mediaType, writer.toString())

            CloudBackup.client.execute(
                Request.Builder().apply {
                        url(targetUrl)
                        // Under WebDAV, Depth 1 asks for the folder itself and its direct members,
                        // not deeper levels.
                        header("Depth", Integer.toString(1))
                        method("PROPFIND", body)
                    }.build(),
                ListParser()
            )
                .reversed()
                .map { resource ->
                    toFileItem(resource, targetUrl)
                }
        }

        result.onFailure { exception ->
            AppLogger.logInfo(
                "http_request",
                "cloud backup listFiles failed: $path, $exception"
            )
        }

        return result.getOrNull()
    }
}
