/*
 * Keeps the shared WebDAV client and the status, in-progress and auth-failure flows that other
 * code observes. A connection test installs credentials on the client, then a PROPFIND task
 * updates these flows. Backups are gated by the in-progress flag and write into a year/month tree
 * under the server URL.
 */
package app.backup

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.prefs.CloudBackupPreferences
import backup.BackupExporter
import client.WebDavClient
import com.dalvoro.voyagerevealedandroid.manager.AppContext
import java.io.IOException
import java.util.Calendar
import java.util.Date
import java.util.Timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import model.CloudBackupLoadState
import model.ExportType
import okhttp3.OkHttpClient
import app.install.duplicate.WebViewMonitorDataHandler

internal object CloudBackup {
    val statusFlow = MutableStateFlow<CloudBackupLoadState>(CloudBackupLoadState.EMPTY)
    val inProgressFlow = MutableStateFlow(false)
    val authFailedFlow = MutableStateFlow(false)
    /** True while a backup that the 5-minute timer started is still exporting. */
    val autoBackupRunning = MutableStateFlow(false)
    /**
     * Counts consecutive 401 test failures; the test task raises authFailedFlow and resets this
     * count at two.
     */
    var loginFailures = 0

    val client: WebDavClient =
        WebDavClient().apply {
            httpClient = OkHttpClient.Builder().build()
        }

    var timer: Timer? = null

    /**
     * 构建并确保 WebDAV 上的备份目录结构存在。
     * 返回当月备份文件的完整路径。
     */
    @Throws(IOException::class)
    fun buildBackupPath(): String {
        // The URL must end in a slash, since each segment is appended without one.
        val url = getServerUrl()

        val rootDir = url + "VoyageRevealed/"
        client.createDirectory(rootDir)

        var path = rootDir + "Primary/"
        client.createDirectory(path)

        val calendar = Calendar.getInstance()
        path += calendar[Calendar.YEAR].toString() + "/"
        client.createDirectory(path)

        val month = String.format("%02d", calendar[Calendar.MONTH] + 1)
        path += month
        client.createDirectory(path)

        return path + "/" + BackupExporter.fileName(ExportType.VOYAGE_REVEALED)
    }

    /**
     * 启动云端备份。
     */
    fun startBackup() {
        // The flag is set before launching, so a call made while a run is flagged is ignored.
        if (inProgressFlow.value) return
        inProgressFlow.value = true
        CoroutineScope(Dispatchers.Main).launch {
            BackupRunner().run()
        }
    }

    val isBackupDue: Boolean
        get() {
            // A missing or 0 frequency disables this check; a missing last time becomes epoch 0,
            // so the threshold is always exceeded.
            val freq = CloudBackupPreferences.frequency.value ?: return false
            if (freq == 0) return false
            val now = Calendar.getInstance()
            val last = Calendar.getInstance()
            last.time = Date(CloudBackupPreferences.lastBackupTime.value ?: 0L)
            return when (freq) {
                1 -> isPeriodElapsed(now, last, Calendar.DAY_OF_YEAR, 1 * 24 * 3600 * 1000L)
                2 -> isPeriodElapsed(now, last, Calendar.WEEK_OF_YEAR, 7 * 24 * 3600 * 1000L)
                3 -> isPeriodElapsed(now, last, Calendar.MONTH, 31 * 24 * 3600 * 1000L)
                else -> false
            }
        }

    /**
     * Due if the field differs or the threshold has passed: daily, with the last backup at 23:50
     * and now 00:10 the next day, is due. The threshold catches the field repeating a year later.
     */
    fun isPeriodElapsed(now: Calendar, last: Calendar, unit: Int, threshold: Long): Boolean {
        val periodChanged = now[unit] != last[unit]
        val timeExceeded = now.timeInMillis - last.timeInMillis > threshold
        return periodChanged || timeExceeded
    }

    val isWifiConnected: Boolean
        get() {
            // A preference of 1 allows any network; otherwise the active network needs Wi-Fi
            // transport, and no active network gives false.
            if ((CloudBackupPreferences.network.value ?: 0) == 1) return true
            val cm = AppContext.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return cm.activeNetwork?.let { cm.getNetworkCapabilities(it) }
                ?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
        }

    fun getServerUrl(): String {
        return CloudBackupPreferences.webdavServerUrl.value?.takeIf { it.isNotEmpty() }
            ?: "https://dav.jianguoyun.com/dav/"
    }

    fun startTestConnection(account: String, password: String) {
        statusFlow.value = CloudBackupLoadState.LOADING
        CloudBackupPreferences.jianguoyunUsername.value = account

        // newBuilder keeps the existing settings and only swaps the authenticator, which must
        // happen before the task reads the client.
        val builder = client.httpClient.newBuilder()
        builder.authenticator(
            WebViewMonitorDataHandler(
                primary = account,
                secondary = password
            )
        )
        client.httpClient = builder.build()
        CoroutineScope(Dispatchers.Main).launch {
            TestConnectionLauncher(password).run()
        }
    }
}
