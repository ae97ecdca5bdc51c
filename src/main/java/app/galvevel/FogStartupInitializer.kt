/*
 * At startup, under RevealLogManager.fileLock, deletes temporary files and then compacts every
 * log, logging any failure instead of letting it propagate.
 */
package app.galvevel

import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import kotlinx.coroutines.CoroutineScope

object FogStartupInitializer {

    fun init(scope: CoroutineScope) {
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
