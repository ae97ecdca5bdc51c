package com.dalvoro.voyagerevealedandroid.manager

import app.compat.CompatSingleton
import compat.LogSink
import logging.LogTree

class AppLogTree : LogTree() {
    override fun log(priority: Int, tag: String?, message: String) {
        // 添加 "###" 前缀
        val loggedMessage = "###$message"
        // 分发给所有已注册的日志输出
        val holder = CompatSingleton.compatSingleton
        // Sinks run while the lock is held, so a slow sink delays every thread that logs.
        synchronized(holder) {
            (holder.payload as ArrayList<LogSink>).forEach { sink ->
                sink.log(priority, tag, loggedMessage.ifEmpty {
                    "Empty/NULL log message"
                })
            }
        }
    }
}
