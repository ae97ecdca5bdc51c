/*
 * Tests the stored WebDAV server by sending an allprop PROPFIND with the shared client and parsing
 * the listing. On success it runs StatusUpdater on the main thread and marks the status SUCCESS.
 * Any other failure marks FAILED, shows a toast and tracks repeated 401s.
 */
package app.backup

import android.widget.Toast
import app.utils.MainThreadGuard
import com.thegrizzlylabs.sardineandroid.model.Allprop
import com.thegrizzlylabs.sardineandroid.model.Propfind
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.manager.AppContext
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import com.dalvoro.voyagerevealedandroid.manager.ResourceHelper
import io.ListParser
import java.io.StringWriter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.CloudBackupLoadState
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import xml.XmlSerializer

internal class TestConnectionTask(private val password: String) {
    suspend fun run() {
        try {
            val url = CloudBackup.getServerUrl()
            val client = CloudBackup.client
            val propfind = Propfind()
            propfind.setAllprop(Allprop())
            val mediaType = "text/xml".toMediaTypeOrNull()
            val writer = StringWriter()
            // A serialization error is wrapped here and then reported like any request failure
            // below.
            try {
                XmlSerializer.getSerializer().write(propfind, writer)
            } catch (e: Exception) {
                throw RuntimeException(e.message, e)
            }
            val rb = RequestBody.create(mediaType, writer.toString())
            // Depth 1 asks for the server URL and its immediate children only.
            val items = client.execute(
                Request.Builder()
                    .url(url)
                    .header("Depth", "1")
                    .method("PROPFIND", rb)
                    .build(),
                ListParser()
            ) as List<*>
            // The password is saved on the main thread, while the request runs on the caller's IO
            // context.
            withContext(Dispatchers.Main) {
                StatusUpdater(password).run()
            }
            // This is set only after the listing parsed and StatusUpdater returned.
            CloudBackup.statusFlow.value = CloudBackupLoadState.SUCCESS
            CloudBackup.loginFailures = 0
            AppLogger.logDebug("http_request", "cloud backup startTestConnection success: ${items.size}")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            val message = e.message ?: ""
            CloudBackup.statusFlow.value = CloudBackupLoadState.FAILED
            // Tips are chosen by substring of the exception message, in order; e.g. "HTTP 401"
            // gives the 401 tip, otherwise the raw message is shown minus the server URL.
            val errorTip = when {
                message.contains("401") -> ResourceHelper.getString2(R.string.cloud_backup_error_tip_401)
                message.contains("Unable to resolve host") ||
                        message.contains("Failed to connect") ->
                    ResourceHelper.getString2(R.string.cloud_backup_error_tip_net)

                message.contains("timeout") -> ResourceHelper.getString2(R.string.cloud_backup_error_tip_timeout)
                else -> message.replace(CloudBackup.getServerUrl(), "")
            }
            // Posted to the main thread, since this code runs on IO.
            MainThreadGuard.mainHandler.post {
                Toast.makeText(AppContext.getApplication(), errorTip, Toast.LENGTH_SHORT).show()
            }
            AppLogger.logError("http_request", "cloud backup startTestConnection failed: $e")
            // Two 401s in a row raise authFailedFlow: the counter goes 0→1→2, then resets to 0.
            // Any non-401 failure resets it, as does success.
            if (message.contains("401")) {
                CloudBackup.loginFailures++
                if (CloudBackup.loginFailures >= 2) {
                    CloudBackup.authFailedFlow.value = true
                    CloudBackup.loginFailures = 0
                }
            } else {
                CloudBackup.loginFailures = 0
            }
        }
    }
}
