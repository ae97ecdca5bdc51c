/*
 * Shares the crash reporter and a deferred that waiting initializers need completed.
 */
package com.dalvoro.voyagerevealedandroid.manager

import com.apm.insight.MonitorCrash
import kotlinx.coroutines.CompletableDeferred

object CrashReporterHolder {
    var crashReporter: MonitorCrash? = null  // 保存实例
    val initDeferred = CompletableDeferred<Unit>()        // 用于等待初始化完成
}
