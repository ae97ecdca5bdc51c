package app.screen

import android.app.Activity
import android.content.Context
import android.view.WindowManager
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import app.extensions.findActivity

// mode 0 hands mode 1 to a single background thread; 2 clears and any other value sets the keep-screen-on flag
class ScreenFlagTask(val context: Context, val mode:Int):Runnable {
    override fun run() {
        when(mode){
            0 -> {
                // Core size 0 with a keep-alive of 0 lets the single worker thread end once the
                // queue is empty. Each mode-0 run builds its own executor.
                val workerExecutor = ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, LinkedBlockingQueue())
                workerExecutor.execute(ScreenFlagTask(context, 1))
            }
            1 -> {
                // Runs on whichever thread invoked this task, which is the worker thread when
                // started through mode 0.
                BackgroundTasks.start(context, TaskExecutor(), BackgroundTasks.DEFAULT_OBSERVER, false)
            }
            2 -> {
                // When the context does not resolve to an Activity, no flag changes and nothing is
                // logged.
                val activity: Activity? = context.findActivity()
                activity?.let {
                    val window = it.window
                    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    AppLogger.logDebug("common", "cancel screen on")
                }
            }
            else -> {
                val activity: Activity? = context.findActivity()
                activity?.let {
                    val window = it.window
                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    AppLogger.logDebug("common", "keep screen on")
                }
            }
        }
    }
}
