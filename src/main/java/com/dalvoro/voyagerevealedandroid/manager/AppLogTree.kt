package com.dalvoro.voyagerevealedandroid.manager

import com.orhanobut.logger.Logger
import timber.log.Timber

class AppLogTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // 添加 "###" 前缀
        val loggedMessage = "###$message"
        // 分发给所有已注册的日志输出 (Logger's adapters; an empty message becomes "Empty/NULL log message")
        Logger.log(priority, tag, loggedMessage, t)
    }
}
