/*
 * Suspends until the holder's deferred completes, then starts any stored reporter; it waits
 * forever if nobody completes it.
 */
package com.dalvoro.voyagerevealedandroid.manager

import com.dalvoro.voyagerevealedandroid.manager.AppLogger.logDebug

object CrashReporterInitializer {

    /**
     * 等待 initDeferred 完成后启动崩溃监控。
     */
    suspend fun initialize() {
        // 等待初始化完成
        CrashReporterHolder.initDeferred.await()

        CrashReporterHolder.crashReporter?.start()

        // The logged flag is true when no reporter was stored, so nothing started.
        logDebug(
            "common",
            "initCrashReporter start | ${CrashReporterHolder.crashReporter == null}"
        )
    }


}
