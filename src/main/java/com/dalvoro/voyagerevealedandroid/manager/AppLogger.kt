/*
 * Sets up logging once, when the object is first used: its init block registers a pretty-printing
 * Logger adapter and plants an AppLogTree in Timber. After that, each log method sends its message
 * through Timber with a tag set just for that call. The first call to any log method therefore
 * runs this setup. The short-named methods all forward to logDebug.
 */
package com.dalvoro.voyagerevealedandroid.manager

import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import timber.log.Timber

object AppLogger {
    /**
     * 输出开发所需日志
     */
    init {
        // Output leaves out thread info, skips six stack frames, shows the next three, and carries
        // one fixed tag.
        PrettyFormatStrategy.newBuilder()
            // 是否显示线程标签
            .showThreadInfo(false) // 设置为 false
            // 显示调用栈最大方法数
            .methodCount(3)
            // 调用栈偏移量
            .methodOffset(6)
            .tag("VoyageRevealed")
            .build()
            .also {
                Logger.addLogAdapter(AndroidLogAdapter(it))
            }
        Timber.plant(AppLogTree())
    }


    @JvmStatic
    fun logError(tag: String?, message: String) {
        Timber.apply {
            // Timber's tag applies only to the next log call, so it is set right before each
            // message; a null tag becomes an empty string.
            tag(tag.orEmpty())
            e(message)
        }
    }

    @JvmStatic
    fun logInfo(tag: String?, message: String) {
        Timber.apply {
            tag(tag.orEmpty())
            i(message)
        }
    }

    @JvmStatic
    fun logDebug(tag: String?, message: String) {
        Timber.apply {
            tag(tag.orEmpty())
            d(message)
        }
    }

    /** Same as [logDebug]; the name several callers use. */
    @JvmStatic
    fun d(tag: String?, message: String) = logDebug(tag, message)

    /** Same as [logDebug]. */
    @JvmStatic
    fun debug(tag: String?, message: String) = logDebug(tag, message)

    /** Same as [logDebug]. */
    @JvmStatic
    fun log(tag: String?, message: String) = logDebug(tag, message)
}
