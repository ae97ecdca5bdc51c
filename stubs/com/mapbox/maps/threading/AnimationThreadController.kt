// Stand-in for Mapbox Maps' AnimationThreadController (com.mapbox.maps.threading): camera animators run on the
// main thread here, so a task is posted to the main looper.
package com.mapbox.maps.threading

import android.os.Handler
import android.os.Looper

object AnimationThreadController {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    fun postOnAnimatorThread(function: () -> Unit) {
        handler.post(function)
    }
}
