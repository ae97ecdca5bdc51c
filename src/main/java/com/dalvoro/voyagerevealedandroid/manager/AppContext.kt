/*
 * Holds the application globally; context must be assigned before getApplication runs, and
 * isInitialized is a separate flag.
 */
package com.dalvoro.voyagerevealedandroid.manager

import android.app.Application
import com.dalvoro.voyagerevealedandroid.business.main.application.VoyageRevealedApplication

object AppContext {
    lateinit var context: VoyageRevealedApplication

    var isInitialized = false

    fun getApplication(): Application {
        return context
    }

}
