package utils

import android.os.MessageQueue

/**
 * Runs [task] once, the first time the looper's queue goes idle, then removes itself.
 */
class IdleHandlerWrapper(private val task: Runnable) : MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        task.run()
        return false
    }
}
