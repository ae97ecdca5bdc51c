package app.galvevel

import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import kotlinx.coroutines.CoroutineScope

class FogStartupInitializer {

    fun start(scope: CoroutineScope) {
        // Holding fileLock keeps temp-file cleanup and compaction from overlapping other log file
        // access. A failure is logged and not rethrown.
        synchronized(RevealLogManager.fileLock) {
            runCatching {
                RevealLogManager.deleteTempFiles()
                RevealLogManager.compactAll()
            }.onFailure {
                AppLogger.logInfo(
                    "tile",
                    "RevealLogManager initOnStartup failed: ${it.message}"
                )
            }
        }
    }
}
