/*
 * Exercises CloudBackupFileListViewModel against a local WebDAV server that tools/webdav-server.sh
 * starts. After a connection test, a file is put four folders deep. The list is then browsed into,
 * the file is downloaded and handed to the data_import route by CloudBackupClearEffect, and it is
 * finally deleted after a confirmation. Loads run off the main thread, so each step polls state
 * with waitUntil.
 */
package com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel

import android.content.Context
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.backup.CloudBackup
import app.datamanagement.ui.CloudBackupClearEffect
import app.prefs.CloudBackupPreferences
import androidx.compose.runtime.mutableStateOf
import java.io.File
import model.CloudBackupLoadState
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper

/** The cloud backup file list, against the apache2 WebDAV server of tools/webdav-server.sh (loopback). */
@RunWith(AndroidJUnit4::class)
class CloudBackupFileListJobTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val root = "http://127.0.0.1:8788/dav/"

    /**
     * Tries up to 400 times, each time idling the main looper and then sleeping 25 ms, so it gives
     * up after about ten seconds plus looper time.
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(400) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(25)
        }
        fail("timed out")
    }

    /**
     * Selecting a folder starts a load; the wait ends on any state other than LOADING, failure
     * included.
     */
    private fun CloudBackupFileListViewModel.open(name: String) {
        selectNext(fileList.value.single { it.name == name })
        waitUntil { loadState.value != CloudBackupLoadState.LOADING }
    }

    @Test
    fun browsesFoldersDownloadsIntoTheImportScreenAndDeletesAfterConfirmation() {
        // The script must exit with 0, so it has to return once the server is up rather than keep
        // running.
        assertEquals(0, ProcessBuilder("bash", "tools/webdav-server.sh").inheritIO().start().waitFor())
        CloudBackupPreferences.webdavServerUrl.value = root
        CloudBackup.startTestConnection("vrtest", "vrpass")
        waitUntil { CloudBackup.statusFlow.value == CloudBackupLoadState.SUCCESS }
        val data = "snapshot".toByteArray()
        // Parents come before children in this list, since WebDAV creates a collection only inside
        // an existing one.
        for (dir in listOf("VoyageRevealed/", "VoyageRevealed/Primary/", "VoyageRevealed/Primary/2000/", "VoyageRevealed/Primary/2000/01/")) {
            CloudBackup.client.createDirectory(root + dir)
        }
        CloudBackup.client.put(root + "VoyageRevealed/Primary/2000/01/b.vrss", data)

        val vm = CloudBackupFileListViewModel()
        vm.refreshFileList()
        waitUntil { vm.loadState.value == CloudBackupLoadState.SUCCESS }
        // Two opens reach the file's folder, so the refreshed list starts at
        // VoyageRevealed/Primary.
        vm.open("2000")
        vm.open("01")
        assertEquals(listOf("VoyageRevealed", "Primary", "2000", "01"), vm.pathSegments.value)
        val file = vm.fileList.value.single()
        vm.selectNext(file)
        assertEquals(file, vm.showingSingleFile.value)

        // Import snapshot: download, then the import screen with the local file.
        vm.downloadFile(file)
        waitUntil { vm.localDownloadFile.value.isNotEmpty() }
        val path = vm.localDownloadFile.value
        assertArrayEquals(data, File(path).readBytes())
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "cloud_backup_file_list") {
                composable("cloud_backup_file_list") {}
                composable("data_import?type={type}&path={path}") {}
            }
        }
        // Called directly, outside composition, with the downloaded path; the checks below expect
        // it to navigate to data_import with that path and to clear localDownloadFile.
        CloudBackupClearEffect(nav, vm, mutableStateOf(path))
        assertEquals("data_import?type={type}&path={path}", nav.currentDestination?.route)
        assertEquals(path, nav.currentBackStackEntry?.arguments?.getString("path"))
        assertEquals("", vm.localDownloadFile.value)

        // Delete: nothing goes without the confirmation.
        vm.tryToDelete()
        assertTrue(vm.showDeleteConfirmDialog.value)
        // Dismissing must delete nothing; only the second tryToDelete followed by onConfirmDelete
        // removes the file.
        vm.dismissDeleteConfirmDialog()
        vm.tryToDelete()
        vm.onConfirmDelete()
        waitUntil { vm.showingSingleFile.value == null && vm.loadState.value == CloudBackupLoadState.SUCCESS }
        assertEquals(emptyList<Any>(), vm.fileList.value)
    }
}
