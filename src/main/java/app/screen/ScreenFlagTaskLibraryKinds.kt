package app.screen

import android.content.Context
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

// The ScreenFlagTask modes that started library background work: mode 0 hands mode 1 to a single
// background thread. No app code posts them.
class ScreenFlagTaskLibraryKinds(val context: Context, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // Core size 0 with a keep-alive of 0 lets the single worker thread end once the
                // queue is empty. Each mode-0 run builds its own executor.
                val workerExecutor = ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, LinkedBlockingQueue())
                workerExecutor.execute(ScreenFlagTaskLibraryKinds(context, 1))
            }
            1 -> {
                // Runs on whichever thread invoked this task, which is the worker thread when
                // started through mode 0.
                BackgroundTasks.start(context, TaskExecutor(), BackgroundTasks.DEFAULT_OBSERVER, false)
            }
        }
    }
}
