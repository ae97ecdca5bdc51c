/*
 * Runs one cloud backup. On Dispatchers.IO it exports the app's data into a fixed cache file,
 * reads that file and PUTs its bytes through CloudBackup.client to a path from
 * CloudBackup.buildBackupPath, then records the backup time and deletes the file. Inside the IO
 * block, each way out clears CloudBackup.inProgressFlow: a failed export, the success path, or any
 * thrown exception. run() never rethrows from that block, so callers only see the outcome through
 * that flag and lastBackupTime.
 */
package app.backup

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.prefs.CloudBackupPreferences
import backup.BackupExporter
import backup.exportData
import com.dalvoro.voyagerevealedandroid.manager.AppContext
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import app.badge2.UserBadgeManager
import io.FileUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.ExportType

/**
 * 执行一次完整的云备份的异步操作
 */
class BackupRunner {

    suspend fun run() {
        AppLogger.logDebug("http_request", "cloud backup #1")
        UserBadgeManager.emitNewBadge("data_backup")
        // This snapshot is taken on the calling thread before the switch to Dispatchers.IO, and
        // exportData receives it as excludedBadges.
        val excludedBadges = UserBadgeManager.state.badges.values.toList()
        withContext(Dispatchers.IO) {
            runCatching {
                val cloudPlaceholder = File("${AppContext.getApplication().cacheDir}/cloud_bakup_export.vrss")
                // The export always goes to the same cache file, so any leftover from an earlier
                // run is removed first.
                if (cloudPlaceholder.exists()) {
                    cloudPlaceholder.delete()
                }
                val cloudUri = Uri.fromFile(cloudPlaceholder)

                AppLogger.logDebug("http_request", "cloud backup #2, uri = $cloudUri")

                // The progress LiveData is created here and nothing observes it, so progress
                // updates are dropped.
                val success = BackupExporter.exportData(
                    type = ExportType.VOYAGE_REVEALED,
                    context = AppContext.getApplication(),
                    uri = cloudUri,
                    excludedBadges = excludedBadges,
                    exportProgress = MutableLiveData<Pair<String, Double>>(),
                )

                AppLogger.logDebug("http_request", "cloud backup #3, result = $success")

                // The flag stays set until the upload and cleanup below have finished, or is
                // cleared here when the export failed.
                if (!success) {
                    CloudBackup.inProgressFlow.value = false
                    return@runCatching
                }

                val cloudUrl = CloudBackup.buildBackupPath()
                AppLogger.logDebug("http_request", "cloud backup #4, cloudUrl = $cloudUrl")

                // The whole export is read into memory and sent as a single PUT body.
                val fileBytes = FileUtils.readBytes(cloudPlaceholder)
                CloudBackup.client.put(cloudUrl, fileBytes)
                // The preference is written on the Main dispatcher, and only after put returns
                // without throwing.
                withContext(Dispatchers.Main) {
                    CloudBackupPreferences.lastBackupTime.value = System.currentTimeMillis()
                }

                // The file is deleted only on this path; after a failed export or an exception it
                // stays until the next run deletes it at the start.
                cloudPlaceholder.delete()
                CloudBackup.inProgressFlow.value = false

                AppLogger.logDebug("http_request", "cloud backup #5, success")

            }.onFailure { exception ->
                AppLogger.logInfo("http_request", "cloud backup failed: $exception")
                // An exception from any step is logged at info level instead of being propagated.
                CloudBackup.inProgressFlow.value = false
            }
        }
    }
}
