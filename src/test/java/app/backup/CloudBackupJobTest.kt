/*
 * Runs the cloud backup flow end to end under Robolectric against a live WebDAV server: the
 * connection test, a manual backup started through the navigation action, and the automatic check
 * under different schedules and networks. Before each test the server script runs, the server URL
 * preference is pointed at port 8788, and the login failure count is reset. Each test then calls
 * CloudBackup entry points and polls shared singleton state (statusFlow, preferences,
 * inProgressFlow, autoBackupRunning) until the background work shows through.
 */
package app.backup

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.datamanagement.ui.CloudBackupNavActions
import app.prefs.CloudBackupPreferences
import com.dalvoro.voyagerevealedandroid.R
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import model.CloudBackupLoadState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/** Cloud backup setup, manual and automatic backup, against the apache2 WebDAV server of tools/webdav-server.sh (loopback). */
@RunWith(AndroidJUnit4::class)
class CloudBackupJobTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun server() {
        // The script must exit with 0; a failed start fails here at once instead of as a timeout
        // inside waitUntil.
        assertEquals(0, ProcessBuilder("bash", "tools/webdav-server.sh").inheritIO().start().waitFor())
        CloudBackupPreferences.webdavServerUrl.value = "http://127.0.0.1:8788/dav/"
        // loginFailures is shared static state, which a wrong password in an earlier test would
        // leave raised.
        CloudBackup.loginFailures = 0
    }

    private fun waitUntil(condition: () -> Boolean) {
        // Polls at most 400 times with 25 ms sleeps, about 10 s plus looper work, and drains the
        // main looper each round so that posted callbacks such as toasts and state updates run.
        repeat(400) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(25)
        }
        fail("timed out")
    }

    private fun testConnection(password: String): CloudBackupLoadState {
        CloudBackup.startTestConnection("vrtest", password)
        waitUntil { CloudBackup.statusFlow.value != CloudBackupLoadState.LOADING }
        return CloudBackup.statusFlow.value
    }

    @Test
    fun connectionTestPassesWithTheRightPasswordAndReports401WithAWrongOne() {
        // A wrong password gives FAILED, posts the 401 toast and counts one login failure. The
        // right password afterwards clears the count to 0 and stores both credentials.
        assertEquals(CloudBackupLoadState.FAILED, testConnection("wrong"))
        waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.cloud_backup_error_tip_401) }
        assertEquals(1, CloudBackup.loginFailures)

        assertEquals(CloudBackupLoadState.SUCCESS, testConnection("vrpass"))
        waitUntil { CloudBackupPreferences.jianguoyunPassword.value == "vrpass" }
        assertEquals("vrtest", CloudBackupPreferences.jianguoyunUsername.value)
        assertEquals(0, CloudBackup.loginFailures)
    }

    @Test
    fun backUpNowMakesTheMonthFoldersUploadsTheSnapshotAndRecordsTheTime() {
        assertEquals(CloudBackupLoadState.SUCCESS, testConnection("vrpass"))
        // Zeroed so that the wait below can only pass once this backup records a time.
        CloudBackupPreferences.lastBackupTime.value = 0L

        // A fresh NavHostController is enough here; the test checks only the action's effects on
        // the server and on the preferences.
        CloudBackupNavActions.onTestConnectionNav.invoke(app, NavHostController(app))
        waitUntil { (CloudBackupPreferences.lastBackupTime.value ?: 0L) > 0L }

        val now = Calendar.getInstance()
        // Calendar months are 0-based, hence the + 1. For example, March yields the folder
        // VoyageRevealed/Primary/<year>/03.
        val month = String.format("VoyageRevealed/Primary/%d/%02d", now[Calendar.YEAR], now[Calendar.MONTH] + 1)
        // Lists the month folder over WebDAV and expects a non-empty .vrss file in it that is not
        // a folder.
        val files = runBlocking { CloudFileLister(month).run() }!!
        assertTrue(files.toString(), files.any { it.name.endsWith(".vrss") && it.size > 0 && !it.isDir })
        assertFalse(CloudBackup.inProgressFlow.value)
    }

    @Test
    fun scheduleBacksUpOnlyWhenDueOnTheChosenNetwork() {
        assertEquals(CloudBackupLoadState.SUCCESS, testConnection("vrpass"))
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        fun network(wifi: Boolean) = shadowOf(cm).setNetworkCapabilities(
            cm.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addTransportType(if (wifi) NetworkCapabilities.TRANSPORT_WIFI else NetworkCapabilities.TRANSPORT_CELLULAR)
            },
        )
        CloudBackupPreferences.frequency.value = 1 // daily
        CloudBackupPreferences.network.value = 0 // Wi-Fi only
        network(wifi = true)
        val recent = System.currentTimeMillis()
        CloudBackupPreferences.lastBackupTime.value = recent

        AutoBackupCheck(2).run() // backed up today: not due
        ShadowLooper.idleMainLooper()
        assertFalse(CloudBackup.inProgressFlow.value)

        // Three days back: 3 × 24 × 3600 × 1000 = 259,200,000 ms, well past a daily interval.
        val old = recent - 3 * 24 * 3600 * 1000L
        CloudBackupPreferences.lastBackupTime.value = old
        network(wifi = false)
        AutoBackupCheck(2).run() // due, but on mobile data
        ShadowLooper.idleMainLooper()
        assertFalse(CloudBackup.inProgressFlow.value)
        // The unchanged time shows that no backup ran on mobile data.
        assertEquals(old, CloudBackupPreferences.lastBackupTime.value)

        network(wifi = true)
        AutoBackupCheck(2).run()
        // The first wait sees the new backup time. The second lets the automatic job finish before
        // the test ends.
        waitUntil { (CloudBackupPreferences.lastBackupTime.value ?: 0L) > old }
        waitUntil { !CloudBackup.autoBackupRunning.value }
    }
}
